/*
 * Runs as the tree's context menu opens and relabels its first item, the enable/disable toggle,
 * from the selected NipItem. The toggle is greyed out for section headers, and otherwise reads
 * "Disable" or "Enable" according to the item's state.
 */
package nordeRix;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;

final class MenuShowListener implements Listener {
	
	private NipEditor editor;
	
	MenuShowListener(NipEditor editor) {
		
		this.editor = editor;
	}

	public final void handleEvent(Event event) {
		
		MenuItem enableDisableItem = editor.contextMenu.getItems()[0];
		
		// Relies on a selected row whose data is a NipItem; TreeMouseListener only makes the menu
		// visible when the selection is non-empty.
		TreeItem targetItem = editor.treeView.getSelection()[0];
		NipItem data = (NipItem)targetItem.getData();
		
		if(data.section) { enableDisableItem.setEnabled(false); }
		else {
			
			if(data.enabled) {

				enableDisableItem.setText("Disable");
				enableDisableItem.setEnabled(true);
			}
			else {
				
				enableDisableItem.setText("Enable");
				enableDisableItem.setEnabled(true);
			}
		}
	}
}
