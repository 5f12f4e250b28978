/*
 * Deletes the selected expressions together with one connector each. If any selected row carries
 * group markers, it shows an error dialog instead and deletes nothing.
 */
package nordeRix;

import java.util.Arrays;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DeleteListener2 extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	DeleteListener2(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		String[] items = this.editor.expressions.getSelection();
		int[] sels = this.editor.expressions.getSelectionIndices();
		Boolean noGroups = true;
		
		for(String item : items)
			if(item.startsWith("  ( ") || item.startsWith("    ") || item.endsWith(" )"))
				noGroups = false;
		
		if(noGroups){
			// The indices are sorted and then reversed into descending order, so removing a higher
			// row never shifts a lower index that is still to be removed.
			Arrays.sort(sels);
			
			for(int i = 0; i < sels.length / 2; i++){
				int front = sels[i];
				
				sels[i] = sels[sels.length - i - 1];
				sels[sels.length - i - 1] = front;
			}
			
			for(int i : sels){
				this.editor.expressions.remove(i);
				// j is the connector count before this removal. Normally the connector after row i
				// is removed; for the last row, which has none after it, the one before is
				// removed. With 3 rows and 2 connectors, deleting row 2 removes connector 1.
				int j = this.editor.connectors.getItemCount();
				if(this.editor.connectors.getItemCount() > 0 && j >= i + 1)
					this.editor.connectors.remove(i);
				if(this.editor.connectors.getItemCount() > 0 && j < i + 1 && this.editor.connectors.getItemCount() >= i)
					this.editor.connectors.remove(i - 1);
				
				this.editor.applyButton.setEnabled(true);
			}
		} else {
			ErrorDialog error = new ErrorDialog(this.editor.getShell(), 0);
			error.showError("Selection contains grouped items.  Please ungroup before deleting.");
		}
	}
}
