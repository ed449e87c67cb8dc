package jfb.gmf.modulesystem;

import org.eclipse.emf.ecore.EObject;

/**
 * The software counterpart of ImplementationHard. It shares the name, timing, algorithm,
 * preemption and interface-type attributes, adds Processor_type and Binary_loading_time, and has
 * no Netlist, Frequency, Task_report, Pidle or Prun. The two interfaces are unrelated in Java, so
 * code that handles both must treat each type separately. Nb_preemption_points is a primitive int,
 * while the Use flags are boxed and may be null. Its feature IDs run from 0 to 9 and follow
 * ModulesystemPackage, not the order here.
 */
public interface ImplementationSoft extends EObject {

	/**
	 * Returns the value of the '<em><b>Implementation name</b></em>' attribute.
	 */
	String getImplementation_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getImplementation_name <em>Implementation name</em>}' attribute.
	 */
	void setImplementation_name(String value);

	/**
	 * Returns the value of the '<em><b>Nb preemption points</b></em>' attribute.
	 */
	int getNb_preemption_points();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getNb_preemption_points <em>Nb preemption points</em>}' attribute.
	 */
	void setNb_preemption_points(int value);

	/**
	 * Returns the value of the '<em><b>Algorithm name</b></em>' attribute.
	 */
	String getAlgorithm_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getAlgorithm_name <em>Algorithm name</em>}' attribute.
	 */
	void setAlgorithm_name(String value);

	/**
	 * Returns the value of the '<em><b>Worst case execution time</b></em>' attribute.
	 */
	String getWorst_case_execution_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getWorst_case_execution_time <em>Worst case execution time</em>}' attribute.
	 */
	void setWorst_case_execution_time(String value);

	/**
	 * Returns the value of the '<em><b>Best case execution time</b></em>' attribute.
	 */
	String getBest_case_execution_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getBest_case_execution_time <em>Best case execution time</em>}' attribute.
	 */
	void setBest_case_execution_time(String value);

	/**
	 * Returns the value of the '<em><b>Binary loading time</b></em>' attribute.
	 */
	String getBinary_loading_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getBinary_loading_time <em>Binary loading time</em>}' attribute.
	 */
	void setBinary_loading_time(String value);

	/**
	 * Returns the value of the '<em><b>Use algorithm</b></em>' attribute.
	 */
	Boolean getUse_algorithm();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getUse_algorithm <em>Use algorithm</em>}' attribute.
	 */
	void setUse_algorithm(Boolean value);

	/**
	 * Returns the value of the '<em><b>Use context switch</b></em>' attribute.
	 */
	Boolean getUse_context_switch();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getUse_context_switch <em>Use context switch</em>}' attribute.
	 */
	void setUse_context_switch(Boolean value);

	/**
	 * Returns the value of the '<em><b>Processor type</b></em>' attribute.
	 */
	String getProcessor_type();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getProcessor_type <em>Processor type</em>}' attribute.
	 */
	void setProcessor_type(String value);

	/**
	 * Returns the value of the '<em><b>Interface types</b></em>' attribute.
	 */
	String getInterface_types();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationSoft#getInterface_types <em>Interface types</em>}' attribute.
	 */
	void setInterface_types(String value);

} // ImplementationSoft
