/*
 * Adds an interface type string and a position string to a row and column placement constraint.
 */
package fortress.xml;

public class FPGAInterfaceConstraints extends FPGAConstraints {

	String type_if;
	String pos;
	
	
	public FPGAInterfaceConstraints(int row, int column, String type_if, String pos) {
		super(row,column);
		this.type_if = type_if;
		this.pos = pos;
	}


	public FPGAInterfaceConstraints(int row, int column, int columnMax, String type_if, String pos) {
		super(row, column,columnMax);
		this.type_if = type_if;
		this.pos = pos;
	}
	
	public FPGAInterfaceConstraints(String row, String column, String type_if, String pos) {
		super(row, column);
		this.type_if = type_if;
		this.pos = pos;
	}


	public FPGAInterfaceConstraints(String row, String column, String columnMax, String type_if, String pos) {
		super(row, column,columnMax);
		this.type_if = type_if;
		this.pos = pos;
	}
	
	/**
	 * Row, columns and kind are copied through the base copy constructor.
	 */
	public FPGAInterfaceConstraints(FPGAInterfaceConstraints fc) {
		super(fc);
		this.type_if = fc.type_if;
		this.pos = fc.pos;
	}
	
	/**
	 * Widens a plain constraint and fills both extra fields with empty strings, so they are not
	 * null after this constructor.
	 */
	public FPGAInterfaceConstraints(FPGAConstraints fc) {
		super(fc);
		this.type_if = "";
		this.pos = "";
	}
	
	public String getInterfaceType() {
		return type_if;
	}

	public String getPosition() {
		return pos;
	}

	/**
	 * Compares only interface type and position, not row or column; the single & evaluates both
	 * equals calls even when the first is false.
	 */
	public boolean equals_Pos_TypeIf(FPGAInterfaceConstraints c){
		return c.type_if.equals(this.type_if) & c.pos.equals(this.pos);	
	}
	
	public String toString(){
		return "type : "+this.type_if+", pos : "+this.pos;
	}
}
