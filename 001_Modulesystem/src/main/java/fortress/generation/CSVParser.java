package fortress.generation;

import fortress.env.FortressEnv;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses a report file by reading it line by line and matching section headers as substrings. Each
 * section extractor reads further lines from the same reader, so the main loop resumes after the
 * table it consumed.
 */
public class CSVParser {

	/**
	 * Names are padded or cut to this width so that the bracketed values of every table start in
	 * the same column.
	 */
	final static public int MAX_APP_CAR_NUMBER = 45;

	final String BEGIN_END_TABLE = "======================================================================";
	final String BETWEEN_COL_TABLE = "------------------------------------------";

	double achievedSimulationTime;
	double minimumSimulationTime;
	double applicationOffset;
	double applicationHyperperiod;
	Vector<CSVTableLine> reconfUnitsOccupationRate;
	Vector<CSVTableLine> scheduler;
	Vector<CSVQoS> table_QoS;
	Vector<CSVQoS> table_QoS_per_hyperperiod;
	int RZnumber;
	Vector<String> rzName;
	Vector<CSVTableLine> rzTable;
	Hashtable<String,Vector<CSVTableLine>> rzPropertiesTable;
	int procNumber;
	Vector<String> procName;
	Vector<CSVTableLine> procTable;
	Vector<String> ImplStaticVersurPR_title;
	Vector<CSVTableLine> ImplStaticVersurPR;

	public CSVParser(String pathfile) throws FileNotFoundException, IOException
	{
		// Init./Load ...
		loadFile(pathfile);
	}

	/**
	 * Return achieved simulation time in microseconds.
	 * 
	 * @return achieved simulation time
	 */
	public double getAchievedSimulationTimeInUs()
	{
		return achievedSimulationTime;
	}

	/**
	 * Return minimum simulation time in microseconds.
	 * 
	 * @return minimum simulation time
	 */
	public double getMinimumSimulationTimeInUs()
	{
		return minimumSimulationTime;
	}

	/**
	 * Return application offset in microseconds.
	 * 
	 * @return application offset
	 */
	public double getApplicationOffsetInUs()
	{
		return applicationOffset;
	}

	/**
	 * Return application hyperperiod in microseconds.
	 * 
	 * @return application hyperperiod
	 */
	public double getApplicationHyperperiodInUs()
	{
		return applicationHyperperiod;
	}

	public int getRZNumber()
	{
		return RZnumber;
	}

	public Vector<String> getRZList()
	{
		return rzName;
	}

	public int getProcessorNumber()
	{
		return procNumber;
	}

	public Vector<String> getProcessorList()
	{
		return procName;
	}


	public Vector<String> getRessourceList()
	{
		// resource names of the static versus PR implementation table
		Vector<String> v = new Vector<String>();
		
		for (int i=0; i<ImplStaticVersurPR.size(); i++) {
			CSVTableLine line = ImplStaticVersurPR.elementAt(i);
			v.add(line.getName());
		}

		return v;
	}

