/*
 * Makes projects from the installation folder and checks them in several ways. A new project's
 * preferences and configuration must equal the installed defaults, and every installed file the
 * flow reads must be present. Generation must fail on an unknown device without creating output
 * folders. With a two-module application, generation must write the expected C++ and scripts. A
 * second source test bench must share one application registration, and the user templates must
 * compile into the simulation. setUp points modulesystem.home at install before each test, and the
 * helpers below build a project and return its active configuration.
 */
package fortress.generation;

import static fortress.env.TemporaryProject.read;
import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.env.TemporaryProject;
import fortress.xml.ConfigApplication;
import fortress.xml.ConfigProcessor;
import fortress.xml.DevicePackage;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;
import fortress.xml.FortressSystem;
import fortress.xml.TaskDescription;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * A new project made from the installation data (001_Modulesystem/install), and Generate on its
 * configuration.
 */
public class FortressGenerationTest {

	/**
	 * The rule resets user.home, modulesystem.home and the project path after each test.
	 */
	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	@Before
	public void setUp() {
		// The relative path is resolved against the working directory, so the installed data is
		// found only when tests run from 001_Modulesystem.
		System.setProperty("modulesystem.home", new File("install").getAbsolutePath());
	}

	/**
	 * As New project does it; returns the active configuration.
	 */
	String newProject() throws Exception {
		// The project is registered in a FortressProject first, created, then the project list is
		// saved.
		String path = new File(tmp.getRoot(), "demo").getPath();
		FortressProject fp = new FortressProject();
		fp.addProjectPath(path);
		FortressEnv.setProjectPath(path);
		FortressEnv.createProject();
		fp.saveFile();
		// The preferences are loaded and written back before their active configuration is read.
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		pref.loadFile();
		pref.saveFile();
		return pref.getActiveConfiguration();
	}

