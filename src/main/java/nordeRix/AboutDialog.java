/*
 * Builds and shows a modal information window over the parent shell, holding two centered labels,
 * a wrapped read-only note and an OK button. It then runs its own event loop until the window is
 * disposed. The shell is created in the constructor, and all widgets and placement are added in
 * showAbout. AboutOkListener ends the loop by disposing the shared dialogShell field, so each
 * instance serves one showing.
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

public final class AboutDialog extends Dialog {

	 private Shell parentShell;
	 /**
	  * Package-visible so AboutOkListener can dispose it; disposal is what ends the loop in
	  * showAbout.
	  */
	 Shell dialogShell;
	 private Display display;
	 
	 public AboutDialog(Shell parent, int style) {
		 
		 // The style argument is not passed on: the superclass always gets 0, and the shell below
		 // carries its own dialog-trim and application-modal style.
		 super(parent, 0);
		 parentShell = getParent();
	     dialogShell = new Shell(parentShell, SWT.DIALOG_TRIM
	    		 | SWT.APPLICATION_MODAL);
	     display = getParent().getDisplay();
	 }
	 
	 public final void showAbout() {
		 
		 Point parentSize = parentShell.getSize();
		 int width = parentSize.x / 2;
		 int height = parentSize.y / 2;
		 dialogShell.setSize(width, height);
		 // Offsetting by a third of the parent size keeps the window over the parent, e.g. a
		 // parent at (100,50) sized 900x600 puts the dialog at (400,250).
		 int x = parentShell.getLocation().x + (parentSize.x / 3);
		 int y = parentShell.getLocation().y + (parentSize.y / 3);
		 dialogShell.setText("About Nipper");
		 dialogShell.setLocation(x, y);
		 dialogShell.setLayout(new GridLayout(1, false));

		 Label versionLabel = new Label(dialogShell, SWT.CENTER);
		 versionLabel.setText("Project Etal Nipper, Version 0.3.4");
		 versionLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		 
		 Label authorLabel = new Label(dialogShell, SWT.CENTER);
		 authorLabel.setText("Written by quillfox");
		 authorLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		 
		 Text licensingNote = new Text(dialogShell, SWT.LEFT | SWT.BORDER | SWT.WRAP
				 | SWT.READ_ONLY);
		 GridData noteData = new GridData(SWT.FILL,
				 SWT.CENTER, true, true, 1, 1);
		 // The width hint gives the wrapping text a 300-pixel preferred width, so pack breaks it
		 // into lines instead of one wide row.
		 noteData.widthHint = 300;
		 licensingNote.setText("Licensing:\r\nThis software is free for " +
		 		"non-commercial use with Project Etal. Both commercial use " +
				"and redistribution are prohibited.");
		 licensingNote.setLayoutData(noteData);
		 
		 Button okButton = new Button(dialogShell, SWT.PUSH);
		 okButton.setText("OK");
		 okButton.addSelectionListener(new AboutOkListener(this));
		 okButton.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, true, true, 1, 1));
		 
		 okButton.setFocus();
		 // pack replaces the half-parent size set earlier with the contents' preferred size; the
		 // location stays.
		 dialogShell.pack();
		 dialogShell.open();
		 // Blocks the caller until the shell is disposed, while still dispatching events; sleep
		 // avoids busy-waiting on an empty queue.
		 while(!dialogShell.isDisposed()) {

			 if(!display.readAndDispatch()) display.sleep();
		 }
	 }
}
