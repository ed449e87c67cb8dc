/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand (GMF runtime):
 * a command that edits one model element, run in the editing domain of its request.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class EditElementCommand extends AbstractTransactionalCommand {

	private final EObject elementToEdit;

	private final IEditCommandRequest request;

	protected EditElementCommand(String label, EObject elementToEdit,
			IEditCommandRequest request) {
		super(request.getEditingDomain(), label, Collections.emptyList());
		this.elementToEdit = elementToEdit;
		this.request = request;
	}

	protected IEditCommandRequest getRequest() {
		return request;
	}

	protected EObject getElementToEdit() {
		return elementToEdit;
	}
}
