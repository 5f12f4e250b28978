/*
 * Adds a condition to the editor when the add button is pressed, but only when a field and an
 * operator are selected and the value box is not empty. It then enables the apply button.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class AddConditionListener implements SelectionListener{
	
	private ValueConditionEditor editor;
	
	AddConditionListener(ValueConditionEditor valueConditionEditor) {
		this.editor = valueConditionEditor;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		if(editor.filterList.getSelectionCount() > 0 && editor.operators.getSelectionCount() > 0 && editor.valueText.getText().length() > 0){
			editor.addCondition();
			editor.applyButton.setEnabled(true);
		}
	}
	
	@Override
	public final void widgetDefaultSelected(SelectionEvent event){
	}
}
