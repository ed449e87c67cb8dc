/*
 * Builds one project at class level from the installation's templates, devices and C libraries,
 * then runs compile, simulate and middleware execution on it. The tests share that project, so
 * files left by one test are still there for the others. executeMiddlewareRunsOnAnRZSet runs a
 * simulation itself when no RZ set file exists yet, so it does not depend on test order. Each step
 * writes to a console buffer whose text is the failure message of its assertions.
 */
package fortress.env;

import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fortress.generation.CSVParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * Compile, simulate and execute the middleware of a configuration with one application, through
 * the installation's C++ templates and the simulation library stand-in (g++, make, SystemC and
 * Xerces-C must be installed). The project is built once for the three steps.
 */
public class FortressFlowBuildTest {

	/**
	 * The configuration the preferences make active, written below with one processor and one
	 * application.
	 */
	static final String CFG = "config_0";

	/**
	 * A static class rule, so the temporary folder and the system properties it sets last for
	 * every test in the class and are reset once after the last one.
	 */
	@ClassRule
	public static TemporaryProject tmp = new TemporaryProject();

	/**
	 * The installation's templates, devices and C library, with the data files the flow also reads
	 * (preferences, system file, view and wave templates) written where the installation has none;
	 * then a project whose configuration config_0 runs application app: source -> fir (hardware,
	 * described by a synthesis report) -> fft (software, on processor Core_0) -> sink. The test bench
	 * alone has a period.
	 */
	@BeforeClass
	public static void createProject() throws Exception {
		File home = tmp.newFolder("install");
		// Every regular file under install/templates and install/devices is copied with its
		// relative path kept; Files.walk sits in try-with-resources so its directory handles are
		// closed.
		for (String folder : new String[] { "templates", "devices" }) {
			Path installed = new File("install", folder).toPath();
			try (Stream<Path> files = Files.walk(installed)) {
				// The method reference is cast to Iterable so the stream can be walked with a
				// for-each loop.
				for (Path p : (Iterable<Path>) files::iterator)
					if (Files.isRegularFile(p)) {
						Path dest = home.toPath().resolve(folder).resolve(installed.relativize(p));
						Files.createDirectories(dest.getParent());
						Files.copy(p, dest);
					}
			}
		}
		new File(home, "lib").mkdirs();
		// The libraries are linked rather than copied; toRealPath gives an absolute target, so the
		// links resolve from inside the temporary folder.
		Files.createSymbolicLink(new File(home, "lib/64").toPath(), new File("install/lib/64").toPath().toRealPath());
		Files.createSymbolicLink(new File(home, "lib/32").toPath(), new File("install/lib/32").toPath().toRealPath());

		// Pairs of file path and content for data the flow reads; the preferences point SystemC
		// and Xerces at /usr and choose Xilinx tool version 14.x.
		String[][] data = {
				{ "preferences.xml", "<Preferences><Configurations><CFG value=\"" + CFG + "\"/></Configurations>"
						+ "<ActiveConfiguration value=\"" + CFG + "\"/>"
						+ "<SystemCPath value=\"/usr\"/><XercesPath value=\"/usr\"/><XilinxToolVersion value=\"14.x\"/>"
						+ "</Preferences>" },
				{ "system.xml", "<System>"
						+ "<SchedulerQueueStrategy><LIST name=\"FIFO\"/><DEFAULT_STRATEGY value=\"FIFO\"/></SchedulerQueueStrategy>"
						+ "<SchedulerStrategy><LIST name=\"Default\"/><DEFAULT_STRATEGY value=\"Default\"/></SchedulerStrategy></System>" },
				{ "templates/wave.do", "FORTRESS_HEADER\nFORTRESS_ADD_WAVE_CONNECTIONS\nFORTRESS_ADD_TASK_STATE\nFORTRESS_ANALOG_FPGA_STATE\n"
						+ "WaveRestoreCursors {FORTRESS_WAVERESTORECURCORS us}\nWaveRestoreZoom {0 us} {FORTRESS_WAVERESTOREZOOM us}\n" },
				{ "templates/view_wave.tcl", "vsim -view $env(solution_name).wlf\n" },
				{ "templates/view_wave.sh", "FORTRESS_HEADER\nFORTRESS_MODELSIM_PATH -do view_wave.tcl\n" },
				{ "templates/view_placement.sh", "FORTRESS_HEADER\nFORTRESS_PLANAHEAD -source FORTRESS_TCL_SCRIPT\n" },
				{ "templates/view_placement_14.x.tcl", "FORTRESS_HEADER\n# FORTRESS_DEVICE FORTRESS_UCF_FILE\n" },
				{ "templates/placement/Virtex6.ngc", "" } };
		// Written only where the installation has no such file, so installed files take
		// precedence.
		for (String[] d : data)
			if (!new File(home, d[0]).exists())
				write(new File(home, d[0]), d[1]);

		// Sets modulesystem.home to this folder and creates the project demo on it.
		tmp.createProject(home);

		// Configuration for device XC6VLX75T, package FF484 and speed grade -1, with processor
		// Core_0 and application App_0 from app.modulesystem.
		write(new File(FortressEnv.getConfigurationFile(CFG)), "<Configuration>"
				+ "<SelectedDevice value=\"XC6VLX75T\"/><DevicePackage value=\"FF484\"/><SpeedGrade value=\"-1\"/>"
				+ "<MaximumSimulationTime value=\"0.01\"/><SchedulerExecutionTime value=\"1\"/>"
				+ "<SchedulerEnergyConsumption value=\"0\"/><EnergyConsumptionLimit value=\"0\"/>"
				+ "<ShapeWeight value=\"1\"/><ComplianceWeight value=\"1\"/><InternalFragmentationWeight value=\"1\"/>"
				+ "<OversizedRzTrigger value=\"1\"/><ImplementationMetric value=\"Area\"/>"
				+ "<TriggerFactorUnacceptable value=\"1\"/><TriggerFactorOptimum value=\"1\"/><MarginBetweenRZ value=\"0\"/>"
				+ "<AllocationStrategy value=\"First fit\"/><ProcessorAllocationStrategy value=\"First fit\"/>"
				+ "<Processors><PR InstanceName=\"Core_0\" Type=\"MicroBlaze\" ContextSwitchTime=\"10\" Interfaces=\"\" Active=\"true\"/></Processors>"
				+ "<Applications><APP file=\"app.modulesystem\" local=\"true\" InstanceName=\"App_0\" active=\"true\" QoS=\"100\" EnergyConsumptionLimit=\"10\"/></Applications>"
				+ "</Configuration>");
		// The schematic is written as EMF XML: a target_Block such as //@module.1 refers to the
		// second module and //@testBench.1 to the second test bench, by index.
		write(new File(FortressEnv.getSchematicFile("app.modulesystem")), "<ModuleDiagram>"
				+ "<module module_name=\"fir\" deadline=\"500\">"
				+ "<targetConnection connection_name=\"fir_to_fft\" target_Block=\"//@module.1\"/>"
				+ "<implementationHard implementation_name=\"fir_hw\" worst_case_execution_time=\"20\" task_report=\"fir\"/>"
				+ "</module>"
				+ "<module module_name=\"fft\" deadline=\"900\">"
				+ "<targetConnection connection_name=\"fft_to_sink\" target_Block=\"//@testBench.1\"/>"
				+ "<implementationSoft implementation_name=\"fft_sw\" worst_case_execution_time=\"80\"/>"
				+ "</module>"
				+ "<testBench testBench_name=\"source\" period=\"1000\">"
				+ "<targetConnection connection_name=\"source_to_fir\" target_Block=\"//@module.0\"/>"
				+ "</testBench>"
				+ "<testBench testBench_name=\"sink\"/>"
				+ "</ModuleDiagram>");
		// Synthesis report for fir's hardware implementation, whose target device, speed grade and
		// package match the configuration.
		write(new File(FortressEnv.getTaskReportPath() + "fir.syr"), "Target Device : XC6VLX75T-1-FF484\n"
				+ "Number of Slice LUTs: 200 out of 46560\n"
				+ "Number used as Memory: 10 out of 16720\n"
				+ "Number of bonded IOBs: 40 out of 240\n");
	}

