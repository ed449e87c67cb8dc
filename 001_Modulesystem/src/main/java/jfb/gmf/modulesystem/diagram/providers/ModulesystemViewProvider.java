package jfb.gmf.modulesystem.diagram.providers;

import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionConnection_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardImplementation_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftImplementation_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModuleCompartementEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModule_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchTestBench_nameEditPart;
import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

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
			return ModuleDiagramEditPart.MODEL_ID.equals(op.getSemanticHint())
					&& ModulesystemVisualIDRegistry.getDiagramVisualID(getSemanticElement(op
							.getSemanticAdapter())) != -1;
		}
		if (operation instanceof CreateNodeViewOperation) {
			CreateNodeViewOperation op = (CreateNodeViewOperation) operation;
			return ModulesystemVisualIDRegistry.getNodeVisualID(op.getContainerView(),
					getSemanticElement(op.getSemanticAdapter())) != -1;
		}
		if (operation instanceof CreateEdgeViewOperation) {
			return ModulesystemVisualIDRegistry.getLinkWithClassVisualID(getSemanticElement(
					((CreateEdgeViewOperation) operation).getSemanticAdapter())) != -1;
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
		diagram.setType(ModuleDiagramEditPart.MODEL_ID);
		diagram.setElement(getSemanticElement(semanticAdapter));
		return diagram;
	}

	/**
	 * The node of the element, with the views of its name label and compartment.
	 * 
	 * @generated NOT
	 */
	public Node createNode(IAdaptable semanticAdapter, View containerView) {
		EObject element = getSemanticElement(semanticAdapter);
		int visualID = ModulesystemVisualIDRegistry.getNodeVisualID(containerView, element);
		Node node = createNode(containerView, visualID, element);
		switch (visualID) {
		case TestBenchEditPart.VISUAL_ID:
			createNode(node, TestBenchTestBench_nameEditPart.VISUAL_ID, null);
			break;
		case ModuleEditPart.VISUAL_ID:
			createNode(node, ModuleModule_nameEditPart.VISUAL_ID, null);
			createNode(node, ModuleModuleCompartementEditPart.VISUAL_ID, null);
			break;
		case ImplementationHardEditPart.VISUAL_ID:
			createNode(node, ImplementationHardImplementation_nameEditPart.VISUAL_ID, null);
			break;
		case ImplementationSoftEditPart.VISUAL_ID:
			createNode(node, ImplementationSoftImplementation_nameEditPart.VISUAL_ID, null);
			break;
		}
		return node;
	}

	/**
	 * The edge of the connection, with the view of its name label.
	 * 
	 * @generated NOT
	 */
	public Edge createEdge(IAdaptable semanticAdapter, Diagram containerView) {
		Edge edge = new Edge();
		edge.setType(ModulesystemVisualIDRegistry.getType(ConnectionEditPart.VISUAL_ID));
		edge.setElement(getSemanticElement(semanticAdapter));
		containerView.getEdges().add(edge);
		createNode(edge, ConnectionConnection_nameEditPart.VISUAL_ID, null);
		return edge;
	}

	/**
	 * A child view of the visual ID; a label or compartment (no element) shows its container's.
	 * 
	 * @generated NOT
	 */
	private static Node createNode(View containerView, int visualID, EObject element) {
		Node node = new Node();
		node.setType(ModulesystemVisualIDRegistry.getType(visualID));
		if (element != null) {
			node.setElement(element);
		}
		containerView.getChildren().add(node);
		return node;
	}

	/**
	 * @generated
	 */
	private static EObject getSemanticElement(IAdaptable semanticAdapter) {
		return semanticAdapter == null ? null : semanticAdapter
				.getAdapter(EObject.class);
	}

}
