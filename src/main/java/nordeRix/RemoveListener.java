package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the last term or operand from the phrase and restores the button state for what now ends
 * it.
 */
final class RemoveListener extends SelectionAdapter {
	private KeywordEditDialog keywordDialog;
	
	RemoveListener(KeywordEditDialog keywordDialog) {
		this.keywordDialog = keywordDialog;
	}

	public final void widgetSelected(SelectionEvent e) {

		String oldText = keywordDialog.keywordText.getText();
		if (!oldText.equals("")) {
			// The last character decides the kind: digit means value, + - * / means operand,
			// anything else a keyword.
			char lastChar = oldText.charAt(oldText.length()-1);
			String type = "keyword";
			if (Character.isDigit(lastChar)) {type = "value";}
			if (lastChar == '+' || lastChar == '-' || lastChar == '*' || lastChar == '/') {type = "operand";}
			
			// Scans backwards from the end; index-1 is the character examined.
			for (int index=oldText.length();index>0;index--) {
				
				// If last entry was operand, remove that single character
				if (type.equals("operand")) {
					// An operand is one character, e.g. "12+" becomes "12".
					keywordDialog.keywordText.setText(oldText.substring(0, index-1));
					
					// Phrase ends with a value or keyword again: expect an operand
					keywordDialog.addValueButton.setEnabled(false);
					keywordDialog.addKeywordButton.setEnabled(false);
					keywordDialog.addOperandButton.setEnabled(true);
					if (!keywordDialog.nameText.getText().equals("")) {
						keywordDialog.okButton.setEnabled(true);
					}
					
					keywordDialog.valid = true;
					
					return;
				}

				char tempChar = oldText.charAt(index-1);
				
				// If last entry was a value, remove its trailing digits
				if (type.equals("value") && !Character.isDigit(tempChar)) {
					// Keeps everything up to the first non-digit, e.g. "3+45" becomes "3+".
					keywordDialog.keywordText.setText(oldText.substring(0, index));

					// Phrase ends with an operand again: expect a value or keyword
					keywordDialog.addValueButton.setEnabled(true);
					keywordDialog.addKeywordButton.setEnabled(true);
					keywordDialog.addOperandButton.setEnabled(false);
					keywordDialog.okButton.setEnabled(false);
					
					keywordDialog.valid = false;
					
					return;
				}
				
				// If last entry was keyword, remove until '[' for next keyword
				if (type.equals("keyword") && tempChar == '[') {
					// Cuts at the '[' that opens the keyword, e.g. "2*[a]" becomes "2*".
					keywordDialog.keywordText.setText(oldText.substring(0, index-1));
					
					// Phrase ends with an operand again: expect a value or keyword
					keywordDialog.addValueButton.setEnabled(true);
					keywordDialog.addKeywordButton.setEnabled(true);
					keywordDialog.addOperandButton.setEnabled(false);
					keywordDialog.okButton.setEnabled(false);
					
					keywordDialog.valid = false;
					
					return;
				}
			}

			// The last entry was the only one: clear the phrase
			keywordDialog.keywordText.setText("");
			keywordDialog.addValueButton.setEnabled(true);
			keywordDialog.addKeywordButton.setEnabled(true);
			keywordDialog.addOperandButton.setEnabled(false);
			keywordDialog.okButton.setEnabled(false);
			keywordDialog.valid = false;
		}
	}

}
