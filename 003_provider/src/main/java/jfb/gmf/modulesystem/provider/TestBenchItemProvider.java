package jfb.gmf.modulesystem.provider;

import java.util.Collection;
import java.util.List;

import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class TestBenchItemProvider
	extends InterfaceBlockItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public TestBenchItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built only once per provider and reused for every object it adapts.
		if (itemPropertyDescriptors == null) {
			// The superclass creates the list and fills in the inherited descriptors. It must run
			// first, because the add methods below append to that list. The call order below is
			// the order the descriptors appear in.
			super.getPropertyDescriptors(object);

			addTestBench_namePropertyDescriptor(object);
			addTestBench_ThreadPropertyDescriptor(object);
			addActivate_tracePropertyDescriptor(object);
			addEnable_configuration_signals_tracePropertyDescriptor(object);
			addPeriodPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Test Bench name feature.
	 */
	protected void addTestBench_namePropertyDescriptor(Object object) {
		// The cast assumes the factory is composeable, otherwise it throws ClassCastException. The
		// root factory lets value lookups go through the whole composed factory. The flags make
		// the property settable, single-line and unsorted.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TestBench_testBench_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TestBench_testBench_name_feature", "_UI_TestBench_type"),
				 ModulesystemPackage.Literals.TEST_BENCH__TEST_BENCH_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Test Bench Thread feature.
	 */
	protected void addTestBench_ThreadPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TestBench_testBench_Thread_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TestBench_testBench_Thread_feature", "_UI_TestBench_type"),
				 ModulesystemPackage.Literals.TEST_BENCH__TEST_BENCH_THREAD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Activate trace feature.
	 */
	protected void addActivate_tracePropertyDescriptor(Object object) {
		// Unlike name, thread and period, the trace switches are grouped under the results
		// category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TestBench_activate_trace_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TestBench_activate_trace_feature", "_UI_TestBench_type"),
				 ModulesystemPackage.Literals.TEST_BENCH__ACTIVATE_TRACE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ResultsPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Enable configuration signals trace feature.
	 */
	protected void addEnable_configuration_signals_tracePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TestBench_enable_configuration_signals_trace_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TestBench_enable_configuration_signals_trace_feature", "_UI_TestBench_type"),
				 ModulesystemPackage.Literals.TEST_BENCH__ENABLE_CONFIGURATION_SIGNALS_TRACE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2ResultsPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Period feature.
	 */
	protected void addPeriodPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TestBench_period_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TestBench_period_feature", "_UI_TestBench_type"),
				 ModulesystemPackage.Literals.TEST_BENCH__PERIOD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This returns the TestBench image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TestBench"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		String label = ((TestBench)object).getTestBench_name();
		// A null or empty name falls back to the bare type label. Otherwise the name follows the
		// type after one space.
		return label == null || label.length() == 0 ?
			getString("_UI_TestBench_type") :
			getString("_UI_TestBench_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are brought up to date before any viewer is notified, so a refresh never
		// sees stale children.
		updateChildren(notification);

		// Feature IDs here are relative to TestBench and must track the package numbering. If the
		// attributes are renumbered, these cases stop refreshing the label, and the change falls
		// through to the superclass instead.
		switch (notification.getFeatureID(TestBench.class)) {
			// feature IDs of the five TestBench attributes
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// Changes to these attributes update only the label (contentRefresh false,
				// labelUpdate true), not the child structure. Returning here keeps the superclass
				// from firing a second notification.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No child kinds are added beyond those of the superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
