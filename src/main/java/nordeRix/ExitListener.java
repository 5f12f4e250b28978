package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class ExitListener implements SelectionListener
{ 
	private NipperMain main;
	
	ExitListener(NipperMain main) 
	{ 
		this.main = main; 
	}
	
	/**
	 * The shell is closed before the display is disposed, since disposing the display also tears
	 * down its shells.
	 */
	public final void widgetSelected(SelectionEvent event) 
	{
		this.main.shell.close();
		this.main.display.dispose(); 
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
