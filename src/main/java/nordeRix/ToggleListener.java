/*
 * Enable/Disable menu handler; NipEditor.toggleEnabled comments the item out, or parses its saved
 * text back and reports a rejected line.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class ToggleListener implements SelectionListener {
	
	private NipEditor editor;
	
	ToggleListener(NipEditor editor) {

		this.editor = editor;
	}

	public final void widgetSelected(SelectionEvent event) {

		editor.toggleEnabled();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
