/*
 * Shows a keyword list as a two-level tree: section headers at the top level, their items as
 * children. Each row carries its NipItem as data, so the item behind a row can be read back and
 * changed. populate builds the rows; the other methods work on the selected row and need one to be
 * selected.
 */
package nordeRix;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public final class SectionTree 
{
	private Tree tree;
	private Font baseFont;
	/**
	 * A copy of the base font in italic, used for disabled items.
	 */
	private Font italicFont;
	
	public SectionTree(Tree tree)
	{ 
		this.tree = tree;
		this.baseFont = this.tree.getParent().getFont();
		
		FontData[] fontData = this.baseFont.getFontData();
		
		for(int i = 0; i < fontData.length; i++) fontData[i].setStyle(SWT.ITALIC);
		
		this.italicFont = new Font(this.baseFont.getDevice(),fontData);
		
		// The italic font is made here, so it is freed with the tree that shows it.
		this.tree.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent event) { italicFont.dispose(); }
		});
	}
	
	/**
	 * Inserts a row for the item just after the selected item within its section, or as the first
	 * child when a section header is selected, then expands the selected row.
	 */
	public final void addItemAfterSelection(NipItem nipItem)
	{
		TreeItem nipItemItem;
		TreeItem parent;
		
		nipItemItem = this.tree.getSelection()[0];
		
		parent = nipItemItem.getParentItem();
		
		if(parent != null)
		{
			this.createItem(nipItem,parent,(parent.indexOf(nipItemItem) + 1));
		}
		else
		{
			this.createItem(nipItem,nipItemItem,0);
		}
		
		nipItemItem.setExpanded(true);
	}
	
	/**
	 * With an item selected, the new section follows that item's section and takes the selected
	 * item and its later siblings: if section S holds a, b, c and b is selected, the new section
	 * gets b and c. With a section selected, an empty section follows it.
	 */
	public final void addSectionAfterSelection(NipItem nipItem)
	{
		TreeItem nipItemItem;
		TreeItem itemParent;
		
		nipItem.section = true;
		
		nipItemItem = this.tree.getSelection()[0];
		
		itemParent = nipItemItem.getParentItem();
		
		if(itemParent != null)
		{
			TreeItem parent = this.createItem(nipItem,null,(this.tree.indexOf(itemParent) + 1));
			
			int start = itemParent.indexOf(nipItemItem);
			
			int count = itemParent.getItemCount();
			
			// each dispose shifts the following items down to the start index
			for(int i = start; i < count; i++)
			{
				TreeItem next = itemParent.getItem(start);
				this.appendItem((NipItem)next.getData(),parent);
				next.dispose();
			}
			
			parent.setExpanded(true);
		}
		else
		{
			this.createItem(nipItem,null,(this.tree.indexOf(nipItemItem) + 1));
		}
	}
	
	private TreeItem appendItem(NipItem nipItem, TreeItem parent)
	{
		// Appends at the end of the top level or of the given section.
		if(parent == null) return this.createItem(nipItem,parent,this.tree.getItemCount());
		else return this.createItem(nipItem,parent,parent.getItemCount());
	}
	
	private TreeItem createItem(NipItem nipItem, TreeItem parent, int position)
	{
		// An empty comment is replaced in the item itself, so the row and the item show the same
		// label.
		if(nipItem.comment.equals("")) nipItem.comment = "New Item";
		
		TreeItem nipItemItem;
		
		if(parent == null)
		{
			nipItemItem = new TreeItem(this.tree,SWT.NONE,position);
		}
		else
		{
			nipItemItem = new TreeItem(parent,SWT.NONE,position);
		}
		
		nipItemItem.setText(nipItem.comment);
		
		// Disabled items show in grey italic and enabled ones in black with the base font, the
		// same scheme as setSelectedEnabled.
		nipItemItem.setFont((nipItem.enabled)?this.baseFont:this.italicFont);
		
		nipItemItem.setForeground((nipItem.enabled)?
			this.tree.getDisplay().getSystemColor(SWT.COLOR_BLACK):
			this.tree.getDisplay().getSystemColor(SWT.COLOR_GRAY));
		
		nipItemItem.setData(nipItem);
		
		return nipItemItem;
	}
	
	/**
	 * Each section header starts a new top-level row, and the items after it become its children
	 * until the next header; items before the first header land at the top level.
	 */
	public final void populate(ArrayList keywordList)
	{
		this.tree.removeAll();
		
		TreeItem parent = null;
		
		Iterator iter = keywordList.iterator();
		
		while(iter.hasNext())
		{
			NipItem nipItem = (NipItem)iter.next();
			
			if(nipItem.section)
			{
				parent = this.appendItem(nipItem,null);
			}
			else
			{
				this.appendItem(nipItem,parent);
			}
		}
		
		// Needs a non-empty list, since row 0 must exist.
		this.tree.setSelection(this.tree.getItem(0));
	}
	
	public final NipItem getSelectedData()
	{
		TreeItem nipItemItem;
		
		nipItemItem = this.tree.getSelection()[0];
		
		if(nipItemItem.getData() != null)
		{
			return ((NipItem)nipItemItem.getData());
		}
		else
		{
			return null;
		}
	}
	
	public final void removeSelected()
	{
		TreeItem nipItemItem;
		TreeItem parent;
		
		nipItemItem = this.tree.getSelection()[0];
		
		parent = nipItemItem.getParentItem();
		
		// A section header is removed only when another one comes before it: its items move to the
		// end of the previous section. The first header is kept and renamed "New Section Header"
		// instead, so the tree keeps a top-level header.
		if(parent == null)
		{
			int index = this.tree.indexOf(nipItemItem);
			
			if(index - 1 >= 0)
			{
				TreeItem nextItem = this.tree.getItem(index - 1);
				
				TreeItem[] child = nipItemItem.getItems();
				
				for(TreeItem next : child)
				{
					this.appendItem((NipItem)next.getData(),nextItem);
					next.dispose();
				}
				
				nipItemItem.dispose();
				nextItem.setExpanded(true);
			}
			else
			{
				nipItemItem.setText("New Section Header");
				NipItem nipItem = (NipItem)nipItemItem.getData();
				nipItem.comment = "New Section Header";
				nipItem.section = true;
			}
		}
		else
		{
			nipItemItem.dispose();
		}
	}
	
	public final void setSelectedText(String text)
	{
		this.tree.getSelection()[0].setText(text);
	}
	
	/**
	 * Shows the selected row as enabled, in black with the base font, or as disabled, in grey
	 * italic.
	 */
	public final void setSelectedEnabled(boolean enabled)
	{
		this.tree.getSelection()[0].setFont((enabled)?this.baseFont:this.italicFont);
		
		this.tree.getSelection()[0].setForeground((enabled)?
			this.tree.getDisplay().getSystemColor(SWT.COLOR_BLACK):
			this.tree.getDisplay().getSystemColor(SWT.COLOR_GRAY));
	}
	
	public final TreeItem[] getSelection() 
	{
		return this.tree.getSelection(); 
	}
	
	public final void setContextMenu(Menu menu)
	{ 
		this.tree.setMenu(menu); 
	}
}
