/*
 * Opens a simplified-trace PDF for a solution chosen from any configuration. For each
 * configuration in the preferences it collects the .vcd names under that configuration's UCF file
 * path and lets a ResultInputDialog choose a configuration and solution pair. On a true result it
 * prints the PDF path for that pair to the console and launches it with the system's associated
 * program. A false launch becomes an exception. All failures are printed and shown in an error
 * dialog, and the command returns null.
 */
package Modulesystem.diagram.commands.ViewTrace;

import Modulesystem.diagram.commands.ResultInputDialog;

import fortress.env.DoubleOutputStream;
import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class ViewSimplifiedTraceOthersHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewSimplifiedTraceOthersHandler(){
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
			Vector<Object[]> solValues = new Vector<Object[]>();
			for(int i=0;i<configurationList.size();i++){
				// Each configuration adds one array at its own index, which is empty when it has
				// no .vcd files.
				String vcdPath = FortressEnv.getUCFFilePath(configurationList.elementAt(i));
				Vector<String> list = FortressEnv.getFileListWithoutExtension (vcdPath, ".vcd");
				//Add solutions associated to the current configuration
				solValues.add(list.toArray());
			}		
			ResultInputDialog inputDiag = new ResultInputDialog(display, "View Simplified Trace", configurationList.toArray(), solValues);
            boolean result = inputDiag.open();

            // A false dialog result means nothing is printed or launched.
            if(result){
            	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
            	DoubleOutputStream doubleStream = new DoubleOutputStream(console, null);
				PrintStream out = new PrintStream(doubleStream);
            	String cfgFile = (String) inputDiag.getCfgSelectedValue();
            	String vcdFile = (String) inputDiag.getSolSelectedValue();
            	// getPDFSimplifiedTrace is called with the same two arguments for the message, the
            	// launch and the error text, so all three name the same path.
            	out.println("Open PDF File : "+FortressEnv.getPDFSimplifiedTrace(cfgFile, vcdFile));
  			    if(!Program.launch(FortressEnv.getPDFSimplifiedTrace(cfgFile, vcdFile)))
  			    	throw new Exception("Cannot open PDF File : "+FortressEnv.getPDFSimplifiedTrace(cfgFile, vcdFile));
            }	
		}catch(Exception ex) {
			// Failures are printed and shown to the user, and the command still returns null.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error : "+ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
        return null;
	}
	
	/*
	 * Description : Return true if a configuration is active, a project is opened and a ModelSim path is set
	 * Call :  AbstractHandler> ViewSimplifiedTraceOthersHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		
			// The command stays disabled until a ModelSim path is set, as well as an active
			// configuration and an opened project.
			if(!pref.hasActiveConfiguration() || !FortressEnv.hasOpenedProject() || pref.getModelsimPath().isEmpty())
				return false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
