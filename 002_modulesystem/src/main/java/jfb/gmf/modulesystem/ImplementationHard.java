package jfb.gmf.modulesystem;

import org.eclipse.emf.ecore.EObject;

/**
 * One hardware implementation that a Module can list. Only Nb_preemption_points is a primitive
 * int, so it can never be null. The two Use flags are boxed Boolean and may be null. Every other
 * value is a String with no format check in these accessors, timings and frequency included. The
 * feature IDs in ModulesystemPackage run from 0 to 14 in a different order from the declarations
 * here: Implementation_name is 0 but Nb_preemption_points is 8. Reflective code must therefore use
 * those constants, never positions in this file. The spelling Context_swith_time is shared by the
 * getter, the feature constant and the literal. Renaming one means renaming all three, and saved
 * models may still hold the old name.
 */
public interface ImplementationHard extends EObject {

	/**
	 * Returns the value of the '<em><b>Implementation name</b></em>' attribute.
	 */
	String getImplementation_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getImplementation_name <em>Implementation name</em>}' attribute.
	 */
	void setImplementation_name(String value);

	/**
	 * Returns the value of the '<em><b>Nb preemption points</b></em>' attribute.
	 */
	int getNb_preemption_points();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getNb_preemption_points <em>Nb preemption points</em>}' attribute.
	 */
	void setNb_preemption_points(int value);

	/**
	 * Returns the value of the '<em><b>Algorithm name</b></em>' attribute.
	 */
	String getAlgorithm_name();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getAlgorithm_name <em>Algorithm name</em>}' attribute.
	 */
	void setAlgorithm_name(String value);

	/**
	 * Returns the value of the '<em><b>Task report</b></em>' attribute.
	 */
	String getTask_report();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getTask_report <em>Task report</em>}' attribute.
	 */
	void setTask_report(String value);

	/**
	 * Returns the value of the '<em><b>Netlist</b></em>' attribute.
	 */
	String getNetlist();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getNetlist <em>Netlist</em>}' attribute.
	 */
	void setNetlist(String value);

	/**
	 * Returns the value of the '<em><b>Worst case execution time</b></em>' attribute.
	 */
	String getWorst_case_execution_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getWorst_case_execution_time <em>Worst case execution time</em>}' attribute.
	 */
	void setWorst_case_execution_time(String value);

	/**
	 * Returns the value of the '<em><b>Best case execution time</b></em>' attribute.
	 */
	String getBest_case_execution_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getBest_case_execution_time <em>Best case execution time</em>}' attribute.
	 */
	void setBest_case_execution_time(String value);

	/**
	 * Returns the value of the '<em><b>Frequency</b></em>' attribute.
	 */
	String getFrequency();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getFrequency <em>Frequency</em>}' attribute.
	 */
	void setFrequency(String value);

	/**
	 * Returns the value of the '<em><b>Context swith time</b></em>' attribute.
	 */
	String getContext_swith_time();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getContext_swith_time <em>Context swith time</em>}' attribute.
	 */
	void setContext_swith_time(String value);

	/**
	 * Returns the value of the '<em><b>Resource margin</b></em>' attribute.
	 */
	String getResource_margin();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getResource_margin <em>Resource margin</em>}' attribute.
	 */
	void setResource_margin(String value);

	/**
	 * Returns the value of the '<em><b>Use algorithm</b></em>' attribute.
	 */
	Boolean getUse_algorithm();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getUse_algorithm <em>Use algorithm</em>}' attribute.
	 */
	void setUse_algorithm(Boolean value);

	/**
	 * Returns the value of the '<em><b>Use context switch</b></em>' attribute.
	 */
	Boolean getUse_context_switch();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getUse_context_switch <em>Use context switch</em>}' attribute.
	 */
	void setUse_context_switch(Boolean value);

	/**
	 * Returns the value of the '<em><b>Pidle</b></em>' attribute.
	 */
	String getPidle();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getPidle <em>Pidle</em>}' attribute.
	 */
	void setPidle(String value);

	/**
	 * Returns the value of the '<em><b>Prun</b></em>' attribute.
	 */
	String getPrun();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getPrun <em>Prun</em>}' attribute.
	 */
	void setPrun(String value);

	/**
	 * Returns the value of the '<em><b>Interface types</b></em>' attribute.
	 */
	String getInterface_types();

	/**
	 * Sets the value of the '{@link jfb.gmf.modulesystem.ImplementationHard#getInterface_types <em>Interface types</em>}' attribute.
	 */
	void setInterface_types(String value);

} // ImplementationHard
