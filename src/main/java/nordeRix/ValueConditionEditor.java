/*
 * Fills in the base editor's hooks for value conditions. The field list shows stat keywords and
 * loaded keywords, and the value panel is a labelled text box. Each added condition is a "field op
 * value" row, joined to the one before by &&.
 */
package nordeRix;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public final class ValueConditionEditor extends ConditionEditor{
	
	Text valueText;
	
	public ValueConditionEditor(Composite parent, Button applyButton) {
		super(parent, applyButton);
		addButton.addSelectionListener(new AddConditionListener(this));
	}
	
	@Override
	public final NipBlock newModel(){
		// Parses the joined expression with a leading "#" and returns the stats of the result.
		return Keyword.parseLine("#" + buildExpression()).stats;
	}
	
	@Override
	protected final void applyFilter(List list, String text){
		list.removeAll();
		
		for(String s : (Set<String>) StatKeywords.keywords.keySet()){
			if(s.contains(text)){
				list.add(s);
			}
		}
		
		// Loaded keywords also store their phrase as item data under their name; addCondition uses
		// that phrase in place of the name.
		for(Iterator iterator = Keyword.loadKeywords(getShell()).iterator(); iterator.hasNext();){
			Keyword keyword = (Keyword) iterator.next();
			if(keyword.name.contains(text)){
				list.add(keyword.name);
				list.setData(keyword.name, keyword.phrase);
			}
		}
	}
	
	@Override
	protected final Composite createValuePanel(Composite conditionGroup){
		Composite valueGroup = new Composite(conditionGroup, SWT.NONE);
		valueGroup.setLayout(new GridLayout(1, false));
		valueGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		
		Label valueLabel = new Label(valueGroup, SWT.NONE);
		valueLabel.setText("Value:");
		valueLabel.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, false, true, 1, 1));
		
		// Assigned while the super constructor runs. valueText has no initializer, so this value
		// is kept after the subclass fields are initialized.
		valueText = new Text(valueGroup, SWT.BORDER);
		valueText.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, true, 1, 1));
		
		return valueGroup;
	}
	
	public final void addCondition() {
		String key = filterList.getSelection()[0];
		Object o = filterList.getData(key);
		// An entry with no String data is written in brackets. Choosing key, >= and "1 0" gives
		// "[key] >= 10", because spaces are stripped from the value.
		if(o instanceof String == false){
			o = "[" + key + "]";
		}
		String expression = ((String) o) + " " + operators.getSelection()[0];
		expression += " " + valueText.getText().replaceAll(" ", "");
		
		expressions.add(expression);
		// Each condition after the first adds &&, keeping connectors one shorter than expressions.
		if(expressions.getItemCount() > 1)
			connectors.add("&&");
	}
}
