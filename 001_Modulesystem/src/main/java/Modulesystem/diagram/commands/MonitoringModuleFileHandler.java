/*
 * Opens the user monitoring module file in the configured text editor. The file is first seeded
 * from a template when missing. The command is enabled only when a project is open and a text
 * editor path is set in the reloaded preferences. Editor launch errors are printed, not shown to
 * the user.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class MonitoringModuleFileHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		        
		String template_filename = FortressEnv.getTemplateUserMonitoringModuleFile();
		String filename = FortressEnv.getUserMonitoringModuleFile();

		// Copies the template to the user monitoring module file, unless that file exists, before
		// opening it in the editor.
		FortressEnv.FileCopy(new File(template_filename), new File(filename), false);

		try {
			FortressEnv.openTextEditor(filename);
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		return null;
	
	}
	
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		
		try {
			pref.loadFile();
			// Both conditions are needed: an open project, and a non-empty editor path in the
			// preferences.
			if(FortressEnv.hasOpenedProject() && !pref.getTextEditorPath().isEmpty())			
				return true;
			else
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}		
		
	}
}
