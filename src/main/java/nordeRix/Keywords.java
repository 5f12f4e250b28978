package nordeRix;

import java.util.LinkedHashMap;

/**
 * Holder for one shared keyword table, kept in insertion order.
 */
public final class Keywords {

	//Initialize our keyword table
	public static final LinkedHashMap keywords = new TierMap();

}
