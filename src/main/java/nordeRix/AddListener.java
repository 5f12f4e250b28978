/*
 * Handles the New button of the complex keywords dialog. It opens a keyword editor on an empty
 * Keyword. If the user confirms, it adds the result to the dialog's list and stores the phrase as
 * widget data under the name.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class AddListener implements SelectionListener {
	private ComplexKeywordsDialog dialog;
	
	AddListener(ComplexKeywordsDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void widgetDefaultSelected(SelectionEvent e) { }
	
	public final void widgetSelected(SelectionEvent e) {
		Keyword current = new Keyword();
		Keyword editEntry;
		ErrorDialog errorDialog;
		// A null result means the editor closed without confirming, so nothing changes.
		if ((editEntry = new KeywordEditDialog(dialog.shell).editEntry(current)) != null) {
			if (dialog.keywordList.indexOf(editEntry.name) < 0) {
				if(editEntry.name.equals("") || editEntry.phrase.equals("")) {
					errorDialog = new ErrorDialog(dialog.shell);
					errorDialog.showError("Name/value fields cannot be blank.");
				} else {
					if (editEntry.isValid()) {
						dialog.keywordList.add(editEntry.name);
						// Phrases are looked up by name later, which is why a name already in the
						// list is rejected above.
						dialog.keywordList.setData(editEntry.name, editEntry.phrase);
						dialog.keywordList.setSelection(dialog.keywordList.indexOf(editEntry.name));
					} else {
						errorDialog = new ErrorDialog(dialog.shell);
						errorDialog.showError("Invalid value entry.");
					}
				}
			} else {
				errorDialog = new ErrorDialog(dialog.shell);
				errorDialog.showError("Name already exists.");
			}
		}
	}
}
