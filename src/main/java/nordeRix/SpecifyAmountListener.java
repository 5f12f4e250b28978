/*
 * When Keep Specified Amount is chosen, enables the amount spinner so an amount can be set, and
 * enables the Apply button passed in.
 */
package nordeRix;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class SpecifyAmountListener implements Listener
{ 
	private MaxQuantityPanel panel;
	private Button button;
	
	public SpecifyAmountListener(MaxQuantityPanel panel, Button button)
	{
		this.panel = panel;
		this.button = button;
	}
	
	public final void handleEvent(Event event)
	{
		this.panel.amountSpinner.setEnabled(true);
		this.button.setEnabled(true);
	}
}
