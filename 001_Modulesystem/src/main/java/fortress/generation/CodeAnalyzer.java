package fortress.generation;

import fortress.env.FortressEnv;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Collects calls to registered keywords from a source file, ignoring C-style block and line
 * comments, together with their comma-separated arguments.
 */
public class CodeAnalyzer {
	Vector<String> keywordList;

	public CodeAnalyzer() {
		keywordList = new Vector<String>();
	}

	public void addKeyword(String kw) {
		keywordList.add(kw);
	}

	public void AddMonitoringKeywords() {
		keywordList.add("MONITORING_MODULE");
		keywordList.add("MONITORING_ANALOG_TRACE");
		keywordList.add("MONITORING_TRACE");
	}

	/**
	 * A missing file yields an empty list rather than an exception. Only the first registered
	 * keyword found on a line is recorded.
	 */
	public Vector<KeywordArgument> parse(String filename,
			boolean removeWithoutArg) throws IOException {
		Vector<KeywordArgument> list = new Vector<KeywordArgument>();
		boolean comment_area = false;
		try {
			InputStream ips = new FileInputStream(filename);
			InputStreamReader ipsr = new InputStreamReader(ips);
			BufferedReader br = new BufferedReader(ipsr);
			String read_line;
			while ((read_line = br.readLine()) != null) {
				// a line that starts inside a block comment and does not close it is skipped
				boolean comment_line = comment_area;
				// looking for /*
				int commentIndexStart = read_line.indexOf("/*");
				// a /* that follows // on the same line belongs to the line comment
				int lineCommentIndex = read_line.indexOf("//");
				if (!comment_area && lineCommentIndex != -1
						&& lineCommentIndex < commentIndexStart) {
					commentIndexStart = -1;
				}
				// looking for */
				int commentIndexStop = read_line.indexOf("*/");
				// comment_area carries an open block comment across lines, so text is dropped
				// until a later line holds the closing marker.
				if (commentIndexStart != -1 && !comment_area) {
					// entry point found
					comment_area = true;
					if (commentIndexStop == -1) {
						// we only keep the code before /*
						read_line = read_line.substring(0, commentIndexStart);
					} else if (commentIndexStop > commentIndexStart) {
						// remove comment area
						read_line = read_line.substring(0, commentIndexStart)
								+ read_line.substring(commentIndexStop + 2);
						// comment closed on the same line
						comment_area = false;
					} else {
						// we only keep the code before /*
						read_line = read_line.substring(0, commentIndexStart);
					}
				} else if (commentIndexStop != -1 && comment_area) {
					// exit point found
					comment_area = false;
					// we only keep after */
					read_line = read_line.substring(commentIndexStop + 2);
				}

				if (comment_line && comment_area) {
					// if we are still in comment area we should skip this line
					read_line = "";
				} else {
					// looking for //
					int commentLineIndexStart = read_line.indexOf("//");
					if (commentLineIndexStart != -1) {
						// remove comment area
						read_line = read_line.substring(0,
								commentLineIndexStart);
					}
				}

				// max 1 call on each line
				int index = searchKeyword(read_line);
				if (index != -1) {
					// keyword found
					Vector<String> arg = getArguments(
							keywordList.elementAt(index), read_line);
					// With removeWithoutArg, only lines without a parenthesised list are dropped.
					// "()" still yields one empty argument, because splitting "" gives [""].
					if (arg.size() > 0 || !removeWithoutArg) {
						KeywordArgument ka = new KeywordArgument(
								keywordList.elementAt(index), arg);
						list.add(ka);
					}
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			return list;
		}
		return list;
	}

	public String toString(Vector<KeywordArgument> list) {
		String s = "";
		for (int i = 0; i < list.size(); i++) {
			s += list.elementAt(i).toString() + FortressEnv.EOL;
		}
		return s;
	}

	/**
	 * Registration order decides which keyword wins when a line contains several, since only the
	 * first match is returned.
	 */
	protected int searchKeyword(String line) {
		for (int i = 0; i < keywordList.size(); i++) {
			// we look if a keyword is contained on the line
			if (line.contains(keywordList.elementAt(i))) {
				return i;

			}
		}
		return -1;
	}

	/**
	 * The list runs from the first "(" after the keyword to the first ")" after it, so nested
	 * parentheses are cut short. For example, "MONITORING_TRACE(sig_a, sig_b);" gives ["sig_a",
	 * "sig_b"].
	 */
	protected Vector<String> getArguments(String keyword, String line) {
		Vector<String> arg = new Vector<String>();
		int index = line.indexOf(keyword);
		// search if opened parenthesis is found
		int indexStart = line.indexOf("(", index);
		// search if closed parenthesis is found
		int indexEnd = line.indexOf(")", index);
		if (indexStart != -1 && indexEnd != -1) {
			// substring with argument list
			String argString = line.substring(indexStart + 1, indexEnd);
			// split all comma separated arguments
			String[] argList = argString.split(",");
			// create Vector
			for (int i = 0; i < argList.length; i++) {
				arg.add(argList[i].trim());
			}
		}
		return arg;
	}

	public Vector<KeywordArgument> extractSignalNameForMonitoringModule(
			Vector<KeywordArgument> list, String monitoringModuleName) {
		Vector<KeywordArgument> sigList = new Vector<KeywordArgument>();
		int startIndex = searchIndexForMonitoringModule(list,
				monitoringModuleName);
		if (startIndex == -1) {
			// no signal list was found
			return sigList;
		}
		// we extract the following monitoring trace and analog_trace up to the next monitoring module
		for (int i = startIndex + 1; i < list.size() && !list.elementAt(i).equalKeyword("MONITORING_MODULE"); i++) {
			// we extract the keyword
			KeywordArgument ka = list.elementAt(i);
			if (ka.isMonitoringTrace() || ka.isMonitoringAnalogTrace()) {
				sigList.add(ka);
			}
		}
		return sigList;
	}

	public int searchIndexForMonitoringModule(
			Vector<KeywordArgument> keywordList, String monitoringModuleName) {
		for (int i = 0; i < keywordList.size(); i++) {
			// we extract the keyword
			KeywordArgument ka = keywordList.elementAt(i);
			// no more element
			if (ka == null)
				return -1;
			// we keep the first match
			if (ka.foundArgument("MONITORING_MODULE", monitoringModuleName) != -1)
				return i;
		}
		return -1;
	}
}
