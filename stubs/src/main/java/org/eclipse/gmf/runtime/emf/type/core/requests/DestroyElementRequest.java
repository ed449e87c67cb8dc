/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest (GMF
 * runtime): a request to delete a model element.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DestroyElementRequest implements IEditCommandRequest {

	private final TransactionalEditingDomain editingDomain;

	private final EObject elementToDestroy;

	public DestroyElementRequest(TransactionalEditingDomain editingDomain,
			EObject elementToDestroy) {
		this.editingDomain = editingDomain;
		this.elementToDestroy = elementToDestroy;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public String getLabel() {
		return "Delete"; //$NON-NLS-1$
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}
}
