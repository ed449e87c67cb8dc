package fortress.generation;

import fortress.env.CommandExec;
import fortress.env.DoubleOutputStream;
import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Scanner;
import java.util.Vector;

/**
 * Draws the simplified trace of each solution of the last simulation: one timeline per signal of
 * the solution's VCD file, over the configuration's number of displayed hyperperiods, written as
 * a LaTeX picture and turned into the PDF that "View simplified trace" opens.
 */
public class LatexTraceGeneration {
	/** pdflatex writes its own files (.aux, .log, .pdf) here, below the results: its .log would
	 * otherwise replace the simulation's log of the same base name. */
	public final String LATEX_OUTPUT_DIRNAME = "simplified_trace";
	public final String LATEX_COMMAND = "pdflatex";

	// Drawing sizes, in mm
	final double NAME_WIDTH = 50;
	final double TRACE_WIDTH = 200;
	final double ROW_HEIGHT = 6;
	final double BOX_HEIGHT = 4;
	final double AXIS_HEIGHT = 10;
	final double MARGIN = 10;

	String configuration;

	public LatexTraceGeneration(String configuration) {
		this.configuration = configuration;
	}

	/**
	 * One value-change list of a VCD variable. Every VCD time is kept in microseconds.
	 */
	class Signal {
		String name;
		boolean scalar;
		// a vector wider than a number (64 bits) holds text, shown with the ascii radix in the
		// wave files
		boolean text;
		Vector<Double> times = new Vector<Double>();
		Vector<String> values = new Vector<String>();

		Signal(String name, boolean scalar, boolean text) {
			this.name = name;
			this.scalar = scalar;
			this.text = text;
		}

		void addValue(double time, String value) {
			if (!values.isEmpty() && values.lastElement().equals(value))
				return;
			times.add(time);
			values.add(value);
		}
	}

	Vector<Signal> signalList;
	double lastTime;

	public void Generate(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		if(pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- LaTeX Trace Generation");
			out.println("- "+FortressEnv.getLaboratory());
			out.println("- "+FortressEnv.today());
			out.println("- Configuration : "+configuration);
			out.println();
		}

		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(configuration);
		int hyperperiodNumber = conf.getHyperperiodNumberDisplayed();

		// The solutions are the VCD files, as the View simplified trace handlers list them
		String path = FortressEnv.getCSVFilePath(configuration);
		Vector<String> solutionList = FortressEnv.getFileListWithoutExtension(path, ".vcd");
		if(solutionList.size() == 0) {
			FortressException.messageWarning(out, FortressException.LATEX_TRACE_GENERATION, "No trace file (vcd) found in "+path+" !");
			return;
		}

		// A failing solution is reported and the others go on
		for(int i=0; i<solutionList.size(); i++) {
			try {
				Generate(out, pref.isVerboseMode(), solutionList.elementAt(i), hyperperiodNumber);
			}
			catch(FortressException ex) {
				// already printed
			}
			catch(Exception ex) {
				FortressException.messageWarning(out, FortressException.LATEX_TRACE_GENERATION, "Simplified trace of "+solutionList.elementAt(i)+" not generated ("+ex+")");
			}
		}
	}

