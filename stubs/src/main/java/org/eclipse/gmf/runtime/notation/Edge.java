/*
 * Stand-in for org.eclipse.gmf.runtime.notation.Edge (GMF notation model): a view drawn as a
 * line from a source view to a target view. Edges are held by their diagram.
 */
package org.eclipse.gmf.runtime.notation;

public class Edge extends View {

	public Edge() {
		super(NotationPackage.eINSTANCE.getEdge());
	}

	public View getSource() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Source());
	}

	public void setSource(View source) {
		eSet(NotationPackage.eINSTANCE.getEdge_Source(), source);
	}

	public View getTarget() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Target());
	}

	public void setTarget(View target) {
		eSet(NotationPackage.eINSTANCE.getEdge_Target(), target);
	}
}
