package nordeRix;

/**
 * One Nip line with property, stat and quantity parts, or a section header or a disabled line.
 */
public final class NipItem {
	
	/**A set of Property filters associated with this NipItem.*/
	NipBlock properties;
	/**A set of Stat filters associated with this NipItem.*/
	NipBlock stats;
	/**A set of Max Quantity filters associated with this NipItem.*/
	NipBlock quantities;
	
	/**A comment for this NipItem.*/
	String comment;
	/**The nip line kept as a comment while this NipItem is disabled.*/
	String disabledText;
	/**Indicates if this NipItem is a section header.*/
	Boolean section;
	/**True indicates this NipItem is enabled.*/
	Boolean enabled;
	
	public NipItem() {

		properties = new NipBlock();
		stats = new NipBlock();
		quantities = new NipBlock();
		comment = "";
		disabledText = "";
		section = false;
		enabled = true;
	}
	
	/**Returns a single nip filter line which corresponds to this Nip Item.*/
	public final String toString() {
		
		String output = "";
			
		// A disabled item prints only its saved text after "// ", so comment and filter blocks are
		// ignored.
		if(enabled) {
			
			String props = "";
			String stat = "";
			String quantity = "";
			
			if(this.properties != null) props = this.properties.toString();
			if(this.stats != null) stat = this.stats.toString();
			if(this.quantities != null) quantity = this.quantities.toString();
			output = props;
			
			if(!section && enabled) {
				
				// An empty stat part still gets its "#" when there is a quantity part, keeping
				// quantities in the third column, e.g. "p # # q".
				if(!stat.equals("") || !quantity.equals("")) {
					
					output += " # " + stat;
				}
				
				if(!quantity.equals("")) {
					
					output += " # " + quantity;
				}
			}
			
			if(!this.comment.equals("")){
				
				if(!output.equals("")) { output = output + " "; }
				output += "// " + this.comment;
			}
		}
		else {
			
			output += "// " + this.disabledText;
		}
		
		// Every line ends in CRLF, including disabled and section lines.
		output += "\r\n";
		return output;
	}
	
	/**Returns a copy of this NipItem.*/
	public final NipItem copy() {
		
		NipItem theClone = new NipItem();
		// Blocks are copied, but children are shared; see NipBlock.copy.
		theClone.properties = this.properties.copy();
		theClone.stats = this.stats.copy();
		theClone.quantities = this.quantities.copy();
		theClone.comment = this.comment;
		theClone.section = this.section;
		theClone.enabled = this.enabled;
		theClone.disabledText = this.disabledText;
		return theClone;
	}
	
	public final Object clone() {
		
        return copy();
    }
}
