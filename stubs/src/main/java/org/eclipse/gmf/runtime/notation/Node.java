/*
 * Stand-in for org.eclipse.gmf.runtime.notation.Node (GMF notation model): a view drawn as a
 * shape, with its bounds (a width or height of -1 means the figure's preferred size).
 */
package org.eclipse.gmf.runtime.notation;

public class Node extends View {

	public Node() {
		super(NotationPackage.eINSTANCE.getNode());
	}

	public int getX() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getNode_X());
	}

	public void setX(int x) {
		eSet(NotationPackage.eINSTANCE.getNode_X(), x);
	}

	public int getY() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getNode_Y());
	}

	public void setY(int y) {
		eSet(NotationPackage.eINSTANCE.getNode_Y(), y);
	}

	public int getWidth() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getNode_Width());
	}

	public void setWidth(int width) {
		eSet(NotationPackage.eINSTANCE.getNode_Width(), width);
	}

	public int getHeight() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getNode_Height());
	}

	public void setHeight(int height) {
		eSet(NotationPackage.eINSTANCE.getNode_Height(), height);
	}
}
