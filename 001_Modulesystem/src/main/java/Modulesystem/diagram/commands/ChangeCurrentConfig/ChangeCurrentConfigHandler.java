/*
 * Lets the user pick one of the configurations listed in the preferences and make it the active
 * one. execute reloads the preferences, shows a selection dialog preset to the current active
 * configuration, then stores and saves the choice, loads that configuration's log into the console
 * and queues a window-title update on the UI thread. isEnabled reloads the preferences and allows
 * the command only when a project is open and an active configuration exists.
 */
package Modulesystem.diagram.commands.ChangeCurrentConfig;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.jdom.JDOMException;

/**
 * commands for changing current config
 */
public class ChangeCurrentConfigHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();

			Display display = PlatformUI.createDisplay();

			Vector<String> configurations = pref.getConfigurations();
			InputDialog inputDiag = new InputDialog(display, "Change current config",
					"Select a config",configurations.toArray());
			String configFile = (String) inputDiag.open(pref.getActiveConfiguration());
			// A null dialog result leaves the active configuration, the saved file and the console
			// untouched.
			if(configFile != null){
				pref.setActiveConfiguration(configFile);
				pref.saveFile();
				FortressConsole.loadLogFile(configFile);
				// update the window title with the new active configuration
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							// The title is built from the project path minus its last character,
							// so "/work/proj/" becomes "/work/proj", and from the configuration
							// just saved into pref.
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setText(FortressEnv.getTitle(FortressEnv.getProjectPath().substring(0, FortressEnv.getProjectPath().length()-1),pref.getActiveConfiguration()));
						}
						catch (JDOMException e) {
							// A failure while building the title is only printed, because the new
							// configuration has already been saved by this point.
							e.printStackTrace();
						}
					};
				});	
			}
		}catch (Exception ex){
			// Failures are passed on to the caller as an ExecutionException.
			throw new ExecutionException("ERROR : " + ex.getMessage(), ex);
        }	
		return null;
	}
	
	@Override
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		
		try {
			pref.loadFile();
			if(FortressEnv.hasOpenedProject() && pref.hasActiveConfiguration())
				return true;
			else 
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}  
	
	

}
