/*
 * Builds the two reports of the configuration whose path the constructor keeps. GeneratePreReport
 * loads the configuration, looks up its device in the device library, loads each active
 * application's schematic, and concatenates one section per part into a string that it returns.
 * GenerateStatisticReport finds the result CSVs in the configuration's CSV path, appends each
 * CSVParser's text, and saves the whole to a file in that directory. Both print the same verbose
 * header on the console and open their report with createReportBanner.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.ConfigApplication;
import fortress.xml.ConfigPowerFctPoint;
import fortress.xml.ConfigPowerGroup;
import fortress.xml.ConfigProcessor;
import fortress.xml.DevicePackage;
import fortress.xml.FortressBenchModule;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressConnection;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressModuleImplementation;
import fortress.xml.FortressNodeModule;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressSchematic;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Writes the two text reports of a configuration: the information report made before the
 * simulation (what is simulated) and the statistic report made after it (what the simulation
 * achieved, one part per result CSV).
 */
public class ReportGeneration {
	/**
	 * Joined directly to the CSV path, so the report is written in the same directory as the
	 * result CSVs it summarizes.
	 */
	public final String STATISTIC_REPORT_FILENAME = "statistics.txt";

	/**
	 * Configuration file path: loaded by GeneratePreReport, used to find the CSV directory in
	 * GenerateStatisticReport, and printed in the banner.
	 */
	String configuration;

	public ReportGeneration(String configuration) {
		this.configuration = configuration;
	}

