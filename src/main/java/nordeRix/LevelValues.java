package nordeRix;

import java.util.LinkedHashMap;

/**
 * The item levels 1 to 99 offered for the field Level.
 */
@SuppressWarnings("unchecked")
public final class LevelValues {

	public static final LinkedHashMap values = new LinkedHashMap();

	static {
		// Key and value are the same decimal text, from 1 to 99.
		for (int level = 1; level < 100; level++) values.put("" + level, "" + level);
	}
}
