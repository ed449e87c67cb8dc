/*
 * Checked exception tagged with the name of the step that failed, plus helpers that print INFO,
 * WARNING or ERROR lines in the form "LEVEL (action): message". The messageError helpers print the
 * line and then throw a FortressException with the same action and message. A caller can therefore
 * log and abort in one call, and toString reproduces that same ERROR text.
 */
package fortress.env;

import java.io.OutputStream;
import java.io.PrintStream;

public class FortressException extends Exception {
	/**
	 * Labels meant for the action argument; each appears verbatim inside the parentheses of a
	 * message.
	 */
	public static final String DEVICE_HEADER_GENERATION = "Device Header Gen.";
	public static final String APP_GENERATION = "Application Gen.";
	public static final String DO_WAVE_GENERATION = "Wave Format Gen.";
	public static final String SUMMARY_REPORT_GENERATION = "Summary Report Gen.";
	public static final String STAT_REPORT_GENERATION = "Statictic Report Gen.";
	public static final String LATEX_TRACE_GENERATION = "LaTeX Trace Gen.";
	public static final String VARIOUS_GENERATION = "Various Gen.";
	
	public static final String CHECK_ENV_SIMULATION = "Env Sim.";
	
	String action;

	public FortressException(String action,String message) {
		super(message);
		this.action = action;
	}
	
	/**
	 * For action "Env Sim." and message "x", this returns "ERROR (Env Sim.): x".
	 */
	public String toString() {
		return createErrorMessage(action,getMessage());
	}

	public static String createErrorMessage(String action,String message) {
		return "ERROR ("+action+"): "+message;
	}

	public static String createWarningMessage(String action,String message) {
		return "WARNING ("+action+"): "+message;
	}
	
	public static String createInfoMessage(String action,String message) {
		return "INFO ("+action+"): "+message;
	}
	
	public static void messageInfo(OutputStream console,String action,String mess) {
		// Each call wraps the stream in a new PrintStream and does not close it, so the underlying
		// stream stays open for later messages.
		PrintStream out = new PrintStream(console);
		out.println(FortressException.createInfoMessage(action,mess));
	}
	
	public static void messageWarning(OutputStream console,String action,String mess) {
		PrintStream out = new PrintStream(console);
		out.println(FortressException.createWarningMessage(action,mess));
	}
	
	public static void messageError(OutputStream console,String action,String mess) throws FortressException {
		PrintStream out = new PrintStream(console);
		out.println(FortressException.createErrorMessage(action,mess));
		// Prints first and then always throws, so this method never returns normally.
		throw new FortressException(action,mess);
	}
	
	/**
	 * These PrintStream overloads print straight to the given stream without wrapping it.
	 */
	public static void messageInfo(PrintStream console,String action,String mess) {
		console.println(FortressException.createInfoMessage(action,mess));
	}

	public static void messageWarning(PrintStream console,String action,String mess) {
		console.println(FortressException.createWarningMessage(action,mess));
	}
	
	public static void messageError(PrintStream console,String action,String mess) throws FortressException {
		// The error line is printed before the throw, so it appears even if the caller catches the
		// exception.
		console.println(FortressException.createErrorMessage(action,mess));
		throw new FortressException(action,mess);
	}
}
