/*
 * Compiles the active configuration with the COMPILE_MW step and true as the last flag. execute
 * reloads the preferences and hands the active configuration to FortressFlow. isEnabled reloads
 * them and requires an open project, an active configuration, and the SystemC library, SystemC and
 * Xerces paths, plus the MsBuild path on Windows.
 */
package Modulesystem.diagram.commands.Compile;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * commands for compiling the current configuration with the middleware
 */
public class CompileMwCurrentConfigHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			String configuration = pref.getActiveConfiguration();
			FortressFlow.runFortressConfiguration(configuration, FortressFlow.FlowStep.COMPILE_MW, true);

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
			if(pref.hasActiveConfiguration() && FortressEnv.hasOpenedProject() &&
					(!FortressEnv.isWindowsOS() || !pref.getMsBuildPath().isEmpty()) && !pref.getSystemCLibPath().isEmpty() && 
					!pref.getSystemCPath().isEmpty() && !pref.getXercesPath().isEmpty())
				return true;
			else 
				return false;
		} catch (Exception e) {
			// Any failure while loading or reading the preferences leaves the command disabled.
			e.printStackTrace();
			return false;
		}
	}

}
