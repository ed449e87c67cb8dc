/*
 * Produces the C header device.h for the device chosen in a configuration file. It loads the
 * configuration, looks up the matching device package in the device library, and builds one C text
 * fragment per template keyword. The fragments cover the grid size, reference cell types, per-row
 * grids of cell names and X coordinates, per-column position constraints, slice resources, device
 * identity, the cell map and the static constraints. Each fragment is registered on a
 * ReplaceKeyword before its Generate call writes the substituted template to the configuration's
 * header path.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.DeviceCell;
import fortress.xml.DeviceColumn;
import fortress.xml.DevicePackage;
import fortress.xml.FPGAConstraints;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressPreferences;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DeviceHeaderGeneration {

	public final String DEVICE_HEADER_FILENAME = "device.h";
	
	String configuration;
	
	public DeviceHeaderGeneration(String configuration) {
		this.configuration = configuration;
	}

	public void Generate(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);
		
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		if(pref.isVerboseMode()) {
			out.println("----------------------------------");
			out.println("- Device Header Generation");
			out.println("- "+FortressEnv.getLaboratory());
			out.println("- "+FortressEnv.today());
			out.println("- Configuration : "+configuration);
			out.println();
		}
		
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(configuration);
		
		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		// An unknown device stops the run with an exception before any output file is created.
		if(dp == null)
			throw new Exception("No Device Found : "+conf.getSelectedDevice());
		
		
		// HashMap iteration order does not follow insertion order, but the enum, the Cell
		// declarations and the cell map below all iterate this same unchanged map, so they list
		// the cells in the same order.
		HashMap<String, DeviceCell> refCells = dp.getReferenceCell();


		String template_filename = FortressEnv.getHeaderDeviceTemplateFile();
		String generated_filename = FortressEnv.getHeaderDevicePath(configuration) + DEVICE_HEADER_FILENAME;


		if(pref.isVerboseMode())
			out.print("Running generation of Device Header : " + generated_filename + " ... ");
		
		ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename); 


		String buf = FortressGeneration.createFortressHeaderForC(DEVICE_HEADER_FILENAME, "Some defines representing the hardware in "+dp.getDeviceName()+" device"+" ("+dp.getCategory()+")");
		rk.addReplaceKeyword("FORTRESS_HEADER", buf);

		buf = "const int NB_LINES_DEVICE   = "+dp.getLineNumber()+";"+FortressEnv.EOL;
		buf+= "const int NB_COLUMNS_DEVICE = "+dp.getColumnNumber()+";"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_LINES_COLUMNS_DEVICE", buf);

		
		
		// Builds e.g. "enum RBType{A, B};" for cells A and B; an empty map gives "enum RBType{};".
		buf = "enum RBType{";
		boolean firstRefCell = true;
		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
			DeviceCell cell = entry.getValue();
			if(firstRefCell) {
				buf += cell.getName();
				firstRefCell = false;
			} else {
				buf += ", "+cell.getName();
			}
		}
		buf+= "};"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_ENUM_REF_CELL", buf);


		buf = "";
		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
			DeviceCell cell = entry.getValue();
			// For a cell named N this emits const Cell N_cell("N", reconfigurable, cellsPerColumn,
			// cost, bitstreamSizePerColumn, marginSensitive); and the booleans print as true or
			// false.
			buf += "const Cell "+cell.getName()+"_cell(\""+cell.getName()+"\"";
			buf += ", "+cell.isReconfigurable();
			buf += ", "+cell.getNbCellsPerColumn();
			buf += ", "+cell.getCost();
			buf += ", "+cell.getBitstreamSizePerColumn();
			buf += ", "+cell.isMarginSensitive();
			buf += ");"+FortressEnv.EOL;
		}
		rk.addReplaceKeyword("FORTRESS_DECLARE_REF_CELL", buf);

		// definition  of const RBType fpga_device[NB_LINES_DEVICE][NB_COLUMNS_DEVICE]
		buf = "const RBType fpga_device[NB_LINES_DEVICE][NB_COLUMNS_DEVICE] = {"+FortressEnv.EOL;		
		Vector<DeviceColumn> vcell = dp.getDeviceCellList();

		// The device is stored column by column, so this transposes it: column i appends its j-th
		// cell to row string j. Each column must hold at most getLineNumber() cells, or the row
		// indexing throws.
		String[] lineType = new String[dp.getLineNumber()]; // each line contain an array
		for(int i=0;i<lineType.length;i++)
			lineType[i] = "{";
		for(int i=0; i<vcell.size();i++) {
			DeviceColumn dcol = vcell.elementAt(i);
			DeviceCell[] dcell = dcol.getCells();
			for(int j=0; j<dcell.length;j++) {
				lineType[j] += dcell[j].getName();
				// A comma follows every column except the last, so two columns with cells a,c and
				// b,d give rows "{a,b" and "{c,d".
				if(i!=vcell.size()-1)
					lineType[j] += ",";
			}
		}
		for(int i=0;i<lineType.length;i++) {
			buf += lineType[i]+"}";
			// Closes each row with "}" and separates rows with commas, without a trailing comma,
			// giving "{a,b},", "{c,d}", then "};".
			if(i!=lineType.length-1)
				buf+=",";
			buf+=FortressEnv.EOL;
		}
		buf+= "};"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_DEVICE_MODEL", buf);



		// definition of "const int x_coordinate_fpga_device[NB_LINES_DEVICE][NB_COLUMNS_DEVICE]"
		buf = "const int x_coordinate_fpga_device[NB_LINES_DEVICE][NB_COLUMNS_DEVICE] = {"+FortressEnv.EOL;		
		// Same transposition as the cell-name grid, but it writes each cell's X coordinate.
		vcell = dp.getDeviceCellList();

		lineType = new String[dp.getLineNumber()]; // each line contain an array
		for(int i=0;i<lineType.length;i++)
			lineType[i] = "{";
		for(int i=0; i<vcell.size();i++) {
			DeviceColumn dcol = vcell.elementAt(i);
			DeviceCell[] dcell = dcol.getCells();
			for(int j=0; j<dcell.length;j++) {
				lineType[j] += dcell[j].getX();
				if(i!=vcell.size()-1)
					lineType[j] += ",";
			}
		}
		for(int i=0;i<lineType.length;i++) {
			buf += lineType[i]+"}";
			if(i!=lineType.length-1)
				buf+=",";
			buf+=FortressEnv.EOL;
		}
		buf+= "};"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_X_COORDINATE_MODEL", buf);



		// Used to know position constraints per column
		buf = "const PositionConstraint columns_position_constraints[NB_COLUMNS_DEVICE] = {"+FortressEnv.EOL;		
		vcell = dp.getDeviceCellList();

		lineType = new String[dp.getLineNumber()]; // each line contain an array
		for(int i=0;i<lineType.length;i++)
			lineType[i] = "{";
		// Emits one value per column, taken from the cell in row 0, as a comma-separated list that
		// closes the brace opened in the declaration string.
		for(int i=0; i<vcell.size();i++) {
			DeviceColumn dcol = vcell.elementAt(i);
			DeviceCell[] dcell = dcol.getCells();
			if(i==0)
				buf+= dcell[0].getPositionConstraint();
			else
				buf+= ", "+dcell[0].getPositionConstraint();
			
		}
		buf+= "};"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_POSITION_CONSTRAINT_MODEL", buf);


		// SLICE Ressource
		buf = "const int NB_LUT_SLICE      = "+dp.getLutSliceNumber()+";"+FortressEnv.EOL;
		buf+= "const int NB_FF_SLICE       = "+dp.getFFSliceNumber()+";"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_DEVICE_RESSOURCE_CONSTANTS", buf);
		
		// The category is compared without regard to case against the known families. Any other
		// category maps to CUSTOM and only raises a warning, so generation still continues.
		if(dp.getCategory().equalsIgnoreCase("Virtex5")) {
			buf = "deviceClass = Virtex5;"+FortressEnv.EOL;
		} else if(dp.getCategory().equalsIgnoreCase("Virtex6")) {
			buf = "deviceClass = Virtex6;"+FortressEnv.EOL;
		} else if(dp.getCategory().equalsIgnoreCase("Virtex7")) {
			buf = "deviceClass = Virtex7;"+FortressEnv.EOL;
		} else if(dp.getCategory().equalsIgnoreCase("Kintex7")) {
			buf = "deviceClass = Kintex7;"+FortressEnv.EOL;
		} else if(dp.getCategory().equalsIgnoreCase("Zynq7")) {
			buf = "deviceClass = Zynq7;"+FortressEnv.EOL;
		} else if(dp.getCategory().equalsIgnoreCase("Artix7")) {
			buf = "deviceClass = Artix7;"+FortressEnv.EOL;
		} else {
			buf = "deviceClass = CUSTOM;"+FortressEnv.EOL;
			FortressException.messageWarning(out, FortressException.DEVICE_HEADER_GENERATION, "Using CUSTOM device : "+dp.getCategory());
		}

		// These lines start with two tabs, while the first line takes its indentation from where
		// the keyword sits in the template line.
		buf+= "\t\tdeviceID = \""+conf.getSelectedDevice()+"\";"+FortressEnv.EOL;
		buf+= "\t\tpackage = \""+conf.getSelectedDevicePackage()+"\";"+FortressEnv.EOL;
		buf+= "\t\tspeedGrade = \""+conf.getSelectedSpeedGrade()+"\";"+FortressEnv.EOL;
		rk.addReplaceKeyword("FORTRESS_DEVICE_TYPE", buf);
		
		buf = "";
		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
			DeviceCell cell = entry.getValue();
			buf += "\t\tdeviceCellMap["+cell.getName()+"] = "+cell.getName()+"_cell;"+FortressEnv.EOL;
		}
		rk.addReplaceKeyword("FORTRESS_CELL_MAP_INIT", buf);
		
		
		buf = "";
		Vector<FPGAConstraints> fpga_constraints = conf.getFPGAStaticConstraints();
		// An empty constraint list still yields a placeholder comment line, so the template slot
		// is not left blank.
		if(fpga_constraints.size() == 0)
			buf += "\t\t// Empty"+FortressEnv.EOL;
		for(int i=0; i<fpga_constraints.size(); i++) {
			FPGAConstraints fc = fpga_constraints.elementAt(i);
			// A non-RB constraint expands to one coordinate per column from getColumn() up to but
			// excluding getColumnMax(), all in one row. For example, column 3, max 6 and row 1
			// give (3,1), (4,1) and (5,1). An RB constraint adds only its own coordinate.
			if(!fc.isRB()) {
				for(int j=fc.getColumn(); j<fc.getColumnMax(); j++) {
					buf += "\t\trestrictedColumns.push_back(Coordinates("+j+", "+fc.getRow()+"));"+FortressEnv.EOL; 
				}
			} else {
				buf += "\t\trestrictedColumns.push_back(Coordinates("+fc.getColumn()+", "+fc.getRow()+"));"+FortressEnv.EOL; 
			}
		}
		rk.addReplaceKeyword("FORTRESS_STATIC_CONSTRAINTS", buf);

		// The output file is written only here, so every keyword must be registered before this
		// call.
		rk.Generate();
		if(pref.isVerboseMode())
			out.println("done");
	}
}
