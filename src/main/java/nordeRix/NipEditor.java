package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Tree;

/**A visual editor for creating and editing nip items.*/
public final class NipEditor extends Composite implements SelectionListener {
	
	Shell shell;
	SectionTree treeView;
	private ArrayList items;
	Menu contextMenu;
	private MenuItem enableItem;
	private MenuItem newSectionItem;
	private MenuItem newItemItem;
	private MenuItem copyItem;
	MenuItem pasteItem;
	private MenuItem renameItem;
	private MenuItem deleteItem;
	private TabFolder tabFolder;
	Button applyButton;
	private GridData tabFolderData;
	private GridData buttonBarData;
	private Composite buttonBar;
	
	private NipItem clipboard;
	
	ValueConditionEditor statsTab;
	FilterPanel propertiesTab;
	MaxQuantityPanel quantityTab;
	
	/**
	 * The tree on the left and the tab panel on the right share the area through FillLayout.
	 */
	public NipEditor(Shell parent) {
			
		super(parent, SWT.NONE);
		this.setLayout(new FillLayout());
		shell = parent;
		
		// SWT.SINGLE keeps at most one selected tree item, which the selection-based methods below
		// rely on.
		Tree tree = new Tree(this, SWT.SINGLE |
				SWT.V_SCROLL | SWT.H_SCROLL);
		tree.addSelectionListener(this);
				
		tree.addMouseListener(new TreeMouseListener(this));
		tree.addKeyListener(new KeyDeleteListener(this));
		
		treeView = new SectionTree(tree);

		contextMenu = new Menu(tree);
			enableItem = new MenuItem(contextMenu, SWT.CASCADE);
			enableItem.setText("Enable");
			newSectionItem = new MenuItem(contextMenu, SWT.CASCADE);
			newSectionItem.setText("New Section");
			newItemItem = new MenuItem(contextMenu, SWT.CASCADE);
			newItemItem.setText("New Item");
			new MenuItem(contextMenu, SWT.SEPARATOR);
			copyItem = new MenuItem(contextMenu, SWT.CASCADE);
			copyItem.setText("Copy");
			pasteItem = new MenuItem(contextMenu, SWT.CASCADE);
			pasteItem.setText("Paste");
			// Paste stays disabled until CopyListener has filled the clipboard.
			pasteItem.setEnabled(false);
			new MenuItem(contextMenu, SWT.SEPARATOR);
			renameItem = new MenuItem(contextMenu, SWT.CASCADE);
			renameItem.setText("Rename");
			new MenuItem(contextMenu, SWT.SEPARATOR);
			deleteItem = new MenuItem(contextMenu, SWT.CASCADE);
			deleteItem.setText("Delete");		
		
		enableItem.addSelectionListener(new ToggleListener(this));
		newSectionItem.addSelectionListener(new NewSectionListener(this));
		newItemItem.addSelectionListener(new NewItemListener(this));
		copyItem.addSelectionListener(new CopyListener(this));
		pasteItem.addSelectionListener(new PasteListener(this));
		renameItem.addSelectionListener(new RenameListener(this));
		deleteItem.addSelectionListener(new DeleteListener(this));
		
		// The menu is shown only by TreeMouseListener on a right click.
		contextMenu.setVisible(false);
		contextMenu.addListener(SWT.Show, new MenuShowListener(this));
		
		Composite tabSection = new Composite(this, SWT.NONE);
		GridLayout tsl = new GridLayout();
		tsl.numColumns = 1;
		tabSection.setLayout(tsl);
			
		// Create the TabFolder widget
		tabFolder = new TabFolder(tabSection, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		tabFolderData = new GridData();
		tabFolderData.grabExcessHorizontalSpace = true;
		tabFolderData.grabExcessVerticalSpace = true;
		tabFolderData.horizontalAlignment = GridData.FILL;
		tabFolderData.verticalAlignment = GridData.FILL;
		tabFolder.setLayoutData(tabFolderData);
		
		buttonBar = new Composite(tabSection, SWT.NONE);
		buttonBarData = new GridData();
		buttonBarData.horizontalAlignment = GridData.CENTER;
		buttonBar.setLayoutData(buttonBarData);
		RowLayout rowLayout = new RowLayout();
		rowLayout.center = true;
		rowLayout.pack = false;
		rowLayout.wrap = false;
		rowLayout.type = SWT.HORIZONTAL;
		buttonBar.setLayout(rowLayout);
		applyButton = new Button(buttonBar, SWT.PUSH);
		applyButton.setSize(50, 30);
		applyButton.setText("Apply Changes to Item");
		applyButton.addSelectionListener(new ApplyListener(this));
		applyButton.setVisible(true);
		
		// Create 3 TabItems
		TabItem propertiesItem = new TabItem(tabFolder, SWT.NULL);
		TabItem statsItem = new TabItem(tabFolder, SWT.NULL);
		TabItem quantityItem = new TabItem(tabFolder, SWT.NULL);
		// Each panel gets the Apply button so that edits in it can enable the button.
		propertiesTab = new FilterPanel(tabFolder, applyButton);
		statsTab = new ValueConditionEditor(tabFolder, applyButton);
		quantityTab = new MaxQuantityPanel(tabFolder, applyButton);
		
		propertiesItem.setControl(propertiesTab);
		statsItem.setControl(statsTab);
		quantityItem.setControl(quantityTab);

		// Give the TabItems text
		propertiesItem.setText("Properties");
		statsItem.setText("Stats");
		quantityItem.setText("Quantity");
		
		setSize(shell.getClientArea().width, shell.getClientArea().height);
		this.redraw();
	}
	
	/**Truncates and redraws parts of the GUI necessary to display information
	 * about the provided item. (e.g., Display Stats if item provided has Stats
	 * filters)
	 */
	public final void showItem(NipItem item) {
	
		// Sections have no filters, so the tabs and Apply button are hidden for them.
		if(!item.section) {
			
			this.tabFolder.setVisible(true);
			buttonBar.setVisible(true);
			this.propertiesTab.loadExpression(item.properties);
			this.statsTab.loadExpression(item.stats);
			this.quantityTab.setCriteria(item.quantities);
		}
		
		else {
			
			this.tabFolder.setVisible(false);
			buttonBar.setVisible(false);
		}
		
		// A newly shown item has no pending edits, so Apply starts disabled.
		applyButton.setEnabled(false);
	}
	
	/**Replaces items in the TreeView with the array of NipItems provided here.*/
	public final void setItems(ArrayList newItems) {
		
		this.items = newItems;
		treeView.populate(items);
		showItem(treeView.getSelectedData());
	}
	
	/**Propagates a SelectionEvent from the TreeView to prompt changes in the editor
	 * to reflect information about the selected NipItem. */
	public final void widgetSelected(SelectionEvent se) {
		
		// Selection events without NipItem data, such as items without data, leave the editor
		// unchanged.
		Object relevantItem = se.item.getData();
		if(relevantItem != null) { this.showItem((NipItem)relevantItem); }
	}
	
	/**Not implemented, only exists to satisfy an interface.*/
	public final void widgetDefaultSelected(SelectionEvent se) { }
	
	/**Removes the NipItem currently selected from the list.
	 */
	public final void removeItem() {
		
		int index = -1;
		// Only indexes above 0 are removed from the list: the first item is the first header,
		// which removeSelected resets in place and keeps in the tree.
		if((index = items.indexOf(treeView.getSelectedData())) > 0) { items.remove(index); }
		treeView.removeSelected();
	}
	
	/**Inserts a new NipItem registered as a sibling beneath the selected TreeItem in
	 * this NipEditor's TreeView.
	 */
	public final void addNewItem() {
		
		// If the selection is not in items, indexOf gives -1 and the new item goes to the front of
		// the list.
		int index = items.indexOf(treeView.getSelectedData());
		index++;
		NipItem newLine = Keyword.parseLine("// New Item");
		newLine.section = false;
		// The list and the tree are updated together so their order stays matched.
		items.add(index, newLine);
		treeView.addItemAfterSelection(newLine);
	}
	
	/**Copies the selected NipItem to the clipboard.
	 */
	public final void copySelected() {
		
		// A copy is stored so later edits to the selected item do not change the clipboard.
		clipboard = treeView.getSelectedData().copy();
	}
	
	/**Pastes a clipboard NipItem below the selected TreeItem in this NipEditor's
	 * TreeView.
	 */
	public final void pasteSelected() {
		
		int index = 0;
		
		if(clipboard.section) {
			
			index = sectionIndex();
			items.add(index, clipboard);
			treeView.addSectionAfterSelection(clipboard);	
		}
		
		else {
			
			index = items.indexOf(treeView.getSelectedData());
			index++;
			clipboard.section = false;
			items.add(index, clipboard);
			treeView.addItemAfterSelection(clipboard);	
		}
		
		// The next paste gets its own NipItem, so later edits to one pasted row leave the others.
		clipboard = clipboard.copy();
	}
	
	/**Inserts a new Section registered as a sibling beneath the selected TreeItem
	 * in this NipEditor's TreeView.
	 */
	public final void addSection() {
		
		int index = sectionIndex();
		NipItem newBlock = Keyword.parseLine("// New Section Header");
		items.add(index, newBlock);
		treeView.addSectionAfterSelection(newBlock);
	}
	
	/**Returns the list index where SectionTree.addSectionAfterSelection puts a new header: before
	 * a selected item, or after the last item of a selected section.
	 */
	private int sectionIndex() {
		
		NipItem selected = treeView.getSelectedData();
		int index = items.indexOf(selected);
		
		if(selected.section) {
			
			do { index++; } while(index < items.size() && !((NipItem)items.get(index)).section);
		}
		return index;
	}
	
	/**Toggles the enabled state of the selected item.*/
	public final void toggleEnabled() {
		
		NipItem selected = this.treeView.getSelectedData();
		
		// Disabling saves the current line text, comment included and line end left off, so it can
		// be parsed back on enable.
		if(selected.enabled) {
			
			selected.disabledText = selected.toString().trim();
			selected.enabled = false;
		}
		
		else {
			
			// An empty result from validateLine means the line is accepted; any other text is the
			// rejection reason.
			String text = Keyword.validateLine(selected.disabledText);
			
			if(text.equals("")) {
				
				// The item is updated field by field to keep the same object that the tree item
				// and items list refer to.
				NipItem newItem = Keyword.parseLine(selected.disabledText);		
				selected.properties = newItem.properties;
				selected.stats = newItem.stats;
				selected.quantities = newItem.quantities;
				selected.comment = newItem.comment;
				selected.section = newItem.section;
				selected.enabled = newItem.enabled;
				selected.disabledText = newItem.disabledText;
			}
			
			else {

				// A rejected line stays disabled, with its saved text unchanged.
				ErrorDialog error = new ErrorDialog(shell);
				error.showError("Nip Rejected, reason: " + text);
			}
		}
		
		// The row shows the item's state, both after a disable and after a failed enable.
		treeView.setSelectedEnabled(selected.enabled);
		this.showItem(selected);
	}
}
