/*
 * Stand-in for org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand
 * (GMF runtime). An undoable operation whose body changes the model of an editing domain; the
 * changes made by the body are recorded in the domain's resource set, so undo and redo replay
 * them backwards and forwards. There is no write transaction: the body runs directly.
 */
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public abstract class AbstractTransactionalCommand extends AbstractOperation {

	private final TransactionalEditingDomain editingDomain;

	private ChangeDescription changes;

	private CommandResult commandResult;

	public AbstractTransactionalCommand(TransactionalEditingDomain domain,
			String label, @SuppressWarnings("rawtypes") List affectedFiles) {
		super(label);
		editingDomain = domain;
	}

	protected abstract CommandResult doExecuteWithResult(
			IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException;

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		ChangeRecorder recorder = new ChangeRecorder(editingDomain.getResourceSet());
		try {
			commandResult = doExecuteWithResult(monitor, info);
		} finally {
			changes = recorder.endRecording();
			recorder.dispose();
		}
		return commandResult.getStatus();
	}

	public boolean canUndo() {
		return changes != null;
	}

	public boolean canRedo() {
		return changes != null;
	}

	/** Applying the recorded changes reverses them and turns them into their own reverse. */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		changes.applyAndReverse();
		return commandResult.getStatus();
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		changes.applyAndReverse();
		return commandResult.getStatus();
	}
}
