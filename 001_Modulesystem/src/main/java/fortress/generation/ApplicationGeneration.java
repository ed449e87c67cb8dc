/*
 * Turns a saved configuration and its active application schematics into C++ source files for a
 * simulation project. Each output file comes from a template whose keyword placeholders
 * ReplaceKeyword fills in. Generate drives a run: it loads preferences, the configuration and the
 * device package, copies the template simulation directory and optional user files, then writes
 * the scheduling, parameter, main and algorithm-header files. The simulator main file is built in
 * two passes: the first pass writes per-application placeholders suffixed with the application
 * index, and generateRecosimApplication supplies their text for the second pass. The
 * middleware_gen flag, set at the start of each run, selects time types, stream arguments and
 * which files are produced, and the statistic counters grow while applications are processed.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.ConfigApplication;
import fortress.xml.ConfigProcessor;
import fortress.xml.DevicePackage;
import fortress.xml.FPGAConstraints;
import fortress.xml.FPGAInterfaceConstraints;
import fortress.xml.FortressBenchModule;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressConnection;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressModuleImplementation;
import fortress.xml.FortressNodeModule;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressSchematic;
import fortress.xml.FortressSystem;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Vector;

/**
 * One instance is bound to one configuration name. GenerateRecosim and GenerateMiddleware both
 * reset the counters and overwrite middleware_gen, which the helper methods read. Two runs on the
 * same instance must therefore not run at the same time.
 */
public class ApplicationGeneration {

	static public final String	DEVICE_HEADER_FILENAME						= "device.h";

	static public final String	RECOSIM_PARAMETERS_FILENAME					= "recosim_parameters.cpp";
	static public final String	RECOSIM_MAIN_FILENAME						= "recosim_main.cpp";
	/**
	 * This has the same value as RECOSIM_MAIN_FILENAME, so both modes give the final main file the
	 * same name. The two outputs stay apart only because getRecosimApplicationPath receives the
	 * middleware flag when it builds the directory.
	 */
	static public final String	MIDDLEWARE_RECOSIM_MAIN_FILENAME			= "recosim_main.cpp";
	/**
	 * The temporary main holds the first expansion pass, in which the per-application placeholders
	 * are still unresolved. Generate uses it as the input of the second pass and deletes it
	 * afterwards. Its middleware counterpart below has a different name.
	 */
	static public final String	RECOSIM_TMP_MAIN_FILENAME					= "recosim_main.tmp";
	static public final String	MIDDLEWARE_RECOSIM_TMP_MAIN_FILENAME		= "middleware_recosim_main.tmp";

	static public final String	FORTRESS_PARAMETERS_FILENAME				= "fortress_parameters.cpp";
	static public final String	FORTRESS_MAIN_FILENAME						= "fortress_main.cpp";

	static public final String	RECOSIM_USER_SCHEDULING_HEADER_FILENAME		= "user_scheduling.h";
	static public final String	RECOSIM_USER_SCHEDULING_BODY_FILENAME		= "user_scheduling.cpp";
	static public final String	RECOSIM_USER_TESTBENCH_ALGORITHM_FILENAME	= "user_testbench_algorithms.h";
	static public final String	RECOSIM_USER_MODULE_ALGORITHM_FILENAME		= "user_module_algorithms.h";

	FortressSystem		system;
	/**
	 * The configuration name is passed to FortressConfiguration.loadFile and to every output path
	 * helper. It is also written verbatim after "#define FORTRESS_CONFIGURATION" in each generated
	 * file header, so whatever it contains ends up in C++ source.
	 */
	String				configuration;
	/**
	 * Generate sets this flag before it builds any path. The helper methods read it, so it has to
	 * match the run in progress. In middleware mode they emit rs_time instead of sc_time, pass
	 * cout instead of the log and trace streams, and put '&' before socket bind arguments. They
	 * also skip the fortress parameter and main files and skip the timing and verification
	 * statements.
	 */
	boolean				middleware_gen;

	// Statistics
	int	all_application_number;
	/**
	 * Tasks are counted once per node of each application file, not once per active instance. An
	 * application with three nodes and four instances therefore adds three here. The
	 * implementation counters below follow the same rule.
	 */
	int	all_dynamic_task_number;
	int	all_static_task_number;
	int	all_sw_impl_number;
	int	all_hw_impl_number;

	/**
	 * The constructor only stores state and zeroes the counters. Nothing is loaded or written
	 * until GenerateRecosim or GenerateMiddleware is called.
	 */
	public	ApplicationGeneration(String configuration)
	{
		this.configuration = configuration;

		// Init Environment
		system = FortressEnv.getFortressSystem();
		middleware_gen = false;

		// Reset Statistic counters
		all_application_number = 0;
		all_dynamic_task_number = 0;
		all_hw_impl_number = 0;
		all_sw_impl_number = 0;
		all_static_task_number = 0;
	}

	/**
	 * The figures come from the most recent Generate call, because each run resets the counters
	 * first. The totals are sums of the two sub-counters. For example, 5 dynamic and 2 static
	 * tasks print a Task Number of 7.
	 */
	public	void		printStatistic(PrintStream out)
	{
		out.println("--- Statistic ---");
		out.println("Application Number    : " + all_application_number);
		out.println("Task Number           : " + (all_dynamic_task_number + all_static_task_number));
		out.println("      Dynamic Task Number : " + all_dynamic_task_number);
		out.println("      Static Task Number  : " + all_static_task_number);
		out.println("Implementation Number : " + (all_sw_impl_number + all_hw_impl_number));
		out.println("      Sw Implementation Number : " + all_sw_impl_number);
		out.println("      Hw Implementation Number : " + all_hw_impl_number);
	}

	/**
	 * This produces the simulator-only output set, in which the middleware flag is false.
	 */
	public	void		GenerateRecosim(OutputStream console) throws Exception
	{
		Generate(console, false);
	}

	/**
	 * This produces the middleware variant. It writes to a directory chosen by the flag and skips
	 * every fortress-side file.
	 */
	public	void		GenerateMiddleware(OutputStream console) throws Exception
	{
		Generate(console, true);
	}

