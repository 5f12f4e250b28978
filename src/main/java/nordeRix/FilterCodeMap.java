/*
 * Maps each filter field name to its numeric code as a string, kept in insertion order.
 */
package nordeRix;

import java.util.LinkedHashMap;

final class FilterCodeMap extends LinkedHashMap
{
	FilterCodeMap()
	{
		this.put("Type","0");
		this.put("Name","1");
		this.put("Class","2");
		this.put("Quality","3");
		this.put("Flag","4");
		this.put("Level","5");
	}
}
