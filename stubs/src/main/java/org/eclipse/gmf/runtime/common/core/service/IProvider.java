/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.IProvider (GMF runtime): a provider of
 * a service, which tells whether it can carry out an operation.
 */
package org.eclipse.gmf.runtime.common.core.service;

public interface IProvider {

	boolean provides(IOperation operation);
}