	/**
	 * The steps run in a fixed order. Configuration, device and applications are loaded first, and
	 * the template directory is copied before any file is written into it. The files generated
	 * afterwards are user scheduling, simulator parameters, fortress parameters, the two-pass
	 * simulator main, the algorithm headers and finally the fortress main. The later steps read
	 * results from earlier ones: the algorithm include list and the declaration list are gathered
	 * while the main file is built and written to the headers only after that.
	 */
	protected	void		Generate(OutputStream console, boolean m_gen) throws Exception
	{
		// The flag must be assigned before the path helpers below are called, because the template
		// and copy directories depend on it.
		middleware_gen = m_gen;

		// Reset Statistic counters
		all_application_number = 0;
		all_dynamic_task_number = 0;
		all_hw_impl_number = 0;
		all_sw_impl_number = 0;
		all_static_task_number = 0;

		// The PrintStream wraps the caller's stream for progress and error messages and is not
		// closed here. Closing the console stays the caller's responsibility.
		PrintStream	out = new PrintStream(console);

		// Initialize Preferences
		out.print("Loading Preferences ... ");
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		out.println("done");

		if(pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- Application Generation");
			out.println("- " + FortressEnv.getLaboratory());
			out.println("- " + FortressEnv.today());
			out.println("- Configuration : " + configuration);
			out.println();
		}

		// Open configuration
		out.print("Loading Configuration ... ");
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(configuration);
		out.println("done");

		out.print("Loading Device Library ... ");
		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		// The selected device must exist in the library, otherwise an Exception stops the run. Its
		// name and category are written into every generated file header below.
		DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		if(dp == null) {
			throw new Exception("No Device Found : " + conf.getSelectedDevice());
		}
		out.println("done");

		// Load application files
		Vector<ConfigApplication>	activeAppList = conf.getActiveConfigApplicationSchematicNameList();
		Vector<FortressSchematic> appList = new Vector<>();

		for(int i = 0; i < activeAppList.size(); i++) {
			ConfigApplication ca = activeAppList.elementAt(i);

			out.print("Loading Application File : " + ca.getFile() + " ... ");
			FortressSchematic fs = new FortressSchematic(ca.getFile());
			fs.loadFile(ca);
			appList.add(fs);
			out.println("done");
		}

		// An empty list is reported through messageError. all_application_number then records
		// zero.
		if(appList.size() == 0) {
			FortressException.messageError(out, FortressException.APP_GENERATION, "No application found ! Please, go to the preference menu and add application(s).");
		}

		all_application_number = appList.size();

		////////////////////////////////////////
		/* Generation of Simulation Directory */
		////////////////////////////////////////
		String	template_simulation_path = FortressEnv.getTemplateGenerationDirPath(middleware_gen);
		// The copy destination depends on both the configuration name and the middleware flag.
		// Each mode therefore gets its own copy of the template tree.
		String	copy_simulation_path = FortressEnv.getCopyGenerationDirPath(configuration, middleware_gen);

		if(pref.isVerboseMode()) {
			out.print("Copying Simulation directory ... ");
		}
		// The template directory is copied first so that every file written later overwrites or
		// extends the copied tree. A failed copy is reported, but the steps below still run.
		boolean copyResult = FortressEnv.DirectoryCopy(new File(template_simulation_path), copy_simulation_path);
		if(!copyResult) {
			FortressException.messageError(out, FortressException.APP_GENERATION, "Copy Generation directory not possible !");
		}
		if(pref.isVerboseMode()) {
			out.println("done");
		}

		//////////////////////
		/* User header file */
		//////////////////////
		String user_parameters_file = FortressEnv.getUserSourcePath() + "user_parameters.h";
		boolean user_parameters_header_found = FortressEnv.isExistFile(user_parameters_file);
		if(user_parameters_header_found) {
			if(pref.isVerboseMode()) {
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Including Header Parameter File (user_parameters.h)");
			}
			FortressEnv.CreateDirectory(FortressEnv.getUserSourcePath());

			// Fortress directory path
			if(!middleware_gen) {
				String dest = FortressEnv.getFortressApplicationPath(configuration) + "user_parameters.h";
				if(!FortressEnv.FileCopy(new File(user_parameters_file), new File(dest))) {
					FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_parameters.h is not possible on " + dest + " !");
				}
			}

			// Recosim directory path
			String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + "user_parameters.h";
			if(pref.isVerboseMode()) {
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Source Including Header Parameter File (" + user_parameters_file + ")");
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Dest Including Header Parameter File (" + dest + ")");
			}

			if(!FortressEnv.FileCopy(new File(user_parameters_file), new File(dest))) {
				FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_parameters.h is not possible on " + dest + " !");
			}
		}

		//////////////////////
		/* User body file */
		//////////////////////
		user_parameters_file = FortressEnv.getUserSourcePath() + "user_parameters.cpp";
		user_parameters_header_found = FortressEnv.isExistFile(user_parameters_file);
		if(user_parameters_header_found) {
			if(pref.isVerboseMode()) {
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Including Body Parameter File (user_parameters.cpp)");
			}
			FortressEnv.CreateDirectory(FortressEnv.getUserSourcePath());

			// Fortress directory path
			if(!middleware_gen) {
				String dest = FortressEnv.getFortressApplicationPath(configuration) + "user_parameters.cpp";
				if(!FortressEnv.FileCopy(new File(user_parameters_file), new File(dest))) {
					FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_parameters.cpp is not possible on " + dest + " !");
				}
			}

			// Recosim directory path
			String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + "user_parameters.cpp";
			if(!FortressEnv.FileCopy(new File(user_parameters_file), new File(dest))) {
				FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_parameters.cpp is not possible on " + dest + " !");
			}
		}

		/////////////////////////////////////////////
		/* User task priority comparator Header file */
		/////////////////////////////////////////////
		String user_task_priority_comparator_file = FortressEnv.getUserTaskPriorityFile();
		boolean user_task_priority_comparator_header_found = FortressEnv.isExistFile(user_task_priority_comparator_file);
		if(user_task_priority_comparator_header_found) {
			if(pref.isVerboseMode()) {
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Including Header File (user_task_priority_comparator.h)");
			}

			// Recosim directory path
			String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + "user_task_priority_comparator.h";
			if(!FortressEnv.FileCopy(new File(user_task_priority_comparator_file), new File(dest))) {
				FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_task_priority_comparator.h is not possible on " + dest + " !");
			}
		}

		// The monitoring header is copied only outside middleware mode.
		if(!middleware_gen) {
			////////////////////////////////
			/* User Monitoring Header file */
			////////////////////////////////
			String user_monitoring_module_file = FortressEnv.getUserMonitoringModuleFile();
			boolean user_monitoring_module_header_found = FortressEnv.isExistFile(user_monitoring_module_file);
			if(user_monitoring_module_header_found) {
				if(pref.isVerboseMode()) {
					FortressException.messageInfo(out, FortressException.APP_GENERATION, "Including Header File (user_monitoring.h)");
				}

				// Recosim directory path
				String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + "user_monitoring.h";
				if(!FortressEnv.FileCopy(new File(user_monitoring_module_file), new File(dest))) {
					FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of user_monitoring.h is not possible on " + dest + " !");
				}
			}
		}

		//////////////////////////////////////////////////
		/* Path of templates */
		//////////////////////////////////////////////////
		String template_recosim_parameters = FortressEnv.getRecosimParametersTemplateFile();
		String template_recosim_main;
		if(!middleware_gen) {
			template_recosim_main = FortressEnv.getRecosimMainTemplateFile();
		} else {
			template_recosim_main = FortressEnv.getMiddlewareRecosimMainTemplateFile();
		}
		String template_fortress_parameters = FortressEnv.getFortressParametersTemplateFile();
		String template_fortress_main = FortressEnv.getFortressMainTemplateFile();
		String template_user_scheduling_header = FortressEnv.getUserSchedulingHeaderTemplateFile();
		String template_user_scheduling_body = FortressEnv.getUserSchedulingBodyTemplateFile();
		String template_user_testbench_algo = FortressEnv.getUserTestBenchAlgoTemplateFile();
		String template_user_module_algo = FortressEnv.getUserModuleAlgoTemplateFile();

		///////////////////////////////////////
		/* Permanent destination of files */
		///////////////////////////////////////
		String generated_recosim_parameters = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_PARAMETERS_FILENAME;
		// The temporary and final main paths are computed up front. The temporary file is the
		// output of the first pass and the input of the second.
		String generated_tmp_recosim_main;
		if(!middleware_gen) {
			generated_tmp_recosim_main = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_TMP_MAIN_FILENAME;
		} else {
			generated_tmp_recosim_main = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + MIDDLEWARE_RECOSIM_TMP_MAIN_FILENAME;
		}

		String generated_recosim_main;
		if(!middleware_gen) {
			generated_recosim_main = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_MAIN_FILENAME;
		} else {
			generated_recosim_main = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + MIDDLEWARE_RECOSIM_MAIN_FILENAME;
		}

		String generated_fortress_parameters = FortressEnv.getFortressApplicationPath(configuration) + FORTRESS_PARAMETERS_FILENAME;
		String generated_fortress_main = FortressEnv.getFortressApplicationPath(configuration) + FORTRESS_MAIN_FILENAME;
		String generated_user_scheduling_header = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_USER_SCHEDULING_HEADER_FILENAME;
		String generated_user_scheduling_body = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_USER_SCHEDULING_BODY_FILENAME;
		String generated_user_testbench_algo = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_USER_TESTBENCH_ALGORITHM_FILENAME;
		String generated_user_module_algo = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + RECOSIM_USER_MODULE_ALGORITHM_FILENAME;

		/////////////////////////////
		/* User Scheduling Header */
		////////////////////////////
		if(pref.isVerboseMode()) {
			out.print("Running generation of UserScheduling : " + generated_user_scheduling_header + " ... ");
		}

		// The user scheduling header gets a generated C comment block followed by the
		// configuration define as its FORTRESS_HEADER text.
		ReplaceKeyword rk = new ReplaceKeyword(template_user_scheduling_header, generated_user_scheduling_header);
		String buf = FortressGeneration.createFortressHeaderForC("user_scheduling.h",
				"User-defined scheduling schemes for config : " +
						dp.getDeviceName() + " device" +
						" (" + dp.getCategory() + ")");

		buf += "#define FORTRESS_CONFIGURATION " + configuration + FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_HEADER", buf);

		// The queue strategy name is glued to a fixed suffix to form a comparator type name. A
		// strategy "Foo" gives "FooPriorityComparator".
		buf = conf.getSchedulerQueueStrategy();
		rk.addReplaceKeyword("RECOSIM_PRIORITY_QUEUE_STRATEGY", buf + "PriorityComparator");

		// Strategy list
		Vector<String> schedulerStrategyList = pref.getSchedulerStrategyList();

		// With no strategies, the placeholder gets a C comment so the header still compiles.
		// Otherwise each strategy adds three macro lines. Two strategies "A" and "B" give six
		// lines, from WAITING_QUEUE_HANDLER(A) through SCHEDULING_ALGORITHM(B).
		if(schedulerStrategyList.isEmpty()) {
			buf = "/* No User Scheduler Strategy Handler */" + FortressEnv.EOL;
		} else {
			buf = "";
		}
		for(int i = 0; i < schedulerStrategyList.size(); i++) {
			buf += "WAITING_QUEUE_HANDLER(" + schedulerStrategyList.elementAt(i) + ");" + FortressEnv.EOL;
			buf += "MAPPING_ALGORITHM(" + schedulerStrategyList.elementAt(i) + ");" + FortressEnv.EOL;
			buf += "SCHEDULING_ALGORITHM(" + schedulerStrategyList.elementAt(i) + ");" + FortressEnv.EOL;
		}

		rk.addReplaceKeyword("RECOSIM_WAITING_QUEUE_HANDLER_LIST", buf);

		rk.Generate();

		////////////////////
		/* User Scheduling */
		////////////////////
		String user_scheduling_file = FortressEnv.getUserSchedulingStrategyFile();
		// user_scheduling.cpp is written only when the user's strategy file exists and at least
		// one strategy is listed. Its content is the user file followed by one copy of the body
		// template per strategy, each with the RECOMIN_WAITING_QUEUE_HANDLER keyword replaced by
		// that strategy name.
		boolean user_scheduling_found = FortressEnv.isExistFile(user_scheduling_file);
		if(user_scheduling_found && !schedulerStrategyList.isEmpty()) {
			if(pref.isVerboseMode()) {
				FortressException.messageInfo(out, FortressException.APP_GENERATION, "Including File (user_scheduling.cpp)");
			}
			String user_scheduling_buf = FortressEnv.readTextFile(user_scheduling_file) + FortressEnv.EOL;

			String template_user_scheduling_buf = FortressEnv.readTextFile(template_user_scheduling_body);
			Properties replaceList = new Properties();

			for(int i = 0; i < schedulerStrategyList.size(); i++) {
				replaceList.setProperty("RECOMIN_WAITING_QUEUE_HANDLER", schedulerStrategyList.elementAt(i));

				user_scheduling_buf += ReplaceKeyword.replaceKeywords(template_user_scheduling_buf, replaceList) + FortressEnv.EOL;
				// The map is emptied after each strategy, so every template copy is expanded with
				// exactly one binding.
				replaceList.clear();
			}

			FortressEnv.saveFile(generated_user_scheduling_body, user_scheduling_buf);
		}
		// This closes the progress line opened for the scheduling header, after both the header
		// and the optional body have been handled.
		if(pref.isVerboseMode()) {
			out.println("done");
		}


		//////////////////////////
		/* Recosim Parameters */
		//////////////////////////
		if(pref.isVerboseMode()) {
			out.print("Running generation of Recosim Parameters : " + generated_recosim_parameters + " ... ");
		}

		rk = new ReplaceKeyword(template_recosim_parameters, generated_recosim_parameters);
		buf = FortressGeneration.createFortressHeaderForC("recosim_parameters.cpp",
				"RecoSim parameters for " +
						dp.getDeviceName() + " device" +
						" (" + dp.getCategory() + ")");

		buf += "#define FORTRESS_CONFIGURATION " + configuration + FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_HEADER", buf);

		// The maximum simulation time is wrapped as seconds, and the scheduler execution time
		// below is wrapped as microseconds. A configured value of 10 therefore becomes
		// "rs_time(10, RS_SEC)".
		buf = "rs_time(" + conf.getMaximumSimulationTime() + ", RS_SEC)";
		rk.addReplaceKeyword("FORTRESS_MAXIMUM_SIMULATION_TIME", buf);

		buf = "rs_time(" + conf.getSchedulerExecutionTime() + ", RS_US)";
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_EXECUTION_TIME", buf);

		buf = conf.getSchedulerEnergyConsumption();
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_ENERGY_CONSUMPTION", buf);

		buf = conf.getEnergyConsumptionLimit();
		rk.addReplaceKeyword("FORTRESS_ENERGY_CONSUMPTION_LIMIT", buf);

		// String.valueOf turns booleans into "true" or "false", which are also C++ literals.
		// Numbers are written in Java's default text form.
		buf = String.valueOf(conf.getGenerateZeroFilledLineInCSV());
		rk.addReplaceKeyword("FORTRESS_GENERATE_ZERO_FILLED_LINE_IN_CSV", buf);

		buf = String.valueOf(conf.getTraceWindowFunctionLength());
		rk.addReplaceKeyword("FORTRESS_TRACE_WINDOW_FUNCTION_LENGTH", buf);

		buf = String.valueOf(conf.hasAllDependenciesRequiredBeforeRequest());
		rk.addReplaceKeyword("FORTRESS_ALL_DEPENDENCIES_REQUIRED_BEFORE_REQUEST", buf);

		buf = String.valueOf(conf.getSchedulerPerformanceEffort());
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_PERFORMANCE_EFFORT", buf);

		buf = String.valueOf(conf.getSchedulerEnergyEffort());
		// The energy effort value fills the POWER_EFFORT placeholder, which is the name the
		// template uses.
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_POWER_EFFORT", buf);

		buf = String.valueOf(conf.getSchedulerAreaEffort());
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_AREA_EFFORT", buf);

		buf = String.valueOf(conf.getHwReconfigurationUnits());
		rk.addReplaceKeyword("FORTRESS_NB_HW_RECONFIGURATION_UNITS", buf);

		buf = String.valueOf(conf.getSwReconfigurationUnits());
		rk.addReplaceKeyword("FORTRESS_NB_SW_RECONFIGURATION_UNITS", buf);

		rk.Generate();

		if(pref.isVerboseMode()) {
			out.println("done");
		}

		//////////////////////////
		/* Fortress Parameters */
		//////////////////////////
		if(!middleware_gen) {
			if(pref.isVerboseMode()) {
				out.print("Running generation of Fortress Parameters : " + generated_fortress_parameters + " ... ");
			}

			rk = new ReplaceKeyword(template_fortress_parameters, generated_fortress_parameters);
			buf = FortressGeneration.createFortressHeaderForC("fortress_parameters.cpp",
					"Fortress parameters for " +
							dp.getDeviceName() + " device" +
							" (" + dp.getCategory() + ")");

			buf += "#define FORTRESS_CONFIGURATION " + configuration + FortressEnv.EOL;

			rk.addReplaceKeyword("FORTRESS_HEADER", buf);

			// Dots in the tool version become underscores and letters become upper case, so the
			// result can form part of an identifier. "1.2a" becomes "1_2A".
			buf = String.valueOf(pref.getXilinxToolVersion().replace('.', '_').toUpperCase());
			rk.addReplaceKeyword("FORTRESS_XILINX_VERSION", buf);

			// Backslashes become forward slashes before the path is quoted. A Windows path then
			// becomes a C string literal without escape sequences, for example C:\tools\bin
			// becomes "C:/tools/bin".
			buf = String.valueOf("\"" + pref.getPlanheadPath().replace('\\', '/') + "\"");
			rk.addReplaceKeyword("FORTRESS_PLANAHEAD_PATH", buf);

			buf = String.valueOf(pref.isVerboseMode());
			rk.addReplaceKeyword("FORTRESS_VERBOSE_MODE", buf);

			buf = String.valueOf(conf.useRZSet());
			rk.addReplaceKeyword("FORTRESS_USE_RZ_SET_DESCRIPTION_FILE", buf);

			// The file name is built as the relative constraints path, the configured base name
			// and ".rrd", and is then quoted as a C string.
			buf = String.valueOf(FortressEnv.getConstraintsRelativePath() + conf.getRZSetDescriptionFilename() + ".rrd");
			buf = "\"" + buf + "\"";
			rk.addReplaceKeyword("FORTRESS_RZ_SET_DESCRIPTION_FILENAME", buf);

			buf = String.valueOf(conf.getAllowPurelyReconfigurableRZ());
			rk.addReplaceKeyword("FORTRESS_ALLOW_PURELY_RECONFIGURABLE_RZ", buf);

			buf = String.valueOf(conf.getAllowRectangularRZ());
			rk.addReplaceKeyword("FORTRESS_ALLOW_NON_RECTANGULAR_RZ", buf);

			buf = String.valueOf(conf.getResourcesMargin());
			rk.addReplaceKeyword("FORTRESS_RESOURCES_MARGIN", buf);

			buf = String.valueOf(conf.getIgnoreRzPositionConstraints());
			rk.addReplaceKeyword("FORTRESS_IGNORE_RZ_POSITION_CONSTRAINTS", buf);

			buf = String.valueOf(conf.getOversizedRzTrigger());
			rk.addReplaceKeyword("FORTRESS_OVERSIZED_RZ_TRIGGER", buf);

			buf = String.valueOf(conf.getShapeWeight());
			rk.addReplaceKeyword("FORTRESS_COST_SHAPE_WEIGHT", buf);

			buf = String.valueOf(conf.getComplianceWeight());
			rk.addReplaceKeyword("FORTRESS_COST_COMPLIANCE_WEIGHT", buf);

			buf = String.valueOf(conf.getInternalFragmentationWeight());
			rk.addReplaceKeyword("FORTRESS_INTERNAL_FRAGMENTATION_WEIGHT", buf);

			buf = String.valueOf(conf.getCheckRZRedundancy());
			rk.addReplaceKeyword("FORTRESS_CHECK_RZ_REDUNDANCY", buf);

			// Spaces are replaced so that multi-word choices become identifiers. "Best Fit"
			// becomes "Best_Fit". The allocation strategy lines below do the same, and the
			// implementation choice is also upper-cased.
			buf = conf.getImplementationMetric().replace(' ', '_');
			rk.addReplaceKeyword("FORTRESS_IMPLEMENTATION_METRIC", buf);

			buf = String.valueOf(conf.getTriggerFactorUnacceptable());
			rk.addReplaceKeyword("FORTRESS_TRIGGER_FACTOR_UNACCEPTABLE", buf);

			buf = String.valueOf(conf.getTriggerFactorOptimum());
			rk.addReplaceKeyword("FORTRESS_TRIGGER_FACTOR_OPTIMUM", buf);

			buf = String.valueOf(conf.getMarginBetweenRZ());
			rk.addReplaceKeyword("FORTRESS_MINIMUM_DISTANCE_BETWEEN_RZS", buf);

			buf = conf.getRZAllocationStrategy().replace(' ', '_');
			rk.addReplaceKeyword("FORTRESS_ALLOCATION_STRATEGY", buf);

			buf = conf.getProcessorAllocationStrategy().replace(' ', '_');
			rk.addReplaceKeyword("FORTRESS_PROCESSOR_ALLOCATION_STRATEGY", buf);

			buf = conf.getPlanAheadImplementation().replace(' ', '_').toUpperCase();
			rk.addReplaceKeyword("FORTRESS_PLANAHEAD_IMPLEMENTATION", buf);

			buf = String.valueOf(conf.getCompressionRate());
			rk.addReplaceKeyword("FORTRESS_MEAN_COMPRESSION_RATIO", buf);

			buf = String.valueOf(conf.getTbus());
			rk.addReplaceKeyword("FORTRESS_TBUS", buf);

			buf = String.valueOf(conf.getTicap());
			rk.addReplaceKeyword("FORTRESS_TICAP", buf);

			buf = String.valueOf(conf.getNburst());
			rk.addReplaceKeyword("FORTRESS_NBURST", buf);

			buf = String.valueOf(conf.getTburst());
			rk.addReplaceKeyword("FORTRESS_TBURST", buf);

			buf = String.valueOf(conf.getLatency());
			rk.addReplaceKeyword("FORTRESS_LATENCY", buf);

			buf = String.valueOf(conf.getFIFODepth());
			rk.addReplaceKeyword("FORTRESS_FIFODEPTH", buf);

			buf = String.valueOf(conf.isRunSimulationUntilStaticSolution());
			rk.addReplaceKeyword("FORTRESS_RUN_SIMULATION_UNTIL_STATIC_SOLUTION", buf);

			rk.Generate();

			if(pref.isVerboseMode()) {
				out.println("done");
			}
		}

		///////////////////
		/* Recosim main  */
		///////////////////
		String buf_middleware = "";

		if(pref.isVerboseMode()) {
			out.print("Running generation of Recosim application : " + generated_recosim_main + " ... ");
		}

		// First pass: this expands only FORTRESS_APPLICATIONS_LIST and the middleware start list
		// into the temporary file. The file then contains index-suffixed placeholders for the
		// second pass.
		rk = new ReplaceKeyword(template_recosim_main, generated_tmp_recosim_main);
		buf = "";
		Vector<ConfigApplication> configAppList = conf.getConfigApplicationList();

		/* First FORTRESS_APPLICATIONS_LIST generation */
		for(int i = 0; i < appList.size(); i++) {
			FortressSchematic fs = appList.elementAt(i);
			Vector<ConfigApplication>	instanceConfigAppList = ConfigApplication.getActiveInstanceList(configAppList, fs.getFileName());
			int app_repeat = instanceConfigAppList.size();

			buf += "\t/************************************************" + FortressEnv.EOL;
			buf += "\t * Application File : " + fs.getFileName() + FortressEnv.EOL;
			buf += "\t */" + FortressEnv.EOL + FortressEnv.EOL;

			buf += "\t/* Config Application Init */" + FortressEnv.EOL;
			// This placeholder sits outside the instance loop, because it declares the name and
			// QoS arrays that every loop iteration indexes with i.
			buf += "FORTRESS_CONFIG_APPLICATION_INIT" + i + FortressEnv.EOL;

			buf += FortressEnv.EOL;

			buf += "\tfor(int i = 0; i < " + app_repeat + "; i++) {" + FortressEnv.EOL;
			buf += "\t\t/* Module Instances */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_INSTANCES" + i + FortressEnv.EOL;
			buf += "\t\t/* Add TestBench in Manager */" + FortressEnv.EOL;
			buf += "FORTRESS_ADD_TESTBENCH_IN_MANAGER" + i + FortressEnv.EOL;
			buf += "\t\t/* Create a sub-modules table */" + FortressEnv.EOL;
			// modules_table, channel_connection_vector and preceding_modules_list are declared
			// inside the loop body. Each instance therefore starts with empty vectors, which the
			// generated clear() calls rely on for the first module.
			buf += "\t\tvector<Manager_interface *> modules_table;" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_TABLE" + i + FortressEnv.EOL;
			buf += "\t\t/* Following Node modules */" + FortressEnv.EOL;
			buf += "\t\tvector<int> channel_connection_vector;" + FortressEnv.EOL;
			buf += "FORTRESS_FOLLOWING_MODULE" + i + FortressEnv.EOL;
			buf += "\t\t/* Preceding Node modules */" + FortressEnv.EOL;
			buf += "\t\tvector<int> preceding_modules_list;" + FortressEnv.EOL;
			buf += "FORTRESS_PRECEDING_MODULE" + i + FortressEnv.EOL;
			buf += "\t\t/* Following Bench modules */" + FortressEnv.EOL;
			buf += "FORTRESS_FOLLOWING_BENCH_MODULE" + i + FortressEnv.EOL;
			buf += "\t\t/* Module Hw/Sw Implementations */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_HW_SW_IMPL" + i + FortressEnv.EOL;
			buf += "\t\t/* Module Properties */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_ATTRIBUTES" + i + FortressEnv.EOL;
			buf += "\t\t/* Connection Properties */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_CONNECTION_ATTRIBUTES" + i + FortressEnv.EOL;
			buf += "\t\t/* Module Connections */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_INITIATOR_SOCKET" + i + FortressEnv.EOL;
			buf += "\t\t/* Manager to modules downlink */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_DOWNLINK" + i + FortressEnv.EOL;
			buf += "\t\t/* Manager to modules uplink */" + FortressEnv.EOL;
			buf += "FORTRESS_MODULE_UPLINK" + i + FortressEnv.EOL;
			buf += "\t\t/* Add Application Instance */" + FortressEnv.EOL;
			buf += "FORTRESS_ADD_APPLICATION_INSTANCE" + i + FortressEnv.EOL;
			buf += "\t\t/* Set TestBench (Source only) */" + FortressEnv.EOL;
			buf += "FORTRESS_SET_APPLICATION_OFFSET" + i + FortressEnv.EOL;
			buf += "\t\t/* Information Module */" + FortressEnv.EOL;
			buf += "FORTRESS_INFO_MODULE" + i + FortressEnv.EOL;
			buf += "\t\t/* Bindings verification before starting simulation */" + FortressEnv.EOL;
			buf += "FORTRESS_BINDING_VERIFICATION" + i + FortressEnv.EOL;
			buf += "\t\t/* CONFIGURATION TRACE */" + FortressEnv.EOL;
			buf += "FORTRESS_CONFIGURATION_TRACE" + i + FortressEnv.EOL;

			buf += FortressEnv.EOL;
			buf += "\t}" + FortressEnv.EOL;

			// The middleware start block has its own instance loop, so the per-application
			// start_tb calls run once per instance.
			if(middleware_gen) {
				buf_middleware += "\tfor(int i = 0; i < " + app_repeat + "; i++) {" + FortressEnv.EOL;
				buf_middleware += "\t\tcout << \"open TB out\" << rs_time_stamp() << endl;" + FortressEnv.EOL;
				buf_middleware += "FORTRESS_MIDDLEWARE_START_APP" + i + FortressEnv.EOL;
				buf_middleware += "\t}" + FortressEnv.EOL + FortressEnv.EOL;
			}
		}

		rk.addReplaceKeyword("FORTRESS_APPLICATIONS_LIST", buf);
		rk.addReplaceKeyword("FORTRESS_MIDDLEWARE_START_APPS", buf_middleware);

		rk.Generate();

		// Second pass: the temporary file is the input here. Placeholders registered from now on,
		// including every per-application one, are resolved into the final main file.
		rk = new ReplaceKeyword(generated_tmp_recosim_main, generated_recosim_main);
		buf = FortressGeneration.createFortressHeaderForC("recosim_main.cpp",
				new String[] { "Main class for " +
						dp.getDeviceName() + " device" +
						" (" + dp.getCategory() + ")",
						"Instantiates the transcoder and launches the simulation.",
				"The simulation produces a log file and a VCD file." });

		buf += "#define FORTRESS_CONFIGURATION " + configuration + FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_HEADER", buf);

		String strategy_name = conf.getSchedulerStrategy();
		rk.addReplaceKeyword("FORTRESS_WAITING_QUEUE_HANDLER", strategy_name);

		String buf_log = "";
		String buf_trace = "";

		// This generates code that builds the log name at run time. With argc equal to 3, a base
		// "log/sim" and a simulationName of "run1" give "log/sim_run1.log". With any other argc,
		// the name is appended without "_" and without the extension.
		buf_log += "\tstring logname(\"" + FortressEnv.getRelativeRecosimLogFileWithoutExtension() + "\");" + FortressEnv.EOL;
		buf_log += "\tif(argc == 3) logname.append(\"_\");" + FortressEnv.EOL;
		buf_log += "\tlogname.append(simulationName);" + FortressEnv.EOL;

		if(!middleware_gen) {
			buf_log += "\tif(argc == 3) logname.append(\".log\");" + FortressEnv.EOL;
			buf_log += "\tofstream fout(logname.c_str());" + FortressEnv.EOL;
			buf_log += "\tcout << \"Log file: \" << logname << endl;" + FortressEnv.EOL;
		}

		// The trace name follows the same argc rule as the log name but gets no extension here. In
		// middleware mode only the name is built and no trace file is created.
		buf_trace += "\tstring tracename(\"" + FortressEnv.getRelativeRecosimTraceFileWithoutExtension() + "\");" + FortressEnv.EOL;
		buf_trace += "\tif(argc == 3) tracename.append(\"_\");" + FortressEnv.EOL;
		buf_trace += "\ttracename.append(simulationName);" + FortressEnv.EOL;

		if(!middleware_gen) {
			buf_trace += "\tsc_trace_file *tf = sc_create_vcd_trace_file(tracename.c_str());" + FortressEnv.EOL;
			buf_trace += "\tSimulation_controller::setOutputStreamPtr(&fout);" + FortressEnv.EOL;
		}

		String buf_instance_decl = "";
		// This accumulator object carries three lists across applications: the delete statements,
		// the algorithm include lines and the template declarations. Each application's
		// generateRecosimApplication call sees what earlier applications added, which lets it skip
		// duplicates.
		StringList stringList = new StringList();
		String buf_user_testbench_algo_list = "";
		for(int i = 0; i < appList.size(); i++) {
			FortressSchematic fs = appList.elementAt(i);
			String appPrefix;
			// The prefix is empty for a single application. Otherwise it is the application name
			// plus "__", so node names shared by two applications give distinct C++ variables, for
			// example inst_App1__Filter and inst_App2__Filter.
			if(appList.size() == 1) {
				appPrefix = "";
			} else {
				appPrefix = fs.getApplicationName() + "__";
			}

			// For each application, the order is: declarations for the module declaration
			// placeholder, then the body placeholders for index i, then testbench header includes.
			// The include list is passed back in, and the returned string replaces it.
			buf_instance_decl += generateRecosimBeforeApplication(out, conf, fs, rk, appPrefix);

			// Generate all platform in application
			stringList = generateRecosimApplication(out, pref, conf, fs, rk, appPrefix, i, stringList);

			// The returned list already contains the previous includes
			buf_user_testbench_algo_list = generateUserTestBenchAlgoAndCopyHeaderFile(out, pref, fs, buf_user_testbench_algo_list);
		}

		String offset_hyperperiod_time;
		// Offset and hyperperiod statements are emitted only when automatic hyperperiod
		// computation is off. A hyperperiod of 0 is reported, and the setHyperperiod line is left
		// out while the offset line is kept.
		if(!conf.hasHyperperiodAutomaticComputation()) {
			offset_hyperperiod_time = "\t/* Offset & Hyperperiod */" + FortressEnv.EOL;
			offset_hyperperiod_time += "\tApplication::setOffset(rs_time(" + conf.getOffsetTime() + ", RS_US));" + FortressEnv.EOL;
			if(conf.getHyperperiodTime() == 0) {
				FortressException.messageError(out, FortressException.APP_GENERATION, "The Hyperperiod is 0 us !");
			} else {
				offset_hyperperiod_time += "\tApplication::setHyperperiod(rs_time(" + conf.getHyperperiodTime() + ", RS_US));" + FortressEnv.EOL;
			}
		} else {
			offset_hyperperiod_time = "";
		}

		// Monitoring
		String buf_monitoring = "";
		// For a monitoring module "m", this emits a "m_trace_packet" object named
		// "m_trace_packet_inst", built with "m" and the manager, followed by an activate_trace
		// call. setMonitoringEvent is added once after all modules, and only if there is at least
		// one.
		Vector<String> monitoring_module_list = pref.getMonitoringModuleList();
		if(monitoring_module_list.size() > 0) {
			buf_monitoring += "\t/* Monitoring */" + FortressEnv.EOL;
		}

		for(int i = 0; i < monitoring_module_list.size(); i++) {
			String monitoring_classname = monitoring_module_list.elementAt(i) + "_trace_packet";
			buf_monitoring += "\t" + monitoring_classname + " " + monitoring_classname + "_inst(\"" + monitoring_module_list.elementAt(i) + "\", manager);" + FortressEnv.EOL;
			buf_monitoring += "\t" + monitoring_classname + "_inst.activate_trace();" + FortressEnv.EOL;
		}

		if(monitoring_module_list.size() > 0) {
			buf_monitoring += FortressEnv.EOL + "\tmanager.setMonitoringEvent(Monitoring::get_thread_number());" + FortressEnv.EOL;
		}

		// Max Simulation time
		String buf_max_simulation_time = conf.getMaximumSimulationTime();

		// Debug trace
		String buf_debug_trace = "";
		// The disabled case still fills the placeholder, with a C++ comment, so the template line
		// is never left holding the keyword.
		if(conf.isDebugTrace()) {
			buf_debug_trace = "\tmanager.enable_debug_signals_trace();" + FortressEnv.EOL;
		} else {
			buf_debug_trace = "\t// Disabled" + FortressEnv.EOL;
		}

		// Manager attr
		String buf_manager_attr = "";
		// Outside middleware mode, the execution time is given explicitly in microseconds and the
		// CSV zero-line flag is set. Middleware mode passes the bare value to rs_time and has no
		// CSV setting.
		if(!middleware_gen) {
			buf_manager_attr += "\tmanager.set_scheduler_execution_time(sc_time(" + conf.getSchedulerExecutionTime() + ", SC_US));" + FortressEnv.EOL;
			buf_manager_attr += "\tmanager.set_generate_zeros_in_csv(" + conf.getGenerateZeroFilledLineInCSV() + ");" + FortressEnv.EOL;
		} else {
			buf_manager_attr += "\tmanager.set_scheduler_execution_time(rs_time(" + conf.getSchedulerExecutionTime() + "));" + FortressEnv.EOL;
		}

		// Unlike the log name, the CSV name gets ".csv" whatever argc is. "res/sim" with argc 3
		// and a name "run1" gives "res/sim_run1.csv".
		String buf_generate_result_files = "";
		buf_generate_result_files += "\tstring CSVname(\"" + FortressEnv.getRelativeRecosimCSVFileWithoutExtension() + "\");" + FortressEnv.EOL;
		buf_generate_result_files += "\tif(argc == 3) CSVname.append(\"_\");" + FortressEnv.EOL;
		buf_generate_result_files += "\tCSVname.append(simulationName);" + FortressEnv.EOL;
		buf_generate_result_files += "\tCSVname.append(\".csv\");" + FortressEnv.EOL;
		buf_generate_result_files += "\tmanager.generateCSVResultFile(CSVname.c_str());" + FortressEnv.EOL;

		rk.addReplaceKeyword("FORTRESS_MODULE_DECL", buf_instance_decl);
		rk.addReplaceKeyword("FORTRESS_LOGFILE", buf_log);
		rk.addReplaceKeyword("FORTRESS_TRACEFILE", buf_trace);
		// The result file, delete list and maximum time placeholders are registered only outside
		// middleware mode.
		if(!middleware_gen) {
			rk.addReplaceKeyword("FORTRESS_GENERATE_RESULT_FILES", buf_generate_result_files);
		}

		rk.addReplaceKeyword("FORTRESS_MANAGER_ATTRIBUTES", buf_manager_attr);
		rk.addReplaceKeyword("FORTRESS_DEBUG_TRACE", buf_debug_trace);
		if(!middleware_gen) {
			rk.addReplaceKeyword("FORTRESS_DELETE_APPLICATIONS_LIST", stringList.buf_delete_app_list);
		}
		rk.addReplaceKeyword("FORTRESS_MONITORING", buf_monitoring);
		if(!middleware_gen) {
			rk.addReplaceKeyword("FORTRESS_MAX_SIMULATION_TIME", buf_max_simulation_time);
		}
		rk.addReplaceKeyword("FORTRESS_ALGO_DECLARATION", stringList.buf_algo_decl_list);
		rk.addReplaceKeyword("FORTRESS_OFFSET_HYPERPERIOD", offset_hyperperiod_time);
		rk.addReplaceKeyword("FORTRESS_VERBOSE_MODE", String.valueOf(pref.isVerboseMode()));

		rk.Generate();

		// The temporary first-pass file is removed once the final main has been written.
		FortressEnv.deleteDir(new File(generated_tmp_recosim_main));

		if(pref.isVerboseMode()) {
			out.println("done");
		}

		////////////////////////////////////
		/* Recosim Algorithm Modules Header */
		////////////////////////////////////
		if(pref.isVerboseMode()) {
			out.print("Running generation of Module Algorithm Header : " + generated_user_module_algo + " ... ");
		}

		// The module algorithm header receives the #include lines gathered for every user
		// algorithm across all applications. Each header is listed once.
		rk = new ReplaceKeyword(template_user_module_algo, generated_user_module_algo);
		buf = FortressGeneration.createFortressHeaderForC("user_module_algorithms.h",
				"All user-defined module algorithms");

		rk.addReplaceKeyword("FORTRESS_HEADER", buf);
		rk.addReplaceKeyword("RECOSIM_USER_MODULE_ALGORITHM", stringList.buf_user_module_algo_list);
		rk.Generate();

		if(pref.isVerboseMode()) {
			out.println("done");
		}

		////////////////////////////////////
		/* Recosim Algorithm TestBench Header */
		////////////////////////////////////
		if(pref.isVerboseMode()) {
			out.print("Running generation of TestBench Header : " + generated_user_testbench_algo + " ... ");
		}

		// The testbench header receives the include list built by
		// generateUserTestBenchAlgoAndCopyHeaderFile over all applications.
		rk = new ReplaceKeyword(template_user_testbench_algo, generated_user_testbench_algo);
		buf = FortressGeneration.createFortressHeaderForC("user_testbench_algorithms.h",
				"User Testbench algorithms files to be included");

		rk.addReplaceKeyword("FORTRESS_HEADER", buf);
		rk.addReplaceKeyword("RECOSIM_USER_TESTBENCH_ALGORITHM", buf_user_testbench_algo_list);
		rk.Generate();

		if(pref.isVerboseMode()) {
			out.println("done");
		}

		/////////////////////
		/* Fortress main */
		/////////////////////
		if(!middleware_gen) {
			if(pref.isVerboseMode()) {
				out.print("Running generation of FoRTReSS application : " + generated_fortress_main + " ... ");
			}

			rk = new ReplaceKeyword(template_fortress_main, generated_fortress_main);
			buf = FortressGeneration.createFortressHeaderForC("fortress_main.cpp",
					"Main class for the RZ Generator (" +
							dp.getDeviceName() + " device" +
							" ," + dp.getCategory() + ")");

			buf += "#define FORTRESS_CONFIGURATION " + configuration + FortressEnv.EOL;
			rk.addReplaceKeyword("FORTRESS_HEADER", buf);

			// This fills the fortress main placeholders for all applications at once before the
			// template is expanded.
			generateFortressApplication(out, pref, conf, appList, rk);


			rk.Generate();

			if(pref.isVerboseMode()) {
				out.println("done");
			}
		}
	}

