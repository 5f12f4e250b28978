package nordeRix;

import java.util.ArrayList;

/**
 * Tree node of a Nip line; each child is either a Clause or a nested NipBlock, and any other type
 * fails the cast in the methods below.
 */
public final class NipBlock {

	ArrayList children;
	String comment;
	
	public NipBlock() {
		
		children = new ArrayList();
		comment = null;
	}
	
	/**Returns lines of Nip properties, stats, and/or quantity filters that result from this NipBlock and its descedants. */
	public final ArrayList formatLines() {
		
		ArrayList allLines = new ArrayList();

		for(int i = 0; i < children.size(); i++) {
			
			if(children.get(i) instanceof Clause) {
				
				Clause theClause = (Clause)children.get(i);
				StringBuilder newline = new StringBuilder("");
				newline.append(theClause.subject); 
				newline.append(theClause.operator); 
				newline.append(theClause.value);
				allLines.add(newline.toString());
			}
			else {
				
				NipBlock theBlock = (NipBlock)children.get(i);
				ArrayList childLines = theBlock.formatLines();

				// A nested block of two or more lines is wrapped in parentheses, e.g. lines a, b,
				// c become "  ( a", "    b", "    c )".
				if(childLines.size() > 1) {
					
					allLines.add("  ( " + childLines.get(0));

					for(int j = 1; j < childLines.size()-1; j++) {
						
						allLines.add("    " + childLines.get(j));
						continue;
					}
					
					allLines.add("    " + childLines.get(childLines.size()-1) + " )");
				}
				// A single-line nested block is added without parentheses, and an empty one adds
				// nothing.
				if(childLines.size() == 1) {
					
					allLines.add(childLines.get(0));
				}
			}
		}
		return allLines;
	}
	
	/**Collects a list of conjunction comments from this NipBlock as well as its descendants.*/
	public final ArrayList collectComments() {
		
		ArrayList collection = new ArrayList();
		
		for(int i = 0; i < children.size(); i++) {
			
			if(children.get(i) instanceof Clause) {
				
				Clause theChild = (Clause)children.get(i);
				// A Clause adds its conjunction, not a comment field, and a null conjunction is
				// skipped.
				if(theChild.conjunction != null) { collection.add(theChild.conjunction); }
				continue;
			}
			
			// A nested block's own comment is added after all comments of its descendants.
			collection.addAll(((NipBlock)children.get(i)).collectComments());

			if(((NipBlock)children.get(i)).comment != null) {

				collection.add(((NipBlock)children.get(i)).comment);
			}
			continue;
		}
		
		return collection;
	}
	
	/**Returns this NipBlock as a classic Nip line, with no extra whitespace or tabs.*/
	public final String toString() {
		
		StringBuilder nipStringBuilder = new StringBuilder("");
		
		for(int i = 0; i < children.size(); i++) {
			
			if(children.get(i) instanceof Clause) {
				nipStringBuilder.append(children.get(i).toString());
				continue;
			}
			else {
				// Every nested block is parenthesised here, even one with a single child, unlike
				// formatLines.
				nipStringBuilder.append("(" + children.get(i).toString() + ")");

				if(((NipBlock)children.get(i)).comment != null) {
					
					nipStringBuilder.append(((NipBlock)children.get(i)).comment + " ");
				}
			}
		}
		
		return nipStringBuilder.toString();
	}
	
	/**Returns a copy of this NipBlock with its own list of children.*/
	public final NipBlock copy() {
		
		NipBlock theClone = new NipBlock();
        // Only the list is cloned; the new block shares the same child Clause and NipBlock
        // objects, so editing a child affects both copies.
        theClone.children = (ArrayList)children.clone();
        theClone.comment = this.comment;
        return theClone;
	}
	
	public final Object clone() {
		
        return copy();
    }
}
