package jfb.gmf.modulesystem.diagram.edit.commands;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.diagram.edit.policies.ModulesystemBaseItemSemanticEditPolicy;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a Connection from one InterfaceBlock to another: the source block holds it in its target
 * connection list and it names the target block.
 * 
 * @generated
 */
public class ConnectionCreateCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	private final EObject source;

	/**
	 * @generated
	 */
	private final EObject target;

	/**
	 * @generated
	 */
	public ConnectionCreateCommand(CreateRelationshipRequest request,
			EObject source, EObject target) {
		super(request.getLabel(), source, request);
		this.source = source;
		this.target = target;
	}

	/**
	 * While only the source is chosen (no target yet), any block can start a connection.
	 * 
	 * @generated NOT
	 */
	public boolean canExecute() {
		if (false == source instanceof InterfaceBlock) {
			return false;
		}
		if (target == null) {
			return true;
		}
		return target instanceof InterfaceBlock
				&& ModulesystemBaseItemSemanticEditPolicy.getLinkConstraints()
						.canExistConnection_4001(null, getSource(), getTarget());
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		Connection newElement = ModulesystemFactory.eINSTANCE.createConnection();
		getSource().getTargetConnection().add(newElement);
		newElement.setTarget_Block(getTarget());
		((CreateRelationshipRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

	/**
	 * @generated
	 */
	protected InterfaceBlock getSource() {
		return (InterfaceBlock) source;
	}

	/**
	 * @generated
	 */
	protected InterfaceBlock getTarget() {
		return (InterfaceBlock) target;
	}

}
