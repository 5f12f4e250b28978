/*
 * Builds a phrase editor for one complex keyword. The user names it and assembles its phrase from
 * listed keywords, spinner values and the operators + - * /, all appended to a read-only text box.
 * Button listeners switch which controls are enabled so that terms and operators alternate, and
 * the shared valid flag records whether the phrase ends with a term. editEntry opens the modal
 * shell, runs the event loop until the shell is disposed, and returns entry, which it first sets
 * to null.
 */
package nordeRix;

import java.util.Set;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public final class KeywordEditDialog extends Dialog {
	/**
	 * Set to null once the shell opens; a non-null value after the event loop is the confirmed
	 * result.
	 */
	Keyword entry = new Keyword();
	private Shell parentShell = getParent();
	/**
	 * The shell is created with the object, so each instance can run editEntry once; AddListener
	 * and EditListener make a new instance for each click.
	 */
	Shell shell = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
	private Display display = parentShell.getDisplay();
	
	/**
	 * These widgets are package-private so the listener classes can read and switch them directly.
	 */
	Text nameText;
	Text keywordText;
	List keywordList;
	List operandList;
	Spinner valueSpinner;
	Button addValueButton;
	Button addOperandButton;
	Button okButton;
	private Button cancelButton;
	Button addKeywordButton;
	private Button removeButton;
	
	/**
	 * True when the phrase ends with a value or keyword, and false when it is empty or ends with
	 * an operator. NameModifyListener reads it to decide whether OK is enabled.
	 */
	Boolean valid = true;
	
	// Constructor
	public KeywordEditDialog(Shell parent) {
		this(parent, 0);
	};
	
	/**
	 * This constructor is reached only through the public one-argument constructor.
	 */
	private KeywordEditDialog (Shell parent, int style) {
		super (parent, 0);
	};
	
	// Show dialog
	public final Keyword editEntry(Keyword setting) {
		///////////////////
	    // Define layout //
	    ///////////////////
	    
	    Point size = parentShell.getSize();
		// Two thirds of the parent's size, offset by a sixth from its corner; pack below sets the
		// final size from the layout.
		shell.setSize(2*size.x/3, 2*size.y/3);
	    shell.setLocation(parentShell.getLocation().x+size.x/6, parentShell.getLocation().y+size.y/6);
	    shell.setLayout(new FillLayout(SWT.VERTICAL));
	    shell.setText("Edit...");
	    
	    //////////////////
	    // Main widgets //
	    //////////////////

		Composite composite1 = new Composite(shell, SWT.BORDER);
		composite1.setLayout(new GridLayout(1, false));
		
			// Name composite
			Composite compLabel = new Composite(composite1, SWT.NONE);
			compLabel.setLayout(new GridLayout(1, false));
			compLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

			// Keyword builder composite
			Composite compColumns = new Composite(composite1, SWT.NONE);
			compColumns.setLayout(new GridLayout(3, true));
			compColumns.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
			
				// Keyword column
				Group groupKeyword = new Group(compColumns, SWT.NONE);
				groupKeyword.setText("Keyword");
				groupKeyword.setLayout(new GridLayout(1, false));
				groupKeyword.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
				
					// Keyword filter
					Text filterText = new Text(groupKeyword, SWT.BORDER);
					filterText.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
					// Placeholder text; FilterFocusListener clears it on focus and puts it back
					// when the box is left empty.
					filterText.setText("<enter filter>");
					filterText.addFocusListener(new FilterFocusListener(this));
					
					// Keyword list
					keywordList = new List(groupKeyword, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
					// An empty filter matches every keyword, because every string contains "".
					filterList(keywordList, "");
					GridData data = new GridData();
					// Reserves room for seven rows; longer lists scroll.
					data.heightHint = keywordList.getItemHeight() * 7;
					keywordList.setLayoutData(data);
					
					// Hide keyword filter for short lists
					if (keywordList.getItemCount() < 10) {
						filterText.setVisible(false);
					}
					
					filterText.addKeyListener(new FilterKeyAdapter(this,keywordList));
					
					// Keyword add button
					addKeywordButton = new Button(groupKeyword, SWT.PUSH);
					addKeywordButton.setText("Add Keyword");
					addKeywordButton.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, true, true, 1, 1));
					addKeywordButton.addSelectionListener(new ListSelectionAdapter(this));
					
			    // Value group
			    Group groupValue = new Group(compColumns, SWT.NONE);
			    groupValue.setText("Value");
			    groupValue.setLayout(new GridLayout(1, false));
			    groupValue.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
			    
			    		    
			    	// Value spinner
			    	valueSpinner = new Spinner(groupValue, SWT.NONE);
			    	valueSpinner.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, true, 1, 1));
			    	
			    	// Value add button
			    	addValueButton = new Button(groupValue, SWT.PUSH);
			    	addValueButton.setText("Add Value");
			    	addValueButton.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, true, true, 1, 1));
			    	addValueButton.addSelectionListener(new AddValueListener(this));
			    	
			    // Operand group
			    Group groupOperand = new Group(compColumns, SWT.NONE);
			    groupOperand.setText("Operand");
			    groupOperand.setLayout(new GridLayout(1, false));
			    groupOperand.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

			    // Operand list
			    operandList = new List(groupOperand, SWT.BORDER | SWT.V_SCROLL);
			    operandList.add("+");
			    operandList.add("-");
			    operandList.add("*");
			    operandList.add("/");
			    operandList.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
			   
			    // Operator add button
			    addOperandButton = new Button(groupOperand, SWT.PUSH);
			    addOperandButton.setText("Add Operand");
			    addOperandButton.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, true, true, 1, 1));
			    addOperandButton.setEnabled(false);
			    addOperandButton.addSelectionListener(new AddOperandListener(this));
			    
		    // Complex keyword composite
		    Composite compLabel2 = new Composite(composite1, SWT.NONE);
		    compLabel2.setLayout(new GridLayout(2, false));
		    compLabel2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		    
		    	// Complex keyword label
			    Label labelPhrase = new Label(compLabel2, SWT.NONE);
			    labelPhrase.setText("Complex Keyword:");
			    labelPhrase.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));

			    // Complex keyword text
			    keywordText = new Text(compLabel2, SWT.BORDER | SWT.READ_ONLY);
			    keywordText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
			    // setting.phrase and setting.name must not be null, because Text.setText rejects
			    // null.
			    keywordText.setText(setting.phrase);

			    // Remove button
			    removeButton = new Button(compLabel2, SWT.PUSH);
			    removeButton.setText("Remove");
			    removeButton.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, false, 1, 1));
			    removeButton.addSelectionListener(new RemoveListener(this));
		
		    // OK/Cancel buttons
			Composite compButton = new Composite(composite1, SWT.NONE);
			compButton.setLayout(new GridLayout(2, false));
			compButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

			    	// Name text
			    	Label labelName = new Label(compLabel, SWT.NONE);
			    	labelName.setText("Name:");
			    	nameText = new Text(compLabel, SWT.BORDER);
			    	GridData layout = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
			    	layout.widthHint = 300;
			    	nameText.setLayoutData(layout);
			    	nameText.setText(setting.name);
			    	// The listener is attached after the name is set, so the initial setText fires
			    	// no modify event and never touches okButton, which does not exist yet.
			    	nameText.addModifyListener(new NameModifyListener(this));
			    	
			    	// OK button
					okButton = new Button(compButton, SWT.PUSH);
					okButton.setText("OK");
					okButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 1, 1));
					okButton.addSelectionListener(new ConfirmListener(this));
					okButton.setEnabled(false);
				
					// Cancel button
					cancelButton = new Button(compButton, SWT.PUSH);
					cancelButton.setText("Cancel");
					cancelButton.setLayoutData(new GridData(SWT.LEFT, SWT.BOTTOM, true, true, 1, 1));
					cancelButton.addSelectionListener(new CancelListener(this));
					 
				// Disable add value/keyword buttons if a phrase is already present
			    if (!setting.phrase.equals("")) {
				    addValueButton.setEnabled(false);
				    addKeywordButton.setEnabled(false);
				    addOperandButton.setEnabled(true);
				    okButton.setEnabled(true);
				    valid = true;
			    } else {
			    	addValueButton.setEnabled(true);
				    addKeywordButton.setEnabled(true);
				    addOperandButton.setEnabled(false);
				    okButton.setEnabled(false);
				    valid = false;
			    }
			    	
		    shell.pack();
			shell.open();
			
			////////////////////////////
			// Wait for user response //
			////////////////////////////
			entry = null;
			// Blocks until the shell is disposed.
			while(!shell.isDisposed()) {
				if(!display.readAndDispatch()) display.sleep();
			}
			
		// Return selected entry
		return entry;
	}

	// Set items in keyword list
	protected static void filterList(List keywordList, String filter) {
		
		// The list is cleared first, so each call replaces the items instead of adding to them.
		keywordList.removeAll();
		
		// The candidates are the keys of StatKeywords.keywords, added in that set's iteration
		// order.
		Set<String> keywordSet = StatKeywords.keywords.keySet();
		for (String keyword : keywordSet) {
			
			// This is a case-sensitive substring match: the filter "abc" keeps "xabcx" but not
			// "ABC".
			if (keyword.contains(filter)) {
				keywordList.add(keyword);
			}
		}
	}
}
