/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart (GMF
 * runtime): the edit part of a compartment view that lists its child nodes one under the other.
 * An empty compartment keeps room to drop new children into; its children can be selected.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ListCompartmentEditPart extends GraphicalEditPart {

	public ListCompartmentEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		Figure figure = new Figure() {
			public Dimension getPreferredSize(int wHint, int hHint) {
				return super.getPreferredSize(wHint, hHint).getUnioned(new Dimension(40, 20));
			}
		};
		ToolbarLayout layout = new ToolbarLayout();
		layout.setStretchMinorAxis(true);
		layout.setSpacing(2);
		figure.setLayoutManager(layout);
		return figure;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new LayoutEditPolicy() {
			protected EditPolicy createChildEditPolicy(EditPart child) {
				return new NonResizableEditPolicy();
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}
		});
	}
}
