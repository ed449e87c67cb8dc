/*
 * Assigns a netlist to the hardware implementation element selected in the diagram. It acts only
 * when the first selected element is an ImplementationHardEditPart, and only when the netlist
 * directory exists; otherwise it shows an error and returns. The user picks an *.ngc or *.edf file
 * starting in that directory. The name returned by FortressEnv.extractFilenameWithoutExtension is
 * then written to the element's netlist attribute. The write runs through a SetCommand on the
 * editing domain's command stack, so it is undoable.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;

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

public class NetlistCommandHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);		
		if (selection != null & selection instanceof IStructuredSelection) {
			// Only the first element of a multiple selection is considered. Any other kind of
			// element makes the command do nothing.
			Object editPart = ((IStructuredSelection) selection).getFirstElement();
			if (editPart instanceof ImplementationHardEditPart) {
							
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();	
				
				
				
				// Checks the netlist directory before the dialog is opened, so the dialog never
				// starts in a missing folder.
				if (!FortressEnv.isExistFile(FortressEnv.getNetlistPath())) {
					MessageBox messageDialog= new MessageBox(shell, SWT.ICON_ERROR);
					messageDialog.setText("Error");
					messageDialog.setMessage("No Netlist files found !" + " "  + "Please, add/import netlist files on Preference menu.");
					messageDialog.open();
					return null;
				}				
								
                ImplementationHardEditPart moduleEditPart = (ImplementationHardEditPart) editPart; 
				// The model element behind the edit part is changed, not the edit part itself.
				ImplementationHard mod = (ImplementationHard) moduleEditPart.resolveSemanticElement();
				TransactionalEditingDomain domain = moduleEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();
				FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);

				fileDialog.setText("Open");
				fileDialog.setFilterPath(FortressEnv.getNetlistPath());
				String[] filterExt = { "*.ngc", "*.edf" };
				fileDialog.setFilterExtensions(filterExt);

				String selected = fileDialog.open();
				if (selected != null) {
					
					// The dialog's full path is replaced by the result of
					// extractFilenameWithoutExtension before it is stored. Cancel (null) leaves
					// the model unchanged.
					selected = FortressEnv.extractFilenameWithoutExtension(selected);
					// Running the change through the domain's command stack applies it inside the
					// editing domain and puts it on the undo history.
					commandStack.execute(SetCommand.create(domain, mod, ModulesystemPackage.eINSTANCE.getImplementationHard_Netlist(), selected));
					
				}
			}
		}
		return null;
	}

	
	/**
	 * Always enabled. Whether anything happens depends on the selection and directory checks in
	 * execute.
	 */
	public boolean isEnabled() {
		return true;
	}
}
