package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ModulesystemFactoryImpl extends EFactoryImpl implements ModulesystemFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ModulesystemFactory init() {
		try {
			ModulesystemFactory theModulesystemFactory = (ModulesystemFactory)EPackage.Registry.INSTANCE.getEFactory("http:///jfb/gmf/modulesystem.ecore");
			if (theModulesystemFactory != null) {
				return theModulesystemFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModulesystemFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModulesystemFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createConnection();
			case 1: return createImplementationHard();
			case 2: return createImplementationSoft();
			case 4: return createModule();
			case 5: return createModuleDiagram();
			case 6: return createTestBench();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Connection createConnection() {
		ConnectionImpl connection = new ConnectionImpl();
		return connection;
	}

	public ImplementationHard createImplementationHard() {
		ImplementationHardImpl implementationHard = new ImplementationHardImpl();
		return implementationHard;
	}

	public ImplementationSoft createImplementationSoft() {
		ImplementationSoftImpl implementationSoft = new ImplementationSoftImpl();
		return implementationSoft;
	}

	public Module createModule() {
		ModuleImpl module = new ModuleImpl();
		return module;
	}

	public ModuleDiagram createModuleDiagram() {
		ModuleDiagramImpl moduleDiagram = new ModuleDiagramImpl();
		return moduleDiagram;
	}

	public TestBench createTestBench() {
		TestBenchImpl testBench = new TestBenchImpl();
		return testBench;
	}

	public ModulesystemPackage getModulesystemPackage() {
		return (ModulesystemPackage)getEPackage();
	}

	@Deprecated
	public static ModulesystemPackage getPackage() {
		return ModulesystemPackage.eINSTANCE;
	}

} //ModulesystemFactoryImpl