	/**
	 * This builds the pointer-array declarations for one application, with one array per node and
	 * per testbench, sized by the application's active instance count. A node "A" with 2 inputs, 1
	 * output and 3 instances gives "Module<2, 1>* inst_A[3];". Index i of the generated loops
	 * refers to these arrays.
	 */
	String		generateRecosimBeforeApplication(PrintStream out, FortressConfiguration conf, FortressSchematic fs, ReplaceKeyword rk, String appPrefix) throws Exception
	{
		String buf_instance = "";

		buf_instance += "\t// Application : " + fs.getFileName() + FortressEnv.EOL;
		String inst;

		Vector<ConfigApplication>	instanceConfigAppList = ConfigApplication.getActiveInstanceList(conf.getConfigApplicationList(), fs.getFileName());
		int app_repeat = instanceConfigAppList.size();

		Vector<FortressNodeModule> nodeList = fs.getNodeModuleList();
		for(int j = 0; j < nodeList.size(); j++) {
			FortressNodeModule node = nodeList.elementAt(j);
			inst = "inst_" + appPrefix + FortressEnv.transformToId(node.getModuleName()) + "[" + app_repeat + "]";
			buf_instance += "\tModule<" +
					node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + ">* " + inst + ";" + FortressEnv.EOL;
		}

		Vector<FortressBenchModule> testbenchList = fs.getTestbenchList();
		for(int j = 0; j < testbenchList.size(); j++) {
			FortressBenchModule node = testbenchList.elementAt(j);
			inst = "inst_" + appPrefix + FortressEnv.transformToId(node.getModuleName()) + "[" + app_repeat + "]";

			// A testbench must be input-only, which gives TestbenchIn, or output-only, which gives
			// TestbenchOut. A testbench with both kinds of connection, or with none, is reported
			// through messageError and gets no declaration.
			if(node.getInputConnectionNumber() > 0 && node.getOutputConnectionNumber() == 0) {
				buf_instance += "\tTestbenchIn<" + node.getInputConnectionNumber() + ">* " + inst + ";" + FortressEnv.EOL;
			} else if(node.getInputConnectionNumber() == 0 && node.getOutputConnectionNumber() > 0) {
				buf_instance += "\tTestbenchOut<" + node.getOutputConnectionNumber() + ">* " + inst + ";" + FortressEnv.EOL;
			} else {
				FortressException.messageError(out, FortressException.APP_GENERATION,
						"The testbench of " + node.getModuleName() + " has in/out connection(s) ! A testbench can only have In or Out connection.");
			}
		}

		return buf_instance;
	}

