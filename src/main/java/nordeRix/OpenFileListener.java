/*
 * Opens a chosen keyword file, loads its items into the editor and enables saving. After loading,
 * the list is made to start with a section header, adding "New Section Header" when the file is
 * empty or begins with a plain item.
 */
package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.FileDialog;

final class OpenFileListener implements SelectionListener
{
	private NipperMain main;
	
	OpenFileListener(NipperMain main) { this.main = main; }
	
	public final void widgetSelected(SelectionEvent event)
	{
		FileDialog fd = new FileDialog(this.main.shell,SWT.OPEN);
		
		fd.setText("Open File");
		
		fd.setFilterPath(this.main.workingDirectory);
		
		fd.setFilterExtensions(new String[] { "*.nip", "*.*" });
		
		// open() returns null on cancel, which leaves the file that is open as it was.
		String path = fd.open();
		
		if(path != null)
		{
			this.main.filePath = path;
			
			this.main.shell.setText("Nipper - " + this.main.filePath);
			
			this.main.keywordList = Keyword.readKeywordFile(this.main.filePath,this.main.shell);
			
			if(this.main.keywordList.size() == 0)
			{
				NipItem header = new NipItem();
				header.comment = "New Section Header";
				header.section = true;
				this.main.keywordList.add(header);
			}
			else
			{
				// Items before any section would have no header above them, so one is inserted at
				// index 0.
				if(!((NipItem)this.main.keywordList.get(0)).section)
				{
					NipItem header = new NipItem();
					header.section = true;
					header.comment = "New Section Header";
					this.main.keywordList.add(0,header);
				}
			}
			
			this.main.keywordPanel.setItems(this.main.keywordList);
			this.main.keywordPanel.setVisible(true);
			
			this.main.saveItem.setEnabled(true);
			this.main.saveAsItem.setEnabled(true);
		}
		
		// Runs even after a cancel, so the next file dialog starts from the dialog's last folder.
		this.main.workingDirectory = fd.getFilterPath();
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
