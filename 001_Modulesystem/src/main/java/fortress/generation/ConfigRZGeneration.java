/*
 * Builds the RZ configuration header by filling a template with generated C++ source text.
 * Generate loads the preferences and the named configuration, then gives a ReplaceKeyword two
 * values: a standard file header and a table block. The block holds an optional default power
 * group entry, then one entry for each active processor instance, built by matching the instance's
 * power group and processor type against preference lists. The block is only written to the target
 * file when ReplaceKeyword.Generate runs, after both keywords are set.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.xml.ConfigPowerFctPoint;
import fortress.xml.ConfigPowerGroup;
import fortress.xml.ConfigProcessor;
import fortress.xml.ConfigProcessorName;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class ConfigRZGeneration {
	/**
	 * Used both as the output file name, appended to the configuration's header path, and as the
	 * name passed into the file header.
	 */
	public final String CONFIG_RZ_HEADER_FILENAME = "rz_config.h";
	/**
	 * Table key for the default group entry, used in place of an instance name.
	 */
	public final String RZ_DEFAULT_INST_GROUP_NAME = "RZDefaultGroupName";

	/**
	 * Configuration name given to FortressConfiguration.loadFile and to
	 * FortressEnv.getHeaderRZConfigPath.
	 */
	String configuration;

	public ConfigRZGeneration(String configuration) {
		this.configuration = configuration;
	}

	public void Generate(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);
		// load preference
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		if (pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- Config RZ Header Generation");
			out.println("- " + FortressEnv.getLaboratory());
			out.println("- " + FortressEnv.today());
			out.println("- Configuration : " + configuration);
			out.println();
		}
		// load configuration
		FortressConfiguration conf = new FortressConfiguration();
		// Must run before getRZDefaultGroupName and getConfigProcessorList below, which read what
		// this loads.
		conf.loadFile(configuration);
		// get template file
		String template_filename = FortressEnv.getHeaderRZConfigTemplateFile();
		// generated file
		String generated_filename = FortressEnv
				.getHeaderRZConfigPath(configuration) + CONFIG_RZ_HEADER_FILENAME;

		// generate device header

		if (pref.isVerboseMode()) {
			out.print("Running generation of Device Header : "
					+ generated_filename + " ... ");
		}

		ReplaceKeyword rk;
		// Only collects replacements here; the file is written later by rk.Generate, so every
		// addReplaceKeyword call must come before it.
		rk = new ReplaceKeyword(template_filename, generated_filename);

		// FORTRESS_HEADER
		String buf = "";

		// add header
		buf = FortressGeneration.createFortressHeaderForC(
				CONFIG_RZ_HEADER_FILENAME, "RZ Properties");
		rk.addReplaceKeyword("FORTRESS_HEADER", buf);

		// FORTRESS_ADD_RZ_CONFIG_TABLE
		buf = "";

		// we add RZDefaultName if required
		String RZdefaultGroupName = conf.getRZDefaultGroupName();
		// A null or empty default group name skips the default entry, leaving buf empty at this
		// point.
		if (RZdefaultGroupName != null && !RZdefaultGroupName.isEmpty()) {
			// The default group is looked up in the RZ group list, not in the processor group list
			// used for instances below.
			Vector<ConfigPowerGroup> configGroupList = pref
					.getRZConfigPowerGroupList();
			// Search in group list if group found
			for (int i = 0; i < configGroupList.size(); i++) {
				ConfigPowerGroup cfgGrp = configGroupList.elementAt(i);
				// Each group whose name matches adds its own entry, so duplicate names give
				// duplicate table lines.
				if (cfgGrp.getGroupName().equals(
						RZdefaultGroupName)) {

					// power fct_point
					buf = buf + "\t\t/* RZ Default Domain */" + FortressEnv.EOL;
					buf = buf + "\t\tpowerFctList = "
							+ "new vector<Config_fct_point*>;" + FortressEnv.EOL;
					// get list of power fonction point
					Vector<ConfigPowerFctPoint> fctPointList = cfgGrp
							.getFctPointList();
					// for each point we create a new fct_point
					for (int j = 0; j < fctPointList.size(); j++) {
						// If getVoltage gives 1.2 and getFrequency gives 100, this emits
						// push_back(new Config_fct_point(1.2F,100F)).
						buf = buf
								+ "\t\tpowerFctList->push_back(new Config_fct_point("
								+ fctPointList.elementAt(j).getVoltage() + "F,"
								+ fctPointList.elementAt(j).getFrequency()
								+ "F));" + FortressEnv.EOL;
					}

					// Unlike instance entries, this statement is closed here with "));" because no
					// processor part follows.
					buf = buf
							+ "\t\ttable[\""
							+ RZ_DEFAULT_INST_GROUP_NAME
							+ "\"] =\tnew RZ_config(new Config_param_group(\""
							+ RZdefaultGroupName
							+ "\" , "
							+ cfgGrp.isCommonDomain()
							+ ", new Config_fct_point("
							+ cfgGrp.getNominalFctPoint().getVoltage() + "F,"
							+ cfgGrp.getNominalFctPoint().getFrequency()
							+ "F), powerFctList));" + FortressEnv.EOL;
					buf = buf + FortressEnv.EOL;
				}

			}

		}

		Vector<ConfigProcessorName> procNameList = pref
				.getConfigProcessorNameList();
		Vector<ConfigPowerGroup> configGroupList = pref
				.getProcConfigPowerGroupList();
		Vector<ConfigProcessor> instList = conf.getConfigProcessorList();
		// Inactive instances add nothing to the table.
		for (int i = 0; i < instList.size(); i++) {
			ConfigProcessor cfgProc = instList.elementAt(i);
			// if instance active
			if (cfgProc.isActive()) {
			
				// add group if possible
				// token table
				boolean addGroupName = false;
				// processor group name in proc inst
				String groupName = cfgProc.getPowerGroupName();
				// Search in group list if group found
				for (int j = 0; j < configGroupList.size(); j++) {
					ConfigPowerGroup cfgGrp = configGroupList.elementAt(j);
					if (cfgGrp.getGroupName().equals(groupName)) {
						// add power fctplist if found
						buf = buf
								+ "\t\tpowerFctList = "
								+ "new vector<Config_fct_point*>;" + FortressEnv.EOL;
						// get list of power fonction point
						Vector<ConfigPowerFctPoint> fctPointList = cfgGrp
								.getFctPointList();
						// for each point we create a new fct_point
						for (int k = 0; k < fctPointList.size(); k++) {
							buf = buf
									+ "\t\tpowerFctList->push_back(new Config_fct_point("
									+ fctPointList.elementAt(k).getVoltage()
									+ "F,"
									+ fctPointList.elementAt(k).getFrequency()
									+ "F));" + FortressEnv.EOL;
						}

						// Left unclosed on purpose: the trailing "," and Config_processor appended
						// below become the last argument of RZ_config, or ");" closes it if no
						// processor type matches.
						buf = buf
								+ "\t\ttable[\""
								+ cfgProc.getInstanceName()
								+ "\"] =\tnew RZ_config(new Config_param_group(\""
								+ groupName
								+ "\" , "
								+ cfgGrp.isCommonDomain()
								+ ", new Config_fct_point("
								+ cfgGrp.getNominalFctPoint().getVoltage()
								+ "F,"
								+ cfgGrp.getNominalFctPoint().getFrequency()
								+ "F), powerFctList)";
						// Marks that an RZ_config expression is still open in buf.
						addGroupName = true;
					}

				}
				// processor name found in processor name list
				boolean foundProcName = false;
				// processor name in proc inst
				String procName = cfgProc.getType();

				// search for corresponding procName
				for (int j = 0; j < procNameList.size(); j++) {
					ConfigProcessorName cfgProcName = procNameList
							.elementAt(j);

					if (cfgProcName.getProcessorName().equals(procName)) {

						foundProcName = true;
						// Continues the open RZ_config expression and closes it with "));".
						if (addGroupName) {
							buf = buf + "," + FortressEnv.EOL;
							buf = buf + "\t\t\t\tnew Config_processor(\""
									+ cfgProc.getInstanceName()
									+ "\", new Config_processor_name(\""
									+ cfgProcName.getProcessorName() + "\", "
									+ cfgProcName.getStaticPowerCoeff() + "F, "
									+ cfgProcName.getIdlePowerCoeff() + "F, "
									+ cfgProcName.getRunPowerCoeff()
									+ "F), "
									+ cfgProc.getContextSwitchTime()
									+ ", \""
									+ cfgProc.getInterfaces()
									+ "\", \""
									+ groupName
									+ "\"));"
									+ FortressEnv.EOL;
							buf = buf + FortressEnv.EOL;
						} else {
							// An instance without a matching group is written with an empty group
							// name string.
							groupName = "";
							buf = buf
									+ "\t\ttable[\""
									+ cfgProc.getInstanceName()
									+ "\"] =\tnew RZ_config(new Config_processor(\""
									+ cfgProc.getInstanceName()
									+ "\", new Config_processor_name(\""
									+ cfgProcName
											.getProcessorName()
									+ "\", "
									+ cfgProcName
											.getStaticPowerCoeff()
									+ "F, "
									+ cfgProcName.getIdlePowerCoeff()
									+ "F, "
									+ cfgProcName.getRunPowerCoeff()
									+ "F), "
									+ cfgProc.getContextSwitchTime()
									+ ", \""
									+ cfgProc.getInterfaces()
									+ "\", \"" + groupName
									+ "\"));"

									+ FortressEnv.EOL;
							buf = buf + FortressEnv.EOL;
						}
					}
				}
				// group entry has not been closed inside previous loop
				if (!foundProcName && addGroupName) {
					// end new group
					buf = buf + ");" + FortressEnv.EOL;
				}

			}

		}

		// The powerFctList declaration is put before all entries that assign it, and only when at
		// least one entry exists; otherwise the keyword is replaced by an empty string.
		if (!buf.isEmpty()) {
			buf = "\t\tvector<Config_fct_point*>* powerFctList;" + FortressEnv.EOL + FortressEnv.EOL
					+ buf;
		}
		rk.addReplaceKeyword("FORTRESS_ADD_RZ_CONFIG_TABLE", buf);

		// generate header file
		rk.Generate();

		if (pref.isVerboseMode()) {
			out.println("done");
		}

	}
}
