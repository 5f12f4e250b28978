/*
 * On every key release, reruns KeywordEditDialog.filterList on the stored list with the full
 * current text of the Text widget that raised the event, so the filter follows typing.
 */
package nordeRix;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

final class FilterKeyAdapter extends KeyAdapter {
	private List list;
	private KeywordEditDialog editor;

	// Link to original list
	public FilterKeyAdapter(KeywordEditDialog editor, List list) {
		super();
		this.editor = editor;
		this.list = list;
	}

	// Handle events
	public final void keyReleased(KeyEvent e) {

		// Run real-time filter
		KeywordEditDialog.filterList(list, ((Text) e.getSource()).getText());
	}
}
