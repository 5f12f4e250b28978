package nordeRix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.widgets.Shell;

/**
 * Keyword definitions plus the load, save, parse and validation routines for keyword and rule
 * files.
 */
public class Keyword {
	String name = "";
	String phrase = "";
	
	// Load list of keywords with error reporting
	public static ArrayList loadKeywords(Shell parent) {
		String entry;
		
		// Create a keyword list to replace the old one
		ArrayList keywords = new ArrayList();
		
		// Check if the keywords file exists
		File keywordFile = new File(
				NipperMain.userDir + "/keywords.ini");
		if (keywordFile.exists()) {
		
			try (FileInputStream fstream = new FileInputStream(
					NipperMain.userDir + "/keywords.ini")) {
				
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(fstream));
				
				Keyword k = null;
				
				while ((entry = reader.readLine()) != null) {
					if (entry.length() > 0) {
						if (entry.startsWith("{")) {
							
							// Create a new keyword with its title
							k = new Keyword();
							
							k.name = entry.substring(1, entry.length() - 1);
						} else {
							// Phrase lines without a preceding title line are ignored.
							if (k != null) {
								k.phrase = entry;
								
								if (k.isValid())
									keywords.add(k);
								
								// Reset so a second phrase line cannot overwrite this keyword.
								k = null;
							}
						}
					}
				}
				
				// Close the stream
				fstream.close();
				
				return keywords;
			} catch (Exception e) {
				// Show the error
				(new ErrorDialog(parent, 0)).showError(e.getMessage());
			}
		} else {
			try {
				keywordFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return keywords;
	}
	
	/**
	 * The first writer truncates the file; each keyword is then appended by reopening it. With an
	 * empty list the file is left empty.
	 */
	public static void saveKeywords(Shell parent, ArrayList keywords) {
		String fileName = NipperMain.userDir + "/keywords.ini";
		
		try (BufferedWriter out = new BufferedWriter(new FileWriter(new File(
				fileName), 
				false))) {
			
			// Close the file
			out.close();
		} catch (Exception e) {
			// Show the error
			(new ErrorDialog(parent, 0)).showError(e.getMessage());
		}
		
		Iterator j = keywords.iterator();
		
		while (j.hasNext()) {
			Keyword k = (Keyword) j.next();
			
			try (BufferedWriter out = new BufferedWriter(new FileWriter(new File(
					fileName), 
					true))) {
				
				// Print the line
				out.write("{" + k.name + "}\r\n");
				out.write(k.phrase + "\r\n");
				
				// Close the file
				out.close();
			} catch (Exception e) {
				// Show the error
				(new ErrorDialog(parent, 0)).showError(e.getMessage());
			}
		}
	}

	/**
	 * Concatenates each item's toString() exactly as returned, with no separator, and overwrites
	 * the file.
	 */
	public static void writeToFile(Shell parent, String fileName, ArrayList entries) {
		// Iterate over the list of entries
		Iterator i = entries.iterator();
		
		StringBuilder text = new StringBuilder();
		
		while (i.hasNext()) {
			NipItem currentItem = (NipItem) i.next();
			
			text.append(currentItem.toString());

		}
		
		try (BufferedWriter out = new BufferedWriter(new FileWriter(new File(
				fileName), 
				false))) {
			
			out.write(text.toString());
			
			// Close the file
			out.close();
		} catch (Exception e) {
			// Show the error; the null path of a new file fails with no message, so the
			// exception itself is shown
			(new ErrorDialog(parent, 0)).showError(e.toString());
		}
	}
	
	
	/**
	 * Lines that fail validation are collected and reported together once the whole file is read;
	 * valid lines are still returned.
	 */
	public static ArrayList readKeywordFile(String keywordFileName, Shell parent) {
		String line;
		ArrayList entries = new ArrayList();

		try (FileInputStream fstream = new FileInputStream(keywordFileName)) {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					fstream));

			// Create a new parse results instance
			NipParseResult parseResults = new NipParseResult();
			
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					 // Validate the current line
					String lineErrors;
					
					// An empty string from validateLine means the line passed.
					if ((lineErrors = Keyword.validateLine(line)).isEmpty()) {
						NipItem currentItem;
						
						if (line.length() > 0 && (currentItem = parseLine(line)) != null) {
							entries.add(currentItem);
						}
					} else {
						parseResults.failed = true;
						parseResults.lineTexts.add(line);
						parseResults.errorMessages.add(lineErrors);
					}
				}
			}
			
			// Close the stream
			fstream.close();
			
			// Check if validation failed
			if (parseResults.failed) {
				// Show the errors
				(new ErrorDialog2(parent, 0)).showErrors(parseResults);
			}
			
			return entries;
		} catch (Exception e) {
			// Show the error
			(new ErrorDialog(parent, 0)).showError(e.getMessage());
		}
		
		return entries;
	}

	public void set(String name, String phrase) {
		this.name = name;
		this.phrase = phrase;
	}

	// Check if the keyword is valid
	public Boolean isValid() {
		// A phrase is valid when its parentheses balance and it is a chain of numbers and
		// "[keyword]" terms joined by + - * /.
		String q, p = "";
		
		p = this.phrase;

		// Remove all whitespace from the line
		q = p.replaceAll("\\s|;|\\t|\\v|\\f|\\r|\\n", "");

		// Make everything lowercase
		q = q.toLowerCase();
		
		int start = 0;
		int end = 0;
		
		// While there are parenthesis
		while (q.contains("(") && q.contains(")")) {
		
			// Find the first open paren
			start = q.indexOf("(");
		
			// Remove it
			p = q.substring(0, start) + q.substring(start + 1, q.length());
				
			// Find the matching close paren; one only before it is left unmatched
			end = p.indexOf(")", start);
			if (end < 0) break;
		
			// Remove that as well
			p = p.substring(0, end) + p.substring(end + 1, p.length());
			
			q = p;
		}

		// Check to make sure that there are no paren outside of matched sets
		if (q.contains("(") || q.contains(")")) return false;

		// Split the string into terms and operators
		String[] elements = q.split("[\\+\\-\\*\\/]+");
		
		// Go through each element and make sure that they are valid
		for (String s : elements) {
			String num = "^[\\d\\.]+$";
			String key = "^\\[[a-z0-9]+\\]$";
			
			String keyword = null;
			

			// If its a number or a valid keyword format
			if (s.matches(num) || s.matches(key)) {

				// Check if it's a keyword that's present in the keyword array
				if (s.matches(key)) {
					// If it's not in the Keywords array
					keyword = s.substring(1, s.length() - 1);
					
					// Location 1 also accepts numbers and entries from StatKeywords.
					if (!isValidKeyword(keyword, 1)) {
						return false;
					}
				}
			} else {
				// There are unmatched elements
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Rule line format: properties#stats#quantities, with an optional trailing "//" comment.
	 * Returns null for an empty line or a bare "//".
	 */
	public static NipItem parseLine (String lineText) {
		
		NipItem currentItem = new NipItem();
		
		if (lineText.isEmpty()) return null;
		
		// Split the line into properties and stats
		int commentPos;
		
		String phrases = "";
		
		if ((commentPos = lineText.indexOf("//")) != -1) {
			// Save the comment
			
			String comment = lineText.substring(commentPos + 2).trim();
			
			currentItem.comment = comment;
			
			if (commentPos == 0) {
				// Check if it's actually an empty line
				if (comment.length() == 0) {
					return null;
				}
				
				// Check if it's a statement or a comment
				if (comment.matches("^[\\s\\(]*\\[.*")) {
					
					// Save it to the disabledText instead
					currentItem.disabledText = comment;
					
					// Disable the item
					currentItem.enabled = false;

					// Override the comment with something clever by searching for the actual comment
					if ((commentPos = comment.indexOf("//")) != -1) {
						currentItem.comment = comment.substring(commentPos + 2).trim();
					} else {
						currentItem.comment = "Disabled Item";
					}
				} else {
					// It's a section header
					currentItem.section = true;
				}
				// Return the item
				return currentItem;
			}
			
			// Only the text before the comment is parsed.
			phrases = lineText.substring(0, commentPos);
		} else {
			phrases = lineText;
		}
		
		// Remove whitespace characters and delimeters and make it lowercase
		phrases = phrases.replaceAll("\\s|;|\\t|\\v|\\f|\\r|\\n", "");
		phrases = phrases.toLowerCase();
		
		String[] parts;
		
		// Split the rule into properties and subparts
		parts = phrases.split("#");
		
		// If there is a valid Properties Block 
		if (parts.length > 0) {
			// Save the properties block
			currentItem.properties = parseExpression(parts[0], null);
		}
		
		// If there is a valid Stats Block
		if (parts.length > 1) {
			currentItem.stats = parseExpression(parts[1], null);
		}
		
		// If there is a valid Quantities Block
		if (parts.length > 2) {
			currentItem.quantities = parseExpression(parts[2], null);
		}
		
		return currentItem;
	}
	

	
	/**
	 * Splits text into nested blocks: each top-level "(...)" becomes a child block, and any plain
	 * text becomes clauses.
	 */
	private static NipBlock parseExpression(String lineText, String conjunction) {
		NipBlock parsedBlock = new NipBlock();
		
		parsedBlock.comment = conjunction;
				
		// Loop through the phrases of the line 
		while (!lineText.isEmpty()) {
			// If the string starts with an opening bracket
			if (lineText.startsWith("(")) {
				// Convert the line into an array of chars
				char[] testArray = lineText.toCharArray();
				
				
				// Find the matching close bracket for the line
				int closePos, bracketLevel = 0;
				
				closePos = 0;
				
				// For each char in the test array
				for (char c : testArray) {
					// If it's an open bracket
					if (c == '(') {
						bracketLevel++;
					}
					
					// If it's a close bracket
					if (c == ')') {
						bracketLevel--;
					}
					
					// If the bracket level is back to zero, the bracket has been found
					if (bracketLevel == 0) {
						break;
					}
					
					closePos++;
				}

				String childConjunction = null;
				
				// The two characters after ")" are taken as the conjunction, "&&" or "||".
				if (lineText.length() > closePos + 3) {
					// Grab the delimeter
					childConjunction = lineText.substring(closePos + 1, closePos + 3);
				}
				
				// Add the Block. Run a recursive search on it
				parsedBlock.children.add(parseExpression(lineText.substring(1, closePos), childConjunction));
				
				
				if (lineText.length() > closePos + 3) {
					// Remove the block from the line text
					lineText = lineText.substring(closePos + 3);
				} else {
					lineText = "";
				}
			} else if (lineText.contains("(")) {
				
				String firstPart = lineText.substring(0, lineText.indexOf('('));
				
				String endPart = lineText.substring(lineText.indexOf('('));
				
				
				parsedBlock = parseClauses(firstPart, parsedBlock);
				
				
				lineText = endPart;
			} else {
				parsedBlock = parseClauses(lineText, parsedBlock);
				
				lineText = "";
			}
		}

		
		
		return parsedBlock;
	}
	
	/**
	 * Adds one clause per "&&" or "||" separated part to currentBlock. The lookahead split keeps
	 * each delimiter at the start of the next piece.
	 */
	private static NipBlock parseClauses(String blockText, NipBlock currentBlock) {
		String delimReg = "\\|\\||\\&\\&";
		
		String delimZeroLength = "(?=" + delimReg + ")";
		
		String[] clauses = blockText.split(delimReg);
		String[] delimitedClauses = blockText.split(delimZeroLength);
		
		String subject = "";
		String operator = "";
		String value = "";
		
		String currentConjunction = null;
		
		// Go through all of the delimeters
		for (int k = 0; k < clauses.length; k++) {
			// The text before the bare clause in delimitedClauses[k] is the delimiter that came
			// before it.
			currentConjunction = delimitedClauses[k].substring(0, delimitedClauses[k].indexOf(clauses[k]));
			
			// Don't find a conjunction on the first run
			if (k != 0) {
				// Add that value to the last delimeter
				Clause newClause = new Clause(subject, operator, value, currentConjunction);
				
				currentBlock.children.add(newClause);
			}
			
			// Find all of the comparitors
			delimReg = "\\=\\=|\\!\\=|\\<\\=|\\>\\=|\\>|\\<";
			
			delimZeroLength = "(?=" + delimReg + ")";
			
			String[] sides = clauses[k].split(delimReg);
			String[] delimitedSides = clauses[k].split(delimZeroLength);
			
			// Find all of the comparitors
			for (int h = 0; h < sides.length; h++) {
				// Find the operator
				operator = delimitedSides[h].substring(0, delimitedSides[h].indexOf(sides[h]));
				
				// If it's an even term
				if (h % 2 == 0) {
					subject = sides[h];
				} else {
					// If it's an odd term
					value = sides[h];
				}
			}
		}
		
		// If there was a delimeter attached to the last item
		if (delimitedClauses.length > clauses.length) {
			// A delimiter at the very end is left as its own piece, making delimitedClauses one
			// longer than clauses.
			currentConjunction = delimitedClauses[delimitedClauses.length - 1];
			
			Clause newClause = new Clause(subject, operator, value, currentConjunction);
			
			currentBlock.children.add(newClause);
		} else {
			Clause newClause = new Clause(subject, operator, value);
			
			currentBlock.children.add(newClause);
		}
		
		return currentBlock;
	}
	
	
	/**
	 * Returns "" when the line is acceptable, otherwise the first error found. Comment-only lines
	 * pass.
	 */
	public static String validateLine(String lineText) {
		String p = "", q = "";

		// Check first if there is a comment on the line, or the comment has been removed
		int commentPos = 0;
		
		q = lineText;

		// Remove all whitespace from the line
		q = q.replaceAll("\\s|;|\\t|\\v|\\f|\\r|\\n", "");

		// Make everything lowercase
		q = q.toLowerCase();

		// Check if there is a comment
		if ((commentPos = q.indexOf("//")) != -1) {
			
			// If it's at position zero
			if (commentPos == 0) {
				// Set the line to an empty string
				q = "";
			} else {
				// Take off the comment and just check the statement
				q = q.substring(0, commentPos);
			}
		}

		// Check if the line text is too short for a valid entry
		// (Gotta be at least 5 characters)
		if ((q.length() < 5) && q.length() > 0) {
			return "Line is too short to contain a valid entry";
		} else {
			
			// Split the rule into parts
			String[] parts = q.split("#");
			
			// If there are too many phrases in the line (shouldn't be more than 3)
			if (parts.length > 3) {
				return "Too many phrases in the line";
			}
			
			// Go through the elements of the items array
			for (int i = 0; i < parts.length; i++) {

				// If the segment is empty, go to the next
				if (!(parts[i].length() > 0)) {
					continue;
				}

				// If the string is too short, it isn't valid
				if ((parts[i].length() < 5)) {
					return "Phrase " + i + " is too short to contain a valid entry";
				}
				
				
				// Remove matched pairs of parens
				if (parts[i].contains("(") && parts[i].contains(")")) {
					// While there are parens
					while (parts[i].contains("(") && parts[i].contains(")")) {

						// Find the next opening paren
						int start = parts[i].indexOf("(");

						// Remove it
						parts[i] = parts[i].substring(0, start) + parts[i].substring(start + 1, parts[i].length());

						// Find the matching close paren; one only before it is left unmatched
						int end = parts[i].indexOf(")", start);
						if (end < 0) break;

						// Remove that as well
						parts[i] = parts[i].substring(0, end) + parts[i].substring(end + 1, parts[i].length());
					}
				}

				// If there are still mismatched parens
				if (parts[i].contains("(") || parts[i].contains(")")) {
					return "Mismatched parens";
				} else {
					
					// Check if there are any trailing, lonely symbols
					if (parts[i].matches(".*(\\&\\&|\\|\\|)$")) {
						return "Trailing conjunction at end of phrase";
					} else if (parts[i].matches("^(\\&\\&|\\|\\|).*")) {
						return "Leading conjunction at end of phrase";
					} else {
						// Split the phrase on its conjunctions
						String conjunction = "\\&\\&|\\|\\|";

						String[] conjunctions = parts[i].split(conjunction);
						
						// If there are conjunctions in the phrase
						if (conjunctions.length > 1) {
							// For each conjunction, see if it is a valid comparison
							int equationCount = 0;
							for (String equationString : conjunctions) {
								equationCount++;
								
								// See if it is a valid comparison
								String comparison = "\\=\\=|!=|<=|>=|<|>";

								// Check if it has comparison symbols
								String[] equationSegments = equationString.split(comparison);

								
								if (equationSegments.length < 2) {
									return "Invalid Equation";
								}
								
								if (!equationSegments[0].isEmpty() && equationSegments[0].length() > 0) {
									p = equationSegments[0];
								} else {
									return "Invalid Equation";
								}
								
								// Both sides of the comparison must be present
								if (!equationSegments[1].isEmpty() && equationSegments[1].length() > 0) {
									q = equationSegments[1];
								} else {
									return "Invalid Equation";
								}
								
								// Catches extra comparison characters left over after the split,
								// as in "a===5".
								if (p.matches("[=<>]+") || q.matches("[=<>]+")) {
									return "Invalid Comparitive";
								}

								// More than one comparison in the equation
								if (equationSegments.length > 2) {
									// return error
									return "Malformed equation";
								} else {
									// Check the right side of the equation
									if (q.matches("^[\\w\\.\\-\\']+([\\+,\\-,\\*,\\/][\\w|\\.\\-\\']+)*$") || 
											q.matches("^\"(.)*\"$")) {

									} else {
										return "right side equation syntax error";
									}

									// Filter the left side segment by keywords and numbers, and operators (no identifiers or strings)
									String[] termArray = p.split("[\\+\\-\\*\\/\\%]+");

									// For each term
									for (String eTerm : termArray) {

										String num = "^[\\d\\.]+$";
										String key = "^\\[[a-z0-9]+\\]$";
										

										// If it's a number or a valid keyword format
										if (eTerm.matches(num) || eTerm.matches(key)) {

											// Check if it's a keyword that's present in the keyword array

											if (eTerm.matches(key)) {
												// If it's not in the Keywords array
												String testKey = eTerm.substring(1, eTerm.length() - 1);
												
												if (!Keyword.isValidKeyword(testKey, i)) {
													return "invalid keyword *" + testKey + "* in segment " + i;
												}
											}
										} else {
											return "invalid left side equation entry";
										}
									}
								}
							}
							
							// Every conjunction must have held an equation
							if (equationCount < conjunctions.length) {
								return "Invalid Conjunction";
							}
						} else {
							// If there is a single equation in the segment
							String equationString = parts[i];
		
							// Check it for validity
							String comparison = "\\=\\=|!=|<=|>=|<|>";

							// Check if it has comparison symbols
							String[] equationSegments = equationString.split(comparison);

							
							if (equationSegments.length < 2) {
								return "Invalid Equation";
							}
							
							if (!equationSegments[0].isEmpty() && equationSegments[0].length() > 0) {
								p = equationSegments[0];
							} else {
								return "Invalid Equation";
							}
							
							// Both sides of the comparison must be present
							if (!equationSegments[1].isEmpty() && equationSegments[1].length() > 0) {
								q = equationSegments[1];
							} else {
								return "Invalid Equation";
							}
							
							if (p.matches("[=<>]+") || q.matches("[=<>]+")) {
								return "Invalid Comparitive";
							}

							// More than one comparison in the equation
							if (equationSegments.length > 2) {
								// return error
								return "Malformed equation";
							} else {
								// Check the right side of the equation
								if (q.matches("^[\\w\\.\\-\\']+([\\+,\\-,\\*,\\/][\\w|\\.\\-\\']+)*$") || 
										q.matches("^\"(.)*\"$")) {

								} else {
									return "right side equation syntax error";
								}

								// Filter the left side segment by keywords and numbers, and operators (no identifiers or strings)
								String[] termArray = p.split("[\\+\\-\\*\\/\\%]+");

								// For each term
								for (String eTerm : termArray) {

									String num = "^[\\d\\.]+$";
									String key = "^\\[[a-z0-9]+\\]$";
									
									// If it's a number or a valid keyword format
									if (eTerm.matches(num) || eTerm.matches(key)) {

										// Check if it's a keyword that's present in the keyword array

										if (eTerm.matches(key)) {
											// If it's not in the Keywords array
											String testKey = eTerm.substring(1, eTerm.length() - 1);
											
											if (!Keyword.isValidKeyword(testKey, i)) {
												return "invalid keyword *" + testKey + "* in segment " + i;
											}
										}
									} else {
										return "invalid left side equation entry";
									}
								}
							}
						}
					}
				}
			}
		}
		
		return "";
	}

	/**
	 * location must be 0, 1 or 2, otherwise the lookup throws ArrayIndexOutOfBoundsException.
	 */
	public static Boolean isValidKeyword(String key, int location) {
		String[][] keywordList = {
				{"name", "quality", "flag", "type", "level", "prefix", "suffix", "class"},
				{"description"},
				{"maxquantity"},
		};


		Boolean inList = false;
		Boolean isNumber = false;
		Boolean inKeywords = false;

		for (String s : keywordList[location]) {
			if (key.equals(s)) {
				inList = true;
				break;
			}
		}
		
		// Check if it's in the description table
		if (location == 1) {
			if (key.matches("^\\d+$")) {
				isNumber = true;
			}
			
			if (key.matches("^\\[\\d+,\\d+$\\]")) {
				isNumber = true;
			}
			
			// Check if it's in the keywords table
			if (StatKeywords.keywords.get(key) != null) {
				inKeywords = true;
			}
			
			if (inKeywords || isNumber) {
				inList = true;
			}
		}

		return inList;
	}	
}
