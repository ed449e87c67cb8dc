package fortress.env;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes every byte to two streams: the console and the log file. Either one may be null and is
 * then skipped (flows of other configurations have no console, viewers have no log). Closing the
 * two streams is left to their owners.
 */
public class DoubleOutputStream extends OutputStream {
	OutputStream console;
	OutputStream log;

	public DoubleOutputStream(OutputStream console,OutputStream log) {
		this.console = console;
		this.log = log;
	}

	public void write(int b) throws IOException {
		if (console != null)
			console.write(b);
		if (log != null)
			log.write(b);
	}

	/**
	 * Both sides are flushed at once, so a line is in the log even when the log is closed while a
	 * command reader is still writing.
	 */
	public void write(byte[] b,int off,int len) throws IOException {
		if (console != null) {
			console.write(b,off,len);
			console.flush();
		}
		if (log != null) {
			log.write(b,off,len);
			log.flush();
		}
	}

	public void flush() throws IOException {
		if (console != null)
			console.flush();
		if (log != null)
			log.flush();
	}
}
