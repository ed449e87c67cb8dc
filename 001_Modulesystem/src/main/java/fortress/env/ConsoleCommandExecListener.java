/*
 * Reports command results on an Eclipse console stream, each framed by blank lines.
 */
package fortress.env;

import org.eclipse.ui.console.MessageConsoleStream;

public class ConsoleCommandExecListener implements CommandExecListener {
	MessageConsoleStream console;
	
	public ConsoleCommandExecListener(MessageConsoleStream console) {
		this.console = console;
	}

	public void commandExecStop(int status) {
		// Zero counts as success; any other status, such as 1, prints "ERROR : Exit value = 1".
		if (status == 0) {				
			console.println();
			console.println("Program exited normally.");
			console.println();
		} else {
			console.println();
			console.println("ERROR : Exit value = "+status);
			console.println();
		}
	}
	
	public void commandExecInterruptedException(Exception ex) {
		console.println();
		console.println("ERROR : "+ex.getMessage());
		console.println();
	}

}
