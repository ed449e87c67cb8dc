/*
 * Opens the tutorial help file named by FortressEnv with the system's associated program. A
 * failure is only printed, and the command still returns null.
 */
package Modulesystem.diagram.commands.Help;

import fortress.env.FortressEnv;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.program.Program;

public class TutorialHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			Program.launch( FortressEnv.getTutorialHelpFile() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		return null;
	}
}
