/*
 * Runs the build-and-simulate pipeline of a named configuration on background threads: source
 * generation, compilation, simulation or middleware execution, and post-processing of the results.
 * Each FortressFlow thread performs one FlowStep in run(). The step methods first ask
 * checkingRecentStep how far the configuration is already up to date, judged by comparing
 * modification dates of inputs, build scripts and executables, and then run any stale earlier
 * steps before their own. External tools start through CommandExec, whose handle sits in the
 * volatile cmdExec so another thread can interrupt it. Output goes through a DoubleOutputStream
 * built from the console stream and the configuration's log file, which each step reopens, and a
 * static flowList keeps the flows reachable for termination.
 */
package fortress.env;

import fortress.generation.DoWaveGeneration;
import fortress.generation.FortressGeneration;
import fortress.generation.LatexTraceGeneration;
import fortress.generation.ReportGeneration;
import fortress.generation.VariousGeneration;
import fortress.xml.ConfigApplication;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.eclipse.ui.console.MessageConsoleStream;

/**
 * A Thread can be started only once, so a new flow is created for each run. The listener and the
 * flow step must be set before start(), because run() reads both on the new thread.
 */
public class FortressFlow extends Thread {
	//
	// Types
	//
	public enum FlowStep {
		/**
		 * run() dispatches on every value except GENE_AFTER_SIM, which, like an unset step, leaves
		 * the reported exit value at -1. checkingRecentStep answers GENE_BEFORE_SIM, COMPILE or
		 * SIMULATE in normal mode, and GENE_BEFORE_SIM, COMPILE_MW or EXECUTE_MW in middleware
		 * mode.
		 */
		GENE_BEFORE_SIM, COMPILE, SIMULATE, GENE_AFTER_SIM, RUN_CODE_BLOCK, RUN_VISUAL_CPP, COMPILE_MW, EXECUTE_MW
	}

	//
	// Constants
	//
	public final int NO_SOLUTION_FOUND = 0xDEADBEEF;

	//
	// Attributes
	//
	String configuration;
	/**
	 * Console stream shared by every step of this flow. It is null for flows that
	 * runFortressConfigurations starts for configurations other than the current one.
	 */
	OutputStream console;
	/**
	 * Step that run() executes; it stays null until setFlowStep is called.
	 */
	FlowStep flowStep;
	/**
	 * Selects middleware mode. In that mode checkingRecentStep dates the generated
	 * recosim_main.cpp and the middleware executable instead of the simulation build files.
	 */
	boolean middleware_gen;
	/**
	 * Single command-line argument passed to the middleware executable by executeMiddleware. The
	 * shorter factory overloads leave it null.
	 */
	String arg;
	/**
	 * Handle of the external command that is currently running, or null between commands. It is
	 * volatile because terminateCmdExecCommand reads it from another thread while the step methods
	 * set and clear it.
	 */
	volatile CommandExec cmdExec;

	/**
	 * Receives the exit value or the exception from run(). It is also passed to each CommandExec
	 * that the pipeline steps start; the view methods pass null instead.
	 */
	CommandExecListener commandExecListener;

	//
	// Constructeurs
	//
	public FortressFlow(String configuration, OutputStream console,
			boolean middleware_gen, String arg) {
		// flowStep stays null here, so without setFlowStep the thread only reports exit value -1.
		this.configuration = configuration;
		this.console = console;
		cmdExec = null;
		this.middleware_gen = middleware_gen;
		this.arg = arg;
	}

	public void setCommandExecListener(CommandExecListener commandExecListener) {
		this.commandExecListener = commandExecListener;
	}

	public void terminateCmdExecCommand() {
		// Reads the volatile field once, so the null check and the interrupt act on the same
		// object even if the flow thread clears cmdExec in between.
		CommandExec current = cmdExec;
		if (current != null)
			current.interrupt();
	}

	public void setFlowStep(FlowStep flowStep) {
		this.flowStep = flowStep;
	}

