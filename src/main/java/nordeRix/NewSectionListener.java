/*
 * New Section menu handler; NipEditor.addSection inserts a placeholder header at the index
 * sectionIndex computes, in both list and tree.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class NewSectionListener implements SelectionListener {
	
	private NipEditor editor;
	
	NewSectionListener(NipEditor editor) {
		
		this.editor = editor;
	}
	
	public final void widgetSelected(SelectionEvent event) {

		editor.addSection();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
