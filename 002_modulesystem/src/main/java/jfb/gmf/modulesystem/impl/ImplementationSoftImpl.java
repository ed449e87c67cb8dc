package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Implementation Soft</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getImplementation_name <em>Implementation name</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getWorst_case_execution_time <em>Worst case execution time</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getUse_algorithm <em>Use algorithm</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getProcessor_type <em>Processor type</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getBest_case_execution_time <em>Best case execution time</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getInterface_types <em>Interface types</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getAlgorithm_name <em>Algorithm name</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getNb_preemption_points <em>Nb preemption points</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getBinary_loading_time <em>Binary loading time</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ImplementationSoftImpl#getUse_context_switch <em>Use context switch</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ImplementationSoftImpl extends EObjectImpl implements ImplementationSoft {
	/**
	 * The default value of the '{@link #getImplementation_name() <em>Implementation name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImplementation_name()
	 * @generated
	 * @ordered
	 */
	protected static final String IMPLEMENTATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImplementation_name() <em>Implementation name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImplementation_name()
	 * @generated
	 * @ordered
	 */
	protected String implementation_name = IMPLEMENTATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorst_case_execution_time() <em>Worst case execution time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorst_case_execution_time()
	 * @generated
	 * @ordered
	 */
	protected static final String WORST_CASE_EXECUTION_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getWorst_case_execution_time() <em>Worst case execution time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorst_case_execution_time()
	 * @generated
	 * @ordered
	 */
	protected String worst_case_execution_time = WORST_CASE_EXECUTION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUse_algorithm() <em>Use algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUse_algorithm()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean USE_ALGORITHM_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getUse_algorithm() <em>Use algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUse_algorithm()
	 * @generated
	 * @ordered
	 */
	protected Boolean use_algorithm = USE_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getProcessor_type() <em>Processor type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessor_type()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCESSOR_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcessor_type() <em>Processor type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessor_type()
	 * @generated
	 * @ordered
	 */
	protected String processor_type = PROCESSOR_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBest_case_execution_time() <em>Best case execution time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBest_case_execution_time()
	 * @generated
	 * @ordered
	 */
	protected static final String BEST_CASE_EXECUTION_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBest_case_execution_time() <em>Best case execution time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBest_case_execution_time()
	 * @generated
	 * @ordered
	 */
	protected String best_case_execution_time = BEST_CASE_EXECUTION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterface_types() <em>Interface types</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInterface_types()
	 * @generated
	 * @ordered
	 */
	protected static final String INTERFACE_TYPES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInterface_types() <em>Interface types</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInterface_types()
	 * @generated
	 * @ordered
	 */
	protected String interface_types = INTERFACE_TYPES_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlgorithm_name() <em>Algorithm name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlgorithm_name()
	 * @generated
	 * @ordered
	 */
	protected static final String ALGORITHM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlgorithm_name() <em>Algorithm name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlgorithm_name()
	 * @generated
	 * @ordered
	 */
	protected String algorithm_name = ALGORITHM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNb_preemption_points() <em>Nb preemption points</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNb_preemption_points()
	 * @generated
	 * @ordered
	 */
	protected static final int NB_PREEMPTION_POINTS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNb_preemption_points() <em>Nb preemption points</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNb_preemption_points()
	 * @generated
	 * @ordered
	 */
	protected int nb_preemption_points = NB_PREEMPTION_POINTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getBinary_loading_time() <em>Binary loading time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBinary_loading_time()
	 * @generated
	 * @ordered
	 */
	protected static final String BINARY_LOADING_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBinary_loading_time() <em>Binary loading time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBinary_loading_time()
	 * @generated
	 * @ordered
	 */
	protected String binary_loading_time = BINARY_LOADING_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUse_context_switch() <em>Use context switch</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUse_context_switch()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean USE_CONTEXT_SWITCH_EDEFAULT = Boolean.TRUE;

	/**
	 * The cached value of the '{@link #getUse_context_switch() <em>Use context switch</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUse_context_switch()
	 * @generated
	 * @ordered
	 */
	protected Boolean use_context_switch = USE_CONTEXT_SWITCH_EDEFAULT;

	protected ImplementationSoftImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.IMPLEMENTATION_SOFT;
	}

	@Override
	public String getImplementation_name() {
		return implementation_name;
	}

	@Override
	public void setImplementation_name(String newImplementation_name) {
		String oldImplementation_name = implementation_name;
		implementation_name = newImplementation_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME, oldImplementation_name, implementation_name));
	}

	@Override
	public String getWorst_case_execution_time() {
		return worst_case_execution_time;
	}

	@Override
	public void setWorst_case_execution_time(String newWorst_case_execution_time) {
		String oldWorst_case_execution_time = worst_case_execution_time;
		worst_case_execution_time = newWorst_case_execution_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME, oldWorst_case_execution_time, worst_case_execution_time));
	}

	@Override
	public Boolean getUse_algorithm() {
		return use_algorithm;
	}

	@Override
	public void setUse_algorithm(Boolean newUse_algorithm) {
		Boolean oldUse_algorithm = use_algorithm;
		use_algorithm = newUse_algorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__USE_ALGORITHM, oldUse_algorithm, use_algorithm));
	}

	@Override
	public String getProcessor_type() {
		return processor_type;
	}

	@Override
	public void setProcessor_type(String newProcessor_type) {
		String oldProcessor_type = processor_type;
		processor_type = newProcessor_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__PROCESSOR_TYPE, oldProcessor_type, processor_type));
	}

	@Override
	public String getBest_case_execution_time() {
		return best_case_execution_time;
	}

	@Override
	public void setBest_case_execution_time(String newBest_case_execution_time) {
		String oldBest_case_execution_time = best_case_execution_time;
		best_case_execution_time = newBest_case_execution_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME, oldBest_case_execution_time, best_case_execution_time));
	}

	@Override
	public String getInterface_types() {
		return interface_types;
	}

	@Override
	public void setInterface_types(String newInterface_types) {
		String oldInterface_types = interface_types;
		interface_types = newInterface_types;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__INTERFACE_TYPES, oldInterface_types, interface_types));
	}

	@Override
	public String getAlgorithm_name() {
		return algorithm_name;
	}

	@Override
	public void setAlgorithm_name(String newAlgorithm_name) {
		String oldAlgorithm_name = algorithm_name;
		algorithm_name = newAlgorithm_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__ALGORITHM_NAME, oldAlgorithm_name, algorithm_name));
	}

	@Override
	public int getNb_preemption_points() {
		return nb_preemption_points;
	}

	@Override
	public void setNb_preemption_points(int newNb_preemption_points) {
		int oldNb_preemption_points = nb_preemption_points;
		nb_preemption_points = newNb_preemption_points;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS, oldNb_preemption_points, nb_preemption_points));
	}

	@Override
	public String getBinary_loading_time() {
		return binary_loading_time;
	}

	@Override
	public void setBinary_loading_time(String newBinary_loading_time) {
		String oldBinary_loading_time = binary_loading_time;
		binary_loading_time = newBinary_loading_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME, oldBinary_loading_time, binary_loading_time));
	}

	@Override
	public Boolean getUse_context_switch() {
		return use_context_switch;
	}

	@Override
	public void setUse_context_switch(Boolean newUse_context_switch) {
		Boolean oldUse_context_switch = use_context_switch;
		use_context_switch = newUse_context_switch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModulesystemPackage.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH, oldUse_context_switch, use_context_switch));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModulesystemPackage.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME:
				return getImplementation_name();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME:
				return getWorst_case_execution_time();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_ALGORITHM:
				return getUse_algorithm();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__PROCESSOR_TYPE:
				return getProcessor_type();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME:
				return getBest_case_execution_time();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__INTERFACE_TYPES:
				return getInterface_types();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__ALGORITHM_NAME:
				return getAlgorithm_name();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS:
				return getNb_preemption_points();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME:
				return getBinary_loading_time();
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH:
				return getUse_context_switch();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModulesystemPackage.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME:
				setImplementation_name((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME:
				setWorst_case_execution_time((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_ALGORITHM:
				setUse_algorithm((Boolean)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__PROCESSOR_TYPE:
				setProcessor_type((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME:
				setBest_case_execution_time((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__INTERFACE_TYPES:
				setInterface_types((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__ALGORITHM_NAME:
				setAlgorithm_name((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS:
				setNb_preemption_points((Integer)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME:
				setBinary_loading_time((String)newValue);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH:
				setUse_context_switch((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME:
				setImplementation_name(IMPLEMENTATION_NAME_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME:
				setWorst_case_execution_time(WORST_CASE_EXECUTION_TIME_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_ALGORITHM:
				setUse_algorithm(USE_ALGORITHM_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__PROCESSOR_TYPE:
				setProcessor_type(PROCESSOR_TYPE_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME:
				setBest_case_execution_time(BEST_CASE_EXECUTION_TIME_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__INTERFACE_TYPES:
				setInterface_types(INTERFACE_TYPES_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__ALGORITHM_NAME:
				setAlgorithm_name(ALGORITHM_NAME_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS:
				setNb_preemption_points(NB_PREEMPTION_POINTS_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME:
				setBinary_loading_time(BINARY_LOADING_TIME_EDEFAULT);
				return;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH:
				setUse_context_switch(USE_CONTEXT_SWITCH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.IMPLEMENTATION_SOFT__IMPLEMENTATION_NAME:
				return IMPLEMENTATION_NAME_EDEFAULT == null ? implementation_name != null : !IMPLEMENTATION_NAME_EDEFAULT.equals(implementation_name);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__WORST_CASE_EXECUTION_TIME:
				return WORST_CASE_EXECUTION_TIME_EDEFAULT == null ? worst_case_execution_time != null : !WORST_CASE_EXECUTION_TIME_EDEFAULT.equals(worst_case_execution_time);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_ALGORITHM:
				return USE_ALGORITHM_EDEFAULT == null ? use_algorithm != null : !USE_ALGORITHM_EDEFAULT.equals(use_algorithm);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__PROCESSOR_TYPE:
				return PROCESSOR_TYPE_EDEFAULT == null ? processor_type != null : !PROCESSOR_TYPE_EDEFAULT.equals(processor_type);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BEST_CASE_EXECUTION_TIME:
				return BEST_CASE_EXECUTION_TIME_EDEFAULT == null ? best_case_execution_time != null : !BEST_CASE_EXECUTION_TIME_EDEFAULT.equals(best_case_execution_time);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__INTERFACE_TYPES:
				return INTERFACE_TYPES_EDEFAULT == null ? interface_types != null : !INTERFACE_TYPES_EDEFAULT.equals(interface_types);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__ALGORITHM_NAME:
				return ALGORITHM_NAME_EDEFAULT == null ? algorithm_name != null : !ALGORITHM_NAME_EDEFAULT.equals(algorithm_name);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__NB_PREEMPTION_POINTS:
				return nb_preemption_points != NB_PREEMPTION_POINTS_EDEFAULT;
			case ModulesystemPackage.IMPLEMENTATION_SOFT__BINARY_LOADING_TIME:
				return BINARY_LOADING_TIME_EDEFAULT == null ? binary_loading_time != null : !BINARY_LOADING_TIME_EDEFAULT.equals(binary_loading_time);
			case ModulesystemPackage.IMPLEMENTATION_SOFT__USE_CONTEXT_SWITCH:
				return USE_CONTEXT_SWITCH_EDEFAULT == null ? use_context_switch != null : !USE_CONTEXT_SWITCH_EDEFAULT.equals(use_context_switch);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (implementation_name: ");
		result.append(implementation_name);
		result.append(", worst_case_execution_time: ");
		result.append(worst_case_execution_time);
		result.append(", use_algorithm: ");
		result.append(use_algorithm);
		result.append(", processor_type: ");
		result.append(processor_type);
		result.append(", best_case_execution_time: ");
		result.append(best_case_execution_time);
		result.append(", interface_types: ");
		result.append(interface_types);
		result.append(", algorithm_name: ");
		result.append(algorithm_name);
		result.append(", nb_preemption_points: ");
		result.append(nb_preemption_points);
		result.append(", binary_loading_time: ");
		result.append(binary_loading_time);
		result.append(", use_context_switch: ");
		result.append(use_context_switch);
		result.append(')');
		return result.toString();
	}

} //ImplementationSoftImpl
