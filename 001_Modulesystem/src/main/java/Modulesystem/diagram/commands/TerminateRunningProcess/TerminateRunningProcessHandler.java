package Modulesystem.diagram.commands.TerminateRunningProcess;

import fortress.env.FortressFlow;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Handler to provide event when the terminate all current running process does
 * from GUI
 *
 */

public class TerminateRunningProcessHandler extends AbstractHandler {

	/**
	 * Stops every running flow at once. isEnabled is not overridden, so this command stays
	 * enabled.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		FortressFlow.terminateAllFortressFlow();
		return null;
	}

}
