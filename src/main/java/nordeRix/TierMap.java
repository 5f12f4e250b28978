package nordeRix;

import java.util.LinkedHashMap;

/**Maps the names of item tiers to their tier values.*/
@SuppressWarnings("unchecked")
final class TierMap extends LinkedHashMap {
	
	/**
	 * Insertion order is kept, so iteration gives normal, exceptional, elite; values are strings.
	 */
	TierMap() {
		
		this.put("normal", "0");
		this.put("exceptional", "1");
		this.put("elite", "2");
	}
}
