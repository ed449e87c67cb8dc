/*
 * Stand-in for org.eclipse.gmf.runtime.notation.Diagram (GMF notation model): the root view of a
 * diagram file. Its type is the diagram kind; it holds the node views as children and the edges.
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;

public class Diagram extends View {

	public Diagram() {
		super(NotationPackage.eINSTANCE.getDiagram());
	}

	@SuppressWarnings("unchecked")
	public EList<Edge> getEdges() {
		return (EList<Edge>) eGet(NotationPackage.eINSTANCE.getDiagram_Edges());
	}
}
