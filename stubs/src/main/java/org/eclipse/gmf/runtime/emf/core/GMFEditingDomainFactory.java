/*
 * Stand-in for org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory (GMF runtime). Creates
 * the editing domain of a diagram: item providers come from the EMF.Edit adapter factory
 * registry, the resource set reads and writes every file as XMI (model and diagram files alike),
 * and the notation package is registered in it.
 */
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class GMFEditingDomainFactory {

	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	public TransactionalEditingDomain createEditingDomain() {
		TransactionalEditingDomain domain = new TransactionalEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE));
		ResourceSet resourceSet = domain.getResourceSet();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
		return domain;
	}
}
