package jfb.gmf.modulesystem.diagram.part;

import java.util.Map;

import jfb.gmf.modulesystem.diagram.edit.parts.ModulesystemEditPartFactory;
import jfb.gmf.modulesystem.provider.ModulesystemItemProviderAdapterFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * The editor of a Modulesystem diagram file (.modulesystem_diagram) and of the application model
 * it shows.
 * 
 * @generated
 */
public class ModulesystemDiagramEditor extends DiagramEditor {

	/**
	 * @generated
	 */
	public static final String ID = "jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorID"; //$NON-NLS-1$

	/**
	 * The Properties view takes the model's item providers from the domain.
	 * 
	 * @generated NOT
	 */
	protected TransactionalEditingDomain createEditingDomain() {
		TransactionalEditingDomain domain = super.createEditingDomain();
		((ComposedAdapterFactory) domain.getAdapterFactory())
				.insertAdapterFactory(new ModulesystemItemProviderAdapterFactory());
		return domain;
	}

	/**
	 * A diagram file that does not exist yet (a project's application diagram, the first time it
	 * is opened) is created, with its model file "<name>.modulesystem" beside it.
	 * 
	 * @generated NOT
	 */
	protected Diagram loadDiagram(URI uri) throws Exception {
		if (!getEditingDomain().getResourceSet().getURIConverter().exists(uri, null)) {
			ModulesystemDiagramEditorUtil.createDiagram(uri, uri
					.trimFileExtension().appendFileExtension("modulesystem")); //$NON-NLS-1$
		}
		return super.loadDiagram(uri);
	}

	/**
	 * @generated
	 */
	protected EditPartFactory createEditPartFactory() {
		return new ModulesystemEditPartFactory();
	}

	/**
	 * @generated
	 */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = super.createPaletteRoot(existingPaletteRoot);
		new ModulesystemPaletteFactory().fillPalette(root);
		return root;
	}

	/**
	 * @generated
	 */
	protected Map<?, ?> getSaveOptions() {
		return ModulesystemDiagramEditorUtil.getSaveOptions();
	}

}
