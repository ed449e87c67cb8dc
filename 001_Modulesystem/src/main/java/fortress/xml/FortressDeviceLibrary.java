/*
 * Builds an in-memory library of device packages from every XML file in the configured device
 * library directory, then answers lookups against it. The constructor loads all files at once. For
 * each file it reads the header values, a reference-cell table and a column description, and
 * assembles them into a DevicePackage. updateXYCoordinate then gives that package's cells their
 * X/Y coordinates. The resulting list is shared by getDeviceList, getDevicePackage and
 * computeBitstreamSize, which estimates a task's bitstream from the package matching the task's
 * device name.
 */
package fortress.xml;

import fortress.env.FortressEnv;
import fortress.env.FortressException;

import java.awt.Color;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class FortressDeviceLibrary extends FortressDevice {

	/**
	 * Names of the three slice cells that loadReferenceCells adds with built-in values when a file
	 * does not declare them.
	 */
	final String SliceL = "SliceL";
	final String SliceM = "SliceM";
	final String Slice = "Slice";
	/**
	 * Filled once by the constructor in directory-listing order; every lookup scans it linearly.
	 */
	Vector<DevicePackage> DevicePackageList;
	
	/**
	 * Any load failure, including a bad path or a malformed file, is rethrown as a plain Exception
	 * carrying the original exception's text, so its specific type is lost to callers.
	 */
	public FortressDeviceLibrary() throws Exception {
		
		try {
			loadDevicePackageList();
		} catch (Exception e) {
			throw new Exception ("Error : Load Device Package List error ! " + e.toString());
		}

	}

	public Vector<String> getDeviceList() {
		
		Vector<String> v = new Vector<String>(DevicePackageList.size());
		
		for (int i = 0; i < DevicePackageList.size(); i++) 
			v.add(DevicePackageList.elementAt(i).getDeviceName());
		
		return v;
	}
	
	/**
	 * Case-insensitive linear search that returns the first package whose name matches, or null
	 * when none does; a null DeviceName throws NullPointerException.
	 */
	public DevicePackage getDevicePackage (String DeviceName) {
		
		for (int i = 0; i < DevicePackageList.size(); i++)
			if (DeviceName.equalsIgnoreCase(DevicePackageList.elementAt(i).getDeviceName()))
				return DevicePackageList.elementAt(i);
		
		return null;
	}
	
	void loadDevicePackageList() throws Exception {
		
		// The file name is joined to this path by plain concatenation below, so the configured
		// path must end with a separator. If the path names no readable directory, listFiles
		// returns null and list.length throws.
		String path = FortressEnv.getDeviceLibraryPath();
		File dir = new File (path);
		File list[] = dir.listFiles();
		DevicePackageList = new Vector<DevicePackage>(list.length);
		HashMap<String, DeviceCell> refCells;
		for (int i = 0; i < list.length; i++) {
						
			// Only regular files whose name contains ".xml" anywhere are loaded; it is a substring
			// test, so a name such as a.xml.bak also passes.
			if (list[i].isDirectory()) continue;
			if (!list[i].getName().contains(".xml")) continue;
			
			Element root = loadFile (path + list[i].getName());
			
			String DeviceName = getDeviceName(root);
			String SpeedGrade[] = getSpeedGrade(root);
			String DevicePackage[] = getDevicePackage(root);
			String Society = getSociety(root);
			String Category = getCategory(root);
			int LineNumber = getLineNumber(root);
			int ColumnNumber = getColumnNumber(root);
			int LutSliceNumber = getLutSliceNumber(root);
			int FFSliceNumber = getFFSliceNumber(root);
			// Reference cells are built per file, so each package gets its own table.
			refCells = loadReferenceCells(root);
			DevicePackage dp = loadCell(root, DeviceName, DevicePackage, SpeedGrade, 
										Society, Category, LineNumber, ColumnNumber, 
										LutSliceNumber, FFSliceNumber, refCells);
			DevicePackageList.add(dp);
		}
	}
	
	HashMap<String, DeviceCell> loadReferenceCells (Element root) throws JDOMException {
		
   		HashMap<String, DeviceCell> refCells = new HashMap<String, DeviceCell> ();
		Iterator<Element> i;
   		List config_list;
		Element el;

   		// Only the first Cells element is read. A file that lacks one, or whose first Cells has no
   		// Cell child, fails the whole library load.
   		config_list = root.getChildren("Cells");
	   	i = config_list.iterator();
	   	if (i.hasNext()) el = i.next();
	   	else								    // Warning: No Reference Cell for this package
	   		throw new JDOMException ("Error: No Reference Cells Found !");
   		config_list = el.getChildren("Cell");
	   	i = config_list.iterator();
	   	if (i.hasNext()) el = i.next();
	   	else								    // Warning: No Cell in the reference cell
	   		throw new JDOMException ("Error: No Cell Found on Reference Cells !");

	   	// Iteration restarts so that the first Cell, already taken above for the emptiness check,
	   	// is processed too.
	   	i = config_list.iterator();
	   	while (i.hasNext()) {
	   		el = i.next();
	   		
	   		String name = el.getAttributeValue("name");
	   		// A duplicate cell name within one file is rejected rather than overwriting the
	   		// earlier entry.
	   		if (refCells.containsKey(name))
	   			throw new JDOMException ("Error: NReference Cell "+name+" is declared twice !");
	   		
	   		String description = getValue(el, "desc");
	   		// A present but non-numeric value makes Integer.parseInt throw NumberFormatException;
	   		// the colour components fall back to 255 each, which gives white.
	   		int cost = Integer.parseInt(getValueWithDefaultValue(el, "cost", "0"));
	   		int nbCellsPerColumn = Integer.parseInt(getValueWithDefaultValue(el, "nbCellsPerColumn", "0"));
	   		boolean reconfigurable = Boolean.parseBoolean(getValueWithDefaultValue(el, "reconfigurable", "false"));
	   		int bitstreamSizePerColumn = Integer.parseInt(getValueWithDefaultValue(el, "bitstreamSizePerColumn", "0"));
	   		int defaultIncrement = Integer.parseInt(getValueWithDefaultValue(el, "defaultIncrement", "1"));
	   		String group = getValue(el, "group");
	   		int f_red = Integer.parseInt(getValueWithDefaultValue(el, "f_red", "255"));
	   		int f_green = Integer.parseInt(getValueWithDefaultValue(el, "f_green", "255"));
	   		int f_blue = Integer.parseInt(getValueWithDefaultValue(el, "f_blue", "255"));
	   		boolean virtual = Boolean. parseBoolean(getValueWithDefaultValue(el, "virtual", "false"));
	   		boolean marginSensitive = Boolean. parseBoolean(getValueWithDefaultValue(el, "marginSensitive", "false"));
	   		
	   		// new Color rejects any component outside 0 to 255 with IllegalArgumentException.
	   		DeviceCell cell = new DeviceCell (name, description, reconfigurable,
	   										cost, nbCellsPerColumn,
	   										bitstreamSizePerColumn, defaultIncrement, group,
	   										new Color (f_red, f_green, f_blue), virtual, marginSensitive);
	   		refCells.put(name, cell);
	   	}
 		
	   	// Declared slice cells win. Following the DeviceCell argument order above, a missing one
	   	// is added as reconfigurable, with cost 1 (4 for SliceM), 40 cells per column, 5904
	   	// bitstream size per column, default increment 2, group CLB, white, virtual and margin
	   	// sensitive.
	   	if (!refCells.containsKey(SliceL)) {
	   		DeviceCell cell = new DeviceCell (SliceL, "", true, 
	   											1, 40,
	   											5904, 2, "CLB",
	   											new Color (255,255,255), true, true);
	   		refCells.put(SliceL, cell);
	   	}
	   	if (!refCells.containsKey(SliceM)) {
	   		DeviceCell cell = new DeviceCell (SliceM, "", true, 
					4, 40,
					5904, 2, "CLB",
					new Color (255,255,255), true, true);
	   		refCells.put(SliceM, cell);
		}
	   	if (!refCells.containsKey(Slice)) {
	   		DeviceCell cell = new DeviceCell (Slice, "", true, 
					1, 40,
					5904, 2, "CLB",
					new Color (255,255,255), true, true);
	   		refCells.put(Slice, cell);
		}
	   	return refCells;
    }

	/**
	 * Read from the NB_LUT_SLICE entry under Ressources, falling back to "4"; getFFSliceNumber
	 * does the same with NB_FF_SLICE.
	 */
	int getLutSliceNumber(Element root) throws JDOMException {
		
		return Integer.parseInt(getValueWithDefaultValue(root, "Ressources", "NB_LUT_SLICE", "value", "4"));  
	}

	int getFFSliceNumber(Element root) throws JDOMException {
		
		return Integer.parseInt(getValueWithDefaultValue(root, "Ressources", "NB_FF_SLICE", "value", "4"));  
	}
	
	@SuppressWarnings("unchecked")
	public DevicePackage loadCell(Element root,
			String DeviceName, String[] devicePackage, String[] SpeedGrade,
			String Society, String Category, int LineNumber, int ColumnNumber,
			int LutSliceNumber, int FFSliceNumber,
			HashMap<String, DeviceCell> refCells) throws Exception {
		
		DevicePackage dp = new DevicePackage (DeviceName, devicePackage, 
												SpeedGrade, Society, Category, 
												LineNumber, ColumnNumber, LutSliceNumber,
												FFSliceNumber, refCells);
		List config_list;
		Iterator<Element> i;
	   	Element el;

	   	// As with the reference cells, only the first Description and its CN children are used,
	   	// and at least one CN must exist.
	   	config_list = root.getChildren("Description");
	   	i = config_list.iterator();
	   	if (i.hasNext()) el = i.next();
	   	else								    // Warning: No device Description found for this Device Name
	   		throw new JDOMException ("Error: No Description Found !");
	   	
	   	config_list = el.getChildren("CN");
	   	i = config_list.iterator();
	   	if (i.hasNext()) el = i.next();
	   	else                                    // Warning: No Column on this Device Description 
	   		throw new JDOMException ("Error: No CN Found !");
		
	   	i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext()) {
			
			el = i.next();
			int repeat = Integer.parseInt(getValueWithDefaultValue(el, "REPEAT", "1"));
			String positionConstraint = getValueWithDefaultValue(el, "positionConstraint", "BOTH");
			
			// A CN with ALL uses one cell for every line. Otherwise each line j needs its own Lj
			// attribute, and a missing one aborts the load.
			String cellName = el.getAttributeValue("ALL");
			if ((cellName == null)) {
				
				DeviceCell cell[] = new DeviceCell[LineNumber];
				for (int j = 0; j < LineNumber; j++) {
					
					cellName = el.getAttributeValue("L" + j);
					if (cellName == null) throw new JDOMException ("Error : No Cell found for column N\ufffd" + cpt);
					
					// Each cell is built from the package's reference table, with X from the file
					// (or -1 for automatic) and Y -1. Y is assigned later from the column index.
					DeviceCell c = new DeviceCell(dp.getDeviceCell(cellName));
					c.setCoordonnate(getX(el, j), -1);
					c.setPositionConstraint(positionConstraint);
					cell[j] = c;
				}
				// For a repeated column only the first copy is added with the X read from the
				// file. The cells are then set to X -1 before the remaining repeat-1 copies are
				// added, so those copies are placed automatically. Example: REPEAT=3 with X=10
				// adds one column at X 10 and leaves two to the running counters.
				if (repeat > 1){
					dp.addCell(1, cell);
					for (int j = 0; j < LineNumber; j++){
						cell[j].setCoordonnate(-1, -1);
						cell[j].setPositionConstraint(positionConstraint);
					}					
					dp.addCell(repeat-1, cell);
				}else
					dp.addCell(repeat, cell);
			}else {
				DeviceCell c = new DeviceCell(dp.getDeviceCell(cellName));
				c.setCoordonnate(getX(el, 0), -1);
				c.setPositionConstraint(positionConstraint);
				if (repeat > 1){
					dp.addCell(1, c);
					c.setCoordonnate(-1, -1);
					dp.addCell(repeat-1, c);
				}else
					dp.addCell(repeat, c);
			}
			// cpt counts expanded columns, so the REPEAT values must add up to ColumnNumber; for
			// example, CNs with REPEAT 3 and 2 require ColumnNumber 5.
			cpt += repeat;
		}
		if (cpt != ColumnNumber) {
			throw new JDOMException ("Error : Number of Column ("+ cpt + ") is not " +
										"equal to the ColumnNumber ("+ColumnNumber+")");
		}
		// Coordinates are resolved only after every column is added, because automatic X values
		// depend on the columns before them.
		updateXYCoordinate(dp);
		return dp;
	 }
	
	private int getX(Element el, int line) {
		
		String Xs = el.getAttributeValue("X"+line);
		if (Xs == null) Xs = el.getAttributeValue("X");
		if (Xs == null) return -1;
		return Integer.parseInt(Xs);
	}
	
	/**
	 * Gives each cell Y equal to its column index and an X taken from a running counter kept per
	 * reference-cell name and per line. Every cell name met in a column must be a key of the
	 * reference table, otherwise the counter lookup returns null.
	 */
	private void updateXYCoordinate(DevicePackage dp) {
		
		HashMap<String,DeviceCell> refCells = dp.getReferenceCell();
		Vector<DeviceColumn> colList = dp.getDeviceCellList();
		HashMap<String,int[]> XCellList = new HashMap<String,int[]>();
		//Init Position
		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
			
			DeviceCell refCell = entry.getValue();
			// Counters start at 0 on every line for every reference cell.
			int cell[] = new int[dp.getLineNumber()];
			for (int i = 0; i < dp.getLineNumber(); i++)
				cell[i] = 0;
			XCellList.put(refCell.getName(), cell);
		}
		//Set Position
		for (int i = 0; i < colList.size(); i++) {
			
			DeviceCell cell[] = colList.get(i).getCells();
			for (int j = 0; j < cell.length; j++) {
				
				String cellName = cell[j].getName();
				int cptX[] = XCellList.get(cellName);
				int X = cell[j].getX();
				
				// Automatic placement takes the counter and advances it by the cell's default
				// increment. The counters of the other cells in the same group advance by their
				// own increments, so grouped cells share one X sequence. Example: SliceL and
				// SliceM are both in CLB with increment 2; an automatic SliceL in column 0 gets X
				// 0 and both counters become 2, so an automatic SliceM in column 1 gets X 2.
				if (X == -1) {
					// Automatic Position
					cell[j].setCoordonnate(cptX[j], i);
					cptX[j] += cell[j].getDefaultIncrement();
					if (cell[j].hasGroup()){
						Vector<DeviceCell> groupList = dp.getRefCellsOnGroup(cell[j].getGroup());
						for (int k = 0; k < groupList.size(); k++) {
							String groupCellName = groupList.elementAt(k).getName();
							if (!groupCellName.equals(cellName)){
								int cptGroupX[] = XCellList.get(groupCellName);
								cptGroupX[j] += groupList.elementAt(k).getDefaultIncrement();	
							}
						}
					}
				}else{
					// Manual Position
					cell[j].setCoordonnate(X, i);
					// A manual X resets this cell's counter to X plus its increment, and each
					// group member's counter to X plus that member's increment, so later automatic
					// cells continue after it. Example: a manual X of 10 with increment 2 makes
					// the next automatic cell of that group on this line start at 12.
					cptX[j] = X + cell[j].getDefaultIncrement();
					if (cell[j].hasGroup()){
						Vector<DeviceCell> groupList = dp.getRefCellsOnGroup(cell[j].getGroup());
						for (int k = 0; k < groupList.size(); k++) {
							String groupCellName = groupList.elementAt(k).getName();
							if (!groupCellName.equals(cellName)){
								int cptGroupX[] = XCellList.get(groupCellName);
								cptGroupX[j] = X + groupList.elementAt(k).getDefaultIncrement();
							}
						}
					}
				}
				
				
			}
		}
		
	}
	
	/**
	 * Adds up, for each task cell, the size computed by the package's matching DeviceCell from the
	 * cell count and the given margin; the package comes from the case-insensitive name lookup.
	 */
	public long computeBitstreamSize(PrintStream out, FortressConfiguration conf, TaskDescription taskDescription, double margin) throws Exception {

		long bitstreamSize = 0;
		DevicePackage dp = getDevicePackage(taskDescription.getDeviceName());
		// An unknown device name is reported to out through FortressException.messageError.
		if (dp == null) FortressException.messageError(out, FortressException.SUMMARY_REPORT_GENERATION, "No Device Found in the task description : " + taskDescription.getDeviceName());
		Vector<TaskCellDescription> taskCellList = taskDescription.getTaskCellDescriptionList();
		for (int i = 0; i < taskCellList.size(); i++) {
			
			TaskCellDescription tcd = taskCellList.elementAt(i); 
			DeviceCell dc = dp.getDeviceCell(tcd.getCellName());
			bitstreamSize += dc.computeBitstreamSize(tcd.getCellNumber(), margin);
		}
		return bitstreamSize;
	}
}
