/*
 * Shows the statistics of one simulation solution of the active configuration. It reloads the
 * preferences, lists the .csv names under that configuration's CSV path and lets the user pick one
 * in an InputDialog. It then prints the parsed CSV text, after a header, to both the console
 * stream and the configuration's log file. A warning block comes before the statistics when
 * FortressFlow reports the flow as not updated. isEnabled allows the command only with an opened
 * project and an active configuration.
 */
package Modulesystem.diagram.commands.ViewStatistics;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.DoubleOutputStream;
import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.generation.CSVParser;
import fortress.xml.FortressPreferences;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class ViewStatisticsCurrentConfigHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewStatisticsCurrentConfigHandler(){
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			// Preferences are reloaded on each run before the active configuration is read from
			// them.
			pref.loadFile();
			//Init variable
			String configuration = pref.getActiveConfiguration();
			String csvPath = FortressEnv.getCSVFilePath(configuration);
			Display display = PlatformUI.createDisplay();
			Vector<String> v = FortressEnv.getFileListWithoutExtension (csvPath, ".csv");
			// With no .csv files there is nothing to choose, so the user is told to simulate first
			// and the command ends before any dialog or stream is opened.
			if(v.size()==0){
				 JOptionPane.showMessageDialog(null, "No solution found ! Please, simulate this configuration.", null, JOptionPane.INFORMATION_MESSAGE);
				 return null;
			}			
			InputDialog inputDiag = new InputDialog(display, "View Statistics", "Select a Solution", v.toArray());
			String csvFile = (String) inputDiag.open();
			
			//Init output stream
			MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			// The true flag opens the log in append mode, so each view adds to the existing log
			// content instead of replacing it.
			OutputStream ops = new FileOutputStream(logFile, true);
			// Everything printed through out reaches both the console stream and the log file.
			DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
			PrintStream out = new PrintStream(doubleStream);
			//Action
			try{
			// A null dialog result is taken as no choice: nothing is printed, but the log file was
			// already opened and is still closed in the finally block.
			if(csvFile!=null){
				// The path is plain concatenation, so the name comes back without its extension
				// and .csv is appended; for csvPath "out/" and name "run1" it gives
				// "out/run1.csv".
				String path = csvPath+csvFile+".csv";
		    	CSVParser csvparser = new CSVParser(path);
		    	String buf = csvparser.toString();
		    	out.println("*********************************************************");
		        out.println("View Statistics  (configuration : "+configuration+")");
		        out.println();		        
		        if(!FortressFlow.isFlowUpdated(configuration,false)){
		        	out.println("!!!!!!!!!!!!!!");
			        out.println("WARNING : View Statistics are not updated ! Please, run simulation.");
					out.println("!!!!!!!!!!!!!!");
					out.println();
		        }
		        out.println(buf);			
			}					
			}finally{
				// Flushing first pushes any text buffered in the PrintStream out before the log
				// file is closed, whether or not parsing failed.
				out.flush();
				ops.close();
			}
		}catch(Exception ex) {
			// Errors are only printed, and the command still returns null.
			ex.printStackTrace();
			System.out.println("ERROR : "+ex.getMessage());
		}
        return null;

	}
	
	/*
	 * Description : Return true if a project is opened and a configuration is active
	 * Call :  AbstractHandler> ViewStatisticsCurrentConfigHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		
			if(!FortressEnv.hasOpenedProject() || !pref.hasActiveConfiguration())
				return false;
			
		} catch (Exception ex) {
			// A failure while loading the preferences disables the command instead of propagating.
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
