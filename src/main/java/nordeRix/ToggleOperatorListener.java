/*
 * Flips between && and || the connector after each selected expression. The last row is skipped
 * because no connector follows it, and a connector holding any other text is left unchanged.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ToggleOperatorListener extends SelectionAdapter{
	
	private ConditionEditor editor;
	
	ToggleOperatorListener(ConditionEditor conditionEditor) {
		this.editor = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		for(int connector : this.editor.expressions.getSelectionIndices()){
			if(connector == this.editor.expressions.getItemCount() - 1)
				continue;
			
			String op = this.editor.connectors.getItem(connector);
			if(op.equals("&&"))
				this.editor.connectors.setItem(connector, "||");
			if(op.equals("||"))
				this.editor.connectors.setItem(connector, "&&");
			
			this.editor.applyButton.setEnabled(true);
		}
	}
}
