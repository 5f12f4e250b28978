package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ToggleOperatorListener extends SelectionAdapter{
	
	private ConditionEditor e;
	
	ToggleOperatorListener(ConditionEditor conditionEditor) {
		this.e = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		// The last expression has no following connector, so it is skipped.
		for(int connector : this.e.expressions.getSelectionIndices()){
			if(connector == this.e.expressions.getItemCount() - 1)
				continue;
			
			String op = this.e.connectors.getItem(connector);
			// Each connector flips once; the second test reads the old value, so "&&" becomes "||"
			// and does not flip back.
			if(op.equals("&&"))
				this.e.connectors.setItem(connector, "||");
			if(op.equals("||"))
				this.e.connectors.setItem(connector, "&&");
			
			this.e.applyButton.setEnabled(true);
		}
	}
}
