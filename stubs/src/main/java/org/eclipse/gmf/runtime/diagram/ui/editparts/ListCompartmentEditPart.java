/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart (GMF
 * runtime): the edit part of a compartment view that lists its child nodes one under the other.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ListCompartmentEditPart extends GraphicalEditPart {

	public ListCompartmentEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout();
		layout.setStretchMinorAxis(true);
		layout.setSpacing(2);
		figure.setLayoutManager(layout);
		return figure;
	}
}
