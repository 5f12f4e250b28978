package nordeRix;

import java.util.LinkedHashMap;

/**
 * The item types offered for the field Type, the same table as ItemCodeMap.
 */
public final class TypeValues {

	/**
	 * One ItemCodeMap instance, built once when this class loads.
	 */
	public static final LinkedHashMap values = new ItemCodeMap();

}
