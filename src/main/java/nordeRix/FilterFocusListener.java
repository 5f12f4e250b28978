/*
 * Gives the keyword filter box a placeholder. Gaining focus clears "<enter filter>" or selects any
 * real text, and losing focus while empty restores the placeholder.
 */
package nordeRix;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

final class FilterFocusListener extends FocusAdapter {
	/**
	 * The dialog argument is not kept.
	 */
	FilterFocusListener(KeywordEditDialog keywordDialog) { }
	
	public final void focusGained(FocusEvent e) {
		Text text = (Text) e.getSource();
		
		if (text.getText().equals("<enter filter>")) {
			text.setText("");
		} else {
			text.selectAll();
		}
	}
	
	public final void focusLost(FocusEvent e) {
		Text text = (Text) e.getSource();
		
		if (text.getText().equals("")) {
			text.setText("<enter filter>");
		}
	}
};
