/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest (GMF runtime):
 * a request to create a model element of a type in a container element. The command that creates
 * it hands the new element back through the request.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateElementRequest implements IEditCommandRequest {

	private final TransactionalEditingDomain editingDomain;

	private final EObject container;

	private final IElementType elementType;

	private EObject newElement;

	public CreateElementRequest(TransactionalEditingDomain editingDomain,
			EObject container, IElementType elementType) {
		this.editingDomain = editingDomain;
		this.container = container;
		this.elementType = elementType;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public String getLabel() {
		return "Create " + elementType; //$NON-NLS-1$
	}

	public EObject getContainer() {
		return container;
	}

	public IElementType getElementType() {
		return elementType;
	}

	public EObject getNewElement() {
		return newElement;
	}

	public void setNewElement(EObject newElement) {
		this.newElement = newElement;
	}
}
