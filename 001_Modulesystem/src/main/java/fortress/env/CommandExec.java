/*
 * Runs an external command in a chosen working directory, with its error output merged into its
 * standard output. A background ProcessRead thread copies that output line by line into a
 * DoubleOutputStream. Callers construct an instance, call start, and then call waitFor. waitFor
 * returns the exit code only after the copying thread has finished. interrupt kills the process
 * and stops the reader, while close only stops the reader.
 */
package fortress.env;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;

public class CommandExec {
	ProcessBuilder pb;
	DoubleOutputStream doubleStream;
	Process process;
	ProcessRead pr;
	
	/**
	 * Wraps the console and log streams in one DoubleOutputStream, then hands over to the matching
	 * DoubleOutputStream constructor.
	 */
	public CommandExec(OutputStream consoleStream,OutputStream logStream,String dir,String cmd,CommandExecListener commandExecListener) throws IOException {
		this(new DoubleOutputStream(consoleStream,logStream),dir,cmd,commandExecListener);
	}
	
	public CommandExec(DoubleOutputStream doubleOutputStream,String dir,String cmd,CommandExecListener commandExecListener) throws IOException {
		doubleStream = doubleOutputStream;				
		// With this single-string form, the whole cmd string becomes the program name and is not
		// split on spaces.
		pb = new ProcessBuilder(cmd);
		// Merged error output lets the one reader thread drain everything, so the child cannot
		// stall on an unread error pipe.
		pb.redirectErrorStream(true);
		pb.directory(new File(dir));
	}
	
	public CommandExec(OutputStream consoleStream,OutputStream logStream,String dir,String[] cmd,CommandExecListener commandExecListener) throws IOException {
		this(new DoubleOutputStream(consoleStream,logStream),dir,cmd,commandExecListener);
	}
	
	public CommandExec(DoubleOutputStream doubleOutputStream,String dir,String[] cmd,CommandExecListener commandExecListener) throws IOException {
		doubleStream = doubleOutputStream;				
		pb = new ProcessBuilder(cmd);
		pb.redirectErrorStream(true);
		pb.directory(new File(dir));
	}
	
	/**
	 * Must run before waitFor, interrupt or close, since those use the process and pr fields set
	 * here.
	 */
	public void start() throws IOException {
		process = pb.start();
		InputStream in = process.getInputStream();
		pr = new ProcessRead(in, doubleStream);
		pr.start();
	}
	
	public int waitFor() throws InterruptedException {		
		int exitValue = process.waitFor();
		// the output is all copied before the caller closes its streams
		pr.join();
		return exitValue;
	}
	
	public void interrupt() {
		// Destroying the process ends its output, so the reader's readLine loop can finish instead
		// of staying blocked in a read.
		process.destroy();
		pr.interrupt();
	}

	/**
	 * Only interrupts the reader; the DoubleOutputStream is left open for its owner to close.
	 */
	public void close() throws IOException {
		pr.interrupt();		
	}

	class ProcessRead extends Thread {
		InputStream in;
		OutputStream out;

		public ProcessRead(InputStream in,OutputStream out) {
            this.in  = in;
			this.out = out;
        }

		public void run() {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line = "";
				PrintStream outprint = null;
				// With a null target the lines are still read and dropped, so the child's pipe
				// keeps draining.
				if (out != null) {
					outprint = new PrintStream(out);
				}
				try {
	            	while ((line = reader.readLine ()) != null) {
	            		if (outprint != null) {
	    					// println writes the platform line separator, whatever ending the
	    					// child used.
	    					outprint.println(line);
	    				}
	            	}
				} finally {
					// Closing the reader also closes the process's output stream wrapped beneath
					// it.
					reader.close();
				}
            } catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
}
