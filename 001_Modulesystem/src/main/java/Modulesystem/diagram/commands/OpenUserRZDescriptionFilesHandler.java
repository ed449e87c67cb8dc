package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/** Custom class to open a Resource-Zone description file in a text editor. */
public class OpenUserRZDescriptionFilesHandler extends AbstractHandler {

	/** {@inheritDoc} */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// get the shell
		Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();

		// check, if there are constraint files
		if(FortressEnv.isExistFile(FortressEnv.getConstraintsPath()) == false){
			// display an error message 
			MessageBox messageDialog = new MessageBox(shell, SWT.ICON_ERROR );
			messageDialog.setText("Error");
			messageDialog.setMessage("No constraint files found ! Please, create a RZ description file.");
			messageDialog.open();
			// Stop before showing the dialog when the constraints location does not exist.
			return null;
		}

		// create the file filter
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
		fileDialog.setText("Open RZ Description File");
		fileDialog.setFilterPath(FortressEnv.getConstraintsPath());
		String[] filterExt = { "*.rrd" };
		fileDialog.setFilterExtensions(filterExt);

		// open the dialog 
		String name = fileDialog.open();	

		// no file selected
		if(name == null) return null;

		// The dialog returns a full path, so it is opened as is rather than rebuilt from a base
		// name.
		String filepath = name;

		try {			
			// open the file
			FortressEnv.openTextEditor(filepath);
		} catch (Exception ioe) {
			// Failures to open the editor are only printed; the handler still returns normally.
			ioe.printStackTrace();
		}

		return null;
	}

	/** {@inheritDoc} */
	public boolean isEnabled(){
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {

			pref.loadFile();		

			// Enabled only with an open project and a non-empty text editor path; preferences are
			// reloaded on each check, and any failure disables the command.
			if(FortressEnv.hasOpenedProject() == true && !pref.getTextEditorPath().isEmpty())			
				return true;
			else 
				return false;	
		}
		catch( Exception ex )
		{ ex.printStackTrace(); }

		return false;
	}


}
