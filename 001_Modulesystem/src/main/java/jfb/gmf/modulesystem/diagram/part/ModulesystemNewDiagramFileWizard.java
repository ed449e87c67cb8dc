/*
 * Wizard that creates a diagram file for an existing model. The constructor fills the file page
 * with the model's folder and a name built from the model's name, and seeds the root-selection
 * page with the given root object. On finish, a transactional command in the shared editing domain
 * builds the diagram for the chosen root into a new resource, which is then saved and opened.
 * Failures at any of these steps are logged, not shown to the user.
 */
package jfb.gmf.modulesystem.diagram.part;

import java.io.IOException;
import java.util.LinkedList;

import jfb.gmf.modulesystem.diagram.application.WizardNewFileCreationPage;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;

public class ModulesystemNewDiagramFileWizard extends Wizard {

	private WizardNewFileCreationPage myFileCreationPage;

	private ModelElementSelectionPage diagramRootElementSelectionPage;

	private TransactionalEditingDomain myEditingDomain;

	public ModulesystemNewDiagramFileWizard(URI domainModelURI,
			EObject diagramRoot, TransactionalEditingDomain editingDomain) {
		// These checks only run when assertions are enabled. Without them, a null URI fails at the
		// trimFileExtension call with NullPointerException.
		assert domainModelURI != null : "Domain model uri must be specified"; //$NON-NLS-1$
		assert diagramRoot != null : "Doagram root element must be specified"; //$NON-NLS-1$
		assert editingDomain != null : "Editing domain must be specified"; //$NON-NLS-1$
		myFileCreationPage = new WizardNewFileCreationPage(Messages.ModulesystemNewDiagramFileWizard_CreationPageName, StructuredSelection.EMPTY);
		myFileCreationPage.setTitle(Messages.ModulesystemNewDiagramFileWizard_CreationPageTitle);
		myFileCreationPage.setDescription(NLS.bind(Messages.ModulesystemNewDiagramFileWizard_CreationPageDescription, "Modulesystem")); //$NON-NLS-1$
		// Example: platform:/resource/proj/models/my%20sys.ext gives fileName "my sys", and the
		// platform branch gives filePath "/proj/models". URI.decode undoes the percent-escaping.
		String fileName = URI.decode(domainModelURI.trimFileExtension()
				.lastSegment());
		IPath filePath;
		if (domainModelURI.isPlatformResource()) {
			filePath = new Path(domainModelURI.trimSegments(1)
					.toPlatformString(true));
		} else if (domainModelURI.isFile()) {
			filePath = new Path(domainModelURI.trimSegments(1).toFileString());
		} else {
			// Only platform-resource and file URIs can be turned into a folder path. Any other
			// scheme makes the constructor throw.
			throw new IllegalArgumentException("Unsupported URI: " //$NON-NLS-1$
					+ domainModelURI);
		}
		myFileCreationPage.setContainerFullPath(filePath);
		myFileCreationPage.setFileName(ModulesystemDiagramEditorUtil
				.getUniqueFileName(filePath, fileName,
						"modulesystem_diagram")); //$NON-NLS-1$
		diagramRootElementSelectionPage = new DiagramRootElementSelectionPage(
				Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageName);
		diagramRootElementSelectionPage.setTitle(Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageTitle);
		diagramRootElementSelectionPage
				.setDescription(Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageDescription);
		diagramRootElementSelectionPage.setModelElement(diagramRoot);
		myEditingDomain = editingDomain;
	}

	/**
	 * The file page is shown first and the root-selection page second.
	 */
	public void addPages() {
		addPage(myFileCreationPage);
		addPage(diagramRootElementSelectionPage);
	}

	public boolean performFinish() {
		LinkedList<IFile> affectedFiles = new LinkedList<IFile>();
		// The container path and file name are joined into one path, for example "/proj/models"
		// plus the chosen name. That path is then turned into a file URI for the new resource.
		IPath diagramModelPath = myFileCreationPage.getContainerFullPath()
				.append(myFileCreationPage.getFileName());
		URI diagramModelURI = URI.createFileURI(diagramModelPath.toString());
		ResourceSet resourceSet = myEditingDomain.getResourceSet();
		// The resource is created before the command so that the anonymous command can fill it. It
		// belongs to the editing domain's resource set.
		final Resource diagramResource = resourceSet
				.createResource(diagramModelURI);
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				myEditingDomain,
				Messages.ModulesystemNewDiagramFileWizard_InitDiagramCommand,
				affectedFiles) {
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// The chosen root is checked again inside the command. A root whose diagram visual
				// ID is not the module diagram's gets an error result, and no diagram is added.
				int diagramVID = ModulesystemVisualIDRegistry
						.getDiagramVisualID(diagramRootElementSelectionPage
								.getModelElement());
				if (diagramVID != ModuleDiagramEditPart.VISUAL_ID) {
					return CommandResult
							.newErrorCommandResult(Messages.ModulesystemNewDiagramFileWizard_IncorrectRootError);
				}
				Diagram diagram = ViewService
						.createDiagram(
								diagramRootElementSelectionPage.getModelElement(),
								ModuleDiagramEditPart.MODEL_ID,
								ModulesystemDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				// The diagram is added inside the command's write transaction because the
				// transactional editing domain does not accept changes made outside one.
				diagramResource.getContents().add(diagram);
				return CommandResult.newOKCommandResult();
			}
		};
		// Execute, save and open run in that order. A failure at any step skips the later steps
		// and is logged under its own message.
		try {
			OperationHistoryFactory.getOperationHistory().execute(
					command,
					new NullProgressMonitor(),
					null);
			diagramResource.save(ModulesystemDiagramEditorUtil
					.getSaveOptions());
			ModulesystemDiagramEditorUtil.openDiagram(diagramResource);
		} catch (ExecutionException e) {
			ModulesystemDiagramEditorPlugin.getInstance().logError(
					"Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ex) {
			ModulesystemDiagramEditorPlugin.getInstance().logError(
					"Save operation failed for: " + diagramModelURI, ex); //$NON-NLS-1$
		} catch (PartInitException ex) {
			ModulesystemDiagramEditorPlugin.getInstance().logError(
					"Unable to open editor", ex); //$NON-NLS-1$
		}
		// Finish always reports success, so the wizard closes even when a step above failed and
		// was only logged.
		return true;
	}

	private static class DiagramRootElementSelectionPage extends
			ModelElementSelectionPage {

		protected DiagramRootElementSelectionPage(String pageName) {
			super(pageName);
		}

		protected String getSelectionTitle() {
			return Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageSelectionTitle;
		}

		/**
		 * The page is valid only when an element is selected and the view service has a provider
		 * that can create a module diagram for it. The error message is cleared when the selection
		 * is accepted.
		 */
		protected boolean validatePage() {
			if (selectedModelElement == null) {
				setErrorMessage(Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageNoSelectionMessage);
				return false;
			}
			boolean result = ViewService
					.getInstance()
					.provides(
							new CreateDiagramViewOperation(
									new EObjectAdapter(selectedModelElement),
									ModuleDiagramEditPart.MODEL_ID,
									ModulesystemDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
			setErrorMessage(result ? null
					: Messages.ModulesystemNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage);
			return result;
		}
	}

}
