/*
 * Holds a row name with its numeric values and formats them as one aligned text row, so tables
 * line up.
 */
package fortress.generation;

import java.util.Vector;

public class CSVTableLine {

	String name;
	Vector<Double> values;

	public CSVTableLine(String name, Vector<Double> values)
	{
		this.name = name;
		this.values = values;
	}

	public CSVTableLine(String name, double values)
	{
		this.name = name;
		this.values = new Vector<Double>();
		this.values.add(new Double(values));
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		String s = "";

		// to have all tables in line
		int l = CSVParser.MAX_APP_CAR_NUMBER - name.length();
		// Pads the name with spaces to 45 characters; a longer name keeps only its last 45, e.g. a
		// 50-character name loses its first 5.
		if (l >= 0)
		{
			byte[] b = new byte[l];
			for (int i=0; i<l; i++) b[i] = ' ';
			s = name + new String(b);
		}
		else
			s = name.substring(- l);
		s += " [";
		for (int i=0; i<values.size(); i++)
		{
			if (i == values.size() - 1)
				s += values.elementAt(i);
			else
				s += values.elementAt(i) + ",  ";
		}
		s += "]";

		return s;
	}

}
