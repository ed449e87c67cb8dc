/*
 * Parses one XML file, in the constructor, into a list of RZDescription objects plus the device
 * name, speed grades and packages it names. Each Description element yields one RZDescription
 * holding its line and column counts, height, RZ_ID and the cell names for each column, optionally
 * reversed.
 */
package fortress.xml;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class FortressDeviceRZ extends FortressDevice {

	String DeviceName;
	String SpeedGrade[];
	String DevicePackage[];
	Vector<RZDescription> RZDescriptionList;
	
	public FortressDeviceRZ(String filename) throws JDOMException, IOException {
		
		sxb = new SAXBuilder();
		loadRZDescription(filename);
	}
	
	public String getDeviceName() {
		return DeviceName;
	}

	public String[] getSpeedGrade() {
		return SpeedGrade;
	}

	public String[] getDevicePackage() {
		return DevicePackage;
	}
	
	void loadRZDescription (String filename) throws JDOMException, IOException {
		
		Element el;
		Iterator<Element> i;
	   	List config_list;

		Element root = loadFile(filename);
		
		DeviceName = getDeviceName(root);
		SpeedGrade = getSpeedGrade(root);
		DevicePackage = getDevicePackage(root);
		
		RZDescriptionList = new Vector<RZDescription>();
		
	   	// Unlike the device library, this processes every Description, and at least one is
	   	// required.
	   	config_list = root.getChildren("Description");
	   	i = config_list.iterator();
	   	
	   	if (!i.hasNext())                       // Warning: No device Description found for this Device Name
	   		throw new JDOMException ("Error: No Description Found !");
	   	
	   	while (i.hasNext()) {
	   		
	   		Element root_desc = i.next();
	   		int LineNumber = getLine(root_desc);
	   		int ColumnNumber = getColumn(root_desc);
	   		int Height = getHeight(root_desc);
	   		String RZ_ID = getRZ_ID(root_desc);
	   		boolean reverse = isReverse (root_desc);
	   		
	   		RZDescription rzDesc = new RZDescription (LineNumber, ColumnNumber, Height, RZ_ID);
	   		
		   	config_list = root_desc.getChildren("CN");
		   	Iterator<Element> cn = config_list.iterator();
		   	if (cn.hasNext()) el = cn.next();
		   	else                                    // Warning: No Column on this Device Description 
		   		throw new JDOMException ("Error: No CN Found !");
		   	
		   	// The iterator restarts so that the first CN, used above only for the emptiness check,
		   	// is counted too.
		   	cn = config_list.iterator();
			int cpt = 0;
			while (cn.hasNext()) {
				
				el = cn.next();
				
				int repeat = Integer.parseInt(getValueWithDefaultValue(el, "REPEAT", "1"));
				
				// Columns here keep only cell names, and no X positions are read. ALL gives one
				// name for every line; otherwise L0 through L(Line-1) must all be present.
				String cellUsed = el.getAttributeValue("ALL");
				if (cellUsed == null) {
					
					String cell[] = new String[LineNumber];
					for (int j = 0; j < LineNumber; j++) {
						
						cellUsed = el.getAttributeValue("L" + j);
						if (cellUsed == null) throw new JDOMException ("Error : No Cell found for column N\ufffd" + cpt);
						
						cell[j] = cellUsed;
					}
					rzDesc.addCell(repeat, cell);
					
				}else  rzDesc.addCell(repeat, cellUsed);
				cpt += repeat;
			}
			// The REPEAT values over all CNs of this Description must add up to its Column value.
			if (cpt != ColumnNumber) {
				throw new JDOMException ("Error : Number of Column is not " +
											"equal to the Column Description");
			}
			// Reversal is applied after the count check, to the fully built column list.
			if (reverse) rzDesc.reverseDeviceCellList();
			RZDescriptionList.add(rzDesc);
	   	}
	}
	
	int getHeight (Element root) throws JDOMException {
		return Integer.parseInt(getValue(root, "Height", "value"));
	}
	
	int getLine (Element root) throws JDOMException {
		return Integer.parseInt(getValue(root, "Line", "value"));
	}
	
	int getColumn (Element root) throws JDOMException {
		return Integer.parseInt(getValue(root, "Column", "value"));
	}
	
	String getRZ_ID (Element root) throws JDOMException {
		return getValue(root, "RZ_ID", "value");
	}
	
	/**
	 * An absent Reverse gives false. Boolean.parseBoolean also yields false for any text other
	 * than true, ignoring case.
	 */
	boolean isReverse (Element root) throws JDOMException {
		String val = getValue(root, "Reverse", "value");
		if (val == null) return false;
		return Boolean.parseBoolean(val);
	}
}
