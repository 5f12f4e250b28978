/*
 * Writes the current keyword list to the file path held by the main window, with the main shell
 * passed along to the writer.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class SaveListener implements SelectionListener
{ 
	private NipperMain main;
	
	SaveListener(NipperMain main) { this.main = main; }
	
	public final void widgetSelected(SelectionEvent event) 
	{
		Keyword.writeToFile(this.main.shell,this.main.filePath,this.main.keywordList);
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
