package nordeRix;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;

/**
 * One Display on the test thread and a Shell per test; the dialogs, which run their own event
 * loop, are answered by steps scheduled before the call that opens them.
 */
public abstract class SwtTestCase {
	Display display;
	Shell shell;
	private ArrayList<Runnable> timers = new ArrayList<Runnable>();

	@Before
	public void openShell() {
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setSize(900, 600);
	}

	@After
	public void closeShell() {
		Display current = Display.getCurrent();
		// Stops polls still waiting for a dialog that never opened, so they don't fire into later
		// tests; skipped when runMain has disposed the Display.
		if (current != null) for (Runnable timer : timers) current.timerExec(-1, timer);
		if (!shell.isDisposed()) shell.dispose();
	}

	/** Runs step on the dialog titled title once its loop runs; the flag tells whether it opened. */
	AtomicBoolean answer(String title, Consumer<Shell> step) {
		Display display = Display.getCurrent();
		AtomicBoolean opened = new AtomicBoolean();
		// An array lets the lambda schedule itself again.
		Runnable[] poll = new Runnable[1];
		poll[0] = () -> {
			for (Shell open : display.getShells()) {
				if (title.equals(open.getText()) && open.isVisible()) {
					opened.set(true);
					// Run from the dialog's own loop, not from inside Shell.open.
					display.asyncExec(() -> step.accept(open));
					return;
				}
			}
			// Retries every 20 ms until the dialog shows; only closeShell ends this.
			display.timerExec(20, poll[0]);
		};
		timers.add(poll[0]);
		display.timerExec(20, poll[0]);
		return opened;
	}

	/** Answers the dialog titled title by pressing its OK button, keeping its text. */
	AtomicBoolean answerOk(String title, StringBuilder text) {
		return answer(title, dialog -> {
			text.append(texts(dialog));
			press(dialog, "OK");
		});
	}

	/** The n-th widget of a type below composite, in creation order. */
	static <T> T find(Composite composite, Class<T> type, int n) {
		ArrayList<T> found = new ArrayList<T>();
		collect(composite, type, found);
		// Throws IndexOutOfBoundsException when there are fewer than n+1 matches.
		return found.get(n);
	}

	private static <T> void collect(Composite composite, Class<T> type, ArrayList<T> found) {
		for (Control child : composite.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Composite) collect((Composite) child, type, found);
		}
	}

	/** All the text a dialog shows in its labels and text fields. */
	static String texts(Composite composite) {
		StringBuilder text = new StringBuilder();
		for (Control child : composite.getChildren()) {
			if (child instanceof org.eclipse.swt.widgets.Label) text.append(((org.eclipse.swt.widgets.Label) child).getText()).append('\n');
			if (child instanceof org.eclipse.swt.widgets.Text) text.append(((org.eclipse.swt.widgets.Text) child).getText()).append('\n');
			if (child instanceof Composite) text.append(texts((Composite) child));
		}
		return text.toString();
	}

	/** Clicks the button labelled text below composite. */
	static void press(Composite composite, String text) {
		ArrayList<Button> buttons = new ArrayList<Button>();
		collect(composite, Button.class, buttons);
		for (Button button : buttons) {
			if (button.getText().equals(text)) {
				click(button);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void click(org.eclipse.swt.widgets.Widget widget) {
		// Only runs the listeners; the widget's own state, such as a check box's selection, stays
		// unchanged.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** The menu item labelled text, mnemonics and accelerator text left out. */
	static MenuItem item(Menu menu, String text) {
		for (MenuItem item : menu.getItems()) {
			// "&Save\tCtrl+S" is compared as "Save".
			if (item.getText().replace("&", "").split("\t")[0].equals(text)) return item;
		}
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * Starts the program as main does and runs steps on its window inside its own event loop; the
	 * program ends when steps close it or, after them, when its window is disposed.
	 */
	static void runMain(Consumer<Shell> steps) throws Throwable {
		Display current = Display.getCurrent();
		// The program opens its own Display on this thread; with the test's Display still alive,
		// the watcher would find that one at once and post the steps to the wrong loop.
		if (current != null) current.dispose();
		Thread test = Thread.currentThread();
		Throwable[] failure = new Throwable[1];
		// new NipperMain blocks this thread in its event loop, so a second thread has to wait for
		// that Display and hand it the steps.
		Thread watcher = new Thread(() -> {
			Display display;
			while ((display = Display.findDisplay(test)) == null) Thread.onSpinWait();
			Runnable run = () -> {
				// Takes the first shell as the program's window.
				Shell window = Display.getCurrent().getShells()[0];
				try {
					steps.accept(window);
				} catch (Throwable t) {
					// Kept for rethrowing on the test thread once the program has returned.
					failure[0] = t;
				}
				// Disposing the window ends the program's loop; without it join would never
				// return.
				if (!window.isDisposed()) window.dispose();
			};
			// findDisplay returns the Display before its own fields are set; until then asyncExec throws
			while (true) {
				try {
					display.asyncExec(run);
					return;
				} catch (NullPointerException stillBuilding) {
					Thread.onSpinWait();
				}
			}
		});
		watcher.start();
		new NipperMain();
		watcher.join();
		if (failure[0] != null) throw failure[0];
	}

	/** Saves keywords.ini holding the one complex keyword strdex. */
	File saveStrdex() {
		ArrayList keywords = new ArrayList();
		Keyword strdex = new Keyword();
		strdex.set("strdex", "[strength]+[dexterity]");
		keywords.add(strdex);
		Keyword.saveKeywords(shell, keywords);
		return new File(NipperMain.userDir, "keywords.ini");
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Clicks opener and answers the file dialog that it opens as a user does, by pressing key:
	 * Enter takes the name it offers, Escape cancels. SWT can't see that dialog, so the key goes
	 * again until the dialog has closed; before it opens, the window takes the key and ignores it.
	 */
	static void chooseFile(MenuItem opener, int keyCode) {
		Display display = opener.getDisplay();
		Runnable[] poll = new Runnable[1];
		poll[0] = () -> {
			key(display, keyCode, '\0', false);
			display.timerExec(200, poll[0]);
		};
		display.timerExec(200, poll[0]);
		click(opener);
		// click returns only after the dialog has closed, so the key presses stop here.
		display.timerExec(-1, poll[0]);
	}

	/** Presses and releases a key on the focused window, with Ctrl held when ctrl is set. */
	static void key(Display display, int keyCode, char character, boolean ctrl) {
		// Ctrl goes down before the key and comes up after it, as a typed shortcut would.
		if (ctrl) post(display, SWT.KeyDown, SWT.CTRL, '\0');
		post(display, SWT.KeyDown, keyCode, character);
		post(display, SWT.KeyUp, keyCode, character);
		if (ctrl) post(display, SWT.KeyUp, SWT.CTRL, '\0');
	}

	private static void post(Display display, int type, int keyCode, char character) {
		Event event = new Event();
		event.type = type;
		event.keyCode = keyCode;
		event.character = character;
		display.post(event);
	}

	static NipEditor editorOf(Shell window) {
		NipEditor editor = (NipEditor) window.getChildren()[0];
		assertNotNull(editor);
		return editor;
	}
}
