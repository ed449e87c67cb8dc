/*
 * Runs the pre-simulation generation step for the active configuration alone, with no dialog.
 * execute reloads the preferences, reads the active configuration and calls FortressFlow with
 * GENE_BEFORE_SIM and a false flag. isEnabled requires an opened project and an active
 * configuration.
 */
package Modulesystem.diagram.commands.Generate;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class GenerateCurrentConfigHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			
			String configuration = pref.getActiveConfiguration();
			// This is the three-argument runFortressConfiguration, without the RZset file that the
			// middleware handlers pass.
			FortressFlow.runFortressConfiguration( configuration, FortressFlow.FlowStep.GENE_BEFORE_SIM, false );
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
			// Exceptions are printed and then rethrown with their message.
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
			// A failure while reloading or checking disables the command.
			ex.printStackTrace();
			return( false );
		}
		
	}
}
