/*
 * Runs the generation step that precedes simulation over every configuration listed in the
 * preferences. execute reloads the preferences and passes the active configuration together with
 * the full list to FortressFlow, with GENE_BEFORE_SIM and a false flag; no dialog is shown.
 * isEnabled offers the command only when a project is open and an active configuration exists.
 */
package Modulesystem.diagram.commands.Generate;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class GenerateAllHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			
			Vector<String> configurationList = pref.getConfigurations();
			String currentConfiguration = pref.getActiveConfiguration();
			
			FortressFlow.runFortressConfigurations( currentConfiguration, configurationList, FortressFlow.FlowStep.GENE_BEFORE_SIM, false );
			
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
			// An exception while reloading or checking disables the command.
			ex.printStackTrace();
			return( false );
		}
	}
}