	@Test
	public void newProjectConfigurationLoadsOnTheInstalledData() throws Exception {
		String cfg = newProject();

		FortressPreferences pref = FortressEnv.getFortressPreferences();
		FortressPreferences template = new FortressPreferences();
		template.loadDefaultFile();
		// The new project's preferences must equal those loaded from the installed default file.
		assertTrue(pref.equals(template));
		assertTrue(pref.getConfigurations().contains(cfg));

		// The configuration is the default one until saved; equals reads every setting and the
		// device grid.
		FortressConfiguration conf = new FortressConfiguration();
		// The active configuration is loaded from the project and compared with the installed
		// default configuration.
		conf.loadFile(cfg);
		FortressConfiguration def = new FortressConfiguration();
		def.loadDefaultFile();
		assertTrue(conf.equals(def));
		FortressSystem system = FortressEnv.getFortressSystem();
		// The default strategies must be among those listed in the system file.
		assertTrue(system.isSchedulerQueueStrategy(conf.getSchedulerQueueStrategy()));
		assertTrue(system.isSchedulerStrategy(conf.getSchedulerStrategy()));

		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		// The device package entry for the selected device must exist and offer the selected
		// package and speed grade.
		DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		assertNotNull(dp);
		assertTrue(Arrays.asList(dp.getDevicePackage()).contains(conf.getSelectedDevicePackage()));
		assertTrue(Arrays.asList(dp.getSpeedGrade()).contains(conf.getSelectedSpeedGrade()));
		// The constraints table has one row per line of the device.
		assertEquals(dp.getLineNumber(), conf.getTableFPGAConstraints().length);
		// A synthesis report is costed with the DSP, BRAM and IOB cells of the device.
		File syr = new File(FortressEnv.getTaskReportPath() + "fir.syr");
		// The report targets the selected device and package at speed grade -1, with four resource
		// lines.
		write(syr, "Target Device : " + dp.getDeviceName() + "-1-" + conf.getSelectedDevicePackage() + "\n"
				+ "Number of Slice LUTs: 400 out of 46560\n"
				+ "Number of DSP48E1s: 20 out of 288\n"
				+ "Number of Block RAM/FIFO: 3 out of 156\n"
				+ "Number of bonded IOBs: 50 out of 240\n");
		TaskDescription task = new TaskDescription(lib, syr.getPath());
		// Each resource line gives one cell description, four in all.
		assertEquals(4, task.getTaskCellDescriptionList().size());
		// Output goes to a throwaway buffer; the size must come out positive for this report.
		long size = lib.computeBitstreamSize(new PrintStream(new ByteArrayOutputStream()), conf, task, 0);
		assertTrue(size > 0);

		// Every file the handlers open or the generators read for this device and the three tool
		// versions is installed.
		String[] files = { FortressEnv.getTutorialHelpFile(), FortressEnv.getAlgorithmApiHelpFile(),
				FortressEnv.getSchedulerApiHelpFile(), FortressEnv.getTaskPriorityComparatorSchedulerApiHelpFile(),
				FortressEnv.getTaskToSchedulerApiHelpFile(), FortressEnv.getTestbenchInApiHelpFile(),
				FortressEnv.getTestbenchOutApiHelpFile(), FortressEnv.getImageFile("enable-app.png"),
				FortressEnv.getImageFile("disable-app.png"), FortressEnv.getTemplateUserMonitoringModuleFile(),
				FortressEnv.getTemplateUserSchedulingStrategyFile(), FortressEnv.getTemplateUserTaskPriorityFile(),
				FortressEnv.getTemplateUserParametersBodyFile(), FortressEnv.getTemplateUserParametersHeaderFile(),
				FortressEnv.getTemplatePlacementNgcFile(dp.getCategory()), FortressEnv.getTemplateDoWave(),
				FortressEnv.getTemplateViewWaveScriptFile(), FortressEnv.getLinuxTemplateViewWaveScriptFile(),
				FortressEnv.getWindowsTemplateViewWaveBatFile(), FortressEnv.getLinuxTemplateViewPlacementScriptFile(),
				FortressEnv.getWindowsTemplateViewPlacementBatFile() };
		// A missing file fails with its path as the message.
		for (String file : files)
			assertTrue(file, new File(file).isFile());
		// The monitoring template declares a module with its signals, as the wave files read it.
		CodeAnalyzer analyzer = new CodeAnalyzer();
		analyzer.AddMonitoringKeywords();
		Vector<KeywordArgument> monitoring = analyzer.parse(FortressEnv.getTemplateUserMonitoringModuleFile(), true);
		// The first entry's first argument is taken as the module name whose signals are counted.
		String module = monitoring.elementAt(0).getArgument(0);
		// The template's module must declare exactly two signals.
		assertEquals(2, analyzer.extractSignalNameForMonitoringModule(monitoring, module).size());
		// Each Xilinx tool version in the preferences list needs its own placement script
		// template.
		for (String version : FortressPreferences.getXilinxToolVersionList())
			assertTrue(version, new File(FortressEnv.getTemplateViewPlacementScriptFile(version)).isFile());
		// A new project has no license file.
		assertFalse(new File(FortressEnv.getLicenseFile()).exists());
	}

	@Test
	public void unknownDeviceStopsGeneration() throws Exception {
		String cfg = newProject();
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(cfg);
		// A device name absent from the device library, saved so the flow loads it.
		conf.setSelectedDevice("XC0NONE");
		conf.saveFile(cfg);

		try {
			// A null console is passed; the error must come as an exception.
			new FortressFlow(cfg, null, false, null).generationBeforeSimulation();
			fail("generated for an unknown device");
		} catch (Exception ex) {
			// The exception message names the missing device.
			assertEquals("No Device Found : XC0NONE", ex.getMessage());
		}
		// Neither copy generation folder exists afterwards, so generation stopped before writing
		// output.
		assertFalse(new File(FortressEnv.getCopyGenerationDirPath(cfg, false)).exists());
		assertFalse(new File(FortressEnv.getCopyGenerationDirPath(cfg, true)).exists());
	}

