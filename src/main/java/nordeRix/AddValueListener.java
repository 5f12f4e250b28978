/*
 * Appends the spinner's number to the phrase, so "3+" with 5 gives "3+5". It then switches the
 * editor to expect an operator.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AddValueListener extends SelectionAdapter {
	private KeywordEditDialog keywordDialog;
	
	AddValueListener(KeywordEditDialog keywordDialog) {
		this.keywordDialog = keywordDialog;
	}
	
	public final void widgetSelected(SelectionEvent e) {
		
		// Put value on textbox
		keywordDialog.keywordText.setText(keywordDialog.keywordText.getText()+keywordDialog.valueSpinner.getSelection());
		
		// Expect an operand next
		keywordDialog.addValueButton.setEnabled(false);
		keywordDialog.addKeywordButton.setEnabled(false);
		keywordDialog.addOperandButton.setEnabled(true);
		// OK also needs a name; if none is typed yet, NameModifyListener enables OK once one is
		// entered, because valid is set below.
		if (!keywordDialog.nameText.getText().equals("")) {
			keywordDialog.okButton.setEnabled(true);
		}
		
		keywordDialog.valid = true;
	
	}

}
