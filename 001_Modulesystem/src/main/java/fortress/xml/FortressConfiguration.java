/*
 * Reads, edits and writes one XML configuration held in the inherited doc and root; loadFile or
 * loadDefaultFile must set them before any other instance method runs. Scalar settings pass
 * through the inherited getValue, getValueWithDefaultValue and setValue and are parsed here into
 * booleans, ints or doubles. Processor, application, cost and FPGA-constraint entries are child
 * elements under the first Processors, Applications, Cost and FPGAConstraints children of root.
 * FPGA constraints are stored as single cells or row ranges, expanded into a device-sized grid and
 * merged back from one. saveFile writes the edited document out.
 */
package fortress.xml;

import fortress.env.FortressEnv;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * An instance is not tied to a file name: the name given to loadFile need not match the one given
 * to saveFile, which is how duplicateConfigurationFile copies a configuration.
 */
public class FortressConfiguration extends FortressXMLBuilder {

	/**
	 * Display strings offered by getPlanAheadImplementationList; NONE is also the default that
	 * getPlanAheadImplementation passes when reading.
	 */
	public static String PLANAHEAD_IMPLEMENTATION =  "PlanAhead implementation";
	public static String FINAL_PLANAHEAD_VERIFICATION =  "Final PlanAhead verification";
	public static String NONE =  "None";

	// FPGA Interface Position Constraints
	public static String FPGA_INTERFACE_POSITION_DONT_CARE = "DONT_CARE";
	public static String FPGA_INTERFACE_POSITION_NORTH = "NORTH";
	public static String FPGA_INTERFACE_POSITION_NORTHEAST = "NORTHEAST";
	public static String FPGA_INTERFACE_POSITION_EAST = "EAST";
	public static String FPGA_INTERFACE_POSITION_SOUTHEAST = "SOUTHEAST";
	public static String FPGA_INTERFACE_POSITION_SOUTH = "SOUTH";
	public static String FPGA_INTERFACE_POSITION_WEST = "WEST";
	public static String FPGA_INTERFACE_POSITION_NORTHWEST = "NORTHWEST";


	/**
	 * Prefixes of the stored element names: with "_RB" they name single-cell entries and with
	 * "_Range_RB" row-range entries, such as Static_RB or Interface_Range_RB. getFPGAConstraints
	 * also compares its argument with FPGA_STATIC_CONSTRAINTS to choose which constraint class to
	 * build.
	 */
	public static String FPGA_STATIC_CONSTRAINTS = "Static";
	public static String FPGA_INTERFACE_CONSTRAINTS = "Interface";

	public FortressConfiguration() {
		super();
	}

	/**
	 * FortressEnv.getConfigurationFile maps the name to the same path saveFile writes to. When
	 * that file does not exist the default file is parsed instead, so the caller cannot tell which
	 * one was read. A parse failure propagates before doc or root is reassigned, leaving the
	 * previous document in place.
	 */
	public void loadFile(String config) throws JDOMException, IOException {
		File f = new File(FortressEnv.getConfigurationFile(config));
		if (!f.exists()) {
			f = new File(FortressEnv.getDefaultConfigurationFile());
		}
		// root must be refreshed together with doc because the accessors below navigate from root,
		// while saveFile writes doc.
		doc = sxb.build(f);
		root = doc.getRootElement();
	}

	/**
	 * Reads only the default file and never consults a per-name file, unlike loadFile.
	 */
	public void loadDefaultFile() throws JDOMException, IOException {
		File f = new File(FortressEnv.getDefaultConfigurationFile());
		doc = sxb.build(f);
		root = doc.getRootElement();
	}

	/**
	 * Writes the whole of doc, pretty-printed, to the path FortressEnv gives for config;
	 * FileWriter opens in overwrite mode, so earlier content at that path is replaced.
	 */
	public void saveFile(String config) throws JDOMException, IOException {
		XMLOutputter xmlOutput = new XMLOutputter();

		// pretty-print the output
		xmlOutput.setFormat(Format.getPrettyFormat());

		// Called before the writer is opened; FileWriter throws an IOException when the target's
		// directory is missing.
		FortressEnv.createConfigurationPath(config);

		FileWriter fw = new FileWriter(FortressEnv.getConfigurationFile(config));
		// The finally block closes the writer even when output throws, so a failed save does not
		// leave the file handle open, though the file may then hold partial XML.
		try {
			xmlOutput.output(doc, fw);
		} finally {
			fw.close();
		}
	}

	/**
	 * Overloads rather than overrides Object.equals, so calls through an Object-typed reference,
	 * as made by collections, do not reach it. Every comparison runs because &= does not
	 * short-circuit, so a getter that throws (tableFPGAConstraintsEquals on an unknown device,
	 * parseInt on bad text) aborts the call even after an earlier field already differed. Settings
	 * such as getIgnoreRzPositionConstraints, the allocation strategies, the CSV analog and
	 * communication flags, getHyperperiodNumberDisplayed and getRZDefaultGroupName are not part of
	 * this comparison.
	 */
	public boolean equals(FortressConfiguration conf) throws  JDOMException {
		boolean eq = true;
		eq &= getSelectedDevice().equals(conf.getSelectedDevice());
		eq &= getSelectedDevicePackage().equals(conf.getSelectedDevicePackage());
		eq &= getSelectedSpeedGrade().equals(conf.getSelectedSpeedGrade());
		// Boolean settings are compared after parsing, so "TRUE" in one file and "true" in the
		// other count as equal.
		eq &= isDefaultCost() == conf.isDefaultCost();


		eq &= ressourceCostEquals(conf);
		eq &= useRZSet() == conf.useRZSet();
		eq &= getRZSetDescriptionFilename().equals(conf.getRZSetDescriptionFilename());
		eq &= getAllowPurelyReconfigurableRZ() == conf.getAllowPurelyReconfigurableRZ();
		eq &= getAllowRectangularRZ() == conf.getAllowRectangularRZ();


		// String settings are compared as raw text, so "10" and "10.0" count as different here
		// even though they parse to the same number.
		eq &= getOversizedRzTrigger().equals(conf.getOversizedRzTrigger());
		eq &= getResourcesMargin().equals(conf.getResourcesMargin());


		eq &= getShapeWeight().equals(conf.getShapeWeight());
		eq &= getComplianceWeight().equals(conf.getComplianceWeight());
		eq &= getInternalFragmentationWeight().equals(conf.getInternalFragmentationWeight());
		eq &= getCheckRZRedundancy() == conf.getCheckRZRedundancy();

		eq &= getImplementationMetric().equals(conf.getImplementationMetric());
		eq &= getTriggerFactorUnacceptable().equals(conf.getTriggerFactorUnacceptable());
		eq &= getTriggerFactorOptimum().equals(conf.getTriggerFactorOptimum());
		eq &= getMarginBetweenRZ().equals(conf.getMarginBetweenRZ());
		eq &= getPlanAheadImplementation().equals(conf.getPlanAheadImplementation());

		eq &= getCompressionRate().equals(conf.getCompressionRate());
		eq &= getTbus().equals(conf.getTbus());
		eq &= getTicap().equals(conf.getTicap());
		eq &= getNburst().equals(conf.getNburst());
		eq &= getTburst().equals(conf.getTburst());
		eq &= getLatency().equals(conf.getLatency());
		eq &= getFIFODepth().equals(conf.getFIFODepth());
		eq &= hasAllDependenciesRequiredBeforeRequest() == conf.hasAllDependenciesRequiredBeforeRequest();

		eq &= getSchedulerQueueStrategy().equals(conf.getSchedulerQueueStrategy());
		eq &= getSchedulerStrategy().equals(conf.getSchedulerStrategy());
		eq &= getSchedulerExecutionTime().equals(conf.getSchedulerExecutionTime());

		eq &= getSchedulerPerformanceEffort() == conf.getSchedulerPerformanceEffort();
		eq &= getSchedulerAreaEffort() == conf.getSchedulerAreaEffort();
		eq &= getSchedulerEnergyEffort() == conf.getSchedulerEnergyEffort();
			
		eq &= getSchedulerEnergyConsumption().equals(conf.getSchedulerEnergyConsumption());
		eq &= getEnergyConsumptionLimit().equals(conf.getEnergyConsumptionLimit());

		eq &= getHwReconfigurationUnits() == conf.getHwReconfigurationUnits();
		eq &= getSwReconfigurationUnits() == conf.getSwReconfigurationUnits();

		// The maximum simulation time is compared numerically, so "120" and "120.0" are equal;
		// text that is not a number throws NumberFormatException.
		eq &= Double.parseDouble(getMaximumSimulationTime()) == Double.parseDouble(conf.getMaximumSimulationTime());

		// Doubles parsed from text are compared with ==, so "10000" and "1E4" match.
		eq &= getTraceWindowFunctionLength() == conf.getTraceWindowFunctionLength();

		eq &= hasHyperperiodAutomaticComputation() == conf.hasHyperperiodAutomaticComputation();
		eq &= getOffsetTime() == conf.getOffsetTime();
		eq &= getHyperperiodTime() == conf.getHyperperiodTime();

		eq &= getGenerateZeroFilledLineInCSV() == conf.getGenerateZeroFilledLineInCSV();
		
		eq &= isDebugTrace() == conf.isDebugTrace();
		eq &= isModuleModeSignalTrace() == conf.isModuleModeSignalTrace();
		eq &= isRunSimulationUntilStaticSolution() == conf.isRunSimulationUntilStaticSolution();

		// The list and grid comparisons come last; the grid one needs the selected device of both
		// configurations to exist in the device library.
		eq &= configProcessorListEquals(conf);
		eq &= configApplicationListEquals(conf);
		eq &= tableFPGAConstraintsEquals(conf);

		return eq;
	}