	void Generate(PrintStream out, boolean verbose, String solution, int hyperperiodNumber) throws Exception {
		String path = FortressEnv.getCSVFilePath(configuration);

		// Window: the hyperperiods displayed, after the application offset, when the solution's
		// CSV gives a hyperperiod; else the whole trace
		double begin = 0;
		double end = Double.MAX_VALUE;
		double step = 0;
		String csvfile = path+solution+".csv";
		if(FortressEnv.isExistFile(csvfile)) {
			CSVParser csvparser = new CSVParser(csvfile);
			if(csvparser.getApplicationHyperperiodInUs() > 0) {
				step = csvparser.getApplicationHyperperiodInUs();
				begin = csvparser.getApplicationOffsetInUs();
				end = begin + hyperperiodNumber*step;
			}
		}

		if(verbose)
			out.print("Reading trace "+path+solution+".vcd ... ");
		loadVCDFile(path+solution+".vcd", end);
		if(verbose)
			out.println("done");
		if(end == Double.MAX_VALUE)
			end = lastTime;
		if(end <= begin)
			end = begin + 1;

		String texfile = path+solution+".tex";
		if(verbose)
			out.print("Running generation of LaTeX trace : "+texfile+" ... ");
		FortressEnv.saveFile(texfile, createLatexTrace(solution, begin, end, step));
		if(verbose)
			out.println("done");

		String latexPath = path+LATEX_OUTPUT_DIRNAME+File.separator;
		FortressEnv.CreateDirectory(latexPath);
		String[] cmd = {LATEX_COMMAND, "-interaction=nonstopmode", "-output-directory", latexPath, texfile};
		if(verbose)
			out.println("Running "+LATEX_COMMAND+" on "+texfile);
		// pdflatex's transcript is shown in verbose mode only; it stays in its .log anyway
		CommandExec cmdExec = new CommandExec(new DoubleOutputStream(verbose ? out : null, null), path, cmd, null);
		cmdExec.start();
		int exitValue = cmdExec.waitFor();
		cmdExec.close();

		File pdf = new File(latexPath+solution+".pdf");
		String pdffile = FortressEnv.getPDFSimplifiedTrace(configuration, solution);
		if(exitValue != 0 || !pdf.exists() || !FortressEnv.FileCopy(pdf, new File(pdffile)))
			FortressException.messageError(out, FortressException.LATEX_TRACE_GENERATION, "PDF of the simplified trace "+solution+" not produced (exit value "+exitValue+"), see "+latexPath+solution+".log");
		FortressException.messageInfo(out, FortressException.LATEX_TRACE_GENERATION, "Simplified trace : "+pdffile);
	}

	/**
	 * Reads the header ($timescale, $scope, $upscope, $var, up to $enddefinitions) and the value
	 * changes (#time, scalar "1!", vector "b1010 !", real "r0.5 !") of a VCD file into signalList.
	 * A signal is named by its scopes below the top one and its reference, e.g. "cpu.state[3:0]".
	 * Reading stops at the first time after stopTime.
	 */
	void loadVCDFile(String vcdfile, double stopTime) throws IOException {
		signalList = new Vector<Signal>();
		lastTime = 0;
		Hashtable<String, Vector<Signal>> idTable = new Hashtable<String, Vector<Signal>>();
		Vector<String> scope = new Vector<String>();
		double timeUnit = 1; // us
		double time = 0;

		Scanner sc = new Scanner(new BufferedReader(new FileReader(vcdfile)));
		try {
			while(sc.hasNext()) {
				String token = sc.next();
				if(token.equals("$timescale")) {
					timeUnit = parseTimescale(readUntilEnd(sc).replace(" ", ""));
				}
				else if(token.equals("$scope")) {
					String[] word = readUntilEnd(sc).split(" ");
					scope.add(word[word.length-1]);
				}
				else if(token.equals("$upscope")) {
					readUntilEnd(sc);
					if(!scope.isEmpty())
						scope.remove(scope.size()-1);
				}
				else if(token.equals("$var")) {
					// type size id reference [range]
					String[] word = readUntilEnd(sc).split(" ");
					String name = "";
					for(int i=1; i<scope.size(); i++)
						name+= scope.elementAt(i)+".";
					name+= word[3];
					for(int i=4; i<word.length; i++)
						name+= word[i];
					Signal signal = new Signal(name, word[1].equals("1") && !word[0].equals("real"), Integer.parseInt(word[1]) > 64);
					signalList.add(signal);
					if(!idTable.containsKey(word[2]))
						idTable.put(word[2], new Vector<Signal>());
					idTable.get(word[2]).add(signal);
				}
				else if(token.equals("$dumpvars") || token.equals("$dumpall") || token.equals("$dumpon")
						|| token.equals("$dumpoff") || token.equals("$end")) {
					// the value changes inside these sections are read as any others
				}
				else if(token.startsWith("$")) {
					// $date, $version, $comment, $enddefinitions...
					readUntilEnd(sc);
				}
				else if(token.startsWith("#")) {
					time = Double.parseDouble(token.substring(1))*timeUnit;
					if(time > stopTime)
						break;
					lastTime = Math.max(lastTime, time);
				}
				else {
					String value, id;
					char c = Character.toLowerCase(token.charAt(0));
					if(c == 'b' || c == 'r') {
						value = token;
						id = sc.next();
					} else {
						value = token.substring(0, 1);
						id = token.substring(1);
					}
					Vector<Signal> v = idTable.get(id);
					for(int i=0; v != null && i<v.size(); i++)
						v.elementAt(i).addValue(time, value);
				}
			}
		}
		finally {
			sc.close();
		}
	}

