/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider (GMF runtime): a
 * provider of notation views for the ViewService.
 */
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public interface IViewProvider extends IProvider {

	Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind,
			PreferencesHint preferencesHint);

	/** The node view of the element, added to the container view with its own child views. */
	Node createNode(IAdaptable semanticAdapter, View containerView);

	/** The edge view of the relationship, added to the diagram; its ends are set by the caller. */
	Edge createEdge(IAdaptable semanticAdapter, Diagram containerView);
}
