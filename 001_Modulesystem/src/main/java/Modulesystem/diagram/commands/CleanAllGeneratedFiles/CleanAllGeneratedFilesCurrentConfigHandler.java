/*
 * Removes generated files for the active configuration only, writing progress to the console
 * stream. execute reloads the preferences, reads the active configuration and passes it with the
 * stream to FortressFlow. isEnabled reloads the preferences and needs only an open project.
 */
package Modulesystem.diagram.commands.CleanAllGeneratedFiles;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * commands for cleaning the generated files of the current configuration
 */
public class CleanAllGeneratedFilesCurrentConfigHandler extends AbstractHandler {

	/**
	 * the constructor
	 */
	public CleanAllGeneratedFilesCurrentConfigHandler() {;
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();

			MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
			// isEnabled does not test hasActiveConfiguration, so this runs with whatever
			// getActiveConfiguration returns, even when none is set.
			String currentConfiguration = pref.getActiveConfiguration();
			FortressFlow.cleanAllGeneratedFilesConfiguration(console, currentConfiguration);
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
			return FortressEnv.hasOpenedProject();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
