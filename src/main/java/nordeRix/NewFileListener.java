package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Starts a document that holds just one section header, because SectionTree needs a header before
 * any item.
 */
final class NewFileListener implements SelectionListener
{
	private NipperMain main;
	
	NewFileListener(NipperMain main) { this.main = main; }
	
	public final void widgetSelected(SelectionEvent event)
	{
		this.main.shell.setText("Nipper - New File");
		
		ArrayList keywordList = new ArrayList();
		
		NipItem section = new NipItem();
		section.comment = "New Section Header";
		section.section = true;
		keywordList.add(section);
		
		this.main.keywordList = keywordList;
		
		// A new file has no path yet, so Save can't write over the file that was open before.
		this.main.filePath = null;
		
		this.main.keywordPanel.setItems(this.main.keywordList);
		
		this.main.keywordPanel.setVisible(true);
		
		// Save reports the missing path of a new file; Save As gives it one.
		this.main.saveItem.setEnabled(true);
		this.main.saveAsItem.setEnabled(true);
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
