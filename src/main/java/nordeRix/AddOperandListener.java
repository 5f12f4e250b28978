/*
 * Appends the operator chosen in the editor's operand list to the phrase, so "3" becomes "3+". It
 * then switches the buttons so that a value or keyword must come next.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AddOperandListener extends SelectionAdapter {
	private KeywordEditDialog keywordDialog;
	
	AddOperandListener(KeywordEditDialog keywordDialog) {
		this.keywordDialog = keywordDialog;
	}
	
	public final void widgetSelected(SelectionEvent e) { 
		if (keywordDialog.operandList.getSelectionIndices().length > 0) {
			keywordDialog.keywordText.setText(keywordDialog.keywordText.getText()+keywordDialog.operandList.getSelection()[0]);
			keywordDialog.addValueButton.setEnabled(true);
			keywordDialog.addKeywordButton.setEnabled(true);
			keywordDialog.addOperandButton.setEnabled(false);
			keywordDialog.okButton.setEnabled(false);
			
			// A phrase that ends in an operator is incomplete, and a false valid keeps
			// NameModifyListener from enabling OK.
			keywordDialog.valid = false;
		}
	}
}