	/**
	 * Both grids are rebuilt through getTableFPGAConstraints, each sized by its own selected
	 * device, so configurations on devices with different dimensions are unequal. Here own holds
	 * the argument's grid and list holds this instance's. For example, a 2x3 grid whose cell
	 * [0][1] is null on one side and a static constraint on the other returns false at that cell.
	 */
	public boolean tableFPGAConstraintsEquals(FortressConfiguration conf) throws  JDOMException {
		FPGAConstraints[][] own = conf.getTableFPGAConstraints();
		FPGAConstraints[][] list = getTableFPGAConstraints();

		if (list.length != own.length) return false;

		for (int i=0;i<list.length;i++) {
			if (list[i].length != own[i].length) return false;

			for (int j=0;j<list[i].length;j++) {
				FPGAConstraints el = list[i][j];

				// Cells empty on both sides are skipped; the two checks below reject a cell filled
				// on one side only, and the last compares filled cells with
				// FPGAConstraints.equals.
				if (el !=null || own[i][j] !=null) {

					if (el != null && own[i][j] == null)
						return false;

					if (el == null && own[i][j] != null)
						return false;

						if (el != null && own[i][j] != null) {	
							if (!el.equals(own[i][j])) 
							return false;
						}

				}
			}

		}

		return true;
	}

	/**
	 * Both lists come back sorted from getConfigApplicationList, so entries are paired by sorted
	 * position, not document order, and matched with ConfigApplication.identical. Collections.sort
	 * is stable, so entries that compare as equal keep document order and must appear in the same
	 * relative order in both files to match.
	 */
	public boolean configApplicationListEquals(FortressConfiguration conf) throws  JDOMException {
		Vector<ConfigApplication> own = conf.getConfigApplicationList();
		Vector<ConfigApplication> list = getConfigApplicationList();

		if (list.size() != own.size()) return false;

		for (int i=0;i<list.size();i++) {
			ConfigApplication cfgApp = list.elementAt(i);
			if (!cfgApp.identical(own.elementAt(i))) 
				return false;
		}

		return true;
	}

	/**
	 * Same pairing as configApplicationListEquals, on processor lists sorted by
	 * getConfigProcessorList and matched with ConfigProcessor.identical.
	 */
	public boolean configProcessorListEquals(FortressConfiguration conf) throws  JDOMException {
		Vector<ConfigProcessor> own = conf.getConfigProcessorList();
		Vector<ConfigProcessor> list = getConfigProcessorList();

		if (list.size() != own.size()) return false;

		for (int i=0;i<list.size();i++) {
			ConfigProcessor cfgProc = list.elementAt(i);
			if (!cfgProc.identical(own.elementAt(i))) 
				return false;
		}

		return true;
	}

	/**
	 * Compares the Cost children other than DefaultCost, which getRessourceCostList leaves out and
	 * equals checks separately through isDefaultCost; pairing is by sorted position and matching
	 * uses RessourceCost.equals.
	 */
	public boolean ressourceCostEquals(FortressConfiguration conf) throws  JDOMException {
		Vector<RessourceCost> rc = conf.getRessourceCostList();

		Vector<RessourceCost> own = getRessourceCostList();

		if (rc.size() != own.size()) return false;

		for (int i=0;i<rc.size();i++)
			if (!own.elementAt(i).equals(rc.elementAt(i))) 
				return false;

		return true;
	}


	/**
	 * Goes through loadFile, so a current_config with no file copies the default configuration
	 * under new_config instead of failing.
	 */
	public static void duplicateConfigurationFile(String current_config, String new_config) throws JDOMException, IOException {
		FortressConfiguration fc;
		fc = new FortressConfiguration();
		fc.loadFile(current_config);
		fc.saveFile(new_config);			
	}

	/**
	 * Splits an interface type on "&" and trims each part: " A & B " gives [A, B], a blank string
	 * gives an empty vector, and any part that trims to nothing gives null, as with "A&&B" or
	 * "&A". String.split drops trailing empty strings, so "A&" yields [A], while "A& " yields null
	 * because its last part is a space. A null argument throws NullPointerException at trim.
	 */
	public static Vector<String> parseFPGAInterfaceType(String type_if) {	
		Vector<String> v  = new Vector<String>();

		if (type_if.trim().length() == 0) return v;

		String[] word_if = type_if.split("&");

		for (int i=0;i<word_if.length;i++) {
			String bus = word_if[i].trim();
			if (bus.isEmpty()) return null;
			v.add(word_if[i].trim());
		}

		return v;
	}

	/**
	 * Returns a new vector on each call holding the eight position constants, DONT_CARE first.
	 */
	public static Vector<String> getFPGAInterfacePositionList() {
		Vector<String> v = new Vector<String>();

		v.add(FPGA_INTERFACE_POSITION_DONT_CARE);
		v.add(FPGA_INTERFACE_POSITION_NORTH);
		v.add(FPGA_INTERFACE_POSITION_NORTHEAST);
		v.add(FPGA_INTERFACE_POSITION_EAST);
		v.add(FPGA_INTERFACE_POSITION_SOUTHEAST);
		v.add(FPGA_INTERFACE_POSITION_SOUTH);
		v.add(FPGA_INTERFACE_POSITION_WEST);
		v.add(FPGA_INTERFACE_POSITION_NORTHWEST);

		return v;
	}

	public Vector<FPGAConstraints> getFPGAInterfaceConstraints() throws JDOMException {
		return getFPGAConstraints(FPGA_INTERFACE_CONSTRAINTS);

	}

	public Vector<FPGAConstraints> getFPGAStaticConstraints() throws JDOMException {
		return getFPGAConstraints(FPGA_STATIC_CONSTRAINTS);
	}

