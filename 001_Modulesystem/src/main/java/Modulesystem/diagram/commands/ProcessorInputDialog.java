/*
 * Modal Swing dialog that asks for a processor type name and three float power coefficients
 * (static, idle and run). The first constructor opens it with empty fields. The second fills the
 * fields from an existing ConfigProcessorName, which it only reads. createDialog builds one
 * labelled row per value plus a button row, stacked in column 0 of a GridBagLayout. Because the
 * dialog is modal, a caller's setVisible(true) returns only after OK or Cancel has disposed it.
 * The caller then checks isCancelled and, if that is false, takes the newly built object from
 * getConfigProcessorName.
 */
package Modulesystem.diagram.commands;

import fortress.xml.ConfigProcessorName;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProcessorInputDialog extends JDialog implements ActionListener {
	     JTextField proc_name_textField;
	     JFormattedTextField static_power_textField, idle_power_textField, run_power_textField;
 	     JButton okButton;
	     JButton cancelButton;
	     /**
	      * Starts true in createDialog, so closing the dialog from its title bar counts as a
	      * cancel. Only a completed OK sets it to false.
	      */
	     boolean cancelAction;
	     /**
	      * Stays null until OK is pressed. OK always builds a new object rather than changing the
	      * one passed to the constructor.
	      */
	     ConfigProcessorName configProcessorName;
	     
    
         public ProcessorInputDialog(Frame WindowsParameters, String title) {
        	// The true argument makes the dialog modal to WindowsParameters, which blocks input to
        	// the preferences frame while it is shown.
        	super(WindowsParameters, title, true);
        	createDialog(WindowsParameters);
         }
     
         public ProcessorInputDialog(Frame WindowsParameters, String title, ConfigProcessorName configProcessorName) {
        	super(WindowsParameters, title, true);
        	createDialog(WindowsParameters);
            // createDialog must run first, because it creates the text fields that are filled
            // here.
            proc_name_textField.setText(configProcessorName.getProcessorName());
            static_power_textField.setValue(configProcessorName.getStaticPowerCoeff());
            idle_power_textField.setValue(configProcessorName.getIdlePowerCoeff());
            run_power_textField.setValue(configProcessorName.getRunPowerCoeff());
         }
           
         public void createDialog (Frame WindowsParameters)
         {
        	JLabel info;
        	cancelAction = true;
            // The dialog is placed 200 pixels right of and below the owner's top-left corner; for
            // example, an owner at (100, 50) puts the dialog at (300, 250).
            final Point p = WindowsParameters.getLocation();
            setLocation(p.x + 200, p.y + 200);
            setResizable(false);
            
            JPanel proc_type_panel = new JPanel();
            FlowLayout info_panel_layout = new FlowLayout(FlowLayout.LEFT);
            proc_type_panel.setLayout(info_panel_layout);
            info = new JLabel();
            info.setText("Processor Type : ");
            info.setPreferredSize(new Dimension(130, 20));
            proc_type_panel.add(info);
           	proc_name_textField = new JTextField("");
           	proc_name_textField.setPreferredSize(new Dimension(150, 20));
            proc_type_panel.add(proc_name_textField);
            
            
            JPanel static_power_panel = new JPanel();
            FlowLayout static_power_layout = new FlowLayout(FlowLayout.LEFT);
            static_power_panel.setLayout(static_power_layout);
            info = new JLabel();
            info.setText("Static Power Coeff : ");
            info.setPreferredSize(new Dimension(130, 20));
            static_power_panel.add(info);
            // A Float initial value makes the formatted field convert committed text to Float,
            // which matches the (Float) casts in actionPerformed.
            static_power_textField = new JFormattedTextField(new Float(0.0F) ); 
            static_power_textField.setPreferredSize(new Dimension(80, 20));
            static_power_panel.add(static_power_textField);
            
            JPanel idle_power_panel = new JPanel();
            FlowLayout idle_power_layout = new FlowLayout(FlowLayout.LEFT);
            idle_power_panel.setLayout(idle_power_layout);
            info = new JLabel();
            info.setText("Idle Power Coeff : ");
            info.setPreferredSize(new Dimension(130, 20));
            idle_power_panel.add(info);
            idle_power_textField = new JFormattedTextField(new Float(0.0F));
            idle_power_textField.setPreferredSize(new Dimension(80, 20));
            idle_power_panel.add(idle_power_textField);
            
            JPanel run_power_panel = new JPanel();
            FlowLayout run_power_layout = new FlowLayout(FlowLayout.LEFT);
            run_power_panel.setLayout(run_power_layout);
            info = new JLabel();
            info.setText("Run Power Coeff : ");
            info.setPreferredSize(new Dimension(130, 20));
            run_power_panel.add(info);
            run_power_textField = new JFormattedTextField(new Float(0.0F));
            run_power_textField.setPreferredSize(new Dimension(80, 20));
            run_power_panel.add(run_power_textField);            
            
            okButton = new JButton("OK");
            okButton.addActionListener(this);
            cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(this);
            JPanel button_panel = new JPanel();
            // GridLayout(1, 0) puts the buttons in one row of equal-width columns. Cancel is added
            // first, so it sits to the left of OK.
            GridLayout button_panel_layout = new GridLayout(1, 0);
            button_panel_layout.setHgap(10);
            button_panel.setLayout(button_panel_layout);
            button_panel.add(cancelButton);
            button_panel.add(okButton);

            // Each row is wrapped in its own left-aligned FlowLayout panel and placed at gridx 0,
            // gridy 0 to 4, with the same constraints object changed between rows.
            setLayout(new GridBagLayout());
            GridBagConstraints constraintLayout = new GridBagConstraints();

            constraintLayout.fill = GridBagConstraints.BOTH;
            constraintLayout.gridx = 0;
            constraintLayout.gridy = 0;
            JPanel page_info_panel = new JPanel();
            page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            page_info_panel.add(proc_type_panel);
            add(page_info_panel , constraintLayout);
            
            constraintLayout.fill = GridBagConstraints.BOTH;
            constraintLayout.gridx = 0;
            constraintLayout.gridy = 1;
            page_info_panel = new JPanel();
            page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            page_info_panel.add(static_power_panel);
            add(page_info_panel , constraintLayout);
            
            constraintLayout.fill = GridBagConstraints.BOTH;
            constraintLayout.gridx = 0;
            constraintLayout.gridy = 2;
            page_info_panel = new JPanel();
            page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            page_info_panel.add(idle_power_panel);
            add(page_info_panel , constraintLayout);
            
            constraintLayout.fill = GridBagConstraints.BOTH;
            constraintLayout.gridx = 0;
            constraintLayout.gridy = 3;
            page_info_panel = new JPanel();
            page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            page_info_panel.add(run_power_panel);
            add(page_info_panel , constraintLayout);

            constraintLayout.fill = GridBagConstraints.BOTH;
            constraintLayout.gridx = 0;
            constraintLayout.gridy = 4;
            JPanel page_end_panel = new JPanel();
            page_end_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            page_end_panel.add(button_panel);
            add(page_end_panel , constraintLayout);      

            // pack sizes the dialog from the preferred sizes set above. The dialog cannot be
            // resized afterwards.
            pack();
         }
    
         /**
          * Both buttons register this dialog as their listener, so the event source decides
          * between OK and Cancel.
          */
         public void actionPerformed(ActionEvent event) {
    
	         if (event.getSource() == okButton) {
	        	 // The name is trimmed; for example "  ARM  " becomes "ARM". An empty name is
	        	 // accepted.
	        	 configProcessorName = new ConfigProcessorName(proc_name_textField.getText().trim());
	        	 // The three fields go through SystemParametersTab.commitEdits before getValue is
	        	 // read.
	        	 SystemParametersTab.commitEdits(static_power_textField, idle_power_textField, run_power_textField);
	        	 configProcessorName.setStaticPowerCoeff((Float)static_power_textField.getValue());
	        	 configProcessorName.setIdlePowerCoeff((Float)idle_power_textField.getValue());
	        	 configProcessorName.setRunPowerCoeff((Float)run_power_textField.getValue());
	        	 // The cancel flag is cleared only after all three setters have run, just before
	        	 // the dialog is disposed.
	        	 cancelAction = false;
		         dispose();
	         } 
	         else if (event.getSource() == cancelButton) {
	        	 cancelAction = true;
		         dispose();
	         }     
         }
         
         /**
          * Callers should check this before using getConfigProcessorName, which is null if OK was
          * never pressed.
          */
         public boolean isCancelled() {
        	 return cancelAction;
         }
         
         public ConfigProcessorName getConfigProcessorName() {
			return configProcessorName;
		}
}
