/*
 * Runs the flow's command handlers, code analyzer and generators against a throwaway project, then
 * checks what each one starts or writes. Before each test, setUp writes an installation
 * preferences file that lists config_0 as both its configuration and its active one, and builds
 * the project on that installation. Tests that open SWT choosers get a Display from chooserDisplay
 * and press buttons from asyncExec runnables. These runnables reschedule themselves until the
 * expected shell appears, and a finally block disposes the display and resets the plug-in
 * instance. Flows are read from FortressFlow.flowList while its lock is held, then joined with a
 * ten-second bound.
 */
package fortress.env;

import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Modulesystem.diagram.commands.Compile.CompileMwAllHandler;
import Modulesystem.diagram.commands.Compile.CompileOthersHandler;
import Modulesystem.diagram.commands.ExecuteMw.ExecuteMwOthersHandler;

import fortress.generation.CodeAnalyzer;
import fortress.generation.DoWaveGeneration;
import fortress.generation.KeywordArgument;
import fortress.generation.VariousGeneration;
import fortress.xml.ConfigApplication;
import fortress.xml.FortressSchematic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;
import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorUtil;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Rules of the flow: the step each compile command runs, the RZ set the middleware of another
 * configuration runs on, the signals of each monitoring module, the wave script of a result, and
 * the application attributes the generator reads.
 */
public class FlowRulesTest {

	/**
	 * Configuration name written into the preferences; flows started by the handlers are expected
	 * to report it from getConfiguration.
	 */
	static final String CFG = "config_0";

	/**
	 * The rule points user.home into the temporary folder, and after each test it clears
	 * modulesystem.home and the project path, so tests do not see each other's project.
	 */
	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	/**
	 * Installation folder handed to createProject; the wave test writes its templates under it.
	 */
	File home;

	@Before
	public void setUp() throws Exception {
		// The preferences file is written before createProject, which receives this folder as the
		// installation.
		home = tmp.newFolder("install");
		write(new File(home, "preferences.xml"), "<Preferences><Configurations><CFG value=\"" + CFG + "\"/></Configurations>"
				+ "<ActiveConfiguration value=\"" + CFG + "\"/></Preferences>");
		tmp.createProject(home);
	}

	/**
	 * Turns analyzer results into their toString text, so expected lists can be compared with
	 * assertEquals; an empty vector gives an empty list.
	 */
	static List<String> texts(Vector<KeywordArgument> list) {
		List<String> l = new ArrayList<String>();
		for (KeywordArgument ka : list)
			l.add(ka.toString());
		return l;
	}

	/**
	 * The choosers' display comes from PlatformUI, which asks the workbench plug-in for the
	 * application name: an instance stands in for its activation while a dialog is up.
	 */
	static Display chooserDisplay() {
		new WorkbenchPlugin();
		// Display.getDefault creates the display on the calling thread when none exists, so the
		// test thread becomes the UI thread whose asyncExec queue the button-pressing runnables
		// run on.
		return Display.getDefault();
	}

	/**
	 * Disposes the display so the next test gets a new one, and sets the plug-in's static inst
	 * field back to null by reflection so the instance made by chooserDisplay does not carry over.
	 */
	static void closeChooserDisplay(Display display) throws Exception {
		display.dispose();
		Field inst = WorkbenchPlugin.class.getDeclaredField("inst");
		inst.setAccessible(true);
		inst.set(null, null);
	}

