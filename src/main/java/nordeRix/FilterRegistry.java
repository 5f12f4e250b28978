/*
 * Holds one shared OperatorMap, created once at class initialization.
 */
package nordeRix;

import java.util.LinkedHashMap;

public final class FilterRegistry{
	public static final LinkedHashMap registry;

	static{
		registry = new OperatorMap();
	}
}
