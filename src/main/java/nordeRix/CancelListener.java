package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

// Listener for the cancel button
final class CancelListener implements SelectionListener {
	/**
	 * Dialog that is closed on cancel.
	 */
	private KeywordEditDialog editor;
	
	// Save main GUI
	CancelListener(KeywordEditDialog editor) {
		this.editor = editor;
	}
	
	// Cancel out of the editor
	public final void widgetSelected(SelectionEvent e) {
		// A null entry tells the caller the dialog was cancelled; it must be cleared before the
		// shell is disposed.
		this.editor.entry = null;
		this.editor.shell.dispose();
	}
	
	// Unused Element
	public final void widgetDefaultSelected(SelectionEvent e) {
	}
}