	/**
	 * A new project whose configuration runs application app on processor Core_0; returns the
	 * configuration.
	 */
	String projectWithApplication() throws Exception {
		String cfg = newProject();

		// Test bench tb feeds module A (hardware), which feeds module B (software).
		ModulesystemFactory f = ModulesystemPackage.eINSTANCE.getModulesystemFactory();
		ModuleDiagram diagram = f.createModuleDiagram();
		// Module A has only a hardware implementation, whose task report name fir matches the
		// fir.tsk file written below.
		Module a = f.createModule();
		a.setModule_name("A");
		ImplementationHard hw = f.createImplementationHard();
		hw.setImplementation_name("hw");
		hw.setWorst_case_execution_time("40.0");
		hw.setTask_report("fir");
		a.getImplementationHard().add(hw);
		Module b = f.createModule();
		b.setModule_name("B");
		ImplementationSoft sw = f.createImplementationSoft();
		sw.setImplementation_name("sw");
		sw.setWorst_case_execution_time("60.0");
		b.getImplementationSoft().add(sw);
		TestBench tb = f.createTestBench();
		tb.setTestBench_name("tb");
		// The test bench alone has a period; it drives the application.
		tb.setPeriod("1000");
		// Connections belong to their source and point to their target: c0 goes from tb to A, and
		// c1 from A to B.
		Connection c0 = f.createConnection();
		c0.setConnection_name("c0");
		c0.setTarget_Block(a);
		tb.getTargetConnection().add(c0);
		Connection c1 = f.createConnection();
		c1.setConnection_name("c1");
		c1.setTarget_Block(b);
		a.getTargetConnection().add(c1);
		diagram.getModule().add(a);
		diagram.getModule().add(b);
		diagram.getTestBench().add(tb);
		// The schematic goes to the project's schematic folder under the name the configuration
		// uses.
		Resource res = new ResourceSetImpl().createResource(URI.createFileURI(FortressEnv.getSchematicFile("app.modulesystem")));
		res.getContents().add(diagram);
		res.save(Collections.emptyMap());

		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(cfg);
		// Task file for fir: the configuration's device, speed grade -1, package FF484 and a
		// single SliceL cell of 100.
		write(new File(FortressEnv.getTaskReportPath() + "fir.tsk"), "<Task><DeviceName value=\"" + conf.getSelectedDevice()
				+ "\" /><SpeedGrade><SG value=\"-1\" /></SpeedGrade><DevicePackage><DP value=\"FF484\" /></DevicePackage>"
				+ "<Cell name=\"SliceL\" value=\"100\" /></Task>");
		// The application and processor are added and saved, so the flow reads them from the
		// configuration file.
		conf.addConfigApplication(new ConfigApplication("app.modulesystem", true, "App_0"));
		conf.addConfigProcessor(new ConfigProcessor("Core_0", "MB", ""));
		conf.saveFile(cfg);
		return cfg;
	}

	@Test
	public void generationWritesModuleInstancesAndNodes() throws Exception {
		// generationBeforeSimulation returns 0 on success.
		String cfg = projectWithApplication();
		assertEquals(0, new FortressFlow(cfg, null, false, null).generationBeforeSimulation());

		String recosim = read(new File(FortressEnv.getRecosimApplicationPath(cfg, false) + "recosim_main.cpp"));
		// The template arguments match the connection counts: A has one input and one output, B
		// has one input and none, and tb has one output.
		assertTrue(recosim, recosim.contains("inst_A[i] = new Module<1, 1> (\"A\""));
		assertTrue(recosim, recosim.contains("inst_B[i] = new Module<1, 0> (\"B\""));
		assertTrue(recosim, recosim.contains("inst_tb[i] = new TestbenchOut<1> (\"tb\""));
		String fortress = read(new File(FortressEnv.getFortressApplicationPath(cfg) + "fortress_main.cpp"));
		assertTrue(fortress, fortress.contains("modules.insert(\"A\");"));
		assertTrue(fortress, fortress.contains("modules.insert(\"B\");"));
		// The hardware task's report path is relative to the simulation's running folder, up four
		// levels to task_reports/fir.tsk.
		assertTrue(fortress, fortress.contains("hwTasks.push_back(HwTask(\"A.hw\", \"\", \"../../../../task_reports/fir.tsk\""));
		assertTrue(fortress, fortress.contains("swTasks.push_back(SwTask(\"B.sw\""));
		assertTrue(fortress, fortress.contains("processors.push_back(Processor(\"Core_0\", \"MB\""));

		String tcl = read(new File(FortressEnv.getViewPlacementScriptFile(cfg, FortressEnv.getFortressPreferences().getXilinxToolVersion())));
		// The part string joins device, package and speed grade.
		assertTrue(tcl, tcl.contains("-part XC6VLX75TFF484-1"));
		// The constraints file is found through the solution_name environment variable set by the
		// viewing script.
		assertTrue(tcl, tcl.contains("\"${absolute_path}/../solutions/results/$env(solution_name).ucf\""));
		// Headers, the makefile, the placement scripts and the copied simulation source must all
		// be written.
		for (String file : new String[] { FortressEnv.getApplicationSummaryReportFile(cfg),
				FortressEnv.getHeaderDevicePath(cfg) + "device.h",
				FortressEnv.getHeaderRZConfigPath(cfg) + "rz_config.h", VariousGeneration.getLinuxCompilationMakeFile(cfg),
				FortressEnv.getLinuxViewPlacementScriptFile(cfg), FortressEnv.getPlacementNgcFile(cfg),
				FortressEnv.getRecosimApplicationPath(cfg, true) + "recosim_main.cpp" })
			assertTrue(file, new File(file).isFile());
	}

