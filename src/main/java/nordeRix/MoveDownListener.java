/*
 * Moves the selected run of ungrouped expressions down one row. It takes the row just below the
 * run and reinserts it above the run. Grouped rows are refused with an error dialog.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MoveDownListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	MoveDownListener(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels = this.editor.expressions.getSelectionIndices();
		int exps = this.editor.expressions.getItemCount();
		Boolean isGrouped = false;
		
		for(int i : sels){
			String s;
			if((s = this.editor.expressions.getItem(i)).startsWith("  ( ") || s.startsWith("    ") || s.endsWith(" )"))
				isGrouped = true;
		}
		if(isGrouped){
			ErrorDialog error = new ErrorDialog(this.editor.getShell(), 0);
			error.showError("Selection contains grouped items.  Please ungroup before moving.");
			return;
		}
		
		if(sels.length > 0 && exps > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			
			// Works only if there is a row below the run. With rows 0..4 and selection 1..2, row 3
			// moves to index 1 and the run becomes rows 2..3.
			if(stop < exps - 1 && exps > sels.length){
				String s = this.editor.expressions.getItem(stop + 1);
				
				this.editor.expressions.remove(stop + 1);
				this.editor.expressions.add(s, start);
				// The connector at index stop+1 moves along with that row, but only if it exists;
				// the last row has no connector after it.
				if(this.editor.connectors.getItemCount() > stop + 1){
					s = this.editor.connectors.getItem(stop + 1);
					this.editor.connectors.remove(stop + 1);
					this.editor.connectors.add(s, start);
				}
				this.editor.applyButton.setEnabled(true);
			}
		}
	}
}
