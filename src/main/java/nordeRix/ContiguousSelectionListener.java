/*
 * Forces the expressions selection to be one run of adjacent rows. For example, selecting 2, 3 and
 * 5 breaks at 5, so the selection collapses to the single index given by getSelectionIndex.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ContiguousSelectionListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	ContiguousSelectionListener(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] selections = this.editor.expressions.getSelectionIndices();
		
		int lastSel = -1;
		
		for(int sel : selections){
			if(lastSel == -1){
				lastSel = sel;
			}else if(sel == lastSel + 1){
				lastSel = sel;
			}else{
				this.editor.expressions.setSelection(this.editor.expressions.getSelectionIndex());
				return;
			}
		}
	}
}
