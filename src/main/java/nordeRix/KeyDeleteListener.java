/*
 * Lets the Delete key in the tree remove the selected entry through NipEditor.removeItem, the same
 * as the Delete menu item. Every other key is ignored.
 */
package nordeRix;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

final class KeyDeleteListener implements KeyListener {
	
	private NipEditor editor;
	
	KeyDeleteListener(NipEditor editor) {
		
		this.editor = editor;
	}

	public final void keyPressed(KeyEvent event) {
		
		switch(event.keyCode) {
		
		case SWT.DEL:
			
			editor.removeItem();
			return;
				
		default:
			
			return;
		}
	}
		
	public final void keyReleased(KeyEvent event) {}
}
