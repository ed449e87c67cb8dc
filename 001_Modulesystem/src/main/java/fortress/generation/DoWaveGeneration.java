/*
 * Builds ModelSim wave scripts (.do files) from a saved configuration, its active application
 * schematics and every CSV trace file in the configuration's CSV folder. The public Generate loads
 * the configuration and each active schematic once, then calls the package-private Generate once
 * per CSV file with the same loaded objects. The per-file step fills a set of text buffers with
 * "add wave" commands, puts each buffer into a template through ReplaceKeyword keywords, and
 * writes a launcher file for Windows or Linux. The configuration name field is the only shared
 * state, and both methods use it to resolve every path through FortressEnv.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.ConfigApplication;
import fortress.xml.FortressBenchModule;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressConnection;
import fortress.xml.FortressNodeModule;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressSchematic;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class DoWaveGeneration{
	/**
	 * Configuration name, set once by the constructor and used for FortressConfiguration.loadFile
	 * and for each FortressEnv path lookup: CSV folder, wave folder, view script and launcher
	 * files.
	 */
	String configuration;
	/**
	 * Constructor
	 * @param configuration configuration name
	 */
	public DoWaveGeneration(String configuration) {
		this.configuration=configuration;
	}
	/**
	 * This function generate the Do script to extract the CSV wave data.
	 * @param console output console
	 * @throws Exception raise if problem occur during file parsing
	 */
	public void Generate(OutputStream console) throws Exception {
		// The PrintStream is never closed here, so the caller's console stream stays open after
		// the run.
		PrintStream out = new PrintStream(console);
		out.print("Loading Configuration ... ");
		FortressConfiguration conf=new FortressConfiguration();
		// Any exception from loading the configuration or a schematic propagates out before any
		// CSV is processed, so no output file is written in that case.
		conf.loadFile(configuration);
		out.println("done");
		// Only active applications are loaded, one FortressSchematic each and in list order;
		// appList is then reused for every CSV file, so schematics are parsed once per run.
		Vector<ConfigApplication> activeAppList = conf.getActiveConfigApplicationSchematicNameList();
		Vector<FortressSchematic> appList=new Vector<FortressSchematic>();
		for (int i = 0; i < activeAppList.size(); i++) {
			ConfigApplication ca = activeAppList.elementAt(i);
			out.print("Loading Application : "+ca.getFile()+" ... ");
			FortressSchematic fs = new FortressSchematic(ca.getFile());
			fs.loadFile(ca);
			appList.add(fs);
			out.println("done");
		}
		String csvPath=FortressEnv.getCSVFilePath(configuration);
		// Names come back without the extension, so the loop adds ".csv" back to build the input
		// path and reuses the same base name with ".do" for the output, e.g. "run1" gives
		// csvPath+"run1.csv" and "run1.do"; no separator is inserted between csvPath and the name.
		Vector<String> csvfileList=FortressEnv.getFileListWithoutExtension(csvPath,".csv");
		for (int i = 0; i < csvfileList.size(); i++) {
			String csvfile=csvPath+csvfileList.elementAt(i)+".csv";
			// A failure for one CSV file only prints its stack trace and the loop moves on, so the
			// other files are still generated and this method returns normally.
			try {
				Generate(out,conf,appList,csvfile,csvfileList.elementAt(i)+".do");
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Produces the wave script for one CSV file: parses the CSV for its RZ, processor and resource
	 * lists and its timing, copies the view script template, builds each buffer, substitutes the
	 * buffers into the .do template, then writes the OS launcher; any exception here is caught by
	 * the caller's per-file loop.
	 */
	void Generate(PrintStream out,FortressConfiguration conf,Vector<FortressSchematic> appList,String csvfile,String waveFileName) throws Exception {
		out.print("Loading Preferences ... ");
		// Preferences are fetched again on every call, which means once per CSV file; they supply
		// the monitoring module list and the ModelSim path.
		FortressPreferences pref=FortressEnv.getFortressPreferences();
		out.println("done");
		// The parser supplies the RZ and processor counts and lists, the resource list, and the
		// application offset and hyperperiod used for the cursor and zoom keywords.
		CSVParser csv_parser=new CSVParser(csvfile);
		// Generation of the view script
		String destViewWaveFile=FortressEnv.getViewWaveScriptFile(configuration);
		String src=FortressEnv.getTemplateViewWaveScriptFile();
		// A failed copy is only reported as an error message and generation goes on; the
		// destination depends only on the configuration, so the same file is copied again for each
		// CSV.
		if(FortressEnv.FileCopy(new File(src),new File(destViewWaveFile))==false) {
			FortressException.messageError(out,FortressException.DO_WAVE_GENERATION,"Copy of "+src+" is not possible on "+destViewWaveFile+" !");
		}
		else {
			out.println("Script generation of Wave conversion (do file) : " + destViewWaveFile+" ... ");
		}
		String template_filename = FortressEnv.getTemplateDoWave();
		// The .do output goes to the configuration's wave folder under the name chosen by the
		// caller, e.g. "run1.do".
		String generated_filename=FortressEnv.getWaveFilePath(configuration)+waveFileName;
		out.print("Running generation of Wave script (do file) : "+generated_filename+" ... ");
		// rk only gathers keyword and text pairs; nothing is written until rk.Generate() runs
		// after all buffers are added.
		ReplaceKeyword rk=new ReplaceKeyword(template_filename,generated_filename);
		String buf_wave_con="";
		String buf_task_state="";
		String buf_exe_mode="";
		String buf_algo_state="";
		String buf_hyperperiod="";
		String buf_conf_manager="";
		String buf_header="";
		// The TCL-style header names the generated file; it fills FORTRESS_HEADER in the .do
		// template.
		buf_header=FortressGeneration.createFortressHeaderForTCL(generated_filename,"Wave File for ModelSim");
		buf_header+=FortressEnv.EOL;
				
		
		// hyperperiod info
		buf_hyperperiod+="add wave -noupdate -format Literal -label Hyperperiod -radix ascii /SystemC/\\\\Reconfiguration_manager.Hyperperiod\\\\"+FortressEnv.EOL;

		// The full application list, not only the active ones, is passed to getActiveInstanceList
		// together with the schematic file name to find the active instances of that schematic.
		Vector<ConfigApplication> configAppList = conf.getConfigApplicationList();
		for (int i = 0; i < appList.size(); i++) {
			FortressSchematic fs = appList.elementAt(i);
			String appPrefix;
			// With one application the signal names have no prefix; otherwise the application name
			// plus "__" is put first, e.g. "appA__", so names from different applications stay
			// distinct.
			if(appList.size()==1)
				appPrefix="";
			else
				appPrefix=fs.getApplicationName()+"__";
			Vector<ConfigApplication> instanceConfigAppList = ConfigApplication.getActiveInstanceList(configAppList,fs.getFileName());
			// Each active instance of the schematic repeats the whole node and testbench walk
			// below with its own suffixes.
			int app_repeat=instanceConfigAppList.size();
			for (int repeat = 0; repeat <app_repeat; repeat++) {
				ConfigApplication ca = instanceConfigAppList.elementAt(repeat);
				Vector<FortressNodeModule> nodeList=fs.getNodeModuleList();
				String iter;
				// Labels use the instance name as suffix while SystemC paths use the repeat index;
				// e.g. two instances "x" and "y" of app "A" with node "F" give label "A__F_x" and
				// path "A__F_0", while a single instance of a single application gives plain "F"
				// for both.
				if(app_repeat==1)
					iter="";
				else
					iter="_"+ca.getInstanceName();
				String iter_number;
				if(app_repeat==1)
					iter_number="";
				else
					iter_number="_"+repeat;
				for (int j = 0; j < nodeList.size(); j++) {
					FortressNodeModule node= nodeList.elementAt(j);
					// moduleName feeds group names and labels, moduleNamePath the SystemC object
					// path; both run the module name through transformToId.
					String moduleName=appPrefix+FortressEnv.transformToId(node.getModuleName())+""+iter;
					String moduleNamePath=appPrefix+FortressEnv.transformToId(node.getModuleName())+""+iter_number;
					// The execution-mode signal is traced when either the global flag or the
					// node's own flag is set.
					if((conf.isModuleModeSignalTrace()) || (node.isEnableExecutionModeSignalsTrace())) {
						buf_exe_mode+="add wave -noupdate -expand -group {Execution Mode} -format Literal -label "+moduleName+"_exec_mode -radix ascii /SystemC/\\\\"+moduleNamePath+".execution_mode\\\\"+FortressEnv.EOL;
					}
					// Every node of every instance gets a task status line, read from the
					// Reconfiguration_manager object rather than from the module itself.
					buf_task_state+="add wave -noupdate -expand -group {Task state} -format Literal -label "+moduleName+"_status -radix ascii /SystemC/\\\\Reconfiguration_manager."+moduleNamePath+"_status\\\\"+FortressEnv.EOL;
					// All connection signals for nodes depend on this configuration flag; without
					// it buf_wave_con gets nothing from nodes.
					if (conf.getGenerateCommunicationsInCSV()) {
						Vector<FortressConnection> outConnection = node.getOutConnections();
						// The comment line is added only when there is at least one output, so
						// nodes without outputs add no empty headers.
						if(outConnection.size()>0) {
							buf_wave_con+="# "+moduleName+" Output(s)" + FortressEnv.EOL;
						}
						for (int k = 0; k < outConnection.size(); k++) {
							FortressConnection connection=outConnection.elementAt(k);
							// Port signals are picked by position k in the connection list
							// (address_out_k, data_out_k, initiator_k), while the connection name
							// is used only as a group label, so list order must match the port
							// numbering.
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Address -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".address_out_"+k+"\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Data -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".data_out_"+k+"\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Phase -radix ascii /SystemC/\\\\"+moduleNamePath+".initiator_"+k+".phase\\\\"+FortressEnv.EOL;
							// Outputs get a fourth line for communication status; inputs below get
							// only address, data and phase.
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"} -format Literal -label {Commmunication status} -radix ascii /SystemC/\\\\"+moduleNamePath+".communication_"+k+"\\\\"+FortressEnv.EOL;
							buf_wave_con+=FortressEnv.EOL;
						}
						Vector<FortressConnection> inConnection = node.getInConnections();
						if(inConnection.size()>0) {
							buf_wave_con+="# "+moduleName+" Input(s)" + FortressEnv.EOL;
						}
						// Inputs map to address_in_k, data_in_k and target_k.phase, with k again
						// the position in the input list.
						for (int k = 0; k < inConnection.size(); k++) {
							FortressConnection connection=inConnection.elementAt(k);
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Address -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".address_in_"+k+"\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Data -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".data_in_"+k+"\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Phase -radix ascii /SystemC/\\\\"+moduleNamePath+".target_"+k+".phase\\\\"+FortressEnv.EOL;
	
							buf_wave_con+=FortressEnv.EOL;
						}
					}
				}
				// Testbenches add no task state or execution mode; they add only connection
				// signals, read from the initiator or target transaction fields.
				Vector<FortressBenchModule> testbenchList=fs.getTestbenchList();
				for (int j = 0; j < testbenchList.size(); j++) {
					FortressBenchModule node= testbenchList.elementAt(j);
					String moduleName=appPrefix+FortressEnv.transformToId(node.getModuleName())+""+iter;
					String moduleNamePath=appPrefix+FortressEnv.transformToId(node.getModuleName())+""+iter_number;
					if (conf.getGenerateCommunicationsInCSV()) {
						Vector<FortressConnection> outConnection = node.getOutConnections();
						if(outConnection.size()>0) {
							buf_wave_con+="# "+moduleName+" Output(s)" + FortressEnv.EOL;
						}
						for (int k = 0; k < outConnection.size(); k++) {
							FortressConnection connection=outConnection.elementAt(k);
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Phase -radix ascii /SystemC/\\\\"+moduleNamePath+".initiator_"+k+".phase\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}   -format Literal -label Command -radix ascii /SystemC/\\\\"+moduleNamePath+".initiator_"+k+".transaction.command\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}   -format Literal -label Address -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".initiator_"+k+".transaction.address\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}   -format Literal -label Data -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".initiator_"+k+".transaction.data\\\\"+FortressEnv.EOL;
							buf_wave_con+=FortressEnv.EOL;
						}
						Vector<FortressConnection> inConnection = node.getInConnections();
						if(inConnection.size()>0) {
							buf_wave_con+="# "+moduleName+" Input(s)" + FortressEnv.EOL;
						}
						for (int k = 0; k < inConnection.size(); k++) {
							FortressConnection connection=inConnection.elementAt(k);
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"} -expand -group {"+connection.getConnectionName()+"} -format Literal -label Phase -radix ascii /SystemC/\\\\"+moduleNamePath+".target_"+k+".phase\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}  -format Literal -label Command -radix ascii /SystemC/\\\\"+moduleNamePath+".target_"+k+".transaction.command\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}  -format Literal -label Address -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".target_"+k+".transaction.address\\\\"+FortressEnv.EOL;
							buf_wave_con+="add wave -noupdate -expand -group {"+moduleName+"}  -group {"+connection.getConnectionName()+"}  -format Literal -label Data -radix hexadecimal /SystemC/\\\\"+moduleNamePath+".target_"+k+".transaction.data\\\\"+FortressEnv.EOL;
							buf_wave_con+=FortressEnv.EOL;
						}
					}
				}
			}
		}

		// View specific debug flag
		String buf_sw_loader_state="";
		String buf_scheduler_state="";
		// The scheduler call counter is added only with debug trace on.
		if(conf.isDebugTrace()) {
			buf_scheduler_state+="# Manager Configuration Signal Trace (Optional) : Scheduler state"+FortressEnv.EOL;
			buf_scheduler_state+="add wave -noupdate -expand -group Manager -expand -group {Scheduler state} -format Literal -label NbCallsScheduler -radix unsigned /SystemC/\\\\Reconfiguration_manager.NbCallsScheduler\\\\"+FortressEnv.EOL;
		}

		// FPGA utilization
		String buf_fpga_state="";
		// FPGA processor utilization needs both the analog-signal flag and debug trace.
		if((conf.getGenerateAnalogSignalsInCSV())&&(conf.isDebugTrace())) {
			buf_fpga_state+="# Manager Configuration Signal Trace (Optional) : FPGA state"+FortressEnv.EOL;
			buf_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {FPGA state} -format Analog-Step -height 74 -max 100.0 -label FPGA_Processor_utilization /SystemC/\\\\Reconfiguration_manager.FPGA_Processor_utilization\\\\"+FortressEnv.EOL;
			buf_fpga_state+=FortressEnv.EOL;
		}

		// RZ ressources utilization
		String buf_icap_state="";
		String buf_analog_fpga_state="";
		// The hardware section is built only when the CSV reports at least one RZ; one unit line
		// is added for each index from 0 up to the configured hardware unit count minus one.
		if(csv_parser.getRZNumber()>0) {
			buf_icap_state+="# Hw Ressource Utilization " + FortressEnv.EOL;
			for(int i=0;i<conf.getHwReconfigurationUnits();i++) {
				buf_icap_state+="add wave -noupdate -expand -group Manager -expand -group {Hw reconfiguration unit "+i+" state} -format Literal -label HW_reconfiguration_unit -radix ascii /SystemC/\\\\Reconfiguration_manager.HW_reconfiguration_unit_"+i+"\\\\"+FortressEnv.EOL;
				if(conf.getGenerateAnalogSignalsInCSV())
					buf_icap_state+="add wave -noupdate -expand -group Manager -expand -group {Hw reconfiguration unit "+i+" state} -format Analog-Step -height 74 -max 100.0 -label HW_reconfiguration_unit_occupation_rate /SystemC/\\\\Reconfiguration_manager.HW_reconfiguration_unit_"+i+"_occupation_rate\\\\"+FortressEnv.EOL;
			}


			// Per-resource FPGA utilization lines go into buf_icap_state and only in analog mode;
			// the same resource list is reused for each RZ below.
			Vector<String> ressourceList = csv_parser.getRessourceList();
			for (int i = 0; i < ressourceList.size(); i++) {
				String ressourceName=ressourceList.elementAt(i);
				if(conf.getGenerateAnalogSignalsInCSV())
					buf_icap_state+="add wave -noupdate -expand -group Manager -expand -group {FPGA state} -format Analog-Step -height 74 -max 100.0 -label FPGA_"+ressourceName+"_utilization /SystemC/\\\\Reconfiguration_manager.FPGA_"+ressourceName+"_utilization\\\\"+FortressEnv.EOL;
			}

			buf_analog_fpga_state+="# RZ Ressource Utilization "+FortressEnv.EOL;
			// Each RZ gets one literal state line; analog mode adds five rate signals plus one per
			// resource, e.g. 2 resources give 8 lines per RZ.
			Vector<String> rzNameList = csv_parser.getRZList();
			for (int i = 0; i < rzNameList.size(); i++) {
				String rzName=rzNameList.elementAt(i);
				buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Literal -radix ascii -label "+rzName+" /SystemC/\\\\Reconfiguration_manager."+rzName+"\\\\"+FortressEnv.EOL;
				if(conf.getGenerateAnalogSignalsInCSV()) {
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_occupation_rate /SystemC/\\\\Reconfiguration_manager."+rzName+"_occupation_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_running_rate /SystemC/\\\\Reconfiguration_manager."+rzName+"_running_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_mapped_rate /SystemC/\\\\Reconfiguration_manager."+rzName+"_mapped_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_config_rate /SystemC/\\\\Reconfiguration_manager."+rzName+"_config_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_blank_rate /SystemC/\\\\Reconfiguration_manager."+rzName+"_blank_rate\\\\"+FortressEnv.EOL;
					for (int j = 0; j < ressourceList.size(); j++) {
						String ressourceName=ressourceList.elementAt(j);
						buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {RZ state} -expand -group {"+rzName+"} -format Analog-Step -height 74 -max 100.0 -label "+rzName+"_"+ressourceName+"_utilization /SystemC/\\\\Reconfiguration_manager."+rzName+"_"+ressourceName+"_utilization\\\\"+FortressEnv.EOL;
					}
				}
			}
		}

		// Processor ressources utilization
		if(csv_parser.getProcessorNumber()>0) {
			// Built only when the CSV reports processors; every software unit line shares the
			// group "Sw reconfiguration unit state" and the same label, and only the path carries
			// the index i.
			buf_icap_state+="# Sw Ressource Utilization " + FortressEnv.EOL;
			for(int i=0;i<conf.getSwReconfigurationUnits();i++) {
				buf_icap_state+="add wave -noupdate -expand -group Manager -expand -group {Sw reconfiguration unit state} -format Literal -label SW_reconfiguration_unit -radix ascii /SystemC/\\\\Reconfiguration_manager.SW_reconfiguration_unit_"+i+"\\\\"+FortressEnv.EOL;
				if(conf.getGenerateAnalogSignalsInCSV())
					buf_icap_state+="add wave -noupdate -expand -group Manager -expand -group {Sw reconfiguration unit state} -format Analog-Step -height 74 -max 100.0 -label SW_reconfiguration_unit_occupation_rate /SystemC/\\\\Reconfiguration_manager.SW_reconfiguration_unit_"+i+"_occupation_rate\\\\"+FortressEnv.EOL;
			}

			buf_analog_fpga_state+="# Processor Ressource Utilization "+FortressEnv.EOL;
			// Each processor gets a literal state line and, in analog mode, five rate signals but
			// no per-resource lines.
			Vector<String> procNameList = csv_parser.getProcessorList();
			for (int i = 0; i < procNameList.size(); i++) {
				String procName=procNameList.elementAt(i);
				buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Literal -radix ascii -label "+procName+" /SystemC/\\\\Reconfiguration_manager."+procName+"\\\\"+FortressEnv.EOL;
				if(conf.getGenerateAnalogSignalsInCSV()) {
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Analog-Step -height 74 -max 100.0 -label "+procName+"_occupation_rate /SystemC/\\\\Reconfiguration_manager."+procName+"_occupation_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Analog-Step -height 74 -max 100.0 -label "+procName+"_running_rate /SystemC/\\\\Reconfiguration_manager."+procName+"_running_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Analog-Step -height 74 -max 100.0 -label "+procName+"_mapped_rate /SystemC/\\\\Reconfiguration_manager."+procName+"_mapped_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Analog-Step -height 74 -max 100.0 -label "+procName+"_config_rate /SystemC/\\\\Reconfiguration_manager."+procName+"_config_rate\\\\"+FortressEnv.EOL;
					buf_analog_fpga_state+="add wave -noupdate -expand -group Manager -expand -group {Processor state} -expand -group {"+procName+"} -format Analog-Step -height 74 -max 100.0 -label "+procName+"_blank_rate /SystemC/\\\\Reconfiguration_manager."+procName+"_blank_rate\\\\"+FortressEnv.EOL;
				}
			}
		}

		// Monitoring signals

		String buf_monitoring="";
		CodeAnalyzer codeAnalyzer=new CodeAnalyzer();
		// The analyzer is loaded with monitoring keywords before parsing; the parsed list is
		// shared by all monitoring modules and filtered per module name below.
		codeAnalyzer.AddMonitoringKeywords();
		Vector<KeywordArgument> list=codeAnalyzer.parse(FortressEnv.getUserMonitoringModuleFile(),true);
		Vector<String> monitoring_module_list=pref.getMonitoringModuleList();
		for (int i = 0; i < monitoring_module_list.size(); i++) {
			String monitoring_name=monitoring_module_list.elementAt(i);
			Vector<KeywordArgument> argList=codeAnalyzer.extractSignalNameForMonitoringModule(list, monitoring_name);
			if(argList.size()>0) {
				for (int j = 0; j < argList.size(); j++) {
					KeywordArgument ka = argList.elementAt(j);
					String arg1=ka.getArgument(1);
					// Argument 1 loses its first and last characters and spaces become
					// underscores, so label and path use the same name; e.g. "\"bus load\""
					// becomes bus_load, and an argument shorter than two characters would make
					// substring throw.
					arg1=arg1.substring(1,arg1.length()-1);
					arg1=arg1.replace(" ","_");
					// Analog traces take min, max and height from arguments 2, 3 and 4; literal
					// traces take the radix from argument 2.
					if(ka.isMonitoringAnalogTrace()) {
						buf_monitoring+="add wave -noupdate -expand -group {"+monitoring_name+"} -format Analog-Step -height "+ka.getArgument(4)+" -min "+ka.getArgument(2)+" -max "+ka.getArgument(3)+" -label "+arg1+" /SystemC/\\\\"+monitoring_name+"."+arg1+"\\\\"+FortressEnv.EOL;
					}
					else {
						buf_monitoring+="add wave -noupdate -expand -group {"+monitoring_name+"} -format Literal "+" -radix "+ka.getArgument(2) +" -label "+arg1+" /SystemC/\\\\"+monitoring_name+"."+arg1+"\\\\"+FortressEnv.EOL;							}
				}
			}
			else
			{
				// A module with no signal traces only gets a warning and generation continues.
				out.print("Warning : No Signal trace found in Monitoring File for "+monitoring_name+" module !");
			}
		}

		// Each buffer fills one template keyword; a buffer still empty replaces its keyword with
		// empty text.
		rk.addReplaceKeyword("FORTRESS_HEADER",buf_header);
		rk.addReplaceKeyword("FORTRESS_ADD_WAVE_CONNECTIONS",buf_wave_con);
		rk.addReplaceKeyword("FORTRESS_ALGORITHM_STATE",buf_algo_state);
		rk.addReplaceKeyword("FORTRESS_ADD_EXECUTION_MODE",buf_exe_mode);
		rk.addReplaceKeyword("FORTRESS_HYPERPERIOD",buf_hyperperiod);


		rk.addReplaceKeyword("FORTRESS_ADD_TASK_STATE",buf_task_state);
		rk.addReplaceKeyword("FORTRESS_SOFTWARE_LOADER_STATE",buf_sw_loader_state);
		rk.addReplaceKeyword("FORTRESS_SCHEDULER_STATE",buf_scheduler_state);
		rk.addReplaceKeyword("FORTRESS_FPGA_STATE",buf_fpga_state);
		rk.addReplaceKeyword("FORTRESS_CONFIGURATION_MANAGER",buf_conf_manager);
		rk.addReplaceKeyword("FORTRESS_ICAP_STATE",buf_icap_state);
		rk.addReplaceKeyword("FORTRESS_MONITORING",buf_monitoring);
		rk.addReplaceKeyword("FORTRESS_ANALOG_FPGA_STATE",buf_analog_fpga_state);
		// The cursor keyword gets the application offset in microseconds and the zoom keyword gets
		// offset plus hyperperiod, e.g. offset 100 and hyperperiod 500 give 100 and 600.
		String buf=String.valueOf(csv_parser.getApplicationOffsetInUs());
		rk.addReplaceKeyword("FORTRESS_WAVERESTORECURCORS",buf);
		buf=String.valueOf(csv_parser.getApplicationOffsetInUs()+csv_parser.getApplicationHyperperiodInUs());
		rk.addReplaceKeyword("FORTRESS_WAVERESTOREZOOM",buf);
		// Writes the .do file from the template with every keyword added above.
		rk.Generate();
		out.println("done");

		String buf_modelsim_path="";
		// The Windows and Linux checks are separate ifs, so the launcher written depends only on
		// what the two FortressEnv checks return.
		if(FortressEnv.isWindowsOS()) {
			template_filename = FortressEnv.getWindowsTemplateViewWaveBatFile();
			generated_filename=FortressEnv.getWindowsViewWaveBatFile(configuration);
			out.print("Running generation of Wave Bat file : "+generated_filename+" ... ");
			rk=new ReplaceKeyword(template_filename,generated_filename);
			buf_header="";
			buf_header+=FortressGeneration.createFortressHeaderForBatFile(generated_filename,"Wave File for ModelSim");
			// The ModelSim path is wrapped in double quotes so a path with spaces stays one token
			// in the launcher.
			buf_modelsim_path="\""+pref.getModelsimPath()+"\"";
			rk.addReplaceKeyword("FORTRESS_HEADER",buf_header);
			rk.addReplaceKeyword("FORTRESS_MODELSIM_PATH",buf_modelsim_path);
			rk.Generate();
			out.println("done");
		}
		if(FortressEnv.isLinuxOS()) {
			template_filename = FortressEnv.getLinuxTemplateViewWaveScriptFile();
			generated_filename=FortressEnv.getLinuxViewWaveScriptFile(configuration);
			out.print("Running generation of Linux Wave Script file : "+generated_filename+" ... ");
			rk=new ReplaceKeyword(template_filename,generated_filename);
			buf_modelsim_path="";
			buf_header="";
			// The Linux script reuses the TCL-style header, unlike the Windows file, which uses
			// the bat-file header.
			buf_header+=FortressGeneration.createFortressHeaderForTCL(generated_filename,"Wave File Script for ModelSim (Linux version)");
			buf_modelsim_path="\""+pref.getModelsimPath()+"\"";
			rk.addReplaceKeyword("FORTRESS_HEADER",buf_header);
			rk.addReplaceKeyword("FORTRESS_MODELSIM_PATH",buf_modelsim_path);
			rk.Generate(true);
			out.println("done");
		}
	}
}
