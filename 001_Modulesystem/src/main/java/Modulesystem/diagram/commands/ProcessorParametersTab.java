/*
 * Builds and runs the Swing "Processor Parameters" tab. In it the user edits processor instances
 * kept in config, and the processor names and volt/freq groups (RZ domain and processor domain)
 * kept in pref. The constructor creates the instance form and its field listeners.
 * CreateProcessorParametersTab must run next: it creates the group and name buttons, lays
 * everything out, inserts the tab and wires the list and instance buttons. getProcessorParameter
 * then fills the combo boxes and the list. selectedProcIndex ties the form to one list entry; each
 * change of selection, add, duplicate or apply first writes the form into config under that
 * entry's old instance name.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.ConfigPowerGroup;
import fortress.xml.ConfigProcessor;
import fortress.xml.ConfigProcessorName;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.JDOMException;

/**
 * Serves as the shared ActionListener and ItemListener for the group and processor-name buttons
 * and combo boxes, which register this object. Its actionPerformed and itemStateChanged tell them
 * apart by comparing the event source with each field.
 */
public class ProcessorParametersTab implements ActionListener, ItemListener {
	JFrame WindowsParameters;
	JTabbedPane Tab;

	/**
	 * Filled from config.getConfigProcessorList() by setProcessorList. The field listeners change
	 * these entries in place, so the objects shown here are the ones written back to config.
	 */
	DefaultListModel<ConfigProcessor> Model_Processor_list = null;
	JList<ConfigProcessor> Processor_list = null;
	FortressPreferences pref = null;
	FortressConfiguration config = null;

	JButton ADD_Processor = null;
	JButton Remove_Processor = null;
	JButton Duplicate_Processor = null;

	/**
	 * Holds only group names as strings, mirrored from groupNameComboBox. Its selection is written
	 * into the shown instance as its power group.
	 */
	JComboBox<String> inst_groupNameComboBox;
	/**
	 * Holds only processor names as strings, mirrored from processorNameComboBox. Its selection is
	 * written into the shown instance as its type.
	 */
	JComboBox<String> inst_processorNameComboBox;

	JLabel instName_label = null;
	JTextField instName = null;

	JCheckBox Active_proc = null;

	JLabel Context_switch_time_label = null;
	JFormattedTextField Context_switch_time = null;
	JLabel Context_switch_time_unit_label = null;
	JLabel Interfaces_label = null;
	JFormattedTextField Interfaces = null;
	JLabel Interfaces_unit_example = null;

	/* Index of selected proc */
	int selectedProcIndex;

	/* For RZ power group */
	JButton ADD_RZGroup, Edit_RZGroup;
	JButton Remove_RZGroup, Duplicate_RZGroup;
	/**
	 * Holds the RZ group objects; rz_default_groupNameComboBox holds the same groups by name.
	 */
	JComboBox<ConfigPowerGroup> rz_groupNameComboBox;
	/**
	 * The selected name here is the RZ default group stored in config through itemStateChanged.
	 */
	JComboBox<String> rz_default_groupNameComboBox;

	/* For power group */
	JButton ADD_Group, Edit_Group;
	JButton Remove_Group, Duplicate_Group;

	/* For processor name */
	JButton ADD_ProcessorName, Edit_ProcessorName, Remove_ProcessorName;

	/**
	 * Object combo boxes used by the Add, Edit, Remove and Duplicate buttons. The Add instance
	 * button takes the new instance's type and power group from their selections.
	 */
	JComboBox<ConfigPowerGroup> groupNameComboBox;
	JComboBox<ConfigProcessorName> processorNameComboBox;

