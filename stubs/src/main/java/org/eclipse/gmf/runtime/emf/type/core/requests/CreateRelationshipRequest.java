/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest (GMF
 * runtime): a request to create a relationship element from a source element to a target one.
 * While the user has only picked the source, the target is null.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateRelationshipRequest extends CreateElementRequest {

	private final EObject source;

	private final EObject target;

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain,
			EObject source, EObject target, IElementType elementType) {
		super(editingDomain, source, elementType);
		this.source = source;
		this.target = target;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getTarget() {
		return target;
	}
}
