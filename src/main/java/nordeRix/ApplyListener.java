/*
 * Writes the three tab panels' current contents back into the tree's selected NipItem, replacing
 * its property, stat and quantity blocks. It then greys out Apply.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class ApplyListener implements SelectionListener {
	
	private NipEditor editor;
	
	ApplyListener(NipEditor editor) {

		this.editor = editor;
	}

	public final void widgetSelected(SelectionEvent event) {
		
		NipItem selected = editor.treeView.getSelectedData();
		
		selected.properties = editor.propertiesTab.newModel();
		selected.stats = editor.statsTab.newModel();
		selected.quantities = editor.quantityTab.getCriteria();
		
		editor.applyButton.setEnabled(false);
	}
		
	public final void widgetDefaultSelected(SelectionEvent event) { }
}
