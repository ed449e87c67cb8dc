/*
 * Lets the user choose a .h file from the user benches source folder and store its name as the
 * thread of a selected test bench element. execute reacts only when the first selected element is
 * a TestBenchEditPart. It resolves that part's model object and writes the name through the
 * editing domain's command stack, so the change can be undone. isEnabled reloads preferences and
 * enables the command only while a project is open.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchEditPart;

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

public class TestBench_ThreadHandler extends AbstractHandler {

	/**
	 * the command has been executed, so extract extract the needed information
	 * from the application context.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		if (selection != null & selection instanceof IStructuredSelection) {
			// With an empty selection the first element is null, the type check below fails, and
			// nothing happens.
			EditPart editPart = (IGraphicalEditPart) ((IStructuredSelection) selection)
					.getFirstElement();
			if (editPart instanceof TestBenchEditPart) {
				TestBenchEditPart testbenchEditPart =(TestBenchEditPart) editPart;
				TestBench mod = (TestBench) testbenchEditPart.resolveSemanticElement();
				TransactionalEditingDomain domain = testbenchEditPart.getEditingDomain();
				CommandStack commandStack = domain.getCommandStack();
				
				Shell shell = HandlerUtil.getActiveWorkbenchWindow(event).getShell();
				FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
				
				fileDialog.setText("Select TestBench File");    
				fileDialog.setFilterPath(FortressEnv.getUserBenchesSourcePath());   
				String[] filterExt = { "*.h" };
		        fileDialog.setFilterExtensions(filterExt);
		        
		        // A cancelled dialog returns null and the test bench keeps its current thread
		        // value.
		        String selected = fileDialog.open();
		        if(selected != null)
		        {
		        	// The stored value is what extractFilenameWithoutExtension returns for the
		        	// chosen path, not the path itself.
		        	selected = FortressEnv.extractFilenameWithoutExtension(selected);
		        	commandStack.execute(SetCommand.create( domain,
		        											mod,
		        											ModulesystemPackage.eINSTANCE.getTestBench_TestBench_Thread(),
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
			// A failure while reloading preferences disables the command rather than throwing.
			pref.loadFile();
			return FortressEnv.hasOpenedProject();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

}
