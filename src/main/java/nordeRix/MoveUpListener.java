/*
 * Moves the selected run of ungrouped expressions up one row. It takes the row just above the run,
 * reinserts it after the run, and moves that row's connector along with it. Grouped rows are
 * refused with an error dialog.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MoveUpListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	MoveUpListener(ConditionEditor conditionEditor) {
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
			
			// Works only if there is a row above the run. With rows 0..4 and selection 2..3, row 1
			// is removed and re-added at index 3, so the run becomes rows 1..2.
			if(start != 0 && exps > sels.length && stop < exps){
				String s = this.editor.expressions.getItem(start - 1);
				this.editor.expressions.remove(start - 1);
				this.editor.expressions.add(s, stop);
				
				// The connector that followed the moved row travels with it.
				s = this.editor.connectors.getItem(start - 1);
				this.editor.connectors.remove(start - 1);
				// If no connector is left at index stop, the removed one is appended one slot
				// earlier so the counts still line up.
				if(this.editor.connectors.getItemCount() >= stop)
					this.editor.connectors.add(s, stop);
				else
					this.editor.connectors.add(s, stop - 1);
				
				this.editor.applyButton.setEnabled(true);
			}
		}
	}
}
