package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class GroupListener extends SelectionAdapter{
	
	private ConditionEditor e;
	
	GroupListener(ConditionEditor conditionEditor) {
		this.e = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels;
		// Assumes a contiguous selection: the first index gets the "  ( " prefix, the last gets
		// the " )" suffix, and the rest get four spaces, all of the same width.
		if((sels = this.e.expressions.getSelectionIndices()).length > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			
			this.e.expressions.setItem(start, "  ( " + this.e.expressions.getItem(start));
			this.e.expressions.setItem(stop, this.e.expressions.getItem(stop) + " )");
			
			for(int i = start + 1; i <= stop; i++)
				this.e.expressions.setItem(i, "    " + this.e.expressions.getItem(i));
			
			this.e.applyButton.setEnabled(true);
		}
	}
}
