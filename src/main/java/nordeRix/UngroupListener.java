package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class UngroupListener extends SelectionAdapter{
	
	private ConditionEditor e;
	
	UngroupListener(ConditionEditor conditionEditor) {
		this.e = conditionEditor;
	}

	public final void widgetSelected(SelectionEvent e){
		int[] sels;
		if((sels = this.e.expressions.getSelectionIndices()).length > 0){
			int start = sels[0];
			int stop = sels[sels.length - 1];
			Boolean isGrouped = false;
			
			// Only a selection whose ends carry the group markers is unwrapped.
			if(this.e.expressions.getItem(start).contains("  ( ") && this.e.expressions.getItem(stop).contains(" )"))
				isGrouped = true;
			
			if(isGrouped){
				// Removes the four-character indent from the inner lines; the start line's "  ( "
				// is also four characters, so it is cut the same way.
				for(int i : sels)
					if(i != start)
						this.e.expressions.setItem(i, this.e.expressions.getItem(i).substring(4));
					
				this.e.expressions.setItem(start, this.e.expressions.getItem(start).substring(4));
				// Cuts the trailing " )", which is two characters.
				this.e.expressions.setItem(stop, this.e.expressions.getItem(stop).substring(0, this.e.expressions.getItem(stop).length() - 2));
				this.e.applyButton.setEnabled(true);
			}
		}
	}
}
