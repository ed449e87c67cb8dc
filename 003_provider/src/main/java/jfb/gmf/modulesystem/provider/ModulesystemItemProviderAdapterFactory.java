package jfb.gmf.modulesystem.provider;

import java.util.ArrayList;
import java.util.Collection;

import jfb.gmf.modulesystem.util.ModulesystemAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the factory that is used to provide the interfaces needed to support viewers. The
 * adapters it creates (one item provider per model class, shared by all its objects) fire their
 * notifications through this factory and, once it is composed, through its parent, so a viewer
 * listening on the composed factory sees every label and content change.
 */
public class ModulesystemItemProviderAdapterFactory extends ModulesystemAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {
	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * This constructs an instance.
	 */
	public ModulesystemItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	protected ConnectionItemProvider connectionItemProvider;

	@Override
	public Adapter createConnectionAdapter() {
		if (connectionItemProvider == null) {
			connectionItemProvider = new ConnectionItemProvider(this);
		}
		return connectionItemProvider;
	}

	protected ImplementationHardItemProvider implementationHardItemProvider;

	@Override
	public Adapter createImplementationHardAdapter() {
		if (implementationHardItemProvider == null) {
			implementationHardItemProvider = new ImplementationHardItemProvider(this);
		}
		return implementationHardItemProvider;
	}

	protected ImplementationSoftItemProvider implementationSoftItemProvider;

	@Override
	public Adapter createImplementationSoftAdapter() {
		if (implementationSoftItemProvider == null) {
			implementationSoftItemProvider = new ImplementationSoftItemProvider(this);
		}
		return implementationSoftItemProvider;
	}

	protected ModuleItemProvider moduleItemProvider;

	@Override
	public Adapter createModuleAdapter() {
		if (moduleItemProvider == null) {
			moduleItemProvider = new ModuleItemProvider(this);
		}
		return moduleItemProvider;
	}

	protected TestBenchItemProvider testBenchItemProvider;

	@Override
	public Adapter createTestBenchAdapter() {
		if (testBenchItemProvider == null) {
			testBenchItemProvider = new TestBenchItemProvider(this);
		}
		return testBenchItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter, so each
	 * object carries at most one item provider of this factory whatever type is asked for.
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	/**
	 * Returns the item provider only if it implements the requested interface.
	 */
	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class<?>) || (((Class<?>)type).isInstance(adapter))) {
				return adapter;
			}
		}

		return null;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This delegates to {@link #changeNotifier} and to {@link #parentAdapterFactory}.
	 */
	public void fireNotifyChanged(Notification notification) {
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	/**
	 * This disposes all of the item providers created by this factory.
	 */
	public void dispose() {
		if (connectionItemProvider != null) connectionItemProvider.dispose();
		if (implementationHardItemProvider != null) implementationHardItemProvider.dispose();
		if (implementationSoftItemProvider != null) implementationSoftItemProvider.dispose();
		if (moduleItemProvider != null) moduleItemProvider.dispose();
		if (testBenchItemProvider != null) testBenchItemProvider.dispose();
	}

}
