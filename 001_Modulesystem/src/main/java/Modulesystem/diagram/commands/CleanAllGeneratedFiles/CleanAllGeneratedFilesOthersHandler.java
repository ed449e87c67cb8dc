package Modulesystem.diagram.commands.CleanAllGeneratedFiles;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * commands for cleaning the generated files of other configurations
 */
public class CleanAllGeneratedFilesOthersHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		return null;
	}

	/**
	 * Enabled whenever a project is open. An error while loading the preferences disables the
	 * command.
	 */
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
