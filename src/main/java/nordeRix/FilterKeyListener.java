/*
 * Re-filters the filter panel's value list on each key release, keeping the current candidate
 * values whose names contain the typed text.
 */
package nordeRix;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

final class FilterKeyListener extends KeyAdapter
{
	private FilterPanel panel;
	
	public FilterKeyListener(FilterPanel panel, List list)
	{
		super();
		this.panel = panel;
	}
	
	public final void keyReleased(KeyEvent event)
	{
		String text = ((Text)event.getSource()).getText();
		this.panel.applyFilter(text,this.panel.candidates);
	}
}
