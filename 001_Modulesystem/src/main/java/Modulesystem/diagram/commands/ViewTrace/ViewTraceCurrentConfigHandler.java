/*
 * Opens the full ModelSim trace of one solution of the active configuration. After listing the
 * .vcd names and letting the user choose one, it creates a FortressFlow for that configuration
 * with a ConsoleCommandExecListener on the console stream. It then calls viewTrace with the chosen
 * name. An empty list stops the command with an information message. Any failure is shown in an
 * error dialog, and the command returns null. isEnabled requires an active configuration, an
 * opened project and a non-empty ModelSim path.
 */
package Modulesystem.diagram.commands.ViewTrace;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.ConsoleCommandExecListener;
import fortress.env.DoubleOutputStream;
import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class ViewTraceCurrentConfigHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewTraceCurrentConfigHandler(){
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			//Init variable
			String configuration = pref.getActiveConfiguration();
			String vcdPath = FortressEnv.getCSVFilePath(configuration);//vcd files are listed from the CSV path
			Display display = PlatformUI.createDisplay();
			Vector<String> v = FortressEnv.getFileListWithoutExtension (vcdPath, ".vcd");
			// With no .vcd files, the user is asked to simulate first and no dialog opens.
			if(v.size()==0){
				 JOptionPane.showMessageDialog(null, "No solution found ! Please, simulate this configuration.", null, JOptionPane.INFORMATION_MESSAGE);
				 return null;
			}			
			InputDialog inputDiag = new InputDialog(display, "View Full Trace (ModelSim)", "Select a Solution", v.toArray());
			String vcdFile = (String) inputDiag.open();
			
			// A null selection ends the command without creating a flow.
			if(vcdFile!=null){
				MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
				DoubleOutputStream doubleStream = new DoubleOutputStream(console, null);
				PrintStream out = new PrintStream(doubleStream);
				// The listener is attached before viewTrace, so it is already in place for that
				// call.
				FortressFlow flow = FortressFlow.createFortressFlow(configuration, console, false);
				flow.setCommandExecListener(new ConsoleCommandExecListener(console));
				try{
					// No log file is given to the stream, so this notice is written to the console
					// only.
					out.println("Open Modelsim ...");
					flow.viewTrace(vcdFile);
				}catch(Exception ex) {
					// The exception is rethrown with only its message into the outer catch, which
					// reports it to the user.
					throw new Exception(ex.getMessage());
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			// The message combines a fixed prefix with the text of the original exception, which
			// the inner catch has passed on.
			JOptionPane.showMessageDialog(null, "Unable to open the trace: " + ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/*
	 * Description : Return true if a configuration is active, a project is opened and a ModelSim path is set
	 * Call :  AbstractHandler> ViewTraceCurrentConfigHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// Any missing condition, or an exception while reading the preferences, returns false.
			if(!pref.hasActiveConfiguration() || !FortressEnv.hasOpenedProject() || pref.getModelsimPath().isEmpty())
				return false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
