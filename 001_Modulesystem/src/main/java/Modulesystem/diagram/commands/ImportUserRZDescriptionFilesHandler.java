/*
 * Lets the user pick an RZ description file (*.rrd) in a file dialog that starts in the
 * constraints directory, and passes it to FortressEnv.importConstraintFile. The constraints
 * directory is created first so the dialog has a folder to open in. An IOException from the import
 * is shown in an error box. The command is enabled only while a project is open.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class ImportUserRZDescriptionFilesHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		FortressEnv.CreateDirectory(FortressEnv.getConstraintsPath());
		
		Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();

		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);

		fileDialog.setText("Import RZ Description File");
		fileDialog.setFilterPath(FortressEnv.getConstraintsPath());

		String[] filterExt = { "*.rrd" };
		fileDialog.setFilterExtensions(filterExt);

		// open returns null when the user cancels, and then nothing is imported.
		String name = fileDialog.open();
			if (name != null) {
				
				try {
					FortressEnv.importConstraintFile(name);
				}catch(IOException ex) {
					MessageBox messageDialog= new MessageBox(shell, SWT.ICON_ERROR);
					messageDialog.setText("Error");
					messageDialog.setMessage(ex.getMessage());
					messageDialog.open();
				}
			}

		return null;
	}
	

	public boolean isEnabled() {
		// The preferences file is reloaded on every enablement check. Any exception from loading
		// it or from the project check disables the command.
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		
		try {
			pref.loadFile();
			if(FortressEnv.hasOpenedProject())			
				return true;
			else
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}	
		
	}
}
