package jfb.gmf.modulesystem;

/**
 * A test bench block. As an InterfaceBlock it has the inherited target connection list as feature
 * 0, and its own features take IDs 1 to 5. Its Period is a separate feature from Module's Period.
 * Its getActivate_trace differs in case from Module's getActivate_Trace, so code handling both
 * must call each by its own name.
 */
public interface TestBench extends InterfaceBlock {

    /**
     * Returns the value of the '<em><b>Test Bench name</b></em>' attribute.
     */
    String getTestBench_name();

    /**
     * Sets the value of the '{@link jfb.gmf.modulesystem.TestBench#getTestBench_name <em>Test Bench name</em>}' attribute.
     */
    void setTestBench_name(String value);

    /**
     * Returns the value of the '<em><b>Period</b></em>' attribute.
     */
    String getPeriod();

    /**
     * Sets the value of the '{@link jfb.gmf.modulesystem.TestBench#getPeriod <em>Period</em>}' attribute.
     */
    void setPeriod(String value);

    /**
     * Returns the value of the '<em><b>Test Bench Thread</b></em>' attribute.
     */
    String getTestBench_Thread();

    /**
     * Sets the value of the '{@link jfb.gmf.modulesystem.TestBench#getTestBench_Thread <em>Test Bench Thread</em>}' attribute.
     */
    void setTestBench_Thread(String value);

    /**
     * Returns the value of the '<em><b>Activate trace</b></em>' attribute.
     */
    Boolean getActivate_trace();

    /**
     * Sets the value of the '{@link jfb.gmf.modulesystem.TestBench#getActivate_trace <em>Activate trace</em>}' attribute.
     */
    void setActivate_trace(Boolean value);

    /**
     * Returns the value of the '<em><b>Enable configuration signals trace</b></em>' attribute.
     */
    Boolean getEnable_configuration_signals_trace();

    /**
     * Sets the value of the '{@link jfb.gmf.modulesystem.TestBench#getEnable_configuration_signals_trace <em>Enable configuration signals trace</em>}' attribute.
     */
    void setEnable_configuration_signals_trace(Boolean value);

} // TestBench
