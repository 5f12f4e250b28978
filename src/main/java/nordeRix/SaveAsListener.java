package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.FileDialog;

final class SaveAsListener implements SelectionListener
{ 
	private NipperMain main;
	
	SaveAsListener(NipperMain main) { this.main = main; }
	
	/**
	 * Stores the chosen path and writes to it, then updates the title. A cancelled dialog writes
	 * nothing and keeps the path and title.
	 */
	public final void widgetSelected(SelectionEvent event)
	{
		FileDialog fd = new FileDialog(this.main.shell,SWT.SAVE);
		
		fd.setText("Save File As...");
		
		fd.setFilterPath(this.main.workingDirectory);
		
		fd.setFilterExtensions(new String[] { "*.nip" });
		
		String path = fd.open();
		
		if(path == null) return;
		
		this.main.filePath = path;
		
		Keyword.writeToFile(this.main.shell,this.main.filePath,this.main.keywordList);
		
		this.main.workingDirectory = fd.getFilterPath();
		
		this.main.shell.setText("Nipper - " + this.main.filePath);
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
