package nordeRix;

import java.util.LinkedHashMap;

/**
 * The item qualities offered for the field Quality, mapped to their quality codes.
 */
@SuppressWarnings("unchecked")
public final class QualityValues {

	public static final LinkedHashMap values = new LinkedHashMap();

	static {
		// Put in rising code order, which the LinkedHashMap keeps when the qualities are listed.
		values.put("lowquality", "1"); values.put("normal", "2"); values.put("superior", "3"); values.put("magic", "4");
		values.put("set", "5"); values.put("rare", "6"); values.put("unique", "7"); values.put("crafted", "8");
	}
}
