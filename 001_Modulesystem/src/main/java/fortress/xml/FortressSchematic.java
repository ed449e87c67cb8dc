/*
 * Reads a schematic XML file into node modules and testbench modules, each with its connections
 * and, for node modules, its hardware and software implementations, and then wires those objects
 * together. loadFile finds the file, parses it into the inherited doc and root, and collects the
 * module names in document order. It then builds nodeList and testbenchList and resolves every
 * connection to module objects. Any optional attribute that is missing or blank falls back to a
 * class default. The steps must run in that order: targets are first given as indexes into the
 * name lists, and names are only resolved to objects once both lists exist.
 */
package fortress.xml;

import fortress.env.FortressEnv;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class FortressSchematic extends FortressXMLBuilder {

	/**
	 * Read only by getApplicationName and getFileName; loadFile takes its path from the
	 * ConfigApplication instead.
	 */
	String fileName;
	/**
	 * Both lists are null until loadFile assigns them, so the lookups below throw
	 * NullPointerException if called before loading.
	 */
	Vector<FortressNodeModule> nodeList;
	Vector<FortressBenchModule> testbenchList;

	/**
	 * Only stores the name and does no parsing; a successful loadFile call is what fills the
	 * module lists.
	 */
	public FortressSchematic(String fileName) {
		this.fileName=fileName;
	}

	/**
	 * Tries to open and parse the schematic file described by <code>ca</code> as an XML file.
	 * @param ca the application configuration giving the file to open.
	 * @throws JDOMException
	 * @throws IOException - Can not open file
	 */
	public void loadFile(ConfigApplication ca) throws JDOMException, IOException {

		String fname;
		// A local application is looked up by its name with extension through FortressEnv;
		// otherwise the path from ca is used as given.
		if (ca.isLocal()) {
			fname=FortressEnv.getSchematicFile(ca.getFileNameWithExtension());
		} else {
			fname=ca.getFile();
		}
		File f=new File(fname);
		// Checking here gives an error that names the missing path, instead of whatever the parser
		// would report.
		if (!f.exists()) {
			throw new IOException("Error: File ("+fname+") not found !");
		}
		// sxb, doc and root come from FortressXMLBuilder; root is the entry point for every child
		// lookup below.
		doc=sxb.build(f);
		root=doc.getRootElement();
		// Both name lists must exist before any connection is parsed, because a target_Block
		// refers to a module by its index in them. Both methods throw unless there is at least one
		// module element and one testBench element.
		Vector<String> node_module_list=getNodeModuleNameList();
		Vector<String> bench_module_list=getBenchModuleNameList();
		// New lists are created on each call, so a reload replaces earlier results instead of
		// appending to them.
		nodeList=new Vector<FortressNodeModule>();
		generateNodeList(node_module_list,bench_module_list);
		testbenchList=new Vector<FortressBenchModule>();
		generateTestbenchList(node_module_list,bench_module_list);
		// Linking needs both lists complete, because getModule searches node modules and
		// testbenches alike.
		linkOutConnections();
		linkInConnections();
	}

	/**
	 * Removes the directory and the extension from fileName; for example, with separator "/",
	 * "apps/demo.xml" gives "demo". The last part must contain a dot, or substring(0,-1) throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getApplicationName() {
		int k=fileName.lastIndexOf(File.separator);
		String fdest;
		if (k==-1) {
			fdest=fileName;
		} else {
			fdest=fileName.substring(k+1);
		}
		return fdest.substring(0,fdest.lastIndexOf("."));
	}

	public String getFileName() {
		return fileName;
	}

	public Vector<FortressNodeModule> getNodeModuleList() {
		return nodeList;
	}

	public Vector<FortressBenchModule> getTestbenchList() {
		return testbenchList;
	}

	/**
	 * Linear scan that returns the first module with that name, or null when none matches.
	 */
	public FortressNodeModule getNodeModule(String name) {
		FortressNodeModule nm=null;
		for (int i=0;i<nodeList.size();i++) {
			if (name.equals(nodeList.elementAt(i).getModuleName())) {
				return nodeList.elementAt(i);
			}
		}
		return nm;
	}

	public FortressBenchModule getBenchModule(String name) {
		FortressBenchModule nm=null;
		for (int i=0;i<testbenchList.size();i++) {
			if (name.equals(testbenchList.elementAt(i).getModuleName())) {
				return testbenchList.elementAt(i);
			}
		}
		return nm;
	}

	/**
	 * Node modules are searched first, so if a node and a testbench share a name, the node wins.
	 */
	public Object getModule(String name) {
		Object obj=getNodeModule(name);
		if (obj==null) {
			obj=getBenchModule(name);
		}
		return obj;
	}

	/**
	 * Names keep the document order of module elements, which is the index space used by
	 * target_Block references. A missing module_name aborts the load.
	 */
	Vector<String> getNodeModuleNameList() throws JDOMException {
		Vector<String> list=new Vector<String>();
		List module_list = root.getChildren("module");
		Iterator i = module_list.iterator();
		if (!i.hasNext()) {
			throw new JDOMException("Error: No Module Found !");
		}
		while (i.hasNext()) {
			Element el = (Element) i.next();
			String val=el.getAttributeValue("module_name");
			if (val==null) {
				throw new JDOMException("Error: No Node Module Name Found !");
			}
			list.add(new String(val));
		}
		return list;
	}

	/**
	 * Same as getNodeModuleNameList but for testBench elements and their testBench_name attribute.
	 */
	Vector<String> getBenchModuleNameList() throws JDOMException {
		Vector<String> list=new Vector<String>();
		List module_list = root.getChildren("testBench");
		Iterator i = module_list.iterator();
		if (!i.hasNext()) {
			throw new JDOMException("Error: No TestBench Found !");
		}
		while (i.hasNext()) {
			Element el = (Element) i.next();
			String val=el.getAttributeValue("testBench_name");
			if (val==null) {
				throw new JDOMException("Error: No Bench Module Name Found !");
			}
			list.add(new String(val));
		}
		return list;
	}

	/**
	 * Builds one FortressNodeModule for each module element, in document order, which matches the
	 * indexes in node_module_list.
	 */
	void generateNodeList(Vector<String> node_module_list,Vector<String> bench_module_list) throws JDOMException {
		List module_list = root.getChildren("module");
		Iterator i = module_list.iterator();
		while (i.hasNext()) {
			Element el = (Element) i.next();
			// Already checked as non-null by getNodeModuleNameList, so no default is needed here.
			String module_name=el.getAttributeValue("module_name");
			// Each optional attribute goes through checkEmptyAttribute, so an absent value and a
			// whitespace-only value both take the default.
			String s=checkEmptyAttribute(el.getAttributeValue("deadline"));
			String deadline;
			if (s==null) {
				deadline=FortressNodeModule.getDefaultDeadline();
			} else {
				deadline=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("period"));
			String period;
			if (s==null) {
				period=FortressNodeModule.getDefaultPeriod();
			} else {
				period=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("priority"));
			String priority;
			if (s==null) {
				priority=FortressNodeModule.getDefaultPriority();
			} else {
				priority=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("begin_time"));
			String begin_time;
			if (s==null) {
				begin_time=FortressNodeModule.getDefaultBeginTime();
			} else {
				begin_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("static_module"));
			boolean static_module;
			if (s==null) {
				static_module=FortressNodeModule.isDefaultStaticModule();
			} else {
				// Boolean.parseBoolean gives true only for "true" in any letter case; any other
				// text, such as "yes" or "1", gives false.
				static_module=Boolean.parseBoolean(s);
			}
			// Attribute lookup is case-sensitive: node modules use "activate_Trace", while
			// testbenches read "activate_trace".
			s=checkEmptyAttribute(el.getAttributeValue("activate_Trace"));
			boolean activated_trace;
			if (s==null) {
				activated_trace=FortressNodeModule.isDefaultActivatedTrace();
			} else {
				activated_trace=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("tracefile"));
			String tracefile;
			if (s==null) {
				tracefile=FortressNodeModule.getDefaultTraceFile(module_name);
			} else {
				tracefile=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("enable_execution_mode_signal_in_trace"));
			boolean enable_execution_module_signals_trace;
			if (s==null) {
				enable_execution_module_signals_trace=FortressNodeModule.isDefaultEnableExecutionModeSignalsTrace();
			} else {
				enable_execution_module_signals_trace=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("logfile"));
			String logfile;
			if (s==null) {
				logfile=FortressNodeModule.getDefaultTraceFile(module_name);
			} else {
				logfile=s;
			}
			// Connection targets can only be parsed now because both name lists were built before
			// generateNodeList ran.
			List comList=el.getChildren("targetConnection");
			Vector<FortressConnection> connections=getConnections(node_module_list,bench_module_list,comList);
			List implList=el.getChildren("implementationHard");
			Vector<FortressModuleImplementation> hwImpl=getHwImplementations(implList);
			implList=el.getChildren("implementationSoft");
			Vector<FortressModuleImplementation> swImpl=getSwImplementations(implList);
			nodeList.add(new FortressNodeModule(module_name,deadline,period,priority,begin_time,static_module,activated_trace,tracefile,enable_execution_module_signals_trace,logfile,connections,hwImpl,swImpl));
		}
	}

	/**
	 * Reads the implementationHard elements of a single module; each one must carry
	 * implementation_name or the whole load fails.
	 */
	Vector<FortressModuleImplementation> getHwImplementations(List implList) throws JDOMException {
		Vector<FortressModuleImplementation> hwImplementations=new Vector<FortressModuleImplementation>(implList.size()+1);
		Iterator i=implList.iterator();
		while (i.hasNext()) {
			Element el = (Element) i.next();
			String s=checkEmptyAttribute(el.getAttributeValue("implementation_name"));
			if (s==null) {
				throw new JDOMException("Error: No implementation name !");
			}
			String implementation_name=s;
			s=checkEmptyAttribute(el.getAttributeValue("frequency"));
			String frequency;
			if (s==null) {
				frequency=FortressModuleImplementation.getDefaultFrequency();
			} else {
				frequency=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("worst_case_execution_time"));
			String worst_case_execution_time;
			if (s==null) {
				worst_case_execution_time=FortressModuleImplementation.getDefaultWCET();
			} else {
				worst_case_execution_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("best_case_execution_time"));
			String best_case_execution_time;
			if (s==null) {
				best_case_execution_time=FortressModuleImplementation.getDefaultBCET();
			} else {
				best_case_execution_time=s;
			}
			// The attribute key is "context_swith_time" exactly; an XML file using any other
			// spelling gets the default value.
			s=checkEmptyAttribute(el.getAttributeValue("context_swith_time"));
			String context_switch_time;
			if (s==null) {
				context_switch_time=FortressModuleImplementation.getDefaultContextSwitchTime();
			} else {
				context_switch_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("use_context_switch"));
			boolean use_context_switch;
			if (s==null) {
				use_context_switch=FortressModuleImplementation.hasDefaultUseContextSwitchTime();
			} else {
				use_context_switch=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("pidle"));
			String Pidle;
			if (s==null) {
				Pidle=FortressModuleImplementation.getDefaultPidle();
			} else {
				Pidle=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("prun"));
			String Prun;
			if (s==null) {
				Prun=FortressModuleImplementation.getDefaultPrun();
			} else {
				Prun=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("use_algorithm"));
			boolean use_algorithm;
			if (s==null) {
				use_algorithm=FortressModuleImplementation.hasDefaultUseAlgorithm();
			} else {
				use_algorithm=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("algorithm_name"));
			String algorithm_name;
			if (s==null) {
				algorithm_name="";
			} else {
				algorithm_name=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("nb_preemption_points"));
			int nb_preemption_points;
			// A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
			// unchecked and escapes loadFile outside its declared exceptions.
			if (s==null) {
				nb_preemption_points=FortressModuleImplementation.getDefaultNbPreemptionPoints();
			} else {
				nb_preemption_points=Integer.parseInt(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("interface_types"));
			String interface_types;
			if (s==null) {
				interface_types=FortressModuleImplementation.getDefaultInterfaceTypes();
			} else {
				interface_types=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("loc_constraints"));
			String loc_contraints;
			if (s==null) {
				loc_contraints=FortressModuleImplementation.getDefaultLocContraints();
			} else {
				loc_contraints=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("task_report"));
			String task_report;
			if (s==null) {
				task_report=FortressModuleImplementation.getDefaultTaskReport();
			} else {
				task_report=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("netlist"));
			String netlist;
			if (s==null) {
				netlist=FortressModuleImplementation.getDefaultNetlist();
			} else {
				netlist=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("resource_margin"));
			String resource_margin;
			if (s==null) {
				resource_margin=FortressModuleImplementation.getDefaultResourceMargin();
			} else {
				resource_margin=s;
			}
			// This call uses the hardware constructor, which takes frequency, power, netlist and
			// resource-margin values that the software path never reads.
			hwImplementations.add(new FortressModuleImplementation(implementation_name,frequency,worst_case_execution_time,best_case_execution_time,
					context_switch_time,use_context_switch,Pidle, Prun, use_algorithm,	algorithm_name, nb_preemption_points,
					interface_types, loc_contraints, task_report, netlist, resource_margin));
		}
		return hwImplementations;
	}

	/**
	 * Software implementations read a different attribute set (binary_loading_time and
	 * processor_type, with no frequency, power or netlist) and use the shorter constructor.
	 */
	Vector<FortressModuleImplementation> getSwImplementations(List implList) throws JDOMException {
		Vector<FortressModuleImplementation> swImplementations=new Vector<FortressModuleImplementation>(implList.size()+1);
		Iterator i=implList.iterator();
		while (i.hasNext()) {
			Element el = (Element) i.next();
			String s=checkEmptyAttribute(el.getAttributeValue("implementation_name"));
			if (s==null) {
				throw new JDOMException("Error: No implementation name !");
			}
			String implementation_name=s;
			s=checkEmptyAttribute(el.getAttributeValue("worst_case_execution_time"));
			String worst_case_execution_time;
			if (s==null) {
				worst_case_execution_time=FortressModuleImplementation.getDefaultWCET();
			} else {
				worst_case_execution_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("best_case_execution_time"));
			String best_case_execution_time;
			if (s==null) {
				best_case_execution_time=FortressModuleImplementation.getDefaultBCET();
			} else {
				best_case_execution_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("binary_loading_time"));
			String binary_loading_time;
			if (s==null) {
				binary_loading_time=FortressModuleImplementation.getDefaultBinaryLoadingTime();
			} else {
				binary_loading_time=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("use_algorithm"));
			boolean use_algorithm;
			if (s==null) {
				use_algorithm=FortressModuleImplementation.hasDefaultUseAlgorithm();
			} else {
				use_algorithm=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("algorithm_name"));
			String algorithm_name;
			if (s==null) {
				// Unlike the hardware path, a missing algorithm_name takes a class default here.
				algorithm_name=FortressModuleImplementation.getDefaultSwAlgorithmName();
			} else {
				algorithm_name=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("nb_preemption_points"));
			int nb_preemption_points;
			if (s==null) {
				nb_preemption_points=FortressModuleImplementation.getDefaultNbPreemptionPoints();
			} else {
				nb_preemption_points=Integer.parseInt(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("interface_types"));
			String interface_types;
			if (s==null) {
				interface_types=FortressModuleImplementation.getDefaultInterfaceTypes();
			} else {
				interface_types=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("processor_type"));
			String processor_type;
			if (s==null) {
				processor_type=FortressModuleImplementation.getDefaultProcessorType();
			} else {
				processor_type=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("use_context_switch"));
			boolean use_context_switch;
			if (s==null) {
				use_context_switch=FortressModuleImplementation.hasDefaultUseContextSwitchTime();
			} else {
				use_context_switch=Boolean.parseBoolean(s);
			}
			swImplementations.add(new FortressModuleImplementation(implementation_name,worst_case_execution_time,best_case_execution_time,binary_loading_time,
					use_algorithm,	algorithm_name, nb_preemption_points,interface_types,processor_type,use_context_switch));
		}
		return swImplementations;
	}

	/**
	 * Turns each targetConnection element into a FortressConnection whose target is stored by
	 * name; linkOutConnections later resolves that name to an object.
	 */
	Vector<FortressConnection> getConnections(Vector<String> node_module_list, Vector<String> bench_module_list, List comList) throws JDOMException {
		Vector<FortressConnection> connections=new Vector<FortressConnection>(comList.size()+1);
		Iterator i=comList.iterator();
		while (i.hasNext()) {
			Element el = (Element) i.next();
			// connection_name is required, and its value appears in the later error messages for
			// this connection.
			String s=checkEmptyAttribute(el.getAttributeValue("connection_name"));
			if (s==null) {
				throw new JDOMException("Error: No Connection name !");
			}
			String connection_name=s;
			s=checkEmptyAttribute(el.getAttributeValue("packet_size"));
			String packet_size;
			if (s==null) {
				packet_size=FortressConnection.getDefaultPacketSize();
			} else {
				packet_size=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("input_communication_type"));
			String input_communication_type;
			if (s==null) {
				input_communication_type=FortressConnection.getDefaultInputCommunicationType();
			} else {
				input_communication_type=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("output_communication_type"));
			String output_communication_type;
			if (s==null) {
				output_communication_type=FortressConnection.getDefaultOutputCommunicationType();
			} else {
				output_communication_type=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("begin_req"));
			String begin_req;
			if (s==null) {
				begin_req=FortressConnection.getDefaultBeginReq();
			} else {
				begin_req=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("end_req"));
			String end_req;
			if (s==null) {
				end_req=FortressConnection.getDefaultEndReq();
			} else {
				end_req=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("begin_resp"));
			String begin_resp;
			if (s==null) {
				begin_resp=FortressConnection.getDefaultBeginResp();
			} else {
				begin_resp=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("end_resp"));
			String end_resp;
			if (s==null) {
				end_resp=FortressConnection.getDefaultEndResp();
			} else {
				end_resp=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("input_priority_channel"));
			boolean input_priority_channel;
			if (s==null) {
				input_priority_channel=FortressConnection.isDefaultInputPriorityChannel();
			} else {
				input_priority_channel=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("output_priority_channel"));
			boolean output_priority_channel;
			if (s==null) {
				output_priority_channel=FortressConnection.isDefaultOutputPriorityChannel();
			} else {
				output_priority_channel=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("transient_channel"));
			boolean transient_channel;
			if (s==null) {
				transient_channel=FortressConnection.isDefaultTransientChannel();
			} else {
				transient_channel=Boolean.parseBoolean(s);
			}
			// target_Block is required and encodes both the list and the index. For example,
			// "module.2" selects MODULE and the third name in node_module_list.
			s=checkEmptyAttribute(el.getAttributeValue("target_Block"));
			if (s==null) {
				throw new JDOMException("Error: No target block for connection "+connection_name+" !");
			}
			FortressConnection.TargetConnectionType target_Block;
			// Any value that contains "module" anywhere counts as a node module; every other value
			// is treated as a testbench.
			if (s.contains("module")) {
				target_Block=FortressConnection.TargetConnectionType.MODULE;
			} else {
				target_Block=FortressConnection.TargetConnectionType.TESTBENCH;
			}
			// Only the text after the last dot is used as the index; a value with no dot at all is
			// rejected.
			int pos=s.lastIndexOf(".");
			if (pos==-1) {
				throw new JDOMException("Internal Error: No number reference for connection "+connection_name+" !");
			}
			s=s.substring(pos+1);
			// A non-numeric suffix throws NumberFormatException, and an index past the list end
			// throws ArrayIndexOutOfBoundsException from elementAt.
			pos=Integer.parseInt(s);
			String target_module;
			if (target_Block==FortressConnection.TargetConnectionType.MODULE) {
				target_module=node_module_list.elementAt(pos);
			} else {
				target_module=bench_module_list.elementAt(pos);
			}
			connections.add(new FortressConnection(connection_name,packet_size,input_communication_type,output_communication_type,begin_req,end_req,begin_resp,end_resp,
					input_priority_channel,output_priority_channel,transient_channel,target_Block,target_module));
		}
		return connections;
	}

	/**
	 * Builds one FortressBenchModule for each testBench element, following the same
	 * default-filling pattern as generateNodeList with a smaller attribute set.
	 */
	void generateTestbenchList(Vector<String> node_module_list,Vector<String> bench_module_list) throws JDOMException {
		List module_list = root.getChildren("testBench");
		Iterator i = module_list.iterator();
		while (i.hasNext()) {
			Element el = (Element) i.next();
			// testBench_name was already required by getBenchModuleNameList, so it is non-null
			// here.
			String module_name=el.getAttributeValue("testBench_name");
			String s=checkEmptyAttribute(el.getAttributeValue("testBench_Thread"));
			String testBench_thread;
			if (s==null) {
				testBench_thread=FortressBenchModule.getDefaultTestBenchThread();
			} else {
				testBench_thread=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("period"));
			String period;
			if (s==null) {
				period=FortressBenchModule.getDefaultPeriod();
			} else {
				period=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("activate_trace"));
			boolean activated_trace;
			if (s==null) {
				activated_trace=FortressBenchModule.isDefaultActivatedTrace();
			} else {
				activated_trace=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("tracefile"));
			String tracefile;
			if (s==null) {
				tracefile=FortressBenchModule.getDefaultTraceFile(module_name);
			} else {
				tracefile=s;
			}
			s=checkEmptyAttribute(el.getAttributeValue("enable_configuration_signals_trace"));
			boolean enable_configuration_signals_trace;
			if (s==null) {
				enable_configuration_signals_trace=FortressBenchModule.isDefaultEnableConfigurationSignalsTrace();
			} else {
				enable_configuration_signals_trace=Boolean.parseBoolean(s);
			}
			s=checkEmptyAttribute(el.getAttributeValue("logfile"));
			String logfile;
			if (s==null) {
				logfile=FortressBenchModule.getDefaultTraceFile(module_name);
			} else {
				logfile=s;
			}
			// Testbenches may also send to node modules or to other testbenches, through the same
			// index-based targets.
			List comList=el.getChildren("targetConnection");
			Vector<FortressConnection> connections=getConnections(node_module_list,bench_module_list,comList);
			testbenchList.add(new FortressBenchModule(module_name,testBench_thread,period,activated_trace,tracefile,enable_configuration_signals_trace,logfile,connections));
		}
	}

	/**
	 * Normalises an attribute so absent and blank read the same: null stays null, and
	 * whitespace-only text becomes null. Any other text is returned untrimmed, so " 5 " stays " 5
	 * ", not "5".
	 */
	private String checkEmptyAttribute(String s) {
		if (s==null) {
			return null;
		}
		if (s.trim().length()==0) {
			return null;
		}
		return s;
	}

	/**
	 * Resolves each outgoing connection's target name to its module object, for node modules first
	 * and then testbenches. An unresolved name aborts the load with both the target and the source
	 * in the message.
	 */
	void linkOutConnections() throws JDOMException {
		for (int i=0;i<nodeList.size();i++) {
			FortressNodeModule current_module=nodeList.elementAt(i);
			Vector<FortressConnection> outConnections=current_module.getOutConnections();
			for (int j=0;j<outConnections.size();j++) {
				FortressConnection fc=outConnections.elementAt(j);
				// Because getModule prefers node modules, a target name shared by a node and a
				// testbench always links to the node.
				Object obj=getModule(fc.getTargetModule());
				if (obj==null) {
					throw new JDOMException("Error: Update OutConnections "+fc.getTargetModule()+" on module "+current_module.getModuleName());
				}
				fc.setModule(obj);
			}
		}
		for (int i=0;i<testbenchList.size();i++) {
			FortressBenchModule current_module=testbenchList.elementAt(i);
			Vector<FortressConnection> outConnections=current_module.getOutConnections();
			for (int j=0;j<outConnections.size();j++) {
				FortressConnection fc=outConnections.elementAt(j);
				Object obj=getModule(fc.getTargetModule());
				if (obj==null) {
					throw new JDOMException("Error: Update OutConnections "+fc.getTargetModule()+" on module "+current_module.getModuleName());
				}
				fc.setModule(obj);
			}
		}
	}

	/**
	 * Builds each module's incoming list by scanning every node and testbench for outgoing
	 * connections aimed at that module's name. For example, if A sends to B, then B's list gets a
	 * copy whose module is A.
	 */
	void linkInConnections() throws JDOMException {
		for (int i=0;i<nodeList.size();i++) {
			FortressNodeModule current_module=nodeList.elementAt(i);
			Vector<FortressConnection> inConnectionList=new Vector<FortressConnection>();
			// The scan includes the module itself, so a connection from a module to itself appears
			// in that module's own incoming list.
			for (int j=0;j<nodeList.size();j++) {
				FortressNodeModule search_module=nodeList.elementAt(j);
				Vector<FortressConnection> fcList=search_module.getOutFortressConnection(current_module.getModuleName());
				for (int k=0;k<fcList.size();k++) {
					// Copying first means setModule records the source only on the new object, and
					// the original outgoing connection keeps its resolved target.
					FortressConnection fc=new FortressConnection(fcList.elementAt(k));
					fc.setModule(search_module);
					inConnectionList.add(fc);
				}
			}
			for (int j=0;j<testbenchList.size();j++) {
				FortressBenchModule search_module=testbenchList.elementAt(j);
				Vector<FortressConnection> fcList=search_module.getOutFortressConnection(current_module.getModuleName());
				for (int k=0;k<fcList.size();k++) {
					FortressConnection fc=new FortressConnection(fcList.elementAt(k));
					fc.setModule(search_module);
					inConnectionList.add(fc);
				}
			}
			// The list is replaced rather than added to, so running the linking again does not
			// create duplicate incoming entries.
			current_module.setInConnections(inConnectionList);
		}
		// Testbenches receive their incoming lists the same way, from both node modules and other
		// testbenches.
		for (int i=0;i<testbenchList.size();i++) {
			FortressBenchModule current_module=testbenchList.elementAt(i);
			Vector<FortressConnection> inConnectionList=new Vector<FortressConnection>();
			for (int j=0;j<nodeList.size();j++) {
				FortressNodeModule search_module=nodeList.elementAt(j);
				Vector<FortressConnection> fcList=search_module.getOutFortressConnection(current_module.getModuleName());
				for (int k=0;k<fcList.size();k++) {
					FortressConnection fc=new FortressConnection(fcList.elementAt(k));
					fc.setModule(search_module);
					inConnectionList.add(fc);
				}
			}
			for (int j=0;j<testbenchList.size();j++) {
				FortressBenchModule search_module=testbenchList.elementAt(j);
				Vector<FortressConnection> fcList=search_module.getOutFortressConnection(current_module.getModuleName());
				for (int k=0;k<fcList.size();k++) {
					FortressConnection fc=new FortressConnection(fcList.elementAt(k));
					fc.setModule(search_module);
					inConnectionList.add(fc);
				}
			}
			current_module.setInConnections(inConnectionList);
		}
	}
}
