/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy (GMF
 * runtime), on GEF's: a connection tool's requests on a node become semantic requests to the
 * node's semantic policy (create a relationship from the source element to the target one; move
 * one end of a relationship onto this node's element), each followed by the matching change of
 * the edge view.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalNodeEditPolicy extends org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy {

	private IGraphicalEditPart getGraphicalHost() {
		return (IGraphicalEditPart) getHost();
	}

	private Command getSemanticCommand(IEditCommandRequest request) {
		return getHost().getCommand(new EditCommandRequestWrapper(request));
	}

	/** The source is picked: the relationship must be able to start here. */
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		if (!(request.getNewObjectType() instanceof IElementType)) {
			return null;
		}
		return getSemanticCommand(new CreateRelationshipRequest(getGraphicalHost().getEditingDomain(),
				getGraphicalHost().resolveSemanticElement(), null,
				(IElementType) request.getNewObjectType()));
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		if (!(request.getNewObjectType() instanceof IElementType)) {
			return null;
		}
		final IGraphicalEditPart source = (IGraphicalEditPart) request.getSourceEditPart();
		final IGraphicalEditPart target = getGraphicalHost();
		final CreateRelationshipRequest semanticRequest = new CreateRelationshipRequest(
				target.getEditingDomain(), source.resolveSemanticElement(),
				target.resolveSemanticElement(), (IElementType) request.getNewObjectType());
		Command createElement = getSemanticCommand(semanticRequest);
		if (createElement == null) {
			return null;
		}
		return createElement.chain(new ICommandProxy(new AbstractTransactionalCommand(
				target.getEditingDomain(), semanticRequest.getLabel(), null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) {
				return CommandResult.newOKCommandResult(ViewService.createEdge(
						source.getNotationView(), target.getNotationView(),
						semanticRequest.getNewElement()));
			}
		}));
	}

	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return getReconnectCommand(request, ReorientRelationshipRequest.REORIENT_SOURCE);
	}

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return getReconnectCommand(request, ReorientRelationshipRequest.REORIENT_TARGET);
	}

	private Command getReconnectCommand(ReconnectRequest request, final int direction) {
		final Edge edge = (Edge) request.getConnectionEditPart().getModel();
		final View newEnd = getGraphicalHost().getNotationView();
		TransactionalEditingDomain domain = getGraphicalHost().getEditingDomain();
		EObject oldEnd = (direction == ReorientRelationshipRequest.REORIENT_SOURCE
				? edge.getSource() : edge.getTarget()).getElement();
		Command reorient = getSemanticCommand(new ReorientRelationshipRequest(domain,
				edge.getElement(), newEnd.getElement(), oldEnd, direction));
		if (reorient == null) {
			return null;
		}
		return reorient.chain(new ICommandProxy(new AbstractTransactionalCommand(domain,
				reorient.getLabel(), null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) {
				if (direction == ReorientRelationshipRequest.REORIENT_SOURCE) {
					edge.setSource(newEnd);
				} else {
					edge.setTarget(newEnd);
				}
				return CommandResult.newOKCommandResult(edge);
			}
		}));
	}
}
