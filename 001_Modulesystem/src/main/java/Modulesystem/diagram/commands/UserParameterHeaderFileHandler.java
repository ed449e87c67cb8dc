/*
 * Calls FileCopy from the user parameters header template to the user header file, then opens that
 * file in the configured text editor; the body file handler follows the same pattern.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class UserParameterHeaderFileHandler extends AbstractHandler
{
	public Object execute(ExecutionEvent event) throws ExecutionException 
	{
		String template_filename 	= FortressEnv.getTemplateUserParametersHeaderFile();
		String filename 			= FortressEnv.getUserUserParametersHeaderFile();
				
		FortressEnv.FileCopy( new File(template_filename), new File(filename), false);
		
		try 
		{
			FortressEnv.openTextEditor(filename);
		} 
		catch (Exception ioe) 
		{
			ioe.printStackTrace();
		}
		return null;
	}
	
	@Override
	public boolean isEnabled()
	{
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try 
		{
			pref.loadFile();
			// Both checks run after reloading preferences; a null editor path throws inside the
			// try and also yields false.
			if (FortressEnv.hasOpenedProject() && !pref.getTextEditorPath().isEmpty() )
				return true;
			return false;
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			return false;
		}
	}
}
