package fortress.xml;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Reads the fields of a device description from an XML file, one element at a time.
 */
public class FortressDevice extends FortressXMLBuilder
{
	// Fonction qui charge un fichier xml pour en faire un arbre JDOM
	Element loadFile(String filename) throws JDOMException, IOException
	{
		File f = new File(filename);
		// Throws JDOMException on malformed XML and IOException if the file cannot be read.
		Document doc = sxb.build(f);
		return doc.getRootElement();
	}

	String getDeviceName(Element root) throws JDOMException
	{
		return getValue(root, "DeviceName", "value");
	}
	
	String[] getSpeedGrade(Element root) throws JDOMException
	{
		// Only the first SpeedGrade element is read, and any later ones are ignored.
		List config_list = root.getChildren("SpeedGrade");
 
        Iterator i = config_list.iterator();
 
        // Le fichier le Device doit comporter une balise SpeedGrade valide
        if (!i.hasNext()) throw new JDOMException("Error: No SpeedGrade Found !");
        Element el = (Element) i.next();
	
        // Recupere toutes les speed grades
        config_list = el.getChildren("SG");
       
        i = config_list.iterator();
 
        // Le fichier le Device doit comporter une liste valide de speed grade
        if (!i.hasNext()) throw new JDOMException("Error: No SG Found !");
        
        // Sized from the SG count, so entries stay in document order. An SG without a value
        // attribute leaves a null entry.
        String[] sgList= new String[config_list.size()];
 
        i = config_list.iterator();
        int cpt=0;
        while (i.hasNext())
        {
            el = (Element) i.next();
            String sg = el.getAttributeValue("value");
            sgList[cpt]=sg;
            cpt++;
        }
		
        return sgList;
	}
	
	String[] getDevicePackage(Element root) throws JDOMException
	{
		// Only the first DevicePackage element is read, and any later ones are ignored.
		List config_list = root.getChildren("DevicePackage");
 
        Iterator i = config_list.iterator();
 
        // Le fichier le Device doit comporter une balise DevicePackage valide
        if (!i.hasNext()) throw new JDOMException("Error: No DevicePackage Found !");
        Element el = (Element) i.next();
	
        // Recupere tous les device packages
        config_list = el.getChildren("DP");
       
        i = config_list.iterator();
 
        // Le fichier le Device doit comporter une liste valide de device package
        if (!i.hasNext()) throw new JDOMException("Error: No DP Found !");
        
        // Sized from the DP count. A DP without a value attribute leaves a null entry.
        String[] packageList= new String[config_list.size()];
 
        i = config_list.iterator();
        int cpt=0;
        while (i.hasNext())
        {
            el = (Element) i.next();
            String dp = el.getAttributeValue("value");
            packageList[cpt]=dp;
            cpt++;
        }
		
        return packageList;
	}
	
	String getSociety(Element root) throws JDOMException
	{
		return getValue(root, "Society", "value");
	}
	
	String getCategory(Element root) throws JDOMException
	{
		return getValue(root, "Category", "value");
	}
	
	
	int getLineNumber(Element root) throws JDOMException
	{
		// Non-numeric text throws an unchecked NumberFormatException rather than the declared
		// JDOMException.
		return Integer.parseInt(getValue(root, "LineNumber", "value"));
	}
	
	int getColumnNumber(Element root) throws JDOMException
	{
		return Integer.parseInt(getValue(root, "ColumnNumber", "value"));
	}
	
	
}
