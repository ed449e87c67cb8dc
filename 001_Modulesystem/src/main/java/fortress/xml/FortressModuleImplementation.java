/*
 * Holds the settings of one module implementation, either software or hardware, mostly as string
 * fields. Each constructor fixes the implementation type and fills the fields that belong to the
 * other type with placeholder values, so every field is non-null whenever the arguments are.
 * Static getDefault methods supply a default for each setting on their own; the constructors do
 * not call them.
 */
package fortress.xml;

public class FortressModuleImplementation {

	/**
	 * Set only by the constructor used; no method here changes it.
	 */
	public static enum ImplementationType {SOFT,HARD};
	
	ImplementationType implType;
	
	String implementation_name;
	String worst_case_execution_time;
	String best_case_execution_time;
	boolean use_algorithm;
	String algo_name;
	int nb_preemption_points;
	String type_if;
	boolean use_context_switch;
	String processor_type;			// for SoftImplementation
	String binary_loading_time;		// for SoftImplementation
	String task_report;				// for HardImplementation
	String netlist;					// for HardImplementation
	String resource_margin;			// for HardImplementation
	String loc_contraints;			// for HardImplementation
	String context_switch_time;		// for HardImplementation
	String frequency;				// clock
	String Pidle;					// Power
	String Prun;					// Power
	
	
	
	
	/**
	 * Software variant: frequency and both power values become "0.0", resource margin becomes "0",
	 * and the hardware-only strings are left empty.
	 */
	public FortressModuleImplementation (String implementation_name, String worst_case_execution_time, String best_case_execution_time,  String binary_loading_time, 
			boolean use_algorithm, String algo_name, int nb_preemption_points, String type_if, String processor_type, boolean use_context_switch) {
		implType = ImplementationType.SOFT;
		this.implementation_name = implementation_name;
		this.frequency = "0.0";
		this.worst_case_execution_time = worst_case_execution_time;
		this.best_case_execution_time = best_case_execution_time;
		this.binary_loading_time = binary_loading_time;
		this.Pidle = "0.0";
		this.Prun = "0.0";
		this.use_algorithm = use_algorithm;
		this.algo_name = algo_name;
		this.nb_preemption_points = nb_preemption_points;
		this.type_if = type_if;
		this.processor_type =processor_type;
		this.loc_contraints = "";
		this.task_report = "";
		this.netlist = "";
		this.resource_margin = "0";
		this.context_switch_time = "";
		this.use_context_switch = use_context_switch;
	}
	
	/**
	 * Hardware variant: every hardware field comes from the arguments, and the software-only
	 * processor type and binary loading time are left empty. The argument order differs from the
	 * software constructor; for example, frequency comes right after the name.
	 */
	public FortressModuleImplementation (String implementation_name, String frequency, String worst_case_execution_time, String best_case_execution_time,
			String context_switch_time, boolean use_context_switch, String Pidle, String Prun, boolean use_algorithm,
			String algo_name, int nb_preemption_points, String type_if,
			String loc_contraints, String task_report, String netlist, String resource_margin) {
		implType = ImplementationType.HARD;
		this.implementation_name = implementation_name;
		this.frequency = frequency;
		this.worst_case_execution_time = worst_case_execution_time;
		this.best_case_execution_time = best_case_execution_time;
		this.context_switch_time = context_switch_time;
		this.Pidle = Pidle;
		this.Prun = Prun;
		this.use_algorithm = use_algorithm;
		this.algo_name = algo_name;
		this.nb_preemption_points = nb_preemption_points;
		this.type_if = type_if;
		this.processor_type = "";
		this.loc_contraints = loc_contraints;
		this.task_report = task_report;
		this.netlist = netlist;
		this.resource_margin = resource_margin;
		this.binary_loading_time = "";
		this.use_context_switch = use_context_switch;
	}
	
	/**
	 * Two implementations match when their names are equal, case included. This overloads rather
	 * than overrides Object.equals, and hashCode is unchanged, so List.contains or HashMap keys
	 * still compare by identity. A null name or a null argument throws NullPointerException.
	 */
	public boolean equals (FortressModuleImplementation fmi) {
		return this.implementation_name.equals(fmi.getImplementationName());
	}
	public boolean isSoftwareImplementationType () {
		if (implType == ImplementationType.SOFT) return true;
		return false;
	}
	public boolean isHardwareImplementationType () {
		if (implType == ImplementationType.HARD) return true;
		return false;
	}
	public String getImplementationName () {
		return implementation_name;
	}
	public String getAlgorithmName () {
		return algo_name;
	}
	/**
	 * These static defaults are separate from what the constructors store: this returns "100.0",
	 * while the software constructor stores "0.0".
	 */
	public static String getDefaultFrequency () {
		return "100.0";
	}
	public String getFrequency () {
		return frequency;
	}
	public static String getDefaultBinaryLoadingTime () {
		return "0.0";
	}
	public String getBinaryLoadingTime () {
		return binary_loading_time;
	}
	public static int getDefaultNbPreemptionPoints () {
		return 0;
	}
	public int getNbPreemptionPoints () {
		return nb_preemption_points;
	}
	public static boolean hasDefaultUseAlgorithm () {
		return false;
	}
	public boolean hasUseAlgorithm() {
		return use_algorithm;
	}
	public static String getDefaultHwAlgorithmName () {
		return "user_algorithm_HW";
	}
	public static String getDefaultSwAlgorithmName () {
		return "user_algorithm_SW";
	}
	public static String getDefaultInterfaceTypes () {
		return "";
	}
	public String getInterfaceTypes () {
		return type_if;
	}
	public static String getDefaultProcessorType () {
		return "ANY_CORE";
	}
	public String getProcessorType() {
		return processor_type;
	}
	public static String getDefaultLocContraints () {
		return "";
	}
	public static int getDefaultYLocContraints () {
		return -1;
	}
	public String getLocContraints(){
		return loc_contraints;
	}
	public static String getDefaultTaskReport () {
		return "";
	}
	public static String getDefaultNetlist () {
		return "";
	}
	public String getTaskReport() {
		return task_report;
	}
	public String getNetlist() {
		return netlist;
	}
	/**
	 * The default is "0.0", whereas the software constructor stores "0", so code that compares the
	 * text rather than the parsed number sees them as different.
	 */
	public static String getDefaultResourceMargin() {
		return "0.0";
	}
	public String getResourceMargin() {
		return resource_margin;
	}
	public static String getDefaultWCET () {
		return "0.0";
	}
	public String getWCET() {
		return worst_case_execution_time;
	}
	public static String getDefaultContextSwitchTime () {
		return "0.0";
	}
	public String getContextSwitchTime () {
		return context_switch_time;
	}
	/**
	 * Context-switch use defaults to true, while use_algorithm defaults to false.
	 */
	public static boolean hasDefaultUseContextSwitchTime () {
		return true;
	}
	public boolean hasUseContextSwitchTime () {
		return use_context_switch;
	}
	public static String getDefaultBCET () {
		return "0.0";
	}
	public String getBCET() {
		return best_case_execution_time;
	}
	public static String getDefaultPidle () {
		return "0.0";
	}
	public static String getDefaultPrun () {
		return "0.0";
	}
	public String getPidle () {
		return Pidle;	
	}
	public String getPrun () {
		return Prun;	
	}
}
