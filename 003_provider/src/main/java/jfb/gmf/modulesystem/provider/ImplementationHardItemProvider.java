package jfb.gmf.modulesystem.provider;

import java.util.Collection;
import java.util.List;

import jfb.gmf.modulesystem.ImplementationHard;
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

/**
 * This is the item provider adapter for a {@link jfb.gmf.modulesystem.ImplementationHard} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ImplementationHardItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
	IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ImplementationHardItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addImplementation_namePropertyDescriptor(object);
			addWorst_case_execution_timePropertyDescriptor(object);
			addFrequencyPropertyDescriptor(object);
			addResource_marginPropertyDescriptor(object);
			addUse_algorithmPropertyDescriptor(object);
			addBest_case_execution_timePropertyDescriptor(object);
			addInterface_typesPropertyDescriptor(object);
			addAlgorithm_namePropertyDescriptor(object);
			addNb_preemption_pointsPropertyDescriptor(object);
			addTask_reportPropertyDescriptor(object);
			addNetlistPropertyDescriptor(object);
			addContext_swith_timePropertyDescriptor(object);
			addUse_context_switchPropertyDescriptor(object);
			addPidlePropertyDescriptor(object);
			addPrunPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Implementation name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addImplementation_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_implementation_name_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_implementation_name_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__IMPLEMENTATION_NAME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__1GeneralPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Worst case execution time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addWorst_case_execution_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_worst_case_execution_time_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_worst_case_execution_time_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__WORST_CASE_EXECUTION_TIME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__2ExecutionPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Frequency feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFrequencyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_frequency_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_frequency_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__FREQUENCY,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__2ExecutionPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Resource margin feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addResource_marginPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_resource_margin_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_resource_margin_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__RESOURCE_MARGIN,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__1GeneralPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Use algorithm feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUse_algorithmPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_use_algorithm_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_use_algorithm_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__USE_ALGORITHM,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__3AlgorithmPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Best case execution time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addBest_case_execution_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_best_case_execution_time_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_best_case_execution_time_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__BEST_CASE_EXECUTION_TIME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__2ExecutionPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Interface types feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addInterface_typesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_interface_types_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_interface_types_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__INTERFACE_TYPES,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__1GeneralPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Algorithm name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAlgorithm_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_algorithm_name_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_algorithm_name_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__ALGORITHM_NAME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__3AlgorithmPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Nb preemption points feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNb_preemption_pointsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_nb_preemption_points_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_nb_preemption_points_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__NB_PREEMPTION_POINTS,
			true,
			false,
			false,
			ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
			getString("_UI__3AlgorithmPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Task report feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTask_reportPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_task_report_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_task_report_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__TASK_REPORT,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__1GeneralPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Netlist feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNetlistPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_netlist_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_netlist_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__NETLIST,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__1GeneralPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Context swith time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addContext_swith_timePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_context_swith_time_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_context_swith_time_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__CONTEXT_SWITH_TIME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__2ExecutionPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Use context switch feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUse_context_switchPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_use_context_switch_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_use_context_switch_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__USE_CONTEXT_SWITCH,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			getString("_UI__2ExecutionPropertyCategory"),
			null));
	}

	/**
	 * This adds a property descriptor for the Pidle feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPidlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_pidle_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_pidle_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__PIDLE,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Prun feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPrunPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ImplementationHard_prun_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ImplementationHard_prun_feature", "_UI_ImplementationHard_type"),
			ModulesystemPackage.Literals.IMPLEMENTATION_HARD__PRUN,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			null,
			null));
	}

	/**
	 * This returns the ImplementationHard image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ImplementationHard"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((ImplementationHard)object).getImplementation_name();
		return label == null || label.length() == 0 ?
			getString("_UI_ImplementationHard_type") :
			getString("_UI_ImplementationHard_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature IDs 0..14: all attributes of ImplementationHard
		switch (notification.getFeatureID(ImplementationHard.class)) {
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
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return ModulesystemEditPlugin.INSTANCE;
	}

}
