/*
 * Paste menu handler; the item is only enabled after a copy, since NipEditor.pasteSelected reads
 * the clipboard field that copying fills.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class PasteListener implements SelectionListener {
	
	private NipEditor editor;
	
	PasteListener(NipEditor editor) {
		
		this.editor = editor;
	}
	
	public final void widgetSelected(SelectionEvent event) {

		editor.pasteSelected();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
