/*
 * New Item menu handler; NipEditor.addNewItem inserts a placeholder entry right after the selected
 * one, in both the list and the tree.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class NewItemListener implements SelectionListener {
	
	private NipEditor editor;
	
	NewItemListener(NipEditor editor) {
		
		this.editor = editor;
	}
	
	public final void widgetSelected(SelectionEvent event) {

		editor.addNewItem();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
