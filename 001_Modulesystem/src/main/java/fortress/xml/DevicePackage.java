/*
 * Holds one device: its name, speed grades, packages, society and category strings, grid size,
 * slice counts, a map of named reference cells and a growing list of DeviceColumn objects. The
 * addCell overloads append columns in call order, and each column is built with LineNumber rows.
 * The column index used by getDeviceCell and getCell is therefore the order in which columns were
 * added. Cells are found either by position, through their column, or by name or group in
 * refCells.
 */
package fortress.xml;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DevicePackage {

	String DeviceName;
	String SpeedGrade[];
	String DevicePackage[];
	HashMap<String,DeviceCell> refCells;
	
	String Society;
	String Category;
	
	int LineNumber;
	int ColumnNumber;
	
	int LutSliceNumber;
	int FFSliceNumber;
	
	Vector<DeviceColumn> cellList;
	
	public DevicePackage(String DeviceName, String[] DevicePackage, String[] SpeedGrade,String Society,String Category,int LineNumber, int ColumnNumber,int LutSliceNumber, int FFSliceNumber, HashMap<String,DeviceCell> refCells){
		super();
		
		this.DeviceName=DeviceName;
		this.SpeedGrade=SpeedGrade;
		this.DevicePackage=DevicePackage;
	
		
		this.Society=Society;
		this.Category=Category;
		this.LineNumber=LineNumber;
		this.ColumnNumber=ColumnNumber;
		this.LutSliceNumber=LutSliceNumber;
		this.FFSliceNumber=FFSliceNumber;
		this.refCells=refCells;
		
		// ColumnNumber only sets the initial capacity; the Vector starts empty and grows with each
		// addCell call.
		this.cellList=new Vector<DeviceColumn>(ColumnNumber);
		
		
	}
	
	public String getDeviceName(){ return this.DeviceName; }
	public String[] getSpeedGrade(){ return this.SpeedGrade; }
	public String[] getDevicePackage(){ return this.DevicePackage; }
	
	public String getSociety(){ return this.Society; }
	public String getCategory(){ return this.Category; }
	public int getLineNumber(){ return this.LineNumber; }
	public int getColumnNumber(){ return this.ColumnNumber; }
	public Vector<DeviceColumn> getDeviceCellList(){ return this.cellList; }
	
	/**
	 * The check is against the columns actually added, not ColumnNumber, so after three addCell
	 * calls column 3 throws the checked Exception.
	 */
	public DeviceColumn getDeviceCell(int column) throws Exception{ 
		if(column<cellList.size()){
			return cellList.elementAt(column);
		}
		throw new Exception("Error : Column number is wrong !");	
	}
	
	public DeviceCell getCell(int column, int row) throws Exception{
		DeviceColumn dc=getDeviceCell(column);
		return dc.getCell(row);
	}
	
	public int getLutSliceNumber(){ return this.LutSliceNumber; }
	public int getFFSliceNumber(){ return this.FFSliceNumber; }
	
	public void addCell(DeviceCell c) { 
		DeviceColumn cells=new DeviceColumn(this.LineNumber);
		cells.setAllCell(c);
		cellList.add(cells);
		
	}
	
	/**
	 * Each pass creates a separate DeviceColumn, and all of them are given the same cell argument;
	 * a repeat of zero or less adds nothing.
	 */
	public void addCell(int repeat,DeviceCell c) { 
		for(int i=0; i<repeat; i++){
			DeviceColumn cells=new DeviceColumn(this.LineNumber);
			cells.setAllCell(c);
			cellList.add(cells);
		}
		
	}
	
	public void addCell(DeviceCell[] c) throws Exception { 
		DeviceColumn cells=new DeviceColumn(this.LineNumber);
		cells.setCells(c);
		cellList.add(cells);
		
	}
	
	public void addCell(int repeat,DeviceCell[] c) throws Exception { 
		for(int i=0; i<repeat; i++){
			DeviceColumn cells=new DeviceColumn(this.LineNumber);
			cells.setCells(c);
			cellList.add(cells);
		}
		
	}
	
	/**
	 * An unknown name throws a checked Exception rather than returning null from the map.
	 */
	public DeviceCell getDeviceCell(String name) throws Exception{
		if(!refCells.containsKey(name)){
			throw new Exception("Error : The Cell Name " + name + " is not declared !");
		}
		return refCells.get(name);
	}
	
	/**
	 * Keeps the reference cells whose group equals groupName, in HashMap order, which is
	 * unspecified; no match yields an empty Vector.
	 */
	public Vector<DeviceCell> getRefCellsOnGroup(String groupName) {
		Vector<DeviceCell> groupList=new Vector<DeviceCell>();
		
		for (Map.Entry<String, DeviceCell> entry : refCells.entrySet()) {
			DeviceCell cell=entry.getValue();
			if(cell.hasGroup() && groupName.equals(cell.getGroup())){
				groupList.add(cell);	
			}
		}
		return groupList;
	}
	
	public HashMap<String,DeviceCell> getReferenceCell(){
		return this.refCells;
	}
}
