/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy (GMF runtime): a GEF
 * command that runs an undoable operation (such as a GMF element command).
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

public class ICommandProxy extends Command {

	private final IUndoableOperation operation;

	public ICommandProxy(IUndoableOperation operation) {
		super(operation.getLabel());
		this.operation = operation;
	}

	public boolean canExecute() {
		return operation.canExecute();
	}

	public boolean canUndo() {
		return operation.canUndo();
	}

	public void execute() {
		// Failures here and in undo and redo throw IllegalStateException; GMF's ICommandProxy logs
		// the ExecutionException instead.
		try {
			operation.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void undo() {
		try {
			operation.undo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void redo() {
		try {
			operation.redo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}
}
