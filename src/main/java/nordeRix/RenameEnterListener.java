/*
 * Pressing Enter in the name field works like OK: stores the text, then closes the rename window.
 */
package nordeRix;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class RenameEnterListener implements Listener
{ 
	private RenameDialog dialog;
	
	RenameEnterListener(RenameDialog dialog) { this.dialog = dialog; }
	
	public final void handleEvent(Event event)
	{
		this.dialog.enteredName = this.dialog.nameText.getText();
		this.dialog.renameShell.dispose();
	}
}
