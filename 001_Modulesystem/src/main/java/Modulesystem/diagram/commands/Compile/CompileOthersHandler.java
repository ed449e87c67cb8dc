/*
 * Compiles one configuration picked from a dialog with the COMPILE step and false as the last
 * flag. execute reloads the preferences so the dialog lists the current configurations and starts
 * on the active one. isEnabled reloads them as well and requires an open project, an active
 * configuration, and non-empty SystemC library, SystemC and Xerces paths, plus MsBuild on Windows.
 */
package Modulesystem.diagram.commands.Compile;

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

/**
 * commands for compiling a selected configuration
 */
public class CompileOthersHandler extends AbstractHandler {

	/**
	 * the constructor
	 */
	public CompileOthersHandler() {;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Compiles a configuration chosen by the user with the COMPILE step, without the
		// middleware. The active configuration is not changed.
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();

			Display display = PlatformUI.createDisplay();

			Vector<String> configurations = pref.getConfigurations();
			InputDialog inputDiag = new InputDialog(display, "Compilation",
					"Select a configuration",configurations.toArray());
			// The selection comes back as an Object and is cast to String, matching the String
			// entries taken from getConfigurations.
			String configFile = (String) inputDiag.open(pref.getActiveConfiguration());

			// A null result skips the compile, and execute still returns null.
			if(configFile != null)
				FortressFlow.runFortressConfiguration(configFile, FortressFlow.FlowStep.COMPILE, false);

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
			// Load errors and null paths end here, so the command is disabled rather than failing.
			e.printStackTrace();
			return false;
		}
	}

}
