/*
 * Collects parse failures as parallel lists whose entries share indexes, which is how ErrorDialog2
 * pairs each line with its message.
 */
package nordeRix;

import java.util.ArrayList;

public final class NipParseResult {

	Boolean failed;
	ArrayList lineTexts;
	ArrayList errorMessages;
	
	public NipParseResult() {
		
		this.failed = false;
		this.lineTexts = new ArrayList();
		this.errorMessages = new ArrayList();
	}
}
