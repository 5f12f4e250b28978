package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Closes the error dialog, which ends the loop running inside showError.
 */
final class ErrorOkListener implements SelectionListener {
	private ErrorDialog dialog;
	
	// Connect to GUI
	ErrorOkListener(ErrorDialog dialog) {
		this.dialog = dialog;
	}
	
	// Process action
	public final void widgetSelected(SelectionEvent e) {
		// Close the dialog
		this.dialog.dialogShell.dispose();
	}
	
	// Unused Element
	public final void widgetDefaultSelected(SelectionEvent e) {
	}
}
