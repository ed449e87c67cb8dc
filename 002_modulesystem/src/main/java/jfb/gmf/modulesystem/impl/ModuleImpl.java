package jfb.gmf.modulesystem.impl;

import java.util.Collection;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Module</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getModule_name <em>Module name</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getDeadline <em>Deadline</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getStatic_module <em>Static module</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getActivate_Trace <em>Activate Trace</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getImplementationHard <em>Implementation Hard</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getImplementationSoft <em>Implementation Soft</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getPeriod <em>Period</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getBegin_time <em>Begin time</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link jfb.gmf.modulesystem.impl.ModuleImpl#getEnable_execution_mode_signal_in_trace <em>Enable execution mode signal in trace</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ModuleImpl extends InterfaceBlockImpl implements Module {
	/**
	 * The default value of the '{@link #getModule_name() <em>Module name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModule_name()
	 * @generated
	 * @ordered
	 */
	protected static final String MODULE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModule_name() <em>Module name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModule_name()
	 * @generated
	 * @ordered
	 */
	protected String module_name = MODULE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeadline() <em>Deadline</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeadline()
	 * @generated
	 * @ordered
	 */
	protected static final String DEADLINE_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getDeadline() <em>Deadline</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeadline()
	 * @generated
	 * @ordered
	 */
	protected String deadline = DEADLINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatic_module() <em>Static module</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatic_module()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean STATIC_MODULE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getStatic_module() <em>Static module</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatic_module()
	 * @generated
	 * @ordered
	 */
	protected Boolean static_module = STATIC_MODULE_EDEFAULT;

	/**
	 * The default value of the '{@link #getActivate_Trace() <em>Activate Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivate_Trace()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean ACTIVATE_TRACE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getActivate_Trace() <em>Activate Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivate_Trace()
	 * @generated
	 * @ordered
	 */
	protected Boolean activate_Trace = ACTIVATE_TRACE_EDEFAULT;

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

	/**
	 * The default value of the '{@link #getBegin_time() <em>Begin time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_time()
	 * @generated
	 * @ordered
	 */
	protected static final String BEGIN_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBegin_time() <em>Begin time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBegin_time()
	 * @generated
	 * @ordered
	 */
	protected String begin_time = BEGIN_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriority()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIORITY_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriority()
	 * @generated
	 * @ordered
	 */
	protected String priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnable_execution_mode_signal_in_trace() <em>Enable execution mode signal in trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnable_execution_mode_signal_in_trace()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getEnable_execution_mode_signal_in_trace() <em>Enable execution mode signal in trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnable_execution_mode_signal_in_trace()
	 * @generated
	 * @ordered
	 */
	protected Boolean enable_execution_mode_signal_in_trace = ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE_EDEFAULT;

	protected ModuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.MODULE;
	}

	@Override
	public String getModule_name() {
		return module_name;
	}

	@Override
	public void setModule_name(String newModule_name) {
		String oldModule_name = module_name;
		module_name = newModule_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldModule_name, module_name));
	}

	@Override
	public String getDeadline() {
		return deadline;
	}

	@Override
	public void setDeadline(String newDeadline) {
		String oldDeadline = deadline;
		deadline = newDeadline;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDeadline, deadline));
	}

	@Override
	public Boolean getStatic_module() {
		return static_module;
	}

	@Override
	public void setStatic_module(Boolean newStatic_module) {
		Boolean oldStatic_module = static_module;
		static_module = newStatic_module;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldStatic_module, static_module));
	}

	@Override
	public Boolean getActivate_Trace() {
		return activate_Trace;
	}

	@Override
	public void setActivate_Trace(Boolean newActivate_Trace) {
		Boolean oldActivate_Trace = activate_Trace;
		activate_Trace = newActivate_Trace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActivate_Trace, activate_Trace));
	}

	@Override
	public EList<ImplementationHard> getImplementationHard() {
		if (implementationHard == null) {
			implementationHard = new EObjectContainmentEList<ImplementationHard>(ImplementationHard.class, this, 5);
		}
		return implementationHard;
	}

	@Override
	public EList<ImplementationSoft> getImplementationSoft() {
		if (implementationSoft == null) {
			implementationSoft = new EObjectContainmentEList<ImplementationSoft>(ImplementationSoft.class, this, 6);
		}
		return implementationSoft;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPeriod, period));
	}

	@Override
	public String getBegin_time() {
		return begin_time;
	}

	@Override
	public void setBegin_time(String newBegin_time) {
		String oldBegin_time = begin_time;
		begin_time = newBegin_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBegin_time, begin_time));
	}

	@Override
	public String getPriority() {
		return priority;
	}

	@Override
	public void setPriority(String newPriority) {
		String oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPriority, priority));
	}

	@Override
	public Boolean getEnable_execution_mode_signal_in_trace() {
		return enable_execution_mode_signal_in_trace;
	}

	@Override
	public void setEnable_execution_mode_signal_in_trace(Boolean newEnable_execution_mode_signal_in_trace) {
		Boolean oldEnable_execution_mode_signal_in_trace = enable_execution_mode_signal_in_trace;
		enable_execution_mode_signal_in_trace = newEnable_execution_mode_signal_in_trace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEnable_execution_mode_signal_in_trace, enable_execution_mode_signal_in_trace));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return ((InternalEList<?>)getImplementationHard()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getImplementationSoft()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getModule_name();
			case 2:
				return getDeadline();
			case 3:
				return getStatic_module();
			case 4:
				return getActivate_Trace();
			case 5:
				return getImplementationHard();
			case 6:
				return getImplementationSoft();
			case 7:
				return getPeriod();
			case 8:
				return getBegin_time();
			case 9:
				return getPriority();
			case 10:
				return getEnable_execution_mode_signal_in_trace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setModule_name((String)newValue);
				return;
			case 2:
				setDeadline((String)newValue);
				return;
			case 3:
				setStatic_module((Boolean)newValue);
				return;
			case 4:
				setActivate_Trace((Boolean)newValue);
				return;
			case 5:
				getImplementationHard().clear();
				getImplementationHard().addAll((Collection<? extends ImplementationHard>)newValue);
				return;
			case 6:
				getImplementationSoft().clear();
				getImplementationSoft().addAll((Collection<? extends ImplementationSoft>)newValue);
				return;
			case 7:
				setPeriod((String)newValue);
				return;
			case 8:
				setBegin_time((String)newValue);
				return;
			case 9:
				setPriority((String)newValue);
				return;
			case 10:
				setEnable_execution_mode_signal_in_trace((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setModule_name(MODULE_NAME_EDEFAULT);
				return;
			case 2:
				setDeadline(DEADLINE_EDEFAULT);
				return;
			case 3:
				setStatic_module(STATIC_MODULE_EDEFAULT);
				return;
			case 4:
				setActivate_Trace(ACTIVATE_TRACE_EDEFAULT);
				return;
			case 5:
				getImplementationHard().clear();
				return;
			case 6:
				getImplementationSoft().clear();
				return;
			case 7:
				setPeriod(PERIOD_EDEFAULT);
				return;
			case 8:
				setBegin_time(BEGIN_TIME_EDEFAULT);
				return;
			case 9:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case 10:
				setEnable_execution_mode_signal_in_trace(ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return MODULE_NAME_EDEFAULT == null ? module_name != null : !MODULE_NAME_EDEFAULT.equals(module_name);
			case 2:
				return DEADLINE_EDEFAULT == null ? deadline != null : !DEADLINE_EDEFAULT.equals(deadline);
			case 3:
				return STATIC_MODULE_EDEFAULT == null ? static_module != null : !STATIC_MODULE_EDEFAULT.equals(static_module);
			case 4:
				return ACTIVATE_TRACE_EDEFAULT == null ? activate_Trace != null : !ACTIVATE_TRACE_EDEFAULT.equals(activate_Trace);
			case 5:
				return implementationHard != null && !implementationHard.isEmpty();
			case 6:
				return implementationSoft != null && !implementationSoft.isEmpty();
			case 7:
				return PERIOD_EDEFAULT == null ? period != null : !PERIOD_EDEFAULT.equals(period);
			case 8:
				return BEGIN_TIME_EDEFAULT == null ? begin_time != null : !BEGIN_TIME_EDEFAULT.equals(begin_time);
			case 9:
				return PRIORITY_EDEFAULT == null ? priority != null : !PRIORITY_EDEFAULT.equals(priority);
			case 10:
				return ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE_EDEFAULT == null ? enable_execution_mode_signal_in_trace != null : !ENABLE_EXECUTION_MODE_SIGNAL_IN_TRACE_EDEFAULT.equals(enable_execution_mode_signal_in_trace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (module_name: ");
		result.append(module_name);
		result.append(", deadline: ");
		result.append(deadline);
		result.append(", static_module: ");
		result.append(static_module);
		result.append(", activate_Trace: ");
		result.append(activate_Trace);
		result.append(", period: ");
		result.append(period);
		result.append(", begin_time: ");
		result.append(begin_time);
		result.append(", priority: ");
		result.append(priority);
		result.append(", enable_execution_mode_signal_in_trace: ");
		result.append(enable_execution_mode_signal_in_trace);
		result.append(')');
		return result.toString();
	}

} //ModuleImpl
