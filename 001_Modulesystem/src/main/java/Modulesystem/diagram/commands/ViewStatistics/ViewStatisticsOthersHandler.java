/*
 * Shows the statistics of a solution chosen from any configuration, not only the active one. For
 * each configuration in the preferences it collects the .csv names under that configuration's CSV
 * path and passes both lists to a ResultInputDialog. When the dialog returns true, the selected
 * configuration and solution name the CSV file to read. Its parsed text is printed to both the
 * console and that configuration's log file in append mode, after a header and a possible
 * not-updated warning. isEnabled needs an opened project and an active configuration.
 */
package Modulesystem.diagram.commands.ViewStatistics;

import Modulesystem.diagram.commands.ResultInputDialog;

import fortress.env.ConsoleCommandExecListener;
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

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class ViewStatisticsOthersHandler extends AbstractHandler {
	
	/*
	 * Constructor
	 */
	public ViewStatisticsOthersHandler(){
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
			// Entry i is added in the same loop step as configuration i, so solValues stays
			// index-aligned with configurationList; a configuration with no .csv files adds an
			// empty array.
			Vector<Object[]> solValues = new Vector<Object[]>();
			for(int i=0;i<configurationList.size();i++){
				// Names are collected under each configuration's CSV path, where the chosen file is
				// read from below.
				String csvPath = FortressEnv.getCSVFilePath(configurationList.elementAt(i));
				Vector<String> list = FortressEnv.getFileListWithoutExtension (csvPath, ".csv");
				//Add solutions associated to the current configuration
				solValues.add(list.toArray());
			}		
			ResultInputDialog inputDiag = new ResultInputDialog(display, "View Statistics", configurationList.toArray(), solValues);
            // Only a true result leads to output; otherwise no file is opened and nothing is
            // printed.
            boolean result = inputDiag.open();
            //Init output stream
        	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
            if(result){
            	String cfgFile = (String) inputDiag.getCfgSelectedValue();
            	String csvFile = (String) inputDiag.getSolSelectedValue();
            	//Get CSV path of the selected configuration
            	String csvPath = FortressEnv.getCSVFilePath(cfgFile);
            	//Fortress flow
            	FortressFlow flow = FortressFlow.createFortressFlow(cfgFile, console, false);
        		flow.setCommandExecListener(new ConsoleCommandExecListener(console));
            	// ops starts as null so the finally block can tell whether the log file was opened
            	// before a failure.
            	OutputStream ops = null;
            	try{
            		//Init output stream
                	String logFile = FortressEnv.getConfigurationLogFile(cfgFile);
                	// Append mode keeps earlier log content of the selected configuration.
                	ops = new FileOutputStream(logFile, true);
                	DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
                	PrintStream out = new PrintStream(doubleStream);
            		//Action
            		if(csvFile!=null){
            			String path = csvPath+csvFile+".csv";
            	    	CSVParser csvparser = new CSVParser(path);
            	    	String buf = csvparser.toString();
            	    	out.println("*********************************************************");
            	        out.println("View Statistics  (configuration : "+cfgFile+")");
            	        // The header names both the configuration and the solution, since the
            	        // dialog lets the user choose either.
            	        out.println("                 (solution : "+csvFile+")");
            	        out.println();
            	        if(!FortressFlow.isFlowUpdated(cfgFile,false)){
            	        	out.println("!!!!!!!!!!!!!!");
            		        out.println("WARNING : View Statistics are not updated ! Please, run simulation.");
            				out.println("!!!!!!!!!!!!!!");
            				out.println();
            	        }
            	        out.println(buf);			
            		}
            	}catch(Exception ex) {
                	ex.printStackTrace();
    				// The stack trace is printed here, then only the message is passed on to the
    				// outer catch, which prints again and lets the command return null.
    				throw new Exception(ex.getMessage());
    			}finally{
    				// The null check covers a failure before or while opening the log file, when
    				// there is nothing to close.
    				if(ops!=null)
    					ops.close();
    			}
            }	
		}catch(Exception ex) {
			ex.printStackTrace();
		}
        return null;

	}
	
	/*
	 * Description : Return true if a project is opened and a configuration is active
	 * Call :  AbstractHandler> ViewStatisticsOthersHandler.isEnabled()
	 */
	public boolean isEnabled(){	
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		
			if(!FortressEnv.hasOpenedProject() || !pref.hasActiveConfiguration())
				return false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
