/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.PropertyDescriptor (EMF.Edit UI, not served by any
 * registry): the property sheet's descriptor of an item property. Its cell editor offers the
 * property's choices (false or true for a boolean) in a list, and takes other values of a data
 * type as text, converted by the data type's factory.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class PropertyDescriptor extends org.eclipse.ui.views.properties.PropertyDescriptor {

	protected Object object;

	protected IItemPropertyDescriptor itemPropertyDescriptor;

	private final IItemLabelProvider itemLabelProvider;

	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		super(itemPropertyDescriptor.getId(object), itemPropertyDescriptor.getDisplayName(object));
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
		itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);
		setCategory(itemPropertyDescriptor.getCategory(object));
		setDescription(itemPropertyDescriptor.getDescription(object));
		// This label provider gives only text, taken from the item label provider. The label
		// provider of EMF's class also returns the item's image.
		setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return itemLabelProvider.getText(element);
			}
		});
	}

	public CellEditor createPropertyEditor(Composite composite) {
		if (!itemPropertyDescriptor.canSetProperty(object)) {
			return null;
		}
		Object feature = itemPropertyDescriptor.getFeature(object);
		EClassifier type = feature instanceof EStructuralFeature
				? ((EStructuralFeature) feature).getEType() : null;
		Collection<?> choices = itemPropertyDescriptor.getChoiceOfValues(object);
		if (choices == null && type != null
				&& (type.getInstanceClass() == Boolean.class || type.getInstanceClass() == boolean.class)) {
			choices = Arrays.asList(Boolean.FALSE, Boolean.TRUE);
		}
		if (choices != null) {
			final List<Object> values = new ArrayList<Object>(choices);
			String[] items = new String[values.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = itemLabelProvider.getText(values.get(i));
			}
			return new ComboBoxCellEditor(composite, items, SWT.READ_ONLY) {
				protected Object doGetValue() {
					int index = (Integer) super.doGetValue();
					return index < 0 ? null : values.get(index);
				}

				protected void doSetValue(Object value) {
					super.doSetValue(values.indexOf(value));
				}
			};
		}
		// EMF's class opens a list dialog for a many-valued feature. This stub gives every
		// data-typed feature without choices a single text field, whether it is many-valued or
		// not.
		if (type instanceof EDataType) {
			final EDataType dataType = (EDataType) type;
			TextCellEditor editor = new TextCellEditor(composite) {
				protected Object doGetValue() {
					return EcoreUtil.createFromString(dataType, (String) super.doGetValue());
				}

				protected void doSetValue(Object value) {
					super.doSetValue(value == null ? "" : EcoreUtil.convertToString(dataType, value)); //$NON-NLS-1$
				}
			};
			editor.setValidator(new ICellEditorValidator() {
				public String isValid(Object value) {
					try {
						if (value instanceof String) {
							EcoreUtil.createFromString(dataType, (String) value);
						}
						return null;
					} catch (RuntimeException e) {
						return e.getLocalizedMessage();
					}
				}
			});
			return editor;
		}
		return null;
	}
}
