/*
 * Closes the rename shell without storing text, so promptForName's loop ends and the original name
 * is returned.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class RenameCancelListener implements SelectionListener
{ 
	private RenameDialog dialog;
	
	RenameCancelListener(RenameDialog dialog) { this.dialog = dialog; }
	
	public final void widgetSelected(SelectionEvent event) 
	{
		this.dialog.renameShell.dispose();
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
