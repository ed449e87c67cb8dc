package jfb.gmf.modulesystem.diagram.providers;

import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Creates the notation views of the Modulesystem diagram.
 * 
 * @generated
 */
public class ModulesystemViewProvider implements IViewProvider {

	/**
	 * A "Modulesystem" diagram is made for an element the registry maps to the diagram's
	 * visual ID.
	 * 
	 * @generated NOT
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateDiagramViewOperation) {
			CreateDiagramViewOperation op = (CreateDiagramViewOperation) operation;
			return "Modulesystem".equals(op.getSemanticHint()) //$NON-NLS-1$
					&& ModulesystemVisualIDRegistry.getDiagramVisualID(getSemanticElement(op
							.getSemanticAdapter())) != -1;
		}
		return false;
	}

	/**
	 * The diagram view of the element; its child views come later.
	 * 
	 * @generated NOT
	 */
	public Diagram createDiagram(IAdaptable semanticAdapter,
			String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = new Diagram();
		diagram.setType("Modulesystem"); //$NON-NLS-1$
		diagram.setElement(getSemanticElement(semanticAdapter));
		return diagram;
	}

	/**
	 * @generated
	 */
	private static EObject getSemanticElement(IAdaptable semanticAdapter) {
		return semanticAdapter == null ? null : semanticAdapter
				.getAdapter(EObject.class);
	}

}
