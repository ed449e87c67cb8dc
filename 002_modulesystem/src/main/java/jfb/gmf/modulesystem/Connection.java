package jfb.gmf.modulesystem;

import org.eclipse.emf.ecore.EObject;

/**
 * A link that points at one InterfaceBlock through Target_Block. Every value except the three
 * channel flags is a String, packet size and the request and response timings included, so nothing
 * here checks that they are numeric. The flags are boxed Boolean, so a getter may return null and
 * must be checked before unboxing. Each getter and setter pair maps to one feature ID from 0 to 11
 * in ModulesystemPackage, in the same order as here. A new attribute needs its own ID and a larger
 * CONNECTION_FEATURE_COUNT.
 */
public interface Connection extends EObject {

	/**
	 * Returns the value of the '<em><b>Connection name</b></em>' attribute.
	 */
	String getConnection_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getConnection_name <em>Connection name</em>}' attribute.
	 */
	void setConnection_name(String value);

	/**
	 * Returns the value of the '<em><b>Packet size</b></em>' attribute.
	 */
	String getPacket_size();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getPacket_size <em>Packet size</em>}' attribute.
	 */
	void setPacket_size(String value);

	/**
	 * Returns the value of the '<em><b>Input communication type</b></em>' attribute.
	 */
	String getInput_communication_type();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getInput_communication_type <em>Input communication type</em>}' attribute.
	 */
	void setInput_communication_type(String value);

	/**
	 * Returns the value of the '<em><b>Output communication type</b></em>' attribute.
	 */
	String getOutput_communication_type();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getOutput_communication_type <em>Output communication type</em>}' attribute.
	 */
	void setOutput_communication_type(String value);

	/**
	 * Returns the value of the '<em><b>Begin req</b></em>' attribute.
	 */
	String getBegin_req();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getBegin_req <em>Begin req</em>}' attribute.
	 */
	void setBegin_req(String value);

	/**
	 * Returns the value of the '<em><b>End req</b></em>' attribute.
	 */
	String getEnd_req();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getEnd_req <em>End req</em>}' attribute.
	 */
	void setEnd_req(String value);

	/**
	 * Returns the value of the '<em><b>Begin resp</b></em>' attribute.
	 */
	String getBegin_resp();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getBegin_resp <em>Begin resp</em>}' attribute.
	 */
	void setBegin_resp(String value);

	/**
	 * Returns the value of the '<em><b>End resp</b></em>' attribute.
	 */
	String getEnd_resp();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getEnd_resp <em>End resp</em>}' attribute.
	 */
	void setEnd_resp(String value);

	/**
	 * Returns the value of the '<em><b>Input priority channel</b></em>' attribute.
	 */
	Boolean getInput_priority_channel();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getInput_priority_channel <em>Input priority channel</em>}' attribute.
	 */
	void setInput_priority_channel(Boolean value);

	/**
	 * Returns the value of the '<em><b>Output priority channel</b></em>' attribute.
	 */
	Boolean getOutput_priority_channel();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getOutput_priority_channel <em>Output priority channel</em>}' attribute.
	 */
	void setOutput_priority_channel(Boolean value);

	/**
	 * Returns the value of the '<em><b>Target Block</b></em>' reference.
	 */
	InterfaceBlock getTarget_Block();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getTarget_Block <em>Target Block</em>}' reference.
	 */
	void setTarget_Block(InterfaceBlock value);

	/**
	 * Returns the value of the '<em><b>Transient channel</b></em>' attribute.
	 */
	Boolean getTransient_channel();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Connection#getTransient_channel <em>Transient channel</em>}' attribute.
	 */
	void setTransient_channel(Boolean value);

} // Connection
