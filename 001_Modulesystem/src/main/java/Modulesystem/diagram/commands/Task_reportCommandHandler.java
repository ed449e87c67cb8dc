/*
 * Lets the user attach a task report file to a selected hardware implementation element. execute
 * acts only when the first selected element is an ImplementationHardEditPart. It first checks that
 * the task report folder exists, showing an error box and stopping if not. It then opens a file
 * dialog on that folder and stores the chosen name on the model through the editing domain's
 * command stack. isEnabled reloads preferences and enables the command only while a project is
 * open.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;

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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class Task_reportCommandHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		if (selection != null & selection instanceof IStructuredSelection) {
			EditPart editPart = (IGraphicalEditPart) ((IStructuredSelection) selection)
					.getFirstElement();
			if (editPart instanceof ImplementationHardEditPart) {
				// The shell is fetched before the folder check because both the error box and the
				// file dialog need it as their parent.
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();
				if ( !FortressEnv.isExistFile(FortressEnv.getTaskReportPath() ) ) {
					MessageBox messageDialog = new MessageBox(shell, SWT.ICON_ERROR);
					messageDialog.setText("Error");
					messageDialog.setMessage("No Task report files found ! Please, add/import task report files on Preference menu.");
					messageDialog.open();
					// Returning here leaves the model untouched when the report folder is absent.
					return null;
				}
				
				ImplementationHardEditPart moduleEditPart =(ImplementationHardEditPart) editPart;
				ImplementationHard mod = (ImplementationHard) moduleEditPart.resolveSemanticElement();
				TransactionalEditingDomain domain = moduleEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();
								
				FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
				
				fileDialog.setText("Open");    
				fileDialog.setFilterPath(FortressEnv.getTaskReportPath());   
				// Each array entry is a separate filter choice in the dialog and SWT starts on the
				// first, so .tsk files show only after the user switches filter.
				String[] filterExt = { "*.syr", "*.tsk" };
		        fileDialog.setFilterExtensions(filterExt);
		        
		        String selected = fileDialog.open();
		        if(selected != null){
		        	// Only the extracted name, not the full path returned by open, is stored in
		        	// the task report attribute.
		        	selected = FortressEnv.extractFilenameWithoutExtension(selected);
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getImplementationHard_Task_report(),
		        											selected));
		        	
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
			pref.loadFile();
			return FortressEnv.hasOpenedProject();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

}
