/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation (GMF
 * runtime): the request to create, in a diagram, the edge view of a semantic relationship.
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.notation.Diagram;

public class CreateEdgeViewOperation implements IOperation {

	private final IAdaptable semanticAdapter;

	private final Diagram containerView;

	public CreateEdgeViewOperation(IAdaptable semanticAdapter, Diagram containerView) {
		this.semanticAdapter = semanticAdapter;
		this.containerView = containerView;
	}

	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	public Diagram getContainerView() {
		return containerView;
	}

	public Object execute(IProvider provider) {
		// Unlike GMF, no semantic hint, index, persisted flag or preferences hint reaches the
		// provider.
		return ((IViewProvider) provider).createEdge(semanticAdapter, containerView);
	}
}
