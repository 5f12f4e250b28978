/*
 * Walks through the program's user jobs end to end: starting, opening, saving, Save As, editing
 * the section tree from its context menu, the three condition tabs, Apply, complex keywords and
 * About. Some tests run the whole window through runMain and click its menu items. Others build a
 * NipEditor over the items list in the test shell; the editor edits that list in place, and
 * writeToFile saves it, so saved() and reopen() show the effect of each action. outline() renders
 * the tree as Header(child,child), and outline(ArrayList) renders a parsed list the same way, so a
 * written and re-read file can be compared with the visible tree.
 */
package nordeRix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** One test a job of JOBS.md, each driving the widgets as the program joins them. */
public class JobsTest extends SwtTestCase {
	/**
	 * Every file a test writes goes into this folder, which is fresh for each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The list behind the editor built by editor(...); the save helpers write this same list.
	 */
	private ArrayList items;
	private NipEditor editor;

	/**
	 * Before a file is created or opened, the editor is hidden and Save and Save As are both
	 * disabled.
	 */
	@Test
	public void start() throws Throwable {
		runMain(window -> {
			assertEquals("Nipper", window.getText());
			Menu bar = window.getMenuBar();
			assertEquals(3, bar.getItemCount());
			item(bar, "Edit");
			item(bar, "Help");
			Menu file = item(bar, "File").getMenu();
			assertFalse(editorOf(window).getVisible());
			assertFalse(item(file, "Save").getEnabled());
			assertFalse(item(file, "Save As").getEnabled());
		});
	}

	/**
	 * New shows one empty section, which outline renders as New Section Header(), and enables both
	 * save items.
	 */
	@Test
	public void newFile() throws Throwable {
		runMain(window -> {
			Menu file = item(window.getMenuBar(), "File").getMenu();
			click(item(file, "New"));
			editor = editorOf(window);
			assertTrue(editor.getVisible());
			assertEquals("New Section Header()", outline());
			assertTrue(item(file, "Save").getEnabled());
			assertTrue(item(file, "Save As").getEnabled());
		});
	}

	/**
	 * Of the five lines, only the last names an unknown stats keyword, [foo] in segment 1. The
	 * error text must therefore list exactly one reason: splitting on "  - " gives one piece more
	 * than there are reasons. The rejected line does not appear in the tree, so Rings shows only
	 * the other three items.
	 */
	@Test
	public void open() throws Exception {
		File nip = write("open.nip", "// Rings",
				"[type] == ring && [quality] == unique # [fcr] >= 10 && [strength] > 2 // rings",
				"[name] == berrune && [flag] == ethereal // ber",
				"[name] == monarch && [quality] == superior # [sockets] == 4 # [maxquantity] == 2 // shield",
				"[quality] == unique # [foo] == 5 // bad");
		StringBuilder errors = new StringBuilder();
		AtomicBoolean shown = answerOk("Nip Error(s) Found", errors);
		// The answer is queued before the read, so the box shown while reading is caught.
		items = Keyword.readKeywordFile(nip.getPath(), shell);
		assertTrue(shown.get());
		assertTrue(errors.toString().contains("*[quality] == unique # [foo] == 5 // bad*"));
		assertTrue(errors.toString().contains("  - invalid keyword *foo* in segment 1"));
		assertEquals(1, errors.toString().split("  - ").length - 1);
		editor = new NipEditor(shell);
		editor.setItems(items);
		assertEquals("Rings(rings,ber,shield)", outline());
	}

