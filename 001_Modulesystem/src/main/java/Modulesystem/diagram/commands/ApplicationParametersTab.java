/*
 * Builds and runs the "Application Parameters" tab, where the user manages the list of
 * ConfigApplication entries held by a FortressConfiguration. The constructor creates the list, its
 * model and the editing widgets, and CreateApplicationParametersTab then lays them out, inserts
 * the tab and attaches the listeners. selectedAppIndex ties the two together: it names the model
 * entry whose values are shown in the editing fields, or is -1 when none is. Before the selection
 * moves, or before an add, duplicate or apply, the fields are written back into that entry and
 * into the configuration under its previous instance name. getApplicationParameter refills the
 * list from the configuration.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.ConfigApplication;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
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

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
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
import javax.swing.filechooser.FileFilter;

import org.jdom.JDOMException;

public class ApplicationParametersTab 
{
	JFrame WindowsParameters;
	JTabbedPane Tab;

	/**
	 * The model holds the same ConfigApplication objects that are handed to the configuration, so
	 * edits made through the model entries also change those objects.
	 */
	DefaultListModel<ConfigApplication> Model_Application_list = null;
	JList<ConfigApplication> Application_list = null;
	FortressPreferences pref = null;
	FortressConfiguration config = null;
	
	
	JButton ADD_Application = null;
    JButton Remove_Application = null;
    JButton Duplicate_Application = null;
    
    
    JLabel instName_label = null;
    JTextField instName = null;
    JCheckBox Active_app = null;
    JLabel Qos_factor_label = null;
    JFormattedTextField Qos_factor = null;
    JLabel Qos_factor_unit_label = null;
    JLabel Energy_factor_label = null;
    JFormattedTextField Energy_factor = null;
    JLabel Energy_factor_unit_label = null;

	/**
	 * Index in the model of the application whose values the editing fields hold; -1 means the
	 * fields are not tied to any entry and must not be saved back.
	 */
	int selectedAppIndex;    

	
	public ApplicationParametersTab(JFrame Windows,JTabbedPane Tab,FortressPreferences pref,FortressConfiguration config)
	{
		this.WindowsParameters=Windows;
		this.Tab=Tab;
		this.pref=pref;
		this.config=config;

		Model_Application_list = new DefaultListModel<ConfigApplication>();
		Application_list = new JList<ConfigApplication>(Model_Application_list);

		ADD_Application = new JButton("    Add    ");
        Remove_Application = new JButton("  Remove   ");
        Duplicate_Application = new JButton(" Duplicate ");
        
		instName_label = new JLabel("Instance Name : ");
		instName = new JTextField();
		Active_app = new JCheckBox("Active  ");
		Qos_factor_label = new JLabel("QoS : ");
		// On commit, the QoS value is clamped to 0..100 and written at once into the selected
		// entry. For example, typing 150 stores and shows 100. Passing the entry back to model.set
		// makes the list repaint its row text.
		Qos_factor = new JFormattedTextField(new Integer(0)){
			public void commitEdit() throws ParseException {
				super.commitEdit();
				if(selectedAppIndex!=-1){
					int val=((Integer)Qos_factor.getValue()).intValue();
					if(val<0) val = 0;
					else if(val>100) val = 100;
					Qos_factor.setValue(new Integer(val));	
				    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
				    configApp.setQoS(val);
				    Model_Application_list.set(selectedAppIndex,configApp);
				}
			}

		};

		Qos_factor_unit_label = new JLabel(" %   ");
		Energy_factor_label = new JLabel("Energy Consumption : ");
		// Same live write-back as the QoS field, but only a lower bound is kept: negative input
		// becomes 0 and there is no upper limit.
		Energy_factor = new JFormattedTextField(new Integer(0)){
			public void commitEdit() throws ParseException {
				super.commitEdit();
				if(selectedAppIndex!=-1){
					int val=((Integer)Energy_factor.getValue()).intValue();
					if(val<0) val = 0;
					Energy_factor.setValue(new Integer(val));
				    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
				    configApp.setEnergyConsumptionLimit(val);
				    Model_Application_list.set(selectedAppIndex,configApp);
				}
			}
		};

		Energy_factor_unit_label = new JLabel(" mJ");
		 	
		Application_list.setCellRenderer(new AppListRenderer());
		instName.setPreferredSize(new Dimension(150,20));
		instName.setToolTipText("Instance Name of the Application");
		instName_label.setToolTipText("Instance Name of the Application");
		Active_app.setToolTipText("Active the application");
		// Toggling the checkbox updates the active flag of the selected entry at once, and the set
		// call repaints its enabled or disabled icon. This also runs when
		// loadConfigApplicationField sets the box programmatically.
		Active_app.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) 
			{

				if(selectedAppIndex!=-1)
				{
				    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
				    configApp.setActive(Active_app.isSelected());
				    Model_Application_list.set(selectedAppIndex,configApp);
				}
			}
		});

		Qos_factor.setPreferredSize(new Dimension(50,20));
	 	Qos_factor.setToolTipText("Minimum QoS of the application");
	 	Qos_factor_label.setToolTipText("Minimum QoS of the application");

		Energy_factor.setPreferredSize(new Dimension(50,20));
	 	Energy_factor.setToolTipText("Minimum Energy Consumption of the application");
	 	Energy_factor_label.setToolTipText("Minimum Energy Consumption of the application");
	
	 	// No application is loaded into the fields until a list selection or setAplicationList
	 	// sets this index.
	 	selectedAppIndex = -1;
	}
	
	/**
	 * Copies the four editable attributes of the given application into the widgets; the reverse
	 * of saveConfigApplicationField.
	 */
	protected void loadConfigApplicationField(ConfigApplication ca){		
		instName.setText(ca.getInstanceName());
		Active_app.setSelected(ca.isActive());
		Qos_factor.setValue(ca.getQoS());
		Energy_factor.setValue(ca.getEnergyConsumptionLimit());
	}

	/**
	 * Writes the widget values into the given application. Both formatted fields go through
	 * SystemParametersTab.commitEdits before their Integer values are read, so text still being
	 * edited is counted. The name check against duplicates is done by the callers, not here.
	 */
	protected void saveConfigApplicationField(ConfigApplication ca){	
		ca.setInstanceName(instName.getText());
		ca.setActive(Active_app.isSelected());
		SystemParametersTab.commitEdits(Qos_factor, Energy_factor);
		ca.setQoS(((Integer)Qos_factor.getValue()).intValue());
		ca.setEnergyConsumptionLimit(((Integer)Energy_factor.getValue()).intValue());
	}

	/**
	 * Lays out the buttons at the top, the scrolled list in the centre and the attribute row at
	 * the bottom, then wires the list and button listeners. It should be called once, since each
	 * call adds another tab and another set of listeners.
	 */
	public void CreateApplicationParametersTab() 
	{
		JPanel P_ApplicationParameters = new JPanel();

		// PANEL AddButton
		JPanel p_Button = new JPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
	    fl.setHgap(10);
	    p_Button.setLayout(fl); // 10 px. of horizontal space now between components
		p_Button.add(ADD_Application);
		p_Button.add(Remove_Application);
	    p_Button.add(Duplicate_Application);
		// PANEL Application List
		JLabel Application_list_Label = new JLabel("Application list:");
		JScrollPane Application_list_scroller = new JScrollPane(Application_list);
		Application_list_scroller.setPreferredSize(new Dimension(760, 300));
		JPanel p_Application_list = new JPanel();
		GroupLayout g_Application_list = new GroupLayout(p_Application_list);
	    p_Application_list.setLayout(g_Application_list);
		g_Application_list.setHorizontalGroup(g_Application_list.createParallelGroup().addComponent(Application_list_Label).addComponent(Application_list_scroller));
		g_Application_list.setVerticalGroup(g_Application_list.createSequentialGroup().addComponent(Application_list_Label).addGap(10).addComponent(Application_list_scroller));
	    // PANEL Attribute of an application
		JPanel p_Attribute_list = new JPanel();
  		p_Attribute_list.setLayout(new FlowLayout(FlowLayout.LEFT));
  		p_Attribute_list.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  		p_Attribute_list.add(instName_label);
  		p_Attribute_list.add(instName);
  		p_Attribute_list.add(Active_app);
  		p_Attribute_list.add(Qos_factor_label);
  		p_Attribute_list.add(Qos_factor);
  		p_Attribute_list.add(Qos_factor_unit_label);
  		p_Attribute_list.add(Energy_factor_label);
  		p_Attribute_list.add(Energy_factor);
  		p_Attribute_list.add(Energy_factor_unit_label);

		// ASSEMBLED ALL PANELS
		P_ApplicationParameters.setLayout(new BorderLayout());
		P_ApplicationParameters.add(p_Button, BorderLayout.PAGE_START);
		P_ApplicationParameters.add(p_Application_list, BorderLayout.CENTER);
		P_ApplicationParameters.add(p_Attribute_list, BorderLayout.PAGE_END);
		
		JScrollPane ScrollPane_ApplicationParameters = new JScrollPane(P_ApplicationParameters);
		// Position 3 requires the tab pane to already hold at least three tabs;
		// JTabbedPane.insertTab throws IndexOutOfBoundsException for a larger index.
		Tab.insertTab("Application Parameters", null, ScrollPane_ApplicationParameters, null, 3);
		
		// Runs for user clicks and for programmatic selection changes alike, including those made
		// by the add, remove and duplicate handlers.
		Application_list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				// Intermediate events during a drag are skipped, so the save and load happen once
				// per completed selection change.
				if (event.getValueIsAdjusting()) return;
				
				if(Model_Application_list.isEmpty()){
					selectedAppIndex = -1;
				}else{
					try {
						if(selectedAppIndex!=-1){
								//save old app parameter
							    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
								String oldInstName = configApp.getInstanceName();
								
							    String newName = instName.getText();
							    // The typed name is refused only when some application already
							    // uses it and it differs from the entry's own name. Keeping the
							    // unchanged name is allowed, and so is a new unused one. On
							    // refusal the field is reset to the old name before the save, so
							    // the old name is what gets stored.
							    if(config.existsConfigApplicationInstanceName(newName)){
							    	if(!oldInstName.equals(newName)){
										instName.setText(oldInstName);
								    	JOptionPane.showMessageDialog(null, "This instance name "+newName+" is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							    	}
							    }
								
							    saveConfigApplicationField(configApp);					
								// The old instance name is passed because the configuration looks
								// the entry up by the name it had before this save may have
								// renamed it.
								config.updateConfigApplication(oldInstName, configApp);

						}

					} catch (JDOMException e) {
						e.printStackTrace();
					}
					
					// Read only after the save above, because the save must use the index of the
					// previous selection.
					selectedAppIndex = Application_list.getSelectedIndex();
					
					if(selectedAppIndex!=-1){
						//load new app parameter
					    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
						loadConfigApplicationField(configApp);
					}
				}
				
			}
		});

		//btn ADD application
		ADD_Application.addActionListener(new ActionListener(){
	        // Adds one application per chosen ".modulesystem" file, starting the chooser in the
	        // project directory.
	        public void actionPerformed(ActionEvent e){
            	//Choose the file path application
	        	JFileChooser chooser_application_file= new JFileChooser(FortressEnv.getProjectPath());
	        	  chooser_application_file.setMultiSelectionEnabled(true);
	       		  chooser_application_file.setFileFilter(new FileFilter(){
	       			  public boolean accept(File f) {
	       				  // Directories must pass the filter so the user can still navigate;
	       				  // FILES_ONLY below keeps them from being returned as selections.
	       				  if (f.getName().toLowerCase().endsWith(".modulesystem") || f.isDirectory()){
	       					  return true;
	       				  }
	       				  else{
	       					  return false;
	       				  }
	       			  }
	       			  public String getDescription(){
	       				  return null;
	       			  }
	       		  });
	        	  
	        	  chooser_application_file.setFileSelectionMode(JFileChooser.FILES_ONLY);
					
	        	  int returnVal = chooser_application_file.showOpenDialog(null);
	        	  
	        	  if (returnVal == JFileChooser.APPROVE_OPTION) {
	        		  
	      			try{
	   					// The current entry is saved first, using the same duplicate-name rule as
	   					// the selection listener, so pending edits are kept before the selection
	   					// moves to the new entries.
	   					if(selectedAppIndex!=-1){
								//save old app parameter
							    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
								String oldInstName = configApp.getInstanceName();
							    String newName = instName.getText();
							    if(config.existsConfigApplicationInstanceName(newName)){
							    	if(!oldInstName.equals(newName)){
										instName.setText(oldInstName);
								    	JOptionPane.showMessageDialog(null, "This instance name "+newName+" is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							    	}
							    }
							    saveConfigApplicationField(configApp);					
								config.updateConfigApplication(oldInstName, configApp);
					  	}
	      			}catch(JDOMException e1){
	      				e1.printStackTrace();
	      			}
	        		  
	        		//create file application
	        		  ConfigApplication newApp = null;
	        		  File[] selectedFiles = chooser_application_file.getSelectedFiles();
	        		  int nbFile = selectedFiles.length;
	        		  int i = 0;
	        		  for(i=0;i<nbFile;i++){
	        			  try{
	        				  // A file counts as local only when its parent path plus a separator
	        				  // equals the project path string exactly. Local files are stored by
	        				  // bare name and others by absolute path. For example, with project
	        				  // path "/p/", the file "/p/a.modulesystem" is stored as
	        				  // "a.modulesystem".
	        				  boolean localApp = (selectedFiles[i].getParent()+File.separator).equals(FortressEnv.getProjectPath());
	        				  String file;
	        				  if(localApp){
	        						file = selectedFiles[i].getName();
	        				  }else{   
	        						file = selectedFiles[i].getAbsolutePath(); 
	        				  }
	        				  // A fresh instance name is built from the current configuration list
	        				  // on each pass, so files added in the same batch get distinct names.
	        				  newApp = new ConfigApplication(file,localApp,ConfigApplication.createInstanceName(config.getConfigApplicationList(),ConfigApplication.APP_INST_PREFIX));
			        		  config.addConfigApplication(newApp);
			        		  Model_Application_list.addElement(newApp);
	        			  } catch(JDOMException e1){
	        				  e1.printStackTrace();
	        			  } 
	        		  }
	        		  // newApp holds the last file that was added successfully, so the last file
	        		  // of the batch ends up selected. If every file failed, the selection is left
	        		  // as it was.
	        		  if(newApp!=null){
			        	  Application_list.setSelectedValue(newApp, true);
			        	  selectedAppIndex = Application_list.getSelectedIndex();
	        		  }
	        	  }

	      		// Remove stays disabled whenever the list is empty; the add, remove and reload
	      		// paths each re-evaluate this after changing the list.
	      		if(Application_list.getModel().getSize()==0){
	    			Remove_Application.setEnabled(false);
	    		}
	    		else
	    		{
	    			Remove_Application.setEnabled(true);
	    		}
	        	
             }
	    });
		
		//btn REMOVE application
		Remove_Application.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent event){
	        	try {
					int currentIndex = Application_list.getSelectedIndex();
					if(currentIndex==-1) return;
					// Cleared before removal so that the selection events fired by removeElementAt
					// and setSelectedIndex do not save the fields into the deleted entry or into
					// the entry that shifts into its index.
					selectedAppIndex = -1;
					ConfigApplication configApp = Model_Application_list.getElementAt(Application_list.getSelectedIndex());
					config.removeConfigApplication(configApp);
	        		Model_Application_list.removeElementAt(Application_list.getSelectedIndex());
	        		if(!Model_Application_list.isEmpty()){

	        			// Keeps the cursor at the same position, or on the new last row if the
	        			// last one was removed. For example, removing index 2 of 3 entries selects
	        			// index 1.
	        			if(currentIndex<Model_Application_list.size()){
	        				Application_list.setSelectedIndex(currentIndex);
	        			}else{
	        				Application_list.setSelectedIndex(Model_Application_list.size()-1);
	        			}
	        		}
				} catch (JDOMException e) {
					e.printStackTrace();
				}

	    		if(Application_list.getModel().getSize()==0){
	    			Remove_Application.setEnabled(false);
	    		}
	    		else
	    		{
	    			Remove_Application.setEnabled(true);
	    		}
	        }
	    });

		//btn DUPLICATE application
		Duplicate_Application.addActionListener(new ActionListener(){
	        // Makes a copy of the selected application under a new generated instance name and
	        // selects the copy. Nothing happens when no row is selected.
	        public void actionPerformed(ActionEvent event){
	        	if(Application_list.getSelectedIndex()!=-1)
	        	{
	        		try{
	        			// Saves the current entry before copying, so the duplicate takes the
	        			// values shown on screen, including any accepted rename.
	        			if(selectedAppIndex!=-1){
								//save old app parameter
							    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
								String oldInstName = configApp.getInstanceName();
							    String newName = instName.getText();
							    if(config.existsConfigApplicationInstanceName(newName)){
							    	if(!oldInstName.equals(newName)){
										instName.setText(oldInstName);
								    	JOptionPane.showMessageDialog(null, "This instance name "+newName+" is already used !", null, JOptionPane.INFORMATION_MESSAGE);
							    	}
							    }
							    saveConfigApplicationField(configApp);					
								config.updateConfigApplication(oldInstName, configApp);
						  }

		        	  ConfigApplication configApp = Model_Application_list.getElementAt(Application_list.getSelectedIndex());
		        	  ConfigApplication newApp = new ConfigApplication(configApp,ConfigApplication.createInstanceName(config.getConfigApplicationList(),ConfigApplication.APP_INST_PREFIX));
					  config.addConfigApplication(newApp);
	        		  Model_Application_list.addElement(newApp);
	        		  Application_list.setSelectedValue(newApp, true);
	        		  selectedAppIndex = Application_list.getSelectedIndex();
	        		} catch(JDOMException e){
	        			e.printStackTrace();
	        		}	
	        	}


	        }
	    });
	 
	}

	/**
	 * Writes any pending edits of the loaded application into the configuration, with the same
	 * duplicate-name rule as the listeners. Unlike them, it passes JDOMException to the caller.
	 */
	public void applyApplicatioParameters() throws JDOMException, IOException 
	{
		if(selectedAppIndex!=-1){
			//save old app parameter
		    ConfigApplication configApp = Model_Application_list.getElementAt(selectedAppIndex);
			String oldInstName = configApp.getInstanceName();
			
		    String newName = instName.getText();
		    if(config.existsConfigApplicationInstanceName(newName)){
		    	if(!oldInstName.equals(newName)){
					instName.setText(oldInstName);
			    	JOptionPane.showMessageDialog(null, "This instance name "+newName+" is already used !", null, JOptionPane.INFORMATION_MESSAGE);
		    	}
		    }
		    saveConfigApplicationField(configApp);					
			config.updateConfigApplication(oldInstName, configApp);
		}
	}
	
	/**
	 * Rebuilds the list from the configuration, discarding what the model held, and then resets
	 * the Remove button state.
	 */
	public void getApplicationParameter() 
	{
		
		Model_Application_list.removeAllElements();
		try {
			setAplicationList(Model_Application_list);
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		if(Application_list.getModel().getSize()==0){
			Remove_Application.setEnabled(false);
		}
		else
		{
			Remove_Application.setEnabled(true);
		}
	}

	
	/**
	 * The parameter shadows the field of the same name, so the entries go into whichever model is
	 * passed in. However, the selection and field loading below always act on Application_list.
	 * Null entries in the configuration list are skipped.
	 */
	public void setAplicationList(DefaultListModel<ConfigApplication> Model_Application_list) throws JDOMException
	{
		List<ConfigApplication> applications = config.getConfigApplicationList();
		Iterator<ConfigApplication> i=applications.iterator();
    	if(applications!=null)	{	
    		while(i.hasNext())
    		{
            	ConfigApplication x= i.next();
	    		if(x!=null){
	    			Model_Application_list.addElement(x);
	    		}
	    	}
		}
		
		// After loading, the first application is selected and shown, and selectedAppIndex is set
		// to 0 directly so the fields are tied to it.
		if(!Model_Application_list.isEmpty()){
			Application_list.setSelectedIndex(0);
			selectedAppIndex = 0;
			ConfigApplication ca = Model_Application_list.getElementAt(0);
			loadConfigApplicationField(ca);
		}
	}
	
    /**
     * Two applications count as equal when their toString results match. Object identity and
     * instance name are not compared.
     */
    public boolean existApplicationInList(ConfigApplication App)
    {
    	for(int j=0;j<Model_Application_list.getSize();j++)
	    {
			if(Model_Application_list.getElementAt(j).toString().equals(App.toString()))
			{
				return true;
			}
	    }
    	return false;
    }


    /**
     * Shows each row with an enabled or disabled icon, taken from the active flag, followed by the
     * instance name, file name, QoS percentage and energy limit.
     */
    public class AppListRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
        {
            JLabel label = (JLabel) super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            // The cast assumes every list value is a ConfigApplication, which holds because only
            // such objects are added to the model.
            ConfigApplication configApp = (ConfigApplication) value;
            if(configApp.isActive()){
                label.setIcon( new ImageIcon( FortressEnv.getImageFile("enable-app.png")));
            }
            else
            {
                label.setIcon( new ImageIcon( FortressEnv.getImageFile("disable-app.png")));
            }
            String text;
            // Non-local applications also show their stored file path after the bracket, so
            // entries with the same file name from different directories can be told apart.
            if(configApp.isLocal()){
            	text = configApp.getInstanceName() + "  ["+configApp.getFileName()+", QoS = "+configApp.getQoS()+" %, Energy = "+ configApp.getEnergyConsumptionLimit() + " mJ]";
	        }else{
	        	text = configApp.getInstanceName() + "  ["+configApp.getFileName()+", QoS = "+configApp.getQoS()+" %, Energy = "+ configApp.getEnergyConsumptionLimit() + " mJ] " + configApp.getFile();
	        }	
	            label.setText(text);
	            return label;
        }
    }
	
	
}
