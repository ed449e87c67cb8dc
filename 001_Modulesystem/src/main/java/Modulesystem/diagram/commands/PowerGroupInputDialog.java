/*
 * Shows a modal Swing dialog for editing a power group: its name, common-domain flag, nominal
 * voltage and frequency, and a list of function points. The list model holds the point objects.
 * The two "current" fields edit whichever point is selected. valueChanged first writes those
 * fields back into the point shown before, which selectedListIndex tracks, and then loads the
 * newly selected point. OK clears the selection to flush the last edit and then disposes the
 * dialog. Callers then check isCancelled and read the result through getPowerGroup.
 */
package Modulesystem.diagram.commands;

import fortress.xml.ConfigPowerFctPoint;
import fortress.xml.ConfigPowerGroup;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Custom dialog to edit a power group and its function point list. */
public class PowerGroupInputDialog extends JDialog implements ActionListener, ListSelectionListener{


	/** The group name */
	JTextField group_name_textField;
	/** The formatted nominal voltage */
	JFormattedTextField nominal_voltage_textField;
	/** The formatted nominal freq */
	JFormattedTextField nominal_freq_textField;
	/** The checkbox CommonDomain. */
	JCheckBox common_domain_checkbox;
	
	/** The selected function point index. */
	int selectedListIndex;
	/** The function point data model. */
	DefaultListModel<ConfigPowerFctPoint> Model_power_fct_list;
	/** The function point list. */
	JList<ConfigPowerFctPoint> power_fct_list;
	
	/** The current voltage. */
	JFormattedTextField curr_voltage_textField;	
	/** The current frequency. */
	JFormattedTextField curr_freq_textField;

	/** The JButton for add action. */
	JButton addButton;
	/** The JButton for delete action. */
	JButton deleteButton;
	/** The JButton for OK action. */
	JButton okButton;
	/** The JButton for Cancel action. */
	JButton cancelButton;
	/** The cancel action. */
	boolean cancelAction;

	/** Creates an empty modal dialog.
	 * @param WindowsParameters The parent frame.
	 * @param title The dialog title. */
	public PowerGroupInputDialog(Frame WindowsParameters, String title) {
		super( WindowsParameters, title, true );

		// createDialog must run before setPowerGroup, because setPowerGroup writes into the
		// widgets that createDialog creates.
		createDialog (WindowsParameters);
	}
	
	/** Creates a modal dialog filled with the given power group.
	 * @param WindowsParameters The parent frame.
	 * @param title The dialog title.
	 * @param powerGroup The power group to edit. */
	public PowerGroupInputDialog(Frame WindowsParameters, String title, ConfigPowerGroup powerGroup) {
		super( WindowsParameters, title, true );

		// Same construction as the empty dialog; the group is filled in only after every widget
		// exists.
		createDialog (WindowsParameters);
		
		// Fill in the given power group
		setPowerGroup(powerGroup);
	}

	/** Sets the power group.
	 * @param powerGroup The power group. */
	public void setPowerGroup (ConfigPowerGroup powerGroup)
	{
		
		// Copies the group's name, flag and nominal values into the widgets; getPowerGroup later
		// casts the nominal values back to Float.
		group_name_textField.setText(powerGroup.getGroupName());
		nominal_voltage_textField.setValue(powerGroup.getNominalFctPoint().getVoltage());
		nominal_freq_textField.setValue(powerGroup.getNominalFctPoint().getFrequency());
		common_domain_checkbox.setSelected(powerGroup.isCommonDomain());
		
		// update model
		power_fct_list.removeAll();

		// The model stores the same point objects that the group's vector holds, and valueChanged
		// later changes them in place through setVoltage and setFrequency.
		Vector<ConfigPowerFctPoint> powerFctList = powerGroup.getFctPointList();
		for(int i = 0; i < powerFctList.size(); i++){							
			Model_power_fct_list.addElement(powerFctList.elementAt(i));
		}
		
		// Edit mode
		if(!Model_power_fct_list.isEmpty()){
			// If the group has no points, the current fields stay read-only, as createDialog left
			// them.
			curr_voltage_textField.setEditable(true);	
			curr_freq_textField.setEditable(true);
		}
	}