	/**
	 * These four time fields stay unchanged, the reconfiguration and scheduler tables stay empty,
	 * and the static-versus-PR tables stay null, until their line or section is found.
	 */
	void loadFile(String pathfile) throws FileNotFoundException, IOException
	{
		rzTable = new Vector<CSVTableLine>();
		rzPropertiesTable = new Hashtable<>();
		rzName = new Vector<String>();
		procTable = new Vector<CSVTableLine>();
		procName = new Vector<String>();
		table_QoS = new Vector<CSVQoS>();
		table_QoS_per_hyperperiod = new Vector<CSVQoS>();
		reconfUnitsOccupationRate = new Vector<CSVTableLine>();
		scheduler = new Vector<CSVTableLine>();

		InputStream ips=new FileInputStream(pathfile);
		InputStreamReader ipsr=new InputStreamReader(ips);
		BufferedReader br=new BufferedReader(ipsr);
		String read_line;

		// Every line is tested against all four time headers. A parsed value of zero or less is
		// not stored, so a zero time leaves the field as it was.
		try {
		while ((read_line = br.readLine()) != null)
		{
			// Simulation time
			double simulationTime = extractSimulationTime("Achieved simulation time:", read_line );
			if (simulationTime > 0)
				achievedSimulationTime = simulationTime;
			simulationTime = extractSimulationTime("Minimum simulation time:", read_line );
			if (simulationTime > 0)
				minimumSimulationTime = simulationTime;

			// app offset
			simulationTime = extractSimulationTime("Application offset:", read_line );
			if (simulationTime > 0)
				applicationOffset = simulationTime;

			// app hyperperiod
			simulationTime = extractSimulationTime("Application hyperperiod:", read_line );
			if (simulationTime > 0)
				applicationHyperperiod = simulationTime;

			// processors occupation rates
			if (read_line.contains("= Processor(s) occupation rates"))
			{
				procNumber = extractTableOccupationRate(br,procName,procTable);
			}

			// RZ(s) occupation rates		
			if (read_line.contains("= RZ(s) occupation rates"))
			{
				RZnumber = extractTableOccupationRate(br,rzName,rzTable);
			}

			// RZ(s) properties		
			if (read_line.contains("= RZ(s) properties"))
			{
				extractRZProperties(br, rzPropertiesTable);
			}

			// reconfiguration units occupation rates
			if (read_line.contains("= Reconfiguration units occupation rates"))
			{
				// The first three header tests are independent ifs; from here on the tests form
				// one else-if chain.
				reconfUnitsOccupationRate = extractCSVLines(br);
			}
			else if (read_line.contains("= Scheduler ="))
			{
				scheduler = extractCSVLines(br);
			}

			// QoS table
			else if (read_line.contains("= Achieved QoS factor"))
			{
				Vector<CSVTableLine> list = extractCSVLines(br);
				for (int i=0; i<list.size(); i++)
					table_QoS.add(new CSVQoS(list.elementAt(i)));
			}

			// Minimal QoS factor table
			else if (read_line.contains("= Minimal QoS factor"))
			{
				Vector<CSVTableLine> list = extractCSVLines(br);
				for (int i=0; i<list.size(); i++)
					table_QoS_per_hyperperiod.add(new CSVQoS(list.elementAt(i)));
			}

			// Insert Missed deadline in the corresponding app in QoS table
			// (Do it after QoS table creation.)
			else if (read_line.contains("= Missed deadlines"))
			{
				extractCSVMissedDeadlineLines(br);
			}


			// Static implementation versus PR implementation table
			else if (read_line.contains("Static implementation versus PR implementation"))
			{
				// First line: the list of applications
				read_line = br.readLine();
				// Null unless the line directly after the header starts with "Resource type;".
				ImplStaticVersurPR_title = extractImplStaticVersurPRTableLineFirst(read_line);

				// Implementations
				ImplStaticVersurPR = extractCSVLines(br);
			}
		}
		} finally {
			br.close();
		}
	}

	// areaName (input/output) receives the area names.
	// areaNumber = areaName.size()
	public int extractTableOccupationRate(BufferedReader br, Vector<String> areaName, Vector<CSVTableLine> areaTable) throws IOException
	{
		String read_line;

		read_line = br.readLine(); 
		// The first line contains area names: RZ; RZ1; ...RZn;
		// At this level, the boundary is a row ( 1 row x n ).
		extractTableLineFirst(read_line, areaName);

		int areaNumber = areaName.size();

		// Read the areaTable
		// The first line contains the end table mark: ====================...
		read_line = br.readLine();
		areaTable.add(extractCSVLine(read_line));
		// Second line contains : Occupation rate
		read_line = br.readLine();
		areaTable.add(extractCSVLine(read_line));
		// Compute rate
		read_line = br.readLine();
		areaTable.add(extractCSVLine(read_line));
		// Effective compute rate
		read_line = br.readLine();
		areaTable.add(extractCSVLine(read_line));
		// Reconfiguration rate
		read_line = br.readLine();
		areaTable.add(extractCSVLine(read_line));

		// The blank line that ends the table is consumed here.
		while ((read_line = br.readLine()) != null)
		{
			read_line = read_line.trim();
			if (read_line.isEmpty())
				break;
			areaTable.add(extractCSVLine(read_line));
		}

		return areaNumber;
	}


