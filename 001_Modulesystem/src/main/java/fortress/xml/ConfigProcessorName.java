/*
 * Holds a processor type name with static, idle and run power coefficients, which default to zero.
 * toString and equals use only the name, and the copy constructor copies all four fields.
 * compareTo sorts names in descending order.
 */
package fortress.xml;

public class ConfigProcessorName implements Comparable<Object> {

	// Members ========================================================================

	String processor_name;
	float static_power_coeff;
	float idle_power_coeff;
	float run_power_coeff;

	// Constructor -------------------------------------------------------------------

	public ConfigProcessorName(String processor_name) {
		this.processor_name = processor_name;
		this.static_power_coeff = 0;
		this.idle_power_coeff = 0;
		this.run_power_coeff = 0;
	}

	public ConfigProcessorName(String processor_name, float static_power_coeff, float idle_power_coeff, float run_power_coeff) {
		this.processor_name = processor_name;
		this.static_power_coeff = static_power_coeff;
		this.idle_power_coeff = idle_power_coeff;
		this.run_power_coeff = run_power_coeff;
	}

	public ConfigProcessorName(ConfigProcessorName cfg) {
		// Makes a new String object with the same text; the name's content and behaviour are
		// unchanged.
		this.processor_name = new String(cfg.processor_name);
		this.static_power_coeff = cfg.static_power_coeff;
		this.idle_power_coeff = cfg.idle_power_coeff;
		this.run_power_coeff = cfg.run_power_coeff;
	}
	
	// Methods -----------------------------------------------------------------------

	public String toString() {
		return processor_name;
	}

	public boolean equals(ConfigProcessorName obj) {
		return obj.processor_name.equals(this.processor_name);
	}

	@Override
	public int compareTo(Object cp) {
		// The arguments are swapped, so "B" sorts before "A"; a non-ConfigProcessorName argument
		// throws ClassCastException.
		return ((ConfigProcessorName) cp).processor_name.compareTo(processor_name);
	}

	public String getProcessorName() { return processor_name; }

	/**
	 * Changing the name here also changes how this object compares, prints and sorts.
	 */
	public void setProcessor(String val) { processor_name = val; }

	public void setStaticPowerCoeff(float val) { static_power_coeff = val; }
	public float getStaticPowerCoeff() { return static_power_coeff; }

	public void setIdlePowerCoeff(float val) { idle_power_coeff = val; }
	public float getIdlePowerCoeff() { return idle_power_coeff; }

	public void setRunPowerCoeff(float val) { run_power_coeff = val; }
	public float getRunPowerCoeff() { return run_power_coeff; }
}