	/** Returns the power group.
	 * @return The power group. */
	public ConfigPowerGroup getPowerGroup ()
	{		
		// Builds a new group from whatever the widgets hold now, so it reflects the user's edits,
		// not the group passed in.
		ConfigPowerGroup newgroup = new ConfigPowerGroup(group_name_textField.getText());
		newgroup.setCommonDomain(common_domain_checkbox.isSelected());
		// The Float casts rely on the nominal fields holding Float values, which their Float
		// initial values set up.
		newgroup.setNominalFctPoint(new ConfigPowerFctPoint(((Float)nominal_voltage_textField.getValue()).floatValue(), ((Float)nominal_freq_textField.getValue()).floatValue()));
		
		// Copies the point references from the model into a new vector in list order.
		Vector<ConfigPowerFctPoint> powerFctList = new Vector<ConfigPowerFctPoint>();
		for(int i = 0; i < Model_power_fct_list.size(); i++){							
			powerFctList.add(Model_power_fct_list.elementAt(i));
		}
		// The list model holds the point values written back in valueChanged, which OK also
		// triggers for the point still shown.
		newgroup.setFctPointList(powerFctList);
		
		return newgroup;
	}
	
	/** Creates the dialog.
	 * @param WindowsParameters The Windows parameters. */
	public void createDialog (Frame WindowsParameters)
	{
			// -1 means no point is loaded into the current fields, so the next selection change
			// writes nothing back.
			selectedListIndex = -1;
		
			// Place it relative to the parent
			Point p = WindowsParameters.getLocation();
			// Places the dialog 200 pixels right of and below the parent frame's top-left corner.
			setLocation (p.x + 200, p.y + 200);

			// The dialog is not resizable
			setResizable (false);

			// By default it is cancelled
			cancelAction = true;
		
			// group name 
			JPanel group_name_panel = new JPanel ();
		  	FlowLayout info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	group_name_panel.setLayout (info_panel_layout);
		  	JLabel info = new JLabel();
			info.setText("Group Name : "); 
			info.setPreferredSize(new java.awt.Dimension(90,20));
			group_name_panel.add (info);
			group_name_textField = new JTextField("");
			group_name_textField.setPreferredSize(new java.awt.Dimension(170,20));
			group_name_panel.add (group_name_textField);

			// Common Domain 
			JPanel common_domain_panel = new JPanel ();
			FlowLayout common_domain_panel_layout = new FlowLayout (FlowLayout.LEFT);
			common_domain_panel.setLayout (common_domain_panel_layout);
			common_domain_checkbox = new JCheckBox ("Common Domain ");
			common_domain_checkbox.setPreferredSize(new java.awt.Dimension(200,20));
			common_domain_panel.add (common_domain_checkbox);	
		  	
		  	// Nominal fct. point
			JPanel nominal_pt_panel = new JPanel ();
		  	FlowLayout nominal_pt_layout = new FlowLayout (FlowLayout.LEFT);
		  	nominal_pt_panel.setLayout (nominal_pt_layout);
		  	nominal_pt_panel.setBorder(BorderFactory.createTitledBorder("Nominal Fct. Point"));		  	
		  			  	
		  	info = new JLabel();
			info.setText("Voltage : "); 
			info.setPreferredSize(new java.awt.Dimension(60,20));
			nominal_pt_panel.add (info);
			// Giving each formatted field a Float initial value makes it format and parse Float
			// numbers, which the casts in getPowerGroup and valueChanged depend on.
			nominal_voltage_textField = new JFormattedTextField(new Float(0.0));
			nominal_voltage_textField.setPreferredSize(new java.awt.Dimension(50,20));
			nominal_pt_panel.add (nominal_voltage_textField);
			
			info = new JLabel();
			info.setText("Frequency : ");
			info.setPreferredSize(new java.awt.Dimension(75,20));
			nominal_pt_panel.add (info);
			nominal_freq_textField = new JFormattedTextField(new Float(0.0));
			nominal_freq_textField.setPreferredSize(new java.awt.Dimension(90,20));
			nominal_pt_panel.add (nominal_freq_textField);
			
			// Current fct. point
			JPanel current_pt_panel = new JPanel ();
			FlowLayout current_pt_layout = new FlowLayout (FlowLayout.LEFT);
			current_pt_panel.setLayout(current_pt_layout);
			current_pt_panel.setBorder(BorderFactory.createTitledBorder("Current Fct. Point"));
			
		  	info = new JLabel();
			info.setText("Voltage : "); 
			info.setPreferredSize(new java.awt.Dimension(60,20));
			current_pt_panel.add (info);
			curr_voltage_textField = new JFormattedTextField(new Float(0.0));
			curr_voltage_textField.setPreferredSize(new java.awt.Dimension(50,20));
			current_pt_panel.add (curr_voltage_textField);
			
			info = new JLabel();
			info.setText("Frequency : ");
			info.setPreferredSize(new java.awt.Dimension(75,20));
			current_pt_panel.add (info);
			curr_freq_textField = new JFormattedTextField(new Float(0.0));
			curr_freq_textField.setPreferredSize(new java.awt.Dimension(90,20));
			current_pt_panel.add (curr_freq_textField);
			
			// The current fields start read-only and become editable once the list holds a point.
			curr_voltage_textField.setEditable(false);	
			curr_freq_textField.setEditable(false);
			
			
			// Buttons
			addButton = new JButton ("Add");
			addButton.addActionListener (this);
			deleteButton = new JButton ("Delete");
			deleteButton.addActionListener (this);
	 	
		 	JPanel b_panel = new JPanel ();
			// One row with as many columns as buttons, spaced 10 pixels apart.
			GridLayout b_panel_layout = new GridLayout (1, 0);
			b_panel_layout.setHgap(10);
			b_panel.setLayout (b_panel_layout);
			
			b_panel.add (addButton);
			b_panel.add (deleteButton);
		 	
			// Point List
			Model_power_fct_list = new DefaultListModel<ConfigPowerFctPoint>();
			JPanel point_list_panel = new JPanel ();
		 	FlowLayout point_list_layout = new FlowLayout (FlowLayout.CENTER);
		 	point_list_panel.setLayout (point_list_layout);
		 	point_list_panel.setBorder(BorderFactory.createTitledBorder("Fct Point List"));
		 	// The JList shows the shared model, so adding to or removing from the model updates
		 	// the list directly.
		 	power_fct_list = new JList<ConfigPowerFctPoint>(Model_power_fct_list);
		 	JScrollPane point_list_list_scroller = new JScrollPane(power_fct_list);
		 	point_list_list_scroller.setPreferredSize(new java.awt.Dimension(250,80));
		 	point_list_panel.add (point_list_list_scroller);
		 	// The dialog is its own selection listener, so every selection change runs
		 	// valueChanged.
		 	power_fct_list.addListSelectionListener(this);
	 	
		 	// OK Cancel Buttons
			okButton = new JButton ("OK");
			okButton.addActionListener (this);
			cancelButton = new JButton ("Cancel");
			cancelButton.addActionListener (this);
		  	
			JPanel button_panel = new JPanel ();
			GridLayout button_panel_layout = new GridLayout (1, 0);
			button_panel_layout.setHgap (10);
			button_panel.setLayout (button_panel_layout);
			// Cancel is added first, so it sits left of OK.
			button_panel.add (cancelButton);
			button_panel.add (okButton);
			
		  	// Set the main layout
		  	setLayout (new GridBagLayout());		
			// Each section is stacked in column 0, one per row from gridy 0 to 6, and the same
			// constraints object is reused because GridBagLayout copies the constraints on each
			// add.
			GridBagConstraints constraintLayout = new GridBagConstraints();
			
			constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 0;
			JPanel page_info_panel = new JPanel ();
		  	FlowLayout page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (group_name_panel);
		  	add (page_info_panel, constraintLayout);
		  	
		  	constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 1;
			page_info_panel = new JPanel ();
		  	page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (common_domain_panel);		  
		  	add (page_info_panel, constraintLayout);
		  	
		  	constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 2;
			page_info_panel = new JPanel ();
		  	page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (nominal_pt_panel);
		  	add (page_info_panel, constraintLayout);
			
			constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 3;
			page_info_panel = new JPanel ();
		  	page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (current_pt_panel);
		  	add (page_info_panel, constraintLayout);
		  	
		  	constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 4;
			page_info_panel = new JPanel ();
		  	page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (b_panel);
		  	add (page_info_panel, constraintLayout);
		  	
			constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 5;
			page_info_panel = new JPanel ();
		  	page_info_panel_layout = new FlowLayout (FlowLayout.LEFT);
		  	page_info_panel.setLayout (page_info_panel_layout);
		  	page_info_panel.add (point_list_panel);
		  	add (page_info_panel, constraintLayout);
					
			// OK Cancel buttons
			constraintLayout.fill = GridBagConstraints.BOTH;
			constraintLayout.gridx = 0;
			constraintLayout.gridy = 6;		
			JPanel page_end_panel = new JPanel ();
		  	FlowLayout page_end_panel_layout = new FlowLayout (FlowLayout.RIGHT);
		  	page_end_panel.setLayout (page_end_panel_layout);
		  	page_end_panel.add (button_panel);
		  	add (page_end_panel, constraintLayout);

			// Final
			pack();
	}
	
