/*
 * Builds the Swing preferences window on a throwaway installation and project, edits its tabs and
 * dialogs as a user would, then saves and reloads the files to check what was written. setUp
 * writes the settings files into an install folder and points the environment at it. open() loads
 * preferences and the active configuration and builds the tabs; apply() commits the tabs and saves
 * both files. Each test that edits the window calls open() first and apply() (or a direct save)
 * before reloading. The frame is disposed afterwards even if a test fails before apply().
 */
package Modulesystem.diagram.commands;

import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fortress.env.FortressEnv;
import fortress.env.TemporaryProject;
import fortress.xml.ConfigApplication;
import fortress.xml.ConfigPowerFctPoint;
import fortress.xml.ConfigPowerGroup;
import fortress.xml.ConfigProcessor;
import fortress.xml.FPGAConstraints;
import fortress.xml.FPGAInterfaceConstraints;
import fortress.xml.FPGAStaticConstraints;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;
import fortress.xml.RessourceCost;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The Preferences window as PreferencesHandler builds it: edits made in its tabs and dialogs are
 * read back after Apply (the handler's saves) and reopening.
 */
public class PreferencesWindowTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own rule and its own
	 * install and project folders.
	 */
	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	/**
	 * Set by open(); stays null in tests that never open the window, which tearDown checks.
	 */
	JFrame frame;
	FortressPreferences pref;
	FortressConfiguration config;
	SystemParametersTab window;

	@Before
	public void setUp() throws Exception {
		File home = tmp.newFolder("install");
		// The settings files written below go into the folder this property names, and the project
		// gets a separate folder.
		System.setProperty("modulesystem.home", home.getPath());
		FortressEnv.setProjectPath(tmp.newFolder("project").getPath());

		// One queue strategy and one scheduler strategy, each set as its own default.
		write(new File(home, "system.xml"), "<root><SchedulerQueueStrategy><LIST name=\"FIFO\"/><DEFAULT_STRATEGY value=\"FIFO\"/></SchedulerQueueStrategy>"
				+ "<SchedulerStrategy><LIST name=\"EDF\"/><DEFAULT_STRATEGY value=\"EDF\"/></SchedulerStrategy></root>");
		// config_0 is the only configuration. Two processor names (MB, PPC) and two power groups:
		// F with no points and G with two function points; the processor test expects exactly
		// these counts.
		write(new File(home, "preferences.xml"), "<root><ActiveConfiguration value=\"config_0\"/><Configurations><CFG value=\"config_0\"/></Configurations>"
				+ "<XilinxToolVersion value=\"14.x\"/><XilinxVivadoVersion value=\"2014.2\"/><VisualStudioVersion value=\"Visual Studio 2010 (32 bits)\"/>"
				+ "<ProcessorNames><LIST ProcessorName=\"MB\" StaticPowerCoeff=\"0.1\" IdlePowerCoeff=\"0.2\" RunPowerCoeff=\"0.3\"/>"
				+ "<LIST ProcessorName=\"PPC\" StaticPowerCoeff=\"0.1\" IdlePowerCoeff=\"0.2\" RunPowerCoeff=\"0.3\"/></ProcessorNames>"
				+ "<ProcPowerGroups><LIST GroupName=\"F\" NominalVolt=\"1.0\" NominalFreq=\"100.0\"/>"
				+ "<LIST GroupName=\"G\" NominalVolt=\"1.0\" NominalFreq=\"100.0\" Freq_0=\"50.0\" Volt_0=\"0.8\" Freq_1=\"100.0\" Volt_1=\"1.0\"/></ProcPowerGroups></root>");
		// A single active processor Core_0 of type MB in group G, which the processor test
		// renames.
		write(new File(home, "configuration.xml"), "<root><SelectedDevice value=\"TESTDEV\"/><DevicePackage value=\"pkg\"/><SpeedGrade value=\"-1\"/>"
				+ "<ImplementationMetric value=\"EXTERNAL FRAGMENTATION\"/><AllocationStrategy value=\"NO OPTIMIZATION\"/>"
				+ "<ProcessorAllocationStrategy value=\"SOFT NO OPTIMIZATION\"/><Cost><DefaultCost value=\"false\"/></Cost><Processors><PR InstanceName=\"Core_0\" Type=\"MB\" PowerGroupName=\"G\" "
				+ "ContextSwitchTime=\"10.0\" Interfaces=\"\" Active=\"true\"/></Processors></root>");
		// The device named by SelectedDevice: a 3 by 3 grid with one reconfigurable cell kind.
		// Every grid position the FPGA test selects lies inside it.
		write(new File(home, "devices" + File.separator + "test.xml"), "<root><DeviceName value=\"TESTDEV\"/><SpeedGrade><SG value=\"-1\"/></SpeedGrade>"
				+ "<DevicePackage><DP value=\"pkg\"/></DevicePackage><LineNumber value=\"3\"/><ColumnNumber value=\"3\"/>"
				+ "<Cells><Cell name=\"CLB\" reconfigurable=\"true\" cost=\"1\"/></Cells><Description><CN ALL=\"CLB\" REPEAT=\"3\"/></Description></root>");
	}

	@After
	public void tearDown() {
		if (frame != null) frame.dispose();
	}

	/** Builds the window's tabs on a fresh pref and config, as PreferencesHandler.create_dialog. */
	void open() throws Exception {
		pref = FortressEnv.getFortressPreferences();
		config = new FortressConfiguration();
		// The configuration loaded is the one preferences mark as active, here config_0.
		config.loadFile(pref.getActiveConfiguration());
		frame = new JFrame();
		window = new SystemParametersTab(frame, new JTabbedPane(), pref, config);
		// Tab creation comes first; the two calls after it fill the tabs from pref and config.
		window.CreateSystemParametersTab();
		window.getPreference();
		window.getonglet_configuration();
	}

	/** The Apply button's saves. */
	void apply() throws Exception {
		window.applyPreference();
		// The tabs write into pref and config in memory; only the two saves after them reach disk.
		window.applyConfiguration();
		pref.saveFile();
		config.saveFile(pref.getActiveConfiguration());
		frame.dispose();
	}

	@Test
	public void renamedProcessorAndEditedPowerGroupPointAreSavedByApply() throws Exception {
		open();
		// a second load (configuration switch, Restore Defaults) lists each name once
		window.getConfiguration();
		// Two of each: a second fill that appended to the lists would give four.
		final ProcessorParametersTab proc = window.T_ProcessorParameters;
		assertEquals(2, proc.inst_processorNameComboBox.getItemCount());
		assertEquals(2, proc.groupNameComboBox.getItemCount());

		// The spaces are there to check that the saved name is trimmed to "Core_A".
		proc.instName.setText(" Core_A ");
		// setText fires no focus event, so focusLost is called by hand, only on listeners whose
		// classes are nested in ProcessorParametersTab.
		for (FocusListener l : proc.instName.getFocusListeners())
			if (l.getClass().getName().startsWith(ProcessorParametersTab.class.getName()))
				l.focusLost(new FocusEvent(proc.instName, FocusEvent.FOCUS_LOST));

		// Edit on group G opens the modal dialog: drop the second point, change the first, OK
		proc.groupNameComboBox.setSelectedIndex(1);
		// The button opens a modal dialog that would block this call, so the click is queued on
		// the event thread while this thread polls for the dialog.
		SwingUtilities.invokeLater(new Runnable() { public void run() { proc.Edit_Group.doClick(); } });
		PowerGroupInputDialog dialog = null;
		// Polls up to 500 times at 10 ms, about 5 s. If no dialog appears, dialog stays null and
		// the next block fails.
		for (int i = 0; i < 500 && dialog == null; i++) {
			Thread.sleep(10);
			for (Window w : Window.getWindows())
				if (w instanceof PowerGroupInputDialog && w.isShowing()) dialog = (PowerGroupInputDialog) w;
		}
		final PowerGroupInputDialog pid = dialog;
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			// Index 1 is G's second point; after it is deleted, index 0 is the one left.
			pid.power_fct_list.setSelectedIndex(1);
			pid.deleteButton.doClick();
			pid.power_fct_list.setSelectedIndex(0);
			// typed, and OK pressed without leaving the fields
			pid.curr_voltage_textField.setText("0.9");
			pid.curr_freq_textField.setText("75");
			pid.okButton.doClick();
		} });
		// An empty task run and waited for, so events queued before it, such as the dialog
		// closing, are handled before apply.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });

		apply();

		// A fresh object, so the checks see only what was written to disk.
		FortressConfiguration saved = new FortressConfiguration();
		saved.loadFile("config_0");
		Vector<ConfigProcessor> procs = saved.getConfigProcessorList();
		assertEquals(1, procs.size());
		assertEquals("Core_A", procs.elementAt(0).getInstanceName());
		// the first fill of the name and group lists leaves the instance's own values
		assertEquals("MB", procs.elementAt(0).getType());
		assertEquals("G", procs.elementAt(0).getPowerGroupName());

		// The groups are expected in file order, so index 1 is G.
		ConfigPowerGroup g = FortressEnv.getFortressPreferences().getProcConfigPowerGroupList().elementAt(1);
		assertEquals("G", g.getGroupName());
		Vector<ConfigPowerFctPoint> points = g.getFctPointList();
		assertEquals(1, points.size());
		assertEquals(0.9f, points.elementAt(0).getVoltage(), 0.0f);
		assertEquals(75.0f, points.elementAt(0).getFrequency(), 0.0f);
	}

	@Test
	public void numbersTypedAndAppliedAtOnceAreSavedUnlessTheyDoNotParse() throws Exception {
		open();
		FoRTReSSParametersTab fortress = window.T_FoRTReSSParameters;
		fortress.HwReconfigurationUnits.setValue(3);
		fortress.Max_simulation_time.setText("0.25");
		// "two" does not parse, so the value set just before, 3, is the one expected on disk.
		fortress.HwReconfigurationUnits.setText("two");

		apply();

		FortressConfiguration saved = new FortressConfiguration();
		saved.loadFile("config_0");
		assertEquals("0.25", saved.getMaximumSimulationTime());
		assertEquals(3, saved.getHwReconfigurationUnits());
	}

	@Test
	public void proposedInstanceNamesStayFreePastTenInstances() throws Exception {
		// the lists come back sorted as strings: Core_0, Core_1, Core_10, Core_2...
		FortressConfiguration conf = new FortressConfiguration();
		// The expected sizes count one processor from the default file plus eleven added, and
		// eleven applications.
		conf.loadDefaultFile();
		for (int i = 0; i < 11; i++) {
			conf.addConfigProcessor(new ConfigProcessor(ConfigProcessor.createInstanceName(conf.getConfigProcessorList(), ConfigProcessor.PROC_INST_PREFIX), "MB", "G"));
			conf.addConfigApplication(new ConfigApplication("a.modulesystem", true, ConfigApplication.createInstanceName(conf.getConfigApplicationList(), ConfigApplication.APP_INST_PREFIX)));
		}
		assertEquals(12, conf.getConfigProcessorList().size());
		assertEquals(11, conf.getConfigApplicationList().size());
	}

	@Test
	public void cellCostTypedForTheCellShownIsSavedByApply() throws Exception {
		open();
		FoRTReSSParametersTab fortress = window.T_FoRTReSSParameters;
		// The cost field belongs to the cell selected in the combo, so its name is kept to read
		// the cost back.
		String cell = ((RessourceCost) fortress.Cell_cost.getSelectedItem()).getName();
		fortress.Cell_cost_field.setText("7");

		apply();

		FortressConfiguration saved = new FortressConfiguration();
		saved.loadFile("config_0");
		assertEquals("7", saved.getCellCost(cell));
	}

	@Test
	public void constraintCellAndItsMirrorBothSurviveSave() throws Exception {
		open();
		// The dialog edits config directly; no apply is involved in this test.
		FPGAInputDialog dialog = new FPGAInputDialog(frame, config);
		dialog.grid.changeSelection(1, 2, false, false);
		dialog.staticButton.doClick();
		// (2,1) mirrors the static cell at (1,2); both must be kept.
		dialog.grid.changeSelection(2, 1, false, false);
		dialog.type_textField.setText(" AXI ");
		// The position is saved as the text "NORTH", checked below.
		dialog.position_comboBox.setSelectedItem(FortressConfiguration.FPGA_INTERFACE_POSITION_NORTH);
		dialog.interfaceButton.doClick();
		dialog.okButton.doClick();

		// Cancel drops what was marked
		dialog = new FPGAInputDialog(frame, config);
		// This marking is made in a dialog that is cancelled, so (0,0) must stay empty.
		dialog.grid.changeSelection(0, 0, false, false);
		dialog.staticButton.doClick();
		dialog.cancelButton.doClick();

		config.saveFile("config_0");
		FortressConfiguration saved = new FortressConfiguration();
		saved.loadFile("config_0");
		// Indexed in the same row and column order used for the grid selections.
		FPGAConstraints[][] area = saved.getTableFPGAConstraints();
		assertTrue(area[1][2] instanceof FPGAStaticConstraints);
		FPGAInterfaceConstraints fic = (FPGAInterfaceConstraints) area[2][1];
		assertEquals("AXI", fic.getInterfaceType());
		assertEquals("NORTH", fic.getPosition());
		assertNull(area[0][0]);
	}
}