	/**
	 * Property rows have a ';' after their first character. Any other non-blank line starts a new
	 * RZ, and a blank line stores the current group and ends the section. Rows that come before
	 * the first name line are discarded. A repeated name replaces the earlier group.
	 */
	public void extractRZProperties(BufferedReader br, Hashtable<String,Vector<CSVTableLine>> table ) throws IOException
	{
		String name = "";
		Vector<CSVTableLine> tab = new Vector<CSVTableLine>();
		int index;
		String read_line;
		
		while ((read_line = br.readLine()) != null)
		{
			read_line = read_line.trim();		
			
			// If emptyLine is found, end of RZ Properties data
			if (! read_line.isEmpty()) { 
				index = read_line.indexOf(";");

				if (index > 0) {
					// Read RZ properties lines...

					tab.add(extractCSVLine(read_line));					
				}
				else {
					// Re-init for new RZ properties
					if (! name.isEmpty()) {
						table.put(name, tab);
					}
					
					// index is -1 when there is no ';' and 0 when the line starts with one. For
					// example, "RZ1" and ";RZ1" both give the name taken from "RZ1".
					name = FortressEnv.transformToId( read_line.substring(index+1).trim() );
					tab = new Vector<CSVTableLine>();
				}
			}
			else {
				// Store Resource properties
				if (! name.isEmpty()) {
					table.put(name, tab);
				}				
				break;				
			}
		}				
	}
	
	
	
	
	/**
	 * Builds a fixed-width text report of all parsed sections.
	 */
	public String toString()
	{
		String s= "";
		// Simulation time
		s += "Achieved Simulation Time  : " + achievedSimulationTime + " us" + FortressEnv.EOL;
		s += "Minimum Simulation Time   : " + minimumSimulationTime + " us" + FortressEnv.EOL;

		// App offset
		s += "Application Offset        : " + applicationOffset + " us" + FortressEnv.EOL;

		// App hyperperiod
		s += "Application Hyperperiod   : " + applicationHyperperiod + " us" + FortressEnv.EOL;

		s += FortressEnv.EOL;

		// RZ
		String tmp_s = "RZ number : " + RZnumber;
		if (RZnumber > 0)
		{
			s += this.BEGIN_END_TABLE + FortressEnv.EOL;

			// Pads to 45 characters. A longer label keeps only its last 45 characters: with 50
			// characters, l = -5 and the first 5 are dropped.
			int l = MAX_APP_CAR_NUMBER - tmp_s.length();
			if (l >= 0)
			{
				byte[] b = new byte[l];
				for (int i=0; i<l; i++) b[i] = ' ';
				tmp_s += new String(b);
			}
			else
				tmp_s = tmp_s.substring(- l);
			tmp_s += " [";
			for (int i=0; i<RZnumber; i++)
			{
				if (i == RZnumber - 1)
					tmp_s += rzName.elementAt(i);
				else
					tmp_s += rzName.elementAt(i) + ", ";
			}
			tmp_s += "]" + FortressEnv.EOL;
			tmp_s += this.BETWEEN_COL_TABLE + FortressEnv.EOL;
			for (int i=0; i<rzTable.size(); i++)
			{
				tmp_s += rzTable.elementAt(i).toString() + FortressEnv.EOL;
				// A separator follows the fourth RZ row; for processors it follows the fifth row.
				if (i == 3)
					tmp_s += this.BETWEEN_COL_TABLE + FortressEnv.EOL;
			}
			tmp_s += this.BEGIN_END_TABLE + FortressEnv.EOL;
			
			// Add RZ properties
			tmp_s += FortressEnv.EOL;
			if (! rzPropertiesTable.isEmpty()) {
				tmp_s += this.BEGIN_END_TABLE + FortressEnv.EOL;
				tmp_s += "RZ Properties (Ressources)" + FortressEnv.EOL;
				// Hashtable enumeration order is unspecified, so RZs may print in a different
				// order than in the file.
				Enumeration<String> e = rzPropertiesTable.keys();
				String rzName;
				Vector<CSVTableLine> rzPropTable;
				while (e.hasMoreElements()) {
					rzName = e.nextElement();
					rzPropTable = rzPropertiesTable.get(rzName);
					// RZ name
					tmp_s += this.BETWEEN_COL_TABLE + FortressEnv.EOL;
					tmp_s += "              " + rzName + FortressEnv.EOL;
					for (int j=0; j<rzPropTable.size(); j++) {					
						tmp_s += rzPropTable.elementAt(j).toString() + FortressEnv.EOL;										
					}
				}
				tmp_s += this.BEGIN_END_TABLE + FortressEnv.EOL;
			}											
		}
		else
			tmp_s += FortressEnv.EOL;
		s += tmp_s;

		// Processor
		s += FortressEnv.EOL;
		tmp_s = "Processor number : " + procNumber;
		if (procNumber > 0)
		{
			s += this.BEGIN_END_TABLE + FortressEnv.EOL;

			int l = MAX_APP_CAR_NUMBER - tmp_s.length();
			if (l >= 0)
			{
				byte[] b = new byte[l];
				for (int i=0; i<l; i++) b[i] = ' ';
				tmp_s += new String(b);
			}
			else
				tmp_s = tmp_s.substring(- l);
			tmp_s += " [";
			for (int i=0; i<procNumber; i++)
			{
				if (i == procNumber - 1)
					tmp_s += procName.elementAt(i);
				else
					tmp_s += procName.elementAt(i) + ", ";
			}
			tmp_s += "]" + FortressEnv.EOL;
			tmp_s += this.BETWEEN_COL_TABLE + FortressEnv.EOL;
			for (int i=0; i<procTable.size(); i++)
			{
				tmp_s += procTable.elementAt(i).toString() + FortressEnv.EOL;
				if (i == 4)
					tmp_s += this.BETWEEN_COL_TABLE + FortressEnv.EOL;
			}
			tmp_s += this.BEGIN_END_TABLE + FortressEnv.EOL;
		}
		else
			tmp_s += FortressEnv.EOL;
		s += tmp_s;

		// Reconfiguration units...
		s += FortressEnv.EOL;
		s += "Reconfiguration units occupation rates (in % of the simulation time)" + FortressEnv.EOL;
		for (int i=0; i<reconfUnitsOccupationRate.size(); i++)
			s += "  " + reconfUnitsOccupationRate.elementAt(i).toString() + FortressEnv.EOL;

		// Scheduler...
		s += FortressEnv.EOL;
		s += "Scheduler" + FortressEnv.EOL;
		for (int i=0; i<scheduler.size(); i++)
			s += "  " + scheduler.elementAt(i).toString() + FortressEnv.EOL;

		// QoS Table
		s += FortressEnv.EOL;
		s += "Achieved QoS factor for application (in %)" + FortressEnv.EOL;
		for (int i=0; i<table_QoS.size(); i++)
			s += "  " + table_QoS.elementAt(i).toString();

		// Minimal QoS factor table
		s += FortressEnv.EOL;
		s += "Minimal QoS factor on an hyperperiod (in %)" + FortressEnv.EOL;
		for (int i=0; i<table_QoS_per_hyperperiod.size(); i++)
			s += "  " + table_QoS_per_hyperperiod.elementAt(i).toString();

		// Static implementation versus PR implementation
		s += FortressEnv.EOL;
		// Only printed in PR mode. Element 0 of the title is the "Resource type" cell, and the
		// remaining cells are listed in brackets.
		if (RZnumber > 0) // PR mode
		{
			s += "Static implementation versus PR implementation" + FortressEnv.EOL;
			// First line - Execution structure list
			String tmpS = ImplStaticVersurPR_title.elementAt(0);
			int l = MAX_APP_CAR_NUMBER - tmpS.length();
			if (l >= 0)
			{
				byte[] b = new byte[l];
				for (int i=0; i<l; i++) b[i] = ' ';
				tmpS += new String(b);
			}
			else
				tmpS = tmpS.substring(- l);
			s += "  " + tmpS + " [";
			for (int i=1; i<ImplStaticVersurPR_title.size(); i++)
			{
				if (i == ImplStaticVersurPR_title.size() - 1)
					s += ImplStaticVersurPR_title.elementAt(i);
				else
					s += ImplStaticVersurPR_title.elementAt(i) + ", ";
			}
			s += "]" + FortressEnv.EOL;
			// Implementation
			for (int i=0; i<ImplStaticVersurPR.size(); i++)
			{
				s += "  " + ImplStaticVersurPR.elementAt(i).toString() + FortressEnv.EOL;
			}
		}

		return s;
	}


