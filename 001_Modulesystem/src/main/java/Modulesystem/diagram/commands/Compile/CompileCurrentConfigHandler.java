/*
 * Compiles only the active configuration with the COMPILE step. execute reloads the preferences
 * and hands the active configuration to FortressFlow. isEnabled reloads them and checks for an
 * open project, an active configuration and the required tool paths.
 */
package Modulesystem.diagram.commands.Compile;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * commands for compiling the current configuration
 */
public class CompileCurrentConfigHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			String configuration = pref.getActiveConfiguration();
			FortressFlow.runFortressConfiguration(configuration, FortressFlow.FlowStep.COMPILE, false);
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
			// The MsBuild path is read only on Windows. On another system an empty MsBuild path
			// still enables the command, as long as the SystemC library, SystemC and Xerces paths
			// are set. A null path makes isEmpty throw, which the catch turns into false.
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