	/**
	 * This gathers one #include line per distinct testbench thread header and copies each header
	 * into the simulator directory. The buffer from earlier applications is passed in and
	 * extended, and a header already mentioned anywhere in it is skipped.
	 */
	String		generateUserTestBenchAlgoAndCopyHeaderFile(PrintStream out, FortressPreferences pref, FortressSchematic fs, String buf) throws Exception
	{
		Vector<FortressBenchModule> testbenchList = fs.getTestbenchList();
		for(int j = 0; j < testbenchList.size(); j++) {
			FortressBenchModule node = testbenchList.elementAt(j);
			String testbench_thread = node.getTestBenchThread();

			// An empty thread name only raises a warning and adds no include.
			// generateRecosimApplication then falls back to a built-in thread name for that
			// testbench.
			if(testbench_thread.isEmpty()) {
				FortressException.messageWarning(out, FortressException.APP_GENERATION,
						"The testbench of " + node.getModuleName() +
						" is empty !. Please, select a testbench in the <testbench_thread> property.");
			} else {
				testbench_thread += ".h";

				// Add header
				if(!buf.contains(testbench_thread)) {

					String benchPath = FortressEnv.getUserBenchesSourcePath();

					benchPath += testbench_thread;
					// A missing header is reported, but the copy is still attempted and the
					// include line is still added.
					if(!FortressEnv.isExistFile(benchPath)) {
						FortressException.messageError(out, FortressException.APP_GENERATION,
								"The testbench of " + node.getModuleName() + " is not found ! (file: " + testbench_thread + ")");
					}

					if(pref.isVerboseMode()) {
						out.println("Copy File to Recosim directory  : " + testbench_thread + " ... ");
					}

					// Copy each testbech in Recosim folder
					String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + testbench_thread;
					if(!FortressEnv.FileCopy(new File(benchPath), new File(dest))) {
						FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of " + testbench_thread + " is not possible on " + dest + " !");
					}

					buf += "#include \"" + testbench_thread + "\"" + FortressEnv.EOL;
				}
			}
		}

		return buf;
	}

