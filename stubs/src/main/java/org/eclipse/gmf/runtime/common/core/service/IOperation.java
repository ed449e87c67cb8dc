/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.IOperation (GMF runtime): a request
 * to a service, carried out by the provider that provides it.
 */
package org.eclipse.gmf.runtime.common.core.service;

public interface IOperation {

	Object execute(IProvider provider);
}
