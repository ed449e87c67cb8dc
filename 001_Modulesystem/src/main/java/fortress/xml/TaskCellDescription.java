/*
 * Pairs a cell name with a cell number as a FortressDevice; toString joins them as name:number,
 * for example A:4.
 */
package fortress.xml;

public class TaskCellDescription extends FortressDevice {

	String cellName;
	int cellNumber;

	public TaskCellDescription(String cellName, int cellNumber)
	{
		this.cellName = cellName;
		this.cellNumber = cellNumber;
	}
	
	public String getCellName() { return cellName; }
	public int getCellNumber() { return cellNumber; }
	
	@Override
	public String toString()
	{
		return cellName + ":" + cellNumber;
	}
}