	public void run() {
		try {
			int exitValue = -1;
			FortressConsole.getMessageConsoleStream();

			// Only one step method runs per thread. Each of these methods pulls in the earlier
			// steps it needs through checkingRecentStep.
			if (flowStep == FlowStep.GENE_BEFORE_SIM)
				exitValue = generationBeforeSimulation();
			else if (flowStep == FlowStep.COMPILE)
				exitValue = compilation();
			else if (flowStep == FlowStep.COMPILE_MW)
				exitValue = compilationMiddleware();
			else if (flowStep == FlowStep.EXECUTE_MW)
				exitValue = executeMiddleware();
			else if (flowStep == FlowStep.SIMULATE)
				exitValue = simulation();
			else if (flowStep == FlowStep.RUN_VISUAL_CPP)
				exitValue = runVisualBeforeSimulation();
			else if (flowStep == FlowStep.RUN_CODE_BLOCK)
				exitValue = runCodeBlockBeforeSimulation();

			// A normal end, including a non-zero tool exit code, reaches the listener as
			// commandExecStop. Only thrown exceptions go to commandExecInterruptedException, after
			// being printed to stderr.
			if (commandExecListener != null)
				commandExecListener.commandExecStop(exitValue);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (commandExecListener != null)
				commandExecListener.commandExecInterruptedException(ex);
		} finally {
			// A flow stays in flowList while it runs, so Terminate can stop it.
			flowList.remove(this);
		}
	}

	//
	// STATIC Methods
	//
	static Vector<FortressFlow> flowList = new Vector<FortressFlow>();

	public static FortressFlow createFortressFlow(String configuration,
			OutputStream console, boolean middleware_gen) {
		return createFortressFlow(configuration, console, middleware_gen, null);
	}

	public static FortressFlow createFortressFlow(String configuration,
			OutputStream console, boolean middleware_gen, String arg) {
		// Replaces the earlier entries for the same configuration that do not run. A running
		// flow leaves the list only when it ends, so Terminate can still stop it.
		flowList.removeIf(f -> f.getConfiguration().equals(configuration) && !f.isAlive());
		// The new flow is added even when a running flow for the same configuration is still
		// listed, so the list can hold several entries per configuration.
		FortressFlow ff = new FortressFlow(configuration, console,
				middleware_gen, arg);
		flowList.add(ff);
		return ff;
	}

	public static int existsFortressFlow(String configuration) {
		// Linear scan that returns the index of the first flow for the configuration, or -1. Later
		// duplicates are not reported.
		for (int i = 0; i < flowList.size(); i++) {
			if (flowList.elementAt(i).getConfiguration().equals(configuration))
				return i;
		}
		return -1;
	}

	public static boolean removeFortressFlow(String configuration) {
		int val = existsFortressFlow(configuration);
		if (val != -1) {
			// Only the first matching entry is removed, whether it is running or not. A running
			// flow removed here keeps executing but is no longer reached by
			// terminateAllFortressFlow.
			flowList.removeElementAt(val);
			return true;
		}
		return false;
	}

	public static void terminateAllFortressFlow() {
		// Iterates over an array snapshot because finishing flows remove themselves from the
		// Vector in run() at the same time, which would break a live iteration.
		for (FortressFlow ff : flowList.toArray(new FortressFlow[0])) {
			// Both the running command and the flow thread are interrupted. The list is then
			// cleared whether or not they have actually ended.
			ff.terminateCmdExecCommand();
			ff.interrupt();
		}
		flowList.removeAllElements();
	}

	//
	// STATIC Methods
	//
	public static void runFortressConfiguration(String configuration,
			FlowStep flowStep, boolean middleware_gen) throws Exception {
		runFortressConfiguration(configuration, flowStep, middleware_gen, null);
	}

	public static void runFortressConfiguration(String configuration,
			FlowStep flowStep, boolean middleware_gen, String arg)
			throws Exception {
		// Wraps the single configuration in a list where it is also the current one, so it
		// receives the console and the listener.
		Vector<String> v = new Vector<String>();
		v.add(configuration);
		runFortressConfigurations(configuration, v, flowStep, middleware_gen,
				arg);
	}

	public static void runFortressConfigurations(String currentConfiguration,
			Vector<String> configurationList, FlowStep flowStep,
			boolean middleware_gen) throws Exception {
		runFortressConfigurations(currentConfiguration, configurationList,
				flowStep, middleware_gen, null);
	}

	public static void runFortressConfigurations(String currentConfiguration,
			Vector<String> configurationList, FlowStep flowStep,
			boolean middleware_gen, String arg) throws Exception {
		// Fetched once and shared by all flows that this call starts.
		MessageConsoleStream console = FortressConsole
				.getMessageConsoleStream();
		// Every configuration gets its own thread and is started at once. The flows therefore run
		// concurrently, and the method returns without waiting for any of them.
		for (int i = 0; i < configurationList.size(); i++) {
			FortressFlow flow;
			String configuration = configurationList.elementAt(i);

			// Only the current configuration writes to the console and reports to a
			// ConsoleCommandExecListener. The others run with a null console and no listener.
			if (currentConfiguration.equals(configuration)) {
				flow = createFortressFlow(configuration, console,
						middleware_gen, arg);
				flow.setCommandExecListener(new ConsoleCommandExecListener(
						console));
			} else
				flow = createFortressFlow(configuration, null, middleware_gen,
						arg);

			flow.setFlowStep(flowStep);
			flow.start();
		}
	}