	/**
	 * The words of a section up to its "$end", joined by one space.
	 */
	String readUntilEnd(Scanner sc) {
		String buf = "";
		while(sc.hasNext()) {
			String token = sc.next();
			if(token.equals("$end"))
				break;
			buf+= (buf.isEmpty() ? "" : " ")+token;
		}
		return buf;
	}

	/**
	 * Microseconds per VCD time unit, e.g. "1ps" gives 1e-6, "100ns" gives 0.1.
	 */
	double parseTimescale(String timescale) {
		int k = 0;
		while(k < timescale.length() && Character.isDigit(timescale.charAt(k)))
			k++;
		double number = Double.parseDouble(timescale.substring(0, k));
		String unit = timescale.substring(k);
		if(unit.equals("s"))
			return number*1000000.;
		else if(unit.equals("ms"))
			return number*1000.;
		else if(unit.equals("ns"))
			return number/1000.;
		else if(unit.equals("ps"))
			return number/1000000.;
		else if(unit.equals("fs"))
			return number/1000000000.;
		return number;
	}

	/**
	 * A LaTeX document holding one picture: a row per signal, where a scalar at 1 is a grey box and
	 * any other non-zero value a framed box with the value, and a time axis marked at each
	 * hyperperiod (step, when known) or at each quarter of the window.
	 */
	String createLatexTrace(String solution, double begin, double end, double step) {
		double height = signalList.size()*ROW_HEIGHT+AXIS_HEIGHT;
		double width = NAME_WIDTH+TRACE_WIDTH;
		double scale = TRACE_WIDTH/(end-begin);
		DecimalFormat time = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));

		StringBuilder buf = new StringBuilder(FortressGeneration.createFortressHeader("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%",
				"%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", solution+".tex", "Simplified trace of "+solution));
		buf.append("\\documentclass{article}"+FortressEnv.EOL);
		buf.append("\\usepackage[paperwidth="+mm(width+2*MARGIN)+"mm,paperheight="+mm(height+2*MARGIN+15)+"mm,margin="+mm(MARGIN)+"mm]{geometry}"+FortressEnv.EOL);
		buf.append("\\usepackage{color}"+FortressEnv.EOL);
		buf.append("\\pagestyle{empty}"+FortressEnv.EOL);
		buf.append("\\begin{document}"+FortressEnv.EOL);
		buf.append("\\noindent{\\small Simplified trace of "+escapeLatex(solution)+" (configuration "+escapeLatex(configuration)+"), from "
				+time.format(begin)+" us to "+time.format(end)+" us}\\\\[3mm]"+FortressEnv.EOL);
		buf.append("\\setlength{\\unitlength}{1mm}"+FortressEnv.EOL);
		buf.append("\\noindent\\begin{picture}("+mm(width)+","+mm(height)+")"+FortressEnv.EOL);

		// Time axis with its marks; the marks are drawn as light lines across every row
		int divisions = 4;
		if(step > 0)
			divisions = Math.max(1, (int)Math.round((end-begin)/step));
		buf.append("\\put("+mm(NAME_WIDTH)+",5){\\line(1,0){"+mm(TRACE_WIDTH)+"}}"+FortressEnv.EOL);
		for(int i=0; i<=divisions; i++) {
			double t = begin+i*(end-begin)/divisions;
			double x = NAME_WIDTH+(t-begin)*scale;
			buf.append("\\put("+mm(x)+",4){{\\color[gray]{0.8}\\line(0,1){"+mm(height-4)+"}}}"+FortressEnv.EOL);
			buf.append("\\put("+mm(x-10)+",0){\\makebox(20,3){\\tiny "+time.format(t)+" us}}"+FortressEnv.EOL);
		}

		for(int i=0; i<signalList.size(); i++) {
			Signal signal = signalList.elementAt(i);
			double y = height-(i+1)*ROW_HEIGHT;
			buf.append("\\put(0,"+mm(y)+"){\\makebox("+mm(NAME_WIDTH-2)+","+mm(BOX_HEIGHT)+")[r]{\\scriptsize "+escapeLatex(signal.name)+"}}"+FortressEnv.EOL);
			buf.append("\\put("+mm(NAME_WIDTH)+","+mm(y)+"){\\line(1,0){"+mm(TRACE_WIDTH)+"}}"+FortressEnv.EOL);
			for(int j=0; j<signal.values.size(); j++) {
				String label = getValueLabel(signal.values.elementAt(j), signal.text);
				// A value holds until the next change, the last one until the end of the window
				double t0 = Math.max(signal.times.elementAt(j), begin);
				double t1 = (j+1 < signal.times.size()) ? Math.min(signal.times.elementAt(j+1), end) : end;
				if(label == null || t1 <= t0)
					continue;
				double x = NAME_WIDTH+(t0-begin)*scale;
				// a short pulse stays visible
				double w = Math.max((t1-t0)*scale, 0.2);
				if(signal.scalar && label.equals("1")) {
					buf.append("\\put("+mm(x)+","+mm(y)+"){{\\color[gray]{0.5}\\rule{"+mm(w)+"\\unitlength}{"+mm(BOX_HEIGHT)+"\\unitlength}}}"+FortressEnv.EOL);
				} else {
					// the value is written when the box is wide enough for it
					if(w < 1.5*label.length())
						label = "";
					buf.append("\\put("+mm(x)+","+mm(y)+"){\\framebox("+mm(w)+","+mm(BOX_HEIGHT)+"){\\tiny "+escapeLatex(label)+"}}"+FortressEnv.EOL);
				}
			}
		}

		buf.append("\\end{picture}"+FortressEnv.EOL);
		buf.append("\\end{document}"+FortressEnv.EOL);
		return buf.toString();
	}

	/**
	 * The text of a VCD value, or null for a zero value (nothing is drawn). A binary vector is
	 * written in decimal, or as the characters of its bytes for a text signal, a real as read;
	 * x and z stay as they are.
	 */
	String getValueLabel(String value, boolean text) {
		char c = Character.toLowerCase(value.charAt(0));
		if(c == 'r') {
			if(Double.parseDouble(value.substring(1)) == 0)
				return null;
			return value.substring(1);
		}
		if(c == 'b')
			value = value.substring(1);
		if(value.matches("[01]+")) {
			BigInteger number = new BigInteger(value, 2);
			if(number.signum() == 0)
				return null;
			if(text)
				return new String(number.toByteArray(), StandardCharsets.US_ASCII).replace("\0", "").trim();
			return number.toString();
		}
		return value;
	}

	String mm(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/**
	 * Escapes the characters LaTeX gives a meaning to, e.g. "task_1" gives "task\_1".
	 */
	static String escapeLatex(String text) {
		String buf = "";
		for(int i=0; i<text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
			case '\\': buf+= "\\textbackslash{}"; break;
			case '~': buf+= "\\textasciitilde{}"; break;
			case '^': buf+= "\\textasciicircum{}"; break;
			case '<': case '>': case '|': buf+= "$"+c+"$"; break;
			case '{': case '}': case '$': case '&': case '#': case '_': case '%':
				buf+= "\\"+c; break;
			default: buf+= c;
			}
		}
		return buf;
	}
}
