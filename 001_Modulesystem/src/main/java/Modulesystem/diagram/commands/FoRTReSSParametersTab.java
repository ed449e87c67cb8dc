/*
 * Builds a Swing tab for editing a FortressConfiguration: target device and cell costs, then the
 * settings of each step (RZ determination, sort, selection, allocation, reconfiguration cost
 * model, simulation) and simulation outputs. The constructor creates every widget.
 * CreateFoRTReSSParametersTab lays the widgets out in eight titled panels inside one scroll pane,
 * adds that pane as a tab and attaches the listeners. getFortressParameters copies config values
 * into the widgets, and applyFortressParameters writes them back. The fields config, pref, system,
 * DeviceLibrary and monitoringModuleNameList are shared state read by the listeners as well as by
 * the load and apply methods.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.generation.CodeAnalyzer;
import fortress.generation.KeywordArgument;
import fortress.xml.DeviceCell;
import fortress.xml.DevicePackage;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressSystem;
import fortress.xml.RessourceCost;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.JDOMException;

/**
 * Every widget is a package-private field rather than a local, so the anonymous listeners,
 * getFortressParameters and applyFortressParameters all work on the same instances. Labels and
 * panels that nothing reads after layout are kept as locals inside CreateFoRTReSSParametersTab.
 */
public class FoRTReSSParametersTab {
	// Windows Handling
	JFrame WindowsParameters;
	JTabbedPane Tab;

	/**
	 * Configuration edited by this tab. It is set by the constructor, read by
	 * getFortressParameters, written by applyFortressParameters and by the device listener, and
	 * handed out by getConfiguration.
	 */
	FortressConfiguration config = null;
	// System Variable
	FortressSystem system = null;
	/**
	 * The field initializer reads the global preferences, but the constructor overwrites the value
	 * with its pref argument. The user-defined strategies and monitoring modules are stored in
	 * whichever object the constructor receives.
	 */
	FortressPreferences pref = FortressEnv.getFortressPreferences();

	/**
	 * Result of parsing the user monitoring module file. It is assigned only in
	 * getFortressParameters and then read by the MonitoringModule item listener to count the trace
	 * signals of the selected module.
	 */
	Vector<KeywordArgument> monitoringModuleNameList;

	JComboBox<String>  Target_device = null;
	JComboBox<String>  DevicePackage = null;
	JComboBox<String>  Speed_Grade = null;
	JLabel  Device_Caracteristics = null;

	JCheckBox Check_default_cost = null;
	/**
	 * Each item is a RessourceCost holding a cell name, its current cost and its library cost.
	 * Only reconfigurable reference cells of the selected device are listed, and Cell_cost_field
	 * edits the cost of the item shown.
	 */
	JComboBox<RessourceCost>  Cell_cost = null;
	JTextField  Cell_cost_field = null;

	JTextField  OversizedRzTrigger = null;
	JTextField  Resources_margin = null;

	JCheckBox  Use_RZ_set = null;
	JLabel RZ_Filename_label = null;
	JComboBox<String>  RZ_Filename = null;

	JCheckBox  Check_purely_reconfigurable_rz = null;
	JCheckBox  Check_search_of_non_rectangular = null;

	JTextField  Shape_weight = null;
	JTextField  Compliance_weight = null;
	JTextField  InternalFragmentationWeight = null;

	JCheckBox  Check_for_RZ_redundancy = null;

	JComboBox<String>  Implementation_metric = null;

	JTextField  Trigger_factor_unacceptable_tasks = null;
	JTextField  Trigger_factor_optimum_tasks = null;
	JTextField  Margin_to_reduce_congestion = null;

	JComboBox<String>  RZ_Allocation_strategy = null;
	JComboBox<String>  Processor_Allocation_strategy = null;

	JComboBox<String>  Bitstream_generation = null;
	JTextField  Compression_Rate = null;
	JTextField  Tbus = null;
	JTextField  Ticap = null;
	JTextField  Nburst = null;
	JTextField  Tburst = null;
	JTextField  Latency = null;
	JTextField  FIFO_depth = null;

	JCheckBox  AllDependenciesRequiredBeforeRequest = null;
	JCheckBox  RunSimulationUntilStaticSolution = null;

	JTextField  Scheduler_execution_time = null;

	JComboBox<String>  SchedulerQueueStrategy = null;
	JButton  SchedulerQueueStrategy_AddButton = null;
	JButton  SchedulerQueueStrategy_RemoveButton = null;
	JLabel  SchedulerQueueStrategy_classname = null;

	JComboBox<String>  SchedulerStrategy = null;
	JButton  SchedulerStrategy_AddButton = null;
	JButton  SchedulerStrategy_RemoveButton = null;
	JLabel  SchedulerStrategy_classname = null;

	JComboBox<String>  MonitoringModule = null;
	JButton  MonitoringModule_AddButton = null;
	JButton  MonitoringModule_RemoveButton = null;
	JLabel  MonitoringModule_classname = null;

	JCheckBox  OffsetHyperperiodAuto = null;
	/**
	 * These formatted fields keep the value class given by their constructor argument: Double for
	 * the offset, hyperperiod, simulation time and trace window, Integer for the efforts, units
	 * and hyperperiod count. The casts in applyFortressParameters depend on this.
	 */
	JFormattedTextField  OffsetTime = null;
	JFormattedTextField  HyperperiodTime = null;
    JLabel OffsetTime_Label=null;
    JLabel OffsetTime_Unit=null;
    JLabel HyperperiodTime_Label=null;
    JLabel HyperperiodTime_Unit=null;

	JFormattedTextField  SchedulerPerformanceEffort = null;
	JFormattedTextField  SchedulerEnergyEffort = null;
	JFormattedTextField  SchedulerAreaEffort = null;

	JTextField Scheduler_Energy_consumption = null;
	JTextField EnergyConsumptionLimit_factor = null;

	JFormattedTextField  HwReconfigurationUnits = null;
	JFormattedTextField  SwReconfigurationUnits = null;

	JFormattedTextField  Max_simulation_time = null;
	JFormattedTextField  Trace_Windows_Function_Length = null;
	JFormattedTextField  Max_hyperperiod_number_for_simplified_trace = null;
	JCheckBox  Generate_analog_trace = null;
	JCheckBox  Generate_communication_trace = null;
	JCheckBox  Check_Generate_zero_filled = null;
	JCheckBox Enable_debug_signals_in_trace = null;
	JCheckBox Enable_execution_mode_signal_in_trace = null;
	
	/**
	 * Loaded once in the constructor. If loading fails, it stays null, and every device, package,
	 * speed grade and reference-cell lookup in this class goes through it.
	 */
	FortressDeviceLibrary DeviceLibrary = null;

