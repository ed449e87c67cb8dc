/*
 * Shows the About dialog on a display obtained from the workbench. Its open call blocks until the
 * window is closed, after which the command returns null.
 */
package Modulesystem.diagram.commands.Help;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class AboutHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		Display display = PlatformUI.createDisplay();
		InputDialogAbout AboutWindow = new InputDialogAbout( display, "About" );	
		AboutWindow.open();
		return null;
	}

}