	/**
	 * Only the first FPGAConstraints child of root is read; without one an empty vector results.
	 * Single-cell elements are read before range elements, so the result lists every _RB entry, in
	 * document order, ahead of every _Range_RB entry. Attributes are passed on as strings without
	 * checking, so a missing attribute reaches the constructor as null.
	 */
	private Vector<FPGAConstraints> getFPGAConstraints(String fpgaConstraints) throws JDOMException {
		Vector<FPGAConstraints> list = new Vector<FPGAConstraints>();

		List lc_List = root.getChildren("FPGAConstraints");

		Iterator i = lc_List.iterator();
		if (!i.hasNext()) {
			return list;
		}
		Element all= (Element) i.next();

		lc_List = all.getChildren(fpgaConstraints + "_RB");

		i = lc_List.iterator();

		while(i.hasNext()) {
			Element el = (Element) i.next();

			/* Get elements (RB)*/
			String row = el.getAttributeValue("Row");
			String col = el.getAttributeValue("Col");

			// Any prefix other than the static one is read as an interface constraint carrying
			// Type and Pos.
			if (fpgaConstraints.equals(FPGA_STATIC_CONSTRAINTS)) 
				list.add(new FPGAStaticConstraints(row, col));
			else {
				String type = el.getAttributeValue("Type");
				String pos = el.getAttributeValue("Pos");
				list.add(new FPGAInterfaceConstraints(row, col, type, pos));
			}
		}

		lc_List = all.getChildren(fpgaConstraints + "_Range_RB");
		i = lc_List.iterator();

		while(i.hasNext()) {
			Element el = (Element) i.next();

			/* Get elements (Range RB)*/
			String row = el.getAttributeValue("Row");
			String colMin = el.getAttributeValue("ColMin");
			String colMax = el.getAttributeValue("ColMax");

			if (fpgaConstraints.equals(FPGA_STATIC_CONSTRAINTS)) 
				list.add(new FPGAStaticConstraints(row, colMin, colMax));
			else {
				String type = el.getAttributeValue("Type");
				String pos = el.getAttributeValue("Pos");
				list.add(new FPGAInterfaceConstraints(row, colMin, colMax, type, pos));
			}
		}

		return list;
	}

	/**
	 * Builds a grid with getLineNumber rows and getColumnNumber columns from the selected device's
	 * package, holding one entry per constrained cell and null elsewhere. Static constraints are
	 * placed first and interface constraints second, so an interface entry overwrites a static one
	 * on the same cell. A cell or range outside the grid throws ArrayIndexOutOfBoundsException.
	 */
	public FPGAConstraints[][] getTableFPGAConstraints() throws JDOMException {		

		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		DevicePackage devicePkg = lib.getDevicePackage(getSelectedDevice());
		// An unknown selected device is reported as a JDOMException, the checked type every method
		// here declares.
		if (devicePkg == null) {
			throw new JDOMException("No Device Found : " + getSelectedDevice());
		}

		FPGAConstraints[][] area = new FPGAConstraints[devicePkg.getLineNumber()][devicePkg.getColumnNumber()];

		for (int i=0;i<devicePkg.getLineNumber();i++)
			for (int j=0;j<devicePkg.getColumnNumber();j++)
				area[i][j] = null;

		Vector<FPGAConstraints> fpga_constraints  =  getFPGAStaticConstraints();
		for (int i=0;i<fpga_constraints.size();i++) {
			// The cast holds because getFPGAStaticConstraints builds only FPGAStaticConstraints
			// objects.
			FPGAStaticConstraints fc = (FPGAStaticConstraints) fpga_constraints.elementAt(i);
			// A range is expanded into one single-cell entry per column with ColMax exclusive: row
			// 2 with ColMin 3 and ColMax 6 fills [2][3], [2][4] and [2][5].
			if (!fc.isRB()) {
				for (int j=fc.getColumn();j<fc.getColumnMax();j++) {
					area[fc.getRow()][j] = new FPGAStaticConstraints(fc.getRow(),j);
				}
			} else {
				area[fc.getRow()][fc.getColumn()] = new FPGAStaticConstraints(fc);
			}
		}

		fpga_constraints  =  getFPGAInterfaceConstraints();
		for (int i=0;i<fpga_constraints.size();i++) {
			FPGAInterfaceConstraints fc = (FPGAInterfaceConstraints) fpga_constraints.elementAt(i);
			if (!fc.isRB()) {
				for (int j=fc.getColumn();j<fc.getColumnMax();j++) {
					// Each expanded cell copies the range's interface type and position, which
					// setFPGAConstraints compares when merging the cells back.
					area[fc.getRow()][j] = new FPGAInterfaceConstraints(fc.getRow(),j,fc.getInterfaceType(),fc.getPosition());
				}
			} else {
				area[fc.getRow()][fc.getColumn()] = new FPGAInterfaceConstraints(fc);
			}
		}

		return area;
	}

	/**
	 * Replaces every stored constraint by run-length encoding each grid row: consecutive static
	 * cells form one entry, and consecutive interface cells form one entry while each matches the
	 * run's first cell by equals_Pos_TypeIf. The row [S, S, S, null, I(a,N), I(a,N), I(b,N)] gives
	 * a static range from column 0 to 3, an interface range from 4 to 6 and a single interface
	 * cell at 6, with the end column exclusive as getTableFPGAConstraints expects.
	 */
	public void setFPGAConstraints(FPGAConstraints[][] area) throws JDOMException {
		// Clearing first makes the grid the only source of the result; otherwise old entries would
		// remain beside the new ones, and addFPGAConstraints would skip any new entry whose
		// coordinates match an old one.
		removeAllFPGAConstraints();

		for (int row = 0;row<area.length;row++) {
			int col = 0;
			int max = area[row].length;
			while (col<max) {
				if (area[row][col] instanceof FPGAStaticConstraints) {
					int colmax = col + 1;
					while ((colmax < max) && (area[row][colmax] instanceof FPGAStaticConstraints))
						colmax++;
					int diff = colmax - col;

					FPGAStaticConstraints lc;
					// A run of one cell is stored as a single cell, a longer run as a range whose
					// max is one past its last column.
					if (diff == 1) 
						lc = new FPGAStaticConstraints(row,col);
					else 	
						lc = new FPGAStaticConstraints(row,col,colmax);

					col += diff;
					addFPGAStaticConstraints(lc);
				} else {
					if (area[row][col] instanceof FPGAInterfaceConstraints) {
						FPGAInterfaceConstraints fic_col = (FPGAInterfaceConstraints) area[row][col];
						int colmax = col + 1;
						while ((colmax < max) && (area[row][colmax] instanceof FPGAInterfaceConstraints)) {
							FPGAInterfaceConstraints fic_max = (FPGAInterfaceConstraints) area[row][colmax];
							// Comparing with the run's first cell, not the previous one, ends the
							// run at the first cell whose position or type differs from where the
							// run began.
							if (!fic_col.equals_Pos_TypeIf(fic_max)) break;
							colmax++;
						}
						int diff = colmax - col;

						FPGAInterfaceConstraints lc;
						if (diff == 1) 
							lc = new FPGAInterfaceConstraints(fic_col);
						else 	
							lc = new FPGAInterfaceConstraints(row,col,colmax,fic_col.getInterfaceType(),fic_col.getPosition());

						col += diff;
						addFPGAInterfaceConstraints(lc);
					} else  
						col++;
				}
			}
		}
	}

	/**
	 * Builds an interface constraint from a plain FPGAConstraints made from the two ints in the
	 * order given and stores it through addFPGAConstraints.
	 */
	public void addFPGAInterfaceConstraints(int col, int row) throws JDOMException {
		addFPGAInterfaceConstraints(new FPGAInterfaceConstraints(new FPGAConstraints(col,row)));
	}

	/**
	 * addFPGAConstraints picks the element's attributes by the object's class, not by this
	 * wrapper: a static object gets no Pos and Type, and an object that is neither static nor
	 * interface fails the cast to FPGAInterfaceConstraints.
	 */
	public void addFPGAInterfaceConstraints(FPGAConstraints lc) throws JDOMException {
		addFPGAConstraints(lc,FPGA_INTERFACE_CONSTRAINTS);
	}

	public void addFPGAStaticConstraints(int col, int row) throws JDOMException {
		addFPGAStaticConstraints(new FPGAStaticConstraints(col,row));
	}

	/**
	 * Same delegation with the Static prefix; an interface object passed here is stored under a
	 * Static element name with Pos and Type attributes.
	 */
	public void addFPGAStaticConstraints(FPGAConstraints lc) throws JDOMException {
		addFPGAConstraints(lc,FPGA_STATIC_CONSTRAINTS);
	}