	// Constructor
	public FoRTReSSParametersTab(JFrame Windows, JTabbedPane Tab,
			FortressPreferences pref, FortressConfiguration config) {
		// Only creates and stores the widgets and loads the device library. No layout, listener or
		// config value is applied here, so CreateFoRTReSSParametersTab and then
		// getFortressParameters still have to be called.
		super();
		this.WindowsParameters = Windows;
		this.Tab = Tab;
		this.pref = pref;
		this.config = config;

		Target_device = new JComboBox<String>();
		DevicePackage = new JComboBox<String>();
		Speed_Grade = new JComboBox<String>();
		Device_Caracteristics = new JLabel("    ");
		Check_default_cost = new JCheckBox("Default cost");
		Cell_cost = new JComboBox<RessourceCost>();
		Cell_cost_field = new JTextField();
		OversizedRzTrigger = new JTextField();
		Resources_margin = new JTextField();
		Use_RZ_set = new JCheckBox("Use RZ set");
		RZ_Filename_label = new JLabel("File: ");
		RZ_Filename = new JComboBox<String>();
		Check_purely_reconfigurable_rz = new JCheckBox(
				"Purely reconfigurable RZ");
		Check_search_of_non_rectangular = new JCheckBox(
				"Non rectangular RZ shapes");
		Shape_weight = new JTextField();
		Compliance_weight = new JTextField();
		InternalFragmentationWeight = new JTextField();
		Check_for_RZ_redundancy = new JCheckBox("Check for RZ redundancy");
		Implementation_metric = new JComboBox<String>();
		Trigger_factor_unacceptable_tasks = new JTextField();
		Trigger_factor_optimum_tasks = new JTextField();
		Margin_to_reduce_congestion = new JTextField();
		RZ_Allocation_strategy = new JComboBox<String>();
		Processor_Allocation_strategy = new JComboBox<String>();
		Bitstream_generation = new JComboBox<String>();
		Compression_Rate = new JTextField();
		Tbus = new JTextField();
		Ticap = new JTextField();
		Nburst = new JTextField();
		Tburst = new JTextField();
		Latency = new JTextField();
		FIFO_depth = new JTextField();
		AllDependenciesRequiredBeforeRequest = new JCheckBox(
				"All Dependencies Required Before Request");
		RunSimulationUntilStaticSolution = new JCheckBox(
				"Run Simulation until Static Solution (according to RZ set)"); 

		OffsetHyperperiodAuto = new JCheckBox("Auto Compute");
		// The Double passed here fixes this field's value class, so applyFortressParameters can
		// cast getValue() to Double. The same pattern applies to the hyperperiod, simulation time
		// and trace window fields below.
		OffsetTime = new JFormattedTextField(new Double(0.0));
		OffsetTime.setPreferredSize(new Dimension(50, 20));
		HyperperiodTime = new JFormattedTextField(new Double(0.0));
		HyperperiodTime.setPreferredSize(new Dimension(50, 20));
		OffsetTime_Label = new JLabel("Offset: ");
		OffsetTime_Unit = new JLabel("us");
		HyperperiodTime_Label = new JLabel("  Hyperperiod: ");
		HyperperiodTime_Unit = new JLabel("us");

		Scheduler_execution_time = new JTextField();
		SchedulerQueueStrategy = new JComboBox<String>();
		SchedulerQueueStrategy_AddButton = new JButton("Add");
		SchedulerQueueStrategy_RemoveButton = new JButton("Remove");
		SchedulerQueueStrategy_classname = new JLabel("");
		SchedulerStrategy = new JComboBox<String>();
		SchedulerStrategy_AddButton = new JButton("Add");
		SchedulerStrategy_RemoveButton = new JButton("Remove");
		SchedulerStrategy_classname = new JLabel("");
		MonitoringModule = new JComboBox<String>();
		MonitoringModule_AddButton = new JButton("Add");
		MonitoringModule_RemoveButton = new JButton("Remove");
		MonitoringModule_classname = new JLabel("");
		// Integer values make these fields hold Integer, matching the (Integer) casts in
		// applyFortressParameters. The defaults are 100 for performance and 0 for energy and area,
		// until getFortressParameters loads the stored efforts.
		SchedulerPerformanceEffort = new JFormattedTextField(new Integer(100));
		SchedulerEnergyEffort = new JFormattedTextField(new Integer(0));
		SchedulerAreaEffort = new JFormattedTextField(new Integer(0));

		Scheduler_Energy_consumption = new JTextField();
		EnergyConsumptionLimit_factor = new JTextField();

		// Both units start at 1, matching the "(more than 0)" hint shown next to them. The stored
		// values replace these when getFortressParameters runs.
		HwReconfigurationUnits = new JFormattedTextField(new Integer(1));
		SwReconfigurationUnits = new JFormattedTextField(new Integer(1));

		Max_simulation_time = new JFormattedTextField(new Double(0.0));
		Trace_Windows_Function_Length = new JFormattedTextField(new Double(0.0));
		Max_hyperperiod_number_for_simplified_trace = new JFormattedTextField(
				new Integer(1));
		Generate_analog_trace = new JCheckBox(
				"Generate Analog occupation rates in CSV file");
		Generate_communication_trace = new JCheckBox(
				"Generate Communications in CSV file");
		Check_Generate_zero_filled = new JCheckBox(
				"Generate zero-filled lines in CSV file");
		Enable_debug_signals_in_trace = new JCheckBox("Enable debug signals in trace");
		Enable_execution_mode_signal_in_trace = new JCheckBox("Enable execution mode signals in trace");

		// A failure here is reported in a dialog and printed, but construction still completes,
		// and DeviceLibrary is left null.
		try {
			DeviceLibrary = new FortressDeviceLibrary();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane
					.showMessageDialog(
							null,
							"Device Library Error. A xml description on templates/devices/*.xml is alterared.",
							"Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Builds the whole tab and wires all listeners. Each call adds another tab to Tab and another
	 * set of listeners to the same widget fields, so it is meant to run once per instance, before
	 * getFortressParameters fills in the values.
	 */
	public void CreateFoRTReSSParametersTab() {
		JPanel p_step0 = new JPanel();
		JPanel p_step1 = new JPanel();
		JPanel p_step2 = new JPanel();
		JPanel p_step3 = new JPanel();
		JPanel p_step4 = new JPanel();
		JPanel p_step5 = new JPanel();
		JPanel p_step6 = new JPanel();
		JPanel p_step7 = new JPanel();

		// Fetched before any combo is filled, because adding the first item to a strategy combo
		// already fires its item listener, which calls system.
		system = FortressEnv.getFortressSystem();

		// step0
        p_step0.setBorder(BorderFactory.createTitledBorder("Target device"));

        Target_device.setBackground(Color.white);
        // Runs before the Target_device ActionListener is attached at the end of this method. The
        // first addItem selects an item and fires an action event, and with no listener yet,
        // filling the list cannot open the reset-constraints dialog.
        setDeviceList();
        DevicePackage.setBackground(Color.white);
        Speed_Grade.setBackground(Color.white);
        
        JLabel Target_device_Label = new JLabel("Selected device:");
        JLabel Espace = new JLabel("         ");
        JButton Button_LOC_constraints = new JButton("Static & Interface Constraints ...");
        Button_LOC_constraints.setToolTipText("Add Static & Interface Constraints on device");

        
        Cell_cost.setBackground(Color.white);
        Cell_cost.setPreferredSize(new Dimension(200,20));
		Cell_cost_field.setPreferredSize(new Dimension(80,20));
		// Keeps the cell selector and its cost field side by side on one row. The enable state of
		// both is driven by the Default cost checkbox.
		final JPanel p_Cost = new JPanel();
		p_Cost.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Cost.add(Cell_cost);
		p_Cost.add(Cell_cost_field);
		
		// Swing fires DESELECTED for the old item before SELECTED for the new one. Switching cells
		// therefore first saves the field text into the outgoing RessourceCost, then shows the
		// incoming cell's cost. applyFortressParameters saves the field of the cell shown. If the
		// text is not an integer, Integer.valueOf throws; the exception is printed and the
		// outgoing cost keeps its previous value.
		Cell_cost.addItemListener(new ItemListener() {
	      public void itemStateChanged(ItemEvent itemEvent) {

	    	  try {
	    		  RessourceCost costSel = (RessourceCost)itemEvent.getItem();
	    		  if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
	    			  costSel.setCost(Integer.valueOf(Cell_cost_field.getText()));	
	    		  }
	    		  else {		    	  
	    			  Cell_cost_field.setText(String.valueOf(costSel.getCost()));
	    		  }
	    	  }
			  catch(Exception ex){ex.printStackTrace();}
	      }
	    });
		
        final JPanel p_Target_device = new JPanel();
        p_Target_device.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Target_device.add(Target_device_Label);
        p_Target_device.add(Target_device);
        p_Target_device.add(DevicePackage);
        p_Target_device.add(Speed_Grade);
        p_Target_device.add(Espace);
        p_Target_device.add(Button_LOC_constraints);

        // ActionListener fires only on user clicks, not on setSelected. This is why
        // getFortressParameters sets the enabled state of Cell_cost and Cell_cost_field itself
        // after loading the default-cost flag.
        Check_default_cost.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {				
				boolean sel = Check_default_cost.isSelected();
				Cell_cost.setEnabled(!sel);
				Cell_cost_field.setEnabled(!sel);
			}
		});

		// Opens the constraints dialog with the same config object, so any constraints it records
		// go straight into the configuration this tab edits. Exceptions while building or showing
		// the dialog are printed, and the tab remains usable.
		Button_LOC_constraints.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					FPGAInputDialog fpga_diag = new FPGAInputDialog(
							WindowsParameters, config);
					fpga_diag.setVisible(true);
				}
				catch(Exception ex){ex.printStackTrace();}
			}
		});

		// Step 0 stacks the device row, the characteristics label, the default-cost checkbox and
		// the cost row vertically. The parallel horizontal group left-aligns them.
		final GroupLayout g_step0 = new GroupLayout(p_step0);
		p_step0.setLayout(g_step0);

		g_step0.setHorizontalGroup(g_step0
				.createParallelGroup()
				.addComponent(p_Target_device)
				.addComponent(Device_Caracteristics)
				.addComponent(Check_default_cost)
				.addComponent(p_Cost)
				);

		g_step0.setVerticalGroup(g_step0
				.createSequentialGroup()
				.addComponent(p_Target_device)
				.addComponent(Device_Caracteristics)
				.addGap(5)
				.addComponent(Check_default_cost)
				.addComponent(p_Cost)
				);

		// step1
        p_step1.setBorder(BorderFactory.createTitledBorder("Step 1: RZ determination per task"));

        Check_purely_reconfigurable_rz.setToolTipText("Allow for purely reconfigurable RZ (only reconfigurable cells)");
        Check_search_of_non_rectangular.setToolTipText("Allow for the search of non\n rectangular, optimum zones during this step");

        Use_RZ_set.setToolTipText("Use a RZ set");
		RZ_Filename.setPreferredSize(new Dimension(200, 20));
	
        // Row with the RZ set checkbox, a fixed "File:" label and the combo of RZ set names that
        // getFortressParameters fills.
        final JPanel p_Use_RZ_set = new JPanel();
        p_Use_RZ_set.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Use_RZ_set.add(Use_RZ_set);
        p_Use_RZ_set.add(RZ_Filename_label);
        p_Use_RZ_set.add(RZ_Filename);
        
        // Panel for oversizing trigger
        JLabel OversizedRzTrigger_Label = new JLabel("Oversize RZ Trigger:");
        JLabel OversizedRzTrigger_Label_unite = new JLabel("%");

        OversizedRzTrigger.setPreferredSize(new Dimension(50,20));
		OversizedRzTrigger.setToolTipText("Oversize RZ trigger for determination of RZ/Task fitting");
		OversizedRzTrigger_Label.setToolTipText("Oversize RZ trigger for determination of RZ/Task fitting");

        // Label, text field and "%" unit on one row. The value is stored as raw text by
        // applyFortressParameters.
        final JPanel p_OversizedRzTrigger = new JPanel();
        p_OversizedRzTrigger.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_OversizedRzTrigger.add(OversizedRzTrigger_Label);
        p_OversizedRzTrigger.add(OversizedRzTrigger);
        p_OversizedRzTrigger.add(OversizedRzTrigger_Label_unite);

        // Panel for margin
        JLabel Resources_margin_Label = new JLabel("Resources margin:");
        JLabel Resources_margin_Label_unite = new JLabel("%");
        Resources_margin.setPreferredSize(new Dimension(50,20));
		Resources_margin.setToolTipText("Resources margin for determination of RZ/Task fitting");
		Resources_margin_Label.setToolTipText("Resources margin for determination of RZ/Task fitting");

		final JPanel p_Resources_margin  = new JPanel();
		p_Resources_margin.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Resources_margin.add(Resources_margin_Label);
		p_Resources_margin.add(Resources_margin);
		p_Resources_margin.add(Resources_margin_Label_unite);


        final GroupLayout g_step1 = new GroupLayout(p_step1);
        p_step1.setLayout(g_step1);

        g_step1.setHorizontalGroup(g_step1.createParallelGroup()
        		.addComponent(p_Use_RZ_set)
                .addComponent(Check_purely_reconfigurable_rz)
                .addComponent(Check_search_of_non_rectangular)
                .addComponent(p_OversizedRzTrigger)
                .addComponent(p_Resources_margin)
                );

        g_step1.setVerticalGroup(g_step1.createSequentialGroup()
                .addComponent(p_Use_RZ_set)
                .addComponent(Check_purely_reconfigurable_rz)
                .addComponent(Check_search_of_non_rectangular)
                .addComponent(p_OversizedRzTrigger)
                .addComponent(p_Resources_margin)
                );

		// Using an RZ set enables the file combo and disables the oversize trigger, the resources
		// margin and both shape options, since those options only concern searching for RZs.
		// getFortressParameters repeats this rule because setSelected does not fire this listener.
		Use_RZ_set.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {

		    	boolean b =Use_RZ_set.isSelected();
		    	RZ_Filename.setEnabled(b);

		    	OversizedRzTrigger.setEnabled(!b);
		    	Check_purely_reconfigurable_rz.setEnabled(!b);
		    	Check_search_of_non_rectangular.setEnabled(!b);
		    	Resources_margin.setEnabled(!b);
		    }
		});

		// step2
        p_step2.setBorder(BorderFactory.createTitledBorder("Step 2: RZ sort"));
		JLabel RZ_cost_Label = new JLabel("RZ_cost =");
		JLabel  Shape_cost_Label = new JLabel("Shape cost");
		Shape_weight.setPreferredSize(new Dimension(50,20));
		Shape_weight.setToolTipText("Represents the weight of RZ shape in the computation of its cost");
		JLabel  Compliance_cost_Label = new JLabel("Compliance cost");
		Compliance_weight.setPreferredSize(new Dimension(50,20));
		Compliance_weight.setToolTipText("Represents the weight of task compliance in the computation of RZ cost");
		JLabel  InternalFragmentationWeight_Label = new JLabel("Internal Fragmentation cost");
		InternalFragmentationWeight.setPreferredSize(new Dimension(50,20));
		InternalFragmentationWeight.setToolTipText("Represents the weight of internal fragmentation in the computation of RZ cost");

		// Lays out the formula RZ_cost = Shape cost x weight + Compliance cost x weight + Internal
		// Fragmentation cost x weight from labels. Only the three weight fields are editable, and
		// each is saved as the text typed, for example "1", "2" and "0.5".
		final JPanel p_RZ_cost = new JPanel();
		p_RZ_cost.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_RZ_cost.add(RZ_cost_Label);
		p_RZ_cost.add(Shape_cost_Label);
		p_RZ_cost.add(new JLabel("x"));
		p_RZ_cost.add(Shape_weight);
		p_RZ_cost.add(new JLabel("+"));
		p_RZ_cost.add(Compliance_cost_Label);
		p_RZ_cost.add(new JLabel("x"));
		p_RZ_cost.add(Compliance_weight);
		p_RZ_cost.add(new JLabel("+"));
		p_RZ_cost.add(InternalFragmentationWeight_Label);
		p_RZ_cost.add(new JLabel("x"));
		p_RZ_cost.add(InternalFragmentationWeight );
				
		// Check for RZ redundancy
		Check_for_RZ_redundancy.setToolTipText("Check for redundancy in RZ set and deletes extra elements. Adds time overhead but will reduce DSE time");
        Check_for_RZ_redundancy.setPreferredSize(new Dimension(50,20));

        final GroupLayout g_step2 = new GroupLayout(p_step2);
        p_step2.setLayout(g_step2);

        g_step2.setHorizontalGroup(g_step2.createParallelGroup()
                .addComponent(p_RZ_cost)
                .addComponent(Check_for_RZ_redundancy));

        g_step2.setVerticalGroup(g_step2.createSequentialGroup()
                .addComponent(p_RZ_cost)
                .addComponent(Check_for_RZ_redundancy));

        // step3
        p_step3.setBorder(BorderFactory.createTitledBorder("Step 3: RZ selection for simulation"));

		JLabel Implementation_metric_Label = new JLabel("Implementation metric:");
		Implementation_metric.setBackground(Color.white);
        // Must run before getFortressParameters, which can only select a stored metric among the
        // names this adds.
        setImplementationMetricList();
		Implementation_metric.setToolTipText("Metric used for solution estimation and optimization");
		Implementation_metric_Label.setToolTipText("Metric used for solution estimation and optimization");

		final JPanel p_Implementation_metric = new JPanel();
		p_Implementation_metric.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Implementation_metric.add(Implementation_metric_Label);
		p_Implementation_metric.add(Implementation_metric);

		// Panel for trigger factor
		JLabel Trigger_factor_unacceptable_tasks_Label = new JLabel("Trigger factor for unacceptable tasks:");
		JLabel Trigger_factor_unacceptable_tasks_unite_Label = new JLabel("%");

		Trigger_factor_unacceptable_tasks.setPreferredSize(new Dimension(50,20));
		Trigger_factor_unacceptable_tasks.setToolTipText("Value of the trigger factor that will determine which allocation are unacceptable or not");
		Trigger_factor_unacceptable_tasks_Label.setToolTipText("Value of the trigger factor that will determine which allocation are unacceptable or not");

		JLabel Trigger_factor_optimum_tasks_Label = new JLabel("Trigger factor for optimum tasks:");
		JLabel Trigger_factor_optimum_tasks_unite_Label = new JLabel("%");

		Trigger_factor_optimum_tasks.setPreferredSize(new Dimension(50,20));
		Trigger_factor_optimum_tasks.setToolTipText("Value of the trigger factor that will determine which allocation are optimum or not");
		Trigger_factor_optimum_tasks_Label.setToolTipText("Value of the trigger factor that will determine which allocation are optimum or not");

		JLabel Margin_to_reduce_congestion_Label = new JLabel("Margin to reduce congestion:");
		JLabel Margin_to_reduce_congestion_unite_Label = new JLabel(" ");

		Margin_to_reduce_congestion.setPreferredSize(new Dimension(50,20));
		Margin_to_reduce_congestion.setToolTipText("Minimal horizontal distance between RZs");
		Margin_to_reduce_congestion_Label.setToolTipText("Minimal horizontal distance between RZs");
		
        // Labels, fields and unit labels sit in three separate column panels placed side by side.
        // Rows line up only through the fixed gaps, so a row added to one column must be added at
        // the same position in the other two with matching gaps.
        final JPanel p_Trigger_Label = new JPanel();
        final GroupLayout g_Trigger_Label = new GroupLayout(p_Trigger_Label);
        p_Trigger_Label.setLayout(g_Trigger_Label);
        g_Trigger_Label.setHorizontalGroup(g_Trigger_Label.createParallelGroup()
                .addComponent(Trigger_factor_unacceptable_tasks_Label)
                .addComponent(Trigger_factor_optimum_tasks_Label)
				.addComponent(Margin_to_reduce_congestion_Label));
        // The labels use 15-pixel gaps and the 20-pixel-tall text fields use 11, so each label
        // sits level with its field. Changing a field height or a gap shifts the rows apart.
        g_Trigger_Label.setVerticalGroup(g_Trigger_Label.createSequentialGroup()
                .addComponent(Trigger_factor_unacceptable_tasks_Label)
                .addGap(15)
				.addComponent(Trigger_factor_optimum_tasks_Label)                
				.addGap(15)
				.addComponent(Margin_to_reduce_congestion_Label));
        
        final JPanel p_Trigger_text = new JPanel();
        final GroupLayout g_Trigger_text = new GroupLayout(p_Trigger_text);
        p_Trigger_text.setLayout(g_Trigger_text);
        g_Trigger_text.setHorizontalGroup(g_Trigger_text.createParallelGroup()
                .addComponent(Trigger_factor_unacceptable_tasks)
                .addComponent(Trigger_factor_optimum_tasks)
				.addComponent(Margin_to_reduce_congestion));
        g_Trigger_text.setVerticalGroup(g_Trigger_text.createSequentialGroup()
                .addComponent(Trigger_factor_unacceptable_tasks)
                .addGap(11)
				.addComponent(Trigger_factor_optimum_tasks)                
				.addGap(11)
				.addComponent(Margin_to_reduce_congestion));
        
        final JPanel p_Trigger_unite_Label = new JPanel();
        final GroupLayout g_Trigger_unite_Label = new GroupLayout(p_Trigger_unite_Label);
        p_Trigger_unite_Label.setLayout(g_Trigger_unite_Label);
        g_Trigger_unite_Label.setHorizontalGroup(g_Trigger_unite_Label.createParallelGroup()
                .addComponent(Trigger_factor_unacceptable_tasks_unite_Label)
                .addComponent(Trigger_factor_optimum_tasks_unite_Label)
                .addComponent(Margin_to_reduce_congestion_unite_Label));
        g_Trigger_unite_Label.setVerticalGroup(g_Trigger_unite_Label.createSequentialGroup()
				.addComponent(Trigger_factor_unacceptable_tasks_unite_Label)
				.addGap(15)
				.addComponent(Trigger_factor_optimum_tasks_unite_Label)
				.addGap(15)
				.addComponent(Margin_to_reduce_congestion_unite_Label));
        
        final JPanel p_Trigger = new JPanel();
        p_Trigger.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Trigger.add(p_Trigger_Label );
        p_Trigger.add(p_Trigger_text);
        p_Trigger.add(p_Trigger_unite_Label);

        final GroupLayout g_step3 = new GroupLayout(p_step3);
        p_step3.setLayout(g_step3);

		   g_step3.setHorizontalGroup(g_step3.createParallelGroup()
		    		.addComponent(p_Implementation_metric)
					.addComponent(p_Trigger));

				g_step3.setVerticalGroup(g_step3.createSequentialGroup()
					.addComponent(p_Implementation_metric)
					.addComponent(p_Trigger));

        // step4
        p_step4.setBorder(BorderFactory.createTitledBorder("Step 4: Allocation"));
		JLabel RZ_Allocation_strategy_Label = new JLabel("RZ allocation strategy:");
		RZ_Allocation_strategy.setToolTipText("Strategy used to optimize allocation cost on RZs");
		RZ_Allocation_strategy_Label.setToolTipText("Strategy used to optimize allocation cost on RZs");
		RZ_Allocation_strategy.setBackground(Color.white);
        // Fills the RZ allocation strategy names from FortressConfiguration before any stored
        // strategy is selected by getFortressParameters.
        setRZ_AllocationList();

		JLabel Processor_Allocation_strategy_Label = new JLabel("Processor allocation strategy:");
		Processor_Allocation_strategy.setToolTipText("Strategy used to optimize allocation cost on processors");
		Processor_Allocation_strategy_Label.setToolTipText("Strategy used to optimize allocation cost on processors");
		Processor_Allocation_strategy.setBackground(Color.white);
        // The processor strategies come from a separate list, so the two combos can offer
        // different names.
        setProcessor_AllocationList();
		
        final JPanel p_Allocation_Label = new JPanel();
        final GroupLayout g_Allocation_Label = new GroupLayout(p_Allocation_Label);
        p_Allocation_Label.setLayout(g_Allocation_Label);
        g_Allocation_Label.setHorizontalGroup(g_Allocation_Label.createParallelGroup()
				.addComponent(RZ_Allocation_strategy_Label)
				.addComponent(Processor_Allocation_strategy_Label));
        g_Allocation_Label.setVerticalGroup(g_Allocation_Label.createSequentialGroup()
				.addComponent(RZ_Allocation_strategy_Label)
				.addGap(10)
				.addComponent(Processor_Allocation_strategy_Label));
        
        final JPanel p_Allocation_text = new JPanel();
        final GroupLayout g_Allocation_text = new GroupLayout(p_Allocation_text);
        p_Allocation_text.setLayout(g_Allocation_text);
        g_Allocation_text.setHorizontalGroup(g_Allocation_text.createParallelGroup()
				.addComponent(RZ_Allocation_strategy)
				.addComponent(Processor_Allocation_strategy));
        g_Allocation_text.setVerticalGroup(g_Allocation_text.createSequentialGroup()
				.addComponent(RZ_Allocation_strategy)
				.addGap(10)
				.addComponent(Processor_Allocation_strategy));
        
        final JPanel p_Allocation = new JPanel();
        p_Allocation.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Allocation.add(p_Allocation_Label);
        p_Allocation.add(p_Allocation_text);

        final GroupLayout g_step4 = new GroupLayout(p_step4);
        p_step4.setLayout(g_step4);

        g_step4.setHorizontalGroup(g_step4.createParallelGroup()
                .addComponent(p_Allocation));

        g_step4.setVerticalGroup(g_step4.createSequentialGroup()
                 .addComponent(p_Allocation));

        // step5
        p_step5.setBorder(BorderFactory.createTitledBorder("Step 5: Partial reconfiguration cost model"));
		JLabel Bitstream_generation_Label = new JLabel("Bitstream generation:");
		Bitstream_generation.setToolTipText("<html>If PlanAhead implementation is chosen, generates a bitstream to estimate compression<br/>If Final PlanAhead verification is chosen, estimates compression using a mean value and verifies the final solution with PlanAhead <br/>If none, only the estimated mean value is used</html> ");
		Bitstream_generation_Label.setToolTipText("<html>If PlanAhead implementation is chosen, generates a bitstream to estimate compression<br/>If Final PlanAhead verification is chosen, estimates compression using a mean value and verifies the final solution with PlanAhead <br/>If none, only the estimated mean value is used</html>");
		Bitstream_generation.setBackground(Color.white);
        // The bitstream generation choices are the static list from FortressConfiguration, added
        // in its order. The first one stays selected until getFortressParameters selects the
        // stored choice.
        Vector<String> v = FortressConfiguration.getPlanAheadImplementationList();
        for (int i=0;i<v.size();i++) Bitstream_generation.addItem(v.elementAt(i));
		
        final JPanel p_Bitstream_generation = new JPanel();
		p_Bitstream_generation.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Bitstream_generation.add(Bitstream_generation_Label);
        p_Bitstream_generation.add(Bitstream_generation);

		JLabel Compression_Rate_Label = new JLabel("Compression rate:");
		Compression_Rate.setPreferredSize(new Dimension(50,20));
		Compression_Rate_Label.setToolTipText("Compression rate estimation when not using PlanAhead implementation");
		Compression_Rate.setToolTipText("Compression rate estimation when not using PlanAhead implementation");
		JLabel Compression_Rate_unite_Label = new JLabel("%");

        final JPanel p_Compression_Rate = new JPanel();
		p_Compression_Rate.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Compression_Rate.add(Compression_Rate_Label);
		p_Compression_Rate.add(Compression_Rate);
		p_Compression_Rate.add(Compression_Rate_unite_Label);
		
		JLabel Tbus_Label = new JLabel("Tbus:");
		JLabel Tbus_Label_unite = new JLabel("ns");
		Tbus.setPreferredSize(new Dimension(50,20));
		Tbus.setToolTipText("Bus period, in nanoseconds");
		Tbus_Label.setToolTipText("Bus period, in nanoseconds");
		
		JLabel Ticap_Label = new JLabel("Ticap:");
		JLabel Ticap_Label_unite = new JLabel("ns");
		Ticap.setPreferredSize(new Dimension(50,20));
		Ticap.setToolTipText("ICAP period, in nanoseconds");
		Ticap_Label.setToolTipText("ICAP period, in nanoseconds");

		JLabel Nburst_Label = new JLabel("Nburst:");
		Nburst.setPreferredSize(new Dimension(50,20));
		JLabel Nburst_Label_unite = new JLabel("   ");
		Nburst.setToolTipText("Burst length in numbers of 32-bits words");
		Nburst_Label.setToolTipText("Burst length in numbers of 32-bits words");

		JLabel Tburst_Label = new JLabel("Tburst:");
		JLabel Tburst_Label_unite = new JLabel("cycles of Tbus");
		Tburst.setPreferredSize(new Dimension(50,20));
		Tburst.setToolTipText("Time spent on a burst, in numbers of cycles of Tbus");
		Tburst_Label.setToolTipText("Time spent on a burst, in numbers of cycles of Tbus");
	
		JLabel Latency_Label = new JLabel("Latency:");
		JLabel Latency_Label_unite = new JLabel("cycles of Tbus");
		Latency.setPreferredSize(new Dimension(50,20));
		Latency.setToolTipText("Latency when initiating a transfer on the bus, in cycles of Tbus");
		Latency_Label.setToolTipText("Latency when initiating a transfer on the bus, in cycles of Tbus");

		JLabel FIFO_depth_Label = new JLabel("FIFO depth:");
		JLabel FIFO_depth_Label_unite = new JLabel("    ");
		FIFO_depth.setPreferredSize(new Dimension(50,20));
		FIFO_depth.setToolTipText("FaRM FIFO depth, in 32-bits words");
		FIFO_depth_Label.setToolTipText("FaRM FIFO depth, in 32-bits words");


		// Seven rows (compression rate, Tbus, Ticap, Nburst, Tburst, latency, FIFO depth) are
		// built in three parallel columns. The order must be the same in the label, field and unit
		// columns for each label to face its own field.
		final JPanel p_Partial_reconfiguration_cost_Label = new JPanel();
        final GroupLayout g_Partial_reconfiguration_cost_Label = new GroupLayout(p_Partial_reconfiguration_cost_Label);
        p_Partial_reconfiguration_cost_Label.setLayout(g_Partial_reconfiguration_cost_Label);
        g_Partial_reconfiguration_cost_Label.setHorizontalGroup(g_Partial_reconfiguration_cost_Label.createParallelGroup()
                .addComponent(Compression_Rate_Label)
				.addComponent(Tbus_Label)
				.addComponent(Ticap_Label)
				.addComponent(Nburst_Label)
				.addComponent(Tburst_Label)
				.addComponent(Latency_Label)
				.addComponent(FIFO_depth_Label));
        g_Partial_reconfiguration_cost_Label.setVerticalGroup(g_Partial_reconfiguration_cost_Label.createSequentialGroup()
				.addComponent(Compression_Rate_Label)
				.addGap(15)
				.addComponent(Tbus_Label)
				.addGap(15)
				.addComponent(Ticap_Label)
				.addGap(15)
				.addComponent(Nburst_Label)
				.addGap(15)
				.addComponent(Tburst_Label)
				.addGap(15)
				.addComponent(Latency_Label)
				.addGap(15)
				.addComponent(FIFO_depth_Label));
        
        final JPanel p_Partial_reconfiguration_cost_Jtext = new JPanel();
        final GroupLayout g_Partial_reconfiguration_cost_Jtext = new GroupLayout(p_Partial_reconfiguration_cost_Jtext);
        p_Partial_reconfiguration_cost_Jtext.setLayout(g_Partial_reconfiguration_cost_Jtext);
        g_Partial_reconfiguration_cost_Jtext.setHorizontalGroup(g_Partial_reconfiguration_cost_Jtext.createParallelGroup()
                .addComponent(Compression_Rate)
				.addComponent(Tbus)
				.addComponent(Ticap)
				.addComponent(Nburst)
				.addComponent(Tburst)
				.addComponent(Latency)
				.addComponent(FIFO_depth));
        // The leading 2-pixel gap and the 11-pixel spacing offset the taller text fields against
        // the 15-pixel spacing of the label columns.
        g_Partial_reconfiguration_cost_Jtext.setVerticalGroup(g_Partial_reconfiguration_cost_Jtext.createSequentialGroup()
        		.addGap(2)
				.addComponent(Compression_Rate)
				.addGap(11)
				.addComponent(Tbus)
				.addGap(11)
				.addComponent(Ticap)                
				.addGap(11)
				.addComponent(Nburst)
				.addGap(11)
				.addComponent(Tburst)
				.addGap(11)
				.addComponent(Latency)
				.addGap(11)
				.addComponent(FIFO_depth));

        final JPanel p_Partial_reconfiguration_cost_unite_Label = new JPanel();
        final GroupLayout g_Partial_reconfiguration_cost_unite_Label = new GroupLayout(p_Partial_reconfiguration_cost_unite_Label);
        p_Partial_reconfiguration_cost_unite_Label.setLayout(g_Partial_reconfiguration_cost_unite_Label);
        g_Partial_reconfiguration_cost_unite_Label.setHorizontalGroup(g_Partial_reconfiguration_cost_unite_Label.createParallelGroup()
                .addComponent(Compression_Rate_unite_Label)
				.addComponent(Tbus_Label_unite)
				.addComponent(Ticap_Label_unite)
				.addComponent(Nburst_Label_unite)
				.addComponent(Tburst_Label_unite)
				.addComponent(Latency_Label_unite)
				.addComponent(FIFO_depth_Label_unite));
        g_Partial_reconfiguration_cost_unite_Label.setVerticalGroup(g_Partial_reconfiguration_cost_unite_Label.createSequentialGroup()
				.addComponent(Compression_Rate_unite_Label)
				.addGap(15)
				.addComponent(Tbus_Label_unite)
				.addGap(15)
				.addComponent(Ticap_Label_unite)                
				.addGap(15)
				.addComponent(Nburst_Label_unite)
				.addGap(15)
				.addComponent(Tburst_Label_unite)
				.addGap(15)
				.addComponent(Latency_Label_unite)
				.addGap(15)
				.addComponent(FIFO_depth_Label_unite));
        
        final JPanel p_Partial_reconfiguration_cost = new JPanel();
        p_Partial_reconfiguration_cost.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_Partial_reconfiguration_cost.add(p_Partial_reconfiguration_cost_Label);
        p_Partial_reconfiguration_cost.add(p_Partial_reconfiguration_cost_Jtext);
        p_Partial_reconfiguration_cost.add(p_Partial_reconfiguration_cost_unite_Label);
        
        final GroupLayout g_step5 = new GroupLayout(p_step5);
        p_step5.setLayout(g_step5);

        g_step5.setHorizontalGroup(g_step5.createParallelGroup()
        		.addComponent(p_Bitstream_generation)
                .addComponent(p_Partial_reconfiguration_cost));

        g_step5.setVerticalGroup(g_step5.createSequentialGroup()
                 .addComponent(p_Bitstream_generation)
                 .addComponent(p_Partial_reconfiguration_cost));

        // step6
        p_step6.setBorder(BorderFactory.createTitledBorder("Step 6: Simulation"));
		JLabel SchedulerQueueStrategy_Label = new JLabel("Scheduler Queue Strategy:");
		SchedulerQueueStrategy.setPreferredSize(new Dimension(200,20));
		SchedulerQueueStrategy_Label.setToolTipText("Selection of the Strategy of the Scheduler Queue");
		SchedulerQueueStrategy.setBackground(Color.white);
		SchedulerQueueStrategy_AddButton.setPreferredSize(new Dimension(80,25));
		SchedulerQueueStrategy_RemoveButton.setPreferredSize(new Dimension(80,25));

		// Reads the combo's current selection rather than the event item. A DESELECTED event
		// therefore already sees the new item, and both events set the same text: " (Predefined)"
		// when system knows the name, otherwise " (User)".
		SchedulerQueueStrategy.addItemListener(new ItemListener() {
		      public void itemStateChanged(ItemEvent itemEvent) {

		    	  try {
		    		  String strategy_name = (String)SchedulerQueueStrategy.getSelectedItem();
		    		  if (system.isSchedulerQueueStrategy(strategy_name) ) SchedulerQueueStrategy_classname.setText(" (Predefined)");
		    		  else SchedulerQueueStrategy_classname.setText(" (User)");
		    	  }
				  catch(Exception ex){ex.printStackTrace();}
		      }
		    });

        // Predefined strategies from system are added first, then user strategies from pref, the
        // latter only when pref has an active configuration. In that case the stored strategy is
        // selected, otherwise index 0, which is the first predefined strategy.
        try {
			Vector<String> list = system.getSchedulerQueueStrategyList();
			for (int i=0; i<list.size(); i++) {
				SchedulerQueueStrategy.addItem(list.elementAt(i));
			}

			if (pref.getActiveConfiguration() != null) {
				list = pref.getSchedulerQueueStrategyList();
				for (int i=0; i<list.size(); i++) {
					SchedulerQueueStrategy.addItem(list.elementAt(i));
				}
				SchedulerQueueStrategy.setSelectedItem(config.getSchedulerQueueStrategy());
			}
			else SchedulerQueueStrategy.setSelectedIndex(0);
		} catch (JDOMException ex) {
			ex.printStackTrace();
		}

		// A cancelled dialog returns null and does nothing. A name already known to system or pref
		// is rejected with a message. Otherwise it is stored in pref, added and selected, which
		// makes the item listener show " (User)".
		SchedulerQueueStrategy_AddButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {

				  try {
		    		String new_strategy = JOptionPane.showInputDialog(
		                      null, "Enter strategy name",
		                      "Add Strategy",
		                      JOptionPane.WARNING_MESSAGE);

		              if ((new_strategy != null) ) {
		            	  if (system.isSchedulerQueueStrategy(new_strategy) || pref.isSchedulerQueueStrategy(new_strategy)) {
			   				 JOptionPane.showMessageDialog(
									null, "The strategy already exists !",
									"Error",
									JOptionPane.ERROR_MESSAGE);
            	  		  }
		            	  else {
		            		  // The queue variant of addSchedulerQueueStrategy takes two
		            		  // arguments, and the entered name is passed for both.
		            		  pref.addSchedulerQueueStrategy(new_strategy, new_strategy);
		            		  SchedulerQueueStrategy.addItem(new_strategy);
		            		  SchedulerQueueStrategy.setSelectedItem(new_strategy);

		            	  }
                  }
				  }

				  catch(Exception ex){ex.printStackTrace();}
		    }
		});

	       // Only names that system does not know are removed, so predefined strategies stay.
	       // After a removal, index 0 is selected again, which is the first predefined strategy
	       // since those were added first.
	       SchedulerQueueStrategy_RemoveButton.addActionListener(new ActionListener() {
			    	public void actionPerformed(ActionEvent event) {

			    	  try {
			    		  String selectedValue = SchedulerQueueStrategy.getSelectedItem().toString();
			     		  if (!system.isSchedulerQueueStrategy(selectedValue)) {
			     			  pref.removeSchedulerQueueStrategy(selectedValue);
			     			  SchedulerQueueStrategy.removeItem(selectedValue);
			     			  SchedulerQueueStrategy.setSelectedIndex(0);
			     		  }
			    	  }
					  catch(Exception ex){ex.printStackTrace();}
			    	}
			    });

		           // A fixed width keeps the Add/Remove buttons from shifting when the label
		           // switches between " (Predefined)" and " (User)".
		           SchedulerQueueStrategy_classname.setPreferredSize(new Dimension(250,20));
	    		
	    		final JPanel p_AllDependenciesRequiredBeforeRequest = new JPanel();
	    		p_AllDependenciesRequiredBeforeRequest.setLayout(new FlowLayout(FlowLayout.LEFT));
	    		p_AllDependenciesRequiredBeforeRequest.add(AllDependenciesRequiredBeforeRequest);

				final JPanel p_RunSimulationUntilStaticSolution = new JPanel();
				p_RunSimulationUntilStaticSolution.setLayout(new FlowLayout(FlowLayout.LEFT));
				p_RunSimulationUntilStaticSolution.add(RunSimulationUntilStaticSolution);

	    		// Checkbox, offset and hyperperiod fields with their labels and "us" units on one
	    		// row. This row is placed in the Simulation Outputs panel, not in step 6.
	    		final JPanel p_OffsetHyperperiod = new JPanel();
	            p_OffsetHyperperiod.setLayout(new FlowLayout(FlowLayout.LEFT));
	            p_OffsetHyperperiod.add(OffsetHyperperiodAuto);
	            p_OffsetHyperperiod.add(OffsetTime_Label);
	            p_OffsetHyperperiod.add(OffsetTime);
	            p_OffsetHyperperiod.add(OffsetTime_Unit);
	            p_OffsetHyperperiod.add(HyperperiodTime_Label);
	            p_OffsetHyperperiod.add(HyperperiodTime);
	            p_OffsetHyperperiod.add(HyperperiodTime_Unit);
	          

	        // When automatic computation is checked, the offset and hyperperiod fields and their
	        // labels are disabled, since their values are not needed. getFortressParameters
	        // applies the same rule after loading, because setSelected does not fire this
	        // listener.
	        OffsetHyperperiodAuto.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {

				    	boolean b =OffsetHyperperiodAuto.isSelected();
				    	OffsetTime.setEnabled(!b);
				    	HyperperiodTime.setEnabled(!b);
				    	OffsetTime_Label.setEnabled(!b);
					 	OffsetTime_Unit.setEnabled(!b);
					 	HyperperiodTime_Label.setEnabled(!b);
					 	HyperperiodTime_Unit.setEnabled(!b);
				    }
				});  

	    		
			final JPanel p_SchedulerQueueStrategy = new JPanel();
			p_SchedulerQueueStrategy.setLayout(new FlowLayout(FlowLayout.LEFT));
			p_SchedulerQueueStrategy.add(SchedulerQueueStrategy_Label);
			p_SchedulerQueueStrategy.add(SchedulerQueueStrategy);
			p_SchedulerQueueStrategy.add(SchedulerQueueStrategy_AddButton);
			p_SchedulerQueueStrategy.add(SchedulerQueueStrategy_RemoveButton);
			p_SchedulerQueueStrategy.add(SchedulerQueueStrategy_classname);		           
	       
			JLabel SchedulerStrategy_Label = new JLabel("Scheduler Strategy:");
			SchedulerStrategy.setPreferredSize(new Dimension(200,20));
			SchedulerStrategy_Label.setToolTipText("Selection of the Strategy of the Scheduler Queue");
			SchedulerStrategy.setBackground(Color.white);
			SchedulerStrategy_AddButton.setPreferredSize(new Dimension(80,25));
			SchedulerStrategy_RemoveButton.setPreferredSize(new Dimension(80,25));

			// Same rule as the queue combo: the current selection is labelled " (Predefined)" when
			// system knows it, otherwise " (User)".
			SchedulerStrategy.addItemListener(new ItemListener() {
			      public void itemStateChanged(ItemEvent itemEvent) {

			    	  try {
			    		  String strategy_name = (String)SchedulerStrategy.getSelectedItem();
			    		  if (system.isSchedulerStrategy(strategy_name) ) SchedulerStrategy_classname.setText(" (Predefined)");
			    		  else SchedulerStrategy_classname.setText(" (User)");
			    	  }
					  catch(Exception ex){ex.printStackTrace();}
			      }
			    });

	        // Same loading order as the queue strategies: predefined names first, then user names
	        // from pref with the stored strategy selected, or index 0 when pref has no active
	        // configuration. A JDOMException is printed, and the combo may then hold only part of
	        // the list.
	        try {
				Vector<String> list = system.getSchedulerStrategyList();
				for (int i=0; i<list.size(); i++) {
					SchedulerStrategy.addItem(list.elementAt(i));
				}

				if (pref.getActiveConfiguration() != null) {
					list = pref.getSchedulerStrategyList();
					for (int i=0; i<list.size(); i++) {
						SchedulerStrategy.addItem(list.elementAt(i));
					}
					SchedulerStrategy.setSelectedItem(config.getSchedulerStrategy());
				}
				else SchedulerStrategy.setSelectedIndex(0);
			} catch (JDOMException ex) {
				ex.printStackTrace();
			}

			// Cancel does nothing and a duplicate of a system or pref name is refused. A new name
			// goes into pref with the one-argument addSchedulerStrategy, then is added and
			// selected.
			SchedulerStrategy_AddButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {

					  try {
			    		String new_strategy = JOptionPane.showInputDialog(
			                      null, "Enter strategy name",
			                      "Add Strategy",
			                      JOptionPane.WARNING_MESSAGE);

			              if ((new_strategy != null) ) {
			            	  if (system.isSchedulerStrategy(new_strategy) || pref.isSchedulerStrategy(new_strategy)) {
				   				 JOptionPane.showMessageDialog(
										null, "The strategy already exists !",
										"Error",
										JOptionPane.ERROR_MESSAGE);
	            	  		  }
			            	  else {
			            		  pref.addSchedulerStrategy(new_strategy);
			            		  SchedulerStrategy.addItem(new_strategy);
			            		  SchedulerStrategy.setSelectedItem(new_strategy);

			            	  }
	                  }
					  }

					  catch(Exception ex){ex.printStackTrace();}
			    }
			});

		       // Like the queue Remove button, this removes only user strategies from pref and the
		       // combo, then falls back to index 0.
		       SchedulerStrategy_RemoveButton.addActionListener(new ActionListener() {
				    	public void actionPerformed(ActionEvent event) {

				    	  try {
				    		  String selectedValue = SchedulerStrategy.getSelectedItem().toString();
				     		  if (!system.isSchedulerStrategy(selectedValue)) {
				     			  pref.removeSchedulerStrategy(selectedValue);
				     			  SchedulerStrategy.removeItem(selectedValue);
				     			  SchedulerStrategy.setSelectedIndex(0);
				     		  }
				    	  }
						  catch(Exception ex){ex.printStackTrace();}
				    	}
				    });

			           SchedulerStrategy_classname.setPreferredSize(new Dimension(250,20));

			final JPanel p_SchedulerStrategy = new JPanel();
			p_SchedulerStrategy.setLayout(new FlowLayout(FlowLayout.LEFT));
			p_SchedulerStrategy.add(SchedulerStrategy_Label);
			p_SchedulerStrategy.add(SchedulerStrategy);
			p_SchedulerStrategy.add(SchedulerStrategy_AddButton);
			p_SchedulerStrategy.add(SchedulerStrategy_RemoveButton);
			p_SchedulerStrategy.add(SchedulerStrategy_classname);

		JLabel Scheduler_execution_time_Label = new JLabel("Scheduler overhead:");
		JLabel Scheduler_execution_time_Label_unite = new JLabel("us");
		Scheduler_execution_time.setPreferredSize(new Dimension(50,20));
		Scheduler_execution_time.setToolTipText("Estimation of the scheduler execution times, in nanoseconds");
		Scheduler_execution_time_Label.setToolTipText("Estimation of the scheduler execution times, in nanoseconds");

		JLabel SchedulerPerformanceEffort_Label = new JLabel("Scheduler Performance Effort:");
		JLabel SchedulerPerformanceEffort_Label_unite = new JLabel("%");
		SchedulerPerformanceEffort.setPreferredSize(new Dimension(50,20));
		SchedulerPerformanceEffort.setToolTipText("Performance Effort (0 - 100%)");
		SchedulerPerformanceEffort_Label.setToolTipText("Performance Effort (0 - 100%)");

		JLabel SchedulerAreaEffort_Label = new JLabel("Scheduler Area Effort:");
		JLabel SchedulerAreaEffort_Label_unite = new JLabel("%");
		SchedulerAreaEffort.setPreferredSize(new Dimension(50,20));
		SchedulerAreaEffort.setToolTipText("Area Effort (0 - 100%)");
		SchedulerAreaEffort_Label.setToolTipText("Area Effort (0 - 100%)");


		JLabel SchedulerEnergyEffort_Label = new JLabel("Scheduler Energy Effort:");
		JLabel SchedulerEnergyEffort_Label_unite = new JLabel("%");
		SchedulerEnergyEffort.setPreferredSize(new Dimension(50,20));
		SchedulerEnergyEffort.setToolTipText("Energy Effort (0 - 100%)");
		SchedulerEnergyEffort_Label.setToolTipText("Energy Effort (0 - 100%)");

		JLabel Scheduler_Energy_consumption_Label = new JLabel("Scheduler energy consumption:");
		JLabel Scheduler_Energy_consumption_Label_unite = new JLabel("mJ");
		Scheduler_Energy_consumption.setPreferredSize(new Dimension(50,20));
		Scheduler_Energy_consumption.setToolTipText("Estimation of the scheduler energy consumption, in milliJoules");
		Scheduler_Energy_consumption_Label.setToolTipText("Estimation of the scheduler energy consumption, in milliJoules");

		JLabel EnergyConsumptionLimit_factor_Label = new JLabel("Energy Consumption Limit:");
		JLabel EnergyConsumptionLimit_factor_Label_unite = new JLabel("mJ");
		EnergyConsumptionLimit_factor.setPreferredSize(new Dimension(50,20));
		EnergyConsumptionLimit_factor.setToolTipText("Energy Consumption Limit for all active applications, in milliJoules");
		EnergyConsumptionLimit_factor_Label.setToolTipText("Energy Consumption Limit for all active applications, in milliJoules");

		// Both unit counts are shown with the hint "(more than 0)". applyFortressParameters stores
		// whatever Integer the field holds.
		JLabel HwReconfigurationUnits_Label = new JLabel("Hw Reconfiguration Units:");
		JLabel HwReconfigurationUnits_Label_unite = new JLabel("(more than 0)");
		HwReconfigurationUnits.setPreferredSize(new Dimension(50,20));
		HwReconfigurationUnits.setToolTipText("Hardware Reconfiguration Units (1 or more)");
		HwReconfigurationUnits_Label.setToolTipText("Hardware Reconfiguration Units (1 or more)");

		JLabel SwReconfigurationUnits_Label = new JLabel("Sw Reconfiguration Units:");
		JLabel SwReconfigurationUnits_Label_unite = new JLabel("(more than 0)");
		SwReconfigurationUnits.setPreferredSize(new Dimension(50,20));
		SwReconfigurationUnits.setToolTipText("Software Reconfiguration Units (1 or more)");
		SwReconfigurationUnits_Label.setToolTipText("Software Reconfiguration Units (1 or more)");
				
		// Eight scheduler rows use the same three-column scheme as step 5, with label gaps of 15,
		// field gaps of 10 and unit gaps of 14.
		final JPanel p_Scheduler_Label = new JPanel();
        final GroupLayout g_Scheduler_Label = new GroupLayout(p_Scheduler_Label);
        p_Scheduler_Label.setLayout(g_Scheduler_Label);
        g_Scheduler_Label.setHorizontalGroup(g_Scheduler_Label.createParallelGroup()
                .addComponent(Scheduler_execution_time_Label)
				.addComponent(SchedulerPerformanceEffort_Label)
				.addComponent(SchedulerAreaEffort_Label)
				.addComponent(SchedulerEnergyEffort_Label)
				.addComponent(Scheduler_Energy_consumption_Label)
				.addComponent(EnergyConsumptionLimit_factor_Label)
				.addComponent(HwReconfigurationUnits_Label)
				.addComponent(SwReconfigurationUnits_Label));
        
        g_Scheduler_Label.setVerticalGroup(g_Scheduler_Label.createSequentialGroup()
				.addComponent(Scheduler_execution_time_Label)
				.addGap(15)
				.addComponent(SchedulerPerformanceEffort_Label)
				.addGap(15)
				.addComponent(SchedulerAreaEffort_Label)
				.addGap(15)
				.addComponent(SchedulerEnergyEffort_Label)
				.addGap(15)
				.addComponent(Scheduler_Energy_consumption_Label)
				.addGap(15)
				.addComponent(EnergyConsumptionLimit_factor_Label)
				.addGap(15)
				.addComponent(HwReconfigurationUnits_Label)
				.addGap(15)
				.addComponent(SwReconfigurationUnits_Label));
        
        final JPanel p_Scheduler_Jtext = new JPanel();
        final GroupLayout g_Scheduler_Jtext = new GroupLayout(p_Scheduler_Jtext);
        p_Scheduler_Jtext.setLayout(g_Scheduler_Jtext);
        g_Scheduler_Jtext.setHorizontalGroup(g_Scheduler_Jtext.createParallelGroup()
                .addComponent(Scheduler_execution_time)
				.addComponent(SchedulerPerformanceEffort)
				.addComponent(SchedulerAreaEffort)
				.addComponent(SchedulerEnergyEffort)
				.addComponent(Scheduler_Energy_consumption)
				.addComponent(EnergyConsumptionLimit_factor)
				.addComponent(HwReconfigurationUnits)
				.addComponent(SwReconfigurationUnits));
        g_Scheduler_Jtext.setVerticalGroup(g_Scheduler_Jtext.createSequentialGroup()
                .addComponent(Scheduler_execution_time)
				.addGap(10)
				.addComponent(SchedulerPerformanceEffort)                
				.addGap(10)
				.addComponent(SchedulerAreaEffort)
				.addGap(10)
				.addComponent(SchedulerEnergyEffort)
				.addGap(10)
				.addComponent(Scheduler_Energy_consumption)
				.addGap(10)
				.addComponent(EnergyConsumptionLimit_factor)
				.addGap(10)
				.addComponent(HwReconfigurationUnits)
				.addGap(10)
				.addComponent(SwReconfigurationUnits));                
        
        
        final JPanel p_Scheduler_unite_Label = new JPanel();
        final GroupLayout g_Scheduler_unite_Label = new GroupLayout(p_Scheduler_unite_Label);
        p_Scheduler_unite_Label.setLayout(g_Scheduler_unite_Label);
        g_Scheduler_unite_Label.setHorizontalGroup(g_Scheduler_unite_Label.createParallelGroup()
                .addComponent(Scheduler_execution_time_Label_unite)
				.addComponent(SchedulerPerformanceEffort_Label_unite)
				.addComponent(SchedulerAreaEffort_Label_unite)
				.addComponent(SchedulerEnergyEffort_Label_unite)
				.addComponent(Scheduler_Energy_consumption_Label_unite)
				.addComponent(EnergyConsumptionLimit_factor_Label_unite)
				.addComponent(HwReconfigurationUnits_Label_unite)
				.addComponent(SwReconfigurationUnits_Label_unite));
        // The unit column has a trailing gap of 14 that the other two columns lack. This only adds
        // height at the bottom.
        g_Scheduler_unite_Label.setVerticalGroup(g_Scheduler_unite_Label.createSequentialGroup()
				.addComponent(Scheduler_execution_time_Label_unite)
				.addGap(14)
				.addComponent(SchedulerPerformanceEffort_Label_unite)
				.addGap(14)
				.addComponent(SchedulerAreaEffort_Label_unite)
				.addGap(14)
				.addComponent(SchedulerEnergyEffort_Label_unite)
				.addGap(14)
				.addComponent(Scheduler_Energy_consumption_Label_unite)
				.addGap(14)
				.addComponent(EnergyConsumptionLimit_factor_Label_unite)
				.addGap(14)
				.addComponent(HwReconfigurationUnits_Label_unite)
				.addGap(14)
				.addComponent(SwReconfigurationUnits_Label_unite)
				.addGap(14));
        
    		final JPanel p_Scheduler = new JPanel();
	        p_Scheduler.setLayout(new FlowLayout(FlowLayout.LEFT));
	        p_Scheduler.add(p_Scheduler_Label);
	        p_Scheduler.add(p_Scheduler_Jtext);
	        p_Scheduler.add(p_Scheduler_unite_Label);
            		           
            // Step 6 stacks the two dependency/simulation checkboxes, both strategy rows and the
            // scheduler value columns. Each is wrapped in its own panel so FlowLayout keeps it
            // left-aligned.
            final GroupLayout g_step6 = new GroupLayout(p_step6);
            p_step6.setLayout(g_step6);

		    g_step6.setHorizontalGroup(g_step6.createParallelGroup()
		    		.addComponent(p_AllDependenciesRequiredBeforeRequest)
		    		.addComponent(p_RunSimulationUntilStaticSolution)
		    		.addComponent(p_SchedulerQueueStrategy)
					.addComponent(p_SchedulerStrategy)
					.addComponent(p_Scheduler));

			g_step6.setVerticalGroup(g_step6.createSequentialGroup()
					.addComponent(p_AllDependenciesRequiredBeforeRequest)
					.addComponent(p_RunSimulationUntilStaticSolution)
					.addComponent(p_SchedulerQueueStrategy)
					.addComponent(p_SchedulerStrategy)
					.addComponent(p_Scheduler));

					           
        // step7
        p_step7.setBorder(BorderFactory.createTitledBorder("Simulation Outputs"));

		JLabel MonitoringModule_Label = new JLabel("Monitoring Module List:");
		MonitoringModule.setPreferredSize(new Dimension(200,20));
		MonitoringModule_Label.setToolTipText("List of Active Monitoring Module(s)");
		MonitoringModule.setBackground(Color.white);
		MonitoringModule_AddButton.setPreferredSize(new Dimension(80,25));
		MonitoringModule_RemoveButton.setPreferredSize(new Dimension(80,25));

		// For the selected module name, extracts the matching trace signals from
		// monitoringModuleNameList and shows either their count, for example "3 trace signal(s)
		// found", or a message that the monitoring file declares no such module. A fresh
		// CodeAnalyzer is built on every event.
		MonitoringModule.addItemListener(new ItemListener() {
		      public void itemStateChanged(ItemEvent itemEvent) {

		    	  try {
		    		  String monitoring_module_name = (String)MonitoringModule.getSelectedItem();	
		    		  CodeAnalyzer codeAnalyzer = new CodeAnalyzer();
		    		  Vector<KeywordArgument> argList = codeAnalyzer.extractSignalNameForMonitoringModule(monitoringModuleNameList, monitoring_module_name);
		    		  if (argList.size()==0)  MonitoringModule_classname.setText("No Module Name Declaration in monitoring file.");
		    		  else MonitoringModule_classname.setText(argList.size()+" trace signal(s) found");
		    	  }
				  catch(Exception ex){ex.printStackTrace();}
		      }
		    });

        // Parses the user monitoring module file for the MONITORING_MODULE keyword, and the first
        // argument of each match becomes a suggested name. With no match, a plain text dialog is
        // shown. Otherwise the suggestions are shown in a combo above the text input.
        MonitoringModule_AddButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

					  try {

						  CodeAnalyzer codeAnalyzer = new CodeAnalyzer();
						  codeAnalyzer.addKeyword("MONITORING_MODULE");
						  Vector<KeywordArgument> list = codeAnalyzer.parse(FortressEnv.getUserMonitoringModuleFile(), true);

						  String [] monitoring_list = new String[list.size()];
						  for (int i=0; i<list.size();i++) monitoring_list[i] = list.elementAt(i).getArgument(0);

						  String new_strategy;
						  JComboBox<String> jcb = new JComboBox<String>(monitoring_list); 

						  // showInputDialog with a component as its message displays that combo
						  // but returns only the typed text. This is why an empty entry is mapped
						  // to the combo selection just below.
						  if (list.size()==0) new_strategy = JOptionPane.showInputDialog(
								  null, "Enter monitoring module name",
								  "Enter monitoring module name",
								  JOptionPane.QUESTION_MESSAGE);
						  else new_strategy = JOptionPane.showInputDialog(
								  null,jcb, 
								  "Select or enter monitoring module name",
								  JOptionPane.QUESTION_MESSAGE);

						  // an empty entry falls back to the module selected in the combo box
						  if (new_strategy != null) { if (new_strategy.isEmpty()) new_strategy = jcb.getSelectedItem().toString().trim(); }
						  else new_strategy = "";

						  // An empty name, from cancel or from an empty entry with nothing to fall
						  // back on, adds nothing. Duplicates are checked against pref only, since
						  // monitoring modules have no predefined list in system.
						  if (!new_strategy.isEmpty()) {
							  if (!pref.isMonitoringModule(new_strategy)) {	   
								  pref.addMonitoringModule(new_strategy);
								  MonitoringModule.addItem(new_strategy);
								  MonitoringModule.setSelectedItem(new_strategy);
							  }
							  else { 		
								  JOptionPane.showMessageDialog(
										  null, "The Monitoring Module already exists !",
										  "Error",
										  JOptionPane.ERROR_MESSAGE);
							  }
						  }
					  }


					  catch(Exception ex){ex.printStackTrace();}
			}
		});

        // Unlike the strategy Remove buttons, there is no predefined-name check: the selected
        // module is dropped from pref and the combo, and index 0 is selected again.
        MonitoringModule_RemoveButton.addActionListener(new ActionListener() {
		    	public void actionPerformed(ActionEvent event) {

		    	  try {
		    		  String selectedValue = MonitoringModule.getSelectedItem().toString();
		     			  pref.removeMonitoringModule(selectedValue);
		     			  MonitoringModule.removeItem(selectedValue);
		     			  MonitoringModule.setSelectedIndex(0);                
		    	  }
				  catch(Exception ex){ex.printStackTrace();}
		    	}
		    });

        MonitoringModule_classname.setPreferredSize(new Dimension(250,20));

		final JPanel p_MonitoringModule = new JPanel();

		p_MonitoringModule.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_MonitoringModule.add(MonitoringModule_Label);
		p_MonitoringModule.add(MonitoringModule);
		p_MonitoringModule.add(MonitoringModule_AddButton);
		p_MonitoringModule.add(MonitoringModule_RemoveButton);
		p_MonitoringModule.add(MonitoringModule_classname);


		// Panel for max simulation time
		JLabel Max_simulation_time_Label = new JLabel("Maximum simulation time:");
		JLabel Max_simulation_time_Label_unite = new JLabel("sec");
		Max_simulation_time.setPreferredSize(new Dimension(50,20));
		Max_simulation_time.setToolTipText("Maximum simulation time (more than one hyperperiod or bench scenario time), in seconds");
		Max_simulation_time_Label.setToolTipText("Maximum simulation time (more than one hyperperiod or bench scenario time), in seconds");

		// Panel hyper period displayed
		JLabel Max_hyperperiod_number_for_simplified_trace_Label = new JLabel("Hyperperiod Number Displayed:");
		JLabel Max_hyperperiod_number_for_simplified_trace_unite = new JLabel("(only for simplified trace)");
		Max_hyperperiod_number_for_simplified_trace.setPreferredSize(new Dimension(50,20));
		Max_hyperperiod_number_for_simplified_trace.setToolTipText("Display only a hyperperiod number for simplified trace");

		// Panel Trace Window Function Length		
		JLabel Trace_Windows_Function_Length_Label = new JLabel("Trace Windows Function Length:");
		JLabel Trace_Windows_Function_Length_Label_unite = new JLabel("us");
		Trace_Windows_Function_Length.setPreferredSize(new Dimension(50,20));
		Trace_Windows_Function_Length.setToolTipText("Trace Windows Function Length, in us");
		Trace_Windows_Function_Length_Label.setToolTipText("Trace Windows Function Length, in us");

		Generate_analog_trace.setToolTipText("If checked,  all occupation rates will be generated (processors, RZ, reconfiguration rate)");
		Generate_communication_trace.setToolTipText("if checked, all communications between the tasks will be generated");
		Check_Generate_zero_filled.setToolTipText("If checked,  CSV file generated at the end of the simulation will show lines filled with zeros, i.e. when allocation is impossible");
		
		// Three rows (simulation time, trace window, hyperperiod count) in the usual label, field
		// and unit columns. The gaps are 15, 10 and 14 to keep each row level.
		final JPanel p_output_Label = new JPanel();
        final GroupLayout g_output_Label = new GroupLayout(p_output_Label);
        p_output_Label.setLayout(g_output_Label);
        g_output_Label.setHorizontalGroup(g_output_Label.createParallelGroup()
                .addComponent(Max_simulation_time_Label)
				.addComponent(Trace_Windows_Function_Length_Label)	
				.addComponent(Max_hyperperiod_number_for_simplified_trace_Label));
        g_output_Label.setVerticalGroup(g_output_Label.createSequentialGroup()
                .addComponent(Max_simulation_time_Label)
                .addGap(15)
				.addComponent(Trace_Windows_Function_Length_Label)
				.addGap(15)
				.addComponent(Max_hyperperiod_number_for_simplified_trace_Label));
               
        
        final JPanel p_output_Jtext = new JPanel();
        final GroupLayout g_output_Jtext = new GroupLayout(p_output_Jtext);
        p_output_Jtext.setLayout(g_output_Jtext);
        g_output_Jtext.setHorizontalGroup(g_output_Jtext.createParallelGroup()
                .addComponent(Max_simulation_time)
				.addComponent(Trace_Windows_Function_Length)	
				.addComponent(Max_hyperperiod_number_for_simplified_trace));
        g_output_Jtext.setVerticalGroup(g_output_Jtext.createSequentialGroup()
                .addComponent(Max_simulation_time)
                .addGap(10)
				.addComponent(Trace_Windows_Function_Length)
				.addGap(10)
				.addComponent(Max_hyperperiod_number_for_simplified_trace));                
        
        final JPanel p_output_unite_Label = new JPanel();
        final GroupLayout g_output_unite_Label = new GroupLayout(p_output_unite_Label);
        p_output_unite_Label.setLayout(g_output_unite_Label);
        g_output_unite_Label.setHorizontalGroup(g_output_unite_Label.createParallelGroup()
                .addComponent(Max_simulation_time_Label_unite)
				.addComponent(Trace_Windows_Function_Length_Label_unite)	
				.addComponent(Max_hyperperiod_number_for_simplified_trace_unite));
        g_output_unite_Label.setVerticalGroup(g_output_unite_Label.createSequentialGroup()
				.addComponent(Max_simulation_time_Label_unite)
                .addGap(14)
				.addComponent(Trace_Windows_Function_Length_Label_unite)
				.addGap(14)
				.addComponent(Max_hyperperiod_number_for_simplified_trace_unite));
        
        final JPanel p_output = new JPanel();
        p_output.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_output.add(p_output_Label);
        p_output.add(p_output_Jtext);
        p_output.add(p_output_unite_Label);
       
        // Outputs panel order: value columns, offset/hyperperiod row, monitoring row, then the
        // five trace checkboxes, each on its own line.
        final GroupLayout g_step7 = new GroupLayout(p_step7);
        p_step7.setLayout(g_step7);

        g_step7.setHorizontalGroup(g_step7.createParallelGroup()
	        	.addComponent(p_output)
	    		.addComponent(p_OffsetHyperperiod)
 	    		.addComponent(p_MonitoringModule)
                .addComponent(Generate_analog_trace)
                .addComponent(Generate_communication_trace)		                
                .addComponent(Check_Generate_zero_filled)
                .addComponent(Enable_debug_signals_in_trace)
                .addComponent(Enable_execution_mode_signal_in_trace));

        g_step7.setVerticalGroup(g_step7.createSequentialGroup()
                .addComponent(p_output)
        		.addComponent(p_OffsetHyperperiod)
        		.addComponent(p_MonitoringModule)
        		.addComponent(Generate_analog_trace)
                .addComponent(Generate_communication_trace)		                
                .addComponent(Check_Generate_zero_filled)
                .addComponent(Enable_debug_signals_in_trace)
                .addComponent(Enable_execution_mode_signal_in_trace));
        
                 
        
         // Full panel
        final JPanel p_FoRTReSSParameters = new JPanel();
        // All eight step panels are stacked in one column, step 0 on top. Wrapping the column in a
        // scroll pane lets the tab show them even when the window is shorter than the stack.
        final GroupLayout g_FoRTReSSParameters = new GroupLayout(p_FoRTReSSParameters);
        p_FoRTReSSParameters.setLayout(g_FoRTReSSParameters);

        g_FoRTReSSParameters.setHorizontalGroup(g_FoRTReSSParameters.createParallelGroup()
                .addComponent(p_step0)
                .addComponent(p_step1)
                .addComponent(p_step2)
                .addComponent(p_step3)
                .addComponent(p_step4)
                .addComponent(p_step5)
                .addComponent(p_step6)
                .addComponent(p_step7));

        g_FoRTReSSParameters.setVerticalGroup(g_FoRTReSSParameters.createSequentialGroup()
                .addComponent(p_step0)
                .addComponent(p_step1)
                .addComponent(p_step2)
                .addComponent(p_step3)
                .addComponent(p_step4)
                .addComponent(p_step5)
                .addComponent(p_step6)
                .addComponent(p_step7));
        
        JScrollPane ScrollPane_FoRTReSSParameters = new JScrollPane(p_FoRTReSSParameters);
        Tab.addTab("FoRTReSS Parameters", ScrollPane_FoRTReSSParameters);
        
		// Attached last so that filling Target_device earlier in this method fires no event. A
		// null item is ignored. When the selection equals config's device, for example when
		// getFortressParameters selects the stored device, only the characteristics label and the
		// package and speed lists are refreshed.
		Target_device
		  .addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent event) {
			       if ( Target_device.getItemAt(Target_device.getSelectedIndex()) == null ) {
			       } else {
			    	   		// check if new device selected
			    	   		boolean newdevice = false;		    	   		
					    	try {
					    		String currentDevice = config.getSelectedDevice();
					    		String curDevice = Target_device.getItemAt(Target_device.getSelectedIndex());
					    		// A change of device asks for confirmation, since static
					    		// constraints belong to a device.
					    		if ( !currentDevice.equals(curDevice) ) {
					    			newdevice = true;
					    			int result = JOptionPane.showConfirmDialog(
					    				      null,
					    				      "You select new device. You must reset static constraints. Are you sure ?",
					    				      "Reset Static Constraints",
					    				      JOptionPane.YES_NO_OPTION);

					    			if (result != JOptionPane.YES_OPTION) {
					    				// Declining restores the previous device. That
					    				// setSelectedItem fires this listener again, but the names
					    				// then match, so no second dialog appears.
					    				Target_device.setSelectedItem(currentDevice);
					    				return;
					    			}
					    			else {
					    				// Constraints are cleared before the new device is stored,
					    				// so config never pairs the new device with constraints
					    				// placed for the old one.
					    				config.removeAllFPGAConstraints();
			    		     			config.setSelectedDevice(curDevice);
					    			}
					    		}
					    	
					    		// Reads the device back from config, which now holds the new
					    		// device when the user confirmed, or the unchanged one otherwise.
					    		DevicePackage dp = DeviceLibrary.getDevicePackage( config.getSelectedDevice() );
					    		boolean defaultCost = config.isDefaultCost();

					    		Check_default_cost.setText("Default Costs");
								Device_Caracteristics.setText("  Device Caracteristics:  -Society: " + dp.getSociety() + " -Category: " + dp.getCategory() + " -Line: " + dp.getLineNumber() + " -Column: " + dp.getColumnNumber());

			    		     	// Clearing both lists first lets the setters refill them. The
			    		     	// first addItem selects the first package and speed grade, which a
			    		     	// new device then writes into config.
			    		     	Speed_Grade.removeAllItems();
			    	    		DevicePackage.removeAllItems();
			    				setSpeed_GradeList(Target_device.getItemAt(Target_device.getSelectedIndex()));
			    				setDevicePackageList(Target_device.getItemAt(Target_device.getSelectedIndex()));
			    	    		
			    				if (newdevice) {
					    		     config.setSpeedGrade(Speed_Grade.getItemAt(Speed_Grade.getSelectedIndex()));
					    		     config.setSelectedDevicePackage(DevicePackage.getItemAt(DevicePackage.getSelectedIndex()));

			    					// Clearing the list fires a DESELECTED event that makes the
			    					// Cell_cost listener copy the field into the outgoing item,
			    					// which is dropped right after, so the copy has no effect.
			    					Cell_cost.removeAllItems();
			    					// Each reference cell takes its cost from config by name, or
			    					// its library cost when none is stored. Example: a library
			    					// cost of 4 with nothing stored gives the item (name, 4, 4),
			    					// and a stored "6" gives (name, 6, 4). Non-reconfigurable
			    					// cells are skipped, and HashMap order decides the item order.
			    					HashMap<String,DeviceCell> refCells = dp.getReferenceCell();
				  			  		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
					    		  			DeviceCell cell = entry.getValue();
						 			  		String cost = config.getCellCost(cell.getName());					  			  
						 			  		if (cost==null) cost= String.valueOf(cell.getCost());
						 			  		if (cell.isReconfigurable()) Cell_cost.addItem(new RessourceCost(cell.getName(),Integer.parseInt(cost),cell.getCost()));
						 			  	}
					    		     	// Selecting index 0 fires SELECTED, which already puts
					    		     	// that cell's cost in the field. Setting the text again
					    		     	// afterwards does not depend on whether the listener did
					    		     	// it first.
					    		     	Cell_cost.setSelectedIndex(0);	
					    		     	Cell_cost_field.setEnabled(!defaultCost);
										RessourceCost costSel = (RessourceCost)Cell_cost.getSelectedItem();
										Cell_cost_field.setText(String.valueOf(costSel.getCost()));
 			    				} // end new_device
			    								    				
					    	}
					    	catch(JDOMException ex) { ex.printStackTrace(); }
							
			       }
			    }
			});
		
	}

	/**
	 * Copies every widget back into config. The device, speed grade and package come first, then
	 * the costs and the settings of each step. Text fields are stored as raw strings without
	 * parsing, and formatted fields are committed before their values are cast.
	 */
	public void applyFortressParameters() throws JDOMException, IOException {
		
	   	// getItemAt of the selected index returns null when nothing is selected, and that null is
	   	// what config receives for the device, speed grade or package.
	   	config.setSelectedDevice(Target_device.getItemAt(Target_device.getSelectedIndex()));
	   	config.setSpeedGrade(Speed_Grade.getItemAt(Speed_Grade.getSelectedIndex()));
	   	config.setSelectedDevicePackage(DevicePackage.getItemAt(DevicePackage.getSelectedIndex()));

		// The flag is stored first and read back from config. When default costs are chosen, the
		// stored per-cell costs are left untouched rather than overwritten with library values.
		config.setDefaultCost(Check_default_cost.isSelected());
	 	if ( !config.isDefaultCost() ) {
 	   		// Costs come from the combo items, i.e. the values committed by the Cell_cost listener
 	   		// when a cell was deselected, and the field of the cell shown, committed here. Only
 	   		// reconfigurable cells are in that list.
 	   		try { ((RessourceCost)Cell_cost.getSelectedItem()).setCost(Integer.valueOf(Cell_cost_field.getText())); }
 	   		catch(Exception ex){ex.printStackTrace();}
 	   		for (int i=0; i<Cell_cost.getItemCount(); i++)
 	   		{
 	   		  RessourceCost costSel = Cell_cost.getItemAt(i);	   			
 	   		  config.setCellCost(costSel.getName(),String.valueOf(costSel.getCost()));	 
 	   		}
		} 
	 			
		config.setAllowPurelyReconfigurableRZ(Check_purely_reconfigurable_rz.isSelected());
		config.setAllowRectangularRZ(Check_search_of_non_rectangular.isSelected());
		config.setUseRZSet(Use_RZ_set.isSelected());
		
		// With no RZ set listed or none selected, the empty branch keeps whatever filename config
		// already had, while the use-RZ-set flag is still stored above.
		if (RZ_Filename.getItemCount()==0 || RZ_Filename.getSelectedIndex()==-1) ;
		else config.setRZSetDescriptionFilename(RZ_Filename.getItemAt(RZ_Filename.getSelectedIndex()));

		// These values go to config exactly as typed, for example "10" for a 10% trigger. Any
		// non-numeric text is stored as is, so its interpretation is left to whoever reads config.
		config.setOversizedRzTrigger(OversizedRzTrigger.getText());
		config.setResourcesMargin(Resources_margin.getText());

		config.setShapeWeight(Shape_weight.getText());
		config.setComplianceWeight(Compliance_weight.getText());
		config.setInternalFragmentationWeight(InternalFragmentationWeight.getText());
		config.setCheckRZRedundancy(Check_for_RZ_redundancy.isSelected());

		config.setImplementationMetric(Implementation_metric.getItemAt(Implementation_metric.getSelectedIndex()));
		config.setTriggerFactorUnacceptable(Trigger_factor_unacceptable_tasks.getText());
		config.setTriggerFactorOptimum(Trigger_factor_optimum_tasks.getText());
		config.setMarginBetweenRZ(Margin_to_reduce_congestion.getText());

		config.setRZAllocationStrategy(RZ_Allocation_strategy.getItemAt(RZ_Allocation_strategy.getSelectedIndex()));
		config.setProcessorAllocationStrategy(Processor_Allocation_strategy.getItemAt(Processor_Allocation_strategy.getSelectedIndex()));

		config.setPlanAheadImplementation(Bitstream_generation.getItemAt(Bitstream_generation.getSelectedIndex()));
		config.setCompressionRate(Compression_Rate.getText());
		config.setTbus(Tbus.getText());
		config.setTicap(Ticap.getText());
		config.setNburst(Nburst.getText());
		config.setTburst(Tburst.getText());
		config.setLatency(Latency.getText());
		config.setFIFODepth(FIFO_depth.getText());

		// This cast relies on the field holding a Double. A formatted field created with a Double
		// converts typed text to Double; the text still being edited is committed first.
		SystemParametersTab.commitEdits(Max_simulation_time, Max_hyperperiod_number_for_simplified_trace, Trace_Windows_Function_Length,
				HyperperiodTime, OffsetTime, SchedulerPerformanceEffort, SchedulerEnergyEffort, SchedulerAreaEffort,
				HwReconfigurationUnits, SwReconfigurationUnits);
		// Double.toString turns an entered 2.5 into "2.5" for the string-typed setter. The
		// hyperperiod count goes through toString and parseInt, which works for any integral
		// Number the field holds.
		config.setMaximumSimulationTime(((Double)Max_simulation_time.getValue()).toString());
		config.setHyperperiodNumberDisplayed(Integer.parseInt(Max_hyperperiod_number_for_simplified_trace.getValue().toString()));
		config.setTraceWindowFunctionLength((Double)Trace_Windows_Function_Length.getValue());

		config.setSchedulerExecutionTime(Scheduler_execution_time.getText());
		config.setSchedulerEnergyConsumption(Scheduler_Energy_consumption .getText());
		config.setEnergyConsumptionLimit(EnergyConsumptionLimit_factor.getText());
				
		config.setAllDependenciesRequiredBeforeRequest(AllDependenciesRequiredBeforeRequest.isSelected());
		config.setRunSimulationUntilStaticSolution(RunSimulationUntilStaticSolution.isSelected());
		// toString on the selected item assumes each strategy combo has a selection. Removal
		// always reselects index 0 to keep one.
		config.setSchedulerQueueStrategy(SchedulerQueueStrategy.getSelectedItem().toString());
		config.setSchedulerStrategy(SchedulerStrategy.getSelectedItem().toString());

		config.setHyperperiodAutomaticComputation(OffsetHyperperiodAuto.isSelected());
		// Stored even when automatic computation is on. The disabled fields still hold their last
		// values, which are saved alongside the flag.
		config.setHyperperiodTime((Double)HyperperiodTime.getValue());
		config.setOffsetTime((Double)OffsetTime.getValue());
		
		// The (Integer) casts hold because these fields were created with Integer values and are
		// loaded with Integers. An effort of 150 is stored unchanged, despite the 0-100% tooltip.
		config.setSchedulerPerformanceEffort((Integer)SchedulerPerformanceEffort.getValue());
		config.setSchedulerEnergyEffort((Integer)SchedulerEnergyEffort.getValue());
		config.setSchedulerAreaEffort((Integer)SchedulerAreaEffort.getValue());

		config.setHwReconfigurationUnits((Integer)HwReconfigurationUnits.getValue());
		config.setSwReconfigurationUnits((Integer)SwReconfigurationUnits.getValue());

		config.setGenerateZeroFilledLineInCSV(Check_Generate_zero_filled.isSelected());
		config.setGenerateAnalogSignalsInCSV(Generate_analog_trace.isSelected());
		config.setGenerateCommunicationsInCSV(Generate_communication_trace.isSelected());
		config.setDebugTrace(Enable_debug_signals_in_trace.isSelected());
		config.setModuleModeSignalTrace(Enable_execution_mode_signal_in_trace.isSelected());
		
	}

	/**
	 * Loads config into the widgets, the reverse of applyFortressParameters. Device lists are
	 * filled before their stored selections are applied, and the monitoring file is parsed before
	 * its combo is filled. A JDOMException is printed by the outer catch, and every widget after
	 * the failing call keeps its previous value.
	 */
	public void getFortressParameters() {

		try {
			// Changing the model's selection also fires the Target_device action listener once
			// CreateFoRTReSSParametersTab has attached it. Since the name matches config, only the
			// refresh part of that listener runs.
			Target_device.getModel().setSelectedItem(config.getSelectedDevice());
			// Each list setter starts with removeAllItems, which clears the selection. The stored
			// package and speed grade are therefore selected only after both lists are refilled.
			setSpeed_GradeList(config.getSelectedDevice());
			setDevicePackageList(config.getSelectedDevice());
			DevicePackage.getModel().setSelectedItem(config.getSelectedDevicePackage());
			Speed_Grade.getModel().setSelectedItem(config.getSelectedSpeedGrade());

			DevicePackage dp = DeviceLibrary.getDevicePackage(config.getSelectedDevice());
			Check_default_cost.setText("Default Costs");
		    Device_Caracteristics.setText("  Device Caracteristics:  -Society: " + dp.getSociety() + " -Category: " + dp.getCategory() + " -Line: " + dp.getLineNumber() + " -Column: " + dp.getColumnNumber());
			boolean defaultCost = config.isDefaultCost();
			// setSelected does not fire the checkbox's ActionListener, so the enabled state that
			// listener would set is applied directly here.
			Check_default_cost.setSelected(defaultCost);
			Cell_cost.setEnabled(!defaultCost);
			
			// Unlike the device listener, which rebuilds the cost list only when the device
			// changes, this rebuilds it on every load, combining stored costs with library
			// defaults in the same way.
			Cell_cost.removeAllItems();
			HashMap<String,DeviceCell> refCells = dp.getReferenceCell();
  			  		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
	    		  			DeviceCell cell = entry.getValue();
		 			  		String cost = config.getCellCost(cell.getName());					  			  
		 			  		if (cost==null) cost= String.valueOf(cell.getCost());
		 			  		if (cell.isReconfigurable()) Cell_cost.addItem(new RessourceCost(cell.getName(),Integer.parseInt(cost),cell.getCost()));
		 			  	}
			
 			// Shows the first listed cell. Its stored cost is written into the field both by the
 			// SELECTED event and by the explicit setText below.
 			Cell_cost.setSelectedIndex(0);	
 			Cell_cost_field.setEnabled(!defaultCost);
			RessourceCost costSel = (RessourceCost)Cell_cost.getSelectedItem();
			Cell_cost_field.setText(String.valueOf(costSel.getCost()));


			// The RZ set names are the files with extension .rrd in the constraints path, listed
			// without extension. The list is rebuilt only when pref has an active configuration.
			// Otherwise RZ_Filename keeps its earlier contents.
			try {
				if (pref.getActiveConfiguration() != null) {
					Vector<String> list = FortressEnv.getFileListWithoutExtension(FortressEnv.getConstraintsPath(), ".rrd");
					
					RZ_Filename.removeAllItems();
					for (int i=0; i<list.size(); i++) {
						RZ_Filename.addItem(list.elementAt(i));
					}
					
					// With no RZ set file, both the checkbox and the combo are disabled so the
					// user cannot choose a set that does not exist.
					if (RZ_Filename.getItemCount()==0) {
						RZ_Filename.setEnabled(false);
						Use_RZ_set.setEnabled(false);
					}
					else RZ_Filename.setSelectedItem(config.getRZSetDescriptionFilename());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// With files present, the checkbox follows config and enables the combo. With none, it
			// is forced off, so applyFortressParameters later stores useRZSet false even if config
			// had it on.
			if (RZ_Filename.getItemCount()!=0) {
				Use_RZ_set.setSelected(config.useRZSet());
				RZ_Filename.setEnabled(Use_RZ_set.isSelected());
				RZ_Filename.getModel().setSelectedItem(config.getRZSetDescriptionFilename());
			}
			else {
				Use_RZ_set.setEnabled(false);
				Use_RZ_set.setSelected(false);
				RZ_Filename.setEnabled(false);
			}

			Check_purely_reconfigurable_rz.setSelected(config.getAllowPurelyReconfigurableRZ());
			Check_search_of_non_rectangular.setSelected(config.getAllowRectangularRZ());
			Resources_margin.setText(config.getResourcesMargin());
			// Repeats the Use_RZ_set listener rule, which setSelected does not trigger: when an RZ
			// set is used, the trigger, margin and both shape options are disabled.
			boolean b =Use_RZ_set.isSelected();
	    	OversizedRzTrigger.setEnabled(!b);
	    	Check_purely_reconfigurable_rz.setEnabled(!b);
	    	Check_search_of_non_rectangular.setEnabled(!b);
	    	Resources_margin.setEnabled(!b);

			OversizedRzTrigger.setText(config.getOversizedRzTrigger());
			Shape_weight.setText(config.getShapeWeight());
			Compliance_weight.setText(config.getComplianceWeight());
			InternalFragmentationWeight.setText(config.getInternalFragmentationWeight());
			Check_for_RZ_redundancy.setSelected(config.getCheckRZRedundancy());

			// Selecting through the model sets these combos to the stored names. The lists were
			// already filled during CreateFoRTReSSParametersTab.
			Implementation_metric.getModel().setSelectedItem(config.getImplementationMetric());
			Trigger_factor_unacceptable_tasks.setText(config.getTriggerFactorUnacceptable());
			Trigger_factor_optimum_tasks.setText(config.getTriggerFactorOptimum());
			Margin_to_reduce_congestion.setText(config.getMarginBetweenRZ());

			RZ_Allocation_strategy.getModel().setSelectedItem(config.getRZAllocationStrategy());
			Processor_Allocation_strategy.getModel().setSelectedItem(config.getProcessorAllocationStrategy());
			
			Bitstream_generation.getModel().setSelectedItem(config.getPlanAheadImplementation());
			Compression_Rate.setText(config.getCompressionRate());
			Tbus.setText(config.getTbus());
			Ticap.setText(config.getTicap());
			Nburst.setText(config.getNburst());
			Tburst.setText(config.getTburst());
			Latency.setText(config.getLatency());
			FIFO_depth.setText(config.getFIFODepth());

			// The values are set as Double and Integer objects so each field keeps the value class
			// it was created with, and the casts in applyFortressParameters still hold after a
			// load.
			Max_simulation_time.setValue(new Double(config.getMaximumSimulationTime()));
			Max_hyperperiod_number_for_simplified_trace.setValue(new Integer(config.getHyperperiodNumberDisplayed()));
			Trace_Windows_Function_Length.setValue(new Double(config.getTraceWindowFunctionLength()));

			Scheduler_execution_time.setText(config.getSchedulerExecutionTime());
			Scheduler_Energy_consumption.setText(config.getSchedulerEnergyConsumption());
			EnergyConsumptionLimit_factor.setText(config.getEnergyConsumptionLimit());

			
			AllDependenciesRequiredBeforeRequest.setSelected(config.hasAllDependenciesRequiredBeforeRequest());
			RunSimulationUntilStaticSolution.setSelected(config.isRunSimulationUntilStaticSolution());
			// JComboBox.setSelectedItem ignores a name that is not in the list, because these
			// combos are not editable. A stored user strategy missing from pref therefore leaves
			// the previous selection in place.
			SchedulerQueueStrategy.setSelectedItem(config.getSchedulerQueueStrategy());
			SchedulerStrategy.setSelectedItem(config.getSchedulerStrategy());

			SchedulerPerformanceEffort.setValue(new Integer(config.getSchedulerPerformanceEffort()));
			SchedulerEnergyEffort.setValue(new Integer(config.getSchedulerEnergyEffort()));
			SchedulerAreaEffort.setValue(new Integer(config.getSchedulerAreaEffort()));
			
			OffsetHyperperiodAuto.setSelected(config.hasHyperperiodAutomaticComputation());
			OffsetTime.setValue(new Double(config.getOffsetTime()));
			HyperperiodTime.setValue(new Double(config.getHyperperiodTime()));
			// Reads the flag from config rather than from the checkbox, and applies the same
			// enable rule as the Auto Compute listener, since setSelected does not fire that
			// listener.
			b = config.hasHyperperiodAutomaticComputation();
			OffsetTime.setEnabled(!b);
			HyperperiodTime.setEnabled(!b);
	    	OffsetTime_Label.setEnabled(!b);
		 	OffsetTime_Unit.setEnabled(!b);
		 	HyperperiodTime_Label.setEnabled(!b);
		 	HyperperiodTime_Unit.setEnabled(!b);

			HwReconfigurationUnits.setValue(new Integer(config.getHwReconfigurationUnits()));
			SwReconfigurationUnits.setValue(new Integer(config.getSwReconfigurationUnits()));

			Check_Generate_zero_filled.setSelected(config.getGenerateZeroFilledLineInCSV());
			Generate_analog_trace.setSelected(config.getGenerateAnalogSignalsInCSV());
			Generate_communication_trace.setSelected(config.getGenerateCommunicationsInCSV());
			Enable_debug_signals_in_trace.setSelected(config.isDebugTrace());
			Enable_execution_mode_signal_in_trace.setSelected(config.isModuleModeSignalTrace());

			// The file is parsed with the monitoring keywords, and the result is stored in the
			// field before the combo is filled. Adding the first item fires the item listener,
			// which reads that field.
			try {
				CodeAnalyzer codeAnalyzer = new CodeAnalyzer();
				codeAnalyzer.AddMonitoringKeywords();
				monitoringModuleNameList = codeAnalyzer.parse(FortressEnv.getUserMonitoringModuleFile(), true);
 
				MonitoringModule.removeAllItems();
				Vector<String> list = pref.getMonitoringModuleList();
				for (int i=0; i<list.size(); i++) {
					MonitoringModule.addItem(list.elementAt(i));
				}
				if (list.size()>0) MonitoringModule.setSelectedIndex(0);

				// The label for the first module is also computed here directly, with the analyzer
				// just used for parsing. An empty pref list leaves the combo empty and the label
				// unchanged.
				if (list.size()>0) {
					Vector<KeywordArgument> argList = codeAnalyzer.extractSignalNameForMonitoringModule(monitoringModuleNameList, list.elementAt(0));
					if (argList.size()==0)  MonitoringModule_classname.setText("No Module Name Declaration in monitoring file.");
					else MonitoringModule_classname.setText(argList.size()+" trace signal(s) found");
				}
				
			} catch (JDOMException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds each non-null device name from the library in the order the library returns them. The
	 * first name added becomes the selection.
	 */
	private void setDeviceList() {
		List<String> devices = DeviceLibrary.getDeviceList();
		Iterator<String> i = devices.iterator();

		if (devices != null) {
			while (i.hasNext()) {
				String x = i.next();
				if (x != null) {
					Target_device.addItem(x);
				}
			}
		} else {
			return;
		}

	}

	/**
	 * Replaces the package list with the packages the library gives for Device. For a device with
	 * packages {"a", "b"}, the combo ends with two items and "a" selected.
	 */
	private void setDevicePackageList(String Device) {
		DevicePackage.removeAllItems();
		String packages[] = DeviceLibrary.getDevicePackage(Device)
				.getDevicePackage();

		for (int i = 0; i < packages.length; i++) {
			DevicePackage.addItem(packages[i]);
		}
	}

	/**
	 * Same as the package list but for speed grades. The device listener and getFortressParameters
	 * both call it with the currently selected device name.
	 */
	private void setSpeed_GradeList(String Device) {
		Speed_Grade.removeAllItems();
		String speedGrades[] = DeviceLibrary.getDevicePackage(Device)
				.getSpeedGrade();

		for (int i = 0; i < speedGrades.length; i++) {
			Speed_Grade.addItem(speedGrades[i]);
		}
	}

	/**
	 * Adds each non-null metric name from FortressConfiguration in list order. The first one stays
	 * selected until getFortressParameters selects the stored metric.
	 */
	private void setImplementationMetricList() {
		List<String> metrics = FortressConfiguration.getImplementationMetricList();
		Iterator<String> i = metrics.iterator();

		if (metrics != null) {
			while (i.hasNext()) {
				String x = i.next();
				if (x != null) {
					Implementation_metric.addItem(x);
				}
			}
		} else {
			return;
		}

	}

	/**
	 * Same pattern for the RZ allocation strategies: non-null names are added in order, and the
	 * first is selected by default.
	 */
	private void setRZ_AllocationList() {
		List<String> strategies = FortressConfiguration.getRZAllocationStrategyList();
		Iterator<String> i = strategies.iterator();

		if (strategies != null) {
			while (i.hasNext()) {
				String x = i.next();
				if (x != null) {
					RZ_Allocation_strategy.addItem(x);
				}
			}
		} else {
			return;
		}

	}
	
	/**
	 * Same pattern for the processor allocation strategies, filling Processor_Allocation_strategy.
	 */
	private void setProcessor_AllocationList() {
		List<String> strategies = FortressConfiguration.getProcessorAllocationStrategyList();
		Iterator<String> i = strategies.iterator();

		if (strategies != null) {
			while (i.hasNext()) {
				String x = i.next();
				if (x != null) {
					Processor_Allocation_strategy.addItem(x);
				}
			}
		} else {
			return;
		}

	} 
	
	
	/**
	 * Returns the same config object that the constructor received and applyFortressParameters
	 * updates, not a copy.
	 */
	public FortressConfiguration getConfiguration() { return config; }
 }