	/**
	 * Returns the information report: the configuration (device, processors, power groups, main
	 * settings) and each active application with its instances, modules, test benches,
	 * implementations and connections. The caller saves it.
	 */
	public String GeneratePreReport(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		if(pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- Information Report Generation");
			out.println("- "+FortressEnv.getLaboratory());
			out.println("- "+FortressEnv.today());
			out.println("- Configuration : "+configuration);
			out.println();
		}

		// The configuration is loaded again from its file on each call, so the report reflects
		// what is saved on disk.
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(configuration);

		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		// The device package is looked up by the configuration's selected device name; its name,
		// category and line and column counts feed the first lines of the report.
		DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		if(dp == null)
			FortressException.messageError(out, FortressException.SUMMARY_REPORT_GENERATION, "No Device Found : "+conf.getSelectedDevice());

		String buf = createReportBanner("FoRTReSS Information Report");

		// Configuration
		buf+= "=== Configuration ==="+FortressEnv.EOL;
		buf+= "Device                      : "+dp.getDeviceName()+" ("+dp.getCategory()+"), package "+conf.getSelectedDevicePackage()+", speed grade "+conf.getSelectedSpeedGrade()+FortressEnv.EOL;
		buf+= "Device size                 : "+dp.getLineNumber()+" lines x "+dp.getColumnNumber()+" columns"+FortressEnv.EOL;
		buf+= "Scheduler strategy          : "+conf.getSchedulerStrategy()+FortressEnv.EOL;
		buf+= "Scheduler queue strategy    : "+conf.getSchedulerQueueStrategy()+FortressEnv.EOL;
		buf+= "Scheduler execution time    : "+conf.getSchedulerExecutionTime()+" us"+FortressEnv.EOL;
		buf+= "Reconfiguration units       : "+conf.getHwReconfigurationUnits()+" Hw, "+conf.getSwReconfigurationUnits()+" Sw"+FortressEnv.EOL;
		buf+= "Maximum simulation time     : "+conf.getMaximumSimulationTime()+" sec"+FortressEnv.EOL;
		// With an automatic hyperperiod, neither a time nor the offset is printed; both appear
		// only for a fixed hyperperiod.
		if(conf.hasHyperperiodAutomaticComputation())
			buf+= "Hyperperiod                 : automatic"+FortressEnv.EOL;
		else
			buf+= "Hyperperiod                 : "+conf.getHyperperiodTime()+" us (offset "+conf.getOffsetTime()+" us)"+FortressEnv.EOL;
		buf+= "Hyperperiods in trace       : "+conf.getHyperperiodNumberDisplayed()+FortressEnv.EOL;
		if(conf.useRZSet())
			buf+= "RZ set description          : "+conf.getRZSetDescriptionFilename()+FortressEnv.EOL;
		buf+= FortressEnv.EOL;

		// Processors: inactive ones are listed too, marked "Disable"
		Vector<ConfigProcessor> procList = conf.getConfigProcessorList();
		buf+= "=== Processors ("+procList.size()+") ==="+FortressEnv.EOL;
		for(int i=0; i<procList.size(); i++)
			buf+= "  "+procList.elementAt(i).toString()+FortressEnv.EOL;
		buf+= FortressEnv.EOL;

		// Power groups the configuration uses: the RZ default group and the groups of the active
		// processors
		buf+= "=== Power groups ==="+FortressEnv.EOL;
		// The RZ default group is matched by name against the preferences' RZ groups; no line is
		// written if no group has that name, and one line per match if several do.
		String rzGroupName = conf.getRZDefaultGroupName();
		Vector<ConfigPowerGroup> groupList = pref.getRZConfigPowerGroupList();
		for(int i=0; i<groupList.size(); i++) {
			if(groupList.elementAt(i).getGroupName().equals(rzGroupName))
				buf+= "  RZ default : "+createPowerGroupText(groupList.elementAt(i))+FortressEnv.EOL;
		}
		groupList = pref.getProcConfigPowerGroupList();
		Vector<ConfigProcessor> activeProcList = conf.getActiveConfigProcessorList();
		// The outer loop runs over the preference groups, so groups come out in preference order;
		// the break writes a group once even when several active processors use it, e.g. two
		// processors both on "PG1" give a single "Processor" line.
		for(int i=0; i<groupList.size(); i++) {
			for(int j=0; j<activeProcList.size(); j++) {
				if(groupList.elementAt(i).getGroupName().equals(activeProcList.elementAt(j).getPowerGroupName())) {
					buf+= "  Processor  : "+createPowerGroupText(groupList.elementAt(i))+FortressEnv.EOL;
					break;
				}
			}
		}
		buf+= FortressEnv.EOL;

		// Applications
		Vector<ConfigApplication> configAppList = conf.getConfigApplicationList();
		Vector<ConfigApplication> activeAppList = conf.getActiveConfigApplicationSchematicNameList();
		if(activeAppList.size() == 0)
			FortressException.messageWarning(out, FortressException.SUMMARY_REPORT_GENERATION, "No active application in the configuration !");

		// These counters run across all applications and are only printed in the Summary section.
		int moduleNumber = 0;
		int staticModuleNumber = 0;
		int hwImplNumber = 0;
		int swImplNumber = 0;
		for(int i=0; i<activeAppList.size(); i++) {
			ConfigApplication ca = activeAppList.elementAt(i);
			if(pref.isVerboseMode())
				out.print("Loading Application File : "+ca.getFile()+" ... ");
			// The schematic is built from the file and then loaded with the application entry,
			// which supplies the file's location and settings.
			FortressSchematic fs = new FortressSchematic(ca.getFile());
			fs.loadFile(ca);
			if(pref.isVerboseMode())
				out.println("done");

			buf+= "=== Application "+fs.getApplicationName()+" ==="+FortressEnv.EOL;
			buf+= "File      : "+ca.getFile()+(ca.isLocal() ? " (local)" : "")+FortressEnv.EOL;
			// Instances are matched by file name among all configuration applications, so several
			// instances of one schematic are listed under one application section.
			Vector<ConfigApplication> instList = ConfigApplication.getActiveInstanceList(configAppList, ca.getFile());
			for(int j=0; j<instList.size(); j++) {
				ConfigApplication inst = instList.elementAt(j);
				buf+= "Instance  : "+inst.getInstanceName()+" (QoS "+inst.getQoS()+" %, energy limit "+inst.getEnergyConsumptionLimit()+")"+FortressEnv.EOL;
			}

			Vector<FortressNodeModule> nodeList = fs.getNodeModuleList();
			buf+= "Modules ("+nodeList.size()+")"+FortressEnv.EOL;
			for(int j=0; j<nodeList.size(); j++) {
				FortressNodeModule node = nodeList.elementAt(j);
				moduleNumber++;
				if(node.isStaticModule())
					staticModuleNumber++;
				buf+= "  "+node.getModuleName()+(node.isStaticModule() ? " (static)" : "")
						+" [deadline "+node.getDeadline()+" us, period "+node.getPeriod()+" us, priority "+node.getPriority()
						+", begin time "+node.getBeginTime()+" us]"+FortressEnv.EOL;
				Vector<FortressModuleImplementation> implList = node.getHwImplementationList();
				for(int k=0; k<implList.size(); k++) {
					FortressModuleImplementation fmi = implList.elementAt(k);
					hwImplNumber++;
					// Netlist and task report are left out when they are empty strings, and the
					// algorithm only when the implementation uses one.
					buf+= "    Hw implementation "+fmi.getImplementationName()+" [frequency "+fmi.getFrequency()+" MHz, WCET "+fmi.getWCET()
							+" us, BCET "+fmi.getBCET()+" us"
							+(fmi.getNetlist().isEmpty() ? "" : ", netlist "+fmi.getNetlist())
							+(fmi.getTaskReport().isEmpty() ? "" : ", task report "+fmi.getTaskReport())
							+(fmi.hasUseAlgorithm() ? ", algorithm "+fmi.getAlgorithmName() : "")+"]"+FortressEnv.EOL;
				}
				implList = node.getSwImplementationList();
				for(int k=0; k<implList.size(); k++) {
					FortressModuleImplementation fmi = implList.elementAt(k);
					swImplNumber++;
					buf+= "    Sw implementation "+fmi.getImplementationName()+" [processor "+fmi.getProcessorType()+", WCET "+fmi.getWCET()
							+" us, BCET "+fmi.getBCET()+" us, binary loading time "+fmi.getBinaryLoadingTime()+" us"
							+(fmi.hasUseAlgorithm() ? ", algorithm "+fmi.getAlgorithmName() : "")+"]"+FortressEnv.EOL;
				}
				// Outgoing connections are listed after the implementations, indented at the same
				// depth.
				buf+= createConnectionText(node.getOutConnections());
			}

			Vector<FortressBenchModule> benchList = fs.getTestbenchList();
			buf+= "Test benches ("+benchList.size()+")"+FortressEnv.EOL;
			for(int j=0; j<benchList.size(); j++) {
				FortressBenchModule bench = benchList.elementAt(j);
				buf+= "  "+bench.getModuleName()+" [thread "+bench.getTestBenchThread()+", period "+bench.getPeriod()+" us]"+FortressEnv.EOL;
				buf+= createConnectionText(bench.getOutConnections());
			}
			buf+= FortressEnv.EOL;
		}

		buf+= "=== Summary ==="+FortressEnv.EOL;
		buf+= "Application Number    : "+activeAppList.size()+FortressEnv.EOL;
		buf+= "Module Number         : "+moduleNumber+" ("+staticModuleNumber+" static)"+FortressEnv.EOL;
		// The total is the sum of both counts, e.g. 3 Hw and 2 Sw give "5 (3 Hw, 2 Sw)".
		buf+= "Implementation Number : "+(hwImplNumber+swImplNumber)+" ("+hwImplNumber+" Hw, "+swImplNumber+" Sw)"+FortressEnv.EOL;

		return buf;
	}

