/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.PropertySource (EMF.Edit UI, not served by any
 * registry): the property sheet's view of an object's item property source. Values are set
 * through the item property descriptors, which run them on the object's editing domain.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.List;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class PropertySource implements IPropertySource {

	protected Object object;

	protected IItemPropertySource itemPropertySource;

	public PropertySource(Object object, IItemPropertySource itemPropertySource) {
		this.object = object;
		this.itemPropertySource = itemPropertySource;
	}

	public Object getEditableValue() {
		return itemPropertySource.getEditableValue(object);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		List<IItemPropertyDescriptor> itemDescriptors = itemPropertySource
				.getPropertyDescriptors(object);
		IPropertyDescriptor[] result = new IPropertyDescriptor[itemDescriptors.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = new PropertyDescriptor(object, itemDescriptors.get(i));
		}
		return result;
	}

	/** The value itself, not the wrapper the item property descriptor gives it in. */
	public Object getPropertyValue(Object id) {
		Object value = itemPropertySource.getPropertyDescriptor(object, id).getPropertyValue(object);
		return value instanceof IItemPropertySource
				? ((IItemPropertySource) value).getEditableValue(object) : value;
	}

	public boolean isPropertySet(Object id) {
		return itemPropertySource.getPropertyDescriptor(object, id).isPropertySet(object);
	}

	public void resetPropertyValue(Object id) {
		itemPropertySource.getPropertyDescriptor(object, id).resetPropertyValue(object);
	}

	public void setPropertyValue(Object id, Object value) {
		itemPropertySource.getPropertyDescriptor(object, id).setPropertyValue(object, value);
	}
}
