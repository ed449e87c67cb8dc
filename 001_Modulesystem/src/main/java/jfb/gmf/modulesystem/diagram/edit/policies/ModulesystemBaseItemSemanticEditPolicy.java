package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramUpdater;
import jfb.gmf.modulesystem.diagram.part.ModulesystemLinkDescriptor;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base of the semantic edit policies: turns the semantic requests that reach an edit part into
 * model commands, and holds the constraints on links.
 * 
 * @generated
 */
public class ModulesystemBaseItemSemanticEditPolicy extends AbstractEditPolicy {

	/**
	 * @generated
	 */
	private static final LinkConstraints linkConstraints = new LinkConstraints();

	/**
	 * Only semantic requests are answered here; anything else is left to other policies.
	 * 
	 * @generated NOT
	 */
	public Command getCommand(Request request) {
		if (request instanceof EditCommandRequestWrapper) {
			return getSemanticCommand(((EditCommandRequestWrapper) request)
					.getEditCommandRequest());
		}
		return null;
	}

	/**
	 * @generated NOT
	 */
	protected Command getSemanticCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) request);
		}
		if (request instanceof CreateElementRequest) {
			return getCreateCommand((CreateElementRequest) request);
		}
		if (request instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) request);
		}
		if (request instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) request);
		}
		return null;
	}

	/**
	 * No element can be created in this element unless a subclass says so.
	 * 
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		return null;
	}

	/**
	 * No relationship can start or end at this element unless a subclass says so; the target of
	 * the request is null while only the source is chosen.
	 * 
	 * @generated
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return null;
	}

	/**
	 * This element cannot be deleted unless a subclass says so.
	 * 
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return null;
	}

	/**
	 * Deletes the host's element with the connections that end at it (those that start at it are
	 * held by it and go with it).
	 * 
	 * @generated NOT
	 */
	protected final Command getDestroyElementWithLinksCommand(
			DestroyElementRequest req) {
		CompoundCommand cmd = new CompoundCommand(req.getLabel());
		for (ModulesystemLinkDescriptor link : ModulesystemDiagramUpdater
				.getIncomingLinks((View) getHost().getModel())) {
			cmd.add(getGEFWrapper(new DestroyElementCommand(
					new DestroyElementRequest(req.getEditingDomain(), link
							.getModelElement()))));
		}
		cmd.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cmd;
	}

	/**
	 * No relationship end can move onto this element unless a subclass says so.
	 * 
	 * @generated
	 */
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected final Command getGEFWrapper(IUndoableOperation cmd) {
		return new ICommandProxy(cmd);
	}

	/**
	 * @generated
	 */
	public static LinkConstraints getLinkConstraints() {
		return linkConstraints;
	}

	/**
	 * @generated
	 */
	public static class LinkConstraints {

		/**
		 * @generated
		 */
		private LinkConstraints() {
		}

		/**
		 * A connection needs a block at both ends: the generator reads its source from the block
		 * that holds it and fails on a connection without a target block.
		 * 
		 * @generated NOT
		 */
		public boolean canExistConnection_4001(Connection linkInstance,
				InterfaceBlock source, InterfaceBlock target) {
			return source != null && target != null;
		}
	}

}
