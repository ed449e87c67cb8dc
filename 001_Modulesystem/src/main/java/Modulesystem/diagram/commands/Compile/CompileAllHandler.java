/*
 * Compiles every configuration in the preferences with the COMPILE step. execute reloads the
 * preferences and passes the active configuration, the full list and the step to FortressFlow in a
 * single call. isEnabled reloads the preferences and enables the command only when a project is
 * open, a configuration is active and the tool paths it checks are set.
 */
package Modulesystem.diagram.commands.Compile;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * commands for compiling all configurations
 */
public class CompileAllHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Vector<String> configurationList = pref.getConfigurations();
			String currentConfiguration = pref.getActiveConfiguration();
			// The active configuration travels with the list, and false is the last argument here
			// where the middleware variants pass true.
			FortressFlow.runFortressConfigurations(currentConfiguration, configurationList, FortressFlow.FlowStep.COMPILE, false);
		}catch (Exception ex){
			ex.printStackTrace();
			throw new ExecutionException(ex.getMessage());
		}
		return null;
	}

	@Override
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();

		try {
			pref.loadFile();
			// Enabled only with an active configuration, an open project, and non-empty MsBuild (on
			// Windows), SystemC library, SystemC and Xerces paths. Any load error disables it.
			if(pref.hasActiveConfiguration() && FortressEnv.hasOpenedProject() &&
					(!FortressEnv.isWindowsOS() || !pref.getMsBuildPath().isEmpty()) && !pref.getSystemCLibPath().isEmpty() && 
					!pref.getSystemCPath().isEmpty() && !pref.getXercesPath().isEmpty())
				return true;
			else 
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
