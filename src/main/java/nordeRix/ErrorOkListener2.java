/*
 * Closes the error window on OK by disposing its shell, which ends the wait loop in
 * ErrorDialog2.showErrors.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class ErrorOkListener2 implements SelectionListener {
	
	private ErrorDialog2 dialog;
	
	ErrorOkListener2(ErrorDialog2 dialog) {
		
		this.dialog = dialog;
	}

	public final void widgetSelected(SelectionEvent event) {
		
		dialog.dialogShell.dispose();
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