	// Generate all platform in application
	StringList		generateRecosimApplication(PrintStream out, FortressPreferences pref, FortressConfiguration conf, FortressSchematic fs,
			ReplaceKeyword rk, String appPrefix, int appId, StringList stringList) throws Exception
	{
		///////////////////
		/* Recosim main  */
		///////////////////
		String buf_config_app_init = "";
		// These buffers each collect the text for one index-suffixed placeholder of the
		// application being processed. The method fills them while walking the nodes and then the
		// testbenches, registers them on rk under the appId suffix, and returns the shared
		// accumulators through stringList. Nodes are handled first so that the modules_table code
		// exists before testbenches look up their targets in it.
		String buf_instance = "";
		String buf_mod_impl = "";
		String buf_mod_attr = "";
		String buf_mod_table = "";
		String buf_binding_verif = "";
		String buf_config_trace = "";
		String buf_info_module = "";
		String buf_initiator_socket = "";
		String buf_module_downlink = "";
		String buf_module_uplink = "";
		String buf_add_testbench_in_manager = "";
		String buf_mod_con_attr = "";
		String buf_following_module = "";
		String buf_preceding_module = "";
		String buf_set_app_offset = "";
		String buf_bench_following_module = "";
		String buf_add_app_instance = "";
		String buf_middleware_start_app = "";
		// The three accumulated lists start from the values of earlier applications, so the
		// contains() checks below also see algorithms already handled for other applications.
		String buf_delete_app_list = stringList.buf_delete_app_list;

		/* to generate the recosim algorithms file: RECOSIM_USER_MODULE_ALGORITHM */
		String buf_user_module_algo_list = stringList.buf_user_module_algo_list;

		String buf_algo_decl_list = stringList.buf_algo_decl_list;
		String inst;

		String add_reference = "";

		// In middleware mode every socket bind argument is prefixed with '&', so the generated
		// code passes the socket's address instead of the socket itself.
		if(middleware_gen) {
			add_reference = "&";
		}

		Vector<ConfigApplication>	instanceConfigAppList = ConfigApplication.getActiveInstanceList(conf.getConfigApplicationList(), fs.getFileName());
		int app_repeat = instanceConfigAppList.size();
		String modulePrefix;
		// modulePrefix is empty exactly when appPrefix is empty, that is, for a single
		// application. Otherwise it is the identifier form of the application name plus "__" and
		// prefixes module name strings and config array names.
		if(appPrefix.length() == 0) {
			modulePrefix = "";
		} else {
			modulePrefix = FortressEnv.transformToId(fs.getApplicationName()) + "__";
		}


		Vector<FortressNodeModule> nodeList = fs.getNodeModuleList();
		// The string-stream helpers are emitted only with several instances, because only then do
		// module names need a per-instance suffix taken from i.
		if(app_repeat > 1) {
			buf_instance += "\t\tostringstream out;" + FortressEnv.EOL;
			buf_instance += "\t\tout << i;" + FortressEnv.EOL;
			buf_instance += "\t\tstring module_name;" + FortressEnv.EOL;
		}

		// Per-application arrays hold each instance's name and QoS. With prefix "P__" and two
		// instances, the generated code declares P__config_app_inst_name[2] and fills entries such
		// as "App/Inst0" from the identifier forms of the application and instance names.
		String config_app_table = modulePrefix + "config_app_";
		String config_app_name = config_app_table + "inst_name[i]";
		String config_app_QoS = config_app_table + "QoS[i]";
		buf_config_app_init += "\tstring " + config_app_table + "inst_name[" + app_repeat + "];" + FortressEnv.EOL;
		buf_config_app_init += "\tint " + config_app_table + "QoS[" + app_repeat + "];" + FortressEnv.EOL;

		for(int i = 0; i < app_repeat; i++) {
			ConfigApplication ca = instanceConfigAppList.elementAt(i);
			buf_config_app_init += "\t" + config_app_table + "inst_name[" + i + "] = \"" + FortressEnv.transformToId(fs.getApplicationName()) + "/" + FortressEnv.transformToId(ca.getInstanceName()) + "\";"
					+ FortressEnv.EOL;
			buf_config_app_init += "\t" + config_app_table + "QoS[" + i + "] = " + ca.getQoS() + ";" + FortressEnv.EOL;
		}

		// Create Application
		buf_delete_app_list += "\tfor(int i = 0; i < " + app_repeat + "; i++) {" + FortressEnv.EOL;

		/* Node instances */
		for(int j = 0; j < nodeList.size(); j++) {
			FortressNodeModule node = nodeList.elementAt(j);

			// Static and dynamic node counts feed printStatistic and are incremented once per node
			// here, whatever the instance count.
			if(node.isStaticModule()) {
				all_static_task_number++;
			} else {
				all_dynamic_task_number++;
			}

			boolean hasSuccessor = node.hasSuccessor();

			inst = "inst_" + appPrefix + FortressEnv.transformToId(node.getModuleName()) + "[i]";
			// A single instance gets a literal name. Several instances get the name plus "_" plus
			// the loop index, for example "Filter_0" and "Filter_1". Outside middleware mode the
			// constructor also receives the log stream and trace file, while middleware mode
			// passes cout.
			if(app_repeat == 1) {
				if(!middleware_gen) {
					buf_instance += "\t\t" + inst + " = new Module<" +
							node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + "> (\"" +
							modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", reconf_thread_standard, fout, tf, " + config_app_name + ");" + FortressEnv.EOL;
				} else {
					buf_instance += "\t\t" + inst + " = new Module<" +
							node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + "> (\"" +
							modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", reconf_thread_standard, cout, " + config_app_name + ");" + FortressEnv.EOL;
				}
			} else {
				buf_instance += "\t\tmodule_name = string(\"" + modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "_\");" + FortressEnv.EOL;
				buf_instance += "\t\tmodule_name.append(out.str());" + FortressEnv.EOL;
				if(!middleware_gen) {
					buf_instance += "\t\t" + inst + " = new Module<" +
							node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + "> (module_name.c_str(), reconf_thread_standard, fout, tf, " + config_app_name + ");" + FortressEnv.EOL;
				} else {
					buf_instance += "\t\t" + inst + " = new Module<" +
							node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + "> (module_name.c_str(), reconf_thread_standard, cout, " + config_app_name + ");" + FortressEnv.EOL;
				}
			}

			buf_delete_app_list += "\t\tdelete " + inst + ";" + FortressEnv.EOL;

			// This declares the implementation vector for the node inside the instance loop. Every
			// push_back and set_implementation_vector call below refers to it by this name.
			String node_hw_sw_impl = "impl_" + FortressEnv.transformToId(node.getModuleName());
			buf_mod_impl += "\t\tvector<ModuleImplementation> " + node_hw_sw_impl + ";" + FortressEnv.EOL;

			Vector<FortressModuleImplementation> implList = node.getHwImplementationList();
			all_hw_impl_number += implList.size();
			for(int k = 0; k < implList.size(); k++) {
				FortressModuleImplementation fmi = implList.elementAt(k);

				String algoName;
				// A named algorithm must have a header file in the user algorithm directory. The
				// first time a name is seen, its header is copied and an include line is added.
				// Implementations without a named algorithm use the default hardware algorithm
				// name.
				if(fmi.hasUseAlgorithm()) {
					algoName = fmi.getAlgorithmName();

					if(algoName.isEmpty()) {
						FortressException.messageError(out, FortressException.APP_GENERATION,
								"No Algorithm name for Hw Implementation " + fmi.getImplementationName() + " for node " + node.getModuleName());
					}

					if(!buf_user_module_algo_list.contains(algoName)) {

						String algoNameFile = algoName + ".h";
						String benchPath = FortressEnv.getUserAlgorithmsSourcePath();
						benchPath += algoNameFile;

						if(!FortressEnv.isExistFile(benchPath)) {
							FortressException.messageError(out, FortressException.APP_GENERATION,
									"The algorithm name of " + node.getModuleName() + " is not found ! (file: " + algoNameFile + ")");
						}

						if(pref.isVerboseMode()) {
							out.println("Copy File to Recosim directory  : " + algoNameFile + " ... ");
						}

						// Copy each algorithm in Recosim folder
						String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + algoNameFile;
						if(!FortressEnv.FileCopy(new File(benchPath), new File(dest))) {
							FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of " + algoNameFile + " is not possible on " + dest + " !");
						}

						buf_user_module_algo_list += "#include \"" + algoNameFile + "\"" + FortressEnv.EOL;
					}
				} else {
					algoName = FortressModuleImplementation.getDefaultHwAlgorithmName();
				}

				// The algorithm is named with the node's port counts as template arguments, for
				// example "myAlgo<2, 1>". The same text is used in the implementation entry and in
				// the explicit template declaration.
				String user_algo = algoName + "<" + node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + ">";

				if(!middleware_gen) {
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".push_back(ModuleImplementation(\"" + FortressEnv.transformToId(fmi.getImplementationName()) +
							"\", HARD, (algorithm_thread_type)" + user_algo + ", sc_time(" + fmi.getWCET() + ", SC_US)" +
							", sc_time(" + fmi.getBCET() + ", SC_US)));" + FortressEnv.EOL;
				} else {
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".push_back(ModuleImplementation(\"" + FortressEnv.transformToId(fmi.getImplementationName()) +
							"\", HARD, (algorithm_thread_type)" + user_algo + ", rs_time(" + fmi.getWCET() + ")" +
							", rs_time(" + fmi.getBCET() + ")));" + FortressEnv.EOL;
				}

				// Declaration
				if(!buf_algo_decl_list.contains(user_algo)) {
					buf_algo_decl_list += "template void " + user_algo + "(User_algorithm_interface<" + node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + ">&);" + FortressEnv.EOL;
				}

				// These setters act on back(), the entry pushed just above. They must therefore
				// follow their push_back and precede the next implementation.
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_use_context_switch_mode(" + fmi.hasUseContextSwitchTime() + ");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_nb_preemption_points(" + fmi.getNbPreemptionPoints() + ");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_frequency(" + fmi.getFrequency() + ");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_p_idle(" + fmi.getPidle() + ");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_p_run(" + fmi.getPrun() + ");" + FortressEnv.EOL;

				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_netlist_name(\"" + fmi.getNetlist() + "\");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_algorithm_name(\"" + fmi.getAlgorithmName() + "\");" + FortressEnv.EOL;

				String type_if = fmi.getInterfaceTypes();
				Vector<String> type_if_list = FortressConfiguration.parseFPGAInterfaceType(type_if);

				if(type_if_list == null) {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"Syntax Error on Interface Type for Hw Implementation " + fmi.getImplementationName() + " for node " + node.getModuleName() + " : " + type_if);
				}

				// Each parsed interface type is added as a physical channel with a fixed count of
				// 1.
				for(int cpt_if = 0; cpt_if < type_if_list.size(); cpt_if++) {
					// By default, the number of physical channel is 1
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().add_physical_channels(\"" + type_if_list.elementAt(cpt_if) + "\", 1);" + FortressEnv.EOL;
				}
			}

			int hw_impl_number = implList.size();
			implList = node.getSwImplementationList();
			int sw_impl_number = implList.size();

			// A node that has only software implementations needs at least one active processor,
			// otherwise it is reported. Nodes with any hardware implementation skip this check.
			if((conf.getActiveConfigProcessorList().size() == 0) && (hw_impl_number == 0) && (sw_impl_number > 0)) {
				FortressException.messageError(out, FortressException.APP_GENERATION,
						"You have " + sw_impl_number + " Sw Implementation(s) and no Hw implementation for node " + node.getModuleName() +
						" but you have not added/activated Processor(s). Add processor to Preference menu.");
			}

			all_sw_impl_number += implList.size();

			for(int k = 0; k < implList.size(); k++) {
				FortressModuleImplementation fmi = implList.elementAt(k);

				String algoName;
				if(fmi.hasUseAlgorithm()) {

					algoName = fmi.getAlgorithmName();

					if(algoName.isEmpty()) {
						FortressException.messageError(out, FortressException.APP_GENERATION,
								"No Algorithm name for Sw Implementation " + fmi.getImplementationName() + " for node " + node.getModuleName());
					}

					if(!buf_user_module_algo_list.contains(algoName)) {

						String algoNameFile = algoName + ".h";
						String benchPath = FortressEnv.getUserAlgorithmsSourcePath();
						benchPath += algoNameFile;

						if(!FortressEnv.isExistFile(benchPath)) {
							FortressException.messageError(out, FortressException.APP_GENERATION,
									"The algorithm name of " + node.getModuleName() + " is not found ! (file: " + algoNameFile + ")");
						}

						out.println("Copy File to Recosim directory  : " + algoNameFile + " ... ");

						// Copy each algorithm in Recosim folder
						String dest = FortressEnv.getRecosimApplicationPath(configuration, middleware_gen) + algoNameFile;
						if(!FortressEnv.FileCopy(new File(benchPath), new File(dest))) {
							FortressException.messageError(out, FortressException.APP_GENERATION, "Copy of " + algoNameFile + " is not possible on " + dest + " !");
						}

						buf_user_module_algo_list += "#include \"" + algoNameFile + "\"" + FortressEnv.EOL;
					}
				} else {
					algoName = FortressModuleImplementation.getDefaultSwAlgorithmName();
				}

				String user_algo = algoName + "<" + node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + ">";

				if(!middleware_gen) {
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".push_back(ModuleImplementation(\"" + FortressEnv.transformToId(fmi.getImplementationName()) +
							"\", SOFT, (algorithm_thread_type)" + user_algo + ", sc_time(" + fmi.getWCET() + ", SC_US)" +
							", sc_time(" + fmi.getBCET() + ", SC_US)));" + FortressEnv.EOL;
				} else {
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".push_back(ModuleImplementation(\"" + FortressEnv.transformToId(fmi.getImplementationName()) +
							"\", SOFT, (algorithm_thread_type)" + user_algo + ", rs_time(" + fmi.getWCET() + ")" +
							", rs_time(" + fmi.getBCET() + ")));" + FortressEnv.EOL;
				}

				// Declaration
				if(!buf_algo_decl_list.contains(user_algo)) {
					buf_algo_decl_list += "template void " + user_algo + "(User_algorithm_interface<" + node.getInputConnectionNumber() + ", " + node.getOutputConnectionNumber() + ">&);" + FortressEnv.EOL;
				}

				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_use_context_switch_mode(" + fmi.hasUseContextSwitchTime() + ");" + FortressEnv.EOL;
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_nb_preemption_points(" + fmi.getNbPreemptionPoints() + ");" + FortressEnv.EOL;
				// Software implementations get the same context-switch, preemption and
				// algorithm-name setters. They do not get the frequency, power or netlist setters
				// of hardware ones.
				buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().set_algorithm_name(\"" + fmi.getAlgorithmName() + "\");" + FortressEnv.EOL;

				String type_if = fmi.getInterfaceTypes();
				Vector<String> type_if_list = FortressConfiguration.parseFPGAInterfaceType(type_if);

				if(type_if_list == null) {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"Syntax Error on Interface Type for Hw Implementation " + fmi.getImplementationName() + " for node " + node.getModuleName() + " : " + type_if);
				}

				for(int cpt_if = 0; cpt_if < type_if_list.size(); cpt_if++) {
					// By default, the number of physical channel is 1
					buf_mod_impl += "\t\t" + node_hw_sw_impl + ".back().add_physical_channels(\"" + type_if_list.elementAt(cpt_if) + "\", 1);" + FortressEnv.EOL;
				}
			}

			if(node.isStaticModule()) {
				buf_mod_attr += "\t\t" + inst + "->set_static_module();" + FortressEnv.EOL;
			}

			// Deadline, period and offset are given in microseconds outside middleware mode.
			// Middleware mode passes the raw value to rs_time.
			if(!middleware_gen) {
				buf_mod_attr += "\t\t" + inst + "->set_deadline_time(sc_time(" + node.getDeadline() + ", SC_US));" + FortressEnv.EOL;
				buf_mod_attr += "\t\t" + inst + "->set_task_period(sc_time(" + node.getPeriod() + ", SC_US));" + FortressEnv.EOL;
				buf_mod_attr += "\t\t" + inst + "->set_task_offset(sc_time(" + node.getBeginTime() + ", SC_US));" + FortressEnv.EOL;
			} else {
				buf_mod_attr += "\t\t" + inst + "->set_deadline_time(rs_time(" + node.getDeadline() + "));" + FortressEnv.EOL;
				buf_mod_attr += "\t\t" + inst + "->set_task_period(rs_time(" + node.getPeriod() + "));" + FortressEnv.EOL;
				buf_mod_attr += "\t\t" + inst + "->set_task_offset(rs_time(" + node.getBeginTime() + "));" + FortressEnv.EOL;
			}

			buf_mod_attr += "\t\t" + inst + "->set_priority(" + node.getPriority() + ");" + FortressEnv.EOL;
			buf_mod_attr += "\t\t" + inst + "->set_implementation_vector(" + node_hw_sw_impl + ");" + FortressEnv.EOL;
			buf_mod_table += "\t\tmodules_table.push_back(" + inst + ");" + FortressEnv.EOL;

			if(!middleware_gen) {
				buf_binding_verif += "\t\t" + inst + "->verify_bindings();" + FortressEnv.EOL;
			}

			// The configuration signal trace is enabled if either the global setting or the node's
			// own flag asks for it. The second trace call is emitted only outside middleware mode.
			if(conf.isModuleModeSignalTrace() || node.isEnableExecutionModeSignalsTrace()) {
				buf_config_trace += "\t\t" + inst + "->enable_configuration_signals_trace();   // Trace Algo Execution Mode" + FortressEnv.EOL;
			}

			if(node.isActivatedTrace() && !middleware_gen) {
				buf_config_trace += "\t\t" + inst + "->activate_trace();" + FortressEnv.EOL;
			}

			buf_info_module += "\t\t" + inst + "->info();" + FortressEnv.EOL;

			// For nodes after the first that have successors, the shared channel vector is cleared
			// before being refilled. The first node starts from the freshly declared vector, and
			// nodes without successors get only a blank line.
			if(j != 0 && hasSuccessor) {
				buf_following_module += FortressEnv.EOL + "\t\tchannel_connection_vector.clear();" + FortressEnv.EOL;
			} else {
				buf_following_module += FortressEnv.EOL;
			}

			Vector<FortressConnection> outConnection = node.getOutConnections();
			// Each output connection binds the node's initiator socket. A node target is bound
			// through target_socket and a testbench target through input_target_socket. The
			// channel vector gets -1 for a testbench target, or else the target's position in
			// modules_table.
			for(int k = 0; k < outConnection.size(); k++) {
				FortressConnection connection = outConnection.elementAt(k);
				String target_inst = "inst_" + appPrefix + FortressEnv.transformToId(connection.getTargetModule()) + "[i]";
				if(connection.isNodeModule()) {
					buf_initiator_socket += "\t\t" + inst + "->initiator_socket.bind(" + add_reference + target_inst + "->target_socket);" + FortressEnv.EOL;
				} else {
					buf_initiator_socket += "\t\t" + inst + "->initiator_socket.bind(" + add_reference + target_inst + "->input_target_socket);" + FortressEnv.EOL;
				}
				if(!connection.isNodeModule()) {
					buf_following_module += "\t\tchannel_connection_vector.push_back(-1);" + FortressEnv.EOL;
				} else {
					buf_following_module += "\t\tchannel_connection_vector.push_back(get_module_position_in_vector(" + target_inst + ", modules_table));" + FortressEnv.EOL;
				}

				// Begin-request and end-response times are emitted only outside middleware mode.
				// Packet size and the output interface are emitted in both modes.
				if(!middleware_gen) {
					buf_mod_con_attr += "\t\t" + inst + "->set_begin_req_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getBeginReq() + ", SC_US));" + FortressEnv.EOL;
					buf_mod_con_attr += "\t\t" + inst + "->set_end_resp_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getEndResp() + ", SC_US));" + FortressEnv.EOL;
				}
				buf_mod_con_attr += "\t\t" + inst + "->set_packet_size(\"" + connection.getConnectionName() + "\", " + connection.getPacketSize() + ");" + FortressEnv.EOL;

