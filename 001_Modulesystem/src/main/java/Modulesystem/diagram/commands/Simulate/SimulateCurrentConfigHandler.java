/*
 * Eclipse command handler that runs the simulate step for the active configuration alone. It
 * reloads the preferences file on each execute and each isEnabled check. Enablement uses the same
 * three conditions as the simulate-all handler, and a loading failure disables the command.
 */
package Modulesystem.diagram.commands.Simulate;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class SimulateCurrentConfigHandler extends AbstractHandler{

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			String configuration=pref.getActiveConfiguration();
			FortressFlow.runFortressConfiguration(configuration, FortressFlow.FlowStep.SIMULATE,false);
		}
		catch(Exception ex){
			ex.printStackTrace();
			// Failures reach the command framework as an ExecutionException holding only the
			// message.
			throw new ExecutionException(ex.getMessage());
		}
		return null;
	}
	@Override
	public boolean isEnabled(){
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// On Windows the MsBuild path must also be non-empty, while other systems skip that
			// check.
			if (pref.hasActiveConfiguration()
					&& FortressEnv.hasOpenedProject()
					&& (!FortressEnv.isWindowsOS() || !pref.getMsBuildPath().isEmpty()))
				return true;
			else
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}


}
