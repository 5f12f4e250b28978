/*
 * Asks for a new name in a small modal window over the parent shell, placed at a given point.
 * promptForName builds the text field and buttons, then runs its own event loop until the window
 * is disposed by OK, Enter, Cancel or the close box; OK and Enter copy the text into enteredName
 * first.
 */
package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class RenameDialog extends Dialog
{
	private Shell parentShell;
	Shell renameShell;
	/**
	 * Stays empty unless OK or Enter stores the field's text.
	 */
	String enteredName = "";
	Text nameText;
	private Display display;
	private Point location;
	
	private RenameDialog(Shell parent, int style)
	{
		super(parent,0);
		
		this.parentShell = this.getParent();
		this.renameShell = new Shell(this.parentShell,SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL);
		this.display = this.parentShell.getDisplay();
	}
	
	public RenameDialog(Shell parent, Point location)
	{
		this(parent,0);
		this.location = location;
	}
	
	public final String promptForName(String text)
	{
		Point p = this.parentShell.getSize();
		int width = p.x / 2;
		int height = p.y / 2;
		
		this.renameShell.setSize(width,height);
		this.renameShell.setLocation(this.location);
		this.renameShell.setText("Rename");
		
		this.renameShell.setLayout(new GridLayout(1,false));
		
		this.nameText = new Text(this.renameShell,SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		this.nameText.setText(text);
		// The old name starts fully selected, so typing replaces it.
		this.nameText.selectAll();
		
		GridData data = new GridData(SWT.FILL,SWT.FILL,true,true,1,1);
		// pack sizes the window around the field, which asks for a third of the parent's width.
		data.widthHint = (p.x / 3);
		this.nameText.setLayoutData(data);
		this.nameText.addListener(SWT.DefaultSelection,new RenameEnterListener(this));
		
		Composite buttonRow = new Composite(this.renameShell,SWT.NONE);
		
		buttonRow.setLayoutData(new GridData(SWT.CENTER,SWT.BOTTOM,false,false,1,1));
		
		buttonRow.setLayout(new GridLayout(2,false));
		
		Button ok = new Button(buttonRow,SWT.NONE | SWT.PUSH);
		ok.setText("OK");
		ok.addSelectionListener(new RenameOkListener(this));
		ok.setVisible(true);
		ok.setLayoutData(new GridData(SWT.RIGHT,SWT.BOTTOM,false,false,1,1));
		
		Button cancel = new Button(buttonRow,SWT.NONE | SWT.PUSH);
		cancel.setText("Cancel");
		cancel.addSelectionListener(new RenameCancelListener(this));
		cancel.setVisible(true);
		cancel.setLayoutData(new GridData(SWT.LEFT,SWT.BOTTOM,false,false,1,1));
		
		this.renameShell.pack();
		this.renameShell.open();
		
		// Blocks the caller while still dispatching events, so the listeners can run and close the
		// window.
		while(!this.renameShell.isDisposed())
		{
			if(!this.display.readAndDispatch())
			{
				this.display.sleep();
			}
		}
		
		// A blank or whitespace-only entry, or no entry at all, keeps the old name: clearing "Foo"
		// and pressing OK returns "Foo".
		if(this.enteredName.trim().equals("")) this.enteredName = text;
		
		return this.enteredName;
	}
}
