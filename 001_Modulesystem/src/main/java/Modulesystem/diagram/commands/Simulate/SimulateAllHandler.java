/*
 * Eclipse command handler that runs the simulate step over every configuration listed in the
 * preferences, passing the active configuration alongside the full list. Both execute and
 * isEnabled reload the preferences file before reading it, so each call sees the file's current
 * contents. isEnabled turns any loading failure into a disabled command.
 */
package Modulesystem.diagram.commands.Simulate;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class SimulateAllHandler extends AbstractHandler{
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Vector<String> configurationList=pref.getConfigurations();
			String currentConfiguration=pref.getActiveConfiguration();
			// The active configuration is passed separately from the full list, and the same
			// SIMULATE step and false flag are used as in the single-configuration handlers.
			FortressFlow.runFortressConfigurations(currentConfiguration,configurationList, FortressFlow.FlowStep.SIMULATE,false);
		}
		catch(Exception ex){
			ex.printStackTrace();
			// Any failure is printed and rethrown as an ExecutionException that carries only the
			// message, so the original exception is not attached as its cause.
			throw new ExecutionException(ex.getMessage());
		}
		return null;
	}
	@Override
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// Enabled only with an active configuration, an open project and a non-empty MsBuild
			// path on Windows. A failure while loading disables it.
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
