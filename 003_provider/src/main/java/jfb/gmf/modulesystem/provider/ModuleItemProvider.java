/*
 * Gives EMF viewers the label, icon, property sheet and child structure of a Module, on top of
 * what InterfaceBlockItemProvider already supplies. getPropertyDescriptors and getChildrenFeatures
 * each build a cached collection once: the superclass fills it first, then Module appends its own
 * entries. notifyChanged maps each handled feature ID either to a label update or to a content
 * refresh. collectNewChildDescriptors offers one creatable child for each of the two child
 * features: a new ImplementationHard and a new ImplementationSoft.
 */
package jfb.gmf.modulesystem.provider;

import java.util.Collection;
import java.util.List;

import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ModuleItemProvider extends InterfaceBlockItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * The factory goes up to InterfaceBlockItemProvider. Each add method casts it to
	 * ComposeableAdapterFactory to reach the root factory.
	 */
	public ModuleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider. The add calls below assume the superclass call has
		// left itemPropertyDescriptors non-null. Whatever the superclass puts in the list stays
		// ahead of Module's eight entries.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addModule_namePropertyDescriptor(object);
			addDeadlinePropertyDescriptor(object);
			addStatic_modulePropertyDescriptor(object);
			addActivate_TracePropertyDescriptor(object);
			addPeriodPropertyDescriptor(object);
			addBegin_timePropertyDescriptor(object);
			addPriorityPropertyDescriptor(object);
			addEnable_execution_mode_signal_in_tracePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Module name, deadline, static module, period, begin time and priority all use the general
	 * category key. The two trace entries use the trace category.
	 */
	protected void addModule_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_module_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_module_name_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__MODULE_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addDeadlinePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_deadline_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_deadline_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__DEADLINE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addStatic_modulePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_static_module_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_static_module_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__STATIC_MODULE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * Uses the trace category key. The enable-execution-mode-signal descriptor is the only other
	 * entry in that category.
	 */
	protected void addActivate_TracePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_activate_Trace_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_activate_Trace_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__ACTIVATE_TRACE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3TracePropertyCategory"),
				 null));
	}

	protected void addPeriodPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_period_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_period_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__PERIOD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addBegin_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_begin_time_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_begin_time_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__BEGIN_TIME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addPriorityPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_priority_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_priority_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__PRIORITY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addEnable_execution_mode_signal_in_tracePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Module_enable_execution_mode_signal_in_trace_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Module_enable_execution_mode_signal_in_trace_feature", "_UI_Module_type"),
				 ModulesystemPackage.Literals.MODULE__ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3TracePropertyCategory"),
				 null));
	}

	/**
	 * Built lazily, like the descriptors: the superclass call runs first, then the two containment
	 * features are appended. The base adapter walks these features for children, so hard and soft
	 * implementations held in them show under the module node.
	 */
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModulesystemPackage.Literals.MODULE__IMPLEMENTATION_HARD);
			childrenFeatures.add(ModulesystemPackage.Literals.MODULE__IMPLEMENTATION_SOFT);
		}
		return childrenFeatures;
	}

	/**
	 * Delegates unchanged. The base lookup decides which child feature a given child belongs to.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Module"));
	}

	/**
	 * Same labelling rule as ImplementationSoft. An unnamed module shows only the localized type
	 * name; a module named "ctrl" shows the type name, a space, then "ctrl".
	 */
	public String getText(Object object) {
		String label = ((Module)object).getModule_name();
		return label == null || label.length() == 0 ?
			getString("_UI_Module_type") :
			getString("_UI_Module_type") + " " + label;
	}

	/**
	 * updateChildren runs before the switch so that it still happens when a handled ID returns
	 * early.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// attribute changes refresh the label, containment changes refresh the content
		switch (notification.getFeatureID(Module.class)) {
			// For these eight IDs, the ViewerNotification asks for a label update without a
			// content refresh, and the method returns without calling the superclass.
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 9:
			case 10:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// IDs 5 and 6 flip the flags: the module's contents are refreshed and its label is not
			// updated. Any ID not listed, including 0, goes to the superclass.
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * The superclass entries come first. Each call then makes fresh ImplementationHard and
	 * ImplementationSoft objects through the package factory, so two calls never share a child
	 * instance.
	 */
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(ModulesystemPackage.Literals.MODULE__IMPLEMENTATION_HARD,
				 ModulesystemFactory.eINSTANCE.createImplementationHard()));

		newChildDescriptors.add
			(createChildParameter
				(ModulesystemPackage.Literals.MODULE__IMPLEMENTATION_SOFT,
				 ModulesystemFactory.eINSTANCE.createImplementationSoft()));
	}

}
