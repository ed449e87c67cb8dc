/*
 * Keeps a recent-projects list in an XML file through the inherited JDOM document and root. The
 * constructor loads the user project file, or the default project file when the user file does not
 * exist, so later lookups read a parsed root. Paths are stored as PRJ children under the first
 * Projects element, oldest first and newest last. addProjectPath changes this list in memory only,
 * so saveFile must run afterwards to persist it, and it always writes to the user project file,
 * never the default one.
 */
package fortress.xml;

import fortress.env.FortressEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class FortressProject extends FortressXMLBuilder {

	/**
	 * Upper bound on stored paths; addProjectPath drops the oldest entries beyond this count.
	 */
	final int MAX_RECENT_PROJECT = 10;
	
	public FortressProject() throws JDOMException, IOException
	{
		super();
		
		loadFile();
	}
	
	public void loadFile() throws JDOMException, IOException
	{
		File f = new File(FortressEnv.getProjectFile());
		if (!f.exists())
		{
			f = new File(FortressEnv.getDefaultProjectFile());
		}
		doc = sxb.build(f);
		root = doc.getRootElement();
	}
	
	public void loadDefaultFile() throws JDOMException, IOException
	{
		File f = new File(FortressEnv.getDefaultProjectFile());
		doc = sxb.build(f);
		root = doc.getRootElement();
	}
	
	public void saveFile() throws JDOMException, IOException
	{
		XMLOutputter xmlOutput = new XMLOutputter();

		xmlOutput.setFormat(Format.getPrettyFormat());
		try (FileOutputStream writer = new FileOutputStream(FortressEnv.getProjectFile()))
		{
			xmlOutput.output(doc, writer);
		}
	}	
	
	public String getCurrentProjectPath() throws JDOMException
	{
		Vector<String> v;
		
		v = getProjectPath();
		// The newest path is the last entry because addProjectPath appends it; an empty list gives
		// an empty string, not null.
		if (v.size() > 0)
			return v.elementAt(v.size()-1);
		else
			return "";
	}
	
	public Vector<String> getProjectPath() throws JDOMException
	{
		Vector<String> list = new Vector<String>();
		Element el;
		
	    List path_list = root.getChildren("Projects");
	    Iterator i = path_list.iterator();
	    if (!i.hasNext()) return list;
		el = (Element) i.next();
		
	    path_list = el.getChildren("PRJ");
	    i = path_list.iterator();
		while (i.hasNext())
		{
			el = (Element) i.next();
			String val = el.getAttributeValue("path");
			list.add(new String(val));
		}
	    
		return list;
	}
	
	public void addProjectPath(String path) throws JDOMException
	{
		Vector<String> actual_list = getProjectPath();
	    
		/**** Part pour creer la ligne automatiquement ****/
		List path_list = root.getChildren("Projects");
		Iterator i = path_list.iterator();
		if (!i.hasNext())
		{
			Element elp = new Element("Projects");
			path_list.add(elp);
			// Re-read the live child list and take a fresh iterator after the insertion so that
			// the iterator sees the new Projects element.
			path_list = root.getChildren("Projects");
			i = path_list.iterator();
		}
		Element el = (Element) i.next();
		/**************************************************/
		
		path_list = el.getChildren("PRJ");
		// Clearing the live PRJ list removes those elements from the document itself, while
		// actual_list still holds their path values.
		while (!path_list.isEmpty())
		{
			path_list.remove(0);
		}		
		
		// Removing the first equal entry before appending moves a reopened path to the newest
		// slot, so [A, B, C] plus B gives [A, C, B].
		actual_list.remove(path);
		actual_list.add(path);
		
		// The oldest paths sit at index 0, so with 10 paths stored and a new one added, size 11
		// drops the first entry.
		while (actual_list.size() > MAX_RECENT_PROJECT)
		{
			actual_list.remove(0);
		}

		path_list = root.getChildren("Projects");
	    i = path_list.iterator();
		el = (Element) i.next();
		
		path_list = el.getChildren("PRJ");

		for (int j = 0; j < actual_list.size(); j++)
		{
			path_list.add(new Element("PRJ").setAttribute("path", actual_list.elementAt(j)));
		}
	}
}
