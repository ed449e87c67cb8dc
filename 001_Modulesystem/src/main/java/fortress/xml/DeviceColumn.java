/*
 * Holds a fixed-length column of device cells indexed by line number. Every setter stores copies
 * of the cells passed in, so later edits to the caller's cells do not reach the column. getCells
 * returns the column's own array, so writes to it do take effect.
 */
package fortress.xml;

public class DeviceColumn {

	// Members ======================================================================= 

	DeviceCell[] cell;
	
	// Constructor -----------------------------------------------------------------
	
	public DeviceColumn(int LineNumber){
		// The length is fixed here and the slots stay null until set.
		this.cell = new DeviceCell[LineNumber];
	}
	
	// Methods ---------------------------------------------------------------------
	
	public void setAllCell(DeviceCell cell){		
		// Each line gets its own copy, so changing one line's cell leaves the others as they were.
		for (int i = 0 ; i < this.cell.length ; i++)
			this.cell[i] = new DeviceCell(cell);
	}
	
	public void setCells(DeviceCell[] cell) throws Exception{
		// The array must have exactly as many entries as the column has lines.
		if (this.cell.length != cell.length)
			throw new Exception("Error : Line number not equal !");
		
		for (int i = 0 ; i < this.cell.length ; i++)
			this.cell[i] = new DeviceCell(cell[i]);
	}
	
	public void setCell(int line, DeviceCell cell) throws Exception{
		if((line < 0) || (line >= this.cell.length))
			throw new Exception("Error : Line number is wrong!");
		
		this.cell[line] = new DeviceCell(cell);
	}
	
	public DeviceCell[] getCells(){
		// Returns the internal array itself, not a copy.
		return this.cell;
	}
	
	public DeviceCell getCell(int line) throws Exception{
		if((line < 0) || (line >= this.cell.length))
			throw new Exception("Error : Line number is wrong!");
		
		return this.cell[line];
	}
}
