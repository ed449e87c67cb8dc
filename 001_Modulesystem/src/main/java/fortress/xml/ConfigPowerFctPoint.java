/*
 * Pairs a supply voltage with a frequency, printed as "( V, MHz )". The copy constructor clones
 * both values, equals compares them exactly, and compareTo orders points by frequency alone.
 */
package fortress.xml;

public class ConfigPowerFctPoint implements Comparable<Object> {

	// Members ========================================================================

	float voltage;
	float frequency;

	// Constructor -------------------------------------------------------------------

	public ConfigPowerFctPoint(float voltage, float frequency) {
		this.voltage = voltage;
		this.frequency = frequency;
	}

	public ConfigPowerFctPoint(ConfigPowerFctPoint cfg) {
		this.voltage = cfg.voltage;
		this.frequency = cfg.frequency;
	}
	
	// Methods -----------------------------------------------------------------------

	public String toString() {
		return "( " + voltage + " V, " + frequency + " MHz )";
	}

	public boolean equals(ConfigPowerFctPoint obj) {
		// Plain float == is used, so 0.0 and -0.0 count as equal and a NaN value never matches.
		if (obj.voltage == this.voltage && obj.frequency == this.frequency)
			return true;
		return false;
	}

	/**
	 * Sorts by descending frequency.
	 */
	@Override
	public int compareTo(Object cp) {
		// The arguments are swapped, so a 400 MHz point comes before a 200 MHz one; the voltage
		// plays no part.
		return Float.compare(((ConfigPowerFctPoint) cp).frequency, frequency);
	}

	public void setVoltage(float val) { voltage = val; }
	public void setFrequency(float val) { frequency = val; }

	public float getVoltage() { return voltage; }
	public float getFrequency() { return frequency; }
}
