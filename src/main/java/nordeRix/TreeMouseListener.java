/*
 * Opens the tree's context menu when mouse button 3 is released while a row is selected. Presses
 * and double-clicks do nothing.
 */
package nordeRix;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.TreeItem;

final class TreeMouseListener implements MouseListener {
	
	private NipEditor editor;
	
	TreeMouseListener(NipEditor editor) {
		
		this.editor = editor;
	}

	public final void mouseDoubleClick(MouseEvent event) {}

	public final void mouseDown(MouseEvent event) {}

	public final void mouseUp(MouseEvent event) {
		
		// Returning on an empty selection keeps the menu closed, since its show handler reads the
		// first selected row.
		if(editor.treeView == null || editor.treeView.getSelection().length == 0 ) return;
		
		TreeItem targetItem = editor.treeView.getSelection()[0];
		
		if(event.button == 3) {
			
			if(targetItem != null) {
 
				editor.treeView.setContextMenu(editor.contextMenu);
				editor.contextMenu.setVisible(true);
			}
		}
	}			
}
