/*
 * Removes the selected keyword name from the complex keywords dialog's list; nothing is saved
 * until OK is pressed.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class DeleteListener3 implements SelectionListener {
	private ComplexKeywordsDialog dialog;
	
	DeleteListener3(ComplexKeywordsDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void widgetDefaultSelected(SelectionEvent e) {}

	public final void widgetSelected(SelectionEvent e) {
		// The index is -1 when no item is selected, and then the click does nothing.
		if (dialog.keywordList.getSelectionIndex() >= 0) {
			dialog.keywordList.remove(dialog.keywordList.getSelectionIndex());
		}
	}
}
