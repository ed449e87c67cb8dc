/*
 * Eclipse command handler that asks the user to pick one of the configured configurations and
 * simulates only that one. The dialog lists every configuration from the reloaded preferences, and
 * the active configuration is handed to it when it opens. Enablement uses the same conditions as
 * the other simulate handlers.
 */
package Modulesystem.diagram.commands.Simulate;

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

public class SimulateOthersHandler extends AbstractHandler{


	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {

			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();

			Display display = PlatformUI.createDisplay();
			Vector<String> v=pref.getConfigurations();

			InputDialog inputDiag = new InputDialog(display, "Simulation", "Select a configuration", v.toArray());
			// The dialog result is cast to String. A null result means nothing was chosen, so no
			// simulation runs.
			String configFile = (String) inputDiag.open(pref.getActiveConfiguration());
			if (configFile!=null)
				FortressFlow.runFortressConfiguration(configFile, FortressFlow.FlowStep.SIMULATE,false);
		}
		catch(Exception ex){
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
			if (pref.hasActiveConfiguration()&& FortressEnv.hasOpenedProject()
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
