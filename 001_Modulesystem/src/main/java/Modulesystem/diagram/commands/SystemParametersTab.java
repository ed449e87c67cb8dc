/*
 * Builds a Swing "System Parameters" tab that edits tool paths, version choices and the verbose
 * flag held in a FortressPreferences object, and manages named configurations stored through
 * FortressConfiguration. The constructor only creates the editable components and four other tab
 * objects, all sharing one frame, tabbed pane, preferences object and configuration object.
 * CreateSystemParametersTab then lays out the panel, attaches every listener and appends the tab.
 * getPreference and applyPreference copy values between the preferences object and the fields,
 * while getConfiguration and applyConfiguration move the shared configuration into and out of the
 * sub tabs. The configuration combo box's item listener joins these: changing the selection offers
 * to save edits to the outgoing configuration and then loads the incoming one.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.JDOMException;

public class SystemParametersTab
{
	/**
	 * Owner frame: its title shows the active configuration, and it parents the modal New and
	 * Duplicate dialogs.
	 */
	JFrame			WindowsParameters;
	/**
	 * Pane that receives this tab and whose tabs at indexes 1 to 4 are enabled or disabled as
	 * configurations appear and disappear.
	 */
	JTabbedPane		Tab;
	
	/**
	 * True while the configuration combo box holds a usable selection. CreateSystemParametersTab
	 * sets it when the list is not empty, and the item listener sets it on each selection. It is
	 * cleared by a null item and by a delete that empties the list. getonglet_configuration uses
	 * it to enable tab indexes 1 to 3.
	 */
	boolean 		selected_configuration_validate;
	
	// Call objects from other classes
	FortressPreferences 	pref		= FortressEnv.getFortressPreferences();
	/**
	 * Both pref above and this field are replaced in the constructor by the caller's objects. This
	 * one configuration object is handed to the sub tabs, reloaded whenever the selection changes
	 * and saved under whichever name is current.
	 */
	FortressConfiguration 	config 	    = null;
	
	/**
	 * Sub tabs are built with the same frame, pane, preferences and configuration so that they all
	 * read and write one shared state.
	 */
	ProcessorParametersTab T_ProcessorParameters = null;
	FoRTReSSParametersTab T_FoRTReSSParameters = null;
	ApplicationParametersTab T_ApplicationParameters = null;
	/**
	 * The synthesis report tab is the only sub tab built without the configuration object, and
	 * getConfiguration and applyConfiguration never touch it.
	 */
	SynthesisReportNetlistTab T_SynthesisReportNetlist= null;
	
	// Build components to create Path window (first windows)
	JTextField MsBuildPath=null;

	// Build components to create Synthesis parameter window
	JComboBox<String>			TargetArchitecture				= null;
	
	// Build components to create toolchain paths window
	JTextField 					Xilinx_vivado_path				= null;
	/**
	 * Version combo boxes are filled from static lists by the set...List helpers called in
	 * CreateSystemParametersTab, not at construction.
	 */
	JComboBox<String>			Xilinx_vivado_version 			= null;
	JTextField 					PlanAhead_path					= null;
	JComboBox<String>			PlanAhead_path_version			= null;
	JTextField 					SystemC_path					= null;
	JTextField 					SystemC_lib						= null;
	JTextField 					Xerces_path						= null;
	JTextField 					VisualCPP_path					= null;
	JTextField 					ModelSim						= null;
	
	JTextField			 		TextEditor						= null;
	
	/**
	 * Lists configuration names from the preferences. Its current item decides which configuration
	 * file the shared config object holds.
	 */
	JComboBox<String> 			Selected_Configuration			= null;

	JComboBox<String>			Visual_Studio_Version			= null;
	/**
	 * Verbose flag: applyPreference stores it and getPreference reads it, but neither the restore
	 * button nor the template save button touches it.
	 */
	JCheckBox					Check_verbose_mode				= null;
	
	// Constructor
	public SystemParametersTab(JFrame Windows, JTabbedPane Tab, FortressPreferences pref, FortressConfiguration config)
	{
		// The frame and pane are kept because listeners created later in CreateSystemParametersTab
		// use them long after the constructor returns.
		this.WindowsParameters 	= Windows;
		this.Tab 				= Tab;
		
		// Starts false until CreateSystemParametersTab finds at least one configuration name.
		selected_configuration_validate = false;
		
		this.pref 	= pref;
		this.config = config;
		
		// The sub tabs are only constructed here; their Create methods run later in
		// getonglet_configuration.
		T_ProcessorParameters	= new ProcessorParametersTab(WindowsParameters, Tab, pref, config);
		T_FoRTReSSParameters	= new FoRTReSSParametersTab(WindowsParameters, Tab, pref, config);
		T_ApplicationParameters = new ApplicationParametersTab(WindowsParameters, Tab, pref, config);
		T_SynthesisReportNetlist = new SynthesisReportNetlistTab(WindowsParameters, Tab, pref);
		

		// For path file
		this.MsBuildPath	= new JTextField();
		
		// Components are created in the constructor rather than in CreateSystemParametersTab, so
		// getPreference and applyPreference can read and write them before the layout exists.
		this.VisualCPP_path 			= new JTextField();

		this.Xerces_path				= new JTextField();


		this.TargetArchitecture			= new JComboBox<String>();
		this.PlanAhead_path				= new JTextField();
		this.PlanAhead_path_version		= new JComboBox<String>();
		this.Xilinx_vivado_path			= new JTextField();
		this.Xilinx_vivado_version		= new JComboBox<String>();
		this.SystemC_path				= new JTextField();
		this.SystemC_lib 				= new JTextField();
		this.ModelSim					= new JTextField();
		this.TextEditor					= new JTextField();
		
		this.Check_verbose_mode			= new JCheckBox("Verbose mode");

		Selected_Configuration			= new JComboBox<String>();
		Visual_Studio_Version			= new JComboBox<String>();
		}

	/**
	 * The parameter shadows the config field and is a configuration name. For example, null gives
	 * "Preference - No Configuration" and "Config_2" gives "Preference - Config_2".
	 */
	void setTitle(String config)
	{
		if(config == null) WindowsParameters.setTitle("Preference - No Configuration");
		else WindowsParameters.setTitle("Preference - "+config);
	}
	
	/**
	 * Lays out the whole tab, fills the combo boxes, wires every button and the configuration
	 * listener, and appends the tab to Tab as its last step. Each call adds another tab, attaches
	 * listeners again and appends the configuration names again to the same fields.
	 */
	public void CreateSystemParametersTab()
	{	
		// Create Path windows 
		// Create label and Jtext field for path file
		JLabel MsBuildPath_Label = new JLabel("MsBuild Path:");
		MsBuildPath.setPreferredSize(new Dimension(360, 25));
		JButton Button_MsBuildPath = new JButton("Search");

		// The MsBuild path and its Search button are usable only on Windows; the Linux layout
		// below leaves them out entirely.
		MsBuildPath.setEnabled(FortressEnv.isWindowsOS());
		Button_MsBuildPath.setEnabled(FortressEnv.isWindowsOS());
		
		JLabel VisualCPP_Label = new JLabel("Visual C++ Path:");
		VisualCPP_path.setPreferredSize(new Dimension(360, 25));
		JButton Button_VisualCPPPath = new JButton("Search");

		// Same Windows-only rule for the Visual C++ path and its button.
		VisualCPP_path.setEnabled(FortressEnv.isWindowsOS());
		Button_VisualCPPPath.setEnabled(FortressEnv.isWindowsOS());
	
		JLabel Xerces_path_Label = new JLabel("Xerces Path:");
		Xerces_path.setPreferredSize(new Dimension(360, 25));
		JButton Button_Xerces_path = new JButton("Search");
		
		
		JLabel PlanAhead_path_Label = new JLabel("PlanAhead Path:");
		PlanAhead_path_Label.setToolTipText("Absolute path to PlanAhead executable");
		PlanAhead_path.setToolTipText("Absolute path to PlanAhead executable");
		PlanAhead_path.setPreferredSize(new Dimension(350, 25));
		JLabel PlanAhead_path_version_Label = new JLabel("  PlanAhead Version:");
		PlanAhead_path_version.setBackground(java.awt.Color.white);
		PlanAhead_path_version.setPreferredSize(new Dimension(80,25));
		// Fills the version list before any stored value is selected, so getPreference can later
		// pick an entry from it.
		setPlanAhead_path_versionList();

		JLabel Xilinx_vivado_path_Label = new JLabel("Xilinx Vivado Path:");
		Xilinx_vivado_path_Label.setToolTipText("Absolute path to Xilinx Vivado");
		Xilinx_vivado_path.setToolTipText("Absolute path to Xilinx Vivado");
		Xilinx_vivado_path.setPreferredSize(new Dimension(350, 25));
		JLabel Xilinx_vivado_version_Label = new JLabel("  Vidado Version:");
		Xilinx_vivado_version.setBackground(java.awt.Color.white);
		Xilinx_vivado_version.setPreferredSize(new Dimension(100,25));
		setXilinx_vivado_versionList();
		
		JLabel Visual_Studio_Version_Label = new JLabel("   Visual Studio Version:");
		Visual_Studio_Version.setBackground(java.awt.Color.white);
		setVisual_Studio_VersionList();

		// The Visual Studio version choice is disabled on systems other than Windows, matching the
		// MsBuild controls it sits beside.
		Visual_Studio_Version.setEnabled(FortressEnv.isWindowsOS());
				
		JLabel SystemC_path_Label = new JLabel("SystemC Path:");
		SystemC_path_Label.setToolTipText("Absolute path to SystemC library");
		SystemC_path.setToolTipText("Absolute path to SystemC library");
		SystemC_path.setPreferredSize(new Dimension(350, 25));
		
		JLabel SystemC_lib_Label = new JLabel("SystemCLib Path:");
		SystemC_lib_Label.setToolTipText("Absolute path to SystemCLib library");
		SystemC_lib.setToolTipText("Absolute path to SystemCLib library");
		SystemC_lib.setPreferredSize(new Dimension(350, 25));
				
		JLabel ModelSim_Label = new JLabel("ModelSim:");
		ModelSim_Label.setToolTipText("Absolute path to ModelSim executable (version 6.6 or later)");
		ModelSim.setToolTipText("Absolute path to ModelSim executable (version 6.6 or later)");
		ModelSim.setPreferredSize(new Dimension(350, 25));

		JLabel TextEditor_Label = new JLabel("Text Editor:");
		TextEditor_Label.setToolTipText("Absolute path to Text Editor executable");
		TextEditor.setToolTipText("Absolute path to Text Editor executable");
		TextEditor.setPreferredSize(new Dimension(350, 25));

		// Configuration select part
		JPanel p_configuration = new JPanel();
		p_configuration.setBorder(BorderFactory.createTitledBorder("Configuration"));
	
		Selected_Configuration.setPreferredSize(new Dimension(200, 20));
		Selected_Configuration.setBackground(java.awt.Color.white);
		// The first addItem into an empty combo box also selects that item. No item listener is
		// attached yet, so neither that selection nor setSelectedItem below loads a configuration
		// file.
		try
		{
			List<String> config_list = pref.getConfigurations();

			Iterator<String>i = config_list.iterator();

			
			if (config_list != null)
			{ 
				while (i.hasNext())
				{
					String  x =  i.next();
					// Empty names are skipped, so blank entries from the preferences never appear
					// as selectable configurations.
					if (!x.isEmpty()) Selected_Configuration.addItem(x);
				}
			}
			
			// A non-editable JComboBox ignores setSelectedItem for a name not in its list, so an
			// active name missing from the list leaves the first item selected while the title
			// still shows the active name.
			if(pref.getActiveConfiguration() != null)
				{
				setTitle(pref.getActiveConfiguration());
				Selected_Configuration.setSelectedItem(pref.getActiveConfiguration());
				}
			
			}
			   catch (JDOMException e2) {
			   // On a parse failure the combo box keeps whatever names were added before the
			   // error, and setup continues.
			   e2.printStackTrace();
		}
		
		final JLabel Selected_Configuartion_Label 		= new JLabel("Current Configuration:");
		final JButton Button_New_configuration    		= new JButton("New");
		final JButton Button_delete_configuration 		= new JButton("Delete");
		final JButton Button_duplicate_configuration 	= new JButton("Duplicate");
		p_configuration.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_configuration.add(Selected_Configuartion_Label);
		p_configuration.add(Selected_Configuration);
		p_configuration.add(Button_New_configuration);
		p_configuration.add(Button_delete_configuration);
		p_configuration.add(Button_duplicate_configuration);
	
		// Set whenever the list is non-empty, even if no active configuration matched, because the
		// first item is then selected by default.
		if(Selected_Configuration.getModel().getSize() != 0)
		{
			selected_configuration_validate = true;
		}
	
		// Other options part
		JPanel p_other = new JPanel();
		p_other.setBorder(BorderFactory.createTitledBorder("Others"));
		
		Check_verbose_mode.setPreferredSize(new Dimension(300, 20));
		Check_verbose_mode.setToolTipText("Display on console more information about process or not");

		p_other.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_other.add(Check_verbose_mode);

		// Each Search button follows the same pattern: open a chooser at getPathFile of the
		// field's current text, and write the absolute path back only on approval, so cancelling
		// leaves the field unchanged. The MsBuild, Xerces, Vivado and both SystemC choosers select
		// directories. The Visual C++, PlanAhead, ModelSim and text editor choosers select files.
		Button_MsBuildPath.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_MsBuildPath =new JFileChooser();
				chooser_MsBuildPath.setCurrentDirectory(getPathFile(MsBuildPath.getText()));
				chooser_MsBuildPath.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// Passing null as parent centres the chooser on the screen rather than on the
				// preferences frame.
				int returnVal = chooser_MsBuildPath.showOpenDialog(null);
		        if(returnVal == JFileChooser.APPROVE_OPTION) 
				MsBuildPath.setText(chooser_MsBuildPath.getSelectedFile().getAbsolutePath());
			}
			});

		Button_VisualCPPPath.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_VisualCPPPath =new JFileChooser();
				chooser_VisualCPPPath.setCurrentDirectory(getPathFile(VisualCPP_path.getText()));
				// Files only here, unlike the MsBuild chooser above, so this field holds a file
				// path.
				chooser_VisualCPPPath.setFileSelectionMode(JFileChooser.FILES_ONLY);
		        int returnVal = chooser_VisualCPPPath.showOpenDialog(null);
		        if(returnVal == JFileChooser.APPROVE_OPTION) 
		        	VisualCPP_path.setText(chooser_VisualCPPPath.getSelectedFile().getAbsolutePath());	
			}
			});
		
		Button_Xerces_path.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_Xerces_path =new JFileChooser();
				chooser_Xerces_path.setCurrentDirectory(getPathFile(Xerces_path.getText()));
				chooser_Xerces_path.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = chooser_Xerces_path.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION) 
				Xerces_path.setText(chooser_Xerces_path.getSelectedFile().getAbsolutePath());
			}
			});

		final JButton Button_PlanAhead_path = new JButton("Search");
		Button_PlanAhead_path.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_PlanAhead_path =new JFileChooser();
				chooser_PlanAhead_path.setCurrentDirectory(getPathFile(PlanAhead_path.getText()));
				// The PlanAhead field expects an executable, hence files only.
				chooser_PlanAhead_path.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = chooser_PlanAhead_path.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION)
				PlanAhead_path.setText(chooser_PlanAhead_path.getSelectedFile().getAbsolutePath());
		        }
			});

		final JButton Button_Xilinx_vivado_path = new JButton("Search");
		Button_Xilinx_vivado_path.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_Xilinx_vivado_path =new JFileChooser();
				chooser_Xilinx_vivado_path.setCurrentDirectory(getPathFile(Xilinx_vivado_path.getText()));
				// The Vivado field takes a directory, hence directories only.
				chooser_Xilinx_vivado_path.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = chooser_Xilinx_vivado_path.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION)
				Xilinx_vivado_path.setText(chooser_Xilinx_vivado_path.getSelectedFile().getAbsolutePath());
		        }
			});

		final JButton Button_SystemC_lib = new JButton("Search");
		Button_SystemC_lib.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JFileChooser chooser_SystemC_lib =new JFileChooser();
					chooser_SystemC_lib.setCurrentDirectory(getPathFile(SystemC_lib.getText()));
					chooser_SystemC_lib.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int returnVal = chooser_SystemC_lib.showOpenDialog(null);
					if(returnVal == JFileChooser.APPROVE_OPTION)
					SystemC_lib.setText(chooser_SystemC_lib.getSelectedFile().getAbsolutePath());
	      	        }
				});
		
		final JButton Button_SystemC_path = new JButton("Search");
		Button_SystemC_path.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_SystemC_path =new JFileChooser();
				chooser_SystemC_path.setCurrentDirectory(getPathFile(SystemC_path.getText()));
				chooser_SystemC_path.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = chooser_SystemC_path.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION)
				SystemC_path.setText(chooser_SystemC_path.getSelectedFile().getAbsolutePath());
				}
			});
				
		final JButton Button_ModelSim = new JButton("Search");
		Button_ModelSim.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_ModelSim =new JFileChooser();
				chooser_ModelSim.setCurrentDirectory(getPathFile(ModelSim.getText()));
				// The ModelSim field expects an executable file.
				chooser_ModelSim.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = chooser_ModelSim.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION)
				ModelSim.setText(chooser_ModelSim.getSelectedFile().getAbsolutePath());
	        }
		});

		final JButton Button_TextEditor = new JButton("Search");
		Button_TextEditor.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser_TextEditor =new JFileChooser();
				chooser_TextEditor.setCurrentDirectory(getPathFile(TextEditor.getText()));
				chooser_TextEditor.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = chooser_TextEditor.showOpenDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION)
				TextEditor.setText(chooser_TextEditor.getSelectedFile().getAbsolutePath());
	        }
		});

		Button_New_configuration.addActionListener(new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent event)
			{
			// Modal dialog: setVisible at the end of this handler blocks until OK succeeds or
			// Cancel disposes it.
			final JDialog New_configuration_windows = new JDialog(WindowsParameters,"New configuration",true);
			New_configuration_windows.setLocationRelativeTo(WindowsParameters.getParent());
			// impossible of change the size of configuration window
			New_configuration_windows.setResizable(false);
			
			final JTextField New_configuration_Name = new JTextField();
			// d is the candidate suffix for the suggested "Config_<d>" name; i is the inner scan
			// index.
			int d = 1;					
			int i = 0;					
			
			// look for the first unused "Config_<n>" name
			for(int j=0; j < Selected_Configuration.getModel().getSize(); j++)
				{
				// Each outer pass rescans the list from the top for "Config_<d>" and bumps d on a
				// match, so names in any order are handled. Example with items Config_2, Config_1:
				// pass 1 reaches Config_1 at i=1 and sets d=2; pass 2 matches Config_2 at i=0 and
				// sets d=3; pass 3 finds nothing. The suggestion is Config_3. With an empty list
				// the loops never run and the suggestion is Config_1.
				for(i=0;i < Selected_Configuration.getModel().getSize(); i++)
					{		
					if (Selected_Configuration.getItemAt(i).compareTo("Config_"+d) == 0)
						{
						d++;
						// Forcing i to the size ends this scan at once, so the next outer pass
						// restarts from item 0 with the new d.
						i = Selected_Configuration.getModel().getSize();
						}
					}
				}
				New_configuration_Name.setText("Config_"+d);
				New_configuration_Name.setPreferredSize(new Dimension(200, 20));
				
				JLabel New_configuration_Name_Label = new JLabel("New Configuration Name:");
				// Width is 219 pixels plus the pixel width of the label text at its font, and
				// height is 100, so the label and the 200-pixel field fit on one row.
				New_configuration_windows.setSize(219 +New_configuration_Name_Label.getFontMetrics(New_configuration_Name_Label.getFont()).stringWidth("New Configuration Name:") , 100);			
				
				final JButton Button_New_configuration_OK = new JButton("OK");
				final JButton Button_New_configuration_Cancel = new JButton("Cancel");
				
				JPanel p_New_configuration = new JPanel();
				p_New_configuration.setLayout(new FlowLayout(FlowLayout.LEFT));
				p_New_configuration.add(New_configuration_Name_Label);
				p_New_configuration.add(New_configuration_Name);
				
				JPanel p_Button_New_configuration = new JPanel();
				p_Button_New_configuration.setLayout(new FlowLayout(FlowLayout.TRAILING));
				p_Button_New_configuration.add(Button_New_configuration_OK);
				p_Button_New_configuration.add(Button_New_configuration_Cancel);
				
				final JPanel p_New_configuration_windows = new JPanel();
				GroupLayout g_New_configuration_windows = new GroupLayout(p_New_configuration_windows);
				p_New_configuration_windows.setLayout(g_New_configuration_windows);
				
				// Name row and button row share one column and are stacked top to bottom.
				g_New_configuration_windows.setHorizontalGroup(g_New_configuration_windows.createParallelGroup()
					.addComponent(p_New_configuration)
					.addComponent(p_Button_New_configuration)						
					);
				g_New_configuration_windows.setVerticalGroup(g_New_configuration_windows.createSequentialGroup()
					.addComponent(p_New_configuration)
					.addComponent(p_Button_New_configuration)			
					);

			New_configuration_windows.add(p_New_configuration_windows);
			
			Button_New_configuration_OK.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
				{
				// An empty name is refused with a message and the dialog stays open.
				if(!New_configuration_Name.getText().isEmpty())
					{
					try
						{
						// Names already known to the preferences are refused, so a name never
						// appears twice in the list.
						if(pref.existsConfiguration(New_configuration_Name.getText()) == false)
							{
							// Preferences are updated before the combo box, so when the selection
							// change below reaches the item listener, the new name already exists
							// and is active.
							pref.addConfiguration(New_configuration_Name.getText());
							pref.setActiveConfiguration(New_configuration_Name.getText());
							Selected_Configuration.addItem(New_configuration_Name.getText());
							// Selecting the last item, the new one, runs the item listener:
							// DESELECTED for the previous configuration, with its save prompt,
							// then SELECTED for the new name.
							Selected_Configuration.setSelectedIndex(Selected_Configuration.getModel().getSize()-1);
							
							// The configuration directory is created for the name, and the shared
							// config object is then written under that name.
							FortressEnv.createConfigurationPath(New_configuration_Name.getText());
							config.saveFile(New_configuration_Name.getText());
							New_configuration_windows.dispose();
							setTitle(pref.getActiveConfiguration());
							}
						else 
							{
							JOptionPane.showMessageDialog(null, "This configuration already exists.",null, JOptionPane.INFORMATION_MESSAGE);
							}
						}
					catch (Exception e)
						{
						e.printStackTrace();
						}
					// Re-enables the tabs that a delete disables once the list becomes empty.
					Tab.setEnabledAt(1, true);
					Tab.setEnabledAt(2, true);
					Tab.setEnabledAt(3, true);
					Tab.setEnabledAt(4, true);
					}
				else
					{
					JOptionPane.showMessageDialog(null, "You must enter a name.",null, JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
			
			Button_New_configuration_Cancel.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
				{
				New_configuration_windows.dispose();
				}
			});
			New_configuration_windows.setVisible(true);
			}
		});

		Button_duplicate_configuration.addActionListener(new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent event)
			{
			// The dialog title names the configuration being copied, which is the current
			// selection.
			final JDialog New_configuration_windows = new JDialog(WindowsParameters,"Duplicate "+Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()),true);
			New_configuration_windows.setLocationRelativeTo(WindowsParameters.getParent());
			New_configuration_windows.setResizable(false);
			
			final JTextField Duplicate_configuration_Name = new JTextField();
			Duplicate_configuration_Name.setPreferredSize(new Dimension(200, 20));

			JLabel Duplicate_configuration_Name_Label = new JLabel("Enter a new Name:");
			// Same sizing rule as the New dialog: 219 pixels plus the label text width, by 100
			// pixels high.
			New_configuration_windows.setSize(219 +Duplicate_configuration_Name_Label.getFontMetrics(Duplicate_configuration_Name_Label.getFont()).stringWidth("Enter a new Name:") , 100);			
				
			final JButton Button_Duplicate_configuration_OK = new JButton("OK");
			final JButton Button_Duplicate_configuration_Cancel = new JButton("Cancel");
			
			JPanel p_New_configuration = new JPanel();
			p_New_configuration.setLayout(new FlowLayout(FlowLayout.LEFT));
			p_New_configuration.add(Duplicate_configuration_Name_Label);
			p_New_configuration.add(Duplicate_configuration_Name);

			JPanel p_Button_New_configuration = new JPanel();
			p_Button_New_configuration.setLayout(new FlowLayout(FlowLayout.TRAILING));
			p_Button_New_configuration.add(Button_Duplicate_configuration_OK);
			p_Button_New_configuration.add(Button_Duplicate_configuration_Cancel);

			final JPanel p_New_configuration_windows = new JPanel();
			GroupLayout g_New_configuration_windows = new GroupLayout(p_New_configuration_windows);
			p_New_configuration_windows.setLayout(g_New_configuration_windows);
			
			g_New_configuration_windows.setHorizontalGroup(g_New_configuration_windows.createParallelGroup()
				.addComponent(p_New_configuration)
				.addComponent(p_Button_New_configuration)						
				);
			g_New_configuration_windows.setVerticalGroup(g_New_configuration_windows.createSequentialGroup()
				.addComponent(p_New_configuration)
				.addComponent(p_Button_New_configuration)			
				);

			New_configuration_windows.add(p_New_configuration_windows);
			
			Button_Duplicate_configuration_OK.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
				{
				if(!Duplicate_configuration_Name.getText().isEmpty())
					{
					try
						{
						if(pref.existsConfiguration(Duplicate_configuration_Name.getText()) == false)
							{
							// The source name is read from the combo box before addItem and
							// setSelectedIndex move the selection; read after them, it would name
							// the copy.
							FortressConfiguration.duplicateConfigurationFile(Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()),Duplicate_configuration_Name.getText());
							pref.addConfiguration(Duplicate_configuration_Name.getText());
							pref.setActiveConfiguration(Duplicate_configuration_Name.getText());
							Selected_Configuration.addItem(Duplicate_configuration_Name.getText());
							// Switching to the copy runs the item listener, which may offer to
							// save the source and then loads the copied file into config.
							Selected_Configuration.setSelectedIndex(Selected_Configuration.getModel().getSize()-1);
							// Writes the config object just loaded back under the copy's name.
							config.saveFile(Duplicate_configuration_Name.getText());
							New_configuration_windows.dispose();
							setTitle(pref.getActiveConfiguration());
							}
						else 
							{
							// Nothing is created and the dialog stays open for another name.
							JOptionPane.showMessageDialog(null, "This configuation already exists.",null, JOptionPane.INFORMATION_MESSAGE);
							}
						}
					catch (Exception e)
						{
						e.printStackTrace();
						}
					}
				else
					{
					JOptionPane.showMessageDialog(null, "You must enter a name.",null, JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
			
			Button_Duplicate_configuration_Cancel.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
				{
				New_configuration_windows.dispose();
				}
			});
			New_configuration_windows.setVisible(true);
			}
		});
		
		// JComboBox fires DESELECTED for the old item before SELECTED for the new one. The
		// outgoing configuration's edits are therefore compared and optionally saved before
		// loadFile replaces the contents of config.
		Selected_Configuration.addItemListener(new ItemListener(){
		public void itemStateChanged(ItemEvent arg0)
			{
			try
				{		
				String select_config = (String) arg0.getItem();
	
				// A null item means nothing is selected, so the flag is cleared and nothing is
				// loaded.
				if (select_config == null)
					{
					selected_configuration_validate = false;
					return;
					}
				else if (arg0.getStateChange() != ItemEvent.DESELECTED)
					{
					// The active name is set before loading so that setTitle below reads back the
					// configuration just selected.
					pref.setActiveConfiguration(select_config);
				
					selected_configuration_validate = true;
					// loadFile replaces the shared config contents, and getConfiguration then
					// pushes them into the three sub tabs.
					config.loadFile(select_config);
					getConfiguration();
					
					setTitle(pref.getActiveConfiguration());
					}
				else
					//deselect element
					{
					//if the configuration is remove nothing to do
					if(!pref.existsConfiguration(select_config))
						{
						// Delete removes the name from the preferences before removing the combo
						// item, which is what sends a deleted configuration down this branch with
						// no save prompt.
						return;
						}
					// copy the tab values into config before comparing with the saved file
					applyConfiguration();
					// A fresh object holds the saved file, so FortressConfiguration.equals decides
					// whether the edited config differs from disk.
					FortressConfiguration ref_conf = new FortressConfiguration(); 
					ref_conf.loadFile(select_config);
						
					//compare modify
					if(!ref_conf.equals(config))
						{
						int result = JOptionPane.showConfirmDialog(null, "Would you like to save the configuration " + select_config + " ?", "Save & Change Configuration",JOptionPane.YES_NO_OPTION);
						if (result == JOptionPane.YES_OPTION)
							{
							// Saving happens only on Yes; on any other answer the edits are lost
							// when the selected branch reloads config.
							config.saveFile(select_config);
							}
						}
					}
				}
			catch (Exception ex)
				{
				ex.printStackTrace();
				// Load and save failures from either branch are shown to the user with the
				// exception message and also printed.
				JOptionPane.showMessageDialog(null, ex.getMessage(),null, JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	
	Button_delete_configuration.addActionListener(new ActionListener(){
	@Override
	public void actionPerformed(ActionEvent event)
		{
		try
			{
			// With no selection the index is -1, for which getItemAt yields null, so nothing is
			// deleted.
			if(Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()) != null)
				{
				int i = JOptionPane.showConfirmDialog(null, "Are you sure to delete the " + Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()) + " ?", "Confirmation", JOptionPane.YES_NO_OPTION);
				if (i == JOptionPane.YES_OPTION)
					{
					// The preferences entry goes first; see the deselect branch of the item
					// listener for why that order matters.
					pref.removeConfiguration(Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()));

					// Removing the selected item moves the selection to a remaining item, which
					// runs the listener and loads that configuration. Removing the last item
					// leaves no selection.
					Selected_Configuration.removeItem(Selected_Configuration.getSelectedItem());
					}
				}
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		
		// With no configurations left, the configuration-dependent tabs are disabled and the flag
		// cleared.
		if(Selected_Configuration.getModel().getSize() == 0)
			{
			Tab.setEnabledAt(1, false);
			Tab.setEnabledAt(2, false);
			Tab.setEnabledAt(3, false);
			Tab.setEnabledAt(4, false);
			selected_configuration_validate = false;
			}				
		}
		});
	
	// Restore reads the template defaults into a separate FortressPreferences and copies them into
	// the fields only. The shared pref changes when applyPreference runs, and the verbose flag and
	// configurations are untouched.
	final JButton default_path_restore_button = new JButton("Restore Path");
	default_path_restore_button.setPreferredSize(new Dimension(150, 25));
	default_path_restore_button.addActionListener(new ActionListener(){
	@Override
	public void actionPerformed(ActionEvent event)
		{
		try
			{
			int result = JOptionPane.showConfirmDialog(null, "You will restore the default paths. Are you sure ?", "Restore Default Paths", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
				{
				FortressPreferences default_pref = new FortressPreferences();
				default_pref.loadDefaultFile();
				VisualCPP_path.setText(default_pref.getVisualCPPPath());
			
				MsBuildPath.setText(default_pref.getMsBuildPath());
				// Setting the item through the model accepts a version that is not in the list, so
				// a template value still shows.
				Visual_Studio_Version.getModel().setSelectedItem(default_pref.getVisualStudioVersion());
				Xerces_path.setText(default_pref.getXercesPath());
				PlanAhead_path.setText(default_pref.getPlanheadPath());
				PlanAhead_path_version.getModel().setSelectedItem(default_pref.getXilinxToolVersion());
				Xilinx_vivado_path.setText(default_pref.getXilinxVivadoPath());
				Xilinx_vivado_version.getModel().setSelectedItem(default_pref.getXilinxVivadoVersion());
				SystemC_path.setText(default_pref.getSystemCPath());
				SystemC_lib.setText(default_pref.getSystemCLibPath());
				ModelSim.setText(default_pref.getModelsimPath());
				TextEditor.setText(default_pref.getTextEditorPath());
				}
			}
		catch (Exception ex)
			{
			ex.printStackTrace();
			}		
		}
	});

	// Save Template loads the current defaults, overwrites their path and version entries with the
	// field values, and writes the template file. The shared pref object is not changed.
	final JButton default_path_save_button = new JButton("Save Template Path");
	default_path_save_button.setPreferredSize(new Dimension(150, 25));
	default_path_save_button.addActionListener(new ActionListener(){
	@Override
	public void actionPerformed(ActionEvent event)
		{
		try
			{
			int result = JOptionPane.showConfirmDialog(null, "You will modify the default paths on the system configuration file in the FoRTReSS tool. Are you sure ?", "Modify Default Paths", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
				{
				FortressPreferences default_pref = new FortressPreferences();
				default_pref.loadDefaultFile();
				
				default_pref.setPlanheadPath(PlanAhead_path.getText());
				default_pref.setXilinxVivadoPath(Xilinx_vivado_path.getText());
				default_pref.setSystemCPath(SystemC_path.getText());
				default_pref.setSystemCLibPath(SystemC_lib.getText());
				default_pref.setModelsimPath(ModelSim.getText());
				default_pref.setTextEditorPath(TextEditor.getText());
					
				// A version shown but not in the list has index -1, for which getItemAt returns
				// null.
				default_pref.setXilinxToolVersion(PlanAhead_path_version.getItemAt(PlanAhead_path_version.getSelectedIndex()));
				default_pref.setXilinxVivadoVersion(Xilinx_vivado_version.getItemAt(Xilinx_vivado_version.getSelectedIndex()));
	
				default_pref.setVisualStudioVersion(Visual_Studio_Version.getItemAt(Visual_Studio_Version.getSelectedIndex()));
				
				default_pref.setMsBuildPath(MsBuildPath.getText());
				default_pref.setVisualCPPPath(VisualCPP_path.getText());
				default_pref.setXercesPath(Xerces_path.getText());
				
				default_pref.saveDefaultPathTemplateFile();
				}
			}
		catch (IOException ex)
			{
			// IOException is reported to the user, while JDOMException is only printed.
			JOptionPane.showMessageDialog(null, ex.getMessage(),null, JOptionPane.ERROR_MESSAGE);
			}
		catch (JDOMException ex)
			{
			ex.printStackTrace();
			}	
		}
	});
	
	// The path area uses three side-by-side column panels: labels, text fields, and Search buttons
	// with version choices. Each column stacks its rows with its own GroupLayout.
	JPanel p_Label = new JPanel();
	JPanel p_Jtext = new JPanel();
	JPanel p_Jbutton = new JPanel();
	// The Windows layout has nine rows, including MsBuild, Visual C++ and Xerces. On a system that
	// is neither Windows nor Linux, neither branch runs and the three column panels stay empty.
	if(FortressEnv.isWindowsOS()) // Windows
		{
		GroupLayout g_Label = new GroupLayout(p_Label);
		p_Label.setLayout(g_Label);
				
		g_Label.setHorizontalGroup(g_Label.createParallelGroup()
				.addComponent(PlanAhead_path_Label)
				.addComponent(Xilinx_vivado_path_Label)
                .addComponent(SystemC_path_Label)
				.addComponent(SystemC_lib_Label)
				.addComponent(ModelSim_Label )
				.addComponent(TextEditor_Label)
				.addComponent(MsBuildPath_Label )
				.addComponent(VisualCPP_Label )
 				.addComponent(Xerces_path_Label)
			);
		// Rows line up across the three columns only through these gap values and the component
		// heights. Changing a gap or a height in one column shifts its rows against the other two.
		g_Label.setVerticalGroup(g_Label.createSequentialGroup()
				.addComponent(PlanAhead_path_Label)
				.addGap(25)
				.addComponent(Xilinx_vivado_path_Label)
				.addGap(25)
				.addComponent(SystemC_path_Label)
				.addGap(25)
				.addComponent(SystemC_lib_Label)
				.addGap(25)
				.addComponent(ModelSim_Label )
				.addGap(25)
				.addComponent(TextEditor_Label)
				.addGap(25)
				.addComponent(MsBuildPath_Label )
				.addGap(25)
				.addComponent(VisualCPP_Label )
                .addGap(25)
				.addComponent(Xerces_path_Label)
				);
	
		GroupLayout g_Jtext = new GroupLayout(p_Jtext);
		p_Jtext.setLayout(g_Jtext);
		g_Jtext.setHorizontalGroup(g_Jtext.createParallelGroup()
				.addComponent(PlanAhead_path )
				.addComponent(Xilinx_vivado_path)
                .addComponent(SystemC_path )
				.addComponent(SystemC_lib)
				.addComponent(ModelSim)
				.addComponent(TextEditor)
				.addComponent(MsBuildPath)
				.addComponent(VisualCPP_path)
				.addComponent(Xerces_path)
				);
		// Field gaps of 15 to 17 pixels here correspond to the 25-pixel label gaps above, because
		// fields are 25 pixels high and labels shorter.
		g_Jtext.setVerticalGroup(g_Jtext.createSequentialGroup()
				.addComponent(PlanAhead_path )
				.addGap(16)
				.addComponent(Xilinx_vivado_path)
				.addGap(16)
				.addComponent(SystemC_path )
				.addGap(16)
				.addComponent(SystemC_lib)
				.addGap(17)
				.addComponent(ModelSim)
				.addGap(15)
				.addComponent(TextEditor)
                .addGap(15)
				.addComponent(MsBuildPath )
				.addGap(15)
				.addComponent(VisualCPP_path)
                .addGap(15)
				.addComponent(Xerces_path)
				);

		// Each version combo box sits in the button column beside its Search button rather than in
		// a column of its own.
		final JPanel p_PlanAhead_path_version = new JPanel();
		p_PlanAhead_path_version.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_PlanAhead_path_version.add(PlanAhead_path_version_Label);
		p_PlanAhead_path_version.add(PlanAhead_path_version);
		
		final JPanel p_Xilinx_vivado_version = new JPanel();
		p_Xilinx_vivado_version.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Xilinx_vivado_version.add(Xilinx_vivado_version_Label);
		p_Xilinx_vivado_version.add(Xilinx_vivado_version);
		
		final JPanel p_Visual_Studio_version = new JPanel();
		p_Visual_Studio_version.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Visual_Studio_version.add(Visual_Studio_Version_Label);
		p_Visual_Studio_version.add(Visual_Studio_Version);
				
		JPanel p_Jbutton_PlanAhead_path = new JPanel();
		p_Jbutton_PlanAhead_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_PlanAhead_path.add(Button_PlanAhead_path);
		p_Jbutton_PlanAhead_path.add(p_PlanAhead_path_version);
		
		JPanel p_Jbutton_Xilinx_vivado_path = new JPanel();
		p_Jbutton_Xilinx_vivado_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_Xilinx_vivado_path.add(Button_Xilinx_vivado_path);
		p_Jbutton_Xilinx_vivado_path.add(p_Xilinx_vivado_version);
		
		// The Visual Studio version choice shares a row with the MsBuild Search button.
		JPanel p_Jbutton_Visual_Studio_version = new JPanel();
		p_Jbutton_Visual_Studio_version.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_Visual_Studio_version.add(Button_MsBuildPath);
		p_Jbutton_Visual_Studio_version.add(p_Visual_Studio_version);
		
		JPanel p_Jbutton_SystemC_path = new JPanel();
		p_Jbutton_SystemC_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_SystemC_path.add(Button_SystemC_path);

		JPanel p_Jbutton_VisualCPP_path = new JPanel();
		p_Jbutton_VisualCPP_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_VisualCPP_path.add(Button_VisualCPPPath);

		JPanel p_Jbutton_Xerces_path = new JPanel();
		p_Jbutton_Xerces_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_Xerces_path.add(Button_Xerces_path);
		
		JPanel p_Jbutton_ModelSim = new JPanel();
		p_Jbutton_ModelSim.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_ModelSim.add(Button_ModelSim);
		
		JPanel p_Jbutton_TextEditor = new JPanel();
		p_Jbutton_TextEditor.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_TextEditor.add(Button_TextEditor);
		
		JPanel p_Jbutton_SystemC_lib = new JPanel();
		p_Jbutton_SystemC_lib.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_SystemC_lib.add(Button_SystemC_lib);
		
		
		GroupLayout g_Jbutton = new GroupLayout(p_Jbutton);
		p_Jbutton.setLayout(g_Jbutton);
		
		
		g_Jbutton.setHorizontalGroup(g_Jbutton.createParallelGroup()
				.addComponent(p_Jbutton_PlanAhead_path)
				.addComponent(p_Jbutton_Xilinx_vivado_path)
				.addComponent(p_Jbutton_SystemC_path)
				.addComponent(p_Jbutton_SystemC_lib)
				.addComponent(p_Jbutton_ModelSim)
				.addComponent(p_Jbutton_TextEditor)
				.addComponent(p_Jbutton_Visual_Studio_version)
				.addComponent(p_Jbutton_VisualCPP_path)
				.addComponent(p_Jbutton_Xerces_path)
				);
		// Button-column rows are mostly stacked without gaps, since each flow panel already adds
		// its own padding.
		g_Jbutton.setVerticalGroup(g_Jbutton.createSequentialGroup()
				.addComponent(p_Jbutton_PlanAhead_path)
				.addComponent(p_Jbutton_Xilinx_vivado_path)
				.addComponent(p_Jbutton_SystemC_path)
				.addGap(5)
				.addComponent(p_Jbutton_SystemC_lib)
				.addGap(5)
				.addComponent(p_Jbutton_ModelSim)
				.addGap(5)
				.addComponent(p_Jbutton_TextEditor )
				.addComponent(p_Jbutton_Visual_Studio_version )
				.addComponent(p_Jbutton_VisualCPP_path)
				.addComponent(p_Jbutton_Xerces_path )
				);
		}
	else if(FortressEnv.isLinuxOS()) // Linux
		{
		// The Linux layout has seven rows; the MsBuild, Visual C++ and Visual Studio version
		// controls are never added, so they are not shown there.
		GroupLayout g_Label = new GroupLayout(p_Label);
		p_Label.setLayout(g_Label);
		g_Label.setHorizontalGroup(g_Label.createParallelGroup()
				.addComponent(PlanAhead_path_Label )
				.addComponent(Xilinx_vivado_path_Label )
				.addComponent(SystemC_path_Label )
				.addComponent(SystemC_lib_Label )
				.addComponent(ModelSim_Label )
				.addComponent(TextEditor_Label )
 				.addComponent(Xerces_path_Label )
         );
		g_Label.setVerticalGroup(g_Label.createSequentialGroup()
				.addComponent(PlanAhead_path_Label )
				.addGap(25)
				.addComponent(Xilinx_vivado_path_Label )
				.addGap(25)
				.addComponent(SystemC_path_Label )
				.addGap(25)
				.addComponent(SystemC_lib_Label )
				.addGap(25)
				.addComponent(ModelSim_Label )
				.addGap(25)
				.addComponent(TextEditor_Label )
                .addGap(25)
				.addComponent(Xerces_path_Label )
				);

		GroupLayout g_Jtext = new GroupLayout(p_Jtext);
		p_Jtext.setLayout(g_Jtext);
		g_Jtext.setHorizontalGroup(g_Jtext.createParallelGroup()
				.addComponent(PlanAhead_path )
				.addComponent(Xilinx_vivado_path )
				.addComponent(SystemC_path )
				.addComponent(SystemC_lib )
				.addComponent(ModelSim )
				.addComponent(TextEditor )
                .addComponent(Xerces_path )
				);
		// The leading 4-pixel gap shifts the field column down to line up with the first label.
		g_Jtext.setVerticalGroup(g_Jtext.createSequentialGroup()
				.addGap(4)
				.addComponent(PlanAhead_path )
				.addGap(16)
				.addComponent(Xilinx_vivado_path )
                .addGap(16)
				.addComponent(SystemC_path )
				.addGap(17)
				.addComponent(SystemC_lib )
				.addGap(17)
				.addComponent(ModelSim )
				.addGap(15)
				.addComponent(TextEditor )
                .addGap(15)
				.addComponent(Xerces_path )
            );
	
		final JPanel p_PlanAhead_path_version = new JPanel();
		p_PlanAhead_path_version.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_PlanAhead_path_version.add(PlanAhead_path_version_Label);
		p_PlanAhead_path_version.add(PlanAhead_path_version);
		
		JPanel p_Jbutton_PlanAhead_path = new JPanel();
		p_Jbutton_PlanAhead_path.add(Button_PlanAhead_path, BorderLayout.WEST);
		p_Jbutton_PlanAhead_path.add(p_PlanAhead_path_version, BorderLayout.CENTER);
				
		final JPanel p_Xilinx_vivado_version = new JPanel();
		p_Xilinx_vivado_version.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_Xilinx_vivado_version.add(Xilinx_vivado_version_Label);
		p_Xilinx_vivado_version.add(Xilinx_vivado_version);
		
		JPanel p_Jbutton_Xilinx_vivado_path = new JPanel();
		p_Jbutton_Xilinx_vivado_path.add(Button_Xilinx_vivado_path, BorderLayout.WEST);
		p_Jbutton_Xilinx_vivado_path.add(p_Xilinx_vivado_version, BorderLayout.CENTER);
		
		JPanel p_Jbutton_SystemC_path = new JPanel();
		p_Jbutton_SystemC_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_SystemC_path.add(Button_SystemC_path);

		JPanel p_Jbutton_ModelSim = new JPanel();
		p_Jbutton_ModelSim.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_ModelSim.add(Button_ModelSim);
		
		JPanel p_Jbutton_TextEditor = new JPanel();
		p_Jbutton_TextEditor.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_TextEditor.add(Button_TextEditor);
		
		JPanel p_Jbutton_Xerces_path = new JPanel();
		p_Jbutton_Xerces_path.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_Xerces_path.add(Button_Xerces_path);
		
		JPanel p_Jbutton_SystemC_lib = new JPanel();
		p_Jbutton_SystemC_lib.setLayout(new FlowLayout(FlowLayout.LEFT));	
		p_Jbutton_SystemC_lib.add(Button_SystemC_lib);

		GroupLayout g_Jbutton = new GroupLayout(p_Jbutton);
		p_Jbutton.setLayout(g_Jbutton);		
		
		g_Jbutton.setHorizontalGroup(g_Jbutton.createParallelGroup()
				.addComponent(p_Jbutton_PlanAhead_path)
				.addComponent(p_Jbutton_Xilinx_vivado_path)
				.addComponent(p_Jbutton_SystemC_path)
				.addComponent(p_Jbutton_SystemC_lib)
				.addComponent(p_Jbutton_ModelSim)
				.addComponent(p_Jbutton_TextEditor)
                .addComponent(p_Jbutton_Xerces_path)
				);
		// A 1-pixel leading gap and 5 to 6 pixel gaps align the button rows with the fields.
		g_Jbutton.setVerticalGroup(g_Jbutton.createSequentialGroup()
				.addGap(1)
				.addComponent(p_Jbutton_PlanAhead_path )
				.addComponent(p_Jbutton_Xilinx_vivado_path )
				.addComponent(p_Jbutton_SystemC_path )
				.addGap(6)
				.addComponent(p_Jbutton_SystemC_lib )
				.addGap(5)
				.addComponent(p_Jbutton_ModelSim )
				.addGap(5)
				.addComponent(p_Jbutton_TextEditor)
                .addGap(5)
				.addComponent(p_Jbutton_Xerces_path)
            );
	}
	
	// Combines the three column panels into the titled Path section.
	JPanel p_Path_select = new JPanel();
	p_Path_select.setBorder(BorderFactory.createTitledBorder("Path"));
	p_Path_select.setLayout(new FlowLayout(FlowLayout.LEFT));
	p_Path_select.add(p_Label);
	p_Path_select.add(p_Jtext);
	p_Path_select.add(p_Jbutton);
	
	JPanel p_Path_default = new JPanel();
	p_Path_default.setLayout(new FlowLayout(FlowLayout.RIGHT));
	p_Path_default.add(default_path_restore_button);
	p_Path_default.add(default_path_save_button);
		
	JPanel p_space = new JPanel();
	
	JPanel p_SystemParameters = new JPanel();
	// Fixed preferred size inside a scroll pane, so a small frame scrolls instead of squeezing the
	// layout.
	p_SystemParameters.setPreferredSize(new Dimension(800, 450));
	GroupLayout g_SystemParameters = new GroupLayout(p_SystemParameters);
	p_SystemParameters.setLayout(g_SystemParameters);
	g_SystemParameters.setHorizontalGroup(g_SystemParameters.createParallelGroup()
			.addComponent(p_Path_select)
	        .addComponent(p_Path_default)
			.addComponent(p_configuration)
            .addComponent(p_other)
    		.addComponent(p_space)	
	);

	// The 100-pixel gap before the empty spacer panel leaves free space below the Others section.
	g_SystemParameters.setVerticalGroup(g_SystemParameters.createSequentialGroup()
			.addComponent(p_Path_select)
	        .addComponent(p_Path_default)
			.addComponent(p_configuration)
            .addComponent(p_other)
			.addGap(100)	
			.addComponent(p_space)
	);
	
	JScrollPane ScrollPane_SystemParameters = new JScrollPane(p_SystemParameters);		
	// Added last, so this tab's index depends on how many tabs Tab already holds when this method
	// runs.
	Tab.addTab("System Parameters", ScrollPane_SystemParameters);
}
	
	/**
	 * Tells callers whether a configuration is selected, as last recorded by the listeners and
	 * setup above.
	 */
	public boolean getselected_configuration_validate()
	{return selected_configuration_validate;}
	
	// Grouped all configuration file tabs 
	public void getonglet_configuration()
	{
		// Creates the four configuration sub tabs in this order, each appended to Tab after any
		// existing tabs.
		T_FoRTReSSParameters.CreateFoRTReSSParametersTab();
		T_ProcessorParameters.CreateProcessorParametersTab();
		T_ApplicationParameters.CreateApplicationParametersTab();
		T_SynthesisReportNetlist.CreateSynthesisReportNetlistTab();

		// Indexes 1 to 3 follow the selection flag, while index 4 is always enabled.
		Tab.setEnabledAt(1, selected_configuration_validate);
		Tab.setEnabledAt(2, selected_configuration_validate);
		Tab.setEnabledAt(3, selected_configuration_validate);
		Tab.setEnabledAt(4, true);
	}
	


	
	/**
	 * Copies every path, version and the verbose flag from pref into the fields. Failures are
	 * printed and leave the remaining fields unset.
	 */
	public void getPreference()
	{
		try
		{
			VisualCPP_path.setText(pref.getVisualCPPPath());
		
			MsBuildPath.setText(pref.getMsBuildPath());
			Visual_Studio_Version.getModel().setSelectedItem(pref.getVisualStudioVersion());
			Xerces_path.setText(pref.getXercesPath());
			PlanAhead_path.setText(pref.getPlanheadPath());
			PlanAhead_path_version.getModel().setSelectedItem(pref.getXilinxToolVersion());
			Xilinx_vivado_path.setText(pref.getXilinxVivadoPath());
			Xilinx_vivado_version.getModel().setSelectedItem(pref.getXilinxVivadoVersion());
			SystemC_path.setText(pref.getSystemCPath());
			SystemC_lib.setText(pref.getSystemCLibPath());
			ModelSim.setText(pref.getModelsimPath());
			TextEditor.setText(pref.getTextEditorPath());
			Check_verbose_mode.setSelected(pref.isVerboseMode());
			// Loads only when the combo box has a selection. The file loaded is the one named by
			// pref's active configuration, not the combo box item.
			if(Selected_Configuration.getItemAt(Selected_Configuration.getSelectedIndex()) != null)
			{
			config.loadFile(pref.getActiveConfiguration());
			getConfiguration();
			}
			}
		catch (Exception e)
			{e.printStackTrace();}		
	}
	
	public void applyPreference()
	{
		try
			{
			// Copies field values into the in-memory pref. Writing them to disk is left to whoever
			// holds pref.
			pref.setPlanheadPath(PlanAhead_path.getText());
			pref.setXilinxVivadoPath(Xilinx_vivado_path.getText());
			pref.setSystemCPath(SystemC_path.getText());
			pref.setSystemCLibPath(SystemC_lib.getText());
			pref.setModelsimPath(ModelSim.getText());
			pref.setTextEditorPath(TextEditor.getText());
					
			// A version put in through getModel().setSelectedItem may not be in the list. The
			// selected item is read directly, so such a value is stored as shown.
			pref.setXilinxToolVersion((String) PlanAhead_path_version.getSelectedItem());
			pref.setXilinxVivadoVersion((String) Xilinx_vivado_version.getSelectedItem());
			pref.setVisualStudioVersion((String) Visual_Studio_Version.getSelectedItem());
						
			pref.setMsBuildPath(MsBuildPath.getText());
			pref.setVisualCPPPath(VisualCPP_path.getText());
			pref.setXercesPath(Xerces_path.getText());
			
			// Verbose is stored here, unlike in the template save, which leaves it out.
			pref.setVerboseMode(Check_verbose_mode.isSelected());
			}
		catch (Exception e){e.printStackTrace();}		
	}
	
	/**
	 * Pushes the shared config into the FoRTReSS, application and processor sub tabs. The item
	 * listener calls it after each load.
	 */
	public void getConfiguration()
	{
		T_FoRTReSSParameters.getFortressParameters();
		T_ApplicationParameters.getApplicationParameter();
		T_ProcessorParameters.getProcessorParameter();
	}
	
	/**
	 * Replaces config with the default configuration file and refreshes the sub tabs. It neither
	 * saves the result nor changes the selected name.
	 */
	public void getDefaultConfiguration()
	{
		try
			{
			config.loadDefaultFile();
			getConfiguration();
			}
			catch (Exception e){e.printStackTrace();}				
	}
	
	/**
	 * Pulls the sub tab values back into config. The deselect branch of the item listener relies
	 * on this before comparing with the saved file.
	 */
	public void applyConfiguration()
	{
		try
			{		
			T_FoRTReSSParameters.applyFortressParameters();
			T_ProcessorParameters.applyProcessorParameters();
			T_ApplicationParameters.applyApplicatioParameters();
			}
		catch (Exception e){e.printStackTrace();}
	}	

	/**
	 * Commits the text being edited in each field before its value is read, as on focus loss:
	 * text that does not parse gives way to the field's last valid value.
	 */
	static void commitEdits(JFormattedTextField... fields)
	{
		// Example with a number formatter and value 5: text "7" differs from "5", so commitEdit
		// makes 7 the value; text "x" fails to parse, and setValue(5) puts "5" back into the text.
		for (JFormattedTextField field : fields)
			{
			try
				{
				// Fields whose text already equals the formatted value are skipped, so no commit
				// and no parse is attempted.
				if (!field.getText().equals(field.getFormatter().valueToString(field.getValue())))
					field.commitEdit();
				}
			catch (ParseException e){field.setValue(field.getValue());}
			}
	}

	/**
	 * Returns the shared configuration object itself, the one the sub tabs and listeners also
	 * modify.
	 */
	public FortressConfiguration getselected_configuration()
	{
	return config;
	}
	
	/**
	 * Fills the combo box from FortressPreferences' static version list, skipping null entries.
	 */
	private void setPlanAhead_path_versionList()
	{
		List<String> versions = FortressPreferences.getXilinxToolVersionList();
		Iterator<String>i = versions.iterator();
		if (versions != null)
		{
			while (i.hasNext())
			{
				String x = i.next();
				if (x != null) PlanAhead_path_version.addItem(x);
			}
		}
	}
	
	/**
	 * Same filling rule for the Vivado version list.
	 */
	private void setXilinx_vivado_versionList()
	{
		List<String> versions = FortressPreferences.getXilinxVivadoVersionList();
		Iterator<String>i = versions.iterator();
		if (versions != null)
		{
			while (i.hasNext())
			{
				String x = i.next();
				if (x != null) Xilinx_vivado_version.addItem(x);
			}
		}
	}
	
	/**
	 * Same filling rule for the Visual Studio version list.
	 */
	private void setVisual_Studio_VersionList()
	{
		List<String> versions = FortressPreferences.getVisualStudioVersionList();
		Iterator<String>i = versions.iterator();
		if (versions != null)
		{
			while (i.hasNext())
			{
				String x = i.next();
				if (x != null) Visual_Studio_Version.addItem(x);
			}
		}
	}
	
	/**
	 * Start directory for a chooser. An existing file gives its parent, for example
	 * "/opt/tool/bin/run" gives "/opt/tool/bin". An existing directory is used as is. A missing
	 * path, including empty text, falls back to "/".
	 */
	private File getPathFile(String path)
	{
		File f = new File(path);
		if(f.exists())
		{
			if(f.isFile()) 	f = f.getParentFile();
		}
		else
				f = new File("/");
		
		return f;
		
	}
}
