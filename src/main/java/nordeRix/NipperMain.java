/*
 * Entry point and main window. The constructor creates the display and a centred shell and builds
 * the File, Edit and Help menus. It attaches a listener to every menu item except the cascades and
 * passes each listener this instance. It adds a hidden NipEditor panel and then runs the event
 * loop, so it returns only after the window closes and the display is disposed. Fields such as
 * keywordList, filePath, keywordPanel, saveItem and saveAsItem are package-visible so the listener
 * classes can read and change them.
 */
package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class NipperMain {
	Display display;
	Shell shell;
	
	private Menu menuBar;
	
	private Menu fileMenu;
	private Menu editMenu;
	private Menu helpMenu;
	
	private MenuItem fileMenuItem;
	private MenuItem editMenuItem;
	private MenuItem helpMenuItem;
	
	private MenuItem newItem;
	private MenuItem exitItem;
	
	MenuItem saveItem;
	MenuItem saveAsItem;
	
	private MenuItem openItem;
	
	private MenuItem editKeywordsItem;
	private MenuItem aboutItem;

	/**
	 * Raw list shared with the listener classes through this instance.
	 */
	ArrayList keywordList = new ArrayList();
	
	String filePath = "";
	
	NipEditor keywordPanel;
	
	String workingDirectory = "";
	
	
	/**
	 * Read once when the class loads; Keyword builds the path of keywords.ini from it.
	 */
	static final String userDir = System.getProperty("user.dir");

	public NipperMain() {
		
		workingDirectory = userDir;
		
		// Create the Display instance
		this.display = new Display();

		int screenHeight = this.display.getBounds().height;
		int screenWidth = this.display.getBounds().width;
		
		// Create the Shell (window) instance
		shell = new Shell(display);
		shell.setText("Nipper");
		
		// Setup the layout
		
		int shellHeight = screenHeight * 6 / 9;
		// Window is 5/9 of the screen width and 6/9 of its height: a 1920x1080 screen gives
		// 1066x720, which the next line places at (427,180).
		int shellWidth = screenWidth * 5 / 9;
		
		shell.setSize(shellWidth, shellHeight);
		shell.setLocation(screenWidth / 2 - shellWidth / 2, screenHeight / 2 - shellHeight / 2);
		
		// FillLayout stretches the single child, keywordPanel, over the whole client area.
		shell.setLayout(new FillLayout());

		
		// Build the menu
		
		this.menuBar = new Menu(shell, SWT.BAR);
		
		// File Menu

		// File MenuItem
		this.fileMenuItem = new MenuItem(menuBar, SWT.CASCADE);
		this.fileMenuItem.setText("&File");
		
		this.fileMenu = new Menu(shell, SWT.DROP_DOWN);
		this.fileMenuItem.setMenu(this.fileMenu);

			// New MenuItem
			this.newItem = new MenuItem(this.fileMenu, SWT.PUSH);
			this.newItem.setText("&New\tCTRL+N");
			// The text after the tab only labels the shortcut; setAccelerator is what binds Ctrl+N
			// to this item.
			this.newItem.setAccelerator(SWT.CTRL + 'N');
	
			// Open MenuItem
			this.openItem = new MenuItem(this.fileMenu, SWT.PUSH);
			this.openItem.setText("&Open\tCTRL+O");
			this.openItem.setAccelerator(SWT.CTRL + 'O');
		
			// Separator
			new MenuItem(this.fileMenu, SWT.SEPARATOR);
			
			// Save MenuItem
			this.saveItem = new MenuItem(this.fileMenu, SWT.PUSH);
			this.saveItem.setText("&Save\tCTRL+S");
			this.saveItem.setAccelerator(SWT.CTRL + 'S');
		
			// Save As MenuItem
			this.saveAsItem = new MenuItem(this.fileMenu, SWT.PUSH);
			this.saveAsItem.setText("Save &As\tCTRL+A");
			this.saveAsItem.setAccelerator(SWT.CTRL + 'A');
			
			// Separator
			new MenuItem(this.fileMenu, SWT.SEPARATOR);
			
			// Exit MenuItem
			this.exitItem = new MenuItem(this.fileMenu, SWT.PUSH);
			this.exitItem.setText("E&xit\tCTRL+X");
			this.exitItem.setAccelerator(SWT.CTRL + 'X');
		
		
		// Edit Menu
			
		// Edit Menu Item
		this.editMenuItem = new MenuItem(this.menuBar, SWT.CASCADE);
		this.editMenuItem.setText("&Edit");
		
		this.editMenu = new Menu(shell, SWT.DROP_DOWN);
		this.editMenuItem.setMenu(this.editMenu);
		
            // Edit Keywords MenuItem
			this.editKeywordsItem = new MenuItem(this.editMenu, SWT.PUSH);
			this.editKeywordsItem.setText("Edit Complex &Keywords");
			
		// Help Menu
			
		// Help Menu Item
		this.helpMenuItem = new MenuItem(this.menuBar, SWT.CASCADE);
		this.helpMenuItem.setText("&Help");
		
		this.helpMenu = new Menu(shell, SWT.DROP_DOWN);
		this.helpMenuItem.setMenu(this.helpMenu);
	
            // About MenuItem
			this.aboutItem = new MenuItem(this.helpMenu, SWT.PUSH);
			this.aboutItem.setText("&About");
		
		// Setup the listeners to the menu items
		
		// Exit Listener
		this.exitItem.addSelectionListener(
				new ExitListener(this)
				);
		
		// New Listener
		this.newItem.addSelectionListener(
				new NewFileListener(this)
				);
		
		// Open Listener
		this.openItem.addSelectionListener(
				new OpenFileListener(this)
				);
		
		// Save Listener
		this.saveItem.addSelectionListener(
				new SaveListener(this)
				);

		// SaveAs Listener
		this.saveAsItem.addSelectionListener(
				new SaveAsListener(this)
				);
	
        // Keyword Editor Listener
		this.editKeywordsItem.addSelectionListener(
				new PreviewListener(this)
				);

		// About Listener
		this.aboutItem.addSelectionListener(
				new SettingsListener(this)
				);
		
		// Save and Save As start disabled because no file is open yet; other code can enable them
		// through these package-visible fields.
		this.saveItem.setEnabled(false);
		this.saveAsItem.setEnabled(false);
		
		// Add the menu
		this.shell.setMenuBar(menuBar);
		
		// Add the editor
		this.keywordPanel = new NipEditor(this.shell);
		
		// The panel is hidden at startup, so the window is blank until it is made visible.
		this.keywordPanel.setVisible(false);
		
		// Show the GUI
		shell.open();

		// Process GUI events
		while (!shell.isDisposed()) {
			// Standard SWT loop: handle pending events, otherwise sleep until one arrives, until
			// the shell is disposed.
			if (!display.readAndDispatch())
				display.sleep();
		}
		// Releases the native display once the window is gone; the constructor returns only after
		// this.
		display.dispose();		

	}

	public static void main(String[] args) {
		// All setup and the event loop run inside the constructor, so this call blocks until the
		// application exits.
		new NipperMain();
	}

}
