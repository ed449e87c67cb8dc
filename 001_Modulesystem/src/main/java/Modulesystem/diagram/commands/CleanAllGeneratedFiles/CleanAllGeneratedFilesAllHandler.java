/*
 * Removes generated files for every configuration named in the preferences, without asking the
 * user. execute reloads the preferences and hands the whole list to FortressFlow in one call.
 * isEnabled reloads them too and needs only an open project.
 */
package Modulesystem.diagram.commands.CleanAllGeneratedFiles;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * commands for cleaning the generated files of all configurations
 */
public class CleanAllGeneratedFilesAllHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			Vector<String> configurationList = pref.getConfigurations();

			FortressFlow.cleanAllGeneratedFilesConfiguration(configurationList);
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
			// No active configuration or tool paths are required here, but a preferences file that
			// fails to load still disables the command.
			return FortressEnv.hasOpenedProject(); 
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