	/**
	 * Enabled lines are written with the keyword and value capitalised, as in [Name] == Berrune.
	 * The disabled line keeps the text it was read with. Every line ends in CRLF.
	 */
	@Test
	public void save() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "// [type] == ring // off");
		assertEquals("// Runes\r\n[Name] == Berrune // Ber\r\n// [type] == ring // off\r\n", saved());
	}

	/**
	 * A file saved into a different folder must read back to the same outline, with no line
	 * rejected.
	 */
	@Test
	public void saveAs() throws Exception {
		editor("// Runes", "[name] == berrune && [flag] == ethereal // Ber", "// Rings", "[type] == ring # [fcr] >= 10 # [maxquantity] == 1");
		File chosen = new File(folder.newFolder("other"), "copy.nip");
		Keyword.writeToFile(shell, chosen.getPath(), items);
		assertEquals(outline(), outline(reopen(chosen)));
	}

	/**
	 * Runs against the real user directory. Answering Save As with Enter saves Untitled.nip there
	 * and puts its path in the title. Save As and Open dismissed with Escape must show no error,
	 * keep the title and keep the editor visible. After a second New, Save must show an Error, and
	 * the file still holds the header and item saved earlier.
	 */
	@Test
	public void cancelledDialogsAndNewKeepTheSavedFile() throws Throwable {
		File untitled = new File(NipperMain.userDir, "Untitled.nip");
		// Deleted first, so the final read sees only what this run saved.
		untitled.delete();
		runMain(window -> {
			Menu file = item(window.getMenuBar(), "File").getMenu();
			click(item(file, "New"));
			click(item(editorOf(window).contextMenu, "New Item"));
			chooseFile(item(file, "Save As"), SWT.CR);
			String title = "Nipper - " + untitled.getPath();
			assertEquals(title, window.getText());
			AtomicBoolean error = answerOk("Error", new StringBuilder());
			chooseFile(item(file, "Save As"), SWT.ESC);
			chooseFile(item(file, "Open"), SWT.ESC);
			assertFalse(error.get());
			assertEquals(title, window.getText());
			assertTrue(editorOf(window).getVisible());
			click(item(file, "New"));
			click(item(file, "Save"));
			assertTrue(error.get());
		});
		assertEquals("// New Section Header\r\n// New Item\r\n", read(untitled));
	}

	/**
	 * The second tab is selected, and the value field is filled with 25 and selected in full, so a
	 * cut has text to remove.
	 */
	@Test
	public void exit() throws Throwable {
		runMain(window -> {
			Display display = window.getDisplay();
			Menu file = item(window.getMenuBar(), "File").getMenu();
			click(item(file, "New"));
			NipEditor editor = editorOf(window);
			editor.showItem(Keyword.parseLine("[type] == ring"));
			find(editor, TabFolder.class, 0).setSelection(1);
			Text value = editor.statsTab.valueText;
			value.setText("25");
			value.setFocus();
			value.selectAll();
			// Ctrl+X in a text field cuts there; only the menu item ends the program
			key(display, 0, 'x', true);
			// Key handling runs through the event loop, so events are dispatched until the field
			// empties or is disposed, up to 3000 ms; the asserts below then fail instead of
			// hanging.
			long end = System.currentTimeMillis() + 3000;
			while (!value.isDisposed() && !value.getText().isEmpty() && System.currentTimeMillis() < end) display.readAndDispatch();
			assertFalse(window.isDisposed());
			assertEquals("", value.getText());
			click(item(file, "Exit"));
			assertTrue(window.isDisposed());
			assertTrue(display.isDisposed());
		});
	}

	/**
	 * Selecting an item fills the three tabs from its three # parts. Properties become separate
	 * lines joined by &&, stats becomes one line, and maxquantity 2 becomes the Specify choice
	 * with the spinner at 2. List lines drop the spaces around operators. Selecting the header
	 * hides the tab panel again.
	 */
	@Test
	public void showItem() {
		editor("// Shields", "[name] == monarch && [quality] == superior # [sockets] == 4 # [maxquantity] == 2 // shield");
		select(row(0, 0));
		assertTrue(editor.propertiesTab.getParent().getVisible());
		assertArrayEquals(new String[] {"[name]==monarch", "[quality]==superior"}, editor.propertiesTab.expressions.getItems());
		assertArrayEquals(new String[] {"&&"}, editor.propertiesTab.connectors.getItems());
		assertArrayEquals(new String[] {"[sockets]==4"}, editor.statsTab.expressions.getItems());
		assertTrue(editor.quantityTab.specifyButton.getSelection());
		assertEquals(2, editor.quantityTab.amountSpinner.getSelection());
		select(row(0));
		assertFalse(editor.propertiesTab.getParent().getVisible());
	}

	/**
	 * New Item is inserted right after the selected item, both in the tree and in the saved list,
	 * where it is written as the comment line // New Item.
	 */
	@Test
	public void newItem() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "[name] == jahrune // Jah");
		select(row(0, 0));
		click(item(editor.contextMenu, "New Item"));
		assertEquals("Runes(Ber,New Item,Jah)", outline());
		assertEquals("// Runes\r\n[Name] == Berrune // Ber\r\n// New Item\r\n[Name] == Jahrune // Jah\r\n", saved());
	}

	/**
	 * With the second item of Runes selected, New Section puts a new header before that item,
	 * moving it and the rest of Runes into the new section. The axe line has no comment and is
	 * listed as New Item. With the Runes header selected, an empty section is added right after
	 * Runes. Each result must survive a save and a reread.
	 */
	@Test
	public void newSection() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "[type] == ring && [quality] == unique # [fcr] >= 10 // Good rings",
				"[name] == axe && [quality] == set # # [maxquantity] == 2", "// Charms", "[type] == smallcharm // sc");
		select(row(0, 1));
		click(item(editor.contextMenu, "New Section"));
		assertEquals("Runes(Ber) New Section Header(Good rings,New Item) Charms(sc)", outline());
		assertEquals(outline(), outline(reopen()));
		select(row(0));
		click(item(editor.contextMenu, "New Section"));
		assertEquals("Runes(Ber) New Section Header() New Section Header(Good rings,New Item) Charms(sc)", outline());
		assertEquals(outline(), outline(reopen()));
	}

	/**
	 * Paste stays disabled until something is copied. Each paste of an item adds a separate
	 * object; indexes 3 and 4 of the list count the header as 0. Pasting the copied Runes header
	 * at the first pasted Ber splits the section there under a second Runes header.
	 */
	@Test
	public void copyPaste() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "[name] == jahrune // Jah");
		assertFalse(item(editor.contextMenu, "Paste").getEnabled());
		select(row(0, 0));
		click(item(editor.contextMenu, "Copy"));
		assertTrue(item(editor.contextMenu, "Paste").getEnabled());
		select(row(0, 1));
		click(item(editor.contextMenu, "Paste"));
		click(item(editor.contextMenu, "Paste"));
		assertEquals("Runes(Ber,Jah,Ber,Ber)", outline());
		assertNotSame(items.get(3), items.get(4));
		select(row(0));
		click(item(editor.contextMenu, "Copy"));
		select(row(0, 2));
		click(item(editor.contextMenu, "Paste"));
		assertEquals("Runes(Ber,Jah) Runes(Ber,Ber)", outline());
		assertEquals(outline(), outline(reopen()));
	}

	/**
	 * Rename changes only the comment written after //. A disabled item cannot be renamed and
	 * keeps its name.
	 */
	@Test
	public void rename() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "// [name] == jahrune // Jah");
		select(row(0, 0));
		AtomicBoolean asked = answer("Rename", dialog -> {
			find(dialog, Text.class, 0).setText("High rune");
			press(dialog, "OK");
		});
		click(item(editor.contextMenu, "Rename"));
		assertTrue(asked.get());
		assertEquals("Runes(High rune,Jah)", outline());
		assertTrue(saved().contains("[Name] == Berrune // High rune\r\n"));
		select(row(0, 1));
		StringBuilder error = new StringBuilder();
		AtomicBoolean refused = answerOk("Error", error);
		click(item(editor.contextMenu, "Rename"));
		assertTrue(refused.get());
		assertTrue(error.toString().contains("Cannot rename a disabled item."));
		assertEquals("Runes(High rune,Jah)", outline());
	}

	/**
	 * Deleting an item removes it. Deleting the Rings header with the Del key keeps its items,
	 * which join the section above.
	 */
	@Test
	public void delete() throws Exception {
		editor("// Runes", "[name] == berrune // Ber", "// Rings", "[type] == ring // Ring", "[type] == amulet // Amulet");
		select(row(0, 0));
		click(item(editor.contextMenu, "Delete"));
		assertEquals("Runes() Rings(Ring,Amulet)", outline());
		select(row(1));
		Event key = new Event();
		key.keyCode = SWT.DEL;
		tree().notifyListeners(SWT.KeyDown, key);
		assertEquals("Runes(Ring,Amulet)", outline());
		assertEquals(outline(), outline(reopen()));
	}

	/**
	 * Disabling shows the row in gray italics and writes the line behind //, and enabling undoes
	 * both. A disabled line that fails validation cannot be enabled: the error repeats
	 * validateLine's reason for [foo] in segment 0, and the item stays disabled.
	 */
	@Test
	public void disableEnable() throws Exception {
		editor("// Rings", "[type] == ring // Ring", "// [foo] == 1 // Bad");
		TreeItem ring = row(0, 0);
		select(ring);
		toggle("Disable");
		assertTrue((ring.getFont().getFontData()[0].getStyle() & SWT.ITALIC) != 0);
		assertEquals(display.getSystemColor(SWT.COLOR_GRAY), ring.getForeground());
		assertEquals("// Rings\r\n// [Type] == Ring // Ring\r\n// [foo] == 1 // Bad\r\n", saved());
		toggle("Enable");
		assertEquals(0, ring.getFont().getFontData()[0].getStyle() & SWT.ITALIC);
		assertEquals("// Rings\r\n[Type] == Ring // Ring\r\n// [foo] == 1 // Bad\r\n", saved());
		select(row(0, 1));
		StringBuilder error = new StringBuilder();
		AtomicBoolean refused = answerOk("Error", error);
		toggle("Enable");
		assertTrue(refused.get());
		assertTrue(error.toString().contains("Nip Rejected, reason: invalid keyword *foo* in segment 0"));
		assertFalse(((NipItem) row(0, 1).getData()).enabled);
	}

	/**
	 * Each field must list its values in the second list; the values checked are ring, berrune,
	 * elite, unique, ethereal and 99. The filter text field is visible exactly when that list
	 * holds ten or more entries, so Quality, with eight, keeps it hidden and Level, with 99, shows
	 * it.
	 */
	@Test
	public void propertiesTab() {
		FilterPanel panel = editor("// New").propertiesTab;
		Text filter = find(panel, Text.class, 1);
		String[][] fields = {{"Type", "ring"}, {"Name", "berrune"}, {"Class", "elite"}, {"Quality", "unique"}, {"Flag", "ethereal"}, {"Level", "99"}};
		for (String[] field : fields) {
			choose(panel.filterList, field[0]);
			assertTrue(field[0], panel.filterList2.indexOf(field[1]) >= 0);
			assertEquals(field[0], panel.filterList2.getItemCount() >= 10, filter.getVisible());
		}
		choose(panel.filterList, "Quality");
		panel.filterList2.setSelection(panel.filterList2.indexOf("unique"));
		panel.operators.setSelection(0);
		press(panel, "Add Equation");
		assertArrayEquals(new String[] {"[Quality] == unique"}, panel.expressions.getItems());
		assertTrue(editor.applyButton.getEnabled());
	}

	/**
	 * Operator 3 yields >=. Add Equation with an empty value adds nothing. The complex keyword
	 * strdex, seeded by saveStrdex, appears in the stats list and is written as its phrase
	 * [strength]+[dexterity].
	 */
	@Test
	public void statsTab() {
		saveStrdex();
		ValueConditionEditor stats = editor("// New").statsTab;
		stats.filterList.setSelection(stats.filterList.indexOf("strength"));
		stats.operators.setSelection(3);
		press(stats, "Add Equation");
		assertEquals(0, stats.expressions.getItemCount());
		stats.valueText.setText("5");
		press(stats, "Add Equation");
		stats.filterList.setSelection(stats.filterList.indexOf("strdex"));
		press(stats, "Add Equation");
		assertArrayEquals(new String[] {"[strength] >= 5", "[strength]+[dexterity] >= 5"}, stats.expressions.getItems());
		assertArrayEquals(new String[] {"&&"}, stats.connectors.getItems());
	}

	/**
	 * Grouped lines are shown indented, with the group's parentheses. Move Down is refused while
	 * the group exists. After Ungroup, moving dexterity up and then fcr down gives dexterity, fcr,
	 * strength, and deleting the last line leaves two lines joined by &&.
	 */
	@Test
	public void editConditions() {
		ValueConditionEditor stats = editor("// New", "[type] == ring # [fcr] >= 10 && [strength] > 2 && [dexterity] > 3 // r").statsTab;
		select(row(0, 0));
		stats.expressions.setSelection(0);
		press(stats, "Toggle AND/OR");
		stats.expressions.setSelection(0, 1);
		press(stats, "Group");
		assertArrayEquals(new String[] {"  ( [fcr]>=10", "    [strength]>2 )", "[dexterity]>3"}, stats.expressions.getItems());
		StringBuilder error = new StringBuilder();
		AtomicBoolean refused = answerOk("Error", error);
		press(stats, "Move Down");
		assertTrue(refused.get());
		assertTrue(error.toString().contains("Please ungroup before moving."));
		press(stats, "Ungroup");
		stats.expressions.setSelection(2);
		press(stats, "Move Up");
		stats.expressions.setSelection(0);
		press(stats, "Move Down");
		stats.expressions.setSelection(2);
		press(stats, "Delete");
		assertArrayEquals(new String[] {"[dexterity]>3", "[fcr]>=10"}, stats.expressions.getItems());
		assertArrayEquals(new String[] {"&&"}, stats.connectors.getItems());
		assertTrue(editor.applyButton.getEnabled());
	}

	/**
	 * Keep All means no quantity condition, so the criteria text is empty. Specify enables the
	 * spinner, capped at 100, and gives [Maxquantity] == n. The click after the selections are set
	 * fires the button's listener. setCriteria with a parsed maxquantity of 7 moves the spinner to
	 * 7; with an empty NipBlock it returns to Keep All and disables the spinner.
	 */
	@Test
	public void quantityTab() {
		MaxQuantityPanel quantity = editor("// New").quantityTab;
		assertTrue(quantity.keepAllButton.getSelection());
		assertEquals("", quantity.getCriteria().toString());
		quantity.keepAllButton.setSelection(false);
		quantity.specifyButton.setSelection(true);
		click(quantity.specifyButton);
		assertTrue(quantity.amountSpinner.getEnabled());
		assertEquals(100, quantity.amountSpinner.getMaximum());
		quantity.amountSpinner.setSelection(5);
		assertEquals("[Maxquantity] == 5", quantity.getCriteria().toString());
		assertTrue(editor.applyButton.getEnabled());
		quantity.setCriteria(Keyword.parseLine("# # [maxquantity] == 7").quantities);
		assertEquals(7, quantity.amountSpinner.getSelection());
		quantity.setCriteria(new NipBlock());
		assertTrue(quantity.keepAllButton.getSelection());
		assertFalse(quantity.amountSpinner.getEnabled());
	}

	/**
	 * Apply writes all three tabs back into the selected item of the list. The saved line joins
	 * the new Quality condition to Type with && and fills the stats and quantity parts. Apply is
	 * disabled afterwards.
	 */
	@Test
	public void applyChanges() throws Exception {
		editor("// Rings", "[type] == ring // Ring");
		select(row(0, 0));
		FilterPanel properties = editor.propertiesTab;
		choose(properties.filterList, "Quality");
		properties.filterList2.setSelection(properties.filterList2.indexOf("unique"));
		properties.operators.setSelection(0);
		press(properties, "Add Equation");
		ValueConditionEditor stats = editor.statsTab;
		stats.filterList.setSelection(stats.filterList.indexOf("fcr"));
		stats.operators.setSelection(3);
		stats.valueText.setText("10");
		press(stats, "Add Equation");
		editor.quantityTab.specifyButton.setSelection(true);
		editor.quantityTab.keepAllButton.setSelection(false);
		editor.quantityTab.amountSpinner.setSelection(2);
		click(editor.applyButton);
		assertFalse(editor.applyButton.getEnabled());
		assertEquals("// Rings\r\n[Type] == Ring && [Quality] == Unique # [Fcr] >= 10 # [Maxquantity] == 2 // Ring\r\n", saved());
	}

	/**
	 * The list dialog must be application modal. One Remove drops only the value just added,
	 * leaving [strength] and operand 0, which the final phrase shows as +. The new keyword is
	 * written to keywords.ini when the list is closed with OK.
	 */
	@Test
	public void complexKeywords() throws Throwable {
		// Deleted first, so the file afterwards holds only the keyword created here.
		File ini = new File(NipperMain.userDir, "keywords.ini");
		ini.delete();
		runMain(window -> {
			AtomicBoolean listed = answer("Edit Complex Keywords...", list -> {
				assertTrue((list.getStyle() & SWT.APPLICATION_MODAL) != 0);
				AtomicBoolean edited = answer("Edit...", edit -> {
					find(edit, Text.class, 0).setText("strdex");
					List keywords = find(edit, List.class, 0);
					keywords.setSelection(keywords.indexOf("strength"));
					press(edit, "Add Keyword");
					find(edit, List.class, 1).setSelection(0);
					press(edit, "Add Operand");
					press(edit, "Add Value");
					press(edit, "Remove");
					keywords.setSelection(keywords.indexOf("dexterity"));
					press(edit, "Add Keyword");
					assertEquals("[strength]+[dexterity]", find(edit, Text.class, 2).getText());
					press(edit, "OK");
				});
				press(list, "New");
				assertTrue(edited.get());
				assertArrayEquals(new String[] {"strdex"}, find(list, List.class, 0).getItems());
				press(list, "OK");
			});
			click(item(item(window.getMenuBar(), "Edit").getMenu(), "Edit Complex Keywords"));
			assertTrue(listed.get());
		});
		assertEquals("{strdex}\r\n[strength]+[dexterity]\r\n", read(ini));
	}

	/**
	 * The About dialog mentions Version, and OK closes it.
	 */
	@Test
	public void about() throws Throwable {
		runMain(window -> {
			AtomicBoolean shown = answer("About Nipper", dialog -> {
				assertTrue(texts(dialog).contains("Version"));
				press(dialog, "OK");
				assertTrue(dialog.isDisposed());
			});
			click(item(item(window.getMenuBar(), "Help").getMenu(), "About"));
			assertTrue(shown.get());
		});
	}

	/** A NipEditor in the test's shell holding the parsed lines. */
	private NipEditor editor(String... lines) {
		// Both fields are replaced, so the helpers below work on this editor and this list.
		items = new ArrayList();
		for (String line : lines) items.add(Keyword.parseLine(line));
		editor = new NipEditor(shell);
		editor.setItems(items);
		return editor;
	}

	private Tree tree() {
		// The tree is expected to be the editor's first child.
		return (Tree) editor.getChildren()[0];
	}

	/** A top-level row, or with a second index one of its children. */
	private TreeItem row(int section, int... child) {
		// Any indexes after the second are ignored.
		TreeItem row = tree().getItem(section);
		return child.length == 0 ? row : row.getItem(child[0]);
	}

	/** Selects the row as a click does. */
	private void select(TreeItem row) {
		// setSelection alone fires no listener, so a Selection event carrying the row is sent as
		// well, and the editor reacts as it does to a click.
		tree().setSelection(row);
		Event event = new Event();
		event.item = row;
		tree().notifyListeners(SWT.Selection, event);
	}

	/** Shows the context menu, as a right click does, and chooses its first item, labelled text. */
	private void toggle(String text) {
		// Sending Show first lets any Show listener update the menu before the item is looked up
		// by its label.
		editor.contextMenu.notifyListeners(SWT.Show, new Event());
		click(item(editor.contextMenu, text));
	}

	private static void choose(List list, String text) {
		// The selection is set first, then the list is clicked, because setSelection alone raises
		// no Selection event.
		list.setSelection(list.indexOf(text));
		click(list);
	}

	/** The tree as "Header(item,item) Header()". */
	private String outline() {
		// For example, Runes holding Ber and Jah followed by an empty Charms renders as
		// "Runes(Ber,Jah) Charms()".
		StringBuilder outline = new StringBuilder();
		for (TreeItem header : tree().getItems()) {
			StringBuilder children = new StringBuilder();
			for (TreeItem child : header.getItems()) children.append(children.length() > 0 ? "," : "").append(child.getText());
			outline.append(outline.length() > 0 ? " " : "").append(header.getText()).append("(").append(children).append(")");
		}
		return outline.toString();
	}

	/** The same outline for a list of items, as SectionTree.populate would show it. */
	private static String outline(ArrayList list) {
		// A section entry closes the previous group with ") " and opens its own; any other entry
		// adds a comma unless it directly follows "(". The list must start with a section entry,
		// since charAt reads the last character of the outline built so far.
		StringBuilder outline = new StringBuilder();
		for (Object entry : list) {
			NipItem item = (NipItem) entry;
			if (item.section) outline.append(outline.length() > 0 ? ") " : "").append(item.comment).append("(");
			else outline.append(outline.charAt(outline.length() - 1) == '(' ? "" : ",").append(item.comment);
		}
		return outline.append(")").toString();
	}

	/** Writes the editor's list to a new file, as Save does. */
	private File written() throws Exception {
		// Each call creates a new file, so repeated saves within one test never overwrite each
		// other.
		File file = folder.newFile();
		Keyword.writeToFile(shell, file.getPath(), items);
		return file;
	}

	private String saved() throws Exception {
		return read(written());
	}

	private ArrayList reopen() throws Exception {
		return reopen(written());
	}

	/** Reads a saved file back; none of its lines may be rejected. */
	private ArrayList reopen(File file) {
		// The Nip Error(s) Found answer must go unused.
		AtomicBoolean rejected = answerOk("Nip Error(s) Found", new StringBuilder());
		ArrayList read = Keyword.readKeywordFile(file.getPath(), shell);
		assertFalse(rejected.get());
		return read;
	}

	private File write(String name, String... lines) throws Exception {
		File file = folder.newFile(name);
		// Lines are joined with CRLF, with no line ending after the last one.
		Files.write(file.toPath(), String.join("\r\n", lines).getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
