/*
 * Holds one parsed comparison (subject, operator, value) plus the conjunction that follows it, and
 * renders it back as display text.
 */
package nordeRix;

public final class Clause {
	String subject = "";
	String operator = "";
	String value = "";
	
	String conjunction = null;
	
	public Clause (String subject, String operator, String value, String conjunction) {
		this.subject = subject;
		this.operator = operator;
		this.value = value;
		
		this.conjunction = conjunction;
	}
	
	public Clause (String subject, String operator, String value) {
		this.subject = subject;
		this.operator = operator;
		this.value = value;
	}
	
	@Override
	public final String toString() {
		char[] subj = this.subject.toCharArray();
		// For a bracketed subject such as "[name]", index 1 is its first letter, giving "[Name]";
		// a subject shorter than two characters throws.
		subj[1] = Character.toUpperCase(subj[1]);

		
		String val = this.value;
		
		// Numbers like "-3" or "2.5" stay as typed, while other values get a capital first letter,
		// so "unique" becomes "Unique".
		if (!this.value.matches("[-+]?\\d+(\\.\\d+)?")) { 
			char[] value = this.value.toCharArray();
			value[0] = Character.toUpperCase(value[0]);
			val = String.valueOf(value);
		}
		
		String result = String.valueOf(subj) + " " + this.operator + " " + val;
		
		if (this.conjunction != null) {
			result += " " + this.conjunction + " ";
		}
		
		return result;
	}
}