	/**
	 * Expects "header: value unit". The result is in microseconds, e.g. "Achieved simulation time:
	 * 2 ms" gives 2000. "us" or an unknown unit leaves the value unscaled. A value without a unit
	 * fails with an index error. Returns 0 when the header is absent.
	 */
	double extractSimulationTime(String timeHeaderId, String line)
	{
		double simulationTime = 0.0;

		if (line.contains(timeHeaderId))
		{
			String [] word = line.split(":");
			// One word: the simulation time
			// 0: the header, 1: the simulation time in us
			word = word[1].trim().split(" ");
			simulationTime = Double.parseDouble(word[0].trim());

			// As us is used, treatment to have eventually ns...
			String unit = word[1].trim();
			// For example, 5000000 ps / 1e6 = 5 us.
			if (unit.equalsIgnoreCase("ps"))
				simulationTime = simulationTime / 1000000. ;  
			else if (unit.equalsIgnoreCase("ns"))
				simulationTime = simulationTime / 1000. ;
			else if (unit.equalsIgnoreCase("ms"))
				simulationTime = simulationTime * 1000. ;
			else if (unit.equalsIgnoreCase("sec"))
				simulationTime = simulationTime * 1000. * 1000. ;
		}

		return simulationTime;
	}


	/**
	 * Drops the first cell and adds the others as ids. "RZ; RZ1; RZ2;" adds two names, because
	 * split drops the trailing empty cell. A line starting with neither "RZ;" nor ";" adds
	 * nothing, which gives an area count of 0.
	 */
	void extractTableLineFirst(String line, Vector<String> v)
	{
		String [] word;

		// remove the word "RZ;"
		if (line.indexOf("RZ;") == 0)
		{
			word = line.split(";");
			// now the first value is word[1].
			for (int i=1; i<word.length; i++)
				v.add(FortressEnv.transformToId(word[i].trim()));
		}
		else if (line.indexOf(";") == 0) // (line starts with ";")
		{
			// real line is: "; PRR1; PRR2; PRR3;"
			word = line.split(";");
			// now the first value is word[1].
			for (int i=1; i<word.length; i++)
				v.add(FortressEnv.transformToId(word[i].trim()));
		}
	}

