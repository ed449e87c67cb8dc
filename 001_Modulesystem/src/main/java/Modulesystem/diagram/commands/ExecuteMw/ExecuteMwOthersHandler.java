/*
 * Runs the middleware-execution step for any configuration the user picks, not only the active
 * one. execute shows a first dialog that lists every configuration, with the active one passed to
 * open. It then lists the RZset solutions of the chosen configuration and stops with an
 * information message when there are none. Otherwise a second dialog asks for an RZset before
 * FortressFlow runs the EXECUTE_MW step with a true flag. Cancelling either dialog ends the
 * command without running the flow.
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

public class ExecuteMwOthersHandler extends AbstractHandler {


	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Display display = PlatformUI.createDisplay();
			Vector<String> configurations = pref.getConfigurations();
			
			InputDialog inputDiag = new InputDialog( display, "Simulation", "Select a configuration", configurations.toArray() );	
			// The dialog returns an Object, which is cast back to the configuration name.
			String configFile = (String) inputDiag.open( pref.getActiveConfiguration() );
			// A null dialog result skips the flow. The RZset is picked among that configuration's
			// solutions, as for the current configuration.
			if ( configFile != null ) {
				Vector<String> rzSetFiles = FortressEnv.getRZsetFileSolution( configFile );
				if ( rzSetFiles.size() == 0 ) {
					JOptionPane.showMessageDialog( null, "No RZset found ! Please, simulate this configuration after executing the middleware.", null, JOptionPane.INFORMATION_MESSAGE );
					return null;
				}
				// The same Display serves the second dialog; only the inputDiag reference is
				// replaced.
				inputDiag = new InputDialog( display, "Middleware Execution", "Select a RZset", rzSetFiles.toArray() );
				String arg = (String) inputDiag.open();
				if ( arg != null )
					FortressFlow.runFortressConfiguration( configFile, FortressFlow.FlowStep.EXECUTE_MW, true, arg );
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
			// Failures are printed and rethrown as an ExecutionException with the original
			// message.
			throw new ExecutionException( ex.getMessage() );
		}
		return null;
	}


	@Override
    public boolean isEnabled() {
		
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// An active configuration is required here even though execute lets the user choose
			// any configuration. An opened project is also needed, and on Windows a non-empty
			// MSBuild path.
			if ( pref.hasActiveConfiguration() && FortressEnv.hasOpenedProject() && (!FortressEnv.isWindowsOS() || !pref.getMsBuildPath().isEmpty()) ) {
				return( true ); 
			}
			return( false );
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
			return false;
		}
	}
}
