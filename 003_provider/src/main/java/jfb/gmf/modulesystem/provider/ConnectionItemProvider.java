package jfb.gmf.modulesystem.provider;

import java.util.Collection;
import java.util.List;

import jfb.gmf.modulesystem.Connection;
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
 * This is the item provider adapter for a {@link jfb.gmf.modulesystem.Connection} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ConnectionItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionItemProvider(AdapterFactory adapterFactory) {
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

			addConnection_namePropertyDescriptor(object);
			addPacket_sizePropertyDescriptor(object);
			addInput_communication_typePropertyDescriptor(object);
			addOutput_communication_typePropertyDescriptor(object);
			addBegin_reqPropertyDescriptor(object);
			addEnd_reqPropertyDescriptor(object);
			addBegin_respPropertyDescriptor(object);
			addEnd_respPropertyDescriptor(object);
			addInput_priority_channelPropertyDescriptor(object);
			addOutput_priority_channelPropertyDescriptor(object);
			addTarget_BlockPropertyDescriptor(object);
			addTransient_channelPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Connection name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addConnection_namePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_connection_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_connection_name_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__CONNECTION_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Packet size feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPacket_sizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_packet_size_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_packet_size_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__PACKET_SIZE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Input communication type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addInput_communication_typePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_input_communication_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_input_communication_type_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__INPUT_COMMUNICATION_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2InputPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Output communication type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addOutput_communication_typePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_output_communication_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_output_communication_type_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__OUTPUT_COMMUNICATION_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3OutputPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Begin req feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addBegin_reqPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_begin_req_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_begin_req_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__BEGIN_REQ,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the End req feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addEnd_reqPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_end_req_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_end_req_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__END_REQ,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Begin resp feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addBegin_respPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_begin_resp_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_begin_resp_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__BEGIN_RESP,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the End resp feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addEnd_respPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_end_resp_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_end_resp_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__END_RESP,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Input priority channel feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addInput_priority_channelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_input_priority_channel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_input_priority_channel_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__INPUT_PRIORITY_CHANNEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__2InputPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Output priority channel feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addOutput_priority_channelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_output_priority_channel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_output_priority_channel_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__OUTPUT_PRIORITY_CHANNEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__3OutputPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Target Block feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTarget_BlockPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_target_Block_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_target_Block_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__TARGET_BLOCK,
				 true,
				 false,
				 true,
				 null,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This adds a property descriptor for the Transient channel feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTransient_channelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Connection_transient_channel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Connection_transient_channel_feature", "_UI_Connection_type"),
				 ModulesystemPackage.Literals.CONNECTION__TRANSIENT_CHANNEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 getString("_UI__1GeneralPropertyCategory"),
				 null));
	}

	/**
	 * This returns the Connection image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Connection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((Connection)object).getConnection_name();
		return label == null || label.length() == 0 ?
			getString("_UI_Connection_type") :
			getString("_UI_Connection_type") + " " + label;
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

		// feature IDs that only need a label refresh; 10 is handled by the superclass
		switch (notification.getFeatureID(Connection.class)) {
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
			case 11:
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
	public ResourceLocator getResourceLocator() {
		return ModulesystemEditPlugin.INSTANCE;
	}

}
