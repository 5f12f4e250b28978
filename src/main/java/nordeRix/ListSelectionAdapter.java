package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Listener class for the keyword list
final class ListSelectionAdapter extends SelectionAdapter {
	/**
	 * Dialog whose keyword text and buttons this listener updates.
	 */
	private KeywordEditDialog editor;
	
	// Save the main instance
	ListSelectionAdapter(KeywordEditDialog editor) {
		this.editor = editor;
	}
	
	// Process an action on the list
	public final void widgetSelected(SelectionEvent e) {
		// If there is a selection
		if (this.editor.keywordList.getSelectionIndices().length > 0) {
			
			// Append the selection to the keyword text
			this.editor.keywordText.setText(
					this.editor.keywordText.getText() + "[" + 
					this.editor.keywordList.getSelection()[0] + "]"
					);
			// Disallow values and other keywords, allow operands
			this.editor.addValueButton.setEnabled(false);
			// After a keyword is appended, only an operand may follow, which keeps the phrase
			// alternating between terms and operators.
			this.editor.addKeywordButton.setEnabled(false);
			// OK is also gated on a name being present, so both a name and a term are needed
			// before confirming.
			this.editor.addOperandButton.setEnabled(true);
			
			// If there is a name for the keyword
			if (!this.editor.nameText.getText().equals("")) {
				// Enable the OK button
				this.editor.okButton.setEnabled(true);
			}
			
			// Flag the string as valid
			this.editor.valid = true;
		}
	}
}
