package jfb.gmf.modulesystem.diagram.part;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Opening models and diagrams, running wizards and the save options of the diagram part.
 * 
 * @generated
 */
public class ModulesystemDiagramEditorUtil {

	/**
	 * The id of the diagram editor (ModulesystemDiagramEditor).
	 * 
	 * @generated
	 */
	private static final String EDITOR_ID = ModulesystemDiagramEditor.ID;

	/**
	 * Attributes are written even at their default value: the generator reads the model file
	 * with JDOM and takes its own defaults for absent attributes.
	 * 
	 * @generated NOT
	 */
	public static Map<?, ?> getSaveOptions() {
		HashMap<String, Object> saveOptions = new HashMap<String, Object>();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED,
				Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		saveOptions.put(XMLResource.OPTION_KEEP_DEFAULT_CONTENT, Boolean.TRUE);
		return saveOptions;
	}

	/**
	 * Creates and saves a diagram file for the application of the model file; a model file that
	 * does not exist yet is created with an empty application.
	 * 
	 * @generated NOT
	 */
	public static Resource createDiagram(URI diagramURI, URI modelURI)
			throws IOException {
		ResourceSet resourceSet = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain().getResourceSet();
		Resource modelResource;
		if (resourceSet.getURIConverter().exists(modelURI, null)) {
			modelResource = resourceSet.getResource(modelURI, true);
		} else {
			modelResource = resourceSet.createResource(modelURI);
			modelResource.getContents().add(
					ModulesystemFactory.eINSTANCE.createModuleDiagram());
			modelResource.save(getSaveOptions());
		}
		Resource diagramResource = resourceSet.createResource(diagramURI);
		diagramResource.getContents().add(
				ViewService.createDiagram(modelResource.getContents().get(0),
						ModuleDiagramEditPart.MODEL_ID,
						ModulesystemDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
		diagramResource.save(getSaveOptions());
		return diagramResource;
	}

	/**
	 * Opens the diagram editor on the diagram file of the resource.
	 * 
	 * @generated
	 */
	public static boolean openDiagram(Resource diagram)
			throws PartInitException {
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		return null != page.openEditor(new URIEditorInput(diagram.getURI()),
				EDITOR_ID);
	}

	/**
	 * Asks the user for a model file and loads it into the editing domain. Returns null when the
	 * dialog is cancelled or the file cannot be loaded (the user is told).
	 * 
	 * @generated
	 */
	public static Resource openModel(Shell shell, String dialogTitle,
			TransactionalEditingDomain editingDomain) {
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
		if (dialogTitle != null) {
			fileDialog.setText(dialogTitle);
		}
		fileDialog.setFilterExtensions(new String[] { "*.modulesystem" }); //$NON-NLS-1$
		String fileName = fileDialog.open();
		if (fileName == null) {
			return null;
		}
		URI uri = URI.createFileURI(fileName);
		Resource resource = null;
		try {
			resource = editingDomain.getResourceSet().getResource(uri, true);
		} catch (WrappedException we) {
			ModulesystemDiagramEditorPlugin.getInstance().logError(
					"Unable to load resource: " + uri, we); //$NON-NLS-1$
			MessageDialog.openError(shell,
					Messages.ModulesystemDiagramEditorUtil_OpenModelResourceErrorDialogTitle,
					NLS.bind(Messages.ModulesystemDiagramEditorUtil_OpenModelResourceErrorDialogMessage, fileName));
		}
		return resource;
	}

	/**
	 * Runs the wizard in a dialog that keeps its settings under the key.
	 * 
	 * @generated
	 */
	public static void runWizard(Shell shell, Wizard wizard, String settingsKey) {
		IDialogSettings pluginDialogSettings = ModulesystemDiagramEditorPlugin
				.getInstance().getDialogSettings();
		IDialogSettings wizardDialogSettings = pluginDialogSettings
				.getSection(settingsKey);
		if (wizardDialogSettings == null) {
			wizardDialogSettings = pluginDialogSettings
					.addNewSection(settingsKey);
		}
		wizard.setDialogSettings(wizardDialogSettings);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		dialog.getShell().setSize(Math.max(500, dialog.getShell().getSize().x),
				500);
		dialog.open();
	}

	/**
	 * A file name in the folder that no file of the file system has yet: the base name with the
	 * extension, or with a number added ("name2.ext", "name3.ext"...).
	 * 
	 * @generated NOT
	 */
	public static String getUniqueFileName(IPath containerFullPath,
			String fileName, String extension) {
		if (containerFullPath == null) {
			containerFullPath = new Path(""); //$NON-NLS-1$
		}
		if (fileName == null || fileName.trim().length() == 0) {
			fileName = "default"; //$NON-NLS-1$
		}
		IPath filePath = containerFullPath.append(fileName);
		if (extension != null && !extension.equals(filePath.getFileExtension())) {
			filePath = filePath.addFileExtension(extension);
		}
		extension = filePath.getFileExtension();
		fileName = filePath.removeFileExtension().lastSegment();
		int i = 1;
		while (new File(filePath.toOSString()).exists()) {
			i++;
			filePath = containerFullPath.append(fileName + i);
			if (extension != null) {
				filePath = filePath.addFileExtension(extension);
			}
		}
		return filePath.lastSegment();
	}

}
