/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure (GMF runtime): the outer figure
 * of a node, a plain Draw2d figure holding the node's shape.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.Figure;

public class NodeFigure extends Figure {
}
