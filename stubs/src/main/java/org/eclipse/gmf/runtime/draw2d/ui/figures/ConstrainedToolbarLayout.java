/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout (GMF runtime):
 * here Draw2d's vertical ToolbarLayout, stretching children to the width of their parent, the
 * last one also down to its parent's bottom (so a compartment fills its resized node).
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConstrainedToolbarLayout extends ToolbarLayout {

	public ConstrainedToolbarLayout() {
		setStretchMinorAxis(true);
	}

	public void layout(IFigure parent) {
		super.layout(parent);
		List<?> children = parent.getChildren();
		if (children.isEmpty()) {
			return;
		}
		IFigure last = (IFigure) children.get(children.size() - 1);
		Rectangle bounds = last.getBounds().getCopy();
		int bottom = parent.getClientArea().bottom();
		if (bounds.bottom() < bottom) {
			bounds.height = bottom - bounds.y;
			last.setBounds(bounds);
		}
	}
}
