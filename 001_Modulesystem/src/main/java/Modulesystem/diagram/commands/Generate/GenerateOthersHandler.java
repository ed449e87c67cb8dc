/*
 * Runs the pre-simulation generation step for a configuration the user picks. execute reloads the
 * preferences and shows a dialog that lists every configuration, with the active one passed to
 * open. It then runs FortressFlow with GENE_BEFORE_SIM and a false flag for the returned name. A
 * null result, such as Cancel, runs nothing. isEnabled offers the command when a project is open
 * and an active configuration exists.
 */
package Modulesystem.diagram.commands.Generate;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class GenerateOthersHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Display display = PlatformUI.createDisplay();
			Vector<String> configurations = pref.getConfigurations();
			// The configurations reach the dialog as an Object array, so the result is cast back
			// to String.
			InputDialog inputDiag = new InputDialog( display, "Generation", "Select a configuration", configurations.toArray() );	
			String configFile = (String) inputDiag.open( pref.getActiveConfiguration() );
			
			if ( configFile != null ) {
				FortressFlow.runFortressConfiguration( configFile, FortressFlow.FlowStep.GENE_BEFORE_SIM, false );
			}
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
			// Any failure is printed and rethrown as an ExecutionException.
			throw new ExecutionException( ex.getMessage() );
		}
		return null;
	}

	
	@Override
    public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			if ( FortressEnv.hasOpenedProject() && pref.hasActiveConfiguration() ) {
				return( true ); 
			}
			return( false );
			
		} catch ( Exception ex ) {
			// An exception during the check disables the command.
			ex.printStackTrace();
			return( false );
		}
	}
}
