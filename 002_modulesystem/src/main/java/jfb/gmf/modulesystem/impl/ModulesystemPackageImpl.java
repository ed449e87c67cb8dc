package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 */
public class ModulesystemPackageImpl extends EPackageImpl implements
		ModulesystemPackage {
	private EClass connectionEClass = null;

	private EClass implementationHardEClass = null;

	private EClass implementationSoftEClass = null;

	private EClass interfaceBlockEClass = null;

	private EClass moduleEClass = null;

	private EClass moduleDiagramEClass = null;

	private EClass testBenchEClass = null;

	private ModulesystemPackageImpl() {
		super("http:///jfb/gmf/modulesystem.ecore", ModulesystemFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->isInited Because several packages refers to each
	 * other, this variable is here to prevent cyclic initiations i.e. : every
	 * time some package initialize one of these element, the element is not
	 * overriden if it has already been initialized
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. Simple dependencies are
	 * satisfied by calling this method on all dependent packages before doing
	 * anything else. This method drives initialization for interdependent
	 * packages directly, in parallel with this package, itself.
	 * <p>
	 * Of this package and its interdependencies, all packages which have not
	 * yet been registered by their URI values are first created and registered.
	 * The packages are then initialized in two steps: meta-model objects for
	 * all of the packages are created before any are initialized, since one
	 * package's meta-model objects may refer to those of another.
	 * <p>
	 * Invocation of this method will not affect any packages that have already
	 * been initialized. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ModulesystemPackage init() {
		if (isInited)
			return (ModulesystemPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///jfb/gmf/modulesystem.ecore");

		// Obtain or create and register package
		ModulesystemPackageImpl theModulesystemPackage = (ModulesystemPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///jfb/gmf/modulesystem.ecore") instanceof ModulesystemPackageImpl ? EPackage.Registry.INSTANCE
				.get("http:///jfb/gmf/modulesystem.ecore")
				: new ModulesystemPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theModulesystemPackage.createPackageContents();

		// Initialize created meta-data
		theModulesystemPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModulesystemPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http:///jfb/gmf/modulesystem.ecore",
				theModulesystemPackage);
		// Outside a workbench no plugin.xml is read: .modulesystem files are XMI
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent(
				"modulesystem", new XMIResourceFactoryImpl());
		return theModulesystemPackage;
	}

	public EClass getConnection() {
		return connectionEClass;
	}

	public EAttribute getConnection_Connection_name() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConnection_Packet_size() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConnection_Input_communication_type() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConnection_Output_communication_type() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConnection_Begin_req() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getConnection_End_req() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getConnection_Begin_resp() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getConnection_End_resp() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getConnection_Input_priority_channel() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getConnection_Output_priority_channel() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(9);
	}

	public EReference getConnection_Target_Block() {
		return (EReference) connectionEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getConnection_Transient_channel() {
		return (EAttribute) connectionEClass.getEStructuralFeatures().get(11);
	}

	public EClass getImplementationHard() {
		return implementationHardEClass;
	}

	public EAttribute getImplementationHard_Implementation_name() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getImplementationHard_Worst_case_execution_time() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getImplementationHard_Frequency() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getImplementationHard_Resource_margin() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getImplementationHard_Use_algorithm() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getImplementationHard_Best_case_execution_time() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getImplementationHard_Interface_types() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getImplementationHard_Algorithm_name() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getImplementationHard_Nb_preemption_points() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getImplementationHard_Task_report() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(9);
	}

	public EAttribute getImplementationHard_Netlist() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(10);
	}

	public EAttribute getImplementationHard_Context_swith_time() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(11);
	}

	public EAttribute getImplementationHard_Use_context_switch() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(12);
	}

	public EAttribute getImplementationHard_Pidle() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(13);
	}

	public EAttribute getImplementationHard_Prun() {
		return (EAttribute) implementationHardEClass.getEStructuralFeatures()
				.get(14);
	}

	public EClass getImplementationSoft() {
		return implementationSoftEClass;
	}

	public EAttribute getImplementationSoft_Implementation_name() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getImplementationSoft_Worst_case_execution_time() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getImplementationSoft_Use_algorithm() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getImplementationSoft_Processor_type() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getImplementationSoft_Best_case_execution_time() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getImplementationSoft_Interface_types() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getImplementationSoft_Algorithm_name() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getImplementationSoft_Nb_preemption_points() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getImplementationSoft_Binary_loading_time() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getImplementationSoft_Use_context_switch() {
		return (EAttribute) implementationSoftEClass.getEStructuralFeatures()
				.get(9);
	}

	public EClass getInterfaceBlock() {
		return interfaceBlockEClass;
	}

	public EReference getInterfaceBlock_TargetConnection() {
		return (EReference) interfaceBlockEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getModule() {
		return moduleEClass;
	}

	public EAttribute getModule_Module_name() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getModule_Deadline() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getModule_Static_module() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getModule_Activate_Trace() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(3);
	}

	public EReference getModule_ImplementationHard() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(4);
	}

	public EReference getModule_ImplementationSoft() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getModule_Period() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getModule_Begin_time() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getModule_Priority() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getModule_Enable_execution_mode_signal_in_trace() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(9);
	}

	public EClass getModuleDiagram() {
		return moduleDiagramEClass;
	}

	public EReference getModuleDiagram_Module() {
		return (EReference) moduleDiagramEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getModuleDiagram_TestBench() {
		return (EReference) moduleDiagramEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getModuleDiagram_ImplementationHard() {
		return (EReference) moduleDiagramEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getModuleDiagram_ImplementationSoft() {
		return (EReference) moduleDiagramEClass.getEStructuralFeatures()
				.get(3);
	}

	public EClass getTestBench() {
		return testBenchEClass;
	}

	public EAttribute getTestBench_TestBench_name() {
		return (EAttribute) testBenchEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTestBench_TestBench_Thread() {
		return (EAttribute) testBenchEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTestBench_Activate_trace() {
		return (EAttribute) testBenchEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTestBench_Enable_configuration_signals_trace() {
		return (EAttribute) testBenchEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTestBench_Period() {
		return (EAttribute) testBenchEClass.getEStructuralFeatures().get(4);
	}

	public ModulesystemFactory getModulesystemFactory() {
		return (ModulesystemFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->isCreated Specifies whether the contents of this
	 * package have been created
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		connectionEClass = createEClass(0);
		createEAttribute(connectionEClass, 0);
		createEAttribute(connectionEClass, 1);
		createEAttribute(connectionEClass, 2);
		createEAttribute(connectionEClass, 3);
		createEAttribute(connectionEClass, 4);
		createEAttribute(connectionEClass, 5);
		createEAttribute(connectionEClass, 6);
		createEAttribute(connectionEClass, 7);
		createEAttribute(connectionEClass, 8);
		createEAttribute(connectionEClass, 9);
		createEReference(connectionEClass, 10);
		createEAttribute(connectionEClass, 11);

		implementationHardEClass = createEClass(1);
		createEAttribute(implementationHardEClass, 0);
		createEAttribute(implementationHardEClass, 1);
		createEAttribute(implementationHardEClass, 2);
		createEAttribute(implementationHardEClass, 3);
		createEAttribute(implementationHardEClass, 4);
		createEAttribute(implementationHardEClass, 5);
		createEAttribute(implementationHardEClass, 6);
		createEAttribute(implementationHardEClass, 7);
		createEAttribute(implementationHardEClass, 8);
		createEAttribute(implementationHardEClass, 9);
		createEAttribute(implementationHardEClass, 10);
		createEAttribute(implementationHardEClass, 11);
		createEAttribute(implementationHardEClass, 12);
		createEAttribute(implementationHardEClass, 13);
		createEAttribute(implementationHardEClass, 14);

		implementationSoftEClass = createEClass(2);
		createEAttribute(implementationSoftEClass, 0);
		createEAttribute(implementationSoftEClass, 1);
		createEAttribute(implementationSoftEClass, 2);
		createEAttribute(implementationSoftEClass, 3);
		createEAttribute(implementationSoftEClass, 4);
		createEAttribute(implementationSoftEClass, 5);
		createEAttribute(implementationSoftEClass, 6);
		createEAttribute(implementationSoftEClass, 7);
		createEAttribute(implementationSoftEClass, 8);
		createEAttribute(implementationSoftEClass, 9);

		interfaceBlockEClass = createEClass(3);
		createEReference(interfaceBlockEClass, 0);

		// Feature ids start at 1: id 0 is the inherited targetConnection
		moduleEClass = createEClass(4);
		createEAttribute(moduleEClass, 1);
		createEAttribute(moduleEClass, 2);
		createEAttribute(moduleEClass, 3);
		createEAttribute(moduleEClass, 4);
		createEReference(moduleEClass, 5);
		createEReference(moduleEClass, 6);
		createEAttribute(moduleEClass, 7);
		createEAttribute(moduleEClass, 8);
		createEAttribute(moduleEClass, 9);
		createEAttribute(moduleEClass, 10);

		moduleDiagramEClass = createEClass(5);
		createEReference(moduleDiagramEClass, 0);
		createEReference(moduleDiagramEClass, 1);
		createEReference(moduleDiagramEClass, 2);
		createEReference(moduleDiagramEClass, 3);

		testBenchEClass = createEClass(6);
		createEAttribute(testBenchEClass, 1);
		createEAttribute(testBenchEClass, 2);
		createEAttribute(testBenchEClass, 3);
		createEAttribute(testBenchEClass, 4);
		createEAttribute(testBenchEClass, 5);
	}

	/**
	 * <!-- begin-user-doc -->isInitialized Specifies whether the contents of
	 * this package have been initialized
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("modulesystem");
		setNsPrefix("jfb.gmf.modulesystem");
		setNsURI("http:///jfb/gmf/modulesystem.ecore");

		// Add supertypes to classes
		moduleEClass.getESuperTypes().add(this.getInterfaceBlock());
		testBenchEClass.getESuperTypes().add(this.getInterfaceBlock());

		// Initialize classes and features; add operations and parameters
		initEClass(connectionEClass, Connection.class, "Connection", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConnection_Connection_name(), ecorePackage.getEString(),
				"connection_name", null, 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Packet_size(), ecorePackage.getEString(),
				"packet_size", "16", 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Input_communication_type(),
				ecorePackage.getEString(), "input_communication_type", null, 0,
				1, Connection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Output_communication_type(),
				ecorePackage.getEString(), "output_communication_type", null,
				0, 1, Connection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Begin_req(), ecorePackage.getEString(),
				"begin_req", "0.0", 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_End_req(), ecorePackage.getEString(),
				"end_req", "0.0", 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Begin_resp(), ecorePackage.getEString(),
				"begin_resp", "0.0", 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_End_resp(), ecorePackage.getEString(),
				"end_resp", "0.0", 0, 1, Connection.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Input_priority_channel(),
				ecorePackage.getEBooleanObject(), "input_priority_channel",
				"false", 0, 1, Connection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnection_Output_priority_channel(),
				ecorePackage.getEBooleanObject(), "output_priority_channel",
				"false", 0, 1, Connection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getConnection_Target_Block(), this.getInterfaceBlock(),
				null, "target_Block", null, 0, 1, Connection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getConnection_Transient_channel(),
				ecorePackage.getEBooleanObject(), "transient_channel", "false",
				0, 1, Connection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(implementationHardEClass, ImplementationHard.class,
				"ImplementationHard", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImplementationHard_Implementation_name(),
				ecorePackage.getEString(), "implementation_name", null, 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Worst_case_execution_time(),
				ecorePackage.getEString(), "worst_case_execution_time", "0.0",
				0, 1, ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Frequency(),
				ecorePackage.getEString(), "frequency", "0.0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Resource_margin(),
				ecorePackage.getEString(), "resource_margin", "0.0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Use_algorithm(),
				ecorePackage.getEBooleanObject(), "use_algorithm", "false", 0,
				1, ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Best_case_execution_time(),
				ecorePackage.getEString(), "best_case_execution_time", "0.0",
				0, 1, ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Interface_types(),
				ecorePackage.getEString(), "interface_types", null, 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Algorithm_name(),
				ecorePackage.getEString(), "algorithm_name", null, 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Nb_preemption_points(),
				ecorePackage.getEInt(), "nb_preemption_points", "0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Task_report(),
				ecorePackage.getEString(), "task_report", null, 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Netlist(),
				ecorePackage.getEString(), "netlist", null, 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Context_swith_time(),
				ecorePackage.getEString(), "context_swith_time", "0.0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Use_context_switch(),
				ecorePackage.getEBooleanObject(), "use_context_switch",
				"true", 0, 1, ImplementationHard.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Pidle(),
				ecorePackage.getEString(), "pidle", "0.0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationHard_Prun(),
				ecorePackage.getEString(), "prun", "0.0", 0, 1,
				ImplementationHard.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(implementationSoftEClass, ImplementationSoft.class,
				"ImplementationSoft", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImplementationSoft_Implementation_name(),
				ecorePackage.getEString(), "implementation_name", null, 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Worst_case_execution_time(),
				ecorePackage.getEString(), "worst_case_execution_time", "0.0",
				0, 1, ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Use_algorithm(),
				ecorePackage.getEBooleanObject(), "use_algorithm", "false", 0,
				1, ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Processor_type(),
				ecorePackage.getEString(), "processor_type", null, 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Best_case_execution_time(),
				ecorePackage.getEString(), "best_case_execution_time", "0.0",
				0, 1, ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Interface_types(),
				ecorePackage.getEString(), "interface_types", null, 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Algorithm_name(),
				ecorePackage.getEString(), "algorithm_name", null, 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Nb_preemption_points(),
				ecorePackage.getEInt(), "nb_preemption_points", "0", 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Binary_loading_time(),
				ecorePackage.getEString(), "binary_loading_time", "0.0", 0, 1,
				ImplementationSoft.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getImplementationSoft_Use_context_switch(),
				ecorePackage.getEBooleanObject(), "use_context_switch",
				"true", 0, 1, ImplementationSoft.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfaceBlockEClass, InterfaceBlock.class, "InterfaceBlock",
				IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInterfaceBlock_TargetConnection(), this
				.getConnection(), null, "targetConnection", null, 0, -1,
				InterfaceBlock.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(moduleEClass, Module.class, "Module", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getModule_Module_name(), ecorePackage.getEString(),
				"module_name", null, 0, 1, Module.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Deadline(), ecorePackage.getEString(),
				"deadline", "0.0", 0, 1, Module.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Static_module(),
				ecorePackage.getEBooleanObject(), "static_module", "false", 0,
				1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Activate_Trace(), ecorePackage
				.getEBooleanObject(), "activate_Trace", "false", 0, 1,
				Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_ImplementationHard(), this
				.getImplementationHard(), null, "implementationHard", null, 0,
				-1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getModule_ImplementationSoft(), this
				.getImplementationSoft(), null, "implementationSoft", null, 0,
				-1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Period(), ecorePackage.getEString(),
				"period", "0.0", 0, 1, Module.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Begin_time(), ecorePackage.getEString(),
				"begin_time", "0.0", 0, 1, Module.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Priority(), ecorePackage.getEString(),
				"priority", "0", 0, 1, Module.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Enable_execution_mode_signal_in_trace(),
				ecorePackage.getEBooleanObject(),
				"enable_execution_mode_signal_in_trace", "false", 0, 1,
				Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(moduleDiagramEClass, ModuleDiagram.class, "ModuleDiagram",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModuleDiagram_Module(), this.getInterfaceBlock(),
				null, "module", null, 0, -1, ModuleDiagram.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getModuleDiagram_TestBench(), this.getInterfaceBlock(),
				null, "testBench", null, 0, -1, ModuleDiagram.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getModuleDiagram_ImplementationHard(), this
				.getImplementationHard(), null, "implementationHard", null, 0,
				-1, ModuleDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModuleDiagram_ImplementationSoft(), this
				.getImplementationSoft(), null, "implementationSoft", null, 0,
				-1, ModuleDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(testBenchEClass, TestBench.class, "TestBench", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTestBench_TestBench_name(), ecorePackage
				.getEString(), "testBench_name", null, 0, 1, TestBench.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTestBench_TestBench_Thread(), ecorePackage
				.getEString(), "testBench_Thread", null, 0, 1, TestBench.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTestBench_Activate_trace(), ecorePackage
				.getEBooleanObject(), "activate_trace", "false", 0, 1,
				TestBench.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTestBench_Enable_configuration_signals_trace(),
				ecorePackage.getEBooleanObject(),
				"enable_configuration_signals_trace", "false", 0, 1,
				TestBench.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTestBench_Period(), ecorePackage.getEString(),
				"period", "0.0", 0, 1, TestBench.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http:///jfb/gmf/modulesystem.ecore");
	}

}
