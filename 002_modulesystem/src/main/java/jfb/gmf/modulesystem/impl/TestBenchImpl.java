package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Test Bench</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.TestBenchImpl#getTestBench_name <em>Test Bench name</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.TestBenchImpl#getTestBench_Thread <em>Test Bench Thread</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.TestBenchImpl#getActivate_trace <em>Activate trace</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.TestBenchImpl#getEnable_configuration_signals_trace <em>Enable configuration signals trace</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.TestBenchImpl#getPeriod <em>Period</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TestBenchImpl extends InterfaceBlockImpl implements TestBench {
	/**
	 * The default value of the '{@link #getTestBench_name() <em>Test Bench name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestBench_name()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_BENCH_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestBench_name() <em>Test Bench name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestBench_name()
	 * @generated
	 * @ordered
	 */
	protected String testBench_name = TEST_BENCH_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestBench_Thread() <em>Test Bench Thread</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestBench_Thread()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_BENCH_THREAD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestBench_Thread() <em>Test Bench Thread</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestBench_Thread()
	 * @generated
	 * @ordered
	 */
	protected String testBench_Thread = TEST_BENCH_THREAD_EDEFAULT;

	/**
	 * The default value of the '{@link #getActivate_trace() <em>Activate trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivate_trace()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean ACTIVATE_TRACE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getActivate_trace() <em>Activate trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivate_trace()
	 * @generated
	 * @ordered
	 */
	protected Boolean activate_trace = ACTIVATE_TRACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnable_configuration_signals_trace() <em>Enable configuration signals trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnable_configuration_signals_trace()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean ENABLE_CONFIGURATION_SIGNALS_TRACE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getEnable_configuration_signals_trace() <em>Enable configuration signals trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnable_configuration_signals_trace()
	 * @generated
	 * @ordered
	 */
	protected Boolean enable_configuration_signals_trace = ENABLE_CONFIGURATION_SIGNALS_TRACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPeriod() <em>Period</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPeriod()
	 * @generated
	 * @ordered
	 */
	protected static final String PERIOD_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getPeriod() <em>Period</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPeriod()
	 * @generated
	 * @ordered
	 */
	protected String period = PERIOD_EDEFAULT;

	protected TestBenchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.TEST_BENCH;
	}

	@Override
	public String getTestBench_name() {
		return testBench_name;
	}

	@Override
	public void setTestBench_name(String newTestBench_name) {
		String oldTestBench_name = testBench_name;
		testBench_name = newTestBench_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTestBench_name, testBench_name));
	}

	@Override
	public String getTestBench_Thread() {
		return testBench_Thread;
	}

	@Override
	public void setTestBench_Thread(String newTestBench_Thread) {
		String oldTestBench_Thread = testBench_Thread;
		testBench_Thread = newTestBench_Thread;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTestBench_Thread, testBench_Thread));
	}

	@Override
	public Boolean getActivate_trace() {
		return activate_trace;
	}

	@Override
	public void setActivate_trace(Boolean newActivate_trace) {
		Boolean oldActivate_trace = activate_trace;
		activate_trace = newActivate_trace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldActivate_trace, activate_trace));
	}

	@Override
	public Boolean getEnable_configuration_signals_trace() {
		return enable_configuration_signals_trace;
	}

	@Override
	public void setEnable_configuration_signals_trace(Boolean newEnable_configuration_signals_trace) {
		Boolean oldEnable_configuration_signals_trace = enable_configuration_signals_trace;
		enable_configuration_signals_trace = newEnable_configuration_signals_trace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEnable_configuration_signals_trace, enable_configuration_signals_trace));
	}

	@Override
	public String getPeriod() {
		return period;
	}

	@Override
	public void setPeriod(String newPeriod) {
		String oldPeriod = period;
		period = newPeriod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPeriod, period));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getTestBench_name();
			case 2:
				return getTestBench_Thread();
			case 3:
				return getActivate_trace();
			case 4:
				return getEnable_configuration_signals_trace();
			case 5:
				return getPeriod();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setTestBench_name((String)newValue);
				return;
			case 2:
				setTestBench_Thread((String)newValue);
				return;
			case 3:
				setActivate_trace((Boolean)newValue);
				return;
			case 4:
				setEnable_configuration_signals_trace((Boolean)newValue);
				return;
			case 5:
				setPeriod((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setTestBench_name(TEST_BENCH_NAME_EDEFAULT);
				return;
			case 2:
				setTestBench_Thread(TEST_BENCH_THREAD_EDEFAULT);
				return;
			case 3:
				setActivate_trace(ACTIVATE_TRACE_EDEFAULT);
				return;
			case 4:
				setEnable_configuration_signals_trace(ENABLE_CONFIGURATION_SIGNALS_TRACE_EDEFAULT);
				return;
			case 5:
				setPeriod(PERIOD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return TEST_BENCH_NAME_EDEFAULT == null ? testBench_name != null : !TEST_BENCH_NAME_EDEFAULT.equals(testBench_name);
			case 2:
				return TEST_BENCH_THREAD_EDEFAULT == null ? testBench_Thread != null : !TEST_BENCH_THREAD_EDEFAULT.equals(testBench_Thread);
			case 3:
				return ACTIVATE_TRACE_EDEFAULT == null ? activate_trace != null : !ACTIVATE_TRACE_EDEFAULT.equals(activate_trace);
			case 4:
				return ENABLE_CONFIGURATION_SIGNALS_TRACE_EDEFAULT == null ? enable_configuration_signals_trace != null : !ENABLE_CONFIGURATION_SIGNALS_TRACE_EDEFAULT.equals(enable_configuration_signals_trace);
			case 5:
				return PERIOD_EDEFAULT == null ? period != null : !PERIOD_EDEFAULT.equals(period);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (testBench_name: ");
		result.append(testBench_name);
		result.append(", testBench_Thread: ");
		result.append(testBench_Thread);
		result.append(", activate_trace: ");
		result.append(activate_trace);
		result.append(", enable_configuration_signals_trace: ");
		result.append(enable_configuration_signals_trace);
		result.append(", period: ");
		result.append(period);
		result.append(')');
		return result.toString();
	}

} //TestBenchImpl
