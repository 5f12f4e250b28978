package nordeRix;

import java.util.LinkedHashMap;

/**
 * The item flags offered for the field Flag, mapped to their flag bits.
 */
@SuppressWarnings("unchecked")
public final class FlagValues {

	/**
	 * A LinkedHashMap keeps insertion order, so the flags list as put.
	 */
	public static final LinkedHashMap values = new LinkedHashMap();

	static {
		values.put("identified", "16"); values.put("ethereal", "4194304"); values.put("runeword", "67108864");
	}
}
