/*
 * Shows an application-modal window that lists complex keywords by name, with New, Edit and Delete
 * buttons wired to listeners that share this dialog's shell and keywordList. Each name's phrase is
 * stored as widget data on the list under that name, so names act as keys. Loaded keywords fill
 * the list before the shell opens. showDialog then runs the event loop until OK saves and disposes
 * the shell or Cancel disposes it, and it always returns null.
 */
package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public final class ComplexKeywordsDialog extends Dialog {
	/**
	 * Field initializers run after super(shell, 0) has stored the parent, so getParent() here
	 * already returns the shell passed to the constructor.
	 */
	private Shell parentShell = getParent();
	/**
	 * Application modal, so the main window waits while the keywords are edited.
	 */
	Shell shell = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
	/**
	 * The event loop in showDialog reads events from this display.
	 */
	private Display display = parentShell.getDisplay();
	/**
	 * The list holds names only. Each phrase is attached with setData(name, phrase), so adding,
	 * editing and saving all look phrases up by name.
	 */
	List keywordList;
	
	// Constructor
	public ComplexKeywordsDialog(Shell shell, int style) {
		// The Shell is already created by the field initializers, and OK and Cancel dispose it, so
		// each instance can be shown once.
		super(shell, 0);
	};
	
	// Show dialog
	public final Object showDialog() {
		///////////////////
	    // Define layout //
	    ///////////////////
	       
	    Point size = parentShell.getSize();
		// Two thirds of the parent, offset by a sixth on each side so it sits centred: a 900×600
		// parent at (0,0) gives a 600×400 shell at (150,100).
		shell.setSize(2*size.x/3, 2*size.y/3);
	    shell.setLocation(parentShell.getLocation().x+size.x/6, parentShell.getLocation().y+size.y/6);
	    shell.setLayout(new FillLayout(SWT.VERTICAL));
	    shell.setText("Edit Complex Keywords...");
		
		//////////////////////
		// Main composite 1 //
		//////////////////////

		Composite composite1 = new Composite(shell, SWT.BORDER);
		composite1.setLayout(new GridLayout(1, false));
		
			// Keywords group
			Group groupKeywords = new Group(composite1, SWT.NONE);
			groupKeywords.setLayout(new GridLayout(2, false));
			groupKeywords.setText("Complex Keywords");
			groupKeywords.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

				// Keyword list composite
				Composite compKeywordList = new Composite(groupKeywords, SWT.NONE);
				compKeywordList.setLayout(new GridLayout(1, false));
				compKeywordList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
				
					// Keyword list
					keywordList = new List(compKeywordList, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
					keywordList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

				// Keyword buttons composite
				Composite compKeywordButtons = new Composite(groupKeywords, SWT.NONE);
				compKeywordButtons.setLayout(new GridLayout(1, false));
				compKeywordButtons.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
				
					// Keyword add button
					Button addButton = new Button(compKeywordButtons, SWT.PUSH);
					addButton.setText("New");
					addButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
					// Each listener receives this dialog and reaches shell and keywordList through
					// it.
					addButton.addSelectionListener(new AddListener(this));

					// Keyword edit button
					Button editButton = new Button(compKeywordButtons, SWT.PUSH);
					editButton.setText("Edit");
					editButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
					editButton.addSelectionListener(new EditListener(this));
					
					// Keyword remove button
					Button removeButton = new Button(compKeywordButtons, SWT.PUSH);
					removeButton.setText("Delete");
					removeButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
					removeButton.addSelectionListener(new DeleteListener3(this));
			
		//////////////////////
		// Main composite 2 //
		//////////////////////

		Composite composite2 = new Composite(composite1, SWT.NONE);
		composite2.setLayout(new GridLayout(2, false));
		composite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
	    	
			// OK button
			Button okButton = new Button(composite2, SWT.PUSH);
			okButton.setText("OK");
			okButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 1, 1));
			okButton.addSelectionListener(new OkListener(this));
		
			// Cancel button
			Button cancelButton = new Button(composite2, SWT.PUSH);
			cancelButton.setText("Cancel");
			cancelButton.setLayoutData(new GridData(SWT.LEFT, SWT.BOTTOM, true, true, 1, 1));
			cancelButton.addSelectionListener(new CancelListener2(this));

		/////////////////////
		// Load keywords	//
		/////////////////////
		ArrayList<Keyword> keywords = Keyword.loadKeywords(shell);
		// The list is filled before the shell opens, so it shows the saved keywords from the
		// start.
		for (Keyword keyword : keywords) {
			keywordList.add(keyword.name);
			keywordList.setData(keyword.name, keyword.phrase);
		}
	    	
		shell.open();
		
		////////////////////////////
		// Wait for user response //
		////////////////////////////
		while(!shell.isDisposed()) {
			// Blocks until OK or Cancel disposes the shell; sleep waits for the next event
			// whenever the queue is empty.
			if(!display.readAndDispatch()) display.sleep();
		}

		return null;
	}
}
