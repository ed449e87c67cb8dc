/*
 * Pairs one named QoS table row with the missed deadlines recorded for it; missed deadlines are
 * attached by matching application names through getName, and toString prints the row followed by
 * its deadlines.
 */
package fortress.generation;

import fortress.env.FortressEnv;

import java.util.Vector;

public class CSVQoS {

	CSVTableLine QoS;
	Vector<CSVMissedDeadline> missedDeadlineList;

	public CSVQoS(CSVTableLine QoS)
	{
		this.QoS = QoS;
		this.missedDeadlineList = new Vector<CSVMissedDeadline>();
	}

	public CSVQoS(String name, Vector<Double> values)
	{
		this.QoS = new CSVTableLine(name, values);
		this.missedDeadlineList = new Vector<CSVMissedDeadline>();
	}

	public void addMissedDeadline(String name, String time)
	{
		missedDeadlineList.add(new CSVMissedDeadline(name, time));
	}

	public String getName()
	{
		return QoS.getName();
	}

	public String toString()
	{
		String s = "";

		s += QoS.toString();

		// Any recorded deadline marks the row with " (Error)" and lists each deadline indented
		// below; either branch ends the text with EOL.
		if (! missedDeadlineList.isEmpty()) {
			s += " (Error)" + FortressEnv.EOL;
			for (int i=0; i<missedDeadlineList.size(); i++)
				s += "  " + missedDeadlineList.elementAt(i).toString() + FortressEnv.EOL;
		} else {
			s += FortressEnv.EOL;
		}

		return s;
	}

}
