/*
 * Workbench action that lets the user pick a model file and opens the new-diagram wizard on that
 * file's first root object. init stores the window whose shell parents the dialogs, and dispose
 * clears it, so run is only usable between those two calls.
 */
package jfb.gmf.modulesystem.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ModulesystemInitDiagramFileAction implements
		IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void dispose() {
		window = null;
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	private Shell getShell() {
		return window.getShell();
	}

	/**
	 * Each run creates a fresh transactional editing domain. The model is loaded into it, and the
	 * same domain goes to the wizard, which creates the diagram resource in that domain's resource
	 * set.
	 */
	public void run(IAction action) {
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		Resource resource = ModulesystemDiagramEditorUtil.openModel(getShell(),
				Messages.InitDiagramFile_OpenModelFileDialogTitle,
				editingDomain);
		// A cancelled dialog or a model file with no contents ends the action quietly.
		if (resource == null || resource.getContents().isEmpty()) {
			return;
		}
		EObject diagramRoot = (EObject) resource.getContents().get(0);
		Wizard wizard = new ModulesystemNewDiagramFileWizard(
				resource.getURI(), diagramRoot, editingDomain);
		wizard.setWindowTitle(NLS.bind(
				Messages.InitDiagramFile_WizardTitle, "Modulesystem")); //$NON-NLS-1$
		ModulesystemDiagramEditorUtil.runWizard(getShell(), wizard,
				"InitDiagramFile"); //$NON-NLS-1$
	}

}
