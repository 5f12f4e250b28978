/*
 * Handles the Edit button. It opens the keyword editor on the selected name and its phrase. If the
 * result passes the same blank and validity checks as New, it renames or rewrites that item in
 * place.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class EditListener implements SelectionListener {
	private ComplexKeywordsDialog dialog;
	
	EditListener(ComplexKeywordsDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void widgetDefaultSelected(SelectionEvent e) {};
	
	public final void widgetSelected(SelectionEvent e) {
		int index;
		Keyword current = new Keyword();
		Keyword editEntry;
		ErrorDialog errorDialog;
		// Without a selection the index is -1 and nothing happens.
		if ((index = dialog.keywordList.getSelectionIndex()) >= 0) {
			current.name = dialog.keywordList.getItem(index);
			// The phrase is the widget data stored under the item's name.
			current.phrase = (String) dialog.keywordList.getData(current.name);
			// A null result means the editor was closed without confirming.
			if ((editEntry = new KeywordEditDialog(dialog.shell).editEntry(current)) != null) {
				if(editEntry.name.equals("") || editEntry.phrase.equals("")) {
					errorDialog = new ErrorDialog(dialog.shell);
					errorDialog.showError("Name/value fields cannot be blank.");
				} else if (!editEntry.name.equals(current.name) && dialog.keywordList.indexOf(editEntry.name) >= 0) {
					// Data is keyed by name, so a name another item has would take its phrase.
					errorDialog = new ErrorDialog(dialog.shell);
					errorDialog.showError("Name already exists.");
				} else {
					if (editEntry.isValid()) {
						// The old name's data goes with it, as the name is now unique to this item.
						dialog.keywordList.setData(current.name, null);
						dialog.keywordList.setItem(index, editEntry.name);
						dialog.keywordList.setData(editEntry.name, editEntry.phrase);
						// Reselects the edited item by its possibly new name. Keeping the same
						// name is allowed, because the duplicate check above skips current.name.
						dialog.keywordList.setSelection(dialog.keywordList.indexOf(editEntry.name));
					} else {
						errorDialog = new ErrorDialog(dialog.shell);
						errorDialog.showError("Invalid value entry.");
					}
				}
			}
		}
	}
}
