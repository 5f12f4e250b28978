/*
 * Maps lower-case item type names to numeric codes held as strings. A LinkedHashMap is used, so
 * iteration follows insertion order.
 */
package nordeRix;

import java.util.LinkedHashMap;

/**
 * The map is a raw type, so get returns Object and a String cast is needed to use a code.
 */
final class ItemCodeMap extends LinkedHashMap {
	/**
	 * The constructor fills the map. Each put stores one name with its code, and the codes run
	 * from 2 to 102 in order.
	 */
	ItemCodeMap() {
		put("shield","2"); put("armor","3"); put("gold","4"); put("bowquiver","5");
		put("crossbowquiver","6"); put("playerbodypart","7"); put("herb","8"); put("potion","9");
		put("ring","10"); put("elixir","11"); put("amulet","12"); put("charm","13");
		// "notused" is put three times, with 14, 17 and 23. Each put replaces the previous value
		// but keeps the key's first position, so the key ends up at "23" in the slot after
		// "charm". The map holds 99 entries from 101 puts.
		put("notused","14"); put("boots","15"); put("gloves","16"); put("notused","17");
		put("book","18"); put("belt","19"); put("gem","20"); put("torch","21");
		put("scroll","22"); put("notused","23"); put("scepter","24"); put("wand","25");
		put("staff","26"); put("bow","27"); put("axe","28"); put("club","29");
		put("sword","30"); put("hammer","31"); put("knife","32"); put("spear","33");
		put("polearm","34"); put("crossbow","35"); put("mace","36"); put("helm","37");
		put("missilepotion","38"); put("quest","39"); put("bodypart","40"); put("key","41");
		put("throwingknife","42"); put("throwingaxe","43"); put("javelin","44"); put("weapon","45");
		put("meleeweapon","46"); put("missileweapon","47"); put("thrownweapon","48"); put("comboweapon","49");
		put("anyarmor","50"); put("anyshield","51"); put("miscellaneous","52"); put("socketfiller","53");
		put("secondhand","54"); put("stavesandrods","55"); put("missile","56"); put("blunt","57");
		put("jewel","58"); put("classspecific","59"); put("amazonitem","60"); put("barbarianitem","61");
		put("necromanceritem","62"); put("paladinitem","63"); put("sorceressitem","64"); put("assassinitem","65");
		put("druiditem","66"); put("handtohand","67"); put("orb","68"); put("voodooheads","69");
		put("auricshields","70"); put("primalhelm","71"); put("pelt","72"); put("cloak","73");
		put("rune","74"); put("circlet","75"); put("healingpotion","76"); put("manapotion","77");
		put("rejuvpotion","78"); put("staminapotion","79"); put("antidotepotion","80"); put("thawingpotion","81");
		put("smallcharm","82"); put("mediumcharm","83"); put("largecharm","84"); put("amazonbow","85");
		put("amazonspear","86"); put("amazonjavelin","87"); put("assassinclaw","88"); put("magicbowquiv","89");
		put("magicxbowquiv","90"); put("chippedgem","91"); put("flawedgem","92"); put("standardgem","93");
		put("flawlessgem","94"); put("perfectgem","95"); put("amethyst","96"); put("diamond","97");
		put("emerald","98"); put("ruby","99"); put("sapphire","100"); put("topaz","101");
		put("skull","102");
	}
}
