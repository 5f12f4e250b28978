/*
 * Shows a modal window listing parse failures from a NipParseResult, each offending line between
 * asterisks followed by its message. It blocks in a local event loop until OK disposes the shell.
 * The shell is created in the constructor and filled in showErrors, and ErrorOkListener2 reaches
 * the package-visible dialogShell to close it. showErrors always returns null.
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

public final class ErrorDialog2 extends Dialog {

	 private Shell parentShell;
	 Shell dialogShell;
	 private Display display;
	 
	 public ErrorDialog2(Shell parent, int style) {
		 
		 super(parent, 0);
		 parentShell = getParent();
	     dialogShell = new Shell(parentShell, SWT.DIALOG_TRIM
	    		 | SWT.APPLICATION_MODAL);
	     display = getParent().getDisplay();
	 }
	 
	 public final Object showErrors(NipParseResult result) {
		 
		 Point parentSize = parentShell.getSize();
		 // Two thirds of the parent in each direction, offset by one sixth, centers the window: a
		 // 900x600 parent at (0,0) gives 600x400 at (150,100).
		 int width = (2*parentSize.x) / 3;
		 int height = (2*parentSize.y) / 3;
		 dialogShell.setSize(width, height);
		 int x = parentShell.getLocation().x + (parentSize.x / 6);
		 int y = parentShell.getLocation().y + (parentSize.y / 6);
		 dialogShell.setLocation(x, y);
		 
		 dialogShell.setLayout(new GridLayout(1, false));
		 dialogShell.setText("Nip Error(s) Found");
				 
		 Label introLabel = new Label(dialogShell, SWT.NONE);
		 introLabel.setText("The following lines had errors and were removed:");
		 introLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		 
		 Text errorLog = new Text(dialogShell, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY
				 | SWT.H_SCROLL | SWT.V_SCROLL);
		 errorLog.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		 
		 // Entries are paired by index, so errorMessages needs at least as many entries as
		 // lineTexts; an empty result leaves the log blank.
		 for(int i = 0; i < result.lineTexts.size(); i++) {
			 
			 errorLog.append("*" + result.lineTexts.get(i) + "*\r\n");
			 errorLog.append("  - " + result.errorMessages.get(i) + "\r\n\r\n");
		 }
		 
		 Button okButton = new Button(dialogShell, SWT.PUSH);
		 okButton.setSize(50, 30);
		 okButton.setLocation(270, 660-140);
		 okButton.setText("OK");
		 okButton.addSelectionListener(new ErrorOkListener2(this));
		 okButton.setVisible(true);
		 okButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		 okButton.setFocus();
		 
		 // There is no pack here, so the shell keeps its two-thirds size and the scrolling log
		 // fills the space left by the label and button.
		 dialogShell.open();
		 
		 // Blocks the caller until the shell is disposed by OK or by closing the window.
		 while(!dialogShell.isDisposed()) {
			 
			 if(!display.readAndDispatch()) display.sleep();
		 }
		 
		 return null;
	 }
}
