/*
 * Saves the complex keywords dialog. It rebuilds Keyword objects from the list's names and their
 * stored phrases in display order, passes them to Keyword.saveKeywords, and then closes the
 * dialog.
 */
package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class OkListener implements SelectionListener {
	private ComplexKeywordsDialog dialog;
	
	OkListener(ComplexKeywordsDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void widgetDefaultSelected(SelectionEvent e) {};

	public final void widgetSelected(SelectionEvent e) {
		
		// Put entries into array list
		
		ArrayList<Keyword> keywords = new ArrayList<Keyword>();
		for (int index = 0; index < dialog.keywordList.getItemCount(); index++) {
			Keyword keyword = new Keyword();
			keyword.name = dialog.keywordList.getItem(index);
			keyword.phrase = (String) dialog.keywordList.getData(keyword.name);
			keywords.add(keyword);
		}
		
		// Save keywords
		Keyword.saveKeywords(dialog.shell, keywords);
		
		// Close dialog
		dialog.shell.dispose();
		
	}
}
