/*
 * Describes a grid as a vector of columns, where each column is a String array indexed by row.
 * Cells hold markers compared case-insensitively with USED and UNUSED, so a value that is neither
 * reads false in both tests. Columns are appended in order with addCell and can be reversed end to
 * end with reverseDeviceCellList.
 */
package fortress.xml;

import java.util.Vector;

public class RZDescription {

	
	int Line;
	int Column;
	int Height;
	String RZ_ID;
	
	Vector<String[]> cellList;

	public RZDescription(int Line, int Column, int Height, String RZ_ID)
	{
		this.Line = Line;
		this.Column = Column;
		this.Height = Height;
		this.RZ_ID = RZ_ID;
		
		// Column only sets the initial capacity; the vector can end up holding more or fewer
		// columns.
		cellList = new Vector<String[]>(Column);
	}
	
	public int getLine() { return Line; }
	public int getColumn() { return Column; }
	public int getHeight() { return Height; }
	public String getRZ_ID() { return RZ_ID; }
	
	public Vector<String[]> getDeviceCellList()
	{
		return cellList;
	}

	public void reverseDeviceCellList()
	{
		Vector<String[]> cellListTmp = new Vector<String[]>();
		// Builds a new vector in reverse order, but the column arrays themselves are shared, not
		// copied.
		for (int i=cellList.size()-1; i>=0; i--)
		{
			String[] cell = cellList.elementAt(i);
			cellListTmp.add(cell);
		}
		cellList = cellListTmp;
	}
	
	public String[] getDeviceCell(int column) throws Exception
	{
		if (column < cellList.size()) return cellList.elementAt(column);
		else throw new Exception("Error : Column number is wrong!");
	}
	
	public boolean isCellUsed(int column, int row) throws Exception
	{
		String[] dc;
	
		dc = getDeviceCell(column);
		// Only the column is range-checked, so a row outside the array throws here.
		return dc[row].equalsIgnoreCase("USED");
	}
	
	public boolean isCellUnused(int column, int row) throws Exception
	{
		String[] dc;
	
		dc = getDeviceCell(column);
		return dc[row].equalsIgnoreCase("UNUSED");
	}
	
	/**
	 * With Line = 3, addCell("UNUSED") appends {"UNUSED", "UNUSED", "UNUSED"}; the repeating form
	 * makes a new array for each copy.
	 */
	public void addCell(String val)
	{
		String[] c = new String[Line];
		
		for (int i=0; i<c.length; i++)
			c[i] = val;
		cellList.add(c);
	}

	public void addCell(int repeat, String val)
	{
		for (int i=0; i<repeat; i++)
			addCell(val);
	}

	public void addCell(String[] val)
	{
		cellList.add(val);
	}

	/**
	 * Appends the same array reference repeat times, so changing one cell changes it in every
	 * copy.
	 */
	public void addCell(int repeat, String[] val)
	{
		for (int i=0; i<repeat; i++)
			addCell(val);
	}
}
