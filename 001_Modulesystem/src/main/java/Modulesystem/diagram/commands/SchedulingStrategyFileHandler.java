/*
 * Eclipse command that copies the template scheduling strategy file to the user's scheduling
 * strategy file and then opens that file in the configured text editor. It is enabled only when a
 * project is open and a text editor path is set.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class SchedulingStrategyFileHandler extends AbstractHandler {

	public SchedulingStrategyFileHandler() {
	}

	public  Object execute(ExecutionEvent event) throws ExecutionException
	{
		String template_filename = FortressEnv.getTemplateUserSchedulingStrategyFile();
		String filename = FortressEnv.getUserSchedulingStrategyFile();
		// The copy runs before the editor opens, so the editor shows the user file at the path
		// given by getUserSchedulingStrategyFile.
		FortressEnv.FileCopy(new File(template_filename), new File(filename), false);
		try {
			FortressEnv.openTextEditor(filename);
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}		
		return null;
	}

	@Override
	public boolean isEnabled() {

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try
		{
			pref.loadFile();
			// Preferences are reloaded on each check. A null preferences object or a null editor
			// path throws, and the catch then disables the command.
			if (FortressEnv.hasOpenedProject() && !pref.getTextEditorPath().isEmpty())
				return true;
			else
				return false;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

}
