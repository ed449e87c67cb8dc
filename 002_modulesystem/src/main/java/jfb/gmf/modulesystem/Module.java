package jfb.gmf.modulesystem;

import org.eclipse.emf.common.util.EList;

/**
 * A block whose scheduling values (begin time, deadline, period, priority) are all held as
 * Strings. As an InterfaceBlock it has the inherited target connection list as feature 0. Its own
 * features take IDs 1 to 10 in ModulesystemPackage, in a different order from the declarations
 * here. The implementation lists are reference lists returned as live ELists, so adding or
 * removing through them changes the model directly.
 */
public interface Module extends InterfaceBlock {

	/**
	 * Returns the value of the '<em><b>Module name</b></em>' attribute.
	 */
	String getModule_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getModule_name <em>Module name</em>}' attribute.
	 */
	void setModule_name(String value);

	/**
	 * Returns the value of the '<em><b>Begin time</b></em>' attribute.
	 */
	String getBegin_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getBegin_time <em>Begin time</em>}' attribute.
	 */
	void setBegin_time(String value);

	/**
	 * Returns the value of the '<em><b>Deadline</b></em>' attribute.
	 */
	String getDeadline();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getDeadline <em>Deadline</em>}' attribute.
	 */
	void setDeadline(String value);

	/**
	 * Returns the value of the '<em><b>Period</b></em>' attribute.
	 */
	String getPeriod();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getPeriod <em>Period</em>}' attribute.
	 */
	void setPeriod(String value);

	/**
	 * Returns the value of the '<em><b>Priority</b></em>' attribute.
	 */
	String getPriority();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getPriority <em>Priority</em>}' attribute.
	 */
	void setPriority(String value);

	/**
	 * Returns the value of the '<em><b>Static module</b></em>' attribute.
	 */
	Boolean getStatic_module();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getStatic_module <em>Static module</em>}' attribute.
	 */
	void setStatic_module(Boolean value);

	/**
	 * Returns the value of the '<em><b>Activate Trace</b></em>' attribute.
	 */
	Boolean getActivate_Trace();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getActivate_Trace <em>Activate Trace</em>}' attribute.
	 */
	void setActivate_Trace(Boolean value);

	/**
	 * Returns the value of the '<em><b>Enable execution mode signal in trace</b></em>' attribute.
	 */
	Boolean getEnable_execution_mode_signal_in_trace();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.Module#getEnable_execution_mode_signal_in_trace <em>Enable execution mode signal in trace</em>}' attribute.
	 */
	void setEnable_execution_mode_signal_in_trace(Boolean value);

	/**
	 * Returns the value of the '<em><b>Implementation Hard</b></em>' reference list.
	 */
	EList<ImplementationHard> getImplementationHard();

	/**
	 * Returns the value of the '<em><b>Implementation Soft</b></em>' reference list.
	 */
	EList<ImplementationSoft> getImplementationSoft();

} // Module
