/*
 * Modal form that creates a new project from a name and a parent folder. Its text fields are laid
 * out with absolute bounds, and Browse fills the folder field from a directory dialog. OK first
 * checks that both fields are filled. It then closes the open application diagram and records the
 * joined path in the project list. It sets it as the current project path, creates the project and
 * saves the project file. It reloads and re-saves the preferences, then retitles the workbench
 * window and closes the form. As in the other dialogs, the hidden parent shell made in the
 * constructor is disposed once the form closes.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;

import java.io.File;

import javax.swing.JOptionPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class InputDialogNewProject extends Dialog {
	

	
	public InputDialogNewProject(Display display, String title) {
		this(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, title);
	}

	public InputDialogNewProject(Display display, int style, String title) {
		// The parent shell is made here only to host and centre the form, and it is disposed at
		// the end of open.
		super(new Shell(display), style);
		setText(title);
	}

	
	public void open() {
        final Shell shell = new Shell(getParent(), getStyle());
        // The title passed to the constructor is stored but not used here; the shell always shows
        // this fixed text.
        shell.setText("New Project");
        Composite composite = new Composite(shell, SWT.BORDER);
        composite.setBounds(0, 0, 390, 170);
        Label ProjectLocation_label = new Label(composite, SWT.NULL);
        Label ProjectName_label = new Label(composite, SWT.NULL);
		ProjectName_label.setText("Project Name: ");
		ProjectName_label.setBounds(10, 10, 200, 20);
		final Text ProjectName = new Text(composite, SWT.BORDER);
		ProjectName.setBounds(10, 35, 370, 25);
    	ProjectLocation_label.setText("Project Location : ");
    	ProjectLocation_label.setBounds(10, 65, 200, 20);
		final Text ProjectLocation = new Text(composite, SWT.BORDER);
		ProjectLocation.setBounds(10, 93, 280, 25);
        Button Browse = new Button(composite, SWT.NONE);
        Browse.setText("Browse");
        Browse.setBounds(310, 90, 70, 30);
        Button ok = new Button(composite, SWT.NONE);
        ok.setText("OK");
        ok.setBounds(235, 130, 70, 30);
        Button cancel = new Button(composite, SWT.PUSH);
        cancel.setText("Cancel");
        cancel.setBounds(310, 130, 70, 30);
        ok.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
            	// Both fields must hold text. Their content is not otherwise checked.
            	if(!ProjectLocation.getText().isEmpty() && !ProjectName.getText().isEmpty())
            	{
                	MessageConsoleStream console = FortressConsole.getMessageConsoleStream();
                    FortressProject fp;
                    
                    try {
						FortressEnv.closeApplicationDiagram();
						fp = new FortressProject();

						// The name is joined to the location with the platform separator. For
						// example, "/work" and "demo" give "/work/demo" on Unix.
						String project_path = ProjectLocation.getText() + File.separator + ProjectName.getText();
							
						if(!project_path.isEmpty())
						{
							console.println("Current Project Path : " + project_path);
							// The project file records the path, and FortressEnv takes it as the
							// current project before createProject runs.
							fp.addProjectPath(project_path); //add project tag
							FortressEnv.setProjectPath(project_path);
							FortressEnv.createProject();
							fp.saveFile();
							
				            FortressPreferences pref = null;
				            pref = FortressEnv.getFortressPreferences();
				            // Preferences are loaded and saved again right after the project is
				            // created.
				            pref.loadFile();
				            pref.saveFile();														
						}
						else
						{
							console.println("Error: Select a current path !");
							return;
						}

					} catch (Exception e1) {
						// Failures are only printed, and the dialog stays open without updating the title.
						e1.printStackTrace();
						return;
					}
                    IWorkbenchWindow Windows = PlatformUI.getWorkbench().getActiveWorkbenchWindow();   
            		// The window title is built from the new project's path.
            		Windows.getShell().setText(FortressEnv.getTitle(ProjectLocation.getText() + File.separator + ProjectName.getText(), ""));
            		shell.close();
            }
            	else
            	{
            		// When both fields are empty, only the missing-name message is shown. The form
            		// stays open in both cases.
            		if(ProjectName.getText().isEmpty())
            			JOptionPane.showMessageDialog(null, "You did not enter a Project name.", null, JOptionPane.INFORMATION_MESSAGE);
            		else
                		JOptionPane.showMessageDialog(null, "You did not enter a Project location.", null, JOptionPane.INFORMATION_MESSAGE);

            	}
            }
        });
        
        Browse.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                DirectoryDialog fDial = new DirectoryDialog(shell, SWT.OPEN);
                fDial.setText("Select Project Location");
            	fDial.open();
            	// The location field is changed only when the directory dialog reports a non-empty
            	// filter path.
            	if (!fDial.getFilterPath().isEmpty())
            	{
            		ProjectLocation.setText(fDial.getFilterPath());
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
		// Disposes the hidden parent shell once the form has been closed.
		getParent().dispose();

	}
	
}
