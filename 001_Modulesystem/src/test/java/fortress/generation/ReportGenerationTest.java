/*
 * Builds a throwaway installation and project on disk, then checks that ReportGeneration renders a
 * pre-report from the configuration and application diagram, and a statistic report from result
 * CSV files. createProject is shared with the LaTeX trace test, so the names it writes (config_0,
 * XC6VLX75T, Core_0, app.modulesystem) are what both tests assert against. The installation files
 * are written into the install folder before the project is made from it. The configuration and
 * schematic files come after, at paths that FortressEnv gives.
 */
package fortress.generation;

import static fortress.env.TemporaryProject.read;
import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fortress.env.FortressEnv;
import fortress.env.TemporaryProject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The information report of a project with one application, and the statistic report of its
 * results.
 */
public class ReportGenerationTest {

	/**
	 * Written into the preferences as both the only configuration and the active one; FortressEnv
	 * derives the configuration file and results folder from it.
	 */
	static final String CFG = "config_0";

	/**
	 * JUnit applies the rule around each test, so every test builds its own project in setUp.
	 */
	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	@Before
	public void setUp() throws Exception {
		createProject(tmp);
	}

	/**
	 * An installation (template preferences, system file, one device) and a project holding
	 * configuration config_0 (one processor, application app.modulesystem).
	 */
	static void createProject(TemporaryProject tmp) throws Exception {
		File home = tmp.newFolder("install");
		// The power group's nominal frequency of 100.0 is what the pre-report prints as the
		// frequency of the Hw implementation fir_hw.
		write(new File(home, "preferences.xml"), "<Preferences><Configurations><CFG value=\"" + CFG + "\"/></Configurations>"
				+ "<ActiveConfiguration value=\"" + CFG + "\"/>"
				+ "<ProcPowerGroups><LIST GroupName=\"PG_cpu\" NominalVolt=\"1.0\" NominalFreq=\"100.0\" Freq_0=\"50.0\" Volt_0=\"0.9\"/></ProcPowerGroups>"
				+ "</Preferences>");
		// The default scheduler strategy EDF is one of the texts the pre-report must show.
		write(new File(home, "system.xml"), "<System>"
				+ "<SchedulerQueueStrategy><LIST name=\"FIFO\"/><DEFAULT_STRATEGY value=\"FIFO\"/></SchedulerQueueStrategy>"
				+ "<SchedulerStrategy><LIST name=\"EDF\"/><DEFAULT_STRATEGY value=\"EDF\"/></SchedulerStrategy></System>");
		// Device name and category give "XC6VLX75T (Virtex6)" in the report; the configuration
		// selects this device by name, package and speed grade.
		write(new File(home, "devices/dev.xml"), "<Device><DeviceName value=\"XC6VLX75T\"/>"
				+ "<SpeedGrade><SG value=\"-1\"/></SpeedGrade><DevicePackage><DP value=\"FF484\"/></DevicePackage>"
				+ "<Category value=\"Virtex6\"/><LineNumber value=\"2\"/><ColumnNumber value=\"4\"/>"
				+ "<Cells><Cell name=\"BRAM\" nbCellsPerColumn=\"8\" bitstreamSizePerColumn=\"1000\"/></Cells>"
				+ "<Description><CN ALL=\"SliceL\" REPEAT=\"3\"/><CN L0=\"BRAM\" L1=\"SliceM\"/></Description></Device>");
		tmp.createProject(home);

		// One processor Core_0 in power group PG_cpu, and one active application whose file is the
		// schematic written next.
		write(new File(FortressEnv.getConfigurationFile(CFG)), "<Configuration>"
				+ "<SelectedDevice value=\"XC6VLX75T\"/><DevicePackage value=\"FF484\"/><SpeedGrade value=\"-1\"/>"
				+ "<SchedulerExecutionTime value=\"5\"/>"
				+ "<Processors><PR InstanceName=\"Core_0\" Type=\"MicroBlaze\" PowerGroupName=\"PG_cpu\" ContextSwitchTime=\"10\" Interfaces=\"\" Active=\"true\"/></Processors>"
				+ "<Applications><APP file=\"app.modulesystem\" local=\"true\" InstanceName=\"App_0\" active=\"true\" QoS=\"100\" EnergyConsumptionLimit=\"10\"/></Applications>"
				+ "</Configuration>");
		// Module fir has a Hw and a Sw implementation and connects to //@module.1, the second
		// module fft; fft is static with one Hw implementation; the test bench feeds //@module.0.
		// That gives 2 modules (1 static) and 3 implementations (2 Hw, 1 Sw).
		write(new File(FortressEnv.getSchematicFile("app.modulesystem")), "<ModuleDiagram>"
				+ "<module module_name=\"fir\" deadline=\"500\" period=\"1000\">"
				+ "<targetConnection connection_name=\"fir_to_fft\" target_Block=\"//@module.1\"/>"
				+ "<implementationHard implementation_name=\"fir_hw\" worst_case_execution_time=\"20\"/>"
				+ "<implementationSoft implementation_name=\"fir_sw\" worst_case_execution_time=\"80\" processor_type=\"MicroBlaze\"/>"
				+ "</module>"
				+ "<module module_name=\"fft\" static_module=\"true\">"
				+ "<targetConnection connection_name=\"fft_to_sink\" target_Block=\"//@testBench.0\"/>"
				+ "<implementationHard implementation_name=\"fft_hw\"/>"
				+ "</module>"
				+ "<testBench testBench_name=\"source\" testBench_Thread=\"source_thread\">"
				+ "<targetConnection connection_name=\"source_to_fir\" target_Block=\"//@module.0\"/>"
				+ "</testBench>"
				+ "</ModuleDiagram>");
	}

