package fortress.xml;

import java.util.Vector;

/**
 * One module node of the configuration. Scheduling values are kept as the strings that were read,
 * not as numbers. Incoming connections are not passed to the constructor and must be attached
 * afterwards with setInConnections.
 */
public class FortressNodeModule {
	
	String module_name;
	String deadline;
	String period;
	String priority;
	String begin_time;
	boolean static_module;
	boolean activated_trace;
	String tracefile;
	
	boolean enable_execution_module_signals_trace;
	String logfile;
	
	Vector<FortressConnection> outConnections;
	Vector<FortressConnection> inConnections;
	Vector<FortressModuleImplementation> hwImpl;
	Vector<FortressModuleImplementation> swImpl;
	
	public FortressNodeModule(String module_name, String deadline, String period, String priority, String begin_time,
			boolean static_module,
			boolean activated_trace, String tracefile, 
			boolean enable_execution_module_signals_trace, String logfile,
			Vector<FortressConnection> outConnections, 
			Vector<FortressModuleImplementation> hwImpl, Vector<FortressModuleImplementation> swImpl)
    {
      this.module_name = module_name;
      this.deadline = deadline;
      this.period = period;
      this.priority = priority;
      this.begin_time = begin_time;

      this.static_module = static_module;
      
      this.activated_trace = activated_trace;
      this.tracefile = tracefile;
      
      this.enable_execution_module_signals_trace = enable_execution_module_signals_trace;
      this.logfile = logfile;
      this.outConnections = outConnections;
      this.hwImpl = hwImpl;
      this.swImpl = swImpl;
		
      // Stays null until setInConnections is called, so getInputConnectionNumber and callers of
      // getInConnections must run after it.
      this.inConnections = null;
    }
	
	public Vector<FortressModuleImplementation> getHwImplementationList()
	{
		return hwImpl;
	}
	
	public Vector<FortressModuleImplementation> getSwImplementationList()
	{
		return swImpl;
	}
	
	/**
	 * Overloads, not overrides of Object.equals: two modules match when their names are equal. A
	 * null argument or a null module_name throws NullPointerException.
	 */
	public boolean equals(FortressBenchModule fmi)
	{
		return module_name.equals(fmi.getModuleName());
	}

	/**
	 * Vector.contains and other collection lookups call equals(Object), not this overload.
	 */
	public boolean equals(FortressNodeModule fmi)
	{
		return module_name.equals(fmi.getModuleName());
	}
	
	public Vector<FortressConnection> getOutConnections()
	{
		return outConnections;
	}

	public int getOutputConnectionNumber()
	{
		return outConnections.size();
	}

	/**
	 * Returns a new vector holding the outgoing connections whose target module name equals the
	 * argument, in list order. It is empty when none match.
	 */
	public Vector<FortressConnection> getOutFortressConnection(String targetModuleName)
	{
		Vector<FortressConnection> conOutList = new Vector<FortressConnection>();
		for (int i=0; i<outConnections.size(); i++)
		{
			if (outConnections.elementAt(i).getTargetModule().equals(targetModuleName))
			{
				conOutList.add(outConnections.elementAt(i));
			}
		}
		return conOutList;
	}
	
	public boolean hasSuccessor()
	{
		return !outConnections.isEmpty();
	}

	/**
	 * True as soon as one outgoing connection leads to a node module. It is false when there are
	 * no outgoing connections.
	 */
	public boolean hasSuccessorNode()
	{
		boolean toNode = false;
		
		for (int k=0; k<outConnections.size(); k++)
		{
			FortressConnection connection = outConnections.elementAt(k);
			toNode |= connection.isNodeModule();
		}
		
		return toNode;
	}

	public void setInConnections(Vector<FortressConnection> inConnections)
	{
		this.inConnections = inConnections;
	}

	public Vector<FortressConnection> getInConnections()
	{
		return inConnections;
	}
	
  	public int getInputConnectionNumber()
	{
  		// Throws NullPointerException while inConnections is still null.
  		return inConnections.size();
	}
	
	public String getModuleName()
	{
		return module_name;
	}
	
	/**
	 * Get the default relative deadline of the module
	 * 
	 * Return "10000"
	 * 
	 * @return
	 */
	public static String getDefaultDeadline()
	{
		return "10000";
	}
	
	/**
	 * Get the relative deadline of the module
	 * 
	 * @return
	 */
	public String getDeadline()
	{
		return deadline;
	}
	
	/**
	 * Get the default relative period of the module
	 * 
	 * Return "0" (aperiodic, default value)
	 * 
	 * @return
	 */
	public static String getDefaultPeriod()
	{
		return "0";
	}
	
	public String getPriority()
	{
		return priority;
	}
	
	public static String getDefaultPriority()
	{
		return "0";
	}

	public String getPeriod()
	{
		return period;
	}
	
	/**
	 * Get the default relative begin time of the module
	 * 
	 * Return "0" (spontaneous start, default value)
	 * 
	 * @return
	 */
	public static String getDefaultBeginTime()
	{
		return "0";
	}
	
	public String getBeginTime()
	{
		return begin_time;
	}
	
	/**
	 * Get the default static status of the module
	 * 
	 * Return "false" (not a static module, default value)
	 * 
	 * @return
	 */
	public static boolean isDefaultStaticModule()
	{
		return false;
	}
	
	public boolean isStaticModule()
	{
		return static_module;
	}
	
	/**
	 * Get the default trace activation status of the module
	 * 
	 * Return "true" (trace activated, default value)
	 * 
	 * @return
	 */
	public static boolean isDefaultActivatedTrace()
	{
		return true;
	}
	
	public boolean isActivatedTrace()
	{
		return activated_trace;
	}
	
	/**
	 * Get the default activation status of the execution mode signals traces
	 * 
	 * Return "false" (desactivated, default value)
	 * 
	 * @return
	 */
	public static boolean isDefaultEnableExecutionModeSignalsTrace()
	{
		return false;
	}
	
	public boolean isEnableExecutionModeSignalsTrace()
	{
		return enable_execution_module_signals_trace;
	}
	
	
	/**
	 * Get the default trace file path
	 * 
	 * Return: moduleName + ".tra"
	 * 
	 * @param moduleName
	 * @return
	 */
	public static String getDefaultTraceFile(String moduleName)
	{
		// For example, module "cpu" gives "cpu.tra". A null name gives "null.tra".
		return moduleName+".tra";
	}
	
	public String getTraceFile()
	{
		return tracefile;
	}
	
	/**
	 * Get the default log file path
	 * 
	 * Return: moduleName + ".log"
	 * 
	 * @param moduleName
	 * @return
	 */
	public static String getDefaultLogFile(String moduleName)
	{
		// For example, module "cpu" gives "cpu.log".
		return moduleName+".log";
	}
	
	public String getLogFile()
	{
		return logfile;
	}
}