	public static boolean cleanAllGeneratedFilesConfiguration(
			Vector<String> configurationList) throws IOException,
			FileNotFoundException {
		MessageConsoleStream console = FortressConsole
				.getMessageConsoleStream();
		boolean result = true;
		for (int i = 0; i < configurationList.size(); i++) {
			String configuration = configurationList.elementAt(i);
			// The non-short-circuit &= keeps cleaning every remaining configuration even after a
			// false result.
			result &= cleanAllGeneratedFilesConfiguration(console, configuration);
		}
		return result;
	}

	public static boolean cleanAllGeneratedFilesConfiguration(
			OutputStream console, String configuration) throws IOException,
			FileNotFoundException {
		// Console
		int error_nb = 0;
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		// Opening with append false truncates the configuration's log, so afterwards it holds only
		// this clean report.
		OutputStream ops = new FileOutputStream(logFile, false);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println("Clean All Generated Files for configuration : "
				+ configuration + " ...");

		String path = FortressEnv
				.getCopyGenerationDirPath(configuration, false);
		// Each of the four directories is deleted only if it exists. A failed delete is counted
		// and logged instead of aborting, so the remaining directories are still attempted.
		if (FortressEnv.isExistFile(path) == true) {
			boolean result = FortressEnv.deleteDir(new File(path));
			if (result == false) {
				printout.println("Error: Impossible to delete Simulation directory : "
						+ path);
				error_nb++;
			}
		}

		path = FortressEnv.getCopyGenerationDirPath(configuration, true);
		if (FortressEnv.isExistFile(path) == true) {
			boolean result = FortressEnv.deleteDir(new File(path));
			if (result == false) {
				printout.println("Error: Impossible to delete Middleware directory : "
						+ path);
				error_nb++;
			}
		}

		path = FortressEnv.getVCDTraceFilePath(configuration);
		if (FortressEnv.isExistFile(path) == true) {
			boolean result = FortressEnv.deleteDir(new File(path));
			if (result == false) {
				printout.println("Error: Impossible to delete Solution directory : "
						+ path);
				error_nb++;
			}
		}

		path = FortressEnv.getPlacementPath(configuration);
		if (FortressEnv.isExistFile(path) == true) {
			boolean result = FortressEnv.deleteDir(new File(path));
			if (result == false) {
				printout.println("Error: Impossible to delete Placement directory : "
						+ path);
				error_nb++;
			}
		}

		// Example: two failed deletes print "2 Error(s) : Some directories were not deleted."
		// instead of "done !".
		if (error_nb == 0) {
			printout.println("done !");
		} else {
			printout.println(error_nb
					+ " Error(s) : Some directories were not deleted.");
		}

		// Close Log File
		ops.close();

		// Failures show up only in the log text; the return value is true whenever no exception is
		// thrown.
		return true;
	}

	//
	// Accessors
	//
	public String getConfiguration() {
		return configuration;
	}

	void setConsole(OutputStream console) {
		this.console = console;
	}

	//
	// Methods Generation
	//
	public int generationBeforeSimulation() throws Exception {
		// Unlike the other no-argument step methods, this one truncates the log. When compilation,
		// simulation or executeMiddleware regenerate first, the log therefore restarts with the
		// generation output, and their own later output is appended to it.
		return generationBeforeSimulation(true);
	}

	public int generationBeforeSimulation(boolean resetLogFile)
			throws Exception {

		// Check recent flow
		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Nothing to do because everything is up-to-date
		if (flowStep == FlowStep.EXECUTE_MW || flowStep == FlowStep.COMPILE_MW
				|| flowStep == FlowStep.COMPILE
				|| flowStep == FlowStep.SIMULATE
				|| flowStep == FlowStep.GENE_AFTER_SIM) {
			// Console
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			// Reached when a compile or simulation artifact is newer than every input. Only a note
			// is logged, and 0 is returned without regenerating.
			OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			printout.println("Generation is already done !");
			ops.close();
			return 0;
		}

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		// Opened outside the try so that the finally below can always close it once it exists.
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);