	/**
	 * Lists the result files with the given suffix; listFiles returns null for a missing folder,
	 * which becomes an empty array so the checks fail on the count instead of a
	 * NullPointerException.
	 */
	static File[] results(String suffix) {
		File[] files = new File(FortressEnv.getCSVFilePath(CFG)).listFiles((dir, name) -> name.endsWith(suffix));
		return files == null ? new File[0] : files;
	}

	@Test
	public void compileBuildsTheSimulator() throws Exception {
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// compilation returns 0 on success and must leave an executable simulator behind.
		assertEquals(console.toString(), 0, new FortressFlow(CFG, console, false, null).compilation());
		assertTrue(new File(FortressEnv.getLinuxFortressSimulationExecutable(CFG)).canExecute());
	}

	@Test
	public void simulateWritesResultsOfEachSolution() throws Exception {
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		assertEquals(console.toString(), 0, new FortressFlow(CFG, console, false, null).simulation());

		File[] csv = results(".csv");
		// A single CSV means the run produced one solution.
		assertEquals(console.toString(), 1, csv.length);
		CSVParser parser = new CSVParser(csv[0].getPath());
		// The achieved simulation time must be 10000 us within 1 us; the hyperperiod is the test
		// bench's period of 1000 exactly.
		assertEquals(10000, parser.getAchievedSimulationTimeInUs(), 1);
		assertEquals(1000, parser.getApplicationHyperperiodInUs(), 0);
		// One reconfigurable zone and the single configured processor.
		assertEquals("[RZ_0]", parser.getRZList().toString());
		assertEquals("[Core_0]", parser.getProcessorList().toString());
		// (?s) lets the dot match line breaks, so the pattern finds fir.fir_hw followed by [2.0]
		// anywhere in the parser's text; the next pattern likewise finds App_0 followed by [100.0,
		// 100.0].
		assertTrue(parser.toString(), parser.toString().matches("(?s).*fir\\.fir_hw +\\[2\\.0\\].*"));
		assertTrue(parser.toString(), parser.toString().matches("(?s).*App_0 +\\[100\\.0, +100\\.0\\]\\s.*"));

		// The CSV's base name also names the wave and trace files of the same solution.
		String base = csv[0].getName().replace(".csv", "");
		assertTrue(new File(FortressEnv.getWaveFilePath(CFG) + base + ".do").exists());
		String vcd = new String(Files.readAllBytes(new File(FortressEnv.getVCDTraceFilePath(CFG) + base + ".vcd").toPath()));
		assertTrue(vcd, vcd.contains("fir_status"));
		// Every wave of the .do file is a signal of the trace (its scopes joined by ".")
		Vector<String> scope = new Vector<String>();
		Set<String> signals = new HashSet<String>();
		// Header scan: $scope pushes the scope name from w[2], $upscope pops it, and $var adds the
		// name from w[4] prefixed by the scopes; for example, $var wire 1 ! fir_status $end inside
		// scopes top and rm gives top.rm.fir_status.
		for (String line : vcd.split("\n")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("$scope"))
				scope.add(w[2]);
			else if (w[0].equals("$upscope"))
				scope.remove(scope.size() - 1);
			else if (w[0].equals("$var"))
				signals.add(String.join(".", scope) + "." + w[4]);
		}
		// Each add wave line keeps only the text after its last " /", drops backslashes and turns
		// slashes into dots; for example, add wave -noupdate /top/rm/fir_status becomes
		// top.rm.fir_status.
		for (String line : Files.readAllLines(new File(FortressEnv.getWaveFilePath(CFG) + base + ".do").toPath()))
			if (line.startsWith("add wave"))
				assertTrue(line, signals.contains(line.replaceAll(".* /", "").replace("\\", "").replace('/', '.')));
		// One placement constraints file, and one RZ set that is also present in the copy
		// generation folder.
		assertEquals(1, results(".ucf").length);
		Vector<String> rzSets = FortressEnv.getRZsetFileSolution(CFG);
		assertEquals(1, rzSets.size());
		assertTrue(new File(FortressEnv.getCopyGenerationDirPath(CFG, true), rzSets.get(0)).exists());
	}

	@Test
	public void executeMiddlewareRunsOnAnRZSet() throws Exception {
		// A simulation is run here only when no RZ set file exists yet.
		if (FortressEnv.getRZsetFileSolution(CFG).isEmpty())
			new FortressFlow(CFG, new ByteArrayOutputStream(), false, null).simulation();
		String rzSet = FortressEnv.getRZsetFileSolution(CFG).get(0);

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The RZ set file name is passed as the last constructor argument; executeMiddleware
		// returns 0 on success.
		assertEquals(console.toString(), 0, new FortressFlow(CFG, console, true, rzSet).executeMiddleware());
		// The console must show fir.fir_hw running on RZ_0, and no task may be reported as
		// NO_RESOURCE.
		assertTrue(console.toString(), console.toString().contains("RZ_0;RUNNING;fir.fir_hw"));
		assertFalse(console.toString(), console.toString().contains("NO_RESOURCE"));
	}
}
