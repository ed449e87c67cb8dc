/*
 * Describes one channel between modules: its name, packet size, communication types, begin and end
 * request and response values held as strings, priority and transient flags, and the name and kind
 * of its target. It also carries a module object, bound after construction with setModule. That
 * object may be a FortressNodeModule or a FortressBenchModule, and instanceof tells them apart.
 * Static default methods give the value for each setting.
 */
package fortress.xml;

public class FortressConnection {
	
	String connection_name;
	String packet_size;
	String input_communication_type;
	String output_communication_type;
	String begin_req;
	String end_req;
	String begin_resp;
	String end_resp;
	boolean input_priority_channel;
	boolean output_priority_channel;
	boolean transient_channel;
	TargetConnectionType target_Block;
	String target_module;
	
	/**
	 * Held as Object so it can point to either module kind; both constructors leave it null.
	 */
	Object inout_module;
	
	public enum TargetConnectionType {
		MODULE,
		TESTBENCH
	}
	
	public FortressConnection(String connection_name, String packet_size, String input_communication_type,String output_communication_type, String begin_req, String end_req, String begin_resp, String end_resp, boolean input_priority_channel, boolean output_priority_channel, boolean transient_channel, TargetConnectionType target_Block, String target_module) {
		super();
		this.connection_name = connection_name;
		this.packet_size=packet_size;
		this.input_communication_type=input_communication_type;
		this.output_communication_type=output_communication_type;
		this.begin_req=begin_req;
		this.end_req=end_req;
		this.begin_resp=begin_resp;
		this.end_resp=end_resp;
		this.input_priority_channel=input_priority_channel;
		this.output_priority_channel=output_priority_channel;
		this.transient_channel=transient_channel;
		this.target_Block=target_Block;
		this.target_module=target_module;
		this.inout_module=null;
	}
	
	/**
	 * Copies every setting except the bound module, which is reset to null, so the copy needs its
	 * own setModule call before getInOutModuleName is used.
	 */
	public FortressConnection(FortressConnection fc) {
		super();
		this.connection_name = fc.connection_name;
		this.packet_size=fc.packet_size;
		this.input_communication_type=fc.input_communication_type;
		this.output_communication_type=fc.output_communication_type;
		this.begin_req=fc.begin_req;
		this.end_req=fc.end_req;
		this.begin_resp=fc.begin_resp;
		this.end_resp=fc.end_resp;
		this.input_priority_channel=fc.input_priority_channel;
		this.output_priority_channel=fc.output_priority_channel;
		this.transient_channel=fc.transient_channel;
		this.target_Block=fc.target_Block;
		this.target_module=fc.target_module;
		this.inout_module=null;
	}
	
	public String getTargetModule() {	return target_module; }
	
	/**
	 * Requires setModule to have been called first: any value that is not a FortressNodeModule is
	 * cast to FortressBenchModule, so a null module raises NullPointerException and any other type
	 * raises ClassCastException.
	 */
	public String getInOutModuleName(){
		if(this.isNodeModule()) return this.getNodeModule().getModuleName();
		else return this.getBenchModule().getModuleName();
	}
	
	public void setModule(Object inModule){
		this.inout_module=inModule;
	}
	
	/**
	 * Also returns false when no module is bound, since instanceof is false for null.
	 */
	public boolean isNodeModule(){
		if(inout_module instanceof FortressNodeModule) return true;
		return false;
	}
	
	public FortressNodeModule getNodeModule() { return (FortressNodeModule)inout_module;}
	
	public FortressBenchModule getBenchModule() { return (FortressBenchModule)inout_module;	}
	
	/**
	 * Equality uses the connection name only, ignoring target, flags and bound module. This method
	 * overloads rather than overrides Object.equals.
	 */
	public boolean equals(FortressConnection fc){ return this.connection_name.equals(fc.getConnectionName());}
	public String getConnectionName() { return connection_name; }	
	
	/**
	 * Each default is returned as text, like the values stored by the constructor, so 16 here is
	 * the string "16" rather than a number.
	 */
	public static String getDefaultPacketSize() { return "16"; }
	public String getPacketSize() { return packet_size;	}
	
	public static String getDefaultInputCommunicationType() { return "DEFAULT_IF"; }
	public String getInputCommunicationType() {	return input_communication_type; }
	
	public static String getDefaultOutputCommunicationType() { return "DEFAULT_IF"; }
	public String getOutputCommunicationType() { return output_communication_type; }

	public static String getDefaultBeginReq() {	return "0.0"; }
	public String getBeginReq() { return begin_req;	}
	
	public static String getDefaultEndReq() {	return "0.0"; }
	public String getEndReq() { return end_req;	}
	
	public static String getDefaultBeginResp() { return	"0.0";	}
	public String getBeginResp() { return begin_resp;	}
	
	public static String getDefaultEndResp() { return "0.0"; }
	public String getEndResp() { return end_resp; }
	
	public static boolean isDefaultInputPriorityChannel() {	return false;}
	public boolean isInputPriorityChannel() { return input_priority_channel; }
	
	public static boolean isDefaultOutputPriorityChannel() { return false;}
	public boolean isOutputPriorityChannel() { return output_priority_channel; }
	
	public static boolean isDefaultTransientChannel() {	return false;}
	public boolean isTransientChannel() { return transient_channel; }

}