		try {
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			// *******************
			// Report Generation
			// *******************
			String reportFile = FortressEnv
					.getApplicationSummaryReportFile(configuration);
			// Report failures stay inside this block: the message is logged, the report file is
			// deleted and source generation still runs.
			try {
				printout.println("Generation of Information Report ... ");

				ReportGeneration rg = new ReportGeneration(configuration);
				// The report comes back as a string and is written to reportFile by saveFile.
				String buf = rg.GeneratePreReport(doubleStream);
				FortressEnv.saveFile(reportFile, buf);

				printout.println("done ! ");
			} catch (Exception ex) {
				// Print Error
				printout.println("ERROR : " + ex.getMessage());

				// Delete the report if an error occured during the generation
				FortressEnv.deleteFile(reportFile);
				ex.printStackTrace();
			}

			// ****************************
			// Source generation
			// ****************************
			FortressGeneration fg = new FortressGeneration(configuration);
			// Unlike a report failure, a source generation failure propagates to the caller once
			// the finally has closed the log. When called from run(), it then reaches the
			// listener.
			fg.Generate(doubleStream);
		} finally {
			ops.close();
		}

		// 0 is returned whenever no exception escapes; a report failure does not change it.
		return 0;
	}

	public int runVisualBeforeSimulation() throws Exception {
		return runVisualBeforeSimulation(false);
	}

	public int runVisualBeforeSimulation(boolean resetLogFile) throws Exception {
		// Check recent flow
		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Running Visual C++  (configuration : " + configuration
				+ ")");
		printout.println();

		// A stale generation only produces a warning; the project is still opened with the sources
		// as they are.
		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			printout.println();
			printout.println("WARNING : the generation is not updated !");
			printout.println();
		}

		// Find the working directory
		final String dir = FortressEnv
				.getScriptCompilationFilePath(configuration);

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			// If the preferences fail to load, the log is closed before the exception is rethrown.
			pref.loadFile();
		} catch (Exception ex) {
			ops.close();
			throw ex;
		}

		// The batch file name is appended directly to the script directory path.
		String cmd = dir + VariousGeneration.WINDOWS_RUN_VISUAL_CPP_BAT_FILE;

		printout.println(cmd + " from dir " + dir);

		cmdExec = null;
		int exitValue = -1;
		try {
			// Run command
			cmdExec = new CommandExec((DoubleOutputStream) null, dir, cmd,
					commandExecListener);
			// waitFor supplies the exit value that this method returns. cmdExec is assigned before
			// the wait, so terminateCmdExecCommand can interrupt the command meanwhile.
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			// Reset to null so that terminateCmdExecCommand no longer reaches a closed command.
			cmdExec = null;
		}

		return exitValue;
	}

	public int runCodeBlockBeforeSimulation() throws Exception {
		return runCodeBlockBeforeSimulation(false);
	}

	public int runCodeBlockBeforeSimulation(boolean resetLogFile)
			throws Exception {
		// Check recent flow
		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Running Code Block  (configuration : " + configuration
				+ ")");
		printout.println();

		// The solutions directory is created with a single mkdir whose result is ignored, so it
		// appears only if its parent already exists.
		String solutionPath = FortressEnv.getSolutionsPath(configuration);
		(new File(solutionPath)).mkdir();

		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			printout.println();
			printout.println("WARNING : the generation is not updated !");
			printout.println();
		}

		// Find the working directory
		final String dir = FortressEnv
				.getScriptCompilationFilePath(configuration);

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
		} catch (Exception ex) {
			ops.close();
			throw ex;
		}

		// Apart from the directory creation above, this follows the same sequence as
		// runVisualBeforeSimulation, but runs the shell script instead of the batch file.
		String cmd = dir + VariousGeneration.LINUX_RUN_CODE_BLOCK_BASH_FILE;

		printout.println(cmd + " from dir " + dir);

		cmdExec = null;
		int exitValue = -1;
		try {
			// Run command
			cmdExec = new CommandExec((DoubleOutputStream) null, dir, cmd,
					commandExecListener);
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public int compilation() throws Exception {
		return compilation(false);
	}

	public int compilation(boolean resetLogFile) throws Exception {
		// Check recent flow
		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Stale inputs trigger a full regeneration first. Any exception from it propagates and
		// aborts the compilation.
		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			// Generation
			generationBeforeSimulation();
		} else if (flowStep == FlowStep.SIMULATE
				|| flowStep == FlowStep.GENE_AFTER_SIM) {
			// When a simulation result is newer, the note is informational only: the compile
			// command below still runs.
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			// Compilation
			printout.println("Compilation is already done !");
			ops.close();
		}

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		// Reopened in append mode (with the default false flag) after the generation or the note
		// above has closed its own stream.
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Compilation Step  (configuration : " + configuration
				+ ")");
		printout.println();

		// Find the working directory
		final String dir = FortressEnv
				.getScriptCompilationFilePath(configuration);

		String cmd = "";
		// On an OS that is neither Windows nor Linux, cmd stays empty and is still handed to
		// CommandExec.
		if (FortressEnv.isWindowsOS()) {
			cmd = VariousGeneration
					.getWindowsCompilationBatFile(configuration);
		} else if (FortressEnv.isLinuxOS()) {
			cmd = "make";
		}

		printout.println("Running " + cmd + "from dir " + dir);

		cmdExec = null;
		int exitValue = -1;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd,
					commandExecListener);
			// The compile command receives the combined console and log stream, while the Visual
			// C++ and Code Block launchers pass null.
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public int compilationMiddleware() throws Exception {
		return compilationMiddleware(false);
	}

	public int compilationMiddleware(boolean resetLogFile) throws Exception {
		// Check recent flow
		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Same catch-up decision as in compilation, but the build below runs in a different
		// directory.
		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			// Generation
			generationBeforeSimulation();
		} else if (flowStep == FlowStep.SIMULATE
				|| flowStep == FlowStep.GENE_AFTER_SIM) {
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			// Compilation
			printout.println("Compilation is already done !");
			ops.close();
		}

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Compilation Middleware Step  (configuration : "
				+ configuration + ")");
		printout.println();

		// Find the working directory
		final String dir = FortressEnv.getCopyGenerationDirPath(configuration,
				true);

		// The working directory is the one getCopyGenerationDirPath returns for true, the same
		// directory executeMiddleware runs in. The command is chosen exactly as in compilation.
		String cmd = "";
		if (FortressEnv.isWindowsOS()) {
			cmd = VariousGeneration
					.getWindowsCompilationBatFile(configuration);
		} else if (FortressEnv.isLinuxOS()) {
			cmd = "make";
		}

		printout.println("Running " + cmd + "from dir " + dir);

		cmdExec = null;
		int exitValue = -1;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd,
					commandExecListener);
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public int simulation() throws Exception {
		return simulation(false);
	}

	public int simulation(boolean resetLogFile) throws Exception {

		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Example: when an input is newer than everything else, the step is GENE_BEFORE_SIM, so
		// generation and then compilation run. A non-zero compile exit value is returned and
		// nothing is simulated.
		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			// Generation
			generationBeforeSimulation();

			// Compilation
			int compileValue = compilation();
			if (compileValue != 0)
				return compileValue;
		} else if (flowStep == FlowStep.COMPILE) {
			// When the compile script is the newest file, compilation runs again before
			// simulating. SIMULATE, COMPILE_MW and EXECUTE_MW go straight on to the simulation.
			int compileValue = compilation();
			if (compileValue != 0)
				return compileValue;
		} else if (flowStep == FlowStep.GENE_AFTER_SIM) {

			// Console
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			printout.println("Simulation is already done !");
			printout.println();
			ops.close();
		}

		// Clean solution dir
		File sim_dir = new File(FortressEnv.getSolutionsPath(configuration));
		// Old solutions are removed before every run. If they cannot be deleted, the exception
		// stops the step before any tool starts.
		if (sim_dir.exists()) {
			if (!FortressEnv.deleteDir(sim_dir)) {
				throw new Exception(
						"Error : The solutions directory is not deleted. Please, close the tools using this directory or delete it manually");
			}
		}

		// Create the simulation result directory
		FortressEnv.CreateDirectory(FortressEnv
				.getResultFortressSimulationPath(configuration));

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Simulation Step  (configuration : " + configuration
				+ ")");
		printout.println();

		// Find the working directory
		final String dir = FortressEnv
				.getFortressRunningSimulationPath(configuration);
		String cmd = "";
		if (FortressEnv.isWindowsOS()) {
			// Windows and Linux use different executables; on any other OS cmd stays empty.
			cmd = FortressEnv
					.getWindowsFortressSimulationExecutable(configuration);
		} else if (FortressEnv.isLinuxOS()) {
			cmd = FortressEnv
					.getLinuxFortressSimulationExecutable(configuration);
		}

		printout.println("Working Directory : " + dir);
		printout.println("Running " + cmd);
		printout.println();

		// Check the xerces path
		if (!checkXercesLibraryPath()) {
			// A missing xerces entry in PATH only produces a warning; the simulation is attempted
			// anyway.
			FortressException
					.messageWarning(printout, FortressException.CHECK_ENV_SIMULATION,
							"Xerces Library may not be added on your PATH env.");
		}

		int exitValue = -1;
		cmdExec = null;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd,
					commandExecListener);
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			// Generate specific results (derived from VCD or log files)
			generationAfterSimulation();

			// Post-processing runs in the finally before cmdExec and the log are closed, so it
			// also runs after a failed or interrupted wait. Meanwhile it opens its own append
			// stream on the same log file.
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public int executeMiddleware() throws Exception {
		return executeMiddleware(false);
	}

	public int executeMiddleware(boolean resetLogFile) throws Exception {

		FlowStep flowStep = checkingRecentStep(configuration, middleware_gen);

		// Same catch-up logic as simulation, except that the middleware build is compiled.
		if (flowStep == FlowStep.GENE_BEFORE_SIM) {
			// Generation
			generationBeforeSimulation();

			// Compilation
			int compileValue = compilationMiddleware();
			if (compileValue != 0)
				return compileValue;
		} else if (flowStep == FlowStep.COMPILE
				|| flowStep == FlowStep.COMPILE_MW) {
			// COMPILE, which checkingRecentStep returns when the flow is not in middleware mode,
			// also leads to a middleware rebuild here.
			int compileValue = compilationMiddleware();
			if (compileValue != 0)
				return compileValue;
		} else if (flowStep == FlowStep.GENE_AFTER_SIM) {
			// Console
			String logFile = FortressEnv.getConfigurationLogFile(configuration);
			OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
			DoubleOutputStream doubleStream = new DoubleOutputStream(console,
					ops);
			PrintStream printout = new PrintStream(doubleStream);

			printout.println("Simulation is already done !");
			printout.println();
			ops.close();
		}

		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("Middleware Execution Step  (configuration : "
				+ configuration + ")");
		printout.println();

		// Find the working directory
		String[] cmd = new String[2];

		final String dir = FortressEnv.getCopyGenerationDirPath(configuration,
				true);
		// This relative path matches the file that checkingRecentStep dates, which it builds from
		// dir plus exe/RecoSim.
		cmd[0] = "." + File.separator + "exe" + File.separator + "RecoSim";
		// Exactly one argument is passed: the arg given when the flow was created.
		cmd[1] = arg;

		printout.println("Working Directory : " + dir);
		printout.println("Running " + cmd[0] + " " + cmd[1]);
		printout.println();

		int exitValue = -1;
		cmdExec = null;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd,
					commandExecListener);
			cmdExec.start();

			exitValue = cmdExec.waitFor();
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public void generationAfterSimulation() throws Exception {
		generationAfterSimulation(false);
	}

	public void generationAfterSimulation(boolean resetLogFile)
			throws Exception {
		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		// Opened in append mode by default. simulation calls this method while its own stream on
		// the same log file is still open.
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);

		try {
			// Copy the RZset files to the generation directory
			String rzSetPath = FortressEnv
					.getFortressRunningSimulationPath(configuration);
			String destDir = FortressEnv.getCopyGenerationDirPath(
					configuration, true);

			File rzSetPathFile = new File(rzSetPath);
			// listFiles returns null when the directory does not exist. The resulting exception is
			// caught below, which also skips the three generators that follow.
			File[] files = rzSetPathFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				String file = files[i].getName();
				// Only files whose names start with RZset_ are copied into the middleware
				// generation directory, keeping their names.
				if (file.startsWith("RZset_"))
					FortressEnv.FileCopy(files[i], new File(destDir
							+ File.separator + file));
			}

			// Generate Files for Do_Wave command
			DoWaveGeneration dwg = new DoWaveGeneration(configuration);
			dwg.Generate(doubleStream);

			// Generate statistics report
			ReportGeneration rg = new ReportGeneration(configuration);
			rg.GenerateStatisticReport(doubleStream);

			// Generate LaTeX trace
			LatexTraceGeneration ltg = new LatexTraceGeneration(configuration);
			ltg.Generate(doubleStream);
		} catch (Exception ex) {
			// Any failure is printed to stderr only and never reaches the caller, so simulation
			// still returns the tool's exit value.
			ex.printStackTrace();
		} finally {
			ops.close();
		}
	}

	public static boolean isFlowUpdated(String configuration,
			boolean middleware_gen) throws Exception {
		FlowStep step = checkingRecentStep(configuration, middleware_gen);
		// True only for GENE_AFTER_SIM. The view methods use this result to warn about stale
		// results.
		if (step == FlowStep.GENE_AFTER_SIM)
			return true;
		return false;
	}

	static FlowStep checkingRecentStep(String configuration,
			boolean middleware_gen) throws Exception {

		FlowStep step = FlowStep.GENE_BEFORE_SIM;
		long date, time;

		// Get the date of configuration
		long gene_before_sim = 0;
		// gene_before_sim becomes the newest date among the preferences file, the configuration
		// file, the files of active applications and the user source directory.
		date = FortressEnv.getDate(FortressEnv.getPreferencesFile());
		if (date > gene_before_sim)
			gene_before_sim = date;

		FortressConfiguration conf = new FortressConfiguration();
		// The configuration is loaded only to list its applications; a load failure propagates to
		// the caller.
		conf.loadFile(configuration);
		date = FortressEnv.getDate(FortressEnv
				.getConfigurationFile(configuration));
		if (date > gene_before_sim)
			gene_before_sim = date;

		Vector<ConfigApplication> appNameList = conf
				.getConfigApplicationList();
		for (int i = 0; i < appNameList.size(); i++) {
			ConfigApplication ca = appNameList.elementAt(i);
			// Inactive applications do not affect the date. Local ones are dated through the
			// schematic file named after them, the others through their own file.
			if (ca.isActive()) {
				if (ca.isLocal())
					date = FortressEnv.getDate(FortressEnv
							.getSchematicFile(ca.getFileNameWithExtension()));
				else
					date = FortressEnv.getDate(ca.getFile());

				if (date > gene_before_sim)
					gene_before_sim = date;
			}
		}

		// Get the date of source files : user parameters
		final String user_parameters_path = FortressEnv.getUserSourcePath();
		date = FortressEnv.getDateOnDirectory(user_parameters_path);
		if (date > gene_before_sim)
			gene_before_sim = date;

		// Get the time of the last compiled program
		long compile = 0;

		// - Generation Directories
		if (!middleware_gen) {
			// compile is the date of the generated make file on Linux or of the batch file
			// otherwise. In middleware mode it is the date of the generated recosim_main.cpp
			// instead.
			if (FortressEnv.isLinuxOS()) {
				date = FortressEnv
						.getDate(VariousGeneration
								.getLinuxCompilationMakeFile(configuration));
				if (date > compile)
					compile = date;
			} else {
				date = FortressEnv
						.getDate(VariousGeneration
								.getWindowsCompilationBatFile(configuration));
				if (date > compile)
					compile = date;
			}
		} else {
			String generated_recosim_main = FortressEnv
					.getRecosimApplicationPath(configuration, true)
					+ "recosim_main.cpp";
			date = FortressEnv.getDate(generated_recosim_main);
			if (date > compile)
				compile = date;
		}

		// Get the time of the last simulation
		long simulate = 0;

		// simulate is the date of the simulation executable, or of the middleware executable in
		// middleware mode.
		if (!middleware_gen) {
			if (FortressEnv.isLinuxOS()) {
				date = FortressEnv
						.getDate(FortressEnv
								.getLinuxFortressSimulationExecutable(configuration));
				if (date > simulate)
					simulate = date;
			} else {
				date = FortressEnv
						.getDate(FortressEnv
								.getWindowsFortressSimulationExecutable(configuration));
				if (date > simulate)
					simulate = date;
			}
		} else {
			// The middleware executable that executeMiddleware runs.
			String dir = FortressEnv.getCopyGenerationDirPath(configuration,
					true);
			String cmd = File.separator + "exe" + File.separator + "RecoSim";
			date = FortressEnv.getDate(dir + cmd);
			if (date > simulate)
				simulate = date;
		}

		// Example: inputs 100, compile 200 and simulate 150 give time 200, hence COMPILE. Inputs
		// 300 with the same other dates give GENE_BEFORE_SIM.
		time = max(gene_before_sim, compile);
		time = max(time, simulate);

		// Ties are settled in this order, so an input exactly as new as a build artifact forces
		// regeneration. When every date is 0, the result is GENE_BEFORE_SIM as well.
		if (time == gene_before_sim)
			step = FlowStep.GENE_BEFORE_SIM;
		else if (time == compile) {
			if (!middleware_gen)
				step = FlowStep.COMPILE;
			else
				step = FlowStep.COMPILE_MW;
		} else {
			if (!middleware_gen)
				step = FlowStep.SIMULATE;
			else
				step = FlowStep.EXECUTE_MW;
		}

		return step;
	}

	private static long max(long a, long b) {
		if (a > b)
			return a;
		return b;
	}

	public int viewTrace(String vcd_file) throws Exception {
		return viewTrace(vcd_file, false);
	}

	public int viewTrace(String vcd_file, boolean resetLogFile)
			throws Exception {
		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("View Trace  (configuration : " + configuration + ")");
		printout.println();

		// isFlowUpdated reruns the full date check. Its exceptions, for example from loading the
		// configuration, propagate before the viewer starts.
		if (!isFlowUpdated(configuration, middleware_gen)) {
			printout.println("!!!!!!!!!!!!!!");
			printout.println("WARNING : View Trace is not updated ! Please, run simulation.");
			printout.println("!!!!!!!!!!!!!!");
			printout.println();
		}

		printout.println("VCD File : " + vcd_file);

		// Find the working directory
		final String dir = FortressEnv.getVCDTraceFilePath(configuration);
		String[] cmd = new String[2];

		// os.name matching: "win" picks the batch file, and "nix" or "nux" picks the shell script.
		// Any other OS leaves cmd[0] null.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("win") >= 0) {
			cmd[0] = FortressEnv.getWindowsViewWaveBatFile(configuration);
		} else if ((os.indexOf("nix") >= 0) || (os.indexOf("nux") >= 0)) {
			cmd[0] = FortressEnv.getLinuxViewWaveScriptFile(configuration);
		}

		cmd[1] = vcd_file;

		printout.println("Running " + cmd[0] + " " + cmd[1]);

		int exitValue = -1;
		cmdExec = null;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd, null);
			// The viewer is started but not awaited, and the finally closes the command right
			// after. exitValue is never updated, so -1 is returned in every case.
			cmdExec.start();
		} catch (Exception ex) {
			// Start failures are logged and swallowed rather than thrown.
			ex.printStackTrace();
			printout.println("Error : " + ex.getMessage());
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	public int viewPlacement(String ucf_file) throws Exception {
		return viewPlacement(ucf_file, false);
	}

	public int viewPlacement(String ucf_file, boolean resetLogFile)
			throws Exception {
		// Console
		String logFile = FortressEnv.getConfigurationLogFile(configuration);
		OutputStream ops = new FileOutputStream(logFile, !resetLogFile);
		DoubleOutputStream doubleStream = new DoubleOutputStream(console, ops);
		PrintStream printout = new PrintStream(doubleStream);

		printout.println();
		printout.println("*********************************************************");
		printout.println("View Placement  (configuration : " + configuration
				+ ")");
		printout.println();

		if (!isFlowUpdated(configuration, middleware_gen)) {
			printout.println("!!!!!!!!!!!!!!");
			printout.println("WARNING : View Placement is not updated ! Please, run simulation.");
			printout.println("!!!!!!!!!!!!!!");
			printout.println();
		}

		// The log shows the name with .ucf appended, while cmd[1] below passes ucf_file unchanged.
		printout.println("UCF File : " + ucf_file + ".ucf");

		// Find the working directory
		final String dir = FortressEnv.getPlacementPath(configuration);
		String[] cmd = new String[2];

		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("win") >= 0) {
			cmd[0] = FortressEnv.getWindowsViewPlacementBatFile(configuration);
		} else if ((os.indexOf("nix") >= 0) || (os.indexOf("nux") >= 0)) {
			cmd[0] = FortressEnv
					.getLinuxViewPlacementScriptFile(configuration);
		}

		cmd[1] = ucf_file;

		printout.println("Running " + cmd[0] + " " + cmd[1]);

		int exitValue = -1;
		cmdExec = null;
		try {
			// Run command
			cmdExec = new CommandExec(doubleStream, dir, cmd, null);
			// Same start-and-close handling as viewTrace: no listener, no wait, and -1 returned.
			cmdExec.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			printout.println("Error : " + ex.getMessage());
		} finally {
			if (cmdExec != null)
				cmdExec.close();
			ops.close();
			cmdExec = null;
		}

		return exitValue;
	}

	/**
	 * 
	 * @return true if the path to xerces is set
	 */
	public static boolean checkXercesLibraryPath() {
		// System.getenv ignores case on Windows, so "path" finds the Path variable there. On Linux
		// only the "PATH" lookup matches the usual variable.
		String envPath = System.getenv("path"); // Windows
		if (envPath == null)
			envPath = System.getenv("path");
		if (envPath == null)
			envPath = System.getenv("PATH");
		if (envPath == null)
			return false;

		// Case-sensitive substring test over the whole variable, so any entry containing "xerces"
		// counts, whatever directory it names.
		return envPath.contains("xerces");
	}
}
