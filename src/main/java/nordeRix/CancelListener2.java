/*
 * Closes the complex keywords dialog without saving. Disposing the shell ends the event loop in
 * showDialog, which then returns null.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class CancelListener2 implements SelectionListener {
	private ComplexKeywordsDialog dialog;
	
	CancelListener2(ComplexKeywordsDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void widgetDefaultSelected(SelectionEvent e) {};

	public final void widgetSelected(SelectionEvent e) { 
		dialog.shell.dispose();
	}
}