	@Test
	public void compileCommandsRunTheirOwnStepUntilTheyEnd() throws Exception {
		final Display display = chooserDisplay();
		List<FortressFlow> flows = new ArrayList<FortressFlow>();
		try {
			// A flow leaves the list only when its thread ends, which cannot happen while the
			// list is held here.
			synchronized (FortressFlow.flowList) {
				// The button-pressing runnable is queued only after this call returns, so this
				// handler must start its flow without waiting on a chooser.
				new CompileMwAllHandler().execute(null);
				// Snapshot holding the middleware-compile flow, taken while the lock keeps it in
				// the list.
				flows.addAll(FortressFlow.flowList);
				// OK is pressed on the configuration chooser, which offers the active configuration.
				display.asyncExec(new Runnable() {
					public void run() {
						for (Shell shell : display.getShells())
							if ("Compilation".equals(shell.getText())) {
								shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
								return;
							}
						display.asyncExec(this);
					}
				});
				// This call waits inside the chooser's event loop, which is where the queued
				// runnable gets to run.
				new CompileOthersHandler().execute(null);
				// The first flow still runs, so it stays beside the second for Terminate.
				flows.clear();
				flows.addAll(FortressFlow.flowList);
			}
		} finally {
			closeChooserDisplay(display);
		}
		// The list order follows start order: index 0 is the middleware compile with
		// middleware_gen set, and index 1 is the plain compile without it.
		assertEquals(2, flows.size());
		assertEquals(CFG, flows.get(0).getConfiguration());
		assertEquals(FortressFlow.FlowStep.COMPILE_MW, flows.get(0).flowStep);
		assertTrue(flows.get(0).middleware_gen);
		assertEquals(CFG, flows.get(1).getConfiguration());
		assertEquals(FortressFlow.FlowStep.COMPILE, flows.get(1).flowStep);
		assertEquals(false, flows.get(1).middleware_gen);

		// Outside the lock the flows can finish and remove themselves; each join waits at most ten
		// seconds before the emptiness check.
		for (FortressFlow flow : flows)
			flow.join(10000);
		assertTrue(FortressFlow.flowList.isEmpty());
	}

	@Test
	public void middlewareOfAnotherConfigurationRunsOnTheChosenRZSet() throws Exception {
		// An empty file with this name is the only RZ set in the copy generation folder, so the RZ
		// set chooser offers it and the flow's arg must equal its name.
		write(new File(FortressEnv.getCopyGenerationDirPath(CFG, true), "RZset_solution_1.txt"), "");
		final Display display = chooserDisplay();
		// Set once the handler returns, so the polling runnable stops instead of rescheduling on a
		// display that is about to be disposed.
		final boolean[] done = { false };
		FortressFlow flow;
		try {
			synchronized (FortressFlow.flowList) {
				// OK is pressed on the configuration chooser, then on the RZ set chooser.
				display.asyncExec(new Runnable() {
					public void run() {
						if (done[0])
							return;
						for (Shell shell : display.getShells()) {
							String title = shell.getText();
							// Simulation is the title of the configuration chooser here and
							// Middleware Execution that of the RZ set chooser; after OK on the
							// first the runnable breaks out and polls again, and after OK on the
							// second it stops.
							if (title.equals("Simulation") || title.equals("Middleware Execution")) {
								shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
								if (title.equals("Middleware Execution"))
									return;
								break;
							}
						}
						display.asyncExec(this);
					}
				});
				new ExecuteMwOthersHandler().execute(null);
				done[0] = true;
				// Read before the lock is released, while the started flow cannot yet have left
				// the list.
				flow = FortressFlow.flowList.get(0);
			}
		} finally {
			closeChooserDisplay(display);
		}
		assertEquals(FortressFlow.FlowStep.EXECUTE_MW, flow.flowStep);
		assertEquals("RZset_solution_1.txt", flow.arg);
		// Waits up to ten seconds for the flow thread so it does not keep running against the next
		// test's project.
		flow.join(10000);
	}

