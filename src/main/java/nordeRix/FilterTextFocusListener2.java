/*
 * Keeps a placeholder in the filter box. Gaining focus clears the placeholder or selects any typed
 * text, and losing focus on an empty box puts the placeholder back.
 */
package nordeRix;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

final class FilterTextFocusListener2 extends FocusAdapter{
	FilterTextFocusListener2(ConditionEditor editor){}
	
	public final void focusGained(FocusEvent e){
		Text source;
		if((source = (Text)e.getSource()).getText().equals("<enter filter>")){
			source.setText("");
		} else {
			source.selectAll();
		}
	}
	
	public final void focusLost(FocusEvent e) {
		Text source;
		if((source = (Text)e.getSource()).getText().equals("")){
			source.setText("<enter filter>");
		}
	}
}
