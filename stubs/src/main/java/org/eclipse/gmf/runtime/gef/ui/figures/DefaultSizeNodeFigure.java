/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure (GMF runtime): a node
 * figure whose size, when its view sets none, is at least the given default.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

public class DefaultSizeNodeFigure extends NodeFigure {

	public DefaultSizeNodeFigure(int width, int height) {
		setMinimumSize(new Dimension(width, height));
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		return super.getPreferredSize(wHint, hHint).getUnioned(getMinimumSize());
	}
}
