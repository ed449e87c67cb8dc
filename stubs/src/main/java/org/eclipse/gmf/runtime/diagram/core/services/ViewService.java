/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.services.ViewService (GMF runtime): creates
 * notation views through the view providers that were added to it (a diagram plug-in adds its
 * own when it starts; there is no extension point here).
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	private final List<IViewProvider> providers = new CopyOnWriteArrayList<IViewProvider>();

	public static ViewService getInstance() {
		return INSTANCE;
	}

	public void addProvider(IViewProvider provider) {
		providers.add(provider);
	}

	public void removeProvider(IViewProvider provider) {
		providers.remove(provider);
	}

	public boolean provides(IOperation operation) {
		for (IViewProvider provider : providers) {
			if (provider.provides(operation)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the operation on the first provider that provides it; null if none does. */
	public Object execute(IOperation operation) {
		for (IViewProvider provider : providers) {
			if (provider.provides(operation)) {
				return operation.execute(provider);
			}
		}
		return null;
	}

	public static Diagram createDiagram(EObject context, String kind,
			PreferencesHint preferencesHint) {
		return (Diagram) getInstance().execute(new CreateDiagramViewOperation(
				new EObjectAdapter(context), kind, preferencesHint));
	}

	/** The node view of the element in the container view (null if no provider makes one). */
	public static Node createNode(View container, EObject element) {
		return (Node) getInstance().execute(new CreateNodeViewOperation(
				new EObjectAdapter(element), container));
	}

	/** The edge view of the relationship from the source view to the target view, in their diagram. */
	public static Edge createEdge(View source, View target, EObject element) {
		Edge edge = (Edge) getInstance().execute(new CreateEdgeViewOperation(
				new EObjectAdapter(element), source.getDiagram()));
		if (edge != null) {
			edge.setSource(source);
			edge.setTarget(target);
		}
		return edge;
	}
}
