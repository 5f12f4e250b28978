/*
 * Closes the about window when OK is pressed by disposing its shell, which lets the loop in
 * showAbout return.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class AboutOkListener implements SelectionListener {
	
	private AboutDialog dialog;
	
	AboutOkListener(AboutDialog dialog) {

		this.dialog = dialog;
	}

	public final void widgetSelected(SelectionEvent event) {
		
		dialog.dialogShell.dispose();
	}	

	public final void widgetDefaultSelected(SelectionEvent event) { }
}
