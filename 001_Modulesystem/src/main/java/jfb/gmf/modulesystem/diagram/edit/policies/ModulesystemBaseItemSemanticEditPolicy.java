package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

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
		if (request instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) request);
		}
		return null;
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
