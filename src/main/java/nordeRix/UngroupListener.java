/*
 * Removes the group markers from a selected run, undoing the marks GroupListener adds. It acts
 * only when the first row contains "  ( " and the last row contains " )".
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class UngroupListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	UngroupListener(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels;
		if((sels = this.editor.expressions.getSelectionIndices()).length > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			Boolean isGrouped = false;
			
			if(this.editor.expressions.getItem(start).contains("  ( ") && this.editor.expressions.getItem(stop).contains(" )"))
				isGrouped = true;
			
			if(isGrouped){
				// Each selected row except the first loses its four-character indent. Then the
				// first row loses its "  ( " and the last row its " )". A single grouped row loses
				// both ends.
				for(int i : sels)
					if(i != start)
						this.editor.expressions.setItem(i, this.editor.expressions.getItem(i).substring(4));
					
				this.editor.expressions.setItem(start, this.editor.expressions.getItem(start).substring(4));
				this.editor.expressions.setItem(stop, this.editor.expressions.getItem(stop).substring(0, this.editor.expressions.getItem(stop).length() - 2));
				this.editor.applyButton.setEnabled(true);
			}
		}
	}
}
