/*
 * Runs the middleware-execution step of the flow for the active configuration, using an RZset the
 * user picks. execute reloads the preferences and lists the RZset solutions of the active
 * configuration. With none it shows an information message and stops; otherwise it asks for one
 * RZset in a dialog and calls FortressFlow with the EXECUTE_MW step, a true flag and the chosen
 * file. isEnabled reloads the same preferences to decide whether the command is offered.
 */
package Modulesystem.diagram.commands.ExecuteMw;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ExecuteMwCurrentConfigHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Display display = PlatformUI.createDisplay();
			String configuration = pref.getActiveConfiguration();
			
			Vector<String> rzSetFiles = FortressEnv.getRZsetFileSolution( configuration );
			// With an empty solution list no dialog is shown and the flow is never started.
			if ( rzSetFiles.size() == 0 ) {
				JOptionPane.showMessageDialog( null, "No RZset found ! Please, simulate this configuration after executing the middleware.", null, JOptionPane.INFORMATION_MESSAGE );
				return null;
			}
			InputDialog inputDiag = new InputDialog( display, "Middleware Execution", "Select a RZset", rzSetFiles.toArray() );	
			String rzSetFile = (String) inputDiag.open();
			
			// A null dialog result (Cancel) skips the flow.
			if ( rzSetFile != null )
				FortressFlow.runFortressConfiguration( configuration, FortressFlow.FlowStep.EXECUTE_MW, true, rzSetFile );

		} catch ( Exception ex ) {
			ex.printStackTrace();
			// Any failure, from loading preferences to the flow itself, is printed and then
			// rethrown as an ExecutionException that carries only the original message.
			throw new ExecutionException( ex.getMessage() );
		}
		return null;
	}


	@Override
    public boolean isEnabled() {
		
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// The command is enabled only with an active configuration and an opened project. On
			// Windows a non-empty MSBuild path is also required, while other systems skip that
			// check.
			if ( pref.hasActiveConfiguration() && FortressEnv.hasOpenedProject() && (!FortressEnv.isWindowsOS() || !pref.getMsBuildPath().isEmpty()) ) {
				return( true ); 
			}
			return( false );
			
		} catch ( Exception ex ) {
			// Any exception during the check disables the command instead of reaching the caller.
			ex.printStackTrace();
			return false;
		}
	}
}
