/*
 * Opens the about dialog, parented to the main shell with style 0, each time it is selected.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class SettingsListener implements SelectionListener
{ 
	private NipperMain main;
	
	SettingsListener(NipperMain main) { this.main = main; }
	
	public final void widgetSelected(SelectionEvent event)
	{
		AboutDialog dialog = new AboutDialog(this.main.shell,0);
		dialog.showAbout();
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
