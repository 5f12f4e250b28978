/*
 * Delete menu handler; it removes the selected entry through NipEditor.removeItem, the same path
 * the Delete key takes.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class DeleteListener implements SelectionListener {
	
	private NipEditor editor;
	
	DeleteListener(NipEditor editor) {
		
		this.editor = editor;
	}
	
	public final void widgetSelected(SelectionEvent event) {

		editor.removeItem();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
