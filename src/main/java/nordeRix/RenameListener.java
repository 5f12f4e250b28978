/*
 * Handles Rename from the tree's context menu. For an enabled item it prompts with a dialog placed
 * near the selected row. A non-empty answer becomes both the row text and the item's comment, and
 * the editor panels are refreshed. A disabled item gets an error message instead.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.TreeItem;

final class RenameListener implements SelectionListener {
	
	private NipEditor editor;
	
	RenameListener(NipEditor editor) {
		
		this.editor = editor;
	}

	public final void widgetSelected(SelectionEvent event) {

		TreeItem selectedItem = this.editor.treeView.getSelection()[0];
		
		// Places the prompt at the row's bottom-right corner shifted by the shell's position, e.g.
		// row bounds (20,40,100,18) with the shell at (300,200) give (420,258).
		int xPos = selectedItem.getBounds().x + this.editor.shell.getBounds().x +
			selectedItem.getBounds().width;
		int yPos = selectedItem.getBounds().y + this.editor.shell.getBounds().y +
			selectedItem.getBounds().height;
		
		Point locationData = new Point(xPos, yPos);
		
		NipItem data = (NipItem)selectedItem.getData();
		
		if(data.enabled) {

			RenameDialog dialog = new RenameDialog(editor.shell, locationData);
			String name = dialog.promptForName(selectedItem.getText());
			
			// An empty answer leaves both the row text and the comment unchanged.
			if(!name.equals("")) {
									
				editor.treeView.setSelectedText(name);
				data.comment = name;
				editor.showItem(data);
			}
		}
		
		else {
			
			ErrorDialog error = new ErrorDialog(editor.shell, 0);
			error.showError("Cannot rename a disabled item.");
		}
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
