/*
 * Callbacks reporting a command's exit status or the exception that stopped it.
 */
package fortress.env;

public interface CommandExecListener {
	public void commandExecStop(int status);
	
	public void commandExecInterruptedException(Exception ex);
}
