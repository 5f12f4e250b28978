/*
 * Holds the one shared field-to-code map that the filter panel code reads.
 */
package nordeRix;

import java.util.LinkedHashMap;

public final class FilterCodes
{
	public static final LinkedHashMap fieldCodes = new FilterCodeMap();
}
