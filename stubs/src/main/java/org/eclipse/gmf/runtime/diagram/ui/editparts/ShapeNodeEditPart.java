/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart (GMF runtime): the
 * edit part of a node drawn as a shape. A notation Node view places the figure in its parent at
 * the node's bounds.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ShapeNodeEditPart
		extends org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart {

	public ShapeNodeEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createNodeFigure();
	}

	protected abstract NodeFigure createNodeFigure();

	protected void setLineWidth(int width) {
	}

	protected void setLineType(int lineType) {
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getModel() instanceof Node && getParent() instanceof GraphicalEditPart) {
			Node node = (Node) getModel();
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
					new Rectangle(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
		}
	}
}
