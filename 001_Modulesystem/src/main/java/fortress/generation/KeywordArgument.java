/*
 * Holds a keyword with its ordered list of string arguments, and supports printing, keyword
 * comparison and looking up an argument's position.
 */
package fortress.generation;

import java.util.Vector;

public class KeywordArgument {
	String keyword;
	Vector<String> arg;
	
	public KeywordArgument(String keyword, Vector<String> arg) {
		this.keyword = keyword;
		this.arg = arg;
	}

	/**
	 * Formats as keyword = {a, b}, and an empty list gives keyword = {}.
	 */
	public String toString() {
		String result = keyword + " = {";
		for(int i=0; i<arg.size(); i++) {
			if(i==arg.size()-1)
				result += arg.elementAt(i);
			else
				result += arg.elementAt(i) + ", ";
		}
		result += "}";
		return result;
	}
	
	public boolean equalKeyword(String kw) {
		return keyword.equals(kw);
	}
	
	public String getArgument(int index) {
		return arg.elementAt(index);
	}
	
	/**
	 * Returns the index of the first argument equal to the given one, and returns -1 if the
	 * keyword differs or no argument matches.
	 */
	public int foundArgument(String kw, String argument){
		int index = -1;
		if(kw.equals(keyword) && arg.size() > 0) {
			for(int i=0; i<arg.size(); i++)
				if(argument.equals(arg.elementAt(i))) {
					index = i;
					break;
				}
		}
		return index;
	}
	
	public boolean isMonitoringTrace() {
		return keyword.equals("MONITORING_TRACE");
	}

	public boolean isMonitoringAnalogTrace() {
		return keyword.equals("MONITORING_ANALOG_TRACE");
	}

}