	/** {@inheritDoc} */
	public void actionPerformed( ActionEvent event ) {		
		if(event.getSource() == addButton) {
			// Add to list				
			Model_power_fct_list.addElement(new ConfigPowerFctPoint (0.f, 0.f));
			power_fct_list.setSelectedIndex(Model_power_fct_list.getSize() - 1);
						
		} else if(event.getSource() ==  deleteButton) {
			
			int index = power_fct_list.getSelectedIndex();
			if(index != -1){
				// the removed point must not receive the edited values
				selectedListIndex = -1;
				// If this empties the list, valueChanged resets the current fields to 0 and makes
				// them read-only again.
				Model_power_fct_list.remove(index);
			}	
		} else if(event.getSource() == okButton) {			
			// Marked as not cancelled before disposing, so isCancelled returns false after OK.
			cancelAction = false;
			// Runs before the selection is cleared, so it acts on the four formatted fields before
			// valueChanged reads the current ones.
			SystemParametersTab.commitEdits(nominal_voltage_textField, nominal_freq_textField, curr_voltage_textField, curr_freq_textField);
			// Clearing the selection makes valueChanged write the shown point back.
			power_fct_list.clearSelection();
				
			// Disposing closes the window, but the widgets keep their values, so getPowerGroup
			// still works afterwards.
			dispose();
		} else if(event.getSource() == cancelButton) {			
			// Closing the window through its frame leaves cancelAction at the true set in
			// createDialog, so that also counts as cancelled.
			cancelAction = true;
				
			dispose();
		}
	}
	