	/**
	 * Unlike extractTableLineFirst, the first cell is kept here. Returns null for any other line.
	 */
	Vector<String> extractImplStaticVersurPRTableLineFirst(String line)
	{
		// the title line begins with "Resource type;"
		Vector<String> v = null;
		if (line.indexOf("Resource type;") == 0)
		{
			// all words are kept, including the first one
			String [] word = line.split(";");
			v = new Vector<String>(word.length);
			for (int i=0; i<word.length; i++)
				v.add(word[i].trim());
			return v;
		}
		return v;
	}

	/**
	 * The first cell is the name and every other cell must parse as a double. A trailing ';' is
	 * allowed, but an empty cell in the middle throws NumberFormatException.
	 */
	CSVTableLine extractCSVLine(String line)
	{
		String [] word = line.split(";");
		// The name is the first word.
		Vector<Double> v = new Vector<Double>(word.length);
		for (int i=1; i<word.length; i++)
		{
			v.add(Double.parseDouble(word[i].trim()));
		}

		return new CSVTableLine(word[0].trim(), v);
	}

	/**
	 * Stops at a blank line, a line starting with "=====", or end of file. The stopping line is
	 * consumed, so a section header placed directly after a table is never seen by the main loop.
	 */
	Vector<CSVTableLine> extractCSVLines(BufferedReader br) throws IOException
	{
		Vector<CSVTableLine> list = new Vector<CSVTableLine>();
		String read_line;

		while (true)
		{
			if ((read_line = br.readLine()) != null)
			{
				// end of table -> line beginning by ====
				if (!read_line.trim().isEmpty() &&
						!read_line.trim().startsWith("====="))
				{
					CSVTableLine csvLine = extractCSVLine(read_line);
					list.add(csvLine);
				}
				else
					break;
			}
			else
				break;
		}

		return list;
	}

	/**
	 * Expects an application-name line followed by "deadline; count" rows. A blank line ends the
	 * whole section. A name with no QoS entry also ends it.
	 */
	void extractCSVMissedDeadlineLines(BufferedReader br) throws IOException
	{
		boolean endMissedDeadline = false;
		String read_line;

		read_line=br.readLine();
		while (! endMissedDeadline)
		{
			if ( read_line != null ) {
				String [] word = read_line.split(";");

				// word = 0: application name ; 1: missed_deadline 2: number of missed deadline
				String appName = word[0].trim();

				// Find corresponding application
				CSVQoS csvQos = null;
				// No early exit: if several entries share a name, the last one receives the
				// deadlines.
				for (int i=0; i<table_QoS.size(); i++) {
					if (table_QoS.elementAt(i).getName().equals(appName)) {
						csvQos = table_QoS.elementAt(i);
					}
				}

				if (csvQos == null)
				{
					// No matching application in the QoS table: stop reading missed deadlines.
					break;
				}
				else {
					// Create missedDeadline for the application tab.

					while ((read_line = br.readLine()) != null)
					{
						if (! read_line.trim().isEmpty()) {
							word = read_line.split(";");
							// word = 0: missed_deadline 1: number of missed deadline

							if (word.length < 2 || word[1].trim().isEmpty()) {
								// Corrupted file... Last line is empty...
								break;
							}
							else {
								csvQos.addMissedDeadline(word[0].trim(), word[1].trim());
							}
						} else {
							endMissedDeadline = true;
							break;
						}
					}
				}
			} else {
				break;
			}
		}
	}

}