	/**
	 * Writes the statistics of every result CSV of the configuration, as View Statistics prints
	 * them, into STATISTIC_REPORT_FILENAME beside the results. A CSV that cannot be read is
	 * reported and left out.
	 */
	public void GenerateStatisticReport(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		if(pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- Statistic Report Generation");
			out.println("- "+FortressEnv.getLaboratory());
			out.println("- "+FortressEnv.today());
			out.println("- Configuration : "+configuration);
			out.println();
		}

		String csvPath = FortressEnv.getCSVFilePath(configuration);
		Vector<String> csvfileList = FortressEnv.getFileListWithoutExtension(csvPath, ".csv");
		// With no result CSV nothing is saved, so a report file already in that directory is left
		// as it is.
		if(csvfileList.size() == 0) {
			FortressException.messageWarning(out, FortressException.STAT_REPORT_GENERATION, "No result file (csv) found in "+csvPath+" !");
			return;
		}

		String buf = createReportBanner("FoRTReSS Statistic Report");
		for(int i=0; i<csvfileList.size(); i++) {
			String csvfile = csvPath+csvfileList.elementAt(i)+".csv";
			if(pref.isVerboseMode())
				out.print("Reading statistics of "+csvfile+" ... ");
			// Each CSV is read in its own try, so an unreadable one is reported and the loop goes
			// on; when the parser constructor fails, nothing from that file is added to the
			// report.
			try {
				CSVParser csvparser = new CSVParser(csvfile);
				buf+= "*********************************************************"+FortressEnv.EOL;
				buf+= "Solution : "+csvfileList.elementAt(i)+FortressEnv.EOL;
				buf+= FortressEnv.EOL;
				buf+= csvparser.toString()+FortressEnv.EOL;
				if(pref.isVerboseMode())
					out.println("done");
			}
			catch(Exception ex) {
				// In verbose mode the "Reading statistics" line was printed without a newline;
				// this ends it before the warning.
				if(pref.isVerboseMode())
					out.println();
				FortressException.messageWarning(out, FortressException.STAT_REPORT_GENERATION, "Statistics of "+csvfile+" not readable ("+ex+")");
			}
		}

		String generated_filename = csvPath+STATISTIC_REPORT_FILENAME;
		// The report is saved even when every CSV failed, in which case it holds the banner alone.
		FortressEnv.saveFile(generated_filename, buf);
		FortressException.messageInfo(out, FortressException.STAT_REPORT_GENERATION, "Statistic report : "+generated_filename);
	}

