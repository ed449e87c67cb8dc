/*
 * Eclipse command that reloads the preferences and runs the flow for the active configuration at
 * the RUN_CODE_BLOCK step. It is enabled only when an active configuration and an open project
 * both exist.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class RunDebugCurrentConfigHandler extends AbstractHandler {

	public RunDebugCurrentConfigHandler() {
	}

	public  Object execute(ExecutionEvent event) throws ExecutionException
	{
		try
		{
			FortressPreferences pref = FortressEnv.getFortressPreferences();	
			pref.loadFile();
			String configuration= pref.getActiveConfiguration();
			FortressFlow.runFortressConfiguration(configuration,FortressFlow.FlowStep.RUN_CODE_BLOCK, false);
		}
		catch (Exception ex)
		{	
			ex.printStackTrace();
			// Any failure is printed and then rethrown as an ExecutionException carrying the
			// original message.
			throw new ExecutionException(ex.getMessage());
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
		// Preferences are reloaded on each check. Any exception, such as a null preferences
		// object, leaves the command disabled.
		if (pref.hasActiveConfiguration() && FortressEnv.hasOpenedProject())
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
