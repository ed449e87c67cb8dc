/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider (EMF.Edit UI, not
 * served by any registry); only its property source provider: a model element's properties come
 * from its item property source in the adapter factory.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class AdapterFactoryContentProvider implements IPropertySourceProvider {

	protected AdapterFactory adapterFactory;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	/** Null for an object that is no model element or has no item property source. */
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof EObject) {
			IItemPropertySource itemPropertySource = (IItemPropertySource) adapterFactory
					.adapt(object, IItemPropertySource.class);
			if (itemPropertySource != null) {
				return new PropertySource(object, itemPropertySource);
			}
		}
		return null;
	}
}
