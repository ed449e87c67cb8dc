/*
 * Supplies the editing view of an ImplementationSoft for EMF viewers: its label, its icon, ten
 * editable property descriptors spread over three category keys, and viewer refreshes when it
 * changes. getPropertyDescriptors builds the descriptor list once per provider by calling the
 * protected add methods in a fixed order. Each add method resolves its display name, description
 * and category through getString, which reads from the locator that getResourceLocator returns.
 * notifyChanged turns notifications for the handled feature IDs into label-only viewer updates and
 * passes every other ID to the base class. It declares no child features of its own.
 */
package jfb.gmf.modulesystem.provider;

import java.util.Collection;
import java.util.List;

import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ImplementationSoftItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * The base class stores the factory. Each add method later casts it to
	 * ComposeableAdapterFactory, so a factory of any other type makes the first
	 * getPropertyDescriptors call throw ClassCastException.
	 */
	public ImplementationSoftItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only on the first call. Later calls return that same list whatever
		// object is passed, because none of the add methods reads its argument.
		if (itemPropertyDescriptors == null) {
			// This call must come first because the base class creates itemPropertyDescriptors
			// here, and each add call below appends to that list.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the list: implementation name is entry one
			// and use context switch is entry ten.
			addImplementation_namePropertyDescriptor(object);
			addWorst_case_execution_timePropertyDescriptor(object);
			addUse_algorithmPropertyDescriptor(object);
			addProcessor_typePropertyDescriptor(object);
			addBest_case_execution_timePropertyDescriptor(object);
			addInterface_typesPropertyDescriptor(object);
			addAlgorithm_namePropertyDescriptor(object);
			addNb_preemption_pointsPropertyDescriptor(object);
			addBinary_loading_timePropertyDescriptor(object);
			addUse_context_switchPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The root factory of the composed chain lets the descriptor find providers for property
	 * values. The display name comes from the feature key, and the description fills a template
	 * with the feature and type keys. The three flags make the property settable, single-line and
	 * without sorted choices. The null filter flags leave it unfiltered.
	 */
	protected void addImplementation_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_implementation_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_implementation_name_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * Same pattern as the name descriptor, but filed under the execution category key. Best-case
	 * time, binary loading time and use context switch share this category.
	 */
	protected void addWorst_case_execution_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_worst_case_execution_time_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_worst_case_execution_time_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ExecutionPropertyCategory"),
				 null));
	}

	/**
	 * Filed under the algorithm category key. Algorithm name and preemption points also use this
	 * category.
	 */
	protected void addUse_algorithmPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_use_algorithm_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_use_algorithm_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__USE_ALGORITHM,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3AlgorithmPropertyCategory"),
				 null));
	}

	/**
	 * Processor type and interface types join implementation name in the general category.
	 */
	protected void addProcessor_typePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_processor_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_processor_type_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__PROCESSOR_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addBest_case_execution_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_best_case_execution_time_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_best_case_execution_time_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ExecutionPropertyCategory"),
				 null));
	}

	protected void addInterface_typesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_interface_types_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_interface_types_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__INTERFACE_TYPES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	protected void addAlgorithm_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_algorithm_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_algorithm_name_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__ALGORITHM_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3AlgorithmPropertyCategory"),
				 null));
	}

	/**
	 * Unlike the other nine descriptors, this one passes INTEGRAL_VALUE_IMAGE instead of
	 * GENERIC_VALUE_IMAGE, so its value is shown with the integral-value icon.
	 */
	protected void addNb_preemption_pointsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_nb_preemption_points_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_nb_preemption_points_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 getString("_UI__3AlgorithmPropertyCategory"),
				 null));
	}

	protected void addBinary_loading_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_binary_loading_time_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_binary_loading_time_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ExecutionPropertyCategory"),
				 null));
	}

	protected void addUse_context_switchPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ImplementationSoft_use_context_switch_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ImplementationSoft_use_context_switch_feature", "_UI_ImplementationSoft_type"),
				 ModulesystemPackage.Literals.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ExecutionPropertyCategory"),
				 null));
	}

	/**
	 * The plugin locator resolves the icon path, and overlayImage lets the base class add any
	 * overlay the object calls for.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ImplementationSoft"));
	}

	/**
	 * The object is cast without a check, so it must be an ImplementationSoft. A null or empty
	 * implementation name gives only the localized type name. A name of "fft" gives the type name,
	 * a space, then "fft".
	 */
	public String getText(Object object) {
		String label = ((ImplementationSoft)object).getImplementation_name();
		return label == null || label.length() == 0 ?
			getString("_UI_ImplementationSoft_type") :
			getString("_UI_ImplementationSoft_type") + " " + label;
	}

	/**
	 * updateChildren runs before the switch so that it also runs for handled IDs, whose branch
	 * returns before the base class is reached.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature IDs of the ImplementationSoft attributes
		switch (notification.getFeatureID(ImplementationSoft.class)) {
			// Each of the IDs 0 to 9 fires a ViewerNotification with content refresh off and label
			// update on, then returns. Any other ID falls through to the base notifyChanged.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Adds nothing beyond what the base class collects, so no new-child entry is specific to
	 * ImplementationSoft.
	 */
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Every getString key and the icon path in this class are looked up through this plugin
	 * instance.
	 */
	public ResourceLocator getResourceLocator() {
		return ModulesystemEditPlugin.INSTANCE;
	}

}
