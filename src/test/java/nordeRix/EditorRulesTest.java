/*
 * Checks the editing rules of the ConditionEditor lists, NipEditor's removal of the first header,
 * the error path of Keyword.writeToFile, and how ComplexKeywordsDialog checks names and phrases
 * and keeps or drops its changes. Condition tests build an editor from one joined line, press its
 * buttons and compare the items of the expressions and connectors lists. Dialog tests queue an
 * answer for each nested dialog before the press or showDialog call that opens it, so each
 * callback runs while its dialog is up. They then compare the text of keywords.ini, which
 * saveStrdex seeds with the keyword strdex, phrase [strength]+[dexterity].
 */
package nordeRix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

/** The rules behind the condition lists, the tree and the complex keyword dialogs. */
public class EditorRulesTest extends SwtTestCase {

	@Test
	public void groupedLinesRefuseMoveAndDelete() {
		ConditionEditor editor = conditions("[fcr]>=10", "[strength]>2", "[dexterity]>3");
		editor.expressions.setSelection(1, 2);
		press(editor, "Group");
		// This snapshot, taken after Group, is what every refused press has to leave unchanged.
		String[] grouped = editor.expressions.getItems();
		for (String button : new String[] {"Move Up", "Delete"}) {
			StringBuilder error = new StringBuilder();
			// The answer is queued before the press, so the Error box that the press opens is
			// caught; refused records that the box appeared.
			AtomicBoolean refused = answerOk("Error", error);
			press(editor, button);
			assertTrue(button, refused.get());
			assertTrue(error.toString().contains("Please ungroup before " + (button.equals("Delete") ? "deleting." : "moving.")));
			assertArrayEquals(grouped, editor.expressions.getItems());
		}
	}

	@Test
	public void deleteTakesTheConnectorAfterOrBeforeTheLast() {
		ConditionEditor editor = conditions("[fcr]>=10", "[strength]>2", "[dexterity]>3", "[vitality]>4");
		editor.connectors.setItem(1, "||");
		editor.expressions.setSelection(1);
		press(editor, "Delete");
		assertArrayEquals(new String[] {"&&", "&&"}, editor.connectors.getItems());
		editor.expressions.setSelection(1, 2);
		press(editor, "Delete");
		assertArrayEquals(new String[] {"[fcr]>=10"}, editor.expressions.getItems());
		assertEquals(0, editor.connectors.getItemCount());
	}

	/**
	 * Connectors start as "&&", "||", "&&". Moving strength down or dexterity up swaps the same
	 * pair, and "||" stays with strength at index 2. Moving the last line up afterwards leaves the
	 * connector list as it was.
	 */
	@Test
	public void movesKeepTheConnectorAfterTheMovedLine() {
		ConditionEditor up = conditions("[fcr]>=10", "[strength]>2", "[dexterity]>3", "[vitality]>4");
		ConditionEditor down = conditions("[fcr]>=10", "[strength]>2", "[dexterity]>3", "[vitality]>4");
		for (ConditionEditor editor : new ConditionEditor[] {up, down}) editor.connectors.setItem(1, "||");
		up.expressions.setSelection(2);
		press(up, "Move Up");
		down.expressions.setSelection(1);
		press(down, "Move Down");
		for (ConditionEditor editor : new ConditionEditor[] {up, down}) {
			assertArrayEquals(new String[] {"[fcr]>=10", "[dexterity]>3", "[strength]>2", "[vitality]>4"}, editor.expressions.getItems());
			assertArrayEquals(new String[] {"&&", "&&", "||"}, editor.connectors.getItems());
		}
		up.expressions.setSelection(3);
		press(up, "Move Up");
		assertArrayEquals(new String[] {"&&", "&&", "||"}, up.connectors.getItems());
	}

	@Test
	public void toggleSkipsTheLastLine() {
		ConditionEditor editor = conditions("[fcr]>=10", "[strength]>2");
		editor.expressions.setSelection(1);
		press(editor, "Toggle AND/OR");
		assertArrayEquals(new String[] {"&&"}, editor.connectors.getItems());
		editor.expressions.setSelection(0, 1);
		press(editor, "Toggle AND/OR");
		assertArrayEquals(new String[] {"||"}, editor.connectors.getItems());
	}

	/**
	 * Removing the only section header is expected to reset it rather than delete it. The row is
	 * renamed New Section Header and keeps its one child. The list still holds two entries, and
	 * entry 0 writes as "// New Section Header" plus CRLF.
	 */
	@Test
	public void theFirstHeaderIsResetNotRemoved() {
		ArrayList items = new ArrayList();
		items.add(Keyword.parseLine("// Runes"));
		items.add(Keyword.parseLine("[name] == berrune // Ber"));
		NipEditor editor = new NipEditor(shell);
		editor.setItems(items);
		Tree tree = (Tree) editor.getChildren()[0];
		tree.setSelection(tree.getItem(0));
		editor.removeItem();
		assertEquals(1, tree.getItemCount());
		assertEquals("New Section Header", tree.getItem(0).getText());
		assertEquals(1, tree.getItem(0).getItemCount());
		assertEquals("// New Section Header\r\n", items.get(0).toString());
		assertEquals(2, items.size());
	}

	/**
	 * A null path is expected to surface as an Error box whose text contains NullPointerException,
	 * not as an exception thrown out of writeToFile.
	 */
	@Test
	public void saveWithNoPathIsReported() {
		ArrayList items = new ArrayList();
		items.add(Keyword.parseLine("// Runes"));
		StringBuilder error = new StringBuilder();
		AtomicBoolean shown = answerOk("Error", error);
		Keyword.writeToFile(shell, null, items);
		assertTrue(shown.get());
		assertTrue(error.toString(), error.toString().contains("NullPointerException"));
	}

