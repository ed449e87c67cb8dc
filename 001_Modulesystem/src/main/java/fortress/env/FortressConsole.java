/*
 * Keeps one shared Eclipse message console named "FoRTReSS Transcript" and a current message
 * stream in static fields. Every public method first calls searchConsole, which finds that console
 * by name. If it is missing, searchConsole creates and registers it, shows it, and sets the window
 * title. The caller then uses or recolours the stream, clears the console, or replays a
 * configuration's log file into it. searchConsole swallows every exception, so myConsole or stream
 * can stay null when the console plugin is unavailable.
 */
package fortress.env;

import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

@SuppressWarnings("restriction")
public class FortressConsole {	
	
	static MessageConsole myConsole;
	static MessageConsoleStream stream;
	private static Color warning;
	private static Color error;
	
	/**
	 * On every call where the console already exists, a fresh stream replaces the old one, so
	 * callers get the default colour unless they set one after this lookup.
	 */
	static void searchConsole() {
		try {
			myConsole = null;
			String name = "FoRTReSS Transcript";
			ConsolePlugin plugin = ConsolePlugin.getDefault();
			IConsoleManager conMan = plugin.getConsoleManager();
			IConsole[] existing = conMan.getConsoles();
			// If several consoles share the name, the last match is the one kept.
			for (int i=0; i<existing.length; i++)
				if (name.equals(existing[i].getName())) {
		    		myConsole = (MessageConsole) (existing[i]);
		    		stream = myConsole.newMessageStream();
				}
			if (myConsole == null) {
				//no console found, so create a new one
                myConsole = new MessageConsole(name, null);
                conMan.addConsoles(new IConsole[]{myConsole});
                //activate the console in GUI
                stream = myConsole.newMessageStream();
                 
                // The view is shown only while a workbench runs; otherwise the console is
                // registered but not displayed.
                if (PlatformUI.isWorkbenchRunning()){
                    IWorkbenchPage page = PlatformUI.getWorkbench().
                            getActiveWorkbenchWindow().getActivePage();
                    IConsoleView consoleView = (IConsoleView) page.showView(IConsoleConstants.ID_CONSOLE_VIEW);
                    consoleView.display(myConsole);

                    FortressPreferences pref = new FortressPreferences();
                    pref.loadFile();
                    FortressProject fp = new FortressProject();
    				// The window title is built from the current project path and the active
    				// configuration in the loaded preferences.
    				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setText(FortressEnv.getTitle(fp.getCurrentProjectPath(),pref.getActiveConfiguration()));
                }
			}
		} catch (Exception ex) {			
		}
	}
	
	public static MessageConsoleStream getMessageConsoleStream() {
		searchConsole();
		return stream;
	}
	
	public static void clear() {
		searchConsole();
		myConsole.clearConsole();
	}
	
	/**
	 * Clears the console, then copies the configuration's log file into the stream.
	 */
	public static void loadLogFile(String configuration) throws IOException {
		searchConsole();
		myConsole.clearConsole();
		try {
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			// A missing log file leaves the console just cleared; other IO errors reach the
			// caller.
			FortressEnv.readTextFile(logFile, stream);
		} catch (FileNotFoundException ex) {
			
		}
	}
	
	public static void defaultColor() {
		searchConsole();
		// A new message stream carries no colour, which undoes warningColor or errorColor.
		stream = myConsole.newMessageStream();
	}

	public static void warningColor() {
		searchConsole();
		// Each colour is created once and reused by later calls; the null device means the current
		// display, and warnings show in blue.
		if (warning == null)
			warning = new Color(null,new RGB(0,0,255));
		stream.setColor(warning);
	}
	
	public static void errorColor() {
		searchConsole();
		if (error == null)
			error = new Color(null,new RGB(255,0,0));
		stream.setColor(error);
	}
}
