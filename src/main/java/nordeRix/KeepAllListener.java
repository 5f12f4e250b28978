/*
 * When Keep All is chosen, disables the quantity panel's amount spinner, since no amount applies,
 * and enables the Apply button passed in.
 */
package nordeRix;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class KeepAllListener implements Listener
{ 
	private MaxQuantityPanel panel;
	private Button button;
	
	public KeepAllListener(MaxQuantityPanel panel, Button button)
	{
		this.panel = panel;
		this.button = button;
	}
	
	public final void handleEvent(Event event)
	{
		this.panel.amountSpinner.setEnabled(false);
		this.button.setEnabled(true);
	}
}