	/**
	 * Creates the FPGAConstraints container when root has none, then appends one element under the
	 * caller's prefix, as a single cell when lc.isRB() and as a row range otherwise. JDOM child
	 * lists are live, so adding to them changes the document directly; the list is fetched again
	 * after creating the container so the iterator sees the new element.
	 */
	private void addFPGAConstraints(FPGAConstraints lc,String fpgaConstraints) throws JDOMException {

		List lc_List = root.getChildren("FPGAConstraints");

		Iterator i = lc_List.iterator();
		if (!i.hasNext()) {
			Element elp = new Element("FPGAConstraints");
			lc_List.add(elp);
			lc_List = root.getChildren("FPGAConstraints");
			i = lc_List.iterator();
		}

		Element all= (Element) i.next();

		if (lc.isRB()) {
			lc_List = all.getChildren(fpgaConstraints + "_RB");
			// Nothing is added when existsFPGAConstraints finds matching coordinates under either
			// the static or the interface prefix, so the same cell or range is not stored twice,
			// nor under both prefixes.
			if (!existsFPGAConstraints(lc)) {
				if (lc instanceof FPGAStaticConstraints) { /* Static */
					// Single-cell elements carry Row and Col; interface ones add Pos and Type.
					lc_List.add(new Element(fpgaConstraints + "_RB").setAttribute("Row", lc.getRowString() ).setAttribute("Col",lc.getColumnString() ));
				} else {
					lc_List.add(new Element(fpgaConstraints + "_RB").setAttribute("Row", lc.getRowString() ).setAttribute("Col",lc.getColumnString() ).setAttribute("Pos",((FPGAInterfaceConstraints)lc).getPosition() ).setAttribute("Type",((FPGAInterfaceConstraints)lc).getInterfaceType()));
				}
			}
		} else {
			lc_List = all.getChildren(fpgaConstraints + "_Range_RB");
			if (!existsFPGAConstraints(lc)) {
				if (lc instanceof FPGAStaticConstraints) { /* Static */
					// Range elements carry Row, ColMin and ColMax, the last taken from
					// getColumnMaxString.
					lc_List.add(new Element(fpgaConstraints + "_Range_RB").setAttribute("Row", lc.getRowString() ).setAttribute("ColMin",lc.getColumnString() ).setAttribute("ColMax",lc.getColumnMaxString()));
				} else {
					lc_List.add(new Element(fpgaConstraints + "_Range_RB").setAttribute("Row", lc.getRowString() ).setAttribute("ColMin",lc.getColumnString() ).setAttribute("ColMax",lc.getColumnMaxString()).setAttribute("Pos",((FPGAInterfaceConstraints)lc).getPosition() ).setAttribute("Type",((FPGAInterfaceConstraints)lc).getInterfaceType()));
				}
			}
		}
	}



	/**
	 * Removal matches on coordinates only, so the subclass of the argument does not matter; only
	 * the prefix searched does.
	 */
	public boolean removeFPGAInterfaceConstraints(int col, int row) throws JDOMException {
		return removeFPGAInterfaceConstraints(new FPGAConstraints(col,row));
	}

	public boolean removeFPGAInterfaceConstraints(FPGAConstraints lc) throws JDOMException {
		return removeFPGAConstraints(lc,FPGA_INTERFACE_CONSTRAINTS);
	}

	public boolean removeFPGAStaticConstraints(int col, int row) throws JDOMException {
		return removeFPGAStaticConstraints(new FPGAConstraints(col,row));
	}

	public boolean removeFPGAStaticConstraints(FPGAConstraints lc) throws JDOMException {
		return removeFPGAConstraints(lc,FPGA_STATIC_CONSTRAINTS);
	}

	/**
	 * Finds the first element under the prefix for which lc.equals holds against a plain
	 * FPGAConstraints built from its attributes, removes it and returns true; returns false when
	 * there is no container or no match. The position counter lets remove(int) take out the
	 * element being visited, and returning right after keeps the iterator from being used on the
	 * changed list.
	 */
	private boolean removeFPGAConstraints(FPGAConstraints lc, String fpgaConstraints) throws JDOMException {

		List lc_List = root.getChildren("FPGAConstraints");

		Iterator i = lc_List.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element all = (Element) i.next();

		if (lc.isRB()) {
			lc_List = all.getChildren(fpgaConstraints + "_RB");
			i = lc_List.iterator();

			int cpt = 0;
			while(i.hasNext()) {
				Element el = (Element) i.next();

				/* Get elements */
				String row = el.getAttributeValue("Row");
				String col = el.getAttributeValue("Col");

				if (lc.equals(new FPGAConstraints(row,col))) {
					lc_List.remove(cpt);
					return true;
				}
				cpt++;
			}
		} else {
			// Range entries are matched on Row, ColMin and ColMax together.
			lc_List = all.getChildren(fpgaConstraints + "_Range_RB");
			i = lc_List.iterator();

			int cpt = 0;
			while(i.hasNext()) {
				Element el = (Element) i.next();

				/* Get elements */
				String row = el.getAttributeValue("Row");
				String colMin = el.getAttributeValue("ColMin");
				String colMax = el.getAttributeValue("ColMax");

				if (lc.equals(new FPGAConstraints(row,colMin,colMax))) {
					lc_List.remove(cpt);
					return true;
				}
				cpt++;
			}
		}

		return false;
	}

	/**
	 * Empties all four constraint lists through the live child lists while keeping the
	 * FPGAConstraints container, so later adds reuse it. Removing index 0 until the list is empty
	 * avoids modifying a list while iterating over it.
	 */
	public void removeAllFPGAConstraints() throws JDOMException {
		List lc_List = root.getChildren("FPGAConstraints");

		Iterator i = lc_List.iterator();
		if (!i.hasNext()) {
			return;
		}
		Element all = (Element) i.next();

		lc_List = all.getChildren(FPGA_STATIC_CONSTRAINTS + "_RB");
		while (!lc_List.isEmpty())
			lc_List.remove(0);

		lc_List = all.getChildren(FPGA_STATIC_CONSTRAINTS + "_Range_RB");
		while (!lc_List.isEmpty())
			lc_List.remove(0);

		lc_List = all.getChildren(FPGA_INTERFACE_CONSTRAINTS + "_RB");
		while (!lc_List.isEmpty())
			lc_List.remove(0);

		lc_List = all.getChildren(FPGA_INTERFACE_CONSTRAINTS + "_Range_RB");
		while (!lc_List.isEmpty())
			lc_List.remove(0);
	}

	public boolean existsFPGAConstraints(int col, int row) throws JDOMException {
		return existsFPGAConstraints(new FPGAConstraints(col,row));
	}

	/**
	 * Searches static entries first and interface entries only when none matched, so a true result
	 * does not say which kind was found.
	 */
	public boolean existsFPGAConstraints(FPGAConstraints lc) throws JDOMException {
		boolean result = existsFPGAConstraints(lc,FPGA_STATIC_CONSTRAINTS);
		if (!result) result=existsFPGAConstraints(lc,FPGA_INTERFACE_CONSTRAINTS);
		return result;
	}

