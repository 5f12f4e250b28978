/*
 * Edits filter conditions of the form [field] operator value. Picking a field loads its candidate
 * values into the value list, typing in the filter box narrows them, and Add appends the built
 * expression; newModel parses the built expression into a block.
 */
package nordeRix;

import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public final class FilterPanel extends ConditionEditor
{
	List filterList2;
	private Text filterText;
	
	/**
	 * Values offered for the chosen field; null until a field is picked, which leaves the value
	 * list empty.
	 */
	Set candidates = null;
	
	public FilterPanel(Composite parent, Button applyButton)
	{
		super(parent,applyButton);
		
		this.addButton.addSelectionListener(new AddFilterListener(this));
		this.filterList.addSelectionListener(new FilterListListener(this));
	}
	
	@Override
	public final NipBlock newModel()
	{
		NipItem nipItem = Keyword.parseLine(this.buildExpression());
		
		// When the expression can't be parsed, an empty block is returned instead of null.
		if(nipItem == null) return (new NipBlock());
		else return (nipItem.properties);
	}
	
	@Override
	protected final void applyFilter(List list, String filter)
	{
		list.removeAll();
		
		for(String key : (Set<String>)FilterCodes.fieldCodes.keySet())
		{
			// Substring match, case-sensitive, so an empty filter lists every field.
			if(key.contains(filter)) list.add(key);
		}
	}
	
	protected final void applyFilter(String text, Set inputSet)
	{
		this.filterList2.removeAll();
		
		if(inputSet != null)
		{
			for(String key : (Set<String>)inputSet)
			{
				if(key.contains(text)) this.filterList2.add(key);
			}
		}
		
		// The filter box is shown only when there is filter text or at least ten values to narrow;
		// e.g. nine candidates and no text hide it.
		if((text.equals("")) && (this.filterList2.getItemCount() < 10))
		{
			this.filterText.setVisible(false);
		}
		else
		{
			this.filterText.setVisible(true);
		}
	}
	
	@Override
	protected final Composite createValuePanel(Composite parent)
	{
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayout(new GridLayout(1,false));
		
		this.filterText = new Text(composite,SWT.BORDER);
		this.filterText.setLayoutData(new GridData(SWT.FILL,GridData.CENTER,true,false,1,1));
		this.filterText.setText("<enter filter>");
		this.filterText.addFocusListener(new FilterTextFocusListener(this));
		
		this.filterList2 = new List(composite,SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE);
		
		this.applyFilter("",null);
		
		this.filterList2.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		
		if(this.filterList2.getItemCount() < 10)
		{
			this.filterText.setVisible(false);
		}
		
		this.filterText.addKeyListener(new FilterKeyListener(this,this.filterList2));
		
		return composite;
	}
	
	@Override
	public final void addCondition()
	{
		String expr = "[" + this.filterList.getSelection()[0] + "]";
		expr += " " + this.operators.getSelection()[0];
		expr += " " + this.filterList2.getSelection()[0];
		
		this.expressions.add(expr);
		
		// One connector per pair of neighbouring expressions: three expressions give two "&&".
		if(this.expressions.getItemCount() > 1) this.connectors.add("&&");
	}
}
