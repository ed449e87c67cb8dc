package jfb.gmf.modulesystem.diagram.edit.policies;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramUpdater;
import jfb.gmf.modulesystem.diagram.part.ModulesystemLinkDescriptor;
import jfb.gmf.modulesystem.diagram.part.ModulesystemNodeDescriptor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Gives each test bench and module of the application a view on the diagram, and each of their
 * connections an edge.
 * 
 * @generated
 */
public class ModuleDiagramCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * @generated
	 */
	protected List<EObject> getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		LinkedList<EObject> result = new LinkedList<EObject>();
		for (ModulesystemNodeDescriptor d : ModulesystemDiagramUpdater
				.getModuleDiagram_1000SemanticChildren(viewObject)) {
			result.add(d.getModelElement());
		}
		return result;
	}

	/**
	 * @generated NOT
	 */
	protected void refreshSemantic() {
		super.refreshSemantic();
		refreshConnections();
	}

	/**
	 * Connections are held by the blocks they start from; one whose two blocks have views gets an
	 * edge if it has none.
	 * 
	 * @generated NOT
	 */
	private void refreshConnections() {
		Map<EObject, View> views = new HashMap<EObject, View>();
		for (Iterator<EObject> it = ((View) getHost().getModel()).eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).isSetElement()) {
				views.put(((View) next).getElement(), (View) next);
			}
		}
		for (View view : new LinkedList<View>(views.values())) {
			for (ModulesystemLinkDescriptor link : ModulesystemDiagramUpdater
					.getContainedLinks(view)) {
				View source = views.get(link.getSource());
				View target = views.get(link.getDestination());
				if (!views.containsKey(link.getModelElement()) && source != null && target != null) {
					ViewService.createEdge(source, target, link.getModelElement());
				}
			}
		}
	}

}
