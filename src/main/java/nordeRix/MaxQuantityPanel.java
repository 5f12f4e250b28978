/*
 * Lets the user keep all items or a set amount, and turns that choice into and out of a parsed
 * block. The two radio buttons switch the spinner on or off through their listeners, which also
 * enable the Apply button; getCriteria builds a "[maxquantity] == n" line and setCriteria restores
 * the controls from such a block.
 */
package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;

public final class MaxQuantityPanel extends Composite
{
	Button keepAllButton;
	Button specifyButton;
	Spinner amountSpinner;
	
	public MaxQuantityPanel(Composite parent, Button applyButton)
	{
		super(parent,SWT.NONE);
		
		this.setLayout(new FillLayout(SWT.VERTICAL));
		
		Group group = new Group(this,SWT.NONE);
		group.setText("Max Quantity");
		
		group.setLayout(new GridLayout(2,false));
		
		// Both radio buttons share the group, so selecting one clears the other.
		this.keepAllButton = new Button(group,SWT.RADIO);
		this.specifyButton = new Button(group,SWT.RADIO);
		this.amountSpinner = new Spinner(group,SWT.CENTER | SWT.BORDER);
		this.amountSpinner.setEnabled(false);
		
		this.keepAllButton.setText("Keep All");
		this.keepAllButton.setSelection(true);
		this.keepAllButton.addListener(SWT.Selection,new KeepAllListener(this,applyButton));
		
		this.specifyButton.setText("Keep Specified Amount:");
		this.specifyButton.addListener(SWT.Selection,new SpecifyAmountListener(this,applyButton));
		
		// Amounts run from 0 to 100, starting at 1.
		this.amountSpinner.setMinimum(0);
		this.amountSpinner.setMaximum(100);
		this.amountSpinner.setSelection(1);
		this.amountSpinner.setIncrement(1);
		this.amountSpinner.setPageIncrement(10);
		
		this.keepAllButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,2,1));
		this.specifyButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		this.amountSpinner.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		
		this.pack();
	}
	
	public final NipBlock getCriteria()
	{
		String criteria = "";
		
		if(this.specifyButton.getSelection())
		{
			criteria += "[maxquantity] == ";
			criteria += this.amountSpinner.getSelection();
		}
		
		// With Keep All the line is just "# #"; with the spinner at 5 it is "# #[maxquantity] ==
		// 5"; only the parsed quantities block is returned.
		return Keyword.parseLine("# #" + criteria).quantities;
	}
	
	/**
	 * The inverse of getCriteria: "[maxquantity] == 5" selects Specify with the spinner at 5, an
	 * empty block selects Keep All.
	 */
	public final void setCriteria(NipBlock criteria)
	{
		boolean specified = criteria.children.size() > 0;
		
		this.keepAllButton.setSelection(!specified);
		this.specifyButton.setSelection(specified);
		this.amountSpinner.setEnabled(specified);
		
		// The first clause's value is read as an integer, so it must be a number.
		if(specified) this.amountSpinner.setSelection(Integer.parseInt(((Clause)criteria.children.get(0)).value));
	}
}
