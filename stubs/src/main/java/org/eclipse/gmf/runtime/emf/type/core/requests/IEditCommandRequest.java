/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest (GMF runtime):
 * a request to change the model, made in an editing domain.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditCommandRequest {

	TransactionalEditingDomain getEditingDomain();

	String getLabel();
}
