/*
 * Adds a condition to the filter panel when its Add button is pressed, but only once a field, an
 * operator and a value are all selected; the panel's Apply button is then enabled.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class AddFilterListener implements SelectionListener
{ 
	private FilterPanel panel;
	
	AddFilterListener(FilterPanel panel) { this.panel = panel; }
	
	public final void widgetSelected(SelectionEvent event)
	{
		if((this.panel.filterList.getSelectionCount() > 0) && (this.panel.operators.getSelectionCount() > 0) && (this.panel.filterList2.getSelectionCount() > 0))
		{
			this.panel.addCondition();
			this.panel.applyButton.setEnabled(true);
		}
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
