package Modulesystem.diagram.commands;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the New Project dialog; open() blocks until its shell is disposed.
 */
public class NewProjectHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		new InputDialogNewProject(PlatformUI.getWorkbench().getDisplay(), "New Project").open();
		return null;
	}

}
