package fortress.generation;

/**
 * One missed deadline of an application in the QoS table: its label and the value read next to
 * it.
 */
public class CSVMissedDeadline {

	String name;
	String time;

	public CSVMissedDeadline(String name, String time)
	{
		this.name = name;
		this.time = time;
	}

	/**
	 * E.g. "Missed deadline : 3".
	 */
	public String toString()
	{
		return name + " : " + time;
	}

}
