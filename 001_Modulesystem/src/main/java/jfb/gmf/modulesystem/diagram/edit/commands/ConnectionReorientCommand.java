/*
 * A GMF command that moves one end of a Connection to another InterfaceBlock. The request fixes
 * which end moves and the old and new ends. canExecute checks that the element is a Connection,
 * that both ends are InterfaceBlocks and that the link constraints accept the new pair.
 * doExecuteWithResult repeats that check and then applies the move. The source end is held by
 * containment, since a Connection sits in its source block's targetConnection list and is moved
 * between lists, while the target is a plain reference that is set directly.
 */
package jfb.gmf.modulesystem.diagram.edit.commands;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.diagram.edit.policies.ModulesystemBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class ConnectionReorientCommand extends EditElementCommand {

    /**
     * Either REORIENT_SOURCE or REORIENT_TARGET; any other value makes canExecute return false.
     */
    private final int reorientDirection;

    /**
     * The accessors below cast both ends to InterfaceBlock unchecked, so they are only used after
     * the instanceof checks have passed.
     */
    private final EObject oldEnd;

    private final EObject newEnd;

    public ConnectionReorientCommand(ReorientRelationshipRequest request) {
        super(request.getLabel(), request.getRelationship(), request);
        reorientDirection = request.getDirection();
        oldEnd = request.getOldRelationshipEnd();
        newEnd = request.getNewRelationshipEnd();
    }

    public boolean canExecute() {
        if (false == getElementToEdit() instanceof Connection) {
            return false;
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
            return canReorientSource();
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
            return canReorientTarget();
        }
        return false;
    }

    protected boolean canReorientSource() {
        if (!(oldEnd instanceof InterfaceBlock && newEnd instanceof InterfaceBlock)) {
            return false;
        }
        // The target stays as it is, so the constraint is checked for the new source paired with
        // the current target.
        InterfaceBlock target = getLink().getTarget_Block();
        return ModulesystemBaseItemSemanticEditPolicy.getLinkConstraints().canExistConnection_4001(getLink(), getNewSource(), target);
    }

    protected boolean canReorientTarget() {
        if (!(oldEnd instanceof InterfaceBlock && newEnd instanceof InterfaceBlock)) {
            return false;
        }
        // The current source is not stored but taken from the link's container; a link not
        // contained in an InterfaceBlock cannot have its target moved.
        if (false == getLink().eContainer() instanceof InterfaceBlock) {
            return false;
        }
        InterfaceBlock source = (InterfaceBlock) getLink().eContainer();
        return ModulesystemBaseItemSemanticEditPolicy.getLinkConstraints().canExistConnection_4001(getLink(), source, getNewTarget());
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Rechecks so that execution never applies a move that fails the type or constraint
        // checks; a failure raises ExecutionException.
        if (!canExecute()) {
            throw new ExecutionException("Invalid arguments in reorient link command"); //$NON-NLS-1$
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
            return reorientSource();
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
            return reorientTarget();
        }
        // Only reached if the direction is neither value, which canExecute already rejects.
        throw new IllegalStateException();
    }

    protected CommandResult reorientSource() throws ExecutionException {
    	// The link leaves the old source's list and joins the new one's, and the result returns
    	// the same link.
    	getOldSource().getTargetConnection().remove(getLink());
        getNewSource().getTargetConnection().add(getLink());
        return CommandResult.newOKCommandResult(getLink());
    }

    protected CommandResult reorientTarget() throws ExecutionException {
        // Only the target reference changes; the link stays in its source block's list.
        getLink().setTarget_Block(getNewTarget());
        return CommandResult.newOKCommandResult(getLink());
    }

    protected Connection getLink() {
        return (Connection) getElementToEdit();
    }

    protected InterfaceBlock getOldSource() {
        return (InterfaceBlock) oldEnd;
    }

    protected InterfaceBlock getNewSource() {
        return (InterfaceBlock) newEnd;
    }

    /**
     * Old and new target return the same fields as old and new source; which end they mean depends
     * only on reorientDirection.
     */
    protected InterfaceBlock getOldTarget() {
        return (InterfaceBlock) oldEnd;
    }

    protected InterfaceBlock getNewTarget() {
        return (InterfaceBlock) newEnd;
    }

}