	/**
	 * Uses the same coordinate matching as removeFPGAConstraints, searching only the _RB or only
	 * the _Range_RB list depending on lc.isRB().
	 */
	private boolean existsFPGAConstraints(FPGAConstraints lc, String fpgaConstraints) throws JDOMException {

		List taskList = root.getChildren("FPGAConstraints");

		Iterator i = taskList.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element all= (Element) i.next();

		if (lc.isRB()) {
			taskList= all.getChildren(fpgaConstraints + "_RB");
			i = taskList.iterator();

			while(i.hasNext()) {
				Element el= (Element) i.next();

				/* Get elements */
				String row = el.getAttributeValue("Row");
				String col = el.getAttributeValue("Col");

				if (lc.equals(new FPGAConstraints(row,col)))
					return true;
			}
		} else {
			taskList= all.getChildren(fpgaConstraints + "_Range_RB");
			i = taskList.iterator();

			while(i.hasNext()) {
				Element el= (Element) i.next();

				/* Get elements */
				String row = el.getAttributeValue("Row");
				String colMin = el.getAttributeValue("ColMin");
				String colMax = el.getAttributeValue("ColMax");

				if (lc.equals(new FPGAConstraints(row,colMin,colMax)))
					return true;
			}
		}

		return false;
	}

	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so the "false" default,
	 * misspelt text and null all read as false.
	 */
	public boolean useRZSet() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("UseRZSet", "value", "false"));
	}

	public void setUseRZSet(boolean value) throws JDOMException {
		setValue("UseRZSet", "value", String.valueOf(value));
	}

	public String getRZSetDescriptionFilename() throws JDOMException {
		return getValueWithDefaultValue("RZSetDescriptionFilename", "value", "");
	}

	public void setRZSetDescriptionFilename(String value) throws JDOMException {
		setValue("RZSetDescriptionFilename", "value", value);
	}

	/**
	 * Joins the three values with no separator: device "dev", package "pkg" and speed grade "-2"
	 * give "devpkg-2".
	 */
	public String getSelectedFullDeviceName() throws JDOMException {
		return getSelectedDevice() + getSelectedDevicePackage() + getSelectedSpeedGrade();
	}

	public String getSelectedDevice() throws JDOMException {
		return getValue("SelectedDevice", "value");
	}

	public void setSelectedDevice(String value) throws JDOMException {
		setValue("SelectedDevice", "value", value);
	}

	public String getSelectedSpeedGrade() throws JDOMException {
		return getValue("SpeedGrade", "value");
	}

	public void setSpeedGrade(String value) throws JDOMException {
		setValue("SpeedGrade", "value", value);
	}

	public String getSelectedDevicePackage() throws JDOMException {
		return getValue("DevicePackage", "value");
	}

	public void setSelectedDevicePackage(String value) throws JDOMException {
		setValue("DevicePackage", "value", value);
	}

	public String getShapeWeight() throws JDOMException {
		return getValue("ShapeWeight", "value");
	}

	public void setShapeWeight(String value) throws JDOMException {
		setValue("ShapeWeight", "value", value);
	}

	public String getComplianceWeight() throws JDOMException {
		return getValue("ComplianceWeight", "value");
	}

	public void setComplianceWeight(String value) throws JDOMException {
		setValue("ComplianceWeight", "value", value);
	}

	public String getOversizedRzTrigger() throws JDOMException {
		return getValue("OversizedRzTrigger", "value");
	}

	public void setOversizedRzTrigger(String value) throws JDOMException {
		setValue("OversizedRzTrigger", "value", value);
	}

	public String getInternalFragmentationWeight() throws JDOMException {
		return getValue("InternalFragmentationWeight", "value");
	}

	public void setInternalFragmentationWeight(String value) throws JDOMException {
		setValue("InternalFragmentationWeight", "value", value);
	}

	/**
	 * Read through getValue without a default; parseBoolean turns a null or unexpected value into
	 * false.
	 */
	public boolean getAllowRectangularRZ() throws JDOMException {
		return Boolean.parseBoolean(getValue("AllowRectangularRZ", "value"));
	}

	public void setAllowRectangularRZ(boolean value) throws JDOMException {
		setValue("AllowRectangularRZ", "value", String.valueOf(value));
	}

	/**
	 * Defaults to true when absent, whereas the other flags read with a default here mostly
	 * default to false.
	 */
	public boolean getIgnoreRzPositionConstraints() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("IgnoreRzPositionConstraints", "value", "true"));
	}

	public void setIgnoreRzPositionConstraints(boolean value) throws JDOMException {
		setValue("IgnoreRzPositionConstraints", "value", String.valueOf(value));
	}


	public boolean getAllowPurelyReconfigurableRZ() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("AllowPurelyReconfigurableRZ", "value", "false"));
	}

	public void setAllowPurelyReconfigurableRZ(boolean value) throws JDOMException {
		setValue("AllowPurelyReconfigurableRZ", "value", String.valueOf(value));
	}

	/**
	 * Returned as text with default "0"; callers parse it, and equals compares it as a string.
	 */
	public String getResourcesMargin() throws JDOMException {
		return getValueWithDefaultValue("ResourcesMargin", "value", "0");
	}

	public void setResourcesMargin(String value) throws JDOMException {
		setValue("ResourcesMargin", "value", value);
	}

	public boolean getCheckRZRedundancy() throws JDOMException {
		return Boolean.parseBoolean(getValue("CheckRZRedundancy", "value"));
	}

	public void setCheckRZRedundancy(boolean value) throws JDOMException {
		setValue("CheckRZRedundancy", "value", String.valueOf(value));
	}


	public String getImplementationMetric() throws JDOMException {
		return getValue("ImplementationMetric", "value");
	}

	public void setImplementationMetric(String value) throws JDOMException {
		setValue("ImplementationMetric", "value", value);
	}

	/**
	 * A new single-entry list on each call, so callers may modify it without affecting other
	 * callers.
	 */
	public static Vector<String> getImplementationMetricList() {	
		Vector<String> v  = new Vector<String>();

		v.add("EXTERNAL FRAGMENTATION");

		return v;
	}

	public String getTriggerFactorUnacceptable() throws JDOMException {
		return getValue("TriggerFactorUnacceptable", "value");
	}

	public void setTriggerFactorUnacceptable(String value) throws JDOMException {
		setValue("TriggerFactorUnacceptable", "value", value);
	}

	public String getTriggerFactorOptimum() throws JDOMException {
		return getValue("TriggerFactorOptimum", "value");
	}

	public void setTriggerFactorOptimum(String value) throws JDOMException {
		setValue("TriggerFactorOptimum", "value", value);
	}

	public String getMarginBetweenRZ() throws JDOMException {
		return getValue("MarginBetweenRZ", "value");
	}

	public void setMarginBetweenRZ(String value) throws JDOMException {
		setValue("MarginBetweenRZ", "value", value);
	}

	public String getRZAllocationStrategy() throws JDOMException {
		return getValue("AllocationStrategy", "value");
	}

	public void setRZAllocationStrategy(String value) throws JDOMException {
		setValue("AllocationStrategy", "value", value);
	}

	/**
	 * Four strategy names in a fixed order, in a new vector each call.
	 */
	public static Vector<String> getRZAllocationStrategyList() {	
		Vector<String> v  = new Vector<String>();

		v.add("NO OPTIMIZATION");
		v.add("HIGHEST FRAGMENTATION");
		v.add("HIGHEST MEMORY COST");
		v.add("SHORTEST RUNTIME");

		return v;
	}

	public String getProcessorAllocationStrategy() throws JDOMException {
		return getValue("ProcessorAllocationStrategy", "value");
	}

	/**
	 * Two strategy names; getProcessorAllocationStrategy reads without a default and does not
	 * check the stored value against this list.
	 */
	public static Vector<String> getProcessorAllocationStrategyList() {	
		Vector<String> v  = new Vector<String>();

		v.add("SOFT NO OPTIMIZATION");
		v.add("SOFT SHORTEST RUNTIME");

		return v;
	}

	public void setProcessorAllocationStrategy(String value) throws JDOMException {
		setValue("ProcessorAllocationStrategy", "value", value);
	}

	/**
	 * Defaults to NONE, the third entry of getPlanAheadImplementationList.
	 */
	public String getPlanAheadImplementation() throws JDOMException {
		return getValueWithDefaultValue("PlanAheadImplementation", "value",NONE);
	}

	public void setPlanAheadImplementation(String value) throws JDOMException {
		setValue("PlanAheadImplementation", "value", value);
	}

	public static Vector<String> getPlanAheadImplementationList() {	
		Vector<String> v  = new Vector<String>();

		v.add(PLANAHEAD_IMPLEMENTATION);
		v.add(FINAL_PLANAHEAD_VERIFICATION);
		v.add(NONE);

		return v;
	}

	/**
	 * The defaults of CompressionRate, Tbus, Ticap, Nburst, Tburst and Latency are the values
	 * computeReconfigurationTime uses when those elements are absent.
	 */
	public String getCompressionRate() throws JDOMException {
		return getValueWithDefaultValue("CompressionRate", "value", "26.7");
	}

	public void setCompressionRate(String value) throws JDOMException {
		setValue("CompressionRate", "value", value);
	}

	public String getTbus() throws JDOMException {
		return getValueWithDefaultValue("Tbus", "value", "10");
	}

	public void setTbus(String value) throws JDOMException {
		setValue("Tbus", "value", value);
	}

	public String getTicap() throws JDOMException {
		return getValueWithDefaultValue("Ticap", "value", "10");
	}

	public void setTicap(String value) throws JDOMException {
		setValue("Ticap", "value", value);
	}

	public String getNburst() throws JDOMException {
		return getValueWithDefaultValue("Nburst", "value", "16");
	}

	public void setNburst(String value) throws JDOMException {
		setValue("Nburst", "value", value);
	}

	public String getTburst() throws JDOMException {
		return getValueWithDefaultValue("Tburst", "value", "48.2");
	}

	public void setTburst(String value) throws JDOMException {
		setValue("Tburst", "value", value);
	}

	public String getLatency() throws JDOMException {
		return getValueWithDefaultValue("Latency", "value", "10");
	}

	public void setLatency(String value) throws JDOMException {
		setValue("Latency", "value", value);
	}

	public String getFIFODepth() throws JDOMException {
		return getValueWithDefaultValue("FIFODepth", "value", "1024");
	}

	public void setFIFODepth(String value) throws JDOMException {
		setValue("FIFODepth", "value", value);
	}

	public String getSchedulerExecutionTime() throws JDOMException {
		return getValue("SchedulerExecutionTime", "value");
	}

	public void setSchedulerExecutionTime(String value) throws JDOMException {
		setValue("SchedulerExecutionTime", "value", value);
	}

	public String getEnergyConsumptionLimit() throws JDOMException {
		return getValue("EnergyConsumptionLimit", "value");
	}

	public void setEnergyConsumptionLimit(String value) throws JDOMException {
		setValue("EnergyConsumptionLimit", "value", value);
	}

	/**
	 * No default is given; parseBoolean reads a missing value as false.
	 */
	public boolean getGenerateZeroFilledLineInCSV() throws JDOMException {
		return Boolean.parseBoolean(getValue("GenerateZeroFilledLineInCSV", "value"));
	}

	public void setGenerateZeroFilledLineInCSV(boolean value) throws JDOMException {
		setValue("GenerateZeroFilledLineInCSV", "value", String.valueOf(value));
	}

	/**
	 * Defaults to true when absent, as does the communications flag below.
	 */
	public boolean getGenerateAnalogSignalsInCSV() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("GenerateAnalogSignalsInCSV", "value", "true"));
	}

	public void setGenerateAnalogSignalsInCSV(boolean value) throws JDOMException {
		setValue("GenerateAnalogSignalsInCSV", "value", String.valueOf(value));
	}

	public boolean getGenerateCommunicationsInCSV() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("GenerateCommunicationsInCSV", "value", "true"));
	}

	public void setGenerateCommunicationsInCSV(boolean value) throws JDOMException {
		setValue("GenerateCommunicationsInCSV", "value", String.valueOf(value));
	}
	
	/**
	 * Defaults to false when absent; the simulation-until-static flag below does the same.
	 */
	public boolean hasAllDependenciesRequiredBeforeRequest() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("AllDependenciesRequiredBeforeRequest", "value", "false"));
	}

	public boolean isRunSimulationUntilStaticSolution() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("RunSimulationUntilStaticSolution", "value", "false"));
	}

	public void setAllDependenciesRequiredBeforeRequest(boolean value) throws JDOMException {
		setValue("AllDependenciesRequiredBeforeRequest", "value", String.valueOf(value));
	}
	
	public void setRunSimulationUntilStaticSolution(boolean value) throws JDOMException {
		setValue("RunSimulationUntilStaticSolution", "value", String.valueOf(value));
	}

	/**
	 * Parsed with Double.parseDouble, so text that is not a number throws NumberFormatException;
	 * the default is 10000.
	 */
	public double getTraceWindowFunctionLength() throws JDOMException {
		return Double.parseDouble(getValueWithDefaultValue("TraceWindowFunctionLength", "value", "10000"));
	}

	/**
	 * String.valueOf on a double writes forms such as "10000.0", which parseDouble reads back to
	 * the same value.
	 */
	public void setTraceWindowFunctionLength(double value) throws JDOMException {
		setValue("TraceWindowFunctionLength", "value", String.valueOf(value));
	}
	
	/**
	 * Reads the value attribute of DefaultCost nested under Cost; getRessourceCostList skips that
	 * child so the flag is not taken for a cell cost.
	 */
	public boolean isDefaultCost() throws JDOMException {
		return Boolean.parseBoolean(getValue("Cost", "DefaultCost", "value"));
	}

	public void setDefaultCost(boolean value) throws JDOMException {
		setValue("Cost", "DefaultCost", "value", String.valueOf(value));
	}

	/**
	 * Costs stored under Cost by cell name are what getRessourceCostList returns; a cellName of
	 * DefaultCost would address the flag instead.
	 */
	public String getCellCost(String cellName) throws JDOMException {	
		return getValue("Cost", cellName, "value");
	}

	public void setCellCost(String cellName, String value) throws JDOMException {
		setValue("Cost", cellName, "value", value);
	}

	public boolean isDebugTrace() throws JDOMException {
		return Boolean.parseBoolean(getValue("DebugTrace", "value"));
	}

	public void setDebugTrace(boolean value) throws JDOMException {
		setValue("DebugTrace", "value", String.valueOf(value));
	}

	/**
	 * Getter and setter share the element name ModuleModeSignalSignalTrace, so stored files must
	 * use that name for the flag to be found.
	 */
	public boolean isModuleModeSignalTrace() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("ModuleModeSignalSignalTrace", "value", "false"));
	}

	public void setModuleModeSignalTrace(boolean value) throws JDOMException {
		setValue("ModuleModeSignalSignalTrace", "value", String.valueOf(value));
	}

	public String getSchedulerEnergyConsumption() throws JDOMException {
		return getValue("SchedulerEnergyConsumption", "value");
	}

	public void setSchedulerEnergyConsumption(String value) throws JDOMException {
		setValue("SchedulerEnergyConsumption", "value", value);
	}

	/**
	 * Default "120"; equals compares this value numerically rather than as text.
	 */
	public String getMaximumSimulationTime() throws JDOMException {
		return getValueWithDefaultValue("MaximumSimulationTime", "value", "120");
	}

	public void setMaximumSimulationTime(String value) throws JDOMException {
		setValue("MaximumSimulationTime", "value", value);
	}

	/**
	 * Integer.parseInt rejects decimal text such as "3.0" with NumberFormatException; the default
	 * is 3.
	 */
	public int getHyperperiodNumberDisplayed() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("HyperperiodNumberDisplayed", "value", "3"));
	}

	public void setHyperperiodNumberDisplayed(int value) throws JDOMException {
		setValue("HyperperiodNumberDisplayed", "value", String.valueOf(value));
	}

	/**
	 * The default comes from the FortressSystem held by FortressEnv and is fetched on every call,
	 * even when the element is present; getSchedulerStrategy works the same way.
	 */
	public String getSchedulerQueueStrategy() throws JDOMException {
		FortressSystem system = FortressEnv.getFortressSystem();
		return getValueWithDefaultValue("SchedulerQueueStrategy", "value", system.getDefaultSchedulerQueueStrategy());
	}

	public void setSchedulerQueueStrategy(String value) throws JDOMException {
		setValue("SchedulerQueueStrategy", "value", value);
	}

	public String getSchedulerStrategy() throws JDOMException {
		FortressSystem system = FortressEnv.getFortressSystem();
		return getValueWithDefaultValue("SchedulerStrategy", "value",  system.getDefaultSchedulerStrategy());
	}

	public void setSchedulerStrategy(String value) throws JDOMException {
		setValue("SchedulerStrategy", "value", value);
	}

	/**
	 * Default 100 here, against 0 for the energy and area efforts.
	 */
	public int getSchedulerPerformanceEffort() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("SchedulerPerformanceEffort", "value", "100"));
	}

	public void setSchedulerPerformanceEffort(int value) throws JDOMException {
		setValue("SchedulerPerformanceEffort", "value", String.valueOf(value));
	}

	public int getSchedulerEnergyEffort() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("SchedulerEnergyEffort", "value", "0"));
	}

	public void setSchedulerEnergyEffort(int value) throws JDOMException {
		setValue("SchedulerEnergyEffort", "value", String.valueOf(value));
	}

	/**
	 * Default 0; like the other double settings it is compared with == in equals.
	 */
	public double getOffsetTime() throws JDOMException {
		return Double.parseDouble(getValueWithDefaultValue("OffsetTime", "value", "0"));
	}

	public void setHyperperiodAutomaticComputation(boolean value) throws JDOMException {
		setValue("HyperperiodAutomaticComputation", "value", String.valueOf(value));
	}

	/**
	 * Defaults to true when absent.
	 */
	public boolean hasHyperperiodAutomaticComputation() throws JDOMException {
		return Boolean.parseBoolean(getValueWithDefaultValue("HyperperiodAutomaticComputation", "value", "true"));
	}

	public void setOffsetTime(double value) throws JDOMException {
		setValue("OffsetTime", "value", String.valueOf(value));
	}

	public double getHyperperiodTime() throws JDOMException {
		return Double.parseDouble(getValueWithDefaultValue("HyperperiodTime", "value", "0"));
	}

	public void setHyperperiodTime(double value) throws JDOMException {
		setValue("HyperperiodTime", "value", String.valueOf(value));
	}

	public int getSchedulerAreaEffort() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("SchedulerAreaEffort", "value", "0"));
	}

	public void setSchedulerAreaEffort(int value) throws JDOMException {
		setValue("SchedulerAreaEffort", "value", String.valueOf(value));
	}

	/**
	 * Both reconfiguration unit counts default to 1 and are written back through String.valueOf.
	 */
	public int getHwReconfigurationUnits() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("HwReconfigurationUnits", "value", "1"));
	}

	public void setHwReconfigurationUnits(int value) throws JDOMException {
		setValue("HwReconfigurationUnits", "value", String.valueOf(value));
	}

	public int getSwReconfigurationUnits() throws JDOMException {
		return Integer.parseInt(getValueWithDefaultValue("SwReconfigurationUnits", "value", "1"));
	}

	public void setSwReconfigurationUnits(int value) throws JDOMException {
		setValue("SwReconfigurationUnits", "value", String.valueOf(value));
	}

	/**
	 * Keeps the entries of getConfigProcessorList whose isActive is true and sorts them by
	 * ConfigProcessor's natural order.
	 */
	public Vector<ConfigProcessor> getActiveConfigProcessorList() throws JDOMException {
		Vector<ConfigProcessor> procList = getConfigProcessorList();
		Vector<ConfigProcessor> actProcList = new Vector<ConfigProcessor>();

		for (int i=0;i<procList.size();i++) {
			ConfigProcessor cfgProc = procList.elementAt(i);
			if (cfgProc.isActive())
				actProcList.add(cfgProc);
		}

		Collections.sort(actProcList);
		return actProcList;
	}

	/**
	 * Builds one RessourceCost per child of the first Cost element except DefaultCost, reading
	 * value as an int; a missing or non-integer value throws NumberFormatException. Sorting makes
	 * the result independent of document order, which ressourceCostEquals relies on.
	 */
	public Vector<RessourceCost> getRessourceCostList() throws JDOMException {
		Vector<RessourceCost> list = new Vector<RessourceCost>();

		List config_list = root.getChildren("Cost");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return list;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren();
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			String name = el.getName();
			if (!name.equals("DefaultCost"))
				list.add(new RessourceCost(name, Integer.parseInt(el.getAttributeValue("value"))));
		}

		Collections.sort(list);
		return list;
	}

	/**
	 * Reads every PR child of the first Processors element; a missing PowerGroupName becomes empty
	 * text and a missing Active reads as false, while other missing attributes reach the
	 * constructor as null. The result is sorted, so its order can differ from document order.
	 */
	public Vector<ConfigProcessor> getConfigProcessorList() throws JDOMException {
		Vector<ConfigProcessor> list = new Vector<ConfigProcessor>();

		List config_list = root.getChildren("Processors");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return list;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("PR");
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			/* Get elements */
			String name = el.getAttributeValue("InstanceName");
			String type = el.getAttributeValue("Type");
			String powerGroup = el.getAttributeValue("PowerGroupName");
			if (powerGroup == null) powerGroup = "";
			String contextSwitchTime = el.getAttributeValue("ContextSwitchTime");
			String interfaces = el.getAttributeValue("Interfaces");
			boolean active = Boolean.parseBoolean(el.getAttributeValue("Active"));

			list.add(new ConfigProcessor(name, type, contextSwitchTime, interfaces, active, powerGroup));
		}

		Collections.sort(list);
		return list;
	}

	/**
	 * Creates the Processors container when absent, then appends a PR element unless
	 * existsConfigProcessor finds a match by ConfigProcessor.equals. A processor that equals does
	 * not match is appended whether or not its InstanceName is already in use;
	 * existsConfigProcessorInstanceName checks names alone.
	 */
	public void addConfigProcessor(ConfigProcessor cp) throws JDOMException {
		List config_list = root.getChildren("Processors");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			Element elp = new Element("Processors");
			config_list.add(elp);
			config_list = root.getChildren("Processors");
			i = config_list.iterator();
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("PR");
		if (!existsConfigProcessor(cp)) {
			el = new Element("PR");
			el.setAttribute("InstanceName", cp.getInstanceName());
			el.setAttribute("Type", cp.getType());
			el.setAttribute("PowerGroupName", cp.getPowerGroupName());
			el.setAttribute("ContextSwitchTime", cp.getContextSwitchTime());
			el.setAttribute("Interfaces", cp.getInterfaces());
			el.setAttribute("Active", String.valueOf(cp.isActive()));
			config_list.add(el);
		}
	}

	/**
	 * Rewrites all six attributes of the first PR whose InstanceName equals searchInstName, so an
	 * instance can be renamed through new_cp; returns false with nothing changed when there is no
	 * container or no match.
	 */
	public boolean updateConfigProcessor(String searchInstName, ConfigProcessor new_cp) throws JDOMException {
		List config_list = root.getChildren("Processors");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("PR");
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			String val = el.getAttributeValue("InstanceName");
			// Calling equals on searchInstName means a PR without InstanceName is passed over,
			// since equals(null) is false.
			if (searchInstName.equals(val)) {
				el.setAttribute("InstanceName", new_cp.getInstanceName());
				el.setAttribute("Type", new_cp.getType());
				el.setAttribute("PowerGroupName", new_cp.getPowerGroupName());
				el.setAttribute("ContextSwitchTime", new_cp.getContextSwitchTime());
				el.setAttribute("Interfaces", new_cp.getInterfaces());
				el.setAttribute("Active", String.valueOf(new_cp.isActive()));
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches by InstanceName only, removes the first matching PR by its position and returns at
	 * once so the iterator is not advanced over the changed list.
	 */
	public boolean removeConfigProcessor(ConfigProcessor cp) throws JDOMException {
		List config_list = root.getChildren("Processors");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("PR");
		i = config_list.iterator();

		int cpt = 0;
		while(i.hasNext()) {
			el = (Element) i.next();

			String val = el.getAttributeValue("InstanceName");
			if (val.equals(cp.getInstanceName())) {
				config_list.remove(cpt);
				return true;
			}
			cpt++;
		}

		return false;
	}

	/**
	 * Compares with ConfigProcessor.equals against a list freshly parsed from the document on each
	 * call.
	 */
	public boolean existsConfigProcessor(ConfigProcessor cp) throws JDOMException {
		Vector<ConfigProcessor> list = getConfigProcessorList();

		for (int i=0;i<list.size();i++)
			if (cp.equals(list.elementAt(i)))
				return true;

		return false;
	}

	public boolean existsConfigProcessorInstanceName(String instName) throws JDOMException {
		Vector<ConfigProcessor> list = getConfigProcessorList();

		for (int i=0;i<list.size();i++)
			if (instName.equals(list.elementAt(i).getInstanceName()))
				return true;

		return false;
	}

	/**
	 * Reads every APP child of the first Applications element; QoS and EnergyConsumptionLimit must
	 * be integer text or Integer.parseInt throws NumberFormatException, and a missing local or
	 * active reads as false. The list is sorted before returning.
	 */
	public Vector<ConfigApplication> getConfigApplicationList() throws JDOMException {
		Vector<ConfigApplication> list = new Vector<ConfigApplication>();

		List config_list = root.getChildren("Applications");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return list;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("APP");
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			/* Get elements */
			String file = el.getAttributeValue("file");
			boolean local = Boolean.parseBoolean(el.getAttributeValue("local"));
			String InstName = el.getAttributeValue("InstanceName");
			boolean active = Boolean.parseBoolean(el.getAttributeValue("active"));
			int QoS = Integer.parseInt(el.getAttributeValue("QoS"));
			int EnergyConsumptionLimit = Integer.parseInt(el.getAttributeValue("EnergyConsumptionLimit"));

			list.add(new ConfigApplication(file, local, InstName, active, QoS, EnergyConsumptionLimit));
		}

		Collections.sort(list);
		return list;
	}

	/**
	 * Keeps active applications in sorted order, skipping any for which isOnActiveFileList is true
	 * against the list built so far; which of two such entries survives therefore follows the sort
	 * order.
	 */
	public Vector<ConfigApplication> getActiveConfigApplicationSchematicNameList() throws JDOMException {
		Vector<ConfigApplication> activeAppList = new Vector<ConfigApplication>();
		Vector<ConfigApplication> appList = getConfigApplicationList();

		for (int i=0;i<appList.size();i++) {
			ConfigApplication cfgApp = appList.elementAt(i);
			if (cfgApp.isActive() && !cfgApp.isOnActiveFileList(activeAppList))
				activeAppList.add(cfgApp);
		}

		return activeAppList;
	}

	/**
	 * Returns the first APP in document order whose InstanceName equals searchInstName, or null
	 * when there is no container or no match; unlike getConfigApplicationList it does not sort.
	 */
	public ConfigApplication getConfigApplication(String searchInstName) throws JDOMException {
		List config_list = root.getChildren("Applications");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return null;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("APP");
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			String instName = el.getAttributeValue("InstanceName");
			if (searchInstName.equals(instName)) {
				String file = el.getAttributeValue("file");
				boolean local = Boolean.parseBoolean(el.getAttributeValue("local"));
				boolean active = Boolean.parseBoolean(el.getAttributeValue("active"));
				int QoS = Integer.parseInt(el.getAttributeValue("QoS"));
				int EnergyConsumptionLimit = Integer.parseInt(el.getAttributeValue("EnergyConsumptionLimit"));

				return new ConfigApplication(file, local, instName, active, QoS, EnergyConsumptionLimit);
			}
		}

		return null;
	}

	/**
	 * Creates the Applications container when absent, then appends an APP element unless
	 * existsConfigApplication finds a match by ConfigApplication.equals.
	 */
	public void addConfigApplication(ConfigApplication cp) throws JDOMException {
		List config_list = root.getChildren("Applications");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			Element elp = new Element("Applications");
			config_list.add(elp);
			config_list = root.getChildren("Applications");
			i = config_list.iterator();
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("APP");
		if (!existsConfigApplication(cp)) {
			el = new Element("APP");
			el.setAttribute("file", cp.getFile());
			el.setAttribute("active", String.valueOf(cp.isActive()));
			el.setAttribute("InstanceName", cp.getInstanceName());
			el.setAttribute("local", String.valueOf(cp.isLocal()));
			el.setAttribute("QoS", String.valueOf(cp.getQoS()));
			el.setAttribute("EnergyConsumptionLimit", String.valueOf(cp.getEnergyConsumptionLimit()));
			config_list.add(el);
		}
	}

	/**
	 * Works like updateConfigProcessor: the first matching APP gets all six attributes from
	 * new_cp, including a possibly new InstanceName, and false means nothing was changed.
	 */
	public boolean updateConfigApplication(String searchInstName, ConfigApplication new_cp) throws JDOMException {
		List config_list = root.getChildren("Applications");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("APP");
		i = config_list.iterator();

		while(i.hasNext()) {
			el = (Element) i.next();

			String val = el.getAttributeValue("InstanceName");
			if (searchInstName.equals(val)) {
				el.setAttribute("file", new_cp.getFile());
				el.setAttribute("active", String.valueOf(new_cp.isActive()));
				el.setAttribute("InstanceName", new_cp.getInstanceName());
				el.setAttribute("local", String.valueOf(new_cp.isLocal()));
				el.setAttribute("QoS", String.valueOf(new_cp.getQoS()));
				el.setAttribute("EnergyConsumptionLimit", String.valueOf(new_cp.getEnergyConsumptionLimit()));
				return true;
			}
		}

		return false;
	}

	/**
	 * Strips the directory part at the last File.separator, then everything from the last dot:
	 * with "/" as separator, "/a/b/app.sch" gives "app" and "data.tar.gz" gives "data.tar". A path
	 * written with the other platform's separator is not split.
	 */
	public String getFileName(String path) {
		int k = path.lastIndexOf(File.separator);
		String fdest;
		if (k == -1)
			fdest = path;
		else
			fdest = path.substring(k + 1);

		// strip the extension, if any
		int dot = fdest.lastIndexOf(".");
		if (dot == -1)
			return fdest;
		return fdest.substring(0, dot);
	}

	/**
	 * Removes only the first APP whose InstanceName equals searchInstName, by its position,
	 * returning at once so the iterator is not used on the changed list.
	 */
	public boolean removeConfigApplication(String searchInstName) throws JDOMException {
		List config_list = root.getChildren("Applications");

		Iterator i = config_list.iterator();
		if (!i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();

		config_list = el.getChildren("APP");
		i = config_list.iterator();

		int cpt = 0;
		while(i.hasNext()) {
			el = (Element) i.next();

			String val = el.getAttributeValue("InstanceName");
			if (searchInstName.equals(val)) {
				config_list.remove(cpt);
				return true;
			}
			cpt++;
		}

		return false;
	}

	/**
	 * Delegates by instance name, so the other fields of cp play no part in the match.
	 */
	public boolean removeConfigApplication(ConfigApplication cp) throws JDOMException {
		return removeConfigApplication(cp.getInstanceName());
	}

	/**
	 * Whole-object match with ConfigApplication.equals against a list freshly parsed from the
	 * document.
	 */
	public boolean existsConfigApplication(ConfigApplication cp) throws JDOMException {
		Vector<ConfigApplication> list = getConfigApplicationList();

		for (int i=0;i<list.size();i++)
			if (cp.equals(list.elementAt(i)))
				return true;

		return false;
	}

	/**
	 * Matches names only, unlike existsConfigApplication.
	 */
	public boolean existsConfigApplicationInstanceName(String instName) throws JDOMException {
		Vector<ConfigApplication> list = getConfigApplicationList();

		for (int i=0;i<list.size();i++)
			if (instName.equals(list.elementAt(i).getInstanceName()))
				return true;

		return false;
	}

	/**
	 * Converts bytes to 32-bit words with integer division, so 4003 bytes count as 1000 words, and
	 * reads every bus parameter from its text setting on each call. With 4000 bytes and the
	 * defaults, 733 words go through bursts and the sum is 100 + 21690 + 512 + 2670 = 24972,
	 * returned as 24.972.
	 */
	public double computeReconfigurationTime(long bitstream_length_in_bytes) throws JDOMException {
		// bitstream length in 32-bit words
		long bitstream_length = bitstream_length_in_bytes / 4L;
		double basic_latency = Double.parseDouble(getLatency());
		double Tbus = Double.parseDouble(getTbus());
		double burst_duration = Double.parseDouble(getTburst());
		double word_per_burst = Double.parseDouble(getNburst());
		// CompressionRate is a percentage, so the default 26.7 gives a factor of 0.733 applied to
		// the word count, and the remaining 0.267 of the words are charged at Ticap.
		double compress_ratio_g = 1.0 - Double.parseDouble(getCompressionRate()) / 100.0;
		double Twrite_icap = Double.parseDouble(getTicap());

		// The floor term counts whole bursts, 45 for 733 words over 16. Math.IEEEremainder rounds
		// the quotient to the nearest integer, so it can be negative: 733 over 16 rounds to 46 and
		// leaves -3, which makes the last-burst term (48.2 + 3) * 10 = 512 instead of a smaller
		// value.
		double Twrite_uncompress_max = basic_latency * Tbus
				+ burst_duration * Tbus * Math.floor(bitstream_length * compress_ratio_g / word_per_burst)
				+ (burst_duration - Math.IEEEremainder(bitstream_length * compress_ratio_g, word_per_burst)) * Tbus
				+ bitstream_length * (1.0 - compress_ratio_g) * Twrite_icap;

		return Twrite_uncompress_max / 1000.0;
	}

	/**
	 * Plain text setting at element RZDefaultGroupName, read without a default and written back
	 * unchanged.
	 */
	public String getRZDefaultGroupName() throws JDOMException {
		return getValue("RZDefaultGroupName", "value");
	}

	public void setRZDefaultGroupName(String value) throws JDOMException {
		setValue("RZDefaultGroupName", "value", value);
	}
}