	@Test
	public void preReportListsModulesAndImplementations() throws Exception {
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The report comes back as text, while log lines go to the console stream.
		String report = new ReportGeneration(CFG).GeneratePreReport(console);

		for (String text : new String[] { "XC6VLX75T (Virtex6)", "Core_0", "PG_cpu", "EDF",
				"=== Application app ===", "App_0",
				"fir [deadline 500 us, period 1000 us", "fft (static)",
				"Hw implementation fir_hw [frequency 100.0 MHz, WCET 20 us",
				"Sw implementation fir_sw [processor MicroBlaze, WCET 80 us",
				"Hw implementation fft_hw", "Connection fir_to_fft -> fft",
				"source [thread source_thread", "Connection source_to_fir -> fir",
				"Module Number         : 2 (1 static)", "Implementation Number : 3 (2 Hw, 1 Sw)" })
			assertTrue(text, report.contains(text));
		// Nothing in the project should be reported as an error.
		assertFalse(console.toString(), console.toString().contains("ERROR"));
	}

	@Test
	public void statisticReportHoldsProcessorOccupationRates() throws Exception {
		// The result file names are appended directly to this path.
		String results = FortressEnv.getCSVFilePath(CFG);
		// Times are given in ms and us, and the report shows both in us: 2 ms becomes 2000.0 us.
		// The header row after RZ names two processors, although the configuration has only
		// Core_0.
		write(new File(results + "recosim_sol.csv"), "Achieved simulation time: 2 ms\n"
				+ "Minimum simulation time: 1500 us\n"
				+ "Application hyperperiod: 1000 us\n"
				+ "\n"
				+ "= Processor(s) occupation rates\n"
				+ "RZ; Core_0; Core_1;\n"
				+ "======================================================================\n"
				+ "Occupation rate; 42.5; 12.25;\n"
				+ "Compute rate; 40; 12;\n"
				+ "Effective compute rate; 38; 11;\n"
				+ "Reconfiguration rate; 0; 0;\n"
				+ "\n"
				+ "= Reconfiguration units occupation rates\n"
				+ "HW_reconfiguration_unit; 3.5\n"
				+ "\n"
				+ "= Scheduler =\n"
				+ "Scheduler occupation; 1.5\n"
				+ "\n");
		// a result without reconfiguration unit and scheduler sections
		write(new File(results + "recosim_plain.csv"), "Achieved simulation time: 1 ms\n");

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		new ReportGeneration(CFG).GenerateStatisticReport(console);

		String report = read(new File(results + "statistics.txt"));
		assertTrue(report, report.contains("Solution : recosim_sol"));
		// The processor count comes from the CSV's columns, Core_0 and Core_1, not from the
		// configuration.
		assertTrue(report, report.contains("Processor number : 2"));
		assertTrue(report, report.contains("[Core_0, Core_1]"));
		// (?s) lets .* cross line breaks, and the spaces between the label and the value list vary
		// with padding.
		assertTrue(report, report.matches("(?s).*Occupation rate +\\[42\\.5, +12\\.25\\].*"));
		assertTrue(report, report.contains("Achieved Simulation Time  : 2000.0 us"));
		// The second solution, which has only an achieved time of 1 ms, still gets its own entry.
		assertTrue(report, report.contains("Achieved Simulation Time  : 1000.0 us"));
		assertFalse(console.toString(), console.toString().contains("not readable"));
		// The statistic report is written beside the CSV files as statistics.txt.
		assertTrue(console.toString(), console.toString().contains("INFO (Statictic Report Gen.): Statistic report : " + results + "statistics.txt"));
	}
}
