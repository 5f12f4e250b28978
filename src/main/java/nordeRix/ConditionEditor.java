/*
 * Builds a two-part condition editor. The top half picks a field from a filterable list, an
 * operator and a value. The bottom half shows the built conditions next to the AND/OR connectors
 * that join them. Connector i sits between expressions i and i+1, so the edit listeners work on
 * both lists by index and try to keep connectors one shorter than expressions. Subclasses supply
 * the field list, the value panel and the way a condition is added, through hooks that run from
 * inside this constructor.
 */
package nordeRix;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class ConditionEditor extends Composite{
	/**
	 * Holds the built conditions, one per row; group markers are stored in the row text itself.
	 */
	List expressions;
	List operators;
	List filterList;
	/**
	 * Holds the joining operators, each indexed to the gap after the expression with the same
	 * number.
	 */
	List connectors;
	Button addButton;
	/**
	 * Supplied by the caller; each editing action enables it.
	 */
	Button applyButton;
	
	public ConditionEditor(Composite parent, Button applyButton){
		super(parent, SWT.NONE);
		this.applyButton = applyButton;
		
		this.setLayout(new FillLayout(SWT.VERTICAL));
		
		Composite selectComposite = new Composite(this, SWT.NONE);
		selectComposite.setLayout(new GridLayout(1, false));
		{
			Composite conditionGroup;
			/* Condition selection */
			{
				conditionGroup = new Composite(selectComposite, SWT.NONE);
				conditionGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
				conditionGroup.setLayout(new GridLayout(3, false));
			}
			/* Filter list */
			{
				Composite group = new Composite(conditionGroup, SWT.NONE);
				group.setLayout(new GridLayout(1, false));
				{
					Text filter = new Text(group, SWT.BORDER);
					filter.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
					
					filter.setText("<enter filter>");
					filter.addFocusListener(new FilterTextFocusListener2(this));
					
					filterList = new List(group, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
					// The subclass hook runs here, before the subclass constructor body. An empty
					// filter lists every entry, and the item count checked below depends on that.
					applyFilter(filterList, "");
					filterList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
					
					/* If filter list isn't too big, it doesn't need a filter */
					if(filterList.getItemCount() < 10){
						filter.setVisible(false);
					}
					
					// Each key release refilters filterList using the whole text typed so far.
					filter.addKeyListener(new FilterKeyListener2(this, filterList));
				}
				group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			}
			/* Operator selection */
			{
				operators = new List(conditionGroup, SWT.BORDER | SWT.V_SCROLL);
				operators.add("==");
				operators.add("!=");
				operators.add("<=");
				operators.add(">=");
				operators.add(">");
				operators.add("<");
				operators.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1));
			}
			/* Operand panel */
			{
				// In the base class this hook returns conditionGroup itself, so the layout data
				// below then applies to that group.
				Composite composite = createValuePanel(conditionGroup);
				composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			}
		}
		
		{
			Composite addGroup = new Composite(selectComposite, SWT.NONE);
			addGroup.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
			addGroup.setLayout(new GridLayout(4, false));
			{
				addButton = new Button(addGroup, SWT.PUSH);
				addButton.setText("Add Equation");
			}
		}
		
		Composite listContainer = new Composite(this, SWT.NONE);
		{
			listContainer.setLayout(new GridLayout(3, false));
			
			expressions = new List(listContainer, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
			connectors = new List(listContainer, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
			
			expressions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			connectors.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true, 1, 1));
			// Disabled so it takes no selection of its own; the edit buttons act on the rows
			// selected in expressions.
			connectors.setEnabled(false);
			
			// Keeps a multi-selection in expressions to one unbroken run, which the group, move
			// and delete actions rely on.
			expressions.addSelectionListener(new ContiguousSelectionListener(this));
		}
		
		Composite listEditContainer = new Group(listContainer, SWT.NONE);
		{
			listEditContainer.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
			
			Button button;
			// Toggle AND/OR
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Toggle AND/OR");
				button.addSelectionListener(new ToggleOperatorListener(this));
			}
			// Group
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Group");
				button.addSelectionListener(new GroupListener(this));
			}
			// Ungroup
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Ungroup");
				button.addSelectionListener(new UngroupListener(this));
			}
			// Move Up
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Move Up");
				button.addSelectionListener(new MoveUpListener(this));
			}
			// Move Down
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Move Down");
				button.addSelectionListener(new MoveDownListener(this));
			}
			// Delete
			{
				button = new Button(listEditContainer, SWT.PUSH);
				button.setText("Delete");
				button.addSelectionListener(new DeleteListener2(this));
			}
			
			FillLayout layout = new FillLayout();
			layout.type = SWT.VERTICAL;
			listEditContainer.setLayout(layout);
		}
		
		this.pack();
	}
	
	/**
	 * The default model is an empty NipBlock; subclasses build one from the listed conditions.
	 */
	public NipBlock newModel(){
		return new NipBlock();
	}
	
	/**
	 * Interleaves each expression with the connector at the same index and adds no spaces: rows a
	 * and b with connector && give a&&b.
	 */
	protected final String buildExpression(){
		StringBuilder builder = new StringBuilder("");
		
		for(int i = 0; i < expressions.getItemCount(); i++){
			builder.append(expressions.getItem(i));
			if(i < connectors.getItemCount()){
				builder.append(connectors.getItem(i));
			}
		}
		return builder.toString();
	}
	
	/**
	 * Replaces both lists with the lines and connectors taken from the given block. The local
	 * connectors variable shadows the field, which is why the field is written as this.connectors.
	 */
	public final void loadExpression(NipBlock expression){
		expressions.removeAll();
		connectors.removeAll();
		ArrayList<String> phrases = expression.formatLines();
		ArrayList<String> connectors = expression.collectComments();
		for(String phrase : phrases) expressions.add(phrase);
		for(String connector : connectors) this.connectors.add(connector);
	}
	
	/**
	 * These are hooks for subclasses; the defaults do nothing.
	 */
	public void addCondition(){return;}
	
	protected void applyFilter(List list, String text) {return;}

	protected Composite createValuePanel(Composite conditionGroup) {return conditionGroup;}
}
