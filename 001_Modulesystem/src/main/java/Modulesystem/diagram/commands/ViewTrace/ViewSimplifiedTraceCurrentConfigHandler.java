/*
 * Opens the PDF of a simplified trace for one solution of the active configuration. It lists .vcd
 * names, offers them in an InputDialog and prints the PDF path that
 * FortressEnv.getPDFSimplifiedTrace gives for the chosen name. It then asks SWT's Program.launch
 * to open that path with the system's associated application. Any failure ends in an error message
 * box, and the command returns null. isEnabled also requires a non-empty ModelSim path in the
 * preferences.
 */
package Modulesystem.diagram.commands.ViewTrace;

import Modulesystem.diagram.commands.InputDialog;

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

public class ViewSimplifiedTraceCurrentConfigHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewSimplifiedTraceCurrentConfigHandler(){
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
			// An empty list stops the command with an information message before any dialog is
			// shown.
			if(v.size()==0){
				 JOptionPane.showMessageDialog(null, "No solution found ! Please, simulate this configuration.", null, JOptionPane.INFORMATION_MESSAGE);
				 return null;
			}			
			InputDialog inputDiag = new InputDialog(display, "View Simplified Trace", "Select a Solution", v.toArray());
			String vcdFile = (String) inputDiag.open();
			
			// A null selection is treated as cancel, and nothing is printed or launched.
			if(vcdFile!=null){
				MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
				// Unlike the statistics handlers, no log file stream is passed here.
				DoubleOutputStream doubleStream = new DoubleOutputStream(console, null);
				PrintStream out = new PrintStream(doubleStream);
				try{
					out.println("Open PDF File : "+FortressEnv.getPDFSimplifiedTrace(configuration, vcdFile));
					// Program.launch returns false when the file cannot be opened, and that
					// becomes an exception whose message carries the PDF path.
					if(!Program.launch(FortressEnv.getPDFSimplifiedTrace(configuration, vcdFile)))
						throw new Exception("Cannot open PDF File : "+FortressEnv.getPDFSimplifiedTrace(configuration, vcdFile));
				}catch(Exception ex) {
					// The exception is rethrown with only its message into the outer catch, which
					// shows it to the user before the command returns null.
					throw new Exception(ex.getMessage());
				}
			}
		}
		catch(Exception ex){
			JOptionPane.showMessageDialog(null, "Error : "+ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/*
	 * Description : Return true if a configuration is active, a project is opened and a ModelSim path is set
	 * Call :  AbstractHandler> ViewSimplifiedTraceCurrentConfigHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		
			// Any one of the three conditions disables the command; if getModelsimPath returned
			// null, the resulting exception would be caught below and also return false.
			if(!pref.hasActiveConfiguration() || !FortressEnv.hasOpenedProject() || pref.getModelsimPath().isEmpty())
				return false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
