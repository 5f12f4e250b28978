/*
 * Enables the editor's OK button only while the name is non-empty and valid says the phrase ends
 * with a value or keyword. It runs on every edit of the name.
 */
package nordeRix;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

final class NameModifyListener implements ModifyListener {
	private KeywordEditDialog keywordDialog;
	
	NameModifyListener(KeywordEditDialog keywordDialog) {
		this.keywordDialog = keywordDialog;
	}
	
	public final void modifyText(ModifyEvent e) {
		if (!keywordDialog.nameText.getText().equals("") && keywordDialog.valid) {
			keywordDialog.okButton.setEnabled(true);
		} else {
			keywordDialog.okButton.setEnabled(false);
		}
	}
}
