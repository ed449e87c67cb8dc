package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftEditPart;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**  Custom class to open a HW/SW module algorithm in a text editor. */
public class OpenUserModuleAlgorithmHandler extends AbstractHandler {

	/** {@inheritDoc} */
	public Object execute(ExecutionEvent event) throws ExecutionException {	

		// get the selected object in the model
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		// instanceof is false for null, so a missing or non-structured selection falls through and
		// the handler returns null.
		if(selection != null & selection instanceof IStructuredSelection) {
			// An empty selection yields a null first element, which matches neither edit part type
			// below, so nothing happens.
			Object editPart = ((IStructuredSelection)selection).getFirstElement();

			// hardware module
			if(editPart instanceof ImplementationHardEditPart) { 

				// get the shell
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();

				// check, if there are algorithm files
				if(FortressEnv.isExistFile(FortressEnv.getUserAlgorithmsSourcePath()) == false){
					// display an error message 
					MessageBox messageDialog = new MessageBox(shell, SWT.ICON_ERROR );
					messageDialog.setText("Error");
					messageDialog.setMessage("No Algorithms files found ! Please, add/create algorithm file.");
					messageDialog.open();
					// Without the algorithms source location there is nothing to choose or open,
					// so the handler stops before reading or changing the model.
					return null;
				}

				ImplementationHardEditPart hwEditPart = (ImplementationHardEditPart) editPart;
				// get the model
				ImplementationHard mod = (ImplementationHard) hwEditPart.resolveSemanticElement();

				// get the domain
				TransactionalEditingDomain domain = hwEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();

				String name = mod.getAlgorithm_name();

				// A null or empty algorithm name means none is assigned yet. The user picks a .h file,
				// and its base name is stored through the domain's command stack, so the change is
				// undoable.
				if(name == null || name.isEmpty() == true){

					// create the file filter
					FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
					fileDialog.setText("Select Hw Algorithm File");
					fileDialog.setFilterPath(FortressEnv.getUserAlgorithmsSourcePath());
					String[] filterExt = { "*.h" };
					fileDialog.setFilterExtensions(filterExt);

					// open the dialog 
					name = fileDialog.open();	

					// no file selected
					if(name == null) return null;

					// get the only filename
					name = FortressEnv.extractFilenameWithoutExtension(name);

					// set the value in the module
					commandStack.execute(SetCommand.create(domain, mod,
							ModulesystemPackage.eINSTANCE.getImplementationHard_Algorithm_name(), name));
				}

				// No separator is inserted, so the source path must end with one; e.g. "alg/" and
				// "fir" give "alg/fir.h".
				String filepath = FortressEnv.getUserAlgorithmsSourcePath() + name + ".h";

				try {

					// open the file
					FortressEnv.openTextEditor(filepath); 

				} catch (Exception ioe) {
					// Failures to open the editor are only printed; a name chosen above stays
					// stored in the model.
					ioe.printStackTrace();
				}
			}	
			else if(editPart instanceof ImplementationSoftEditPart) { 

				ImplementationSoftEditPart swEditPart = (ImplementationSoftEditPart) editPart;
				// get the model
				ImplementationSoft mod = (ImplementationSoft) swEditPart.resolveSemanticElement();

				// get the domain
				TransactionalEditingDomain domain = swEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();

				String name = mod.getAlgorithm_name();

				// Same flow as the hardware branch, except the shell is fetched only when the file
				// dialog is needed.
				if(name == null || name.isEmpty() == true){
					
					Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();

					// create the file filter
					FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
					fileDialog.setText("Select Sw Algorithm File");
					fileDialog.setFilterPath(FortressEnv.getUserAlgorithmsSourcePath());
					String[] filterExt = { "*.h" };
					fileDialog.setFilterExtensions(filterExt);

					// open the dialog 
					name = fileDialog.open();	

					// no file selected
					if(name == null) return null;

					// get the only filename
					name = FortressEnv.extractFilenameWithoutExtension(name);

					// set the value in the module
					commandStack.execute(SetCommand.create(domain, mod,
							ModulesystemPackage.eINSTANCE.getImplementationSoft_Algorithm_name(), name));
				}

				String filepath = FortressEnv.getUserAlgorithmsSourcePath() + name + ".h";

				try {

					// open the file
					FortressEnv.openTextEditor(filepath); 

				} catch (Exception ioe) {
					ioe.printStackTrace();
				}
			}	
		}
		// This handler produces no result.
		return null;
	}

	/** {@inheritDoc} */
	public boolean isEnabled(){
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();		

			// Preferences are reloaded on every enablement check so the current editor path is
			// used. The command is enabled only with an open project and a non-empty editor path;
			// any load failure disables it.
			if(FortressEnv.hasOpenedProject() == true && !pref.getTextEditorPath().isEmpty())			
				return true;
			else 
				return false;	

		}
		catch( Exception ex ) { ex.printStackTrace(); }

		return false;
	}

}
