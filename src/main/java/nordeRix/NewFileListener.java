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
		
		this.main.keywordPanel.setItems(this.main.keywordList);
		
		this.main.keywordPanel.setVisible(true);
		
		// Save runs with whatever filePath is current, which is null for a new file.
		this.main.saveItem.setEnabled(true);
		this.main.saveAsItem.setEnabled(true);
	}
	
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
