/*
 * Describes a test bench module: its name, thread, period, trace and log settings, and its
 * outgoing and incoming FortressConnection lists. Outgoing connections are supplied at
 * construction. Incoming ones are attached later with setInConnections. Static getDefault and
 * isDefault methods give a default value for each setting, such as a trace file named after the
 * module.
 */
package fortress.xml;

import java.util.Vector;

public class FortressBenchModule {
	
	String module_name;                  
	String testBench_thread;
	boolean activated_trace;
	String tracefile;
	boolean enable_configuration_signals_trace;
	String logfile;
	String period;
	Vector<FortressConnection> outConnections;
	Vector<FortressConnection> inConnections;
	
	public FortressBenchModule(String module_name, String testBench_thread,String period, boolean activated_trace, String tracefile,boolean enable_configuration_signals_trace, String logfile, Vector<FortressConnection> outConnections) {
		super();
		this.module_name = module_name;
		this.testBench_thread=testBench_thread;
		this.period=period;
		this.activated_trace=activated_trace;
		this.tracefile=tracefile;
		this.enable_configuration_signals_trace=enable_configuration_signals_trace;
		this.logfile=logfile;
		this.outConnections=outConnections;
		// Incoming connections stay null until setInConnections is called, so before then
		// getInConnections returns null and getInputConnectionNumber throws NullPointerException.
		this.inConnections=null;
	}
	
	/**
	 * Both overloads match on module name alone, so a bench module and a node module with the same
	 * name compare equal.
	 */
	public boolean equals(FortressBenchModule fmi){ return this.module_name.equals(fmi.getModuleName());}
	
	public boolean equals(FortressNodeModule fmi){ return this.module_name.equals(fmi.getModuleName());}
	
	public Vector<FortressConnection> getOutConnections() { return outConnections; }
	
	public int getOutputConnectionNumber(){
		return outConnections.size();
	}
	
	public void setInConnections(Vector<FortressConnection> inConnections) { this.inConnections=inConnections; }
	
	public Vector<FortressConnection> getInConnections() { return inConnections; }
	public int getInputConnectionNumber(){
		return inConnections.size();
	}
	
	/**
	 * Filters outgoing connections by exact target name and keeps their original order; it returns
	 * a new Vector, which is empty when none match.
	 */
	public Vector<FortressConnection> getOutFortressConnection(String targetModuleName) {
		Vector<FortressConnection> conOutList=new Vector<FortressConnection>();
		for(int i=0;i<outConnections.size();i++){
			if(outConnections.elementAt(i).getTargetModule().equals(targetModuleName)){
				conOutList.add(outConnections.elementAt(i));
			}	
		}	
		return conOutList;
	}

	public String getModuleName() { return module_name; }
	public String getPeriod() { return period; }
	
	public static String getDefaultTestBenchThread() { return ""; }
	public String getTestBenchThread() { return testBench_thread; }
	
	public static String getDefaultPeriod() { return "100"; }
	
	public static boolean isDefaultActivatedTrace() { return true; }
	public boolean isActivatedTrace() { return activated_trace;	}
	
	public static boolean isDefaultEnableConfigurationSignalsTrace() { return false; }
	public boolean isEnableConfigurationSignalsTrace() {	return enable_configuration_signals_trace; }
	
	/**
	 * The name is built from the module name: module cpu gives cpu.tra here and cpu.log from
	 * getDefaultLogFile.
	 */
	public static String getDefaultTraceFile(String moduleName) { return moduleName+".tra"; }
	public  String getTraceFile() { return tracefile; }

	public static String getDefaultLogFile(String moduleName) { return moduleName+".log"; }
	public String getLogFile() { return logfile; }
}
