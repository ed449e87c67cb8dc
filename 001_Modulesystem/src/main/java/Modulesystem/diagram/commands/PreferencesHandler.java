/*
 * Opens a Swing preferences window from an Eclipse command and saves or discards what is edited
 * there. execute reloads the preferences from disk, builds a fresh configuration from the active
 * configuration file, and then builds the frame in create_dialog. That method passes the shared
 * pref and config objects to a SystemParametersTab, which edits them in memory. Apply copies the
 * tab values into both objects, saves them, reloads the log file and updates the workbench title.
 * Cancel reloads both from disk, dropping those edits. The windowsParametersActive flag is set
 * when the frame is built and cleared when it closes, so only one window is open at a time.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressPreferences;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;
import org.jdom.JDOMException;

public class PreferencesHandler extends AbstractHandler {


	/**
	 * Frame of the open preferences window. It is null before the first open and after Cancel.
	 */
	JFrame WindowsParameters = null;
	FortressConfiguration config = null;
	FortressPreferences pref = null;
	/**
	 * True from create_dialog until Cancel, Apply or a title-bar close. While it is true, execute
	 * only raises the existing frame.
	 */
	boolean windowsParametersActive = false;

	public  Object execute(ExecutionEvent event) throws ExecutionException
	{
		try
		{
			// The open window's tabs edit this pref and config until Apply or Cancel, so they are
			// not replaced while it is open.
			if (windowsParametersActive) {
				WindowsParameters.toFront();
				return null;
			}
			// A null preferences object means no project is open, so only a console message is
			// printed.
			pref = FortressEnv.getFortressPreferences();
			if (pref != null)
			{	
				pref.loadFile();
				// A new configuration is made on every open. If there is no active configuration
				// name, it stays unloaded.
				config = new FortressConfiguration();
				String activeConf = pref.getActiveConfiguration();
				if (activeConf != null)
				{	
					config.loadFile(activeConf);
				}	

				if (!windowsParametersActive) {
					create_dialog();
					WindowsParameters.setVisible(true);
					WindowsParameters.toFront();
				} else {
					WindowsParameters.toFront();
				}
			}
			else
			{
				MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
				console.println("Open or Create a project");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			FortressConsole.getMessageConsoleStream().println("Cannot open preferences: " + e.getMessage());
		}
		return null;
	}

	//fonction qui gère la fenêtre de Préférences
	public void create_dialog() {

		WindowsParameters=new JFrame();
		WindowsParameters.setSize(950,650);
		WindowsParameters.setResizable(false);
		WindowsParameters.setLocationRelativeTo(WindowsParameters);
		windowsParametersActive = true;

		JTabbedPane Tab=new JTabbedPane();

		//onglet Systeme Parameters ******************************************
		Modulesystem.diagram.commands.SystemParametersTab T_SystemParameters = new Modulesystem.diagram.commands.SystemParametersTab(WindowsParameters, Tab, pref,config);
		T_SystemParameters.CreateSystemParametersTab();
		T_SystemParameters.getPreference();
		T_SystemParameters.getonglet_configuration();

		try {
			// getActiveConfiguration can throw JDOMException. It is caught here so that the window
			// is still built, only without a title.
			T_SystemParameters.setTitle(pref.getActiveConfiguration());
		}
		catch (org.jdom.JDOMException ex)
		{
			ex.printStackTrace();
		}
		JButton Restore_defaults=new JButton("Restore Defaults");
		JButton Apply=new JButton("Apply");
		JButton Cancel=new JButton("Cancel");

		JPanel Command_Parameter = new JPanel();
		Command_Parameter.setLayout(new FlowLayout(FlowLayout.TRAILING));
		Command_Parameter.add(Restore_defaults);
		Command_Parameter.add(Apply);
		Command_Parameter.add(Cancel);

		//On déclare un écouteur pour le bouton Cancel
		Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				//Fermeture de la fenetre des préférences
				try
				{
					// pref is reloaded first, so config is reloaded from whichever configuration
					// is active on disk. A failure is only printed, and the window still closes.
					pref.loadFile();	
					config.loadFile(pref.getActiveConfiguration());	
				}catch (Exception e){e.printStackTrace();}	

				WindowsParameters.dispose();
				windowsParametersActive = false;
				WindowsParameters = null;

			}});

		//On déclare un écouteur pour le bouton Apply
		Apply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				//enregistrer la configuration dans le fichier des préférences
				T_SystemParameters.applyPreference();
				T_SystemParameters.applyConfiguration();
				//Enregistrer la configuration dans le fichier correspondant
				try
				{	
					pref.saveFile();
					config.saveFile(pref.getActiveConfiguration());	
					FortressConsole.loadLogFile(pref.getActiveConfiguration());
				}catch (Exception e){
					e.printStackTrace();
					JOptionPane.showMessageDialog(WindowsParameters, "Cannot save preferences: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
					// On a save error the window stays open and keeps its edits, so the user can
					// retry or press Cancel.
					return;
				}	

				//refresh the project name in the window title
				Display.getDefault().asyncExec(new Runnable() {

					@Override
					public void run() {
						
						try {
							// The last character of the project path is cut off before the title
							// is built; for example "/work/proj/" becomes "/work/proj".
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setText(FortressEnv.getTitle(FortressEnv.getProjectPath().substring(0,FortressEnv.getProjectPath().length()-1), pref.getActiveConfiguration()));
						} catch (org.jdom.JDOMException e1) {
							e1.printStackTrace();
						}

					}

				});

				//Fermeture de la fenetre des préférences
				WindowsParameters.dispose();
				windowsParametersActive = false;
			}});

		Restore_defaults.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				//Getting default configuration
				T_SystemParameters.getDefaultConfiguration();
			}});

		JPanel p_WindowsParameters=new JPanel();
		GroupLayout g_WindowsParameters=new GroupLayout(p_WindowsParameters);
		p_WindowsParameters.setLayout(g_WindowsParameters);
		g_WindowsParameters.setHorizontalGroup(g_WindowsParameters.createParallelGroup().addComponent(Tab).addComponent(Command_Parameter));
		g_WindowsParameters.setVerticalGroup(g_WindowsParameters.createSequentialGroup().addComponent(Tab).addComponent(Command_Parameter));
		p_WindowsParameters.setEnabled(false);
		WindowsParameters.add(p_WindowsParameters);
		WindowsParameters.toFront();

		// A title-bar close disposes the frame, and windowClosing clears the flag so that the next
		// execute builds a new window.
		WindowsParameters.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		WindowsParameters.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				windowsParametersActive = false;
			}
		});
	}

	@Override
	public boolean isEnabled() {

		// Preferences are reloaded from disk on every check. Any exception, including a
		// NullPointerException when no preferences exist, leaves the command disabled.
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			
			pref.loadFile();
			return FortressEnv.hasOpenedProject();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

}