	@Test
	public void middlewareOfAnotherConfigurationWithoutRZSetStartsNothing() throws Exception {
		final Display display = chooserDisplay();
		// One-element arrays let the closer thread and the runnable store values that the test
		// reads after the handler returns.
		final String[] message = { null };
		final boolean[] done = { false };
		// The message box is closed once it shows, and its text kept.
		Thread closer = new Thread() {
			public void run() {
				// The message box is a Swing JOptionPane in an AWT JDialog, not an SWT shell, so
				// this thread polls AWT windows every 50 ms; the loop ends once a text is stored
				// or an interrupt breaks the sleep.
				while (message[0] == null) {
					for (java.awt.Window w : java.awt.Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							// The first component of the dialog's content pane is taken to be the
							// JOptionPane whose message is kept.
							message[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage().toString();
							w.dispose();
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.start();
		try {
			// OK is pressed on the configuration chooser; an RZ set chooser is closed.
			display.asyncExec(new Runnable() {
				// Stops once the handler has returned, so the poll does not outlive the display.
				public void run() {
					if (done[0])
						return;
					// OK on the configuration chooser breaks out so the poll continues; if a
					// Middleware Execution shell appears it is closed and polling ends.
					for (Shell shell : display.getShells())
						if ("Simulation".equals(shell.getText())) {
							shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
							break;
						} else if ("Middleware Execution".equals(shell.getText())) {
							shell.close();
							return;
						}
					display.asyncExec(this);
				}
			});
			new ExecuteMwOthersHandler().execute(null);
			done[0] = true;
		} finally {
			// Interrupting ends the closer even when no message box showed, because the sleep then
			// throws InterruptedException.
			closer.interrupt();
			closeChooserDisplay(display);
		}
		// String.valueOf turns a missing message into the text null, so the assertion fails with a
		// message instead of a NullPointerException.
		assertTrue(message[0], String.valueOf(message[0]).startsWith("No RZset found !"));
		// No flow may have been started when no RZ set was offered.
		assertTrue(FortressFlow.flowList.isEmpty());
	}

	@Test
	public void simulateStopsWhenItsCompilationFails() throws Exception {
		// A minimal configuration file, so the flow can load config_0 before reaching the compile.
		write(new File(FortressEnv.getConfigurationFile(CFG)), "<Configuration/>");
		File simulator = new File(FortressEnv.getLinuxFortressSimulationExecutable(CFG));
		// A simulator script exists and is executable, so only the newer Makefile can make
		// Simulate compile.
		write(simulator, "#!/bin/sh\n");
		simulator.setExecutable(true);
		// The Makefile is newer than the simulator it builds, so Simulate compiles first.
		File makefile = new File(VariousGeneration.getLinuxCompilationMakeFile(CFG));
		// The only target runs false, which exits non-zero, so the compile fails.
		write(makefile, "all:\n\tfalse\n");
		// Dated one minute ahead, so the Makefile is newer than the simulator written just before
		// it.
		makefile.setLastModified(System.currentTimeMillis() + 60000);

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// simulation is expected to return 2 when its compile fails and not to go on to the
		// simulation step; the console text serves as the failure message.
		assertEquals(console.toString(), 2, new FortressFlow(CFG, console, false, null).simulation());
		assertFalse(console.toString(), console.toString().contains("Simulation Step"));
	}

	@Test
	public void monitoringModulesGetOnlyTheirOwnSignals() throws Exception {
		File file = new File(FortressEnv.getUserMonitoringModuleFile());
		// Comment traps for the parser: a block comment spanning lines hides hidden, a line
		// comment hides old even though it opens a block comment it never closes, and adjacent
		// block comments come before calls. Only load and level for bus, and state for dma, are
		// outside comments.
		write(file, "MONITORING_MODULE(bus)\n"
				+ "MONITORING_TRACE(bus, \"load\", unsigned); /* the load\n"
				+ "   MONITORING_TRACE(bus, \"hidden\", hex);\n"
				+ "   ends here *//* level */ MONITORING_ANALOG_TRACE(bus, \"level\", 0, 100, 74);\n"
				+ "// MONITORING_TRACE(bus, \"old\", hex); /* retired\n"
				+ "MONITORING_MODULE(dma)\n"
				+ "/* a *//* b */ MONITORING_TRACE(dma, \"state\", ascii);\n");

		CodeAnalyzer codeAnalyzer = new CodeAnalyzer();
		// The monitoring keywords are registered before parse, so MONITORING_ calls are recognised
		// in the file.
		codeAnalyzer.AddMonitoringKeywords();
		Vector<KeywordArgument> list = codeAnalyzer.parse(file.getPath(), true);

		// Each result prints as keyword = {arguments}, with the arguments kept as written, quotes
		// included; extracting by module name keeps the two modules' signals apart.
		assertEquals(Arrays.asList("MONITORING_TRACE = {bus, \"load\", unsigned}",
				"MONITORING_ANALOG_TRACE = {bus, \"level\", 0, 100, 74}"),
				texts(codeAnalyzer.extractSignalNameForMonitoringModule(list, "bus")));
		assertEquals(Arrays.asList("MONITORING_TRACE = {dma, \"state\", ascii}"),
				texts(codeAnalyzer.extractSignalNameForMonitoringModule(list, "dma")));
	}

	@Test
	public void waveScriptHoldsTheHyperperiodOnce() throws Exception {
		// The wave template holds one hyperperiod marker between a header and the execution-mode
		// marker.
		write(new File(home, "templates/wave.do"), "FORTRESS_HEADER\nFORTRESS_HYPERPERIOD\nFORTRESS_ADD_EXECUTION_MODE\n");
		write(new File(home, "templates/view_wave.tcl"), "");
		write(new File(home, "templates/view_wave.sh"), "FORTRESS_HEADER\n");
		write(new File(home, "templates/view_wave.bat"), "FORTRESS_HEADER\n");
		write(new File(FortressEnv.getConfigurationFile(CFG)), "<Configuration/>");
		// The result CSV holds only a hyperperiod line of 1000 us, and its base name sol names the
		// wave file.
		write(new File(FortressEnv.getCSVFilePath(CFG) + "sol.csv"), "Application hyperperiod: 1000 us\n");

		// Generate writes sol.do into the wave folder; its progress output goes to a discarded
		// buffer.
		new DoWaveGeneration(CFG).Generate(new ByteArrayOutputStream());

		String wave = new String(Files.readAllBytes(new File(FortressEnv.getWaveFilePath(CFG) + "sol.do").toPath()));
		// Splitting on the signal name gives two pieces only when it occurs exactly once with text
		// after it, as the following marker line ensures here.
		assertEquals(wave, 2, wave.split("Reconfiguration_manager\\.Hyperperiod").length);
	}

	@Test
	public void schematicReaderGetsSavedContextSwitchTimeAndTraceFlag() throws Exception {
		// The diagram is built in memory through the EMF factory and saved with the editor's save
		// options, so the reader is checked against the format the diagram editor writes.
		ModulesystemFactory f = ModulesystemPackage.eINSTANCE.getModulesystemFactory();
		ModuleDiagram diagram = f.createModuleDiagram();
		Module module = f.createModule();
		module.setModule_name("fir");
		ImplementationHard hw = f.createImplementationHard();
		hw.setImplementation_name("fir_hw");
		// The value is stored as a string and must come back as the same string 12.5 from
		// getContextSwitchTime.
		hw.setContext_swith_time("12.5");
		module.getImplementationHard().add(hw);
		TestBench tb = f.createTestBench();
		tb.setTestBench_name("source");
		// Trace is switched off, so reading false shows the saved flag itself is read.
		tb.setActivate_trace(false);
		diagram.getModule().add(module);
		diagram.getTestBench().add(tb);
		String file = FortressEnv.getSchematicFile("app.modulesystem");
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file));
		resource.getContents().add(diagram);
		resource.save(ModulesystemDiagramEditorUtil.getSaveOptions());

		// The configuration names the saved schematic as application App_0, which is the link the
		// reader follows.
		write(new File(FortressEnv.getConfigurationFile(CFG)), "<Configuration><Applications>"
				+ "<APP file=\"app.modulesystem\" local=\"true\" InstanceName=\"App_0\" active=\"true\" QoS=\"100\" EnergyConsumptionLimit=\"10\"/>"
				+ "</Applications></Configuration>");
		fortress.xml.FortressConfiguration conf = new fortress.xml.FortressConfiguration();
		conf.loadFile(CFG);
		ConfigApplication ca = conf.getConfigApplicationList().elementAt(0);
		// The schematic is opened by the application's file name and loaded through its
		// ConfigApplication entry.
		FortressSchematic fs = new FortressSchematic(ca.getFile());
		fs.loadFile(ca);

		assertEquals("12.5", fs.getNodeModule("fir").getHwImplementationList().elementAt(0).getContextSwitchTime());
		assertEquals(false, fs.getBenchModule("source").isActivatedTrace());
	}
}
