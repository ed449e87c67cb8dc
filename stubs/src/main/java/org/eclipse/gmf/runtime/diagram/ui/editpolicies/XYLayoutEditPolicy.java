/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy (GMF runtime),
 * on GEF's: moving or resizing a child node sets the bounds of its notation node. A move keeps
 * the node's size (a size of -1 follows the figure's preferred size).
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Node;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(ChangeBoundsRequest request,
			EditPart child, Object constraint) {
		final Node node = (Node) child.getModel();
		final Rectangle bounds = ((Rectangle) constraint).getCopy();
		if (request.getSizeDelta().width == 0 && request.getSizeDelta().height == 0) {
			bounds.setSize(node.getWidth(), node.getHeight());
		}
		return new ICommandProxy(new AbstractTransactionalCommand(
				((IGraphicalEditPart) getHost()).getEditingDomain(), "Set Bounds", null) { //$NON-NLS-1$
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) {
				// The body runs directly, with no write transaction, unlike GMF, which runs such
				// commands inside one.
				node.setX(bounds.x);
				node.setY(bounds.y);
				node.setWidth(bounds.width);
				node.setHeight(bounds.height);
				return CommandResult.newOKCommandResult();
			}
		});
	}

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return null;
	}

	/**
	 * Creation requests get no command from this policy in this stub, whereas GMF's layout policy
	 * builds a view-creation command for a create-view request.
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
