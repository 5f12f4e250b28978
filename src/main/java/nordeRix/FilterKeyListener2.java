/*
 * On every key release, refilters the given list through the editor's applyFilter hook, passing
 * the full current text of the Text widget that raised the event.
 */
package nordeRix;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

final class FilterKeyListener2 extends KeyAdapter{
	private List list;
	private ConditionEditor editor;
	
	public FilterKeyListener2(ConditionEditor editor, List list){
		super();
		this.editor = editor;
		this.list = list;
	}
	public final void keyReleased(KeyEvent e){
		this.editor.applyFilter(this.list, ((Text)e.getSource()).getText());
	}
}