	@Test
	public void secondSourceTestBenchSharesTheApplicationRegistration() throws Exception {
		String cfg = projectWithApplication();
		// Test bench tb2 also feeds module B.
		ModulesystemFactory f = ModulesystemPackage.eINSTANCE.getModulesystemFactory();
		// The saved schematic is loaded back and extended, rather than rebuilt.
		Resource res = new ResourceSetImpl().getResource(URI.createFileURI(FortressEnv.getSchematicFile("app.modulesystem")), true);
		ModuleDiagram diagram = (ModuleDiagram) res.getContents().get(0);
		TestBench tb2 = f.createTestBench();
		tb2.setTestBench_name("tb2");
		tb2.setPeriod("500");
		Connection c2 = f.createConnection();
		c2.setConnection_name("c2");
		// Index 1 is B, the second module added by projectWithApplication.
		c2.setTarget_Block(diagram.getModule().get(1));
		tb2.getTargetConnection().add(c2);
		diagram.getTestBench().add(tb2);
		res.save(Collections.emptyMap());
		assertEquals(0, new FortressFlow(cfg, null, false, null).generationBeforeSimulation());

		String recosim = read(new File(FortressEnv.getRecosimApplicationPath(cfg, false) + "recosim_main.cpp"));
		// Splitting on the call gives two pieces only when it occurs once, so both test benches
		// share one application registration.
		assertEquals(recosim, 2, recosim.split("manager\\.addApplication\\(").length);
		// The second test bench receives an application offset.
		assertTrue(recosim, recosim.contains("inst_tb2[i]->set_application_offset(offset_"));
	}

	@Test
	public void userTemplatesBuildIntoTheSimulation() throws Exception {
		// FileCopy with overwriting off copies each template only where the user file does not yet
		// exist.
		String cfg = projectWithApplication();
		// As the user-file handlers copy them, then selected in the preferences and configuration.
		String[][] files = { { FortressEnv.getTemplateUserMonitoringModuleFile(), FortressEnv.getUserMonitoringModuleFile() },
				{ FortressEnv.getTemplateUserSchedulingStrategyFile(), FortressEnv.getUserSchedulingStrategyFile() },
				{ FortressEnv.getTemplateUserTaskPriorityFile(), FortressEnv.getUserTaskPriorityFile() },
				{ FortressEnv.getTemplateUserParametersBodyFile(), FortressEnv.getUserUserParametersBodyFile() },
				{ FortressEnv.getTemplateUserParametersHeaderFile(), FortressEnv.getUserUserParametersHeaderFile() } };
		for (String[] file : files)
			assertTrue(FortressEnv.FileCopy(new File(file[0]), new File(file[1]), false));
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		// The monitoring module, scheduler strategy and queue names are registered in the
		// preferences, then selected in the configuration.
		pref.addMonitoringModule("queue_monitor");
		pref.addSchedulerStrategy("USER_STRATEGY");
		pref.addSchedulerQueueStrategy("USER_QUEUE", "");
		pref.saveFile();
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(cfg);
		conf.setSchedulerStrategy("USER_STRATEGY");
		conf.setSchedulerQueueStrategy("USER_QUEUE");
		conf.saveFile(cfg);

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// compilation returns 0 only when the user files build into the simulation.
		assertEquals(console.toString(), 0, new FortressFlow(cfg, console, false, null).compilation());
		// The generated source refers to the monitoring module's trace instance, built from its
		// registered name.
		assertTrue(read(new File(FortressEnv.getRecosimApplicationPath(cfg, false) + "recosim_main.cpp")).contains("queue_monitor_trace_packet_inst"));
	}
}
