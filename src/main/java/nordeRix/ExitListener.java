package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

final class ExitListener implements SelectionListener
{ 
	private NipperMain main;
	
	ExitListener(NipperMain main) 
	{ 
		this.main = main; 
	}
	
	/**
	 * The shell is closed before the display is disposed, since disposing the display also tears
	 * down its shells. Ctrl+X in a text field of the editor cuts there instead, as it does in any
	 * other field; the menu item itself still ends the program.
	 */
	public final void widgetSelected(SelectionEvent event) 
	{
		Control focus = this.main.display.getFocusControl();
		
		if((event.stateMask & SWT.CTRL) != 0)
		{
			if(focus instanceof Text) { ((Text)focus).cut(); return; }
			if(focus instanceof Spinner) { ((Spinner)focus).cut(); return; }
		}
		
		this.main.shell.close();
		this.main.display.dispose(); 
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
