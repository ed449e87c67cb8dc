package Modulesystem.diagram.commands;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the Open Project dialog; open() blocks until its shell is disposed.
 */
public class OpenProjectHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		new InputDialogOpenProject(PlatformUI.getWorkbench().getDisplay(), "Open Project").open();
		return null;
	}

}
