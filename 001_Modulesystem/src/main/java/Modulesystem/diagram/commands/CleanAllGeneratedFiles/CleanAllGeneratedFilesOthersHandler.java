/*
 * Removes generated files for one configuration the user picks, which need not be the active one.
 * execute reloads the preferences and lists every configuration in a dialog preset to the active
 * one. It then cleans the chosen entry through FortressFlow with console output. isEnabled reloads
 * the preferences and needs only an open project.
 */
package Modulesystem.diagram.commands.CleanAllGeneratedFiles;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * commands for cleaning the generated files of other configurations
 */
public class CleanAllGeneratedFilesOthersHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			InputDialog inputDiag = new InputDialog(PlatformUI.createDisplay(), "Clean All Generated Files", "Select a configuration", pref.getConfigurations().toArray());
			// A null dialog result cleans nothing.
			String configFile = (String) inputDiag.open(pref.getActiveConfiguration());
			// The choice is used only for this clean, and the active configuration stays as it
			// was.
			if (configFile != null)
				FortressFlow.cleanAllGeneratedFilesConfiguration(FortressConsole.getMessageConsoleStream(), configFile);
		} catch (Exception ex) {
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
			// Any exception while loading the preferences disables the command.
			return FortressEnv.hasOpenedProject(); 
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
