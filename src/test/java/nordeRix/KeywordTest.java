/*
 * Tests Keyword without driving any widgets. validateLine must return a specific message for each
 * kind of bad line and an empty string for a good one. parseLine must sort headers, disabled
 * lines, comments and the three # parts, and a parsed line's text must validate and parse back to
 * itself. Complex keyword phrases are checked with isValid, and keywords.ini must round-trip
 * through saveKeywords and loadKeywords.
 */
package nordeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

/** The rules of Keyword: line validation, parsing, writing back, and the complex keyword file. */
public class KeywordTest {

	@Test
	public void validateLineNamesEachError() {
		// Segments count the # parts from 0, and an empty part still counts. So quality is refused
		// in segment 1, the stats part, and fcr in segment 2, the quantity part. Four parts are
		// too many.
		String[][] cases = {
				{"[a]", "Line is too short to contain a valid entry"},
				{"[type]==ring#[fcr]>=1#[maxquantity]==1#[fcr]==1", "Too many phrases in the line"},
				{"[type]==ring#[a]", "Phrase 1 is too short to contain a valid entry"},
				{"([type]==ring", "Mismatched parens"},
				{"[type]==ring&&", "Trailing conjunction at end of phrase"},
				{"&&[type]==ring", "Leading conjunction at end of phrase"},
				{"[type]ring", "Invalid Equation"},
				{"[type]==ring&&[quality]", "Invalid Equation"},
				{"[type]===", "Invalid Comparitive"},
				{"[type]==ring==amulet", "Malformed equation"},
				{"[type]==ring!", "right side equation syntax error"},
				{"type==ring", "invalid left side equation entry"},
				{"[type]==ring&&[bogus]==1", "invalid keyword *bogus* in segment 0"},
				{"[type]==ring#[quality]==5", "invalid keyword *quality* in segment 1"},
				{"[type]==ring##[fcr]==1", "invalid keyword *fcr* in segment 2"},
		};
		for (String[] c : cases) assertEquals(c[0], c[1], Keyword.validateLine(c[0]));
	}

	@Test
	public void validateLineAcceptsEachPart() {
		// Accepted forms include spaces, parentheses mixing || and &&, a sum of stats keywords, an
		// empty stats part and a plain header line.
		assertEquals("", Keyword.validateLine("[type] == ring && ([quality] == unique || [quality] == set) // rings"));
		assertEquals("", Keyword.validateLine("[name] == berrune # [strength]+[dexterity] >= 10 && [sockets] == 4 // stats"));
		assertEquals("", Keyword.validateLine("[class] == elite # # [maxquantity] == 2"));
		assertEquals("", Keyword.validateLine("// a header"));
	}

	@Test
	public void parseLineTellsHeadersDisabledLinesAndComments() {
		// A // line with plain text is a header. A // line holding a condition is a disabled item
		// that keeps its text after the first //. The comment is the text after the item's own //,
		// or Disabled Item when there is none. An empty line and a bare // both give null.
		NipItem header = Keyword.parseLine("// Runes");
		assertTrue(header.section);
		assertEquals("Runes", header.comment);
		NipItem disabled = Keyword.parseLine("// [type] == ring // off");
		assertFalse(disabled.enabled);
		assertFalse(disabled.section);
		assertEquals("[type] == ring // off", disabled.disabledText);
		assertEquals("off", disabled.comment);
		assertEquals("Disabled Item", Keyword.parseLine("// [type] == ring").comment);
		assertEquals("good", Keyword.parseLine("[type] == ring // good").comment);
		assertNull(Keyword.parseLine("//"));
		assertNull(Keyword.parseLine(""));
	}

	@Test
	public void parseLineSplitsGroupsAndParts() {
		// The parenthesised group becomes the first child block of properties and holds the &&
		// that joins it to the next condition in its comment field. The empty stats part writes as
		// empty text, and written keywords and values are capitalised.
		NipItem item = Keyword.parseLine("([type]==ring||[type]==amulet)&&[quality]==unique # # [maxquantity] == 2");
		assertEquals(2, item.properties.children.size());
		NipBlock group = (NipBlock) item.properties.children.get(0);
		assertEquals("&&", group.comment);
		assertEquals("[Type] == Ring || [Type] == Amulet", group.toString());
		assertEquals("", item.stats.toString());
		assertEquals("[Maxquantity] == 2", item.quantities.toString());
	}

	@Test
	public void writtenLinesParseBackTheSame() {
		// The written text ends in CRLF and is trimmed before being validated and parsed again; it
		// must then write out identically. This covers a group in first or last position, a sum,
		// an empty stats part and a disabled line.
		String[] lines = {
				"// Runes",
				"([type]==ring||[type]==amulet)&&[quality]==unique # [fcr]>=10 // jewellery",
				"[quality]==unique&&([type]==ring||[type]==amulet) # [strength]+[dexterity]>5",
				"[name]==axe # # [maxquantity]==3 // axes",
				"// [name] == jahrune // later",
		};
		for (String line : lines) {
			String written = Keyword.parseLine(line).toString();
			assertTrue(written, written.endsWith("\r\n"));
			assertEquals("", Keyword.validateLine(written.trim()));
			assertEquals(written, Keyword.parseLine(written.trim()).toString());
		}
	}

	@Test
	public void complexKeywordPhrases() {
		// A phrase may mix keywords, numbers, parentheses and arithmetic operators. An unknown
		// keyword, an unclosed parenthesis or a bare word makes it invalid.
		assertTrue(phrase("[strength]+[dexterity]").isValid());
		assertTrue(phrase("([strength] + 2) * [vitality]").isValid());
		assertTrue(phrase("10").isValid());
		assertFalse(phrase("[foo]+1").isValid());
		assertFalse(phrase("([strength]+2").isValid());
		assertFalse(phrase("[strength]+x").isValid());
	}

	@Test
	public void keywordsFileSavesAndLoads() throws Exception {
		// Uses the real keywords.ini in the user directory, deleted first so loading starts from a
		// missing file. Loading a missing file creates it and returns nothing.
		File ini = new File(NipperMain.userDir, "keywords.ini");
		ini.delete();
		assertTrue(Keyword.loadKeywords(null).isEmpty());
		assertTrue(ini.exists());
		ArrayList keywords = new ArrayList();
		keywords.add(named("strdex", "[strength]+[dexterity]"));
		keywords.add(named("half", "[vitality]/2"));
		Keyword.saveKeywords(null, keywords);
		assertEquals("{strdex}\r\n[strength]+[dexterity]\r\n{half}\r\n[vitality]/2\r\n",
				SwtTestCase.read(ini));
		// A stray line before the first {name} and a keyword whose phrase is invalid are both
		// dropped on load, leaving the two saved keywords in file order.
		Files.write(ini.toPath(), ("[energy]\r\n" + SwtTestCase.read(ini)
				+ "{bad}\r\n[foo]\r\n").getBytes(StandardCharsets.UTF_8));
		ArrayList loaded = Keyword.loadKeywords(null);
		assertEquals(2, loaded.size());
		assertEquals("strdex", ((Keyword) loaded.get(0)).name);
		assertEquals("[vitality]/2", ((Keyword) loaded.get(1)).phrase);
	}

	private static Keyword phrase(String phrase) {
		return named("k", phrase);
	}

	private static Keyword named(String name, String phrase) {
		// set takes the name first, then the phrase.
		Keyword keyword = new Keyword();
		keyword.set(name, phrase);
		return keyword;
	}
}
