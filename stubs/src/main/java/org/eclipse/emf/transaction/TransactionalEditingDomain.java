/*
 * Stand-in for org.eclipse.emf.transaction.TransactionalEditingDomain (EMF Transaction). Here a
 * plain EMF.Edit editing domain: a resource set and a basic command stack on which model changes
 * (SetCommand and the like) run undoably. There are no transactions: commands run directly.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public class TransactionalEditingDomain extends AdapterFactoryEditingDomain {

	public TransactionalEditingDomain(AdapterFactory adapterFactory) {
		super(adapterFactory, new BasicCommandStack());
	}
}
