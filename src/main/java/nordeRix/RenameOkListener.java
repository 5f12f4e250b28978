/*
 * Stores the name field's text in the dialog before closing its window, because promptForName
 * reads enteredName only after the window is disposed.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class RenameOkListener implements SelectionListener
{ 
	private RenameDialog dialog;
	
	RenameOkListener(RenameDialog dialog) { this.dialog = dialog; }
	
	public final void widgetSelected(SelectionEvent event) 
	{
		this.dialog.enteredName = this.dialog.nameText.getText();
		this.dialog.renameShell.dispose();
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
