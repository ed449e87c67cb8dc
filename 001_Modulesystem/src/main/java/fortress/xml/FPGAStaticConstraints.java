/*
 * Adds no state to FPGAConstraints; each constructor forwards unchanged, so the one called decides
 * between a single-column and a range constraint.
 */
package fortress.xml;

public class FPGAStaticConstraints extends FPGAConstraints{
	
	public FPGAStaticConstraints(int row, int column) {
		super(row,column);
	}

	public FPGAStaticConstraints(int row, int column, int columnMax) {
		super(row, column,columnMax);
	}
	
	public FPGAStaticConstraints(String row, String column) {
		super(row, column);
	}


	public FPGAStaticConstraints(String row, String column, String columnMax) {
		super(row, column,columnMax);
	}
	
	public FPGAStaticConstraints(FPGAConstraints fc) {
		super(fc);
	}
}
