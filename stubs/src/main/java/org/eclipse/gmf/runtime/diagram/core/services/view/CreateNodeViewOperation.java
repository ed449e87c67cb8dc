/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation (GMF
 * runtime): the request to create, in a container view, the node view of a semantic element.
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.notation.View;

public class CreateNodeViewOperation implements IOperation {

	private final IAdaptable semanticAdapter;

	private final View containerView;

	public CreateNodeViewOperation(IAdaptable semanticAdapter, View containerView) {
		this.semanticAdapter = semanticAdapter;
		this.containerView = containerView;
	}

	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	public View getContainerView() {
		return containerView;
	}

	public Object execute(IProvider provider) {
		// Unlike GMF, no semantic hint, index, persisted flag or preferences hint reaches the
		// provider.
		return ((IViewProvider) provider).createNode(semanticAdapter, containerView);
	}
}
