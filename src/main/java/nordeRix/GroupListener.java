/*
 * Marks the selected run as a group by editing the row text. The first row gets a leading "  ( ",
 * each later row a four-space indent, and the last row a trailing " )". A single selected row
 * becomes "  ( x )".
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class GroupListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	GroupListener(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels;
		if((sels = this.editor.expressions.getSelectionIndices()).length > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			
			this.editor.expressions.setItem(start, "  ( " + this.editor.expressions.getItem(start));
			this.editor.expressions.setItem(stop, this.editor.expressions.getItem(stop) + " )");
			
			for(int i = start + 1; i <= stop; i++)
				this.editor.expressions.setItem(i, "    " + this.editor.expressions.getItem(i));
			
			this.editor.applyButton.setEnabled(true);
		}
	}
}
