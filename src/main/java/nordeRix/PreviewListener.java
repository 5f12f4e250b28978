/*
 * Opens a ComplexKeywordsDialog over the main shell, with style 0, each time it is selected.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class PreviewListener implements SelectionListener 
{ 
	private NipperMain main;
	
	PreviewListener(NipperMain main) 
	{ 
		this.main = main; 
	}
	
	public final void widgetSelected(SelectionEvent event) 
	{
		new ComplexKeywordsDialog(this.main.shell,0).showDialog();
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
