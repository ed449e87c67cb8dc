/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy (GMF runtime):
 * answers a palette tool's create request (whose object type is an element type) with the
 * semantic command of the host's semantic policy, followed by the creation of the new element's
 * view in the host's view, placed where the tool was clicked when the host lays out by position.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class CreationEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (understandsRequest(request)) {
			return getCreateElementAndViewCommand((CreateRequest) request);
		}
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_CREATE.equals(request.getType())
				&& ((CreateRequest) request).getNewObjectType() instanceof IElementType;
	}

	protected Command getCreateElementAndViewCommand(CreateRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		final CreateElementRequest semanticRequest = new CreateElementRequest(
				host.getEditingDomain(), host.resolveSemanticElement(),
				(IElementType) request.getNewObjectType());
		Command createElement = host.getCommand(new EditCommandRequestWrapper(semanticRequest));
		if (createElement == null) {
			return null;
		}
		final View container = host.getNotationView();
		final Point location = getLocation(request);
		return createElement.chain(new ICommandProxy(new AbstractTransactionalCommand(
				host.getEditingDomain(), semanticRequest.getLabel(), null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) {
				Node node = ViewService.createNode(container, semanticRequest.getNewElement());
				if (location != null) {
					node.setX(location.x);
					node.setY(location.y);
				}
				return CommandResult.newOKCommandResult(node);
			}
		}));
	}

	/** Where the tool was clicked, in the coordinates of the host's children; null if they are not placed by position. */
	private Point getLocation(CreateRequest request) {
		IFigure pane = ((IGraphicalEditPart) getHost()).getContentPane();
		if (request.getLocation() == null || !(pane.getLayoutManager() instanceof XYLayout)) {
			return null;
		}
		Point location = request.getLocation().getCopy();
		pane.translateToRelative(location);
		return location.translate(pane.getClientArea().getLocation().getNegated());
	}
}
