/*
 * Holds fifteen attributes of one model element as plain fields, reached through typed getters and
 * setters and through EMF's reflective eGet, eSet, eUnset and eIsSet, which route an integer
 * feature ID to the matching accessor. Each setter stores the new value and then, if listeners are
 * attached, sends a SET notification with the old and new value under the same ID. The IDs 0 to 14
 * must therefore agree across every setter and all four reflective switches. Twelve attributes are
 * strings (seven default to "0.0" and five to null), two are nullable Booleans and one is a
 * primitive int.
 */
package jfb.gmf.modulesystem.impl;

import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Extending EObjectImpl supplies adapter lists, notification delivery, proxy state and handling of
 * feature IDs outside 0 to 14. This class adds only the attribute storage and the per-ID dispatch
 * over it.
 */
public class ImplementationHardImpl extends EObjectImpl implements ImplementationHard {
	/**
	 * The default value of the '{@link #getImplementation_name() <em>Implementation name</em>}' attribute.
	 */
	protected static final String IMPLEMENTATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImplementation_name() <em>Implementation name</em>}' attribute.
	 */
	protected String implementation_name = IMPLEMENTATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorst_case_execution_time() <em>Worst case execution time</em>}' attribute.
	 */
	protected static final String WORST_CASE_EXECUTION_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getWorst_case_execution_time() <em>Worst case execution time</em>}' attribute.
	 */
	protected String worst_case_execution_time = WORST_CASE_EXECUTION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFrequency() <em>Frequency</em>}' attribute.
	 */
	protected static final String FREQUENCY_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getFrequency() <em>Frequency</em>}' attribute.
	 */
	protected String frequency = FREQUENCY_EDEFAULT;

	/**
	 * The default value of the '{@link #getResource_margin() <em>Resource margin</em>}' attribute.
	 */
	protected static final String RESOURCE_MARGIN_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getResource_margin() <em>Resource margin</em>}' attribute.
	 */
	protected String resource_margin = RESOURCE_MARGIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getUse_algorithm() <em>Use algorithm</em>}' attribute.
	 */
	protected static final Boolean USE_ALGORITHM_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getUse_algorithm() <em>Use algorithm</em>}' attribute.
	 */
	protected Boolean use_algorithm = USE_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getBest_case_execution_time() <em>Best case execution time</em>}' attribute.
	 */
	protected static final String BEST_CASE_EXECUTION_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getBest_case_execution_time() <em>Best case execution time</em>}' attribute.
	 */
	protected String best_case_execution_time = BEST_CASE_EXECUTION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterface_types() <em>Interface types</em>}' attribute.
	 */
	protected static final String INTERFACE_TYPES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInterface_types() <em>Interface types</em>}' attribute.
	 */
	protected String interface_types = INTERFACE_TYPES_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlgorithm_name() <em>Algorithm name</em>}' attribute.
	 */
	protected static final String ALGORITHM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlgorithm_name() <em>Algorithm name</em>}' attribute.
	 */
	protected String algorithm_name = ALGORITHM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNb_preemption_points() <em>Nb preemption points</em>}' attribute.
	 */
	protected static final int NB_PREEMPTION_POINTS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNb_preemption_points() <em>Nb preemption points</em>}' attribute.
	 */
	protected int nb_preemption_points = NB_PREEMPTION_POINTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getTask_report() <em>Task report</em>}' attribute.
	 */
	protected static final String TASK_REPORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTask_report() <em>Task report</em>}' attribute.
	 */
	protected String task_report = TASK_REPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getNetlist() <em>Netlist</em>}' attribute.
	 */
	protected static final String NETLIST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNetlist() <em>Netlist</em>}' attribute.
	 */
	protected String netlist = NETLIST_EDEFAULT;

	/**
	 * The default value of the '{@link #getContext_swith_time() <em>Context swith time</em>}' attribute.
	 */
	protected static final String CONTEXT_SWITH_TIME_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getContext_swith_time() <em>Context swith time</em>}' attribute.
	 */
	protected String context_swith_time = CONTEXT_SWITH_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUse_context_switch() <em>Use context switch</em>}' attribute.
	 */
	protected static final Boolean USE_CONTEXT_SWITCH_EDEFAULT = Boolean.TRUE;

	/**
	 * The cached value of the '{@link #getUse_context_switch() <em>Use context switch</em>}' attribute.
	 */
	protected Boolean use_context_switch = USE_CONTEXT_SWITCH_EDEFAULT;

	/**
	 * The default value of the '{@link #getPidle() <em>Pidle</em>}' attribute.
	 */
	protected static final String PIDLE_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getPidle() <em>Pidle</em>}' attribute.
	 */
	protected String pidle = PIDLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrun() <em>Prun</em>}' attribute.
	 */
	protected static final String PRUN_EDEFAULT = "0.0";

	/**
	 * The cached value of the '{@link #getPrun() <em>Prun</em>}' attribute.
	 */
	protected String prun = PRUN_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in the same package can create instances. The
	 * constructor sets nothing itself, so each attribute keeps the default from its field
	 * initializer.
	 */
	protected ImplementationHardImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the package's constant metaclass instead of building one, so every instance
		// shares the same EClass for reflective lookups.
		return ModulesystemPackage.Literals.IMPLEMENTATION_HARD;
	}

	@Override
	public String getImplementation_name() {
		return implementation_name;
	}

	@Override
	public void setImplementation_name(String newImplementation_name) {
		// The old value is captured before the assignment so the notification can report both
		// values. There is no equality check, so assigning the current value again still fires a
		// SET whose old and new values are equal. The notification is only built when
		// eNotificationRequired() is true; with no listeners the setter is just an assignment.
		String oldImplementation_name = implementation_name;
		implementation_name = newImplementation_name;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldImplementation_name, implementation_name));
	}

	@Override
	public String getWorst_case_execution_time() {
		return worst_case_execution_time;
	}

	@Override
	public void setWorst_case_execution_time(String newWorst_case_execution_time) {
		// This ID 1 is the same one eGet, eSet, eUnset and eIsSet use for this attribute.
		// Renumbering it in one place but not the others would make listeners and reflective
		// callers disagree about which attribute changed.
		String oldWorst_case_execution_time = worst_case_execution_time;
		worst_case_execution_time = newWorst_case_execution_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWorst_case_execution_time, worst_case_execution_time));
	}

	@Override
	public String getFrequency() {
		return frequency;
	}

	@Override
	public void setFrequency(String newFrequency) {
		// The value is stored as text and never parsed, so any string is kept unchanged, including
		// null or one that is not a number.
		String oldFrequency = frequency;
		frequency = newFrequency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFrequency, frequency));
	}

	@Override
	public String getResource_margin() {
		return resource_margin;
	}

	@Override
	public void setResource_margin(String newResource_margin) {
		String oldResource_margin = resource_margin;
		resource_margin = newResource_margin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldResource_margin, resource_margin));
	}

	@Override
	public Boolean getUse_algorithm() {
		return use_algorithm;
	}

	@Override
	public void setUse_algorithm(Boolean newUse_algorithm) {
		// Because use_algorithm is a Boolean object, null can be stored here. eIsSet then reports
		// it as set, because FALSE.equals(null) is false.
		Boolean oldUse_algorithm = use_algorithm;
		use_algorithm = newUse_algorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUse_algorithm, use_algorithm));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBest_case_execution_time, best_case_execution_time));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldInterface_types, interface_types));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAlgorithm_name, algorithm_name));
	}

	@Override
	public int getNb_preemption_points() {
		return nb_preemption_points;
	}

	@Override
	public void setNb_preemption_points(int newNb_preemption_points) {
		// Old and new are both ints, so this picks ENotificationImpl's int-valued constructor and
		// listeners can read the values as ints. There is no range check, so negative counts are
		// stored as given.
		int oldNb_preemption_points = nb_preemption_points;
		nb_preemption_points = newNb_preemption_points;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNb_preemption_points, nb_preemption_points));
	}

	@Override
	public String getTask_report() {
		return task_report;
	}

	@Override
	public void setTask_report(String newTask_report) {
		String oldTask_report = task_report;
		task_report = newTask_report;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTask_report, task_report));
	}

	@Override
	public String getNetlist() {
		return netlist;
	}

	@Override
	public void setNetlist(String newNetlist) {
		String oldNetlist = netlist;
		netlist = newNetlist;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldNetlist, netlist));
	}

	@Override
	public String getContext_swith_time() {
		return context_swith_time;
	}

	@Override
	public void setContext_swith_time(String newContext_swith_time) {
		String oldContext_swith_time = context_swith_time;
		context_swith_time = newContext_swith_time;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldContext_swith_time, context_swith_time));
	}

	@Override
	public Boolean getUse_context_switch() {
		return use_context_switch;
	}

	@Override
	public void setUse_context_switch(Boolean newUse_context_switch) {
		// Unlike use_algorithm, this flag defaults to TRUE. So storing FALSE or null both make
		// eIsSet(12) true, and null prints as "null" in toString.
		Boolean oldUse_context_switch = use_context_switch;
		use_context_switch = newUse_context_switch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldUse_context_switch, use_context_switch));
	}

	@Override
	public String getPidle() {
		return pidle;
	}

	@Override
	public void setPidle(String newPidle) {
		String oldPidle = pidle;
		pidle = newPidle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldPidle, pidle));
	}

	@Override
	public String getPrun() {
		return prun;
	}

	@Override
	public void setPrun(String newPrun) {
		String oldPrun = prun;
		prun = newPrun;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPrun, prun));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature IDs follow the attribute order of the class
		switch (featureID) {
			// resolve and coreType have no effect on these plain attributes; they are only passed
			// to the base class for other IDs.
			case 0:
				return getImplementation_name();
			case 1:
				return getWorst_case_execution_time();
			case 2:
				return getFrequency();
			case 3:
				return getResource_margin();
			case 4:
				return getUse_algorithm();
			case 5:
				return getBest_case_execution_time();
			case 6:
				return getInterface_types();
			case 7:
				return getAlgorithm_name();
			case 8:
				// The method returns Object, so the int is autoboxed to an Integer here.
				return getNb_preemption_points();
			case 9:
				return getTask_report();
			case 10:
				return getNetlist();
			case 11:
				return getContext_swith_time();
			case 12:
				return getUse_context_switch();
			case 13:
				return getPidle();
			case 14:
				return getPrun();
		}
		// Any ID outside 0 to 14 falls through to EObjectImpl, which deals with features it knows.
		// No other range check is made here.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast must match the attribute's declared type. A value of the wrong type throws
		// ClassCastException before the setter runs, so the field and its listeners are left
		// untouched.
		switch (featureID) {
			case 0:
				setImplementation_name((String)newValue);
				return;
			case 1:
				setWorst_case_execution_time((String)newValue);
				return;
			case 2:
				setFrequency((String)newValue);
				return;
			case 3:
				setResource_margin((String)newValue);
				return;
			case 4:
				setUse_algorithm((Boolean)newValue);
				return;
			case 5:
				setBest_case_execution_time((String)newValue);
				return;
			case 6:
				setInterface_types((String)newValue);
				return;
			case 7:
				setAlgorithm_name((String)newValue);
				return;
			case 8:
				// The cast to Integer is followed by unboxing, so a null newValue throws
				// NullPointerException instead of storing zero. To return the count to 0, use
				// eUnset(8).
				setNb_preemption_points((Integer)newValue);
				return;
			case 9:
				setTask_report((String)newValue);
				return;
			case 10:
				setNetlist((String)newValue);
				return;
			case 11:
				setContext_swith_time((String)newValue);
				return;
			case 12:
				setUse_context_switch((Boolean)newValue);
				return;
			case 13:
				setPidle((String)newValue);
				return;
			case 14:
				setPrun((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting calls the ordinary setter with the default value. Listeners therefore get a
		// SET notification, not UNSET, with the previous value and the default. For example,
		// unsetting a frequency of "50" notifies old "50" and new "0.0".
		switch (featureID) {
			case 0:
				setImplementation_name(IMPLEMENTATION_NAME_EDEFAULT);
				return;
			case 1:
				setWorst_case_execution_time(WORST_CASE_EXECUTION_TIME_EDEFAULT);
				return;
			case 2:
				setFrequency(FREQUENCY_EDEFAULT);
				return;
			case 3:
				setResource_margin(RESOURCE_MARGIN_EDEFAULT);
				return;
			case 4:
				setUse_algorithm(USE_ALGORITHM_EDEFAULT);
				return;
			case 5:
				setBest_case_execution_time(BEST_CASE_EXECUTION_TIME_EDEFAULT);
				return;
			case 6:
				setInterface_types(INTERFACE_TYPES_EDEFAULT);
				return;
			case 7:
				setAlgorithm_name(ALGORITHM_NAME_EDEFAULT);
				return;
			case 8:
				// Resets the primitive to 0, after which eIsSet(8) returns false.
				setNb_preemption_points(NB_PREEMPTION_POINTS_EDEFAULT);
				return;
			case 9:
				setTask_report(TASK_REPORT_EDEFAULT);
				return;
			case 10:
				setNetlist(NETLIST_EDEFAULT);
				return;
			case 11:
				setContext_swith_time(CONTEXT_SWITH_TIME_EDEFAULT);
				return;
			case 12:
				setUse_context_switch(USE_CONTEXT_SWITCH_EDEFAULT);
				return;
			case 13:
				setPidle(PIDLE_EDEFAULT);
				return;
			case 14:
				setPrun(PRUN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// An attribute counts as set when its value differs from its default. For example,
		// frequency "0" is reported as set because "0.0".equals("0") is false. Explicitly
		// assigning "0.0" is reported as not set, because only the value is compared, not whether
		// a setter was called.
		switch (featureID) {
			case 0:
				// For the five strings whose default is null, this null-check branch applies, so
				// any non-null value counts as set.
				return IMPLEMENTATION_NAME_EDEFAULT == null ? implementation_name != null : !IMPLEMENTATION_NAME_EDEFAULT.equals(implementation_name);
			case 1:
				return WORST_CASE_EXECUTION_TIME_EDEFAULT == null ? worst_case_execution_time != null : !WORST_CASE_EXECUTION_TIME_EDEFAULT.equals(worst_case_execution_time);
			case 2:
				return FREQUENCY_EDEFAULT == null ? frequency != null : !FREQUENCY_EDEFAULT.equals(frequency);
			case 3:
				return RESOURCE_MARGIN_EDEFAULT == null ? resource_margin != null : !RESOURCE_MARGIN_EDEFAULT.equals(resource_margin);
			case 4:
				// The default here is non-null, so the equals branch runs. Both TRUE and null
				// count as set.
				return USE_ALGORITHM_EDEFAULT == null ? use_algorithm != null : !USE_ALGORITHM_EDEFAULT.equals(use_algorithm);
			case 5:
				return BEST_CASE_EXECUTION_TIME_EDEFAULT == null ? best_case_execution_time != null : !BEST_CASE_EXECUTION_TIME_EDEFAULT.equals(best_case_execution_time);
			case 6:
				return INTERFACE_TYPES_EDEFAULT == null ? interface_types != null : !INTERFACE_TYPES_EDEFAULT.equals(interface_types);
			case 7:
				return ALGORITHM_NAME_EDEFAULT == null ? algorithm_name != null : !ALGORITHM_NAME_EDEFAULT.equals(algorithm_name);
			case 8:
				// The int is compared directly, with no null case; only 0 counts as not set.
				return nb_preemption_points != NB_PREEMPTION_POINTS_EDEFAULT;
			case 9:
				return TASK_REPORT_EDEFAULT == null ? task_report != null : !TASK_REPORT_EDEFAULT.equals(task_report);
			case 10:
				return NETLIST_EDEFAULT == null ? netlist != null : !NETLIST_EDEFAULT.equals(netlist);
			case 11:
				return CONTEXT_SWITH_TIME_EDEFAULT == null ? context_swith_time != null : !CONTEXT_SWITH_TIME_EDEFAULT.equals(context_swith_time);
			case 12:
				// Because this flag defaults to TRUE, both FALSE and null count as set.
				return USE_CONTEXT_SWITCH_EDEFAULT == null ? use_context_switch != null : !USE_CONTEXT_SWITCH_EDEFAULT.equals(use_context_switch);
			case 13:
				return PIDLE_EDEFAULT == null ? pidle != null : !PIDLE_EDEFAULT.equals(pidle);
			case 14:
				return PRUN_EDEFAULT == null ? prun != null : !PRUN_EDEFAULT.equals(prun);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base representation, because an unresolved proxy's fields hold
		// defaults rather than loaded data.
		if (eIsProxy()) return super.toString();

		// The base text is extended with the fields in ID order, read directly rather than through
		// the getters. StringBuffer.append writes a null field as the text "null". A fresh
		// instance ends with " (implementation_name: null, worst_case_execution_time: 0.0,
		// frequency: 0.0, …, nb_preemption_points: 0, …, use_context_switch: true, pidle: 0.0,
		// prun: 0.0)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (implementation_name: ");
		result.append(implementation_name);
		result.append(", worst_case_execution_time: ");
		result.append(worst_case_execution_time);
		result.append(", frequency: ");
		result.append(frequency);
		result.append(", resource_margin: ");
		result.append(resource_margin);
		result.append(", use_algorithm: ");
		result.append(use_algorithm);
		result.append(", best_case_execution_time: ");
		result.append(best_case_execution_time);
		result.append(", interface_types: ");
		result.append(interface_types);
		result.append(", algorithm_name: ");
		result.append(algorithm_name);
		result.append(", nb_preemption_points: ");
		result.append(nb_preemption_points);
		result.append(", task_report: ");
		result.append(task_report);
		result.append(", netlist: ");
		result.append(netlist);
		result.append(", context_swith_time: ");
		result.append(context_swith_time);
		result.append(", use_context_switch: ");
		result.append(use_context_switch);
		result.append(", pidle: ");
		result.append(pidle);
		result.append(", prun: ");
		result.append(prun);
		// The closing parenthesis matches the " (" opened before the first field. Any new
		// attribute must be appended before this line to stay inside the parentheses.
		result.append(')');
		return result.toString();
	}

} //ImplementationHardImpl
