/*
 * Keeps a placeholder in the filter box: focusing it clears the placeholder or selects typed text,
 * and leaving it empty puts the placeholder back.
 */
package nordeRix;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

final class FilterTextFocusListener extends FocusAdapter
{ 
	FilterTextFocusListener(FilterPanel panel) {}
	
	public final void focusGained(FocusEvent event)
	{
		Text text = (Text)event.getSource();
		
		if(text.getText().equals("<enter filter>"))
		{
			text.setText("");
		}
		else
		{
			text.selectAll();
		}
	}
	
	public final void focusLost(FocusEvent event)
	{ 
		Text text = (Text)event.getSource();
		
		if(text.getText().equals("")) text.setText("<enter filter>");
	}
}
