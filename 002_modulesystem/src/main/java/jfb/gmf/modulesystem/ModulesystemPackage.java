/*
 * Holds the model's metadata: seven classifier IDs, feature IDs and counts for each class, and
 * accessors that return the EClass, EAttribute or EReference object behind each of them. The
 * single eINSTANCE is built by ModulesystemPackageImpl.init() when this interface is first
 * initialized. The nested Literals interface reads all of its constants from that instance, so
 * touching any literal forces package initialization first. Module and TestBench share the
 * InterfaceBlock feature at ID 0 and number their own features after it, which keeps inherited and
 * declared IDs in one range per class.
 */
package jfb.gmf.modulesystem;

import jfb.gmf.modulesystem.impl.ModulesystemPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModulesystemPackage extends EPackage {

	String eNAME = "modulesystem";

	/**
	 * Namespace URI that, with eNS_PREFIX below, names the namespace this model's elements belong
	 * to.
	 */
	String eNS_URI = "http:///jfb/gmf/modulesystem.ecore";

	String eNS_PREFIX = "jfb.gmf.modulesystem";

	/**
	 * Singleton set during this interface's static initialization; the Literals fields depend on
	 * it being in place before their own values are computed.
	 */
	ModulesystemPackage eINSTANCE = ModulesystemPackageImpl.init();

	/**
	 * Classifier IDs run 0 to 6 in the order CONNECTION, IMPLEMENTATION_HARD, IMPLEMENTATION_SOFT,
	 * INTERFACE_BLOCK, MODULE, MODULE_DIAGRAM, TEST_BENCH, with each value used once.
	 */
	int CONNECTION = 0;

	/**
	 * Connection feature IDs 0 to 11 follow the accessor order of Connection, with the
	 * Target_Block reference placed at 10 between attributes.
	 */
	int CONNECTION__CONNECTION_NAME = 0;

	int CONNECTION__PACKET_SIZE = 1;

	int CONNECTION__INPUT_COMMUNICATION_TYPE = 2;

	int CONNECTION__OUTPUT_COMMUNICATION_TYPE = 3;

	int CONNECTION__BEGIN_REQ = 4;

	int CONNECTION__END_REQ = 5;

	int CONNECTION__BEGIN_RESP = 6;

	int CONNECTION__END_RESP = 7;

	int CONNECTION__INPUT_PRIORITY_CHANNEL = 8;

	int CONNECTION__OUTPUT_PRIORITY_CHANNEL = 9;

	int CONNECTION__TARGET_BLOCK = 10;

	int CONNECTION__TRANSIENT_CHANNEL = 11;

	/**
	 * One past the highest Connection feature ID, so a new feature would take ID 12 and this count
	 * would become 13.
	 */
	int CONNECTION_FEATURE_COUNT = 12;

	int IMPLEMENTATION_HARD = 1;

	/**
	 * ImplementationHard IDs 0 to 14 follow this numbering, not the declaration order of the
	 * ImplementationHard accessors: Frequency is 2 here while getFrequency is declared eighth.
	 */
	int IMPLEMENTATION_HARD__IMPLEMENTATION_NAME = 0;

	int IMPLEMENTATION_HARD__WORST_CASE_EXECUTION_TIME = 1;

	int IMPLEMENTATION_HARD__FREQUENCY = 2;

	int IMPLEMENTATION_HARD__RESOURCE_MARGIN = 3;

	int IMPLEMENTATION_HARD__USE_ALGORITHM = 4;

	int IMPLEMENTATION_HARD__BEST_CASE_EXECUTION_TIME = 5;

	int IMPLEMENTATION_HARD__INTERFACE_TYPES = 6;

	int IMPLEMENTATION_HARD__ALGORITHM_NAME = 7;

	/**
	 * The only int-typed feature of this class; the other fourteen are String or Boolean according
	 * to the accessors.
	 */
	int IMPLEMENTATION_HARD__NB_PREEMPTION_POINTS = 8;

	int IMPLEMENTATION_HARD__TASK_REPORT = 9;

	int IMPLEMENTATION_HARD__NETLIST = 10;

	int IMPLEMENTATION_HARD__CONTEXT_SWITH_TIME = 11;

	int IMPLEMENTATION_HARD__USE_CONTEXT_SWITCH = 12;

	int IMPLEMENTATION_HARD__PIDLE = 13;

	int IMPLEMENTATION_HARD__PRUN = 14;

	/**
	 * Fifteen features in all, IDs 0 through 14.
	 */
	int IMPLEMENTATION_HARD_FEATURE_COUNT = 15;

	int IMPLEMENTATION_SOFT = 2;

	/**
	 * IDs are numbered separately for each class, so a feature name shared with ImplementationHard
	 * does not share its number: USE_ALGORITHM is 4 there and 2 here, and only IMPLEMENTATION_NAME
	 * and WORST_CASE_EXECUTION_TIME line up.
	 */
	int IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME = 0;

	int IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME = 1;

	int IMPLEMENTATION_SOFT__USE_ALGORITHM = 2;

	int IMPLEMENTATION_SOFT__PROCESSOR_TYPE = 3;

	int IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME = 4;

	int IMPLEMENTATION_SOFT__INTERFACE_TYPES = 5;

	int IMPLEMENTATION_SOFT__ALGORITHM_NAME = 6;

	int IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS = 7;

	int IMPLEMENTATION_SOFT__BINARY_LOADING_TIME = 8;

	int IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH = 9;

	/**
	 * Ten features in all, IDs 0 through 9.
	 */
	int IMPLEMENTATION_SOFT_FEATURE_COUNT = 10;

	int INTERFACE_BLOCK = 3;

	/**
	 * InterfaceBlock's single feature, the target connection list; the count of 1 after it is the
	 * base offset both subclasses add to their own IDs.
	 */
	int INTERFACE_BLOCK__TARGET_CONNECTION = 0;

	int INTERFACE_BLOCK_FEATURE_COUNT = 1;

	int MODULE = 4;

	/**
	 * The inherited ID is reused unchanged, so 0 means the target connection list on
	 * InterfaceBlock, Module and TestBench alike.
	 */
	int MODULE__TARGET_CONNECTION = INTERFACE_BLOCK__TARGET_CONNECTION;

	/**
	 * Module's own features start after the inherited one: with INTERFACE_BLOCK_FEATURE_COUNT = 1,
	 * MODULE_NAME is 1 + 0 = 1 and ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE below is 1 + 9 = 10.
	 */
	int MODULE__MODULE_NAME = INTERFACE_BLOCK_FEATURE_COUNT + 0;

	int MODULE__DEADLINE = INTERFACE_BLOCK_FEATURE_COUNT + 1;

	int MODULE__STATIC_MODULE = INTERFACE_BLOCK_FEATURE_COUNT + 2;

	int MODULE__ACTIVATE_TRACE = INTERFACE_BLOCK_FEATURE_COUNT + 3;

	/**
	 * The two implementation lists are references, numbered among the attributes at 1 + 4 = 5 and
	 * 1 + 5 = 6.
	 */
	int MODULE__IMPLEMENTATION_HARD = INTERFACE_BLOCK_FEATURE_COUNT + 4;

	int MODULE__IMPLEMENTATION_SOFT = INTERFACE_BLOCK_FEATURE_COUNT + 5;

	int MODULE__PERIOD = INTERFACE_BLOCK_FEATURE_COUNT + 6;

	int MODULE__BEGIN_TIME = INTERFACE_BLOCK_FEATURE_COUNT + 7;

	int MODULE__PRIORITY = INTERFACE_BLOCK_FEATURE_COUNT + 8;

	int MODULE__ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE = INTERFACE_BLOCK_FEATURE_COUNT + 9;

	/**
	 * 1 + 10 = 11 features counting the inherited one; a feature added to InterfaceBlock would
	 * raise the offset and shift each of Module's own IDs up by one.
	 */
	int MODULE_FEATURE_COUNT = INTERFACE_BLOCK_FEATURE_COUNT + 10;

	int MODULE_DIAGRAM = 5;

	/**
	 * ModuleDiagram has no supertype offset; its four reference lists take IDs 0 to 3 directly.
	 */
	int MODULE_DIAGRAM__MODULE = 0;

	int MODULE_DIAGRAM__TEST_BENCH = 1;

	int MODULE_DIAGRAM__IMPLEMENTATION_HARD = 2;

	int MODULE_DIAGRAM__IMPLEMENTATION_SOFT = 3;

	int MODULE_DIAGRAM_FEATURE_COUNT = 4;

	int TEST_BENCH = 6;

	/**
	 * Same scheme as Module: inherited ID 0, own features 1 + 0 through 1 + 4, and a total of 1 +
	 * 5 = 6.
	 */
	int TEST_BENCH__TARGET_CONNECTION = INTERFACE_BLOCK__TARGET_CONNECTION;

	int TEST_BENCH__TEST_BENCH_NAME = INTERFACE_BLOCK_FEATURE_COUNT + 0;

	int TEST_BENCH__TEST_BENCH_THREAD = INTERFACE_BLOCK_FEATURE_COUNT + 1;

	int TEST_BENCH__ACTIVATE_TRACE = INTERFACE_BLOCK_FEATURE_COUNT + 2;

	int TEST_BENCH__ENABLE_CONFIGURATION_SIGNALS_TRACE = INTERFACE_BLOCK_FEATURE_COUNT + 3;

	int TEST_BENCH__PERIOD = INTERFACE_BLOCK_FEATURE_COUNT + 4;

	int TEST_BENCH_FEATURE_COUNT = INTERFACE_BLOCK_FEATURE_COUNT + 5;

	/**
	 * From here the accessors return one metadata object for each class and for each feature a
	 * class declares itself; inherited features such as MODULE__TARGET_CONNECTION have no accessor
	 * of their own and are reached through getInterfaceBlock_TargetConnection.
	 */
	EClass getConnection();

	EAttribute getConnection_Connection_name();

	EAttribute getConnection_Packet_size();

	EAttribute getConnection_Input_communication_type();

	EAttribute getConnection_Output_communication_type();

	EAttribute getConnection_Begin_req();

	EAttribute getConnection_End_req();

	EAttribute getConnection_Begin_resp();

	EAttribute getConnection_End_resp();

	EAttribute getConnection_Input_priority_channel();

	EAttribute getConnection_Output_priority_channel();

	/**
	 * Target_Block is Connection's one reference, so this accessor returns EReference where its
	 * neighbours return EAttribute.
	 */
	EReference getConnection_Target_Block();

	EAttribute getConnection_Transient_channel();

	EClass getImplementationHard();

	EAttribute getImplementationHard_Implementation_name();

	EAttribute getImplementationHard_Worst_case_execution_time();

	EAttribute getImplementationHard_Frequency();

	EAttribute getImplementationHard_Resource_margin();

	EAttribute getImplementationHard_Use_algorithm();

	EAttribute getImplementationHard_Best_case_execution_time();

	EAttribute getImplementationHard_Interface_types();

	EAttribute getImplementationHard_Algorithm_name();

	EAttribute getImplementationHard_Nb_preemption_points();

	EAttribute getImplementationHard_Task_report();

	EAttribute getImplementationHard_Netlist();

	EAttribute getImplementationHard_Context_swith_time();

	EAttribute getImplementationHard_Use_context_switch();

	EAttribute getImplementationHard_Pidle();

	EAttribute getImplementationHard_Prun();

	EClass getImplementationSoft();

	EAttribute getImplementationSoft_Implementation_name();

	EAttribute getImplementationSoft_Worst_case_execution_time();

	EAttribute getImplementationSoft_Use_algorithm();

	EAttribute getImplementationSoft_Processor_type();

	EAttribute getImplementationSoft_Best_case_execution_time();

	EAttribute getImplementationSoft_Interface_types();

	EAttribute getImplementationSoft_Algorithm_name();

	EAttribute getImplementationSoft_Nb_preemption_points();

	EAttribute getImplementationSoft_Binary_loading_time();

	EAttribute getImplementationSoft_Use_context_switch();

	EClass getInterfaceBlock();

	EReference getInterfaceBlock_TargetConnection();

	EClass getModule();

	EAttribute getModule_Module_name();

	EAttribute getModule_Deadline();

	EAttribute getModule_Static_module();

	EAttribute getModule_Activate_Trace();

	/**
	 * Module's two implementation lists are references, while every other Module feature here is
	 * an attribute.
	 */
	EReference getModule_ImplementationHard();

	EReference getModule_ImplementationSoft();

	EAttribute getModule_Period();

	EAttribute getModule_Begin_time();

	EAttribute getModule_Priority();

	EAttribute getModule_Enable_execution_mode_signal_in_trace();

	EClass getModuleDiagram();

	/**
	 * All four ModuleDiagram features are references, matching the four list getters of
	 * ModuleDiagram.
	 */
	EReference getModuleDiagram_Module();

	EReference getModuleDiagram_TestBench();

	EReference getModuleDiagram_ImplementationHard();

	EReference getModuleDiagram_ImplementationSoft();

	EClass getTestBench();

	EAttribute getTestBench_TestBench_name();

	EAttribute getTestBench_TestBench_Thread();

	EAttribute getTestBench_Activate_trace();

	EAttribute getTestBench_Enable_configuration_signals_trace();

	EAttribute getTestBench_Period();

    /**
     * Factory paired with this package for creating the model's objects.
     */
    ModulesystemFactory getModulesystemFactory();

	/**
	 * Constant fields for the same metadata, each read once from eINSTANCE when Literals is first
	 * initialized, so callers can name a classifier or feature without calling the accessors.
	 */
	interface Literals {

		EClass CONNECTION = eINSTANCE.getConnection();
		EAttribute CONNECTION__CONNECTION_NAME = eINSTANCE
				.getConnection_Connection_name();
		EAttribute CONNECTION__PACKET_SIZE = eINSTANCE
				.getConnection_Packet_size();
		EAttribute CONNECTION__INPUT_COMMUNICATION_TYPE = eINSTANCE
				.getConnection_Input_communication_type();
		EAttribute CONNECTION__OUTPUT_COMMUNICATION_TYPE = eINSTANCE
				.getConnection_Output_communication_type();
		EAttribute CONNECTION__BEGIN_REQ = eINSTANCE.getConnection_Begin_req();
		EAttribute CONNECTION__END_REQ = eINSTANCE.getConnection_End_req();
		EAttribute CONNECTION__BEGIN_RESP = eINSTANCE
				.getConnection_Begin_resp();
		EAttribute CONNECTION__END_RESP = eINSTANCE.getConnection_End_resp();
		EAttribute CONNECTION__INPUT_PRIORITY_CHANNEL = eINSTANCE
				.getConnection_Input_priority_channel();
		EAttribute CONNECTION__OUTPUT_PRIORITY_CHANNEL = eINSTANCE
				.getConnection_Output_priority_channel();
		EReference CONNECTION__TARGET_BLOCK = eINSTANCE
				.getConnection_Target_Block();
		EAttribute CONNECTION__TRANSIENT_CHANNEL = eINSTANCE
				.getConnection_Transient_channel();
		/**
		 * ImplementationHard literals, fifteen of them, one per feature ID from
		 * IMPLEMENTATION_HARD__IMPLEMENTATION_NAME through IMPLEMENTATION_HARD__PRUN.
		 */
		EClass IMPLEMENTATION_HARD = eINSTANCE.getImplementationHard();
		EAttribute IMPLEMENTATION_HARD__IMPLEMENTATION_NAME = eINSTANCE
				.getImplementationHard_Implementation_name();
		EAttribute IMPLEMENTATION_HARD__WORST_CASE_EXECUTION_TIME = eINSTANCE
				.getImplementationHard_Worst_case_execution_time();
		EAttribute IMPLEMENTATION_HARD__FREQUENCY = eINSTANCE
				.getImplementationHard_Frequency();
		EAttribute IMPLEMENTATION_HARD__RESOURCE_MARGIN = eINSTANCE
				.getImplementationHard_Resource_margin();
		EAttribute IMPLEMENTATION_HARD__USE_ALGORITHM = eINSTANCE
				.getImplementationHard_Use_algorithm();
		EAttribute IMPLEMENTATION_HARD__BEST_CASE_EXECUTION_TIME = eINSTANCE
				.getImplementationHard_Best_case_execution_time();
		EAttribute IMPLEMENTATION_HARD__INTERFACE_TYPES = eINSTANCE
				.getImplementationHard_Interface_types();
		EAttribute IMPLEMENTATION_HARD__ALGORITHM_NAME = eINSTANCE
				.getImplementationHard_Algorithm_name();
		EAttribute IMPLEMENTATION_HARD__NB_PREEMPTION_POINTS = eINSTANCE
				.getImplementationHard_Nb_preemption_points();
		EAttribute IMPLEMENTATION_HARD__TASK_REPORT = eINSTANCE
				.getImplementationHard_Task_report();
		EAttribute IMPLEMENTATION_HARD__NETLIST = eINSTANCE
				.getImplementationHard_Netlist();
		EAttribute IMPLEMENTATION_HARD__CONTEXT_SWITH_TIME = eINSTANCE
				.getImplementationHard_Context_swith_time();
		EAttribute IMPLEMENTATION_HARD__USE_CONTEXT_SWITCH = eINSTANCE
				.getImplementationHard_Use_context_switch();
		EAttribute IMPLEMENTATION_HARD__PIDLE = eINSTANCE
				.getImplementationHard_Pidle();
		EAttribute IMPLEMENTATION_HARD__PRUN = eINSTANCE
				.getImplementationHard_Prun();
		EClass IMPLEMENTATION_SOFT = eINSTANCE.getImplementationSoft();
		EAttribute IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME = eINSTANCE
				.getImplementationSoft_Implementation_name();
		EAttribute IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME = eINSTANCE
				.getImplementationSoft_Worst_case_execution_time();
		EAttribute IMPLEMENTATION_SOFT__USE_ALGORITHM = eINSTANCE
				.getImplementationSoft_Use_algorithm();
		EAttribute IMPLEMENTATION_SOFT__PROCESSOR_TYPE = eINSTANCE
				.getImplementationSoft_Processor_type();
		EAttribute IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME = eINSTANCE
				.getImplementationSoft_Best_case_execution_time();
		EAttribute IMPLEMENTATION_SOFT__INTERFACE_TYPES = eINSTANCE
				.getImplementationSoft_Interface_types();
		EAttribute IMPLEMENTATION_SOFT__ALGORITHM_NAME = eINSTANCE
				.getImplementationSoft_Algorithm_name();
		EAttribute IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS = eINSTANCE
				.getImplementationSoft_Nb_preemption_points();
		EAttribute IMPLEMENTATION_SOFT__BINARY_LOADING_TIME = eINSTANCE
				.getImplementationSoft_Binary_loading_time();
		EAttribute IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH = eINSTANCE
				.getImplementationSoft_Use_context_switch();
		/**
		 * Module and TestBench literals below list only their own features, so the inherited
		 * target connection is reached through this entry for both.
		 */
		EClass INTERFACE_BLOCK = eINSTANCE.getInterfaceBlock();
		EReference INTERFACE_BLOCK__TARGET_CONNECTION = eINSTANCE
				.getInterfaceBlock_TargetConnection();
		/**
		 * No MODULE__TARGET_CONNECTION literal exists here, although an int ID of that name is
		 * defined above.
		 */
		EClass MODULE = eINSTANCE.getModule();
		EAttribute MODULE__MODULE_NAME = eINSTANCE.getModule_Module_name();
		EAttribute MODULE__DEADLINE = eINSTANCE.getModule_Deadline();
		EAttribute MODULE__STATIC_MODULE = eINSTANCE.getModule_Static_module();
		EAttribute MODULE__ACTIVATE_TRACE = eINSTANCE
				.getModule_Activate_Trace();
		EReference MODULE__IMPLEMENTATION_HARD = eINSTANCE
				.getModule_ImplementationHard();
		EReference MODULE__IMPLEMENTATION_SOFT = eINSTANCE
				.getModule_ImplementationSoft();
		EAttribute MODULE__PERIOD = eINSTANCE.getModule_Period();
		EAttribute MODULE__BEGIN_TIME = eINSTANCE.getModule_Begin_time();
		EAttribute MODULE__PRIORITY = eINSTANCE.getModule_Priority();
		EAttribute MODULE__ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE = eINSTANCE
				.getModule_Enable_execution_mode_signal_in_trace();
		/**
		 * Diagram literals are all EReference values, one for each list the root holds.
		 */
		EClass MODULE_DIAGRAM = eINSTANCE.getModuleDiagram();
		EReference MODULE_DIAGRAM__MODULE = eINSTANCE.getModuleDiagram_Module();
		EReference MODULE_DIAGRAM__TEST_BENCH = eINSTANCE
				.getModuleDiagram_TestBench();
		EReference MODULE_DIAGRAM__IMPLEMENTATION_HARD = eINSTANCE
				.getModuleDiagram_ImplementationHard();
		EReference MODULE_DIAGRAM__IMPLEMENTATION_SOFT = eINSTANCE
				.getModuleDiagram_ImplementationSoft();
		EClass TEST_BENCH = eINSTANCE.getTestBench();
		EAttribute TEST_BENCH__TEST_BENCH_NAME = eINSTANCE
				.getTestBench_TestBench_name();
		EAttribute TEST_BENCH__TEST_BENCH_THREAD = eINSTANCE
				.getTestBench_TestBench_Thread();
		EAttribute TEST_BENCH__ACTIVATE_TRACE = eINSTANCE
				.getTestBench_Activate_trace();
		EAttribute TEST_BENCH__ENABLE_CONFIGURATION_SIGNALS_TRACE = eINSTANCE
				.getTestBench_Enable_configuration_signals_trace();
		/**
		 * Obtained from a different accessor than MODULE__PERIOD, so TestBench's period and
		 * Module's period are separate features despite the shared name.
		 */
		EAttribute TEST_BENCH__PERIOD = eINSTANCE.getTestBench_Period();

	}

}
