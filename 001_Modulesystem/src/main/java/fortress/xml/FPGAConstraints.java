/*
 * Describes a placement constraint as a row with either one column (RB) or a column range up to
 * columnMax (RANGE_RB), built from ints, from strings or from another constraint.
 */
package fortress.xml;

public class FPGAConstraints {
	enum FPGAConstraintsType{
		RB,
		RANGE_RB
	};
	
	FPGAConstraintsType type;
	
	int row;
	int column;
	int columnMax;	

	public FPGAConstraints(int row, int column) {
		super();		
		this.type=FPGAConstraintsType.RB;		
		this.row=row;		
		// For a single column, columnMax mirrors column, so getColumnMax gives a usable upper
		// bound for either kind.
		this.columnMax=column;
		this.column=column;
	}
	
	public FPGAConstraints(int row, int column, int columnMax) {
		super();
		this.type=FPGAConstraintsType.RANGE_RB;		
		this.row=row;
		this.column=column;
		this.columnMax=columnMax;
	}
	
	public FPGAConstraints(FPGAConstraints fc) {
		super();
		this.type=fc.type;
		this.row=fc.row;
		this.columnMax=fc.columnMax;
		this.column=fc.column;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text.
	 */
	public FPGAConstraints(String row, String column) {
		this(Integer.parseInt(row),Integer.parseInt(column));
	}
	
	public FPGAConstraints(String row, String column, String columnMax) {
		this(Integer.parseInt(row),Integer.parseInt(column),Integer.parseInt(columnMax));
	}

	public boolean isRB() {
		if(this.type==FPGAConstraintsType.RB){
			return true;
		}
		return false;	
	}
	
	public boolean isRangeRB() {
		if(this.type==FPGAConstraintsType.RANGE_RB){
			return true;
		}
		return false;	
	}
	
	public int getRow() {
		return row;
	}

	public String getRowString() {
		return String.valueOf(row);
	}
	
	public int getColumn() {
		return column;
	}

	public String getColumnString() {
		return String.valueOf(column);
	}
	
	public int getColumnMax() {
		return columnMax;
	}

	public String getColumnMaxString() {
		return String.valueOf(columnMax);
	}

	
	/**
	 * Only this object's type is consulted, so RB(3,5) matches RANGE_RB(3,5,9), while the reverse
	 * call returns false because columnMax 9 differs from 5. This method overloads rather than
	 * overrides Object.equals.
	 */
	public boolean equals(FPGAConstraints c){
		if(this.type==FPGAConstraintsType.RB){
			if(c.row==this.row && c.column==this.column){
				return true;
			}
		}
		else{
			if(c.row==this.row && c.column==this.column && c.columnMax==this.columnMax){
				return true;
			}
		}
		return false;
	}
}