				buf_mod_con_attr += "\t\t" + inst + "->add_interface(ModuleInterface(\"" +
						connection.getConnectionName() + "\", \"" +
						connection.getOutputCommunicationType() + "\", " +
						connection.isOutputPriorityChannel() + "));" + FortressEnv.EOL;
			}

			// This second pass over the outputs places set_following_modules_list after all the
			// push_back lines from the first pass. The module therefore receives the complete
			// vector, and only if it has successors. The connection names follow, in order.
			for(int k = 0; k < outConnection.size(); k++) {
				FortressConnection connection = outConnection.elementAt(k);

				if(k == 0 && hasSuccessor) {
					buf_following_module += "\t\t" + inst + "->set_following_modules_list(channel_connection_vector);" + FortressEnv.EOL;
				}

				buf_following_module += "\t\t" + inst + "->add_following_module_connection_name(\"" + connection.getConnectionName() + "\");" + FortressEnv.EOL;
			}

			/* Bind manager and module */
			buf_module_downlink += "\t\tmanager.module_initiator_socket.bind(" + add_reference + inst + "->manager_target_socket);" + FortressEnv.EOL;
			buf_module_uplink += "\t\t" + inst + "->manager_initiator_socket.bind(" + add_reference + "manager.module_target_socket);" + FortressEnv.EOL;

			if(j != 0) {
				buf_preceding_module += FortressEnv.EOL + "\t\tpreceding_modules_list.clear();" + FortressEnv.EOL;
			}

			Vector<FortressConnection> inConnection = node.getInConnections();

			// Several inputs coming from testbenches add only one -1 entry point to the preceding
			// list, because this flag is set on the first one.
			boolean entry_point_found = false;
			for(int k = 0; k < inConnection.size(); k++) {
				FortressConnection connection = inConnection.elementAt(k);
				String inout_inst = "inst_" + appPrefix + FortressEnv.transformToId(connection.getInOutModuleName()) + "[i]";

				if(connection.isNodeModule()) {
					buf_preceding_module += "\t\tpreceding_modules_list.push_back(get_module_position_in_vector(" + inout_inst + ", modules_table));" + FortressEnv.EOL;
				} else {
					// Entry point
					if(!entry_point_found) {
						entry_point_found = true;
						buf_preceding_module += "\t\tpreceding_modules_list.push_back(-1); // Entry point" + FortressEnv.EOL;
					}
				}

				if(!middleware_gen) {
					buf_mod_con_attr += "\t\t" + inst + "->set_end_req_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getEndReq() + ", SC_US));" + FortressEnv.EOL;
					buf_mod_con_attr += "\t\t" + inst + "->set_begin_resp_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getBeginResp() + ", SC_US));" + FortressEnv.EOL;
				}
				buf_mod_con_attr += "\t\t" + inst + "->set_packet_size(\"" + connection.getConnectionName() + "\", " + connection.getPacketSize() + ");" + FortressEnv.EOL;

				// Transient input channels pass an extra true argument to ModuleInterface and get
				// a trailing comment.
				if(connection.isTransientChannel()) {
					buf_mod_con_attr += "\t\t" + inst + "->add_interface(ModuleInterface(\"" +
							connection.getConnectionName() + "\", \"" +
							connection.getInputCommunicationType() + "\", " +
							connection.isInputPriorityChannel() + ", true)); // Transient" + FortressEnv.EOL;
				} else {
					buf_mod_con_attr += "\t\t" + inst + "->add_interface(ModuleInterface(\"" +
							connection.getConnectionName() + "\", \"" +
							connection.getInputCommunicationType() + "\", " +
							connection.isInputPriorityChannel() + "));" + FortressEnv.EOL;
				}
			}

			buf_mod_con_attr += FortressEnv.EOL;

			// set_preceding_modules_list is emitted once, before the first input name, so nodes
			// with no inputs get neither the call nor names.
			for(int k = 0; k < inConnection.size(); k++) {
				if(k == 0) {
					buf_preceding_module += "\t\t" + inst + "->set_preceding_modules_list(preceding_modules_list);" + FortressEnv.EOL;
				}
				FortressConnection connection = inConnection.elementAt(k);

				buf_preceding_module += "\t\t" + inst + "->add_preceding_module_connection_name(\"" + connection.getConnectionName() + "\");" + FortressEnv.EOL;
			}
		}

		// The testbench pass runs after all nodes. Its following-module code looks up node targets
		// in modules_table, which the node pass has already filled.
		Vector<FortressBenchModule> testbenchList = fs.getTestbenchList();
		for(int j = 0; j < testbenchList.size(); j++) {

			FortressBenchModule node = testbenchList.elementAt(j);
			inst = "inst_" + appPrefix + FortressEnv.transformToId(node.getModuleName()) + "[i]";
			boolean toNode = false;

			String benchThread = node.getTestBenchThread();
			// An empty thread name falls back to a built-in thread, and a given name gets the port
			// count as a template argument. An output-only testbench with 2 outputs becomes
			// "testbench_out_thread<2>" when empty, or "gen<2>" when named "gen".
			if(benchThread.isEmpty()) {
				if(node.getInputConnectionNumber() == 0 && node.getOutputConnectionNumber() > 0) {
					benchThread = "testbench_out_thread<" + node.getOutputConnectionNumber() + ">";
				} else if(node.getInputConnectionNumber() > 0 && node.getOutputConnectionNumber() == 0) {
					benchThread = "testbench_in_thread<" + node.getInputConnectionNumber() + ">";
				} else {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"The testbench of " + node.getModuleName() + " has in/out connection(s) ! A testbench can only have In or Out connection.");
				}
			} else {
				if(node.getInputConnectionNumber() == 0 && node.getOutputConnectionNumber() > 0) {
					benchThread += "<" + node.getOutputConnectionNumber() + ">";
				} else if(node.getInputConnectionNumber() > 0 && node.getOutputConnectionNumber() == 0) {
					benchThread += "<" + node.getInputConnectionNumber() + ">";
				} else {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"The testbench of " + node.getModuleName() + " has in/out connection(s) ! A testbench can only have In or Out connection.");
				}
			}

			if(app_repeat == 1) {
				if(node.getInputConnectionNumber() == 0 && node.getOutputConnectionNumber() > 0) {
					if(!middleware_gen) {
						buf_instance += "\t\t" + inst + " = new TestbenchOut<" + node.getOutputConnectionNumber() + "> (\"" +
								modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", " + benchThread + ", fout, tf);" + FortressEnv.EOL;
					} else {
						buf_instance += "\t\t" + inst + " = new TestbenchOut<" + node.getOutputConnectionNumber() + "> (\"" +
								modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", " + benchThread + ", cout);" + FortressEnv.EOL;
						// In middleware mode only output-only testbenches get a start_tb call.
						// Input-only testbenches are never started here.
						buf_middleware_start_app += "\t\t" + inst + "->start_tb();";
					}
				} else if(node.getInputConnectionNumber() > 0 && node.getOutputConnectionNumber() == 0) {
					if(!middleware_gen) {
						buf_instance += "\t\t" + inst + " = new TestbenchIn<" + node.getInputConnectionNumber() + "> (\"" +
								modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", " + benchThread + ", fout, tf);" + FortressEnv.EOL;
					} else {
						buf_instance += "\t\t" + inst + " = new TestbenchIn<" + node.getInputConnectionNumber() + "> (\"" +
								modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "\", " + benchThread + ", cout);" + FortressEnv.EOL;
					}
				} else {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"The testbench of " + node.getModuleName() + " has in/out connection(s) ! A testbench can only have In or Out connection.");
				}
			} else {
				buf_instance += "\t\tmodule_name = string(\"" + modulePrefix + FortressEnv.transformToId(node.getModuleName()) + "_\");" + FortressEnv.EOL;
				buf_instance += "\t\tmodule_name.append(out.str());" + FortressEnv.EOL;

				if(node.getInputConnectionNumber() == 0 && node.getOutputConnectionNumber() > 0) {
					if(!middleware_gen) {
						buf_instance += "\t\t" + inst + " = new TestbenchOut<" + node.getOutputConnectionNumber() + "> (module_name.c_str(), " + benchThread + ", fout, tf);" + FortressEnv.EOL;
					} else {
						buf_instance += "\t\t" + inst + " = new TestbenchOut<" + node.getOutputConnectionNumber() + "> (module_name.c_str(), " + benchThread + ", cout);" + FortressEnv.EOL;
						buf_middleware_start_app += "\t\t" + inst + "->start_tb();";
					}
				} else if(node.getInputConnectionNumber() > 0 && node.getOutputConnectionNumber() == 0) {
					if(!middleware_gen) {
						buf_instance += "\t\t" + inst + " = new TestbenchIn<" + node.getInputConnectionNumber() + "> (module_name.c_str(), " + benchThread + ", fout, tf);" + FortressEnv.EOL;
					} else {
						buf_instance += "\t\t" + inst + " = new TestbenchIn<" + node.getInputConnectionNumber() + "> (module_name.c_str(), " + benchThread + ", cout);" + FortressEnv.EOL;
					}
				} else {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"The testbench of " + node.getModuleName() + " has in/out connection(s) ! A testbench can only have In or Out connection.");
				}
			}

			buf_delete_app_list += "\t\tdelete " + inst + ";" + FortressEnv.EOL;

			if(!middleware_gen) {
				buf_binding_verif += "\t\t" + inst + "->verify_bindings();" + FortressEnv.EOL;
			}

			// The channel vector is cleared for every testbench. Each output target's
			// modules_table position is pushed, with no -1 case as there is for nodes.
			buf_bench_following_module += "\t\tchannel_connection_vector.clear();" + FortressEnv.EOL;
			Vector<FortressConnection> outConnection = node.getOutConnections();
			for(int k = 0; k < outConnection.size(); k++) {
				FortressConnection connection = outConnection.elementAt(k);
				String target_inst = "inst_" + appPrefix + FortressEnv.transformToId(connection.getTargetModule()) + "[i]";

				// toNode becomes true as soon as any output goes to a node module. Such
				// testbenches register the application and receive its offset further down.
				toNode |= connection.isNodeModule();

				buf_initiator_socket += "\t\t" + inst + "->output_initiator_socket.bind(" + add_reference + target_inst + "->target_socket);" + FortressEnv.EOL;
				buf_bench_following_module += "\t\tchannel_connection_vector.push_back(get_module_position_in_vector(" + target_inst + ", modules_table));" + FortressEnv.EOL;

				if(!middleware_gen) {
					buf_mod_con_attr += "\t\t" + inst + "->set_begin_req_time(\"" + connection.getConnectionName() + "\",  sc_time(" + connection.getBeginReq() + ", SC_US));" + FortressEnv.EOL;
					buf_mod_con_attr += "\t\t" + inst + "->set_end_resp_time(\"" + connection.getConnectionName() + "\",  sc_time(" + connection.getEndResp() + ", SC_US));" + FortressEnv.EOL;
				}
				buf_mod_con_attr += "\t\t" + inst + "->set_packet_size(\"" + connection.getConnectionName() + "\", " + connection.getPacketSize() + ");" + FortressEnv.EOL;
			}

			// Manager socket bindings and a period are emitted only for testbenches that have
			// outputs. Outside middleware mode the period is in microseconds.
			if(!outConnection.isEmpty()) {
				buf_initiator_socket += "\t\t" + inst + "->manager_initiator_socket.bind(" + add_reference + "manager.testbench_target_socket);" + FortressEnv.EOL;
				buf_initiator_socket += "\t\tmanager.testbench_initiator_socket.bind(" + add_reference + inst + "->manager_target_socket);" + FortressEnv.EOL;

				if(!middleware_gen) {
					buf_instance += "\t\t" + inst + "->set_period(sc_time(" + node.getPeriod() + ", SC_US));" + FortressEnv.EOL;
				} else {
					buf_instance += "\t\t" + inst + "->set_period(rs_time(" + node.getPeriod() + "));" + FortressEnv.EOL;
				}
			}

			for(int k = 0; k < outConnection.size(); k++) {
				if(k == 0) {
					buf_bench_following_module += "\t\t" + inst + "->set_following_modules_list(channel_connection_vector);" + FortressEnv.EOL;
				}
				FortressConnection connection = outConnection.elementAt(k);

				buf_bench_following_module += "\t\t" + inst + "->add_following_module_connection_name(\"" + connection.getConnectionName() + "\");" + FortressEnv.EOL;
			}

			// Only a blank separator is added here. Testbench input names are appended without a
			// preceding-list call.
			if(j != 0) {
				buf_preceding_module += FortressEnv.EOL;
			}

			Vector<FortressConnection> inConnection = node.getInConnections();
			for(int k = 0; k < inConnection.size(); k++) {
				FortressConnection connection = inConnection.elementAt(k);

				if(!middleware_gen) {
					buf_mod_con_attr += "\t\t" + inst + "->set_end_req_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getEndReq() + ", SC_US));" + FortressEnv.EOL;
					buf_mod_con_attr += "\t\t" + inst + "->set_begin_resp_time(\"" + connection.getConnectionName() + "\", sc_time(" + connection.getBeginResp() + ", SC_US));" + FortressEnv.EOL;
				}
				buf_mod_con_attr += "\t\t" + inst + "->set_packet_size(\"" + connection.getConnectionName() + "\", " + connection.getPacketSize() + ");" + FortressEnv.EOL;

			}

			buf_mod_con_attr += FortressEnv.EOL;
			for(int k = 0; k < inConnection.size(); k++) {
				FortressConnection connection = inConnection.elementAt(k);

				buf_preceding_module += "\t\t" + inst + "->add_preceding_module_connection_name(\"" + connection.getConnectionName() + "\");" + FortressEnv.EOL;
			}

			// The first source feeding nodes registers the application with the manager. The
			// returned offset is stored in offset_<appId> and passed to every such testbench. With
			// several instances, the instance index i is passed as well.
			if(toNode) {
				if(!buf_add_app_instance.isEmpty()) {
					// Already registered by an earlier source testbench; its offset is reused.
				} else if(app_repeat > 1) {
					// With several instances, the instance index i is passed as an extra argument.
					// With a single instance, the overload without it is generated.
					buf_add_app_instance += "\t\tint offset_" + appId + " = manager.addApplication(" + config_app_name + ", \"" + modulePrefix + "\", modules_table, " + config_app_QoS + ", i);" + FortressEnv.EOL;
				} else {
					buf_add_app_instance += "\t\tint offset_" + appId + " = manager.addApplication(" + config_app_name + ", \"" + modulePrefix + "\", modules_table, " + config_app_QoS + ");" + FortressEnv.EOL;
				}
				buf_set_app_offset += "\t\t" + inst + "->set_application_offset(offset_" + appId + ");" + FortressEnv.EOL;
			}

			// Every testbench gets the instance's application name, whether or not it also
			// received an offset above.
			buf_set_app_offset += "\t\t" + inst + "->set_application_name(" + config_app_name + ");" + FortressEnv.EOL;
			buf_info_module += "\t\t" + inst + "->info();" + FortressEnv.EOL;
		}

		// This closes the delete loop opened before the node pass. Every node and testbench of the
		// application is deleted once per instance.
		buf_delete_app_list += "\t}" + FortressEnv.EOL;

		// Each buffer is registered under the keyword name that the first pass wrote with the same
		// index. Application 2's instance text therefore replaces FORTRESS_MODULE_INSTANCES2.
		rk.addReplaceKeyword("FORTRESS_CONFIG_APPLICATION_INIT" + appId, buf_config_app_init);
		rk.addReplaceKeyword("FORTRESS_MODULE_INSTANCES" + appId, buf_instance);
		rk.addReplaceKeyword("FORTRESS_MODULE_ATTRIBUTES" + appId, buf_mod_attr);
		rk.addReplaceKeyword("FORTRESS_MODULE_CONNECTION_ATTRIBUTES" + appId, buf_mod_con_attr);
		rk.addReplaceKeyword("FORTRESS_MODULE_HW_SW_IMPL" + appId, buf_mod_impl);
		rk.addReplaceKeyword("FORTRESS_MODULE_TABLE" + appId, buf_mod_table);

		rk.addReplaceKeyword("FORTRESS_BINDING_VERIFICATION" + appId, buf_binding_verif);
		rk.addReplaceKeyword("FORTRESS_CONFIGURATION_TRACE" + appId, buf_config_trace);
		rk.addReplaceKeyword("FORTRESS_INFO_MODULE" + appId, buf_info_module);

		rk.addReplaceKeyword("FORTRESS_MODULE_INITIATOR_SOCKET" + appId, buf_initiator_socket);
		rk.addReplaceKeyword("FORTRESS_MODULE_DOWNLINK" + appId, buf_module_downlink);
		rk.addReplaceKeyword("FORTRESS_MODULE_UPLINK" + appId, buf_module_uplink);

		rk.addReplaceKeyword("FORTRESS_ADD_TESTBENCH_IN_MANAGER" + appId, buf_add_testbench_in_manager);
		rk.addReplaceKeyword("FORTRESS_FOLLOWING_MODULE" + appId, buf_following_module);
		rk.addReplaceKeyword("FORTRESS_FOLLOWING_BENCH_MODULE" + appId, buf_bench_following_module);
		rk.addReplaceKeyword("FORTRESS_PRECEDING_MODULE" + appId, buf_preceding_module);

		rk.addReplaceKeyword("FORTRESS_SET_APPLICATION_OFFSET" + appId, buf_set_app_offset);
		rk.addReplaceKeyword("FORTRESS_ADD_APPLICATION_INSTANCE" + appId, buf_add_app_instance);

		// The start placeholder exists only in the middleware skeleton, so it is registered only
		// in that mode.
		if(middleware_gen) {
			rk.addReplaceKeyword("FORTRESS_MIDDLEWARE_START_APP" + appId, buf_middleware_start_app);
		}

		// Return value
		stringList.buf_delete_app_list = buf_delete_app_list;
		stringList.buf_user_module_algo_list = buf_user_module_algo_list;
		stringList.buf_algo_decl_list = buf_algo_decl_list;

		return stringList;
	}

	/**
	 * This fills the fortress main placeholders: interface locations, module names, hardware
	 * tasks, software tasks, processors and result directories. Unlike the simulator main, every
	 * application instance is expanded here in Java, so each instance of a node is listed
	 * separately.
	 */
	void		generateFortressApplication(PrintStream out, FortressPreferences pref, FortressConfiguration conf,
			Vector<FortressSchematic> appList, ReplaceKeyword rk) throws Exception
	{
		String buf_add_node = "";
		String buf_add_sw_node = "";
		String buf_add_path = "";
		String buf_interface_types = "";
		String buf_add_processors = "";

		String buf_add_module = "";

		Vector<FPGAConstraints> interface_list = conf.getFPGAInterfaceConstraints();

		for(int i = 0; i < interface_list.size(); i++) {
			FPGAInterfaceConstraints fic = (FPGAInterfaceConstraints) interface_list.elementAt(i);

			// An RB constraint gives one location at its own column and row. Any other constraint
			// gives one location per column from getColumn up to, but not including, getColumnMax.
			// Column 3 with a maximum of 6 yields columns 3, 4 and 5.
			if(fic.isRB()) {
				buf_interface_types += "\tinterfacesVector.push_back(InterfaceLocation(\"" +
						fic.getInterfaceType() + "\", Coordinates(" +
						fic.getColumn() + ", " +
						fic.getRow() + "), " + fic.getPosition() + "));" + FortressEnv.EOL;
			} else {
				for(int j = fic.getColumn(); j < fic.getColumnMax(); j++) {
					buf_interface_types += "\tinterfacesVector.push_back(InterfaceLocation(\"" +
							fic.getInterfaceType() + "\", Coordinates(" +
							j + ", " +
							fic.getRow() + "), " + fic.getPosition() + "));" + FortressEnv.EOL;
				}
			}
		}

		for(int i = 0; i < appList.size(); i++) {
			FortressSchematic fs = appList.elementAt(i);
			String appPrefix;
			if(appList.size() == 1) {
				appPrefix = "";
			} else {
				appPrefix = fs.getApplicationName() + "__";
			}

			Vector<ConfigApplication>	configAppList = conf.getConfigApplicationList();

			Vector<ConfigApplication>	instanceConfigAppList = ConfigApplication.getActiveInstanceList(configAppList, fs.getFileName());
			int app_repeat = instanceConfigAppList.size();

			buf_add_node += "\t/* Application : " + fs.getApplicationName() + ", repeat : " + app_repeat + " */" + FortressEnv.EOL;

			// Instance names get "_0", "_1" and so on only when there are several instances. With
			// prefix "App__", node "Filter" and two instances, this gives "App__Filter_0" and
			// "App__Filter_1".
			for(int repeat = 0; repeat < app_repeat; repeat++) {
				Vector<FortressNodeModule> nodeList = fs.getNodeModuleList();

				String iter;
				if(app_repeat == 1) {
					iter = "";
				} else {
					iter = "_" + String.valueOf(repeat);
				}

				for(int j = 0; j < nodeList.size(); j++) {
					FortressNodeModule node = nodeList.elementAt(j);
					String moduleName = appPrefix + FortressEnv.transformToId(node.getModuleName()) + iter;

					buf_add_module += "\tmodules.insert(\"" + moduleName + "\");" + FortressEnv.EOL;

					Vector<FortressModuleImplementation> implList = node.getHwImplementationList();

					// Warning: No Hw Implementation
					if(implList.size() == 0) {
						FortressException.messageWarning(out, FortressException.APP_GENERATION, "No Hw Implementation for " + node.getModuleName());
					}

					for(int k = 0; k < implList.size(); k++) {
						FortressModuleImplementation fmi = implList.elementAt(k);

						String netlist = fmi.getNetlist();
						// Hardware and software task names are the instance's module name, a dot,
						// and the identifier form of the implementation name, for example
						// "App__Filter_0.fast".
						String implName = moduleName + "." + FortressEnv.transformToId(fmi.getImplementationName());

						// First, we try to get the corresponding ngc file
						String netlistFile = pref.getNGCFile(netlist);

						// Then, if we not found, we try with EDF
						if(netlistFile == null) {
							netlistFile = pref.getEDFFile(netlist);
						}

						if(netlistFile == null) {
							netlistFile = "";
							FortressException.messageWarning(out, FortressException.APP_GENERATION,
									"No Netlist Synthesis File found (" + netlist + ") for Implementation " +
											fmi.getImplementationName() + " for node " + moduleName);
						}

						String task_report = fmi.getTaskReport();
						String task_report_file = pref.getRelativeTaskFile(task_report);
						// A missing task report is reported through messageError, and the path is
						// then passed to convertPathForLinux like the netlist path.
						if(task_report_file == null) {
							FortressException.messageError(out, FortressException.APP_GENERATION,
									"No Task Report File found (" + task_report + ") for Implementation " +
											fmi.getImplementationName() + " for node " + moduleName);
						}

						netlistFile = FortressEnv.convertPathForLinux(netlistFile);
						task_report_file = FortressEnv.convertPathForLinux(task_report_file);

						buf_add_node += "\thwTasks.push_back(HwTask(\"" + implName + "\", \"" + netlistFile + "\", \"" + task_report_file + "\", " +
								fmi.getContextSwitchTime() + ", " + node.isStaticModule() + "));" + FortressEnv.EOL;

						// A blank margin or a margin of zero adds no line. A value such as "5" is
						// parsed and written back as "5.0". Text that does not parse as a number
						// makes Double.parseDouble throw NumberFormatException.
						String margin_s = fmi.getResourceMargin().trim();
						if(!margin_s.isEmpty()) {
							double margin = Double.parseDouble(margin_s);
							if(margin != 0) {
								buf_add_node += "\thwTasks.back().setResourceMargin(" + margin + ");" + FortressEnv.EOL;
							}
						}

						String type_if = fmi.getInterfaceTypes();
						Vector<String> type_if_list = FortressConfiguration.parseFPGAInterfaceType(type_if);

						if(type_if_list == null) {
							FortressException.messageError(out, FortressException.APP_GENERATION,
									"Syntax Error on Interface Type for Hw Implementation " + fmi.getImplementationName() + " for node " + moduleName + " : " + type_if);
						}

						for(int cpt_if = 0; cpt_if < type_if_list.size(); cpt_if++) {
							buf_add_node += "\thwTasks.back().addInterface(TaskInterface(\"" + type_if_list.elementAt(cpt_if) + "\"));" + FortressEnv.EOL;
						}

						// Every hardware task receives the same location vector, which is built
						// once from all interface constraints above.
						buf_add_node += "\thwTasks.back().setPossibleInterfaceLocations(interfacesVector);" + FortressEnv.EOL;

					}

					int hwImplListSize = implList.size();
					implList = node.getSwImplementationList();

					// A node with neither hardware nor software implementations is reported. A
					// node missing only one of the two kinds gets only a warning.
					if((hwImplListSize == 0) && (implList.size() == 0)) {
						FortressException.messageError(out, FortressException.APP_GENERATION,
								"No Sw or Sw Implementation for " + node.getModuleName() + " ! Please, add one or more implemntation.");
					}

					// Warning: No Sw Implementation
					if(implList.size() == 0) {
						FortressException.messageWarning(out, FortressException.APP_GENERATION, "No Sw Implementation for " + node.getModuleName());
					}

					for(int k = 0; k < implList.size(); k++) {
						FortressModuleImplementation fmi = implList.elementAt(k);

						String implName = moduleName + "." + FortressEnv.transformToId(fmi.getImplementationName());

						String procType = fmi.getProcessorType().trim();

						// Without a processor type, SwTask gets three arguments. With one, the
						// quoted type is added as a fourth argument, which restricts where the
						// task may run.
						if(procType.isEmpty()) {
							buf_add_sw_node += "\tswTasks.push_back(SwTask(\"" + implName + "\", " + fmi.getBinaryLoadingTime() + ", " + node.isStaticModule() + "));" + FortressEnv.EOL;
						} else {
							buf_add_sw_node += "\tswTasks.push_back(SwTask(\"" + implName + "\", " + fmi.getBinaryLoadingTime() + ", " + node.isStaticModule() + ", \"" + procType + "\"));" + FortressEnv.EOL;
						}

						String type_if = fmi.getInterfaceTypes();
						Vector<String> type_if_list = FortressConfiguration.parseFPGAInterfaceType(type_if);

						if(type_if_list == null) {
							FortressException.messageError(out, FortressException.APP_GENERATION,
									"Syntax Error on Interface Type for Sw Implementation " + fmi.getImplementationName() + " for node " + moduleName + " : " + type_if);
						}

						for(int cpt_if = 0; cpt_if < type_if_list.size(); cpt_if++) {
							buf_add_sw_node += "\tswTasks.back().addInterface(TaskInterface(\"" + type_if_list.elementAt(cpt_if) + "\"));" + FortressEnv.EOL;
						}
					}
				}
			}
		}

		// Each active processor is added with its name, type and context-switch time, followed by
		// one addInterface call per parsed interface type.
		Vector<ConfigProcessor> procList = conf.getActiveConfigProcessorList();
		if(procList.size() > 0) {
			for(int i = 0; i < procList.size(); i++) {
				ConfigProcessor cp = procList.elementAt(i);

				buf_add_processors += "\tprocessors.push_back(Processor(\"" + cp.getInstanceName() + "\", \"" + cp.getType() + "\", " + cp.getContextSwitchTime() + "));" + FortressEnv.EOL;

				String type_if = cp.getInterfaces();

				Vector<String> type_if_list = FortressConfiguration.parseFPGAInterfaceType(type_if);

				if(type_if_list == null) {
					FortressException.messageError(out, FortressException.APP_GENERATION,
							"Syntax Error on Interface Type for Processor " + cp.getInstanceName() + " with type " + cp.getType() + " : " + type_if);
				}

				for(int cpt_if = 0; cpt_if < type_if_list.size(); cpt_if++) {
					buf_add_processors += "\t\tprocessors.back().addInterface(\"" + type_if_list.elementAt(cpt_if) + "\");" + FortressEnv.EOL;
				}
			}
		}

		// All five result directories point to the same relative simulation result path.
		buf_add_path += "\tsimulation.setLogDirectory(\"" + FortressEnv.getResultFortressSimulationRelativePath() + "\");" + FortressEnv.EOL;
		buf_add_path += "\tsimulation.setTraceDirectory(\"" + FortressEnv.getResultFortressSimulationRelativePath() + "\");" + FortressEnv.EOL;
		buf_add_path += "\tsimulation.setCSVDirectory(\"" + FortressEnv.getResultFortressSimulationRelativePath() + "\");" + FortressEnv.EOL;

		buf_add_path += "\tsimulation.setUCFDirectory(\"" + FortressEnv.getResultFortressSimulationRelativePath() + "\");" + FortressEnv.EOL;
		buf_add_path += "\tsimulation.setXMLDirectory(\"" + FortressEnv.getResultFortressSimulationRelativePath() + "\");" + FortressEnv.EOL;

		rk.addReplaceKeyword("FORTRESS_ADD_MODULE", buf_add_module);
		rk.addReplaceKeyword("FORTRESS_INTERFACE_TYPES", buf_interface_types);
		rk.addReplaceKeyword("FORTRESS_ADD_PATH", buf_add_path);
		rk.addReplaceKeyword("FORTRESS_ADD_HW_NODE", buf_add_node);
		rk.addReplaceKeyword("FORTRESS_ADD_SW_NODE", buf_add_sw_node);
		rk.addReplaceKeyword("FORTRESS_ADD_PROCESSORS", buf_add_processors);
	}

	/**
	 * This holds the three lists that grow across applications while the simulator main is
	 * generated. Generate creates one, and generateRecosimApplication extends and returns it for
	 * each application. The lists start empty so that the first contains() checks find nothing.
	 */
	class StringList {
		String	buf_user_module_algo_list;
		String	buf_delete_app_list;
		String	buf_algo_decl_list;

		StringList()
		{
			buf_user_module_algo_list = "";
			buf_delete_app_list = "";
			buf_algo_decl_list = "";
		}
	}
}
