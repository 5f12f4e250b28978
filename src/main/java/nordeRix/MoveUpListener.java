package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MoveUpListener extends SelectionAdapter{
	
	private ConditionEditor e;
	
	MoveUpListener(ConditionEditor conditionEditor) {
		this.e = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels = this.e.expressions.getSelectionIndices();
		int exps = this.e.expressions.getItemCount();
		Boolean isGrouped = false;
		
		// Any line bearing a group marker or indent blocks the move, since moving it would break
		// the bracket pairing.
		for(int i : sels){
			String s;
			if((s = this.e.expressions.getItem(i)).startsWith("  ( ") || s.startsWith("    ") || s.endsWith(" )"))
				isGrouped = true;
		}
		if(isGrouped){
			ErrorDialog error = new ErrorDialog(this.e.getShell(), 0);
			error.showError("Selection contains grouped items.  Please ungroup before moving.");
			return;
		}
		
		if(sels.length > 0 && exps > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			
			// Moves the expression just above the block to just below it; index 0 cannot move up.
			if(start != 0 && exps > sels.length && stop < exps){
				String s = this.e.expressions.getItem(start - 1);
				this.e.expressions.remove(start - 1);
				this.e.expressions.add(s, stop);
				
				s = this.e.connectors.getItem(start - 1);
				this.e.connectors.remove(start - 1);
				// If no connector is left at index stop, the removed one is appended one slot
				// earlier so the counts still line up.
				if(this.e.connectors.getItemCount() >= stop)
					this.e.connectors.add(s, stop);
				else
					this.e.connectors.add(s, stop - 1);
				
				this.e.applyButton.setEnabled(true);
			}
		}
	}
}
