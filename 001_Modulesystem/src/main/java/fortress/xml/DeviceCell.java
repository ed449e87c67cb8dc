/*
 * Describes one type of device cell: its cost, cells per column, bitstream size per column,
 * optional group, display color and flags, a position constraint (BOTH, BEGIN or END) and X/Y
 * coordinates. computeBitstreamSize turns a cell count into a size by rounding up to whole
 * columns, adding a percentage margin only for margin-sensitive cells. The copy constructor copies
 * every field, position included.
 */
package fortress.xml;

import java.awt.Color;

public class DeviceCell{
	
	// Constants =====================================================================
	
	public static final String POSITION_CONSTRAINT_BOTH = "BOTH";
	public static final String POSITION_CONSTRAINT_BEGIN = "BEGIN";
	public static final String POSITION_CONSTRAINT_END = "END";
	
	// Members ======================================================================= 

	String name;
	String description;
	boolean reconfigurable;
	int cost;
	int nbCellsPerColumn;
	int bitstreamSizePerColumn;
	int defaultIncrement;
	String group;
	boolean virtual;
	boolean marginSensitive;
	Color f_color;
	String positionConstraint;
	
	// Coordinates ===================================================================
	
	int X, Y;
	
	// Constructor -----------------------------------------------------------------
	
	public DeviceCell(String name, String description,
			boolean reconfigurable, int cost, int nbCellsPerColumn, 
			int bitstreamSizePerColumn, int defaultIncrement, String group, Color f_color,
			boolean virtual, boolean marginSensitive){
		
		this.name = name;
		this.description = description;
		this.reconfigurable = reconfigurable;
		this.cost = cost;
		this.nbCellsPerColumn = nbCellsPerColumn;
		this.bitstreamSizePerColumn = bitstreamSizePerColumn;
		this.defaultIncrement = defaultIncrement;
		this.group = group;
		this.f_color = f_color;
		this.virtual = virtual;
		this.marginSensitive = marginSensitive;
		// New cells start with the BOTH constraint whatever their other settings.
		this.positionConstraint = POSITION_CONSTRAINT_BOTH;
		
		// No position assigned yet
		
		X = -1;
		Y = -1;
	}
	
	public DeviceCell(DeviceCell cell){
		this.name = cell.name;
		this.description = cell.description;
		this.reconfigurable = cell.reconfigurable;
		this.cost = cell.cost;
		this.nbCellsPerColumn = cell.nbCellsPerColumn;
		this.bitstreamSizePerColumn = cell.bitstreamSizePerColumn;
		this.defaultIncrement = cell.defaultIncrement;
		this.group = cell.group;
		this.f_color = cell.f_color;
		this.virtual = cell.virtual;
		this.marginSensitive = cell.marginSensitive;
		this.positionConstraint = cell.positionConstraint;
		
		// Coordinates are copied too, so a copy keeps the source's position, or -1 if it has none.
		this.X = cell.X;
		this.Y = cell.Y;
	}

	// Methods ----------------------------------------------------------
	
	public boolean isMarginSensitive() { return marginSensitive; }
	
	public boolean isVirtual() { return virtual; }
	
	public String getPositionConstraint() {
		return positionConstraint;
	}

	public void setPositionConstraint(String positionConstraint) {
		this.positionConstraint = positionConstraint;
	}
	
	/**
	 * No range check, so any values, -1 included, are stored as given.
	 */
	public void setCoordonnate(int X, int Y){
		this.X = X;
		this.Y = Y;
	}

	public Color getForegroundColor() { return f_color; }
	
	public int getX() { return X;}
	
	public int getY() { return Y;}

	public String getName() { return name;}

	public String getDescription() {
		// Falls back to the name when no description was given.
		if (this.description == null)
			return this.name;
		else
			return this.description;
	}

	public boolean isReconfigurable() { return reconfigurable; }

	public int getCost() { return cost; }

	public int getNbCellsPerColumn() {return nbCellsPerColumn;}

	public int getBitstreamSizePerColumn() {return bitstreamSizePerColumn;}

	public int getDefaultIncrement() {return defaultIncrement;}

	public boolean hasGroup() {
		if (group != null)
			return true;
		else
			return false;
	}

	public String getGroup(){return group;}
	
	public long computeBitstreamSize(int cellNumber, double margin){
		// Rounds up to whole columns: 25 cells at 10 per column give ceil(2.5) = 3 columns, times
		// 100 per column = 300. With 0 cells per column, a double division gives Infinity, or NaN
		// for 0 cells.
		double val = Math.ceil((double)cellNumber / (double)(nbCellsPerColumn)) * (double)(bitstreamSizePerColumn);
		
		// Only margin-sensitive cells get the percentage: a margin of 10 turns 300 into 330.
		if (marginSensitive)
			val += (val * (margin / 100.0d));
		
		// Rounds the margin result up, so 300 with a 7.5 margin gives 322.5 and then 323; the long
		// cast turns Infinity into Long.MAX_VALUE and NaN into 0.
		return (long) Math.ceil(val);
	}
}
