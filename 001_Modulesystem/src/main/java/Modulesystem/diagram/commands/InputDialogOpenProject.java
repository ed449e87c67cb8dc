/*
 * Modal form that switches to an existing project. An editable combo is pre-filled with recorded
 * project paths in reverse of the stored order, and its first entry is selected. Browse adds the
 * folder of a chosen *.prj file to the combo. OK checks that the path exists on disk. It then
 * closes the current application diagram, records the path and makes it the current project path.
 * It saves the project file and retitles the workbench with the active configuration. Last it
 * reopens the application diagram. The form closes after OK whether the switch worked or not.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class InputDialogOpenProject extends Dialog {

	
	public InputDialogOpenProject(Display display, String title) {
		this(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, title);
	}

	public InputDialogOpenProject(Display display, int style, String title) {
		super(new Shell(display), style);
		setText(title);
	}

	
	public void open() {
        final Shell shell = new Shell(getParent(), getStyle());
        shell.setText("Open Project");
        Composite composite = new Composite(shell, SWT.BORDER);
        composite.setBounds(0, 0, 510, 110);
        Label ProjectLocation_label = new Label(composite, SWT.NULL);
		ProjectLocation_label.setText("Project Location : ");
		ProjectLocation_label.setBounds(10, 10, 200, 20);
		final Combo ProjectLocation = new Combo(composite, SWT.NONE);
		ProjectLocation.setBounds(10, 35, 400, 20);
		setComboBox(ProjectLocation);
		// On an empty list nothing is selected, and the field starts blank.
		ProjectLocation.select(0);//Select the first element
        Button Browse = new Button(composite, SWT.NONE);
        Browse.setText("Browse");
        Browse.setBounds(425, 34, 70, 25);
        Button ok = new Button(composite, SWT.NONE);
        ok.setText("OK");
        ok.setBounds(350, 70, 70, 25);
		Button cancel = new Button(composite, SWT.PUSH);
		cancel.setText("Cancel");
		cancel.setBounds(425, 70, 70, 25);
        ok.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
            	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
            	// The path is the field's text: the chosen list entry or a typed path.
            	String project_path = ProjectLocation.getText();                    
				// A missing path shows a message and closes the whole form, rather than letting
				// the user correct it.
				if(FortressEnv.isExistFile(project_path) == false) //if the selected project does not exist, return
				{
					JOptionPane.showMessageDialog(null, "This project does not exist !", null, JOptionPane.OK_OPTION);
					shell.close();
            		return;
					
				}     
				
				 try {						
                    	FortressEnv.closeApplicationDiagram();                      	                	                    	
						// The opened path is added to the recorded project list before the file is
						// saved, so it appears in the combo the next time the form opens.
						FortressProject fp = new FortressProject();		
						
                    	fp.addProjectPath(project_path); //add project tag				    	
                    	FortressEnv.setProjectPath(project_path);
						fp.saveFile();
                    	console.println("Current Project Path : " + project_path);

                        FortressPreferences pref = null;
                        // A new preferences object is loaded here so the title shows the active
                        // configuration from the file.
                        pref =  new FortressPreferences();
                        pref.loadFile();
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setText(FortressEnv.getTitle(project_path, pref.getActiveConfiguration()));
                        
						// The diagram for the newly set project path is opened only after the path
						// and title are updated. Any exception in this block is printed, and the
						// form still closes below.
						FortressEnv.openApplicationDiagram();// open model
					} catch (Exception e) {
						e.printStackTrace();
					}
				shell.close();
        		return;
            	}	
        });
        Browse.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
            	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
                FileDialog fDial = new FileDialog(shell, SWT.OPEN);        
        		fDial.setText("Select Project");
                String[] extention = {"*.prj"};
                fDial.setFilterExtensions(extention );
                // Starts browsing in the current project directory.
                fDial.setFilterPath(FortressEnv.getProjectPath());
            	fDial.open();
            	
            	//Add the new location to the combo
            	if (!fDial.getFilterPath().isEmpty())
            	{
            		// After the dialog, the filter path is the folder that held the chosen file,
            		// so the project path is that folder and not the .prj file itself. It is added
            		// only if the combo does not already hold it, and then selected by its index.
            		if (!pathExist(ProjectLocation, fDial.getFilterPath())) //Check if this project path already exists in the combo
                		ProjectLocation.add(fDial.getFilterPath());
            		
            		ProjectLocation.select(ProjectLocation.indexOf(fDial.getFilterPath()));
            	console.println(fDial.getFilterPath());

            	}
            }
        });
        cancel.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
            	shell.close();
            }
        });     
        

		
		shell.pack();

		Rectangle shellBounds = getParent().getBounds();
		Point dialogSize = shell.getSize();
		shell.setLocation(shellBounds.x + (shellBounds.width - dialogSize.x) / 2, shellBounds.y + (shellBounds.height - dialogSize.y) / 2);
		shell.open();

		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		getParent().dispose();

	}
	
	/**
	 * Fills the combo from the recorded project paths, newest at the end of the stored list shown
	 * first, because the list is reversed. Null entries are skipped. An exception is printed and
	 * leaves whatever was added so far.
	 */
	private void setComboBox(Combo combo)
	{
		try {
			FortressProject fp = new FortressProject();
			List<String> projectPaths = fp.getProjectPath();
	        Collections.reverse(projectPaths);//reverse the list order
			//fill the combo box
			Iterator<String> i =  projectPaths.iterator();
			 if(projectPaths != null)
			 while (i.hasNext())
			 {				 
				 String x = i.next();
				  
				 if (x != null)
					 combo.add(x);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//setComboBox(..)
	
	  /**
	   * Linear scan with exact, case-sensitive string equality, used to keep combo entries free of
	   * duplicates.
	   */
	  private boolean pathExist(Combo ProjectLocation, String ProjectPath) {
		  int i = 0;
		  for(i = 0; i < ProjectLocation.getItemCount();i++)
			  if (ProjectLocation.getItem(i).equals(ProjectPath))
				  return true;
		return false;
	}
}