	/**
	 * Each call to refusal opens a fresh dialog. A blank name, the already saved name strdex and a
	 * phrase using the unknown [foo] must each give their own message.
	 */
	@Test
	public void newKeywordsRefuseBlankDuplicateAndInvalid() throws Exception {
		saveStrdex();
		assertTrue(refusal("", "[strength]").contains("Name/value fields cannot be blank."));
		assertTrue(refusal("strdex", "[strength]").contains("Name already exists."));
		assertTrue(refusal("bad", "[foo]").contains("Invalid value entry."));
	}

	/**
	 * Starting from [strength]+[dexterity], Remove must leave a phrase that disables OK, which is
	 * button index 4. Adding the spinner value 3 enables OK again. The file then holds the same
	 * single keyword with the phrase [strength]+3.
	 */
	@Test
	public void editReplacesAPhraseInPlace() throws Exception {
		File ini = saveStrdex();
		// The list dialog's callback queues the Edit... answer before pressing Edit, which is what
		// opens that dialog.
		AtomicBoolean listed = answer("Edit Complex Keywords...", list -> {
			find(list, List.class, 0).setSelection(0);
			answer("Edit...", edit -> {
				assertEquals("strdex", find(edit, Text.class, 0).getText());
				press(edit, "Remove");
				Button ok = find(edit, Button.class, 4);
				assertEquals("OK", ok.getText());
				assertFalse(ok.getEnabled());
				find(edit, org.eclipse.swt.widgets.Spinner.class, 0).setSelection(3);
				press(edit, "Add Value");
				assertTrue(ok.getEnabled());
				press(edit, "OK");
			});
			press(list, "Edit");
			press(list, "OK");
		});
		new ComplexKeywordsDialog(shell, 0).showDialog();
		assertTrue(listed.get());
		assertEquals("{strdex}\r\n[strength]+3\r\n", read(ini));
	}

	/**
	 * A second keyword, half, is appended to the file and then renamed to strdex. That rename must
	 * be refused, and closing the list with OK must leave the file text exactly as written.
	 */
	@Test
	public void editRefusesTheNameOfAnotherKeyword() throws Exception {
		File ini = saveStrdex();
		String saved = read(ini) + "{half}\r\n[vitality]/2\r\n";
		Files.write(ini.toPath(), saved.getBytes(StandardCharsets.UTF_8));
		StringBuilder error = new StringBuilder();
		AtomicBoolean listed = answer("Edit Complex Keywords...", list -> {
			find(list, List.class, 0).setSelection(1);
			answer("Edit...", edit -> {
				find(edit, Text.class, 0).setText("strdex");
				press(edit, "OK");
			});
			AtomicBoolean refused = answerOk("Error", error);
			press(list, "Edit");
			assertTrue(refused.get());
			press(list, "OK");
		});
		new ComplexKeywordsDialog(shell, 0).showDialog();
		assertTrue(listed.get());
		assertTrue(error.toString().contains("Name already exists."));
		assertEquals(saved, read(ini));
	}

	/**
	 * Cancel runs first, so the file still holds strdex afterwards. OK then keeps the delete and
	 * leaves the file empty. The close label doubles as the assertion message.
	 */
	@Test
	public void deleteIsKeptByOkAndDiscardedByCancel() throws Exception {
		File ini = saveStrdex();
		for (String close : new String[] {"Cancel", "OK"}) {
			AtomicBoolean listed = answer("Edit Complex Keywords...", list -> {
				find(list, List.class, 0).setSelection(0);
				press(list, "Delete");
				assertEquals(0, find(list, List.class, 0).getItemCount());
				press(list, close);
			});
			new ComplexKeywordsDialog(shell, 0).showDialog();
			assertTrue(listed.get());
			assertEquals(close, close.equals("OK") ? "" : "{strdex}\r\n[strength]+[dexterity]\r\n", read(ini));
		}
	}

	/** A condition list holding lines joined by "&&". */
	private ConditionEditor conditions(String... lines) {
		// The stats part is used: the joined conditions sit after a leading #, so parseLine puts
		// them in the item's second part. loadExpression then shows one line per condition, with
		// "&&" connectors between them.
		ConditionEditor editor = new ConditionEditor(shell, new Button(shell, 0));
		editor.loadExpression(Keyword.parseLine("#" + String.join("&&", lines)).stats);
		return editor;
	}

	/** Adds a keyword through New with the given name and phrase; returns the error shown. */
	private String refusal(String name, String phrase) {
		// Both answers are queued before New is pressed. Text index 2 is the phrase field. The
		// list is closed with Cancel afterwards, so keywords.ini is not rewritten.
		StringBuilder error = new StringBuilder();
		AtomicBoolean[] shown = new AtomicBoolean[2];
		AtomicBoolean listed = answer("Edit Complex Keywords...", list -> {
			shown[0] = answer("Edit...", edit -> {
				find(edit, Text.class, 0).setText(name);
				find(edit, Text.class, 2).setText(phrase);
				press(edit, "OK");
			});
			shown[1] = answerOk("Error", error);
			press(list, "New");
			press(list, "Cancel");
		});
		new ComplexKeywordsDialog(shell, 0).showDialog();
		// All three dialogs must have appeared; otherwise the returned text would be empty for a
		// reason the caller's contains check could not tell apart.
		assertTrue(listed.get() && shown[0].get() && shown[1].get());
		return error.toString();
	}
}