	/**
	 * Creates only the instance form and its listeners. The group and processor-name buttons stay
	 * null until CreateProcessorParametersTab runs.
	 */
	public ProcessorParametersTab(JFrame Windows, JTabbedPane Tab, FortressPreferences pref, FortressConfiguration config) {
		this.WindowsParameters = Windows;
		this.Tab = Tab;
		this.pref = pref;
		this.config = config;

		Model_Processor_list = new DefaultListModel<ConfigProcessor>();
		Processor_list = new JList<ConfigProcessor>(Model_Processor_list);

		ADD_Processor = new JButton("Add");
		ADD_Processor.setPreferredSize(new Dimension(90, 20));
		Remove_Processor = new JButton("Remove");
		Remove_Processor.setPreferredSize(new Dimension(90, 20));
		Duplicate_Processor = new JButton("Duplicate");
		Duplicate_Processor.setPreferredSize(new Dimension(90, 20));

		inst_groupNameComboBox = new JComboBox<String>();
		inst_groupNameComboBox.setPreferredSize(new Dimension(190, 20));
		// Each selection change writes into the shown entry at once. A null selection, as when the
		// combo box is emptied, stores "Default".
		inst_groupNameComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					String name = (String) inst_groupNameComboBox.getSelectedItem();
					if (name == null)
						name = "Default";
					configProc.setPowerGroupName(name);

					// Putting the same object back makes the list model report a change, so the
					// list redraws that cell with its new text.
					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		});

		inst_processorNameComboBox = new JComboBox<String>();
		inst_processorNameComboBox.setPreferredSize(new Dimension(190, 20));
		inst_processorNameComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					String name = (String) inst_processorNameComboBox.getSelectedItem();
					// An emptied combo box gives a null selection, which is stored as an empty
					// type.
					if (name == null)
						name = "";
					configProc.setType(name);

					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		});

		instName_label = new JLabel("Instance Name: ");
		instName = new JTextField();
		// The instance name is not written to the entry here. It is applied by
		// saveConfigProcessorField when the entry is next saved.
		instName.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					// The field shows the trimmed text. The instance keeps its old name, which
					// the save on selection change, add, duplicate or apply looks it up by, after
					// checking the new one for duplicates.
					String name = instName.getText().trim();
					instName.setText(name);

					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		});

		Active_proc = new JCheckBox("Active  ");

		Context_switch_time_label = new JLabel("Context Swith Time: ");
		// The field holds a String, starting as "10.0". The overridden commitEdit pushes each
		// committed value into the shown entry, so the list text follows edits without waiting for
		// a save.
		Context_switch_time = new JFormattedTextField("10.0") {
			public void commitEdit() throws ParseException {
				super.commitEdit();

				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					// getValue is a String here, so toString stores exactly the committed text.
					configProc.setContextSwitchTime(Context_switch_time.getValue().toString());

					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		};
		Context_switch_time_unit_label = new JLabel(" us  ");

		Interfaces_label = new JLabel("Interfaces : ");
		// Works like the context switch field: each committed value goes straight into the shown
		// entry.
		Interfaces = new JFormattedTextField("") {
			public void commitEdit() throws ParseException {
				super.commitEdit();

				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					configProc.setInterfaces(Interfaces.getValue().toString());

					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		};
		Interfaces_unit_example = new JLabel("(Ex: AXI & PLB)");

		// Draws each entry with an enable or disable icon and a summary of its fields; see
		// AppListRenderer.
		Processor_list.setCellRenderer(new AppListRenderer());

		instName.setPreferredSize(new Dimension(150, 20));
		instName.setToolTipText("Instance Name of the Application");
		instName_label.setToolTipText("Instance Name of the Application");

		Active_proc.setToolTipText("Active the processor");
		// Toggling the box updates the shown entry. The model set call then lets the renderer swap
		// the entry's icon.
		Active_proc.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (selectedProcIndex != -1) {
					ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

					configProc.setActive(Active_proc.isSelected());

					Model_Processor_list.set(selectedProcIndex, configProc);
				}
			}
		});

		Context_switch_time.setPreferredSize(new Dimension(50, 20));
		Context_switch_time.setToolTipText("Context swith time in us");
		Context_switch_time_label.setToolTipText("Context swith time in us");

		Interfaces.setPreferredSize(new Dimension(200, 20));
		Interfaces.setToolTipText("Supported interfaces on processor");
		Interfaces_label.setToolTipText("Supported interfaces on processor");

		processorNameComboBox = new JComboBox<ConfigProcessorName>();
		rz_default_groupNameComboBox = new JComboBox<String>();
		rz_groupNameComboBox = new JComboBox<ConfigPowerGroup>();
		groupNameComboBox = new JComboBox<ConfigPowerGroup>();

		// Starts with no entry shown. Left at the int default of 0, the listeners above would
		// write into entry 0 before any entry was loaded.
		selectedProcIndex = -1;
	}

	/**
	 * Fills only the four free fields. The type and power group combo boxes are not set from cp,
	 * so they keep their current selection. Because selectedProcIndex already points at cp when
	 * this runs, commits caused by these setValue calls write cp's own values back into it.
	 */
	protected void loadConfigProcessorField(ConfigProcessor cp) {
		instName.setText(cp.getInstanceName());
		Active_proc.setSelected(cp.isActive());
		Context_switch_time.setValue(cp.getContextSwitchTime());
		Interfaces.setValue(cp.getInterfaces());
	}

	/**
	 * Writes the form back into cp. The instance name is taken as typed, untrimmed. Type and power
	 * group are set elsewhere by their combo box listeners.
	 */
	protected void saveConfigProcessorField(ConfigProcessor cp) {
		cp.setInstanceName(instName.getText());
		cp.setActive(Active_proc.isSelected());
		// Both formatted fields go through SystemParametersTab.commitEdits before their values are
		// read below.
		SystemParametersTab.commitEdits(Context_switch_time, Interfaces);
		cp.setContextSwitchTime(Context_switch_time.getValue().toString());
		cp.setInterfaces(Interfaces.getValue().toString());
	}

	/** Processor Parameters **/
	public void CreateProcessorParametersTab() {

		// Must be called once, after the constructor, before getProcessorParameter. It creates the
		// group and processor-name buttons that actionPerformed compares against, and it registers
		// the list and instance-button listeners.
		JPanel rz_group_panel = new JPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		fl.setHgap(5);
		rz_group_panel.setLayout(fl);
		rz_group_panel.setBorder(BorderFactory.createTitledBorder("Volt/Freq RZ Domain"));

		ADD_RZGroup = new JButton("Add");
		ADD_RZGroup.setPreferredSize(new Dimension(90, 20));
		ADD_RZGroup.addActionListener(this);
		Edit_RZGroup = new JButton("Edit");
		Edit_RZGroup.setPreferredSize(new Dimension(90, 20));
		Edit_RZGroup.addActionListener(this);

		Remove_RZGroup = new JButton("Remove");
		Remove_RZGroup.setPreferredSize(new Dimension(90, 20));
		Remove_RZGroup.addActionListener(this);

		Duplicate_RZGroup = new JButton("Duplicate");
		Duplicate_RZGroup.setPreferredSize(new Dimension(90, 20));
		Duplicate_RZGroup.addActionListener(this);

		rz_groupNameComboBox.setPreferredSize(new Dimension(190, 20));
		// Both RZ combo boxes report to this object's itemStateChanged. Only the one showing the
		// used domain has an effect there.
		rz_groupNameComboBox.addItemListener(this);

		rz_default_groupNameComboBox.setPreferredSize(new Dimension(190, 20));
		rz_default_groupNameComboBox.addItemListener(this);

		rz_group_panel.add(rz_groupNameComboBox);
		rz_group_panel.add(ADD_RZGroup);
		rz_group_panel.add(Edit_RZGroup);
		rz_group_panel.add(Remove_RZGroup);
		rz_group_panel.add(Duplicate_RZGroup);
		rz_group_panel.add(new JLabel("Used Domain: "));
		rz_group_panel.add(rz_default_groupNameComboBox);

		JPanel group_panel = new JPanel();
		fl = new FlowLayout(FlowLayout.LEFT);
		fl.setHgap(5);
		group_panel.setLayout(fl);
		group_panel.setBorder(BorderFactory.createTitledBorder("Volt/Freq Processor Domain"));

		ADD_Group = new JButton("Add");
		ADD_Group.setPreferredSize(new Dimension(90, 20));
		ADD_Group.addActionListener(this);
		Edit_Group = new JButton("Edit");
		Edit_Group.setPreferredSize(new Dimension(90, 20));
		Edit_Group.addActionListener(this);

		Remove_Group = new JButton("Remove");
		Remove_Group.setPreferredSize(new Dimension(90, 20));
		Remove_Group.addActionListener(this);

		Duplicate_Group = new JButton("Duplicate");
		Duplicate_Group.setPreferredSize(new Dimension(90, 20));
		Duplicate_Group.addActionListener(this);

		groupNameComboBox.setPreferredSize(new Dimension(190, 20));
		groupNameComboBox.addItemListener(this);

		group_panel.add(groupNameComboBox);
		group_panel.add(ADD_Group);
		group_panel.add(Edit_Group);
		group_panel.add(Remove_Group);
		group_panel.add(Duplicate_Group);

		JPanel processor_panel = new JPanel();
		fl = new FlowLayout(FlowLayout.LEFT);
		fl.setHgap(5);
		processor_panel.setLayout(fl);
		processor_panel.setBorder(BorderFactory.createTitledBorder("Processor"));

		ADD_ProcessorName = new JButton("Add");
		ADD_ProcessorName.setPreferredSize(new Dimension(90, 20));
		ADD_ProcessorName.addActionListener(this);
		Edit_ProcessorName = new JButton("Edit");
		Edit_ProcessorName.setPreferredSize(new Dimension(90, 20));
		Edit_ProcessorName.addActionListener(this);

		Remove_ProcessorName = new JButton("Remove");
		Remove_ProcessorName.setPreferredSize(new Dimension(90, 20));
		Remove_ProcessorName.addActionListener(this);

		processorNameComboBox.setPreferredSize(new Dimension(190, 20));
		processorNameComboBox.addItemListener(this);

		processor_panel.add(processorNameComboBox);
		processor_panel.add(ADD_ProcessorName);
		processor_panel.add(Edit_ProcessorName);
		processor_panel.add(Remove_ProcessorName);

		JPanel p_instance_Button = new JPanel();
		fl = new FlowLayout(FlowLayout.RIGHT);
		fl.setHgap(10);
		p_instance_Button.setLayout(fl);

		p_instance_Button.add(ADD_Processor);
		p_instance_Button.add(Remove_Processor);
		p_instance_Button.add(Duplicate_Processor);

		JLabel proc_instance_list_Label = new JLabel("Processor Instances");
		JScrollPane proc_instance_list_scroller = new JScrollPane(Processor_list);
		proc_instance_list_scroller.setPreferredSize(new Dimension(760, 200));

		JPanel p_proc_instance_list = new JPanel();
		GroupLayout g_Processor_list = new GroupLayout(p_proc_instance_list);
		p_proc_instance_list.setLayout(g_Processor_list);
		g_Processor_list.setHorizontalGroup(g_Processor_list.createParallelGroup().addComponent(proc_instance_list_Label).addComponent(proc_instance_list_scroller));
		g_Processor_list.setVerticalGroup(g_Processor_list.createSequentialGroup().addComponent(proc_instance_list_Label).addGap(10).addComponent(proc_instance_list_scroller));

		JPanel p_proc_instance_attribute_list1 = new JPanel();
		p_proc_instance_attribute_list1.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_proc_instance_attribute_list1.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		p_proc_instance_attribute_list1.add(instName_label);
		p_proc_instance_attribute_list1.add(instName);
		p_proc_instance_attribute_list1.add(new JLabel("Processor: "));
		p_proc_instance_attribute_list1.add(inst_processorNameComboBox);
		p_proc_instance_attribute_list1.add(new JLabel("Power Group: "));
		p_proc_instance_attribute_list1.add(inst_groupNameComboBox);

		JPanel p_proc_instance_attribute_list2 = new JPanel();
		p_proc_instance_attribute_list2.setLayout(new FlowLayout(FlowLayout.LEFT));
		p_proc_instance_attribute_list2.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		p_proc_instance_attribute_list2.add(Active_proc);
		p_proc_instance_attribute_list2.add(Context_switch_time_label);
		p_proc_instance_attribute_list2.add(Context_switch_time);
		p_proc_instance_attribute_list2.add(Context_switch_time_unit_label);
		p_proc_instance_attribute_list2.add(Interfaces_label);
		p_proc_instance_attribute_list2.add(Interfaces);
		p_proc_instance_attribute_list2.add(Interfaces_unit_example);

		JPanel P_ProcessorParameters = new JPanel();
		P_ProcessorParameters.setLayout(new GridBagLayout());
		GridBagConstraints constraintLayout = new GridBagConstraints();

		JPanel page_info_panel;

		// Seven rows, numbered 0 to 6, in a single column. Each is wrapped in its own left-aligned
		// FlowLayout panel, so every block keeps its preferred width instead of being stretched by
		// BOTH.
		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 0;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(rz_group_panel);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 1;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(group_panel);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 2;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(processor_panel);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 3;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(p_proc_instance_list);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 4;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(p_instance_Button);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 5;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(p_proc_instance_attribute_list1);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 6;
		page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(p_proc_instance_attribute_list2);
		P_ProcessorParameters.add(page_info_panel, constraintLayout);

		JScrollPane ScrollPane_ProcessorParameters = new JScrollPane(P_ProcessorParameters);
		// Puts the tab at position 2, so the tabbed pane must already hold at least two tabs, or
		// Swing rejects the index.
		Tab.insertTab("Processor Parameters", null, ScrollPane_ProcessorParameters, null, 2);

		// Saves the entry that was shown, then loads the newly selected one. The order matters:
		// selectedProcIndex still points at the old entry when the form is saved.
		Processor_list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent arg0) {
				// Skips the intermediate events sent while the user is still dragging the
				// selection; only the final one saves and loads.
				if (arg0.getValueIsAdjusting())
					return;

				// With an empty model there is nothing to save into or load from, so the form is
				// just detached.
				if (Model_Processor_list.isEmpty()) {
					selectedProcIndex = -1;
				} else {
					try {
						if (selectedProcIndex != -1) {
							ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

							String oldInstName = configProc.getInstanceName();
							String newName = instName.getText();
							// A new name that already belongs to another instance is refused.
							// Resetting the field to the old name before the save makes
							// saveConfigProcessorField write the old name back, so the entry keeps
							// its name. A name left unchanged is not a clash, because it matches
							// the entry's own name.
							if (config.existsConfigProcessorInstanceName(newName) && !oldInstName.equals(newName)) {
								instName.setText(oldInstName);
								JOptionPane.showMessageDialog(null, "This instance name " + newName + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							}

							saveConfigProcessorField(configProc);
							// config finds the entry by the name it had before this save, since
							// saveConfigProcessorField may just have renamed it.
							config.updateConfigProcessor(oldInstName, configProc);
						}
					} catch (JDOMException e1) {
						e1.printStackTrace();
					}

					// Can be -1 when the selection was cleared; then the form keeps its last
					// values but no entry is tied to it.
					selectedProcIndex = Processor_list.getSelectedIndex();
					if (selectedProcIndex != -1) {
						ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);
						loadConfigProcessorField(configProc);
					}
				}
			}

		});

		ADD_Processor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new instance needs a processor type, so nothing is created until a processor
				// name is selected.
				if (processorNameComboBox.getSelectedIndex() == -1) {
					JOptionPane.showMessageDialog(null, "Select a Processor name to create an instance !", null, JOptionPane.INFORMATION_MESSAGE);
				} else {
					String new_type = ((ConfigProcessorName) processorNameComboBox.getSelectedItem()).getProcessorName();

					// With no processor group selected, the new instance gets an empty power group
					// name, which the renderer then leaves out.
					String power_group_name = "";
					if (groupNameComboBox.getSelectedIndex() != -1)
						power_group_name = ((ConfigPowerGroup) groupNameComboBox.getSelectedItem()).getGroupName();

					ConfigProcessor newProc = null;
					try {
						// Same save as in the selection listener, so edits to the shown entry are
						// not lost when the new instance takes the selection.
						if (selectedProcIndex != -1) {
							ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

							String oldInstName = configProc.getInstanceName();
							String newName = instName.getText();
							if (config.existsConfigProcessorInstanceName(newName) && !oldInstName.equals(newName)) {
								instName.setText(oldInstName);
								JOptionPane.showMessageDialog(null, "This instance name " + newName + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							}

							saveConfigProcessorField(configProc);
							config.updateConfigProcessor(oldInstName, configProc);
						}
						// The instance name comes from ConfigProcessor.createInstanceName, applied
						// to config's current list and the processor instance prefix.
						newProc = new ConfigProcessor(ConfigProcessor.createInstanceName(config.getConfigProcessorList(), ConfigProcessor.PROC_INST_PREFIX), new_type, power_group_name);

						// The instance goes into config and into the list model, so the two stay
						// in step. If config throws, newProc is still built but not shown, and the
						// selection stays where it was.
						config.addConfigProcessor(newProc);
						Model_Processor_list.addElement(newProc);
					} catch (JDOMException e1) {
						e1.printStackTrace();
					}
					if (newProc != null) {
						// Selecting and scrolling to the new entry fires the selection listener,
						// which loads it into the form. selectedProcIndex is then set to match.
						Processor_list.setSelectedValue(newProc, true);
						selectedProcIndex = Processor_list.getSelectedIndex();
					}

					// Remove is only usable while the list has entries; Add and Duplicate run this
					// same check to turn it back on.
					if (Processor_list.getModel().getSize() == 0)
						Remove_Processor.setEnabled(false);
					else
						Remove_Processor.setEnabled(true);
				}
			}
		});

		// Removes the selected instance from config and from the list, then selects a neighbour.
		Remove_Processor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					int currentIndex = Processor_list.getSelectedIndex();
					if (currentIndex == -1)
						return;

					// Detaching first makes the selection events fired by the removal and
					// reselection skip the save step. Otherwise the form would be written into the
					// entry being deleted, or into whatever entry slides into its index.
					selectedProcIndex = -1;

					// The list selection is still on the entry being removed here, because the
					// index is read before removeElementAt.
					ConfigProcessor configProc = Model_Processor_list.getElementAt(Processor_list.getSelectedIndex());

					config.removeConfigProcessor(configProc);

					Model_Processor_list.removeElementAt(Processor_list.getSelectedIndex());

					// The same index is kept when an entry follows. Otherwise the new last entry
					// is chosen. Removing index 2 of three entries leaves size 2, so 2 < 2 fails
					// and index 1 is selected. Removing index 0 selects the former second entry at
					// index 0.
					if (!Model_Processor_list.isEmpty()) {
						if (currentIndex < Model_Processor_list.size())
							Processor_list.setSelectedIndex(currentIndex);
						else
							Processor_list.setSelectedIndex(Model_Processor_list.size() - 1);
					}
				} catch (JDOMException e) {
					e.printStackTrace();
				}
				if (Processor_list.getModel().getSize() == 0)
					Remove_Processor.setEnabled(false);
				else
					Remove_Processor.setEnabled(true);
			}
		});

		Duplicate_Processor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Duplicates the entry selected in the list. The form is first saved into the
				// entry it shows, so the copy picks up edits not yet saved.
				if (Processor_list.getSelectedIndex() != -1) {
					try {
						/* Save old proc */
						if (selectedProcIndex != -1) {
							ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

							String oldInstName = configProc.getInstanceName();
							String newName = instName.getText();
							if (config.existsConfigProcessorInstanceName(newName) && !oldInstName.equals(newName)) {
								instName.setText(oldInstName);
								JOptionPane.showMessageDialog(null, "This instance name " + newName + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							}

							saveConfigProcessorField(configProc);
							config.updateConfigProcessor(oldInstName, configProc);
						}

						/* Duplicate */
						ConfigProcessor configProc = Model_Processor_list.getElementAt(Processor_list.getSelectedIndex());
						// The copy gets a fresh name from createInstanceName, so it never shares
						// the source's instance name. It is then added and selected like a new
						// instance.
						ConfigProcessor newProc = new ConfigProcessor(configProc, ConfigProcessor.createInstanceName(config.getConfigProcessorList(), ConfigProcessor.PROC_INST_PREFIX));

						config.addConfigProcessor(newProc);
						Model_Processor_list.addElement(newProc);

						Processor_list.setSelectedValue(newProc, true);
						selectedProcIndex = Processor_list.getSelectedIndex();
					} catch (JDOMException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Runs the same save as a selection change, for the entry shown now. Unlike the listeners, it
	 * passes JDOMException on to the caller.
	 */
	public void applyProcessorParameters() throws JDOMException, IOException {
		if (selectedProcIndex != -1) {
			ConfigProcessor configProc = Model_Processor_list.getElementAt(selectedProcIndex);

			String oldInstName = configProc.getInstanceName();
			String newName = instName.getText();
			if (config.existsConfigProcessorInstanceName(newName) && !oldInstName.equals(newName)) {
				instName.setText(oldInstName);
				JOptionPane.showMessageDialog(null, "This instance name " + newName + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
			}

			saveConfigProcessorField(configProc);
			config.updateConfigProcessor(oldInstName, configProc);
		}
	}

	/**
	 * Refills the combo boxes with the processor names and groups from pref, then rebuilds the
	 * instance list from config. Emptying the list first leaves no instance selected, so filling
	 * the instance combo boxes writes into none.
	 */
	public void getProcessorParameter() {
		try {
			this.Model_Processor_list.removeAllElements();
			selectedProcIndex = -1;
			// Read first: adding the first RZ group selects it, which writes it into config.
			String rzDefaultGroupName = config.getRZDefaultGroupName();

			// The object combo box and the name combo box are filled in one pass from the same
			// list, so their indexes line up right after a load.
			processorNameComboBox.removeAllItems();
			inst_processorNameComboBox.removeAllItems();
			Vector<ConfigProcessorName> list = pref.getConfigProcessorNameList();
			for (int i = 0; i < list.size(); i++) {
				processorNameComboBox.addItem(list.elementAt(i));
				inst_processorNameComboBox.addItem(list.elementAt(i).getProcessorName());
			}

			rz_groupNameComboBox.removeAllItems();
			rz_default_groupNameComboBox.removeAllItems();
			Vector<ConfigPowerGroup> rzGroupList = pref.getRZConfigPowerGroupList();
			for (int i = 0; i < rzGroupList.size(); i++) {
				rz_groupNameComboBox.addItem(rzGroupList.elementAt(i));
				rz_default_groupNameComboBox.addItem(rzGroupList.elementAt(i).getGroupName());
			}
			// Selected only after all RZ groups are added, because setSelectedItem on a
			// non-editable combo box ignores a name that is not yet in it. Without a stored name
			// the first group stays selected.
			if (rzDefaultGroupName != null)
				rz_default_groupNameComboBox.setSelectedItem(rzDefaultGroupName);

			// Filling inst_groupNameComboBox selects its first name, but with no entry shown the
			// instance listener writes nothing.
			groupNameComboBox.removeAllItems();
			inst_groupNameComboBox.removeAllItems();
			Vector<ConfigPowerGroup> procGroupList = pref.getProcConfigPowerGroupList();
			for (int i = 0; i < procGroupList.size(); i++) {
				groupNameComboBox.addItem(procGroupList.elementAt(i));
				inst_groupNameComboBox.addItem(procGroupList.elementAt(i).getGroupName());
			}

			// Loads the instances from config and shows the first one. Remove is turned off when
			// none were found.
			setProcessorList(this.Model_Processor_list);
			if (Processor_list.getModel().getSize() == 0)
				Remove_Processor.setEnabled(false);
			else
				Remove_Processor.setEnabled(true);
		} catch (JDOMException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends config's instances to the given model, skipping null entries, then selects and loads
	 * the first entry. The model is not cleared here; getProcessorParameter empties it first.
	 */
	public void setProcessorList(DefaultListModel<ConfigProcessor> Model_Processor_list) throws JDOMException {
		List<ConfigProcessor> processors = config.getConfigProcessorList();
		Iterator<ConfigProcessor> i = processors.iterator();
		ConfigProcessor x;
		i = processors.iterator();

		if (processors != null) {
			while (i.hasNext()) {
				x = i.next();
				if (x != null) {
					Model_Processor_list.addElement(x);
				}
			}
		}

		// Selecting index 0 fires the selection listener. With selectedProcIndex at -1, as
		// getProcessorParameter leaves it, that listener saves nothing. The explicit assignment
		// and load below set the same state directly.
		if (!Model_Processor_list.isEmpty()) {
			Processor_list.setSelectedIndex(0);
			selectedProcIndex = 0;
			ConfigProcessor cp = Model_Processor_list.getElementAt(0);
			loadConfigProcessorField(cp);
		}
	}

	/**
	 * Matches by toString text rather than by object identity. Any entry whose string form equals
	 * proc's counts as present.
	 */
	public boolean existProcessorInList(ConfigProcessor proc) {
		for (int j = 0; j < Model_Processor_list.getSize(); j++) {
			if (Model_Processor_list.getElementAt(j).toString().equals(proc.toString()))
				return true;
		}
		return false;
	}

	/**
	 * The list holds only ConfigProcessor values, so the cast of value is fine for this list.
	 */
	public class AppListRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, // value to
																				// display
				int index, // cell index
				boolean isSelected, // is the cell selected
				boolean cellHasFocus) // the list and the cell have the focus
		{

			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			ConfigProcessor configProc = (ConfigProcessor) value;

			// The icon shows the active flag. A new ImageIcon is built from FortressEnv's image
			// file on every paint of the cell.
			if (configProc.isActive())
				label.setIcon(new ImageIcon(FortressEnv.getImageFile("enable-app.png")));
			else
				label.setIcon(new ImageIcon(FortressEnv.getImageFile("disable-app.png")));

			// The power domain part is left out when the group name is empty. For example,
			// instance A of type T, no group, time 10.0 and no interfaces renders as "A  [T,
			// Context Switch Time = 10.0 us ]".
			String powerDomain = "";
			if (!"".equals(configProc.getPowerGroupName()))
				powerDomain = ", Power Domain: " + configProc.getPowerGroupName();
			String text;

			if (configProc.hasInterfaces())
				text = configProc.getInstanceName() + "  [" + configProc.getType() + powerDomain + ", Context Switch Time = " + configProc.getContextSwitchTime() + " us, Interfaces = "
						+ configProc.getInterfaces() + " ]";
			else
				text = configProc.getInstanceName() + "  [" + configProc.getType() + powerDomain + ", Context Switch Time = " + configProc.getContextSwitchTime() + " us ]";

			label.setText(text);

			return label;
		}
	}

	/**
	 * Handles the buttons of the three panels: RZ groups, processor groups and processor names.
	 * Each change is made both in the object combo box and in its name combo box, then stored in
	 * pref. The Add, Edit and Duplicate dialogs are made visible and read right after, so this
	 * code expects setVisible to return only once the dialog is closed.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			if (event.getSource() == ADD_RZGroup) {
				// The name check runs after the dialog closes. A clashing name shows a message and
				// adds nothing.
				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "New RZ Group");
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigPowerGroup cpg = pid.getPowerGroup();
					if (existRZGroupName(cpg.getGroupName()) != -1) {
						JOptionPane.showMessageDialog(null, "This RZ group domain name " + cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					// The group goes into both RZ combo boxes and then into pref, keeping the
					// object list and the name list in step.
					rz_groupNameComboBox.addItem(cpg);
					rz_default_groupNameComboBox.addItem(cpg.getGroupName());

					pref.addRZConfigPowerGroup(cpg);
				}
			} else if (event.getSource() == Edit_RZGroup) {
				ConfigPowerGroup cpg = (ConfigPowerGroup) rz_groupNameComboBox.getSelectedItem();
				if (cpg == null)
					return;
				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "Edit RZ Group", cpg);
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigPowerGroup new_cpg = pid.getPowerGroup();

					// When the dialog returns something unequal to the old group, the new name
					// must not belong to any listed group. Otherwise only the stored object is
					// replaced.
					if (!new_cpg.equals(cpg)) {
						int index = existRZGroupName(new_cpg.getGroupName());
						if (index != -1) {
							JOptionPane.showMessageDialog(null, "This RZ group domain name " + new_cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							return;
						}
						updateRZGroupName(cpg.getGroupName(), new_cpg);
						// Renames the entry in the used-domain combo box. If it was selected,
						// reselecting the new name fires itemStateChanged, which stores that name
						// in config as the RZ default.
						updateNameComboBox(rz_default_groupNameComboBox, cpg.getGroupName(), new_cpg.getGroupName());

						pref.updateRZConfigPowerGroup(cpg.getGroupName(), new_cpg);
					} else {
						updateRZGroupName(cpg.getGroupName(), new_cpg);

						pref.updateRZConfigPowerGroup(cpg.getGroupName(), new_cpg);
					}
				}
			} else if (event.getSource() == Remove_RZGroup) {
				// Removes the selected group from the object combo box and, by name, from the
				// used-domain combo box. When the used domain is removed and other names remain,
				// another name becomes selected, and itemStateChanged stores it in config.
				ConfigPowerGroup cpg = (ConfigPowerGroup) rz_groupNameComboBox.getSelectedItem();

				int index = rz_groupNameComboBox.getSelectedIndex();
				if (index != -1) {
					rz_groupNameComboBox.removeItemAt(index);
				}

				if (rz_default_groupNameComboBox.getSelectedIndex() != -1)
					rz_default_groupNameComboBox.removeItem(cpg.getGroupName());

				pref.removeRZConfigPowerGroup(cpg);
			} else if (event.getSource() == Duplicate_RZGroup) {
				ConfigPowerGroup cpg = (ConfigPowerGroup) rz_groupNameComboBox.getSelectedItem();
				if (cpg == null)
					return;

				String name = cpg.getGroupName();
				// Finds the first free suffix: for group G it tries G_0, then G_1 and so on. If
				// G_0 already exists, the suggestion is G_1.
				int offset = 0;
				String new_name = name + "_" + offset;
				while (existRZGroupName(new_name) != -1) {
					offset++;
					new_name = name + "_" + offset;
				}

				// The copy carries the suggested name into the dialog. The user can still change
				// it, so the name is checked again after the dialog closes.
				ConfigPowerGroup new_cpg = new ConfigPowerGroup(cpg);
				new_cpg.setGroupName(new_name);

				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "New RZ Group", new_cpg);
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					cpg = pid.getPowerGroup();
					if (existRZGroupName(cpg.getGroupName()) != -1) {
						JOptionPane.showMessageDialog(null, "This group domain name " + cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					rz_groupNameComboBox.addItem(cpg);
					rz_default_groupNameComboBox.addItem(cpg.getGroupName());

					pref.addRZConfigPowerGroup(cpg);
				}
			} else if (event.getSource() == ADD_Group) {
				// Same flow as the RZ Add branch, for processor groups. The name also goes into
				// the instance form's power group combo box.
				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "New Group");
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigPowerGroup cpg = pid.getPowerGroup();
					if (existGroupName(cpg.getGroupName()) != -1) {
						JOptionPane.showMessageDialog(null, "This group domain name " + cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					groupNameComboBox.addItem(cpg);
					inst_groupNameComboBox.addItem(cpg.getGroupName());

					pref.addProcConfigPowerGroup(cpg);
				}
			} else if (event.getSource() == Edit_Group) {
				ConfigPowerGroup cpg = (ConfigPowerGroup) groupNameComboBox.getSelectedItem();
				if (cpg == null)
					return;
				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "Edit Group", cpg);
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigPowerGroup new_cpg = pid.getPowerGroup();

					if (!new_cpg.equals(cpg)) {
						int index = existGroupName(new_cpg.getGroupName());
						if (index != -1) {
							JOptionPane.showMessageDialog(null, "This group domain name " + new_cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							return;
						}
						updateGroupName(cpg.getGroupName(), new_cpg);
						// If the renamed group was selected in the instance form, reselecting it
						// fires that combo box's listener, which writes the new name into the
						// shown instance.
						updateNameComboBox(inst_groupNameComboBox, cpg.getGroupName(), new_cpg.getGroupName());

						pref.updateProcConfigPowerGroup(cpg.getGroupName(), new_cpg);
					} else {
						updateGroupName(cpg.getGroupName(), new_cpg);
						pref.updateProcConfigPowerGroup(cpg.getGroupName(), new_cpg);
					}
				}
			} else if (event.getSource() == Remove_Group) {
				ConfigPowerGroup cpg = (ConfigPowerGroup) groupNameComboBox.getSelectedItem();

				int index = groupNameComboBox.getSelectedIndex();
				if (index != -1) {
					groupNameComboBox.removeItemAt(index);
				}

				// The name is removed from the instance form's combo box only when that combo box
				// has a selection.
				if (inst_groupNameComboBox.getSelectedIndex() != -1)
					inst_groupNameComboBox.removeItem(cpg.getGroupName());

				pref.removeProcConfigPowerGroup(cpg);
			} else if (event.getSource() == Duplicate_Group) {
				ConfigPowerGroup cpg = (ConfigPowerGroup) groupNameComboBox.getSelectedItem();
				if (cpg == null)
					return;

				String name = cpg.getGroupName();
				int offset = 0;
				String new_name = name + "_" + offset;
				while (existGroupName(new_name) != -1) {
					offset++;
					new_name = name + "_" + offset;
				}

				ConfigPowerGroup new_cpg = new ConfigPowerGroup(cpg);
				new_cpg.setGroupName(new_name);

				PowerGroupInputDialog pid = new PowerGroupInputDialog(this.WindowsParameters, "New Group", new_cpg);
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					cpg = pid.getPowerGroup();
					if (existGroupName(cpg.getGroupName()) != -1) {
						JOptionPane.showMessageDialog(null, "This group domain name " + cpg.getGroupName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					groupNameComboBox.addItem(cpg);
					inst_groupNameComboBox.addItem(cpg.getGroupName());

					pref.addProcConfigPowerGroup(cpg);
				}
			} else if (event.getSource() == ADD_ProcessorName) {
				// Same flow as the group Add branch. The processor name also becomes choosable as
				// an instance type.
				ProcessorInputDialog pid = new ProcessorInputDialog(this.WindowsParameters, "New Processor");
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigProcessorName cpn = pid.getConfigProcessorName();
					if (existProcessorName(cpn.getProcessorName()) != -1) {
						JOptionPane.showMessageDialog(null, "This processor name " + cpn.getProcessorName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					processorNameComboBox.addItem(cpn);
					inst_processorNameComboBox.addItem(cpn.getProcessorName());

					pref.addConfigProcessorName(cpn);
				}
			} else if (event.getSource() == Edit_ProcessorName) {
				ConfigProcessorName cpn = (ConfigProcessorName) processorNameComboBox.getSelectedItem();
				if (cpn == null)
					return;
				ProcessorInputDialog pid = new ProcessorInputDialog(this.WindowsParameters, "Edit Processor", cpn);
				pid.setVisible(true);

				if (!pid.isCancelled()) {
					ConfigProcessorName new_cpn = pid.getConfigProcessorName();

					// Unlike the group branches, both outcomes also update the name in the
					// instance type combo box.
					if (!new_cpn.equals(cpn)) {
						int index = existProcessorName(new_cpn.getProcessorName());
						if (index != -1) {
							JOptionPane.showMessageDialog(null, "This processor name " + new_cpn.getProcessorName() + " is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							return;
						}
						updateProcessorName(cpn.getProcessorName(), new_cpn);
						updateNameComboBox(inst_processorNameComboBox, cpn.getProcessorName(), new_cpn.getProcessorName());

						pref.updateConfigProcessorName(cpn.getProcessorName(), new_cpn);
					} else {
						updateProcessorName(cpn.getProcessorName(), new_cpn);
						updateNameComboBox(inst_processorNameComboBox, cpn.getProcessorName(), new_cpn.getProcessorName());
						pref.updateConfigProcessorName(cpn.getProcessorName(), new_cpn);
					}
				}
			} else if (event.getSource() == Remove_ProcessorName) {
				ConfigProcessorName cpn = (ConfigProcessorName) processorNameComboBox.getSelectedItem();

				int index = processorNameComboBox.getSelectedIndex();
				if (index != -1) {
					processorNameComboBox.removeItemAt(index);
				}

				if (inst_processorNameComboBox.getSelectedIndex() != -1)
					inst_processorNameComboBox.removeItem(cpn.getProcessorName());

				pref.removeConfigProcessorName(cpn);
			}
		} catch (JDOMException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reacts to both deselection and selection events. Each time the rz_default branch stores the
	 * name selected now.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == groupNameComboBox) {
			ConfigPowerGroup selectedItem = (ConfigPowerGroup) groupNameComboBox.getSelectedItem();
		} else if (event.getSource() == rz_default_groupNameComboBox) {
			try {
				// A null selection, as when the combo box is being emptied, is not stored, so
				// config keeps its last default name.
				String name = (String) rz_default_groupNameComboBox.getSelectedItem();
				if (name != null)
					config.setRZDefaultGroupName(name);
			} catch (JDOMException ex) {
				ex.printStackTrace();
			}
		} else if (event.getSource() == processorNameComboBox) {
			ConfigProcessorName selectedItem = (ConfigProcessorName) processorNameComboBox.getSelectedItem();
		}
	}

	/**
	 * Returns the index of the first entry with this processor name, or -1 when no entry has it.
	 */
	private int existProcessorName(String name) {
		for (int i = 0; i < processorNameComboBox.getItemCount(); i++) {
			if (processorNameComboBox.getItemAt(i).getProcessorName().equals(name))
				return i;
		}
		return -1;
	}

	private boolean isSelectedProcessorName(String name) {
		return ((ConfigProcessorName) processorNameComboBox.getSelectedItem()).getProcessorName().equals(name);
	}

	/**
	 * Replaces the entry named old_name with new_cpg and returns false when no entry has that
	 * name. The new entry is appended, so an edited name moves to the end of the combo box. It is
	 * reselected when the old one was selected.
	 */
	private boolean updateProcessorName(String old_name, ConfigProcessorName new_cpg) {
		int index = existProcessorName(old_name);
		if (index == -1)
			return false;

		boolean defaultSel = isSelectedProcessorName(old_name);
		// The selection state was read before this removal, because removing the selected item
		// moves the selection elsewhere.
		processorNameComboBox.removeItemAt(index);
		processorNameComboBox.addItem(new_cpg);
		if (defaultSel)
			processorNameComboBox.setSelectedItem(new_cpg);

		return true;
	}

	/**
	 * Returns the index of the first processor group with this name, or -1. Add, Edit and
	 * Duplicate use it to refuse duplicate names.
	 */
	private int existGroupName(String name) {
		for (int i = 0; i < groupNameComboBox.getItemCount(); i++) {
			if (groupNameComboBox.getItemAt(i).getGroupName().equals(name))
				return i;
		}
		return -1;
	}

	private boolean isSelectedGroupName(String name) {
		return ((ConfigPowerGroup) groupNameComboBox.getSelectedItem()).getGroupName().equals(name);
	}

	/**
	 * Same replace-and-append steps as updateProcessorName, applied to the processor group combo
	 * box.
	 */
	private boolean updateGroupName(String old_name, ConfigPowerGroup new_cpg) {
		int index = existGroupName(old_name);
		if (index == -1)
			return false;

		boolean defaultSel = isSelectedGroupName(old_name);
		groupNameComboBox.removeItemAt(index);
		groupNameComboBox.addItem(new_cpg);
		if (defaultSel)
			groupNameComboBox.setSelectedItem(new_cpg);

		return true;
	}

	/**
	 * Returns the index of the first RZ group with this name, or -1. The Duplicate loop calls it
	 * once for each suffix it tries.
	 */
	private int existRZGroupName(String name) {
		for (int i = 0; i < rz_groupNameComboBox.getItemCount(); i++) {
			if (rz_groupNameComboBox.getItemAt(i).getGroupName().equals(name))
				return i;
		}
		return -1;
	}

	private boolean isSelectedRZGroupName(String name) {
		return ((ConfigPowerGroup) rz_groupNameComboBox.getSelectedItem()).getGroupName().equals(name);
	}

	/**
	 * Same replace-and-append steps as updateProcessorName, applied to the RZ group combo box.
	 */
	private boolean updateRZGroupName(String old_name, ConfigPowerGroup new_cpg) {
		int index = existRZGroupName(old_name);
		if (index == -1)
			return false;

		boolean defaultSel = isSelectedRZGroupName(old_name);
		rz_groupNameComboBox.removeItemAt(index);
		rz_groupNameComboBox.addItem(new_cpg);
		if (defaultSel)
			rz_groupNameComboBox.setSelectedItem(new_cpg);

		return true;
	}

	/**
	 * Compares names with equals, so the match is exact and case-sensitive.
	 */
	private int existNameComboBox(JComboBox<String> combo, String name) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItemAt(i).equals(name))
				return i;
		}
		return -1;
	}

	/**
	 * Reads the current selection of a name combo box and is only called after existNameComboBox
	 * has found the name in it.
	 */
	private boolean isNameComboBox(JComboBox<String> combo, String name) {
		return combo.getSelectedItem().equals(name);
	}

	/**
	 * Renames one entry of a name combo box. A missing old name just adds the new name.
	 */
	private void updateNameComboBox(JComboBox<String> combo, String old_name, String new_name) {
		int index = existNameComboBox(combo, old_name);

		// Example: with names [A, B] and B selected, renaming B to C gives [A, C] with C selected.
		// Renaming A to D gives [B, D] with B still selected.
		if (index == -1) {
			combo.addItem(new_name);
		} else {
			boolean defaultSel = isNameComboBox(combo, old_name);
			combo.removeItemAt(index);
			combo.addItem(new_name);
			if (defaultSel)
				combo.setSelectedItem(new_name);
		}
	}
}
