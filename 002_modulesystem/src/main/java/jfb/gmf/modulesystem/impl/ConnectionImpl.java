package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getConnection_name <em>Connection name</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getPacket_size <em>Packet size</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getInput_communication_type <em>Input communication type</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getOutput_communication_type <em>Output communication type</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getBegin_req <em>Begin req</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getEnd_req <em>End req</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getBegin_resp <em>Begin resp</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getEnd_resp <em>End resp</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getInput_priority_channel <em>Input priority channel</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getOutput_priority_channel <em>Output priority channel</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getTarget_Block <em>Target Block</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ConnectionImpl#getTransient_channel <em>Transient channel</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConnectionImpl extends EObjectImpl implements Connection {
	/**
	 * The default value of the '{@link #getConnection_name() <em>Connection name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnection_name()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnection_name() <em>Connection name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnection_name()
	 * @generated
	 * @ordered
	 */
	protected String connection_name = CONNECTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPacket_size() <em>Packet size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPacket_size()
	 * @generated
	 * @ordered
	 */
	protected static final String PACKET_SIZE_EDEFAULT = "16";

	/**
	 * The cached value of the '{@link #getPacket_size() <em>Packet size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPacket_size()
	 * @generated
	 * @ordered
	 */
	protected String packet_size = PACKET_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInput_communication_type() <em>Input communication type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInput_communication_type()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_COMMUNICATION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInput_communication_type() <em>Input communication type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInput_communication_type()
	 * @generated
	 * @ordered
	 */
	protected String input_communication_type = INPUT_COMMUNICATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutput_communication_type() <em>Output communication type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutput_communication_type()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_COMMUNICATION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutput_communication_type() <em>Output communication type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutput_communication_type()
	 * @generated
	 * @ordered
	 */
	protected String output_communication_type = OUTPUT_COMMUNICATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBegin_req() <em>Begin req</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_req()
	 * @generated
	 * @ordered
	 */
	protected static final String BEGIN_REQ_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBegin_req() <em>Begin req</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_req()
	 * @generated
	 * @ordered
	 */
	protected String begin_req = BEGIN_REQ_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnd_req() <em>End req</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd_req()
	 * @generated
	 * @ordered
	 */
	protected static final String END_REQ_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getEnd_req() <em>End req</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd_req()
	 * @generated
	 * @ordered
	 */
	protected String end_req = END_REQ_EDEFAULT;

	/**
	 * The default value of the '{@link #getBegin_resp() <em>Begin resp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_resp()
	 * @generated
	 * @ordered
	 */
	protected static final String BEGIN_RESP_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBegin_resp() <em>Begin resp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_resp()
	 * @generated
	 * @ordered
	 */
	protected String begin_resp = BEGIN_RESP_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnd_resp() <em>End resp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd_resp()
	 * @generated
	 * @ordered
	 */
	protected static final String END_RESP_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getEnd_resp() <em>End resp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd_resp()
	 * @generated
	 * @ordered
	 */
	protected String end_resp = END_RESP_EDEFAULT;

	/**
	 * The default value of the '{@link #getInput_priority_channel() <em>Input priority channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInput_priority_channel()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean INPUT_PRIORITY_CHANNEL_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getInput_priority_channel() <em>Input priority channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInput_priority_channel()
	 * @generated
	 * @ordered
	 */
	protected Boolean input_priority_channel = INPUT_PRIORITY_CHANNEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutput_priority_channel() <em>Output priority channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutput_priority_channel()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean OUTPUT_PRIORITY_CHANNEL_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getOutput_priority_channel() <em>Output priority channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutput_priority_channel()
	 * @generated
	 * @ordered
	 */
	protected Boolean output_priority_channel = OUTPUT_PRIORITY_CHANNEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTarget_Block() <em>Target Block</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget_Block()
	 * @generated
	 * @ordered
	 */
	protected InterfaceBlock target_Block;

	/**
	 * The default value of the '{@link #getTransient_channel() <em>Transient channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransient_channel()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean TRANSIENT_CHANNEL_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getTransient_channel() <em>Transient channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransient_channel()
	 * @generated
	 * @ordered
	 */
	protected Boolean transient_channel = TRANSIENT_CHANNEL_EDEFAULT;

	protected ConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.CONNECTION;
	}

	@Override
	public String getConnection_name() {
		return connection_name;
	}

	@Override
	public void setConnection_name(String newConnection_name) {
		String oldConnection_name = connection_name;
		connection_name = newConnection_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnection_name, connection_name));
	}

	@Override
	public String getPacket_size() {
		return packet_size;
	}

	@Override
	public void setPacket_size(String newPacket_size) {
		String oldPacket_size = packet_size;
		packet_size = newPacket_size;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPacket_size, packet_size));
	}

	@Override
	public String getInput_communication_type() {
		return input_communication_type;
	}

	@Override
	public void setInput_communication_type(String newInput_communication_type) {
		String oldInput_communication_type = input_communication_type;
		input_communication_type = newInput_communication_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInput_communication_type, input_communication_type));
	}

	@Override
	public String getOutput_communication_type() {
		return output_communication_type;
	}

	@Override
	public void setOutput_communication_type(String newOutput_communication_type) {
		String oldOutput_communication_type = output_communication_type;
		output_communication_type = newOutput_communication_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOutput_communication_type, output_communication_type));
	}

	@Override
	public String getBegin_req() {
		return begin_req;
	}

	@Override
	public void setBegin_req(String newBegin_req) {
		String oldBegin_req = begin_req;
		begin_req = newBegin_req;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBegin_req, begin_req));
	}

	@Override
	public String getEnd_req() {
		return end_req;
	}

	@Override
	public void setEnd_req(String newEnd_req) {
		String oldEnd_req = end_req;
		end_req = newEnd_req;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEnd_req, end_req));
	}

	@Override
	public String getBegin_resp() {
		return begin_resp;
	}

	@Override
	public void setBegin_resp(String newBegin_resp) {
		String oldBegin_resp = begin_resp;
		begin_resp = newBegin_resp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBegin_resp, begin_resp));
	}

	@Override
	public String getEnd_resp() {
		return end_resp;
	}

	@Override
	public void setEnd_resp(String newEnd_resp) {
		String oldEnd_resp = end_resp;
		end_resp = newEnd_resp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEnd_resp, end_resp));
	}

	@Override
	public Boolean getInput_priority_channel() {
		return input_priority_channel;
	}

	@Override
	public void setInput_priority_channel(Boolean newInput_priority_channel) {
		Boolean oldInput_priority_channel = input_priority_channel;
		input_priority_channel = newInput_priority_channel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInput_priority_channel, input_priority_channel));
	}

	@Override
	public Boolean getOutput_priority_channel() {
		return output_priority_channel;
	}

	@Override
	public void setOutput_priority_channel(Boolean newOutput_priority_channel) {
		Boolean oldOutput_priority_channel = output_priority_channel;
		output_priority_channel = newOutput_priority_channel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutput_priority_channel, output_priority_channel));
	}

	/**
	 * Returns the target block, resolving it first if it is a proxy.
	 */
	@Override
	public InterfaceBlock getTarget_Block() {
		if (target_Block != null && target_Block.eIsProxy()) {
			InternalEObject oldTarget_Block = (InternalEObject)target_Block;
			target_Block = (InterfaceBlock)eResolveProxy(oldTarget_Block);
			if (target_Block != oldTarget_Block) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldTarget_Block, target_Block));
			}
		}
		return target_Block;
	}

	public InterfaceBlock basicGetTarget_Block() {
		return target_Block;
	}

	@Override
	public void setTarget_Block(InterfaceBlock newTarget_Block) {
		InterfaceBlock oldTarget_Block = target_Block;
		target_Block = newTarget_Block;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldTarget_Block, target_Block));
	}

	@Override
	public Boolean getTransient_channel() {
		return transient_channel;
	}

	@Override
	public void setTransient_channel(Boolean newTransient_channel) {
		Boolean oldTransient_channel = transient_channel;
		transient_channel = newTransient_channel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldTransient_channel, transient_channel));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getConnection_name();
			case 1:
				return getPacket_size();
			case 2:
				return getInput_communication_type();
			case 3:
				return getOutput_communication_type();
			case 4:
				return getBegin_req();
			case 5:
				return getEnd_req();
			case 6:
				return getBegin_resp();
			case 7:
				return getEnd_resp();
			case 8:
				return getInput_priority_channel();
			case 9:
				return getOutput_priority_channel();
			case 10:
				if (resolve) return getTarget_Block();
				return basicGetTarget_Block();
			case 11:
				return getTransient_channel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnection_name((String)newValue);
				return;
			case 1:
				setPacket_size((String)newValue);
				return;
			case 2:
				setInput_communication_type((String)newValue);
				return;
			case 3:
				setOutput_communication_type((String)newValue);
				return;
			case 4:
				setBegin_req((String)newValue);
				return;
			case 5:
				setEnd_req((String)newValue);
				return;
			case 6:
				setBegin_resp((String)newValue);
				return;
			case 7:
				setEnd_resp((String)newValue);
				return;
			case 8:
				setInput_priority_channel((Boolean)newValue);
				return;
			case 9:
				setOutput_priority_channel((Boolean)newValue);
				return;
			case 10:
				setTarget_Block((InterfaceBlock)newValue);
				return;
			case 11:
				setTransient_channel((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setConnection_name(CONNECTION_NAME_EDEFAULT);
				return;
			case 1:
				setPacket_size(PACKET_SIZE_EDEFAULT);
				return;
			case 2:
				setInput_communication_type(INPUT_COMMUNICATION_TYPE_EDEFAULT);
				return;
			case 3:
				setOutput_communication_type(OUTPUT_COMMUNICATION_TYPE_EDEFAULT);
				return;
			case 4:
				setBegin_req(BEGIN_REQ_EDEFAULT);
				return;
			case 5:
				setEnd_req(END_REQ_EDEFAULT);
				return;
			case 6:
				setBegin_resp(BEGIN_RESP_EDEFAULT);
				return;
			case 7:
				setEnd_resp(END_RESP_EDEFAULT);
				return;
			case 8:
				setInput_priority_channel(INPUT_PRIORITY_CHANNEL_EDEFAULT);
				return;
			case 9:
				setOutput_priority_channel(OUTPUT_PRIORITY_CHANNEL_EDEFAULT);
				return;
			case 10:
				setTarget_Block((InterfaceBlock)null);
				return;
			case 11:
				setTransient_channel(TRANSIENT_CHANNEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return CONNECTION_NAME_EDEFAULT == null ? connection_name != null : !CONNECTION_NAME_EDEFAULT.equals(connection_name);
			case 1:
				return PACKET_SIZE_EDEFAULT == null ? packet_size != null : !PACKET_SIZE_EDEFAULT.equals(packet_size);
			case 2:
				return INPUT_COMMUNICATION_TYPE_EDEFAULT == null ? input_communication_type != null : !INPUT_COMMUNICATION_TYPE_EDEFAULT.equals(input_communication_type);
			case 3:
				return OUTPUT_COMMUNICATION_TYPE_EDEFAULT == null ? output_communication_type != null : !OUTPUT_COMMUNICATION_TYPE_EDEFAULT.equals(output_communication_type);
			case 4:
				return BEGIN_REQ_EDEFAULT == null ? begin_req != null : !BEGIN_REQ_EDEFAULT.equals(begin_req);
			case 5:
				return END_REQ_EDEFAULT == null ? end_req != null : !END_REQ_EDEFAULT.equals(end_req);
			case 6:
				return BEGIN_RESP_EDEFAULT == null ? begin_resp != null : !BEGIN_RESP_EDEFAULT.equals(begin_resp);
			case 7:
				return END_RESP_EDEFAULT == null ? end_resp != null : !END_RESP_EDEFAULT.equals(end_resp);
			case 8:
				return INPUT_PRIORITY_CHANNEL_EDEFAULT == null ? input_priority_channel != null : !INPUT_PRIORITY_CHANNEL_EDEFAULT.equals(input_priority_channel);
			case 9:
				return OUTPUT_PRIORITY_CHANNEL_EDEFAULT == null ? output_priority_channel != null : !OUTPUT_PRIORITY_CHANNEL_EDEFAULT.equals(output_priority_channel);
			case 10:
				return target_Block != null;
			case 11:
				return TRANSIENT_CHANNEL_EDEFAULT == null ? transient_channel != null : !TRANSIENT_CHANNEL_EDEFAULT.equals(transient_channel);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connection_name: ");
		result.append(connection_name);
		result.append(", packet_size: ");
		result.append(packet_size);
		result.append(", input_communication_type: ");
		result.append(input_communication_type);
		result.append(", output_communication_type: ");
		result.append(output_communication_type);
		result.append(", begin_req: ");
		result.append(begin_req);
		result.append(", end_req: ");
		result.append(end_req);
		result.append(", begin_resp: ");
		result.append(begin_resp);
		result.append(", end_resp: ");
		result.append(end_resp);
		result.append(", input_priority_channel: ");
		result.append(input_priority_channel);
		result.append(", output_priority_channel: ");
		result.append(output_priority_channel);
		result.append(", transient_channel: ");
		result.append(transient_channel);
		result.append(')');
		return result.toString();
	}

} //ConnectionImpl