	/**
	 * Common head of both reports: title with the full version, laboratory, today's date and the
	 * configuration path, followed by a blank line.
	 */
	String createReportBanner(String title) {
		String buf = "****************************************************"+FortressEnv.EOL;
		buf+= "* "+title+" - version "+FortressEnv.getFullFortressVersion()+FortressEnv.EOL;
		buf+= "* "+FortressEnv.getLaboratory()+FortressEnv.EOL;
		buf+= "* "+FortressEnv.today()+FortressEnv.EOL;
		buf+= "* Configuration : "+configuration+FortressEnv.EOL;
		buf+= "****************************************************"+FortressEnv.EOL;
		buf+= FortressEnv.EOL;
		return buf;
	}

	/**
	 * E.g. "PG1 (c) nominal ( 1.0 V, 100.0 MHz ), points ( 0.9 V, 50.0 MHz )".
	 */
	String createPowerGroupText(ConfigPowerGroup group) {
		// The group's own text comes first, then its nominal point; the ", points" part is added
		// only when the group has extra operating points.
		String buf = group.toString()+" nominal "+group.getNominalFctPoint().toString();
		Vector<ConfigPowerFctPoint> fctPointList = group.getFctPointList();
		if(fctPointList.size() > 0) {
			buf+= ", points";
			for(int i=0; i<fctPointList.size(); i++)
				buf+= " "+fctPointList.elementAt(i).toString();
		}
		return buf;
	}

	/**
	 * One indented line per connection, naming the connection, the module at its other end and the
	 * packet size; an empty list gives an empty string, so the caller appends nothing.
	 */
	String createConnectionText(Vector<FortressConnection> connectionList) {
		String buf = "";
		for(int i=0; i<connectionList.size(); i++) {
			FortressConnection fc = connectionList.elementAt(i);
			buf+= "    Connection "+fc.getConnectionName()+" -> "+fc.getInOutModuleName()+" [packet size "+fc.getPacketSize()+"]"+FortressEnv.EOL;
		}
		return buf;
	}
}
