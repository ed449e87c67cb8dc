package Modulesystem.diagram.commands.ViewTrace;

import Modulesystem.diagram.commands.ResultInputDialog;

import fortress.env.ConsoleCommandExecListener;
import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Opens, in ModelSim, the full trace of a solution chosen from any configuration.
 */
public class ViewTraceOthersHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewTraceOthersHandler(){
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			
			Display display = PlatformUI.createDisplay();
			
			//Get all configurations (cfg files)
			Vector<String> configurationList = pref.getConfigurations();
			// One array per configuration, in configurationList order, including empty ones, so
			// configuration i keeps its own solution list in the dialog.
			Vector<Object[]> solValues = new Vector<Object[]>();
			for(int i=0;i<configurationList.size();i++){
				String vcdPath = FortressEnv.getUCFFilePath(configurationList.elementAt(i));
				// Only .vcd names found under each configuration's UCF path are offered, without
				// extension.
				Vector<String> list = FortressEnv.getFileListWithoutExtension (vcdPath, ".vcd");
				//Add solutions associated to the current configuration
				solValues.add(list.toArray());
			}		
			ResultInputDialog inputDiag = new ResultInputDialog(display, "View Full Trace (ModelSim)", configurationList.toArray(), solValues);
            boolean result = inputDiag.open();
            //Init output stream
        	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
            // A false result from the dialog ends the command without starting a flow.
            if(result){
            	String cfgFile = (String) inputDiag.getCfgSelectedValue();
            	String vcdFile = (String) inputDiag.getSolSelectedValue();
            	// The flow is built for the chosen configuration, not the active one. Its listener
            	// is attached before viewTrace so the output reaches the console.
            	FortressFlow flow = FortressFlow.createFortressFlow(cfgFile, console, false);
        		flow.setCommandExecListener(new ConsoleCommandExecListener(console));
            	try{
            		flow.viewTrace(vcdFile);
            	}catch(Exception ex) {
    				// The exception is rethrown with only its message. The outer catch prints its
    				// stack trace, reports it on the console and raises an ExecutionException.
    				throw new Exception(ex.getMessage());
    			}                
            }	
		}catch(Exception ex) {
			ex.printStackTrace();
			FortressConsole.getMessageConsoleStream().println("View Full Trace (ModelSim) could not be started: " + ex.getMessage());
			throw new ExecutionException(ex.getMessage(), ex);
		}
        return null;

	}
	
	/*
	 * Description : Return true if a configuration is active, a project is opened and a ModelSim path is set
	 * Call :  AbstractHandler> ViewTraceOthersHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		
			// All three must hold. An exception while reading the preferences also disables the
			// command.
			if(!pref.hasActiveConfiguration() || !FortressEnv.hasOpenedProject() || pref.getModelsimPath().isEmpty())
				return false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