	/** Checks if it is cancelled.
	 * @return <code>true</code> if cancelled. */
	public boolean isCancelled (){
		return cancelAction;
	}

	/** {@inheritDoc} */
	public void valueChanged(ListSelectionEvent event) {
		
		// Skips the intermediate events during a mouse-drag selection and handles only the final
		// one.
		if (event.getValueIsAdjusting()) 
			return;

		// With no points there is nothing to save or show, so tracking is reset and the fields are
		// blanked and locked.
		if(Model_power_fct_list.isEmpty()) {				
			
			selectedListIndex = -1;
			curr_voltage_textField.setEditable(false);
			curr_freq_textField.setEditable(false);		
			curr_voltage_textField.setValue(0);
			curr_freq_textField.setValue(0);
		}
		else {	

			// Saves the edits into the point that was shown before this change. For example, if
			// point 0 shows 1.2 and 100 and the user clicks point 1, selectedListIndex is still 0,
			// so point 0 gets 1.2 and 100. Point 1 is loaded next.
			if(selectedListIndex != -1){
				ConfigPowerFctPoint cpfp = Model_power_fct_list.getElementAt(selectedListIndex);
				// The Float casts assume the current fields hold Float values from their formatter
				// or from a point.
				cpfp.setVoltage((Float)curr_voltage_textField.getValue());				
				cpfp.setFrequency((Float)curr_freq_textField.getValue());				
			}
			
			curr_voltage_textField.setEditable(true);
			curr_freq_textField.setEditable(true);
			
			// Null when the selection was cleared, as OK does; the fields then keep their values
			// and nothing is loaded.
			ConfigPowerFctPoint cpfp = power_fct_list.getSelectedValue();			
			if(cpfp != null){
				curr_voltage_textField.setValue(cpfp.getVoltage());
				curr_freq_textField.setValue(cpfp.getFrequency());
			}
			// Becomes -1 when nothing is selected, so the next event writes nothing back.
			selectedListIndex = power_fct_list.getSelectedIndex();
		}			
	}
}
