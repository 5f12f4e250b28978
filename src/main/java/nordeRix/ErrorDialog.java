/*
 * Modal error window shown over a parent shell. The constructor creates the shell, label and
 * read-only text, and showError sizes, fills and opens them, adds the OK button and then runs its
 * own event loop. That loop ends when ErrorOkListener disposes the shell, so each instance serves
 * one showError call.
 */
package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class ErrorDialog extends Dialog {
	private Button okButton;
	private Shell parent;
	Shell dialogShell;
	private Display display;
	private Label messageLabel;
	private Text messageText;

	public ErrorDialog(Shell parent, int style) {
		// The style argument is not passed on: Dialog always gets 0, and the parent kept here is
		// the one Dialog records.
		super(parent, 0);
		this.parent = getParent();
		
		
		this.dialogShell = new Shell(
				this.parent, 
				SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
				);
		
		this.display = this.parent.getDisplay();
		
		this.messageLabel = new Label(dialogShell, SWT.CENTER);
		this.messageText = new Text(dialogShell, 
				SWT.WRAP | SWT.READ_ONLY);
		
	}

	public ErrorDialog(Shell parent) {
		this(parent, 0);
	}


	// Setup the dialog
	public final Object showError(String errorMessage) {
		// Setup the shell and it's dimensions

		Point size = this.parent.getSize();

		// Half the parent's size, offset by a quarter, centres the dialog: a parent of 800x600 at
		// (100,50) gives 400x300 at (300,200).
		int width = size.x / 2;
		int height = size.y / 2;

		this.dialogShell.setSize(width, height);

		int left = this.parent.getLocation().x + size.x / 4;
		int top = this.parent.getLocation().y + size.y / 4;

		this.dialogShell.setLocation(left, top);

		// Setup the Layout
		this.dialogShell.setLayout(new GridLayout(1, false));

		// Set the title text
		this.dialogShell.setText("Error");

		// Label
		this.messageLabel.setText("Error:");
		this.messageLabel.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1)
				);

				
		// Appends to the empty text created in the constructor, so the message shows as given.
		this.messageText.append(errorMessage);
		this.messageText.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1)
				);

		this.okButton = new Button(this.dialogShell, SWT.PUSH);
		this.okButton.setText("OK");
		this.okButton.addSelectionListener(
				new ErrorOkListener(this)
		);
		this.okButton.setFocus();
		this.okButton.setLayoutData(
				new GridData(
						SWT.CENTER, SWT.BOTTOM, true, true, 1, 1)
		);

		// pack resizes the shell to its preferred size, replacing the size set above, while the
		// location stays.
		this.dialogShell.pack();
		this.dialogShell.open();

		// Process GUI events
		while (!this.dialogShell.isDisposed()) {
			// Blocks the caller until OK disposes the shell; the method then returns null.
			if (!this.display.readAndDispatch())
				this.display.sleep();
		}

		return null;
	}
}
