package jfb.gmf.modulesystem.util;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see jfb.gmf.modulesystem.ModulesystemPackage
 * @generated
 */
public class ModulesystemAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static ModulesystemPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ModulesystemAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ModulesystemPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ModulesystemSwitch<Adapter> modelSwitch = new ModulesystemSwitch<Adapter>() {
		@Override
		public Adapter caseConnection(Connection object) {
			return createConnectionAdapter();
		}

		@Override
		public Adapter caseImplementationHard(ImplementationHard object) {
			return createImplementationHardAdapter();
		}

		@Override
		public Adapter caseImplementationSoft(ImplementationSoft object) {
			return createImplementationSoftAdapter();
		}

		@Override
		public Adapter caseInterfaceBlock(InterfaceBlock object) {
			return createInterfaceBlockAdapter();
		}

		@Override
		public Adapter caseModule(Module object) {
			return createModuleAdapter();
		}

		@Override
		public Adapter caseModuleDiagram(ModuleDiagram object) {
			return createModuleDiagramAdapter();
		}

		@Override
		public Adapter caseTestBench(TestBench object) {
			return createTestBenchAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This default implementation delegates to the <code>createXXX</code>
	 * methods and utilizes an {@link ModulesystemSwitch switch}. <!--
	 * end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.Connection <em>Connection</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.Connection
	 * @generated
	 */
	public Adapter createConnectionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.ImplementationHard <em>Implementation Hard</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.ImplementationHard
	 * @generated
	 */
	public Adapter createImplementationHardAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.ImplementationSoft <em>Implementation Soft</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.ImplementationSoft
	 * @generated
	 */
	public Adapter createImplementationSoftAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.InterfaceBlock <em>Interface Block</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.InterfaceBlock
	 * @generated
	 */
	public Adapter createInterfaceBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.Module <em>Module</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.Module
	 * @generated
	 */
	public Adapter createModuleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.ModuleDiagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.ModuleDiagram
	 * @generated
	 */
	public Adapter createModuleDiagramAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jfb.gmf.modulesystem.TestBench <em>Test Bench</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see jfb.gmf.modulesystem.TestBench
	 * @generated
	 */
	public Adapter createTestBenchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
