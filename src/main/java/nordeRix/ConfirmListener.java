package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

// Listener for the OK Button
final class ConfirmListener implements SelectionListener {
	/**
	 * Dialog that receives the new keyword.
	 */
	private KeywordEditDialog editor;

	// Connect to main GUI
	ConfirmListener(KeywordEditDialog editor) {
		this.editor = editor;
	}

	// Process action
	public final void widgetSelected(SelectionEvent e) {
		// The entry is stored before disposing, since disposing ends the dialog's event loop and
		// the caller then reads it.
		Keyword k = new Keyword();

		// Create a keyword and set it's name and phrase
		k.set(this.editor.nameText.getText(), this.editor.keywordText.getText());

		// Save it to the main instance
		this.editor.entry = k;

		// Shut off the editor
		this.editor.shell.dispose();
	}

	// Unused Element
	public final void widgetDefaultSelected(SelectionEvent e) {
	}
}
