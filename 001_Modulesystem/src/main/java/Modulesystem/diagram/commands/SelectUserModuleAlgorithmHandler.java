/*
 * Lets the user pick a .h file from the user algorithms source folder and record it on the
 * selected diagram element, for both hardware and software implementation elements. execute takes
 * the first selected element and branches on its edit part type. It then opens a file dialog and
 * writes the chosen name and an enabled flag onto the semantic model through that element's
 * editing domain command stack. isEnabled reloads the preferences file and enables the command
 * only while a project is open.
 */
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
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class SelectUserModuleAlgorithmHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		if (selection != null & selection instanceof IStructuredSelection) {
			// An empty selection yields a null first element, which matches neither branch below,
			// so execute just returns null.
			EditPart editPart = (IGraphicalEditPart) ((IStructuredSelection) selection)
					.getFirstElement();
			if (editPart instanceof ImplementationHardEditPart) {
				ImplementationHardEditPart hwEditPart =(ImplementationHardEditPart) editPart;
				// The edit part is only the view; resolveSemanticElement gives the model object
				// whose attributes the commands change.
				ImplementationHard mod = (ImplementationHard) hwEditPart.resolveSemanticElement();
				TransactionalEditingDomain domain = hwEditPart.getEditingDomain();
				// Changes go through the domain's command stack rather than direct setters, so
				// they run inside the editing domain's transaction and can be undone.
				CommandStack commandStack = domain.getCommandStack();
				
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();
				FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
				
				fileDialog.setText("Select Hw Algorithm File");    
				fileDialog.setFilterPath(FortressEnv.getUserAlgorithmsSourcePath());   
				String[] filterExt = { "*.h" };
		        fileDialog.setFilterExtensions(filterExt);
		        
		        // open returns null when the dialog is cancelled, leaving the model untouched;
		        // otherwise it returns the chosen file's full path.
		        String selected = fileDialog.open();
		        if(selected != null)
		        {
		        	selected = FortressEnv.extractFilenameWithoutExtension(selected);
		        	// The name is set first and the use flag second, as two separate commands, so
		        	// each is a distinct undo step.
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getImplementationHard_Algorithm_name(),
		        											selected));
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getImplementationHard_Use_algorithm(),
		        											true));
		        	
		        }
		        
			} else if (editPart instanceof ImplementationSoftEditPart) {
				// Same steps as the hardware branch, but against the software implementation's
				// attributes and with its own dialog title.
				ImplementationSoftEditPart swEditPart =(ImplementationSoftEditPart) editPart;
				ImplementationSoft mod = (ImplementationSoft) swEditPart.resolveSemanticElement();
				TransactionalEditingDomain domain = swEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();
				
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();
				FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
				
				fileDialog.setText("Select Sw Algorithm File");    
				fileDialog.setFilterPath(FortressEnv.getUserAlgorithmsSourcePath());   
				String[] filterExt = { "*.h" };
		        fileDialog.setFilterExtensions(filterExt);
		        
		        String selected = fileDialog.open();
		        if(selected != null)
		        {
		        	selected = FortressEnv.extractFilenameWithoutExtension(selected);
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getImplementationSoft_Algorithm_name(),
		        											selected));
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getImplementationSoft_Use_algorithm(),
		        											true));
		        	
		        }
		        
			}

		}
		return null;
	}
	

	@Override
	public boolean isEnabled()
	{
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			// The preferences are reloaded on every enablement check, and any failure while
			// loading disables the command instead of propagating.
			pref.loadFile();
			return FortressEnv.hasOpenedProject();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
