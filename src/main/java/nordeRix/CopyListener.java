/*
 * Copies the selected tree entry into the editor's clipboard field, then enables Paste, which the
 * editor creates disabled while nothing has been copied.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class CopyListener implements SelectionListener {
	
	private NipEditor editor;
	
	CopyListener(NipEditor editor) {

		this.editor = editor;
	}
	
	public final void widgetSelected(SelectionEvent event) {

		editor.copySelected();
		editor.pasteItem.setEnabled(true);
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
