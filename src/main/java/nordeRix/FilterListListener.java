/*
 * When a field is picked in the panel's field list, chooses the matching set of candidate values
 * and reloads the value list with all of them.
 */
package nordeRix;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;

final class FilterListListener extends SelectionAdapter
{
	private FilterPanel panel;
	
	FilterListListener(FilterPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	public final void widgetSelected(SelectionEvent event)
	{
		List list = (List)event.getSource();
		
		// The field name maps to its code, e.g. "Quality" to "3", which selects the quality values
		// below; codes outside 0 to 5 fall to the type values.
		String code = (String)FilterCodes.fieldCodes.get(list.getSelection()[0]);
		
		switch(Integer.parseInt(code))
		{
			case 0:				// type
				 this.panel.candidates = TypeValues.values.keySet();
				 break;
			case 1:				// name
				 this.panel.candidates = FilterRegistry.registry.keySet();
				 break;
			case 2:				// class
				 this.panel.candidates = Keywords.keywords.keySet();
				 break;
			case 3:				// quality
				 this.panel.candidates = QualityValues.values.keySet();
				 break;
			case 4:				// flag
				 this.panel.candidates = FlagValues.values.keySet();
				 break;
			case 5:				// level
				 this.panel.candidates = LevelValues.values.keySet();
				 break;
			default:			// fall back to type values
				 this.panel.candidates = TypeValues.values.keySet();
				 break;
		}
		
		// An empty filter lists every candidate.
		this.panel.applyFilter("",this.panel.candidates);
	}
}
