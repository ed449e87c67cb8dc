package jfb.gmf.modulesystem.impl;

import java.util.Collection;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Module Diagram</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleDiagramImpl#getModule <em>Module</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleDiagramImpl#getTestBench <em>Test Bench</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleDiagramImpl#getImplementationHard <em>Implementation Hard</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleDiagramImpl#getImplementationSoft <em>Implementation Soft</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ModuleDiagramImpl extends EObjectImpl implements ModuleDiagram {
	/**
	 * The cached value of the '{@link #getModule() <em>Module</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModule()
	 * @generated
	 * @ordered
	 */
	protected EList<InterfaceBlock> module;

	/**
	 * The cached value of the '{@link #getTestBench() <em>Test Bench</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestBench()
	 * @generated
	 * @ordered
	 */
	protected EList<InterfaceBlock> testBench;

	/**
	 * The cached value of the '{@link #getImplementationHard() <em>Implementation Hard</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImplementationHard()
	 * @generated
	 * @ordered
	 */
	protected EList<ImplementationHard> implementationHard;

	/**
	 * The cached value of the '{@link #getImplementationSoft() <em>Implementation Soft</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImplementationSoft()
	 * @generated
	 * @ordered
	 */
	protected EList<ImplementationSoft> implementationSoft;

	protected ModuleDiagramImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.MODULE_DIAGRAM;
	}

	@Override
	public EList<InterfaceBlock> getModule() {
		if (module == null) {
			module = new EObjectContainmentEList<InterfaceBlock>(InterfaceBlock.class, this, ModulesystemPackage.MODULE_DIAGRAM__MODULE);
		}
		return module;
	}

	@Override
	public EList<InterfaceBlock> getTestBench() {
		if (testBench == null) {
			testBench = new EObjectContainmentEList<InterfaceBlock>(InterfaceBlock.class, this, ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH);
		}
		return testBench;
	}

	@Override
	public EList<ImplementationHard> getImplementationHard() {
		if (implementationHard == null) {
			implementationHard = new EObjectContainmentEList<ImplementationHard>(ImplementationHard.class, this, ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD);
		}
		return implementationHard;
	}

	@Override
	public EList<ImplementationSoft> getImplementationSoft() {
		if (implementationSoft == null) {
			implementationSoft = new EObjectContainmentEList<ImplementationSoft>(ImplementationSoft.class, this, ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT);
		}
		return implementationSoft;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModulesystemPackage.MODULE_DIAGRAM__MODULE:
				return ((InternalEList<?>)getModule()).basicRemove(otherEnd, msgs);
			case ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH:
				return ((InternalEList<?>)getTestBench()).basicRemove(otherEnd, msgs);
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD:
				return ((InternalEList<?>)getImplementationHard()).basicRemove(otherEnd, msgs);
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT:
				return ((InternalEList<?>)getImplementationSoft()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModulesystemPackage.MODULE_DIAGRAM__MODULE:
				return getModule();
			case ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH:
				return getTestBench();
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD:
				return getImplementationHard();
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT:
				return getImplementationSoft();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModulesystemPackage.MODULE_DIAGRAM__MODULE:
				getModule().clear();
				getModule().addAll((Collection<? extends InterfaceBlock>)newValue);
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH:
				getTestBench().clear();
				getTestBench().addAll((Collection<? extends InterfaceBlock>)newValue);
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD:
				getImplementationHard().clear();
				getImplementationHard().addAll((Collection<? extends ImplementationHard>)newValue);
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT:
				getImplementationSoft().clear();
				getImplementationSoft().addAll((Collection<? extends ImplementationSoft>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.MODULE_DIAGRAM__MODULE:
				getModule().clear();
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH:
				getTestBench().clear();
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD:
				getImplementationHard().clear();
				return;
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT:
				getImplementationSoft().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.MODULE_DIAGRAM__MODULE:
				return module != null && !module.isEmpty();
			case ModulesystemPackage.MODULE_DIAGRAM__TEST_BENCH:
				return testBench != null && !testBench.isEmpty();
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_HARD:
				return implementationHard != null && !implementationHard.isEmpty();
			case ModulesystemPackage.MODULE_DIAGRAM__IMPLEMENTATION_SOFT:
				return implementationSoft != null && !implementationSoft.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ModuleDiagramImpl
