/*
 * Base for the XML-backed configuration classes; it owns the SAX parser, and subclasses fill the
 * parsed document and root in their loadFile. Read helpers walk one or two levels of named
 * children, always taking the first match at each level, and return an attribute value, or null or
 * a default when a level is missing. Write helpers create any missing level before setting or
 * appending, and list helpers collect one attribute from every child of a given name. All helpers
 * work on JDOM's live child lists, so edits change the document directly until a subclass saves
 * it.
 */
package fortress.xml;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class FortressXMLBuilder {

	/**
	 * Shared with subclasses, which call build on it to parse their files.
	 */
	public SAXBuilder sxb;
	Document doc;
	Element root;

	public FortressXMLBuilder()
	{
		sxb = new SAXBuilder();
		// Do not resolve external entities from parsed files
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	}

	/**
	 * Looks only one level below root, where the first child named attrName supplies the label
	 * attribute. The default applies only when no such child exists; an existing child that lacks
	 * the attribute yields null.
	 */
	String getValueWithDefaultValue(String attrName, String label, String defaultValue) throws JDOMException
	{
		List taskList = root.getChildren(attrName);
		Element el;
	    Iterator i = taskList.iterator();

		if (!i.hasNext()) return defaultValue;

		el = (Element) i.next();
		i = taskList.iterator();
		if (!i.hasNext()) return defaultValue;
		else
			return el.getAttributeValue(label);
	}

	String getValue(String attrName, String label) throws JDOMException
	{
		return getValueWithDefaultValue(attrName, label, null);
	}

	/**
	 * Follows the path root, then root_name, then attrName, taking the first match at each level;
	 * a missing level or attribute gives null. For example, getValue("SchedulerStrategy",
	 * "DEFAULT_STRATEGY", "value") reads the value attribute of the first DEFAULT_STRATEGY under
	 * the first SchedulerStrategy.
	 */
	String getValue(String root_name, String attrName, String label) throws JDOMException
	{
		List taskList = root.getChildren(root_name);
		Element el;
	    Iterator i = taskList.iterator();

		if (!i.hasNext()) return null;
		el = (Element) i.next();

		taskList = el.getChildren(attrName);
		i = taskList.iterator();
		if (!i.hasNext()) return null;
		el = (Element) i.next();

		i = taskList.iterator();
		if (!i.hasNext()) return null;
		else
			return el.getAttributeValue(label);
	}
	
	/**
	 * Works on a caller-supplied element rather than the document root, and here a missing
	 * attribute does fall back to the default.
	 */
	String getValueWithDefaultValue(Element root, String label, String defaultValue)
	{
	    String r = root.getAttributeValue(label);
		if (r == null) return defaultValue;
	    return r;
	}
	
	String getValue(Element root, String label)
	{
	    return root.getAttributeValue(label);
	}
	
	/**
	 * Same as the one-level root lookup, but starts from the given element.
	 */
	String getValue(Element root, String attrName, String label)
	{
		List taskList = root.getChildren(attrName);
		Element el;
	    Iterator i = taskList.iterator();

		if (!i.hasNext()) return null;
		el = (Element) i.next();
		i = taskList.iterator();
		if (!i.hasNext()) return null;
		else
			return el.getAttributeValue(label);
	}

	/**
	 * Unlike the root-based default lookup, a null from any level, including a missing attribute,
	 * is replaced by the default.
	 */
	String getValueWithDefaultValue(Element root, String root_name, String attrName, String label, String defaultValue) throws JDOMException
	{
		String r;
		
		r = getValue(root, root_name, attrName, label);
		if (r == null)
			return defaultValue;
		else
			return r;
	}
	
	String getValue(Element root, String root_name, String attrName, String label) throws JDOMException
	{
		List taskList = root.getChildren(root_name);
		Element el;
	    Iterator i = taskList.iterator();

		if (!i.hasNext()) return null;
		el = (Element) i.next();

		taskList = el.getChildren(attrName);
		i = taskList.iterator();
		if (!i.hasNext()) return null;
		el = (Element) i.next();

		i = taskList.iterator();
		if (!i.hasNext()) return null;
		else
			return el.getAttributeValue(label);
	}

	/**
	 * Creates the attrName child under root when absent, then sets the attribute on the first such
	 * child, overwriting any earlier value.
	 */
	void setValue(String attrName, String label, String value) throws JDOMException
	{
	    List taskList = root.getChildren(attrName);
	    Element el;
	    Iterator i = taskList.iterator();

	    /**** Part pour creer la ligne automatiquement ****/
	    if (!i.hasNext())
	    {
	    	Element elp = new Element(attrName);
		    taskList.add(elp);
		    // Re-read the live list after adding so that the iterator includes the new element.
		    taskList = root.getChildren(attrName);
		    i = taskList.iterator();
	    }
		el = (Element) i.next();
		/**************************************************/
	    i = taskList.iterator();
		if (i.hasNext()) 
		{
		    el.setAttribute(label, value);
		}
	}

	/**
	 * Works like the one-level setter but on the path root, root_name, attrName, creating each
	 * missing level in turn before setting the attribute.
	 */
	void setValue(String root_name, String attrName, String label, String value) throws JDOMException
	{
	    List taskList = root.getChildren(root_name);
	    
	    Element el;
		Iterator i = taskList.iterator();

		/**** Part pour creer la ligne automatiquement ****/
	    if (!i.hasNext())
	    {
	    	Element elp = new Element(root_name);
		    taskList.add(elp);
		    taskList = root.getChildren(root_name);
		    i = taskList.iterator();
	    }
	    el = (Element) i.next();
	    
	    taskList = el.getChildren(attrName);
	    i = taskList.iterator();
	    if (!i.hasNext())
	    {
	    	Element elp = new Element(attrName);
		    taskList.add(elp);
		    taskList = el.getChildren(attrName);
		    i = taskList.iterator();
	    }
		el = (Element) i.next();
		/**************************************************/

	    i = taskList.iterator();
		if (i.hasNext()) 
		{
		    el.setAttribute(label, value);
		}
	}

	/**
	 * Returns the label attribute of every attrName child under the first root_name child, in
	 * document order; a missing root_name gives an empty vector.
	 */
	public Vector<String> getList(String root_name, String attrName, String label) throws JDOMException
	{
		Vector<String> list = new Vector<String>();
		Element el;
		
	    List config_list = root.getChildren(root_name);
	    Iterator i = config_list.iterator();
	    if (!i.hasNext()) return list;
		el = (Element) i.next();
		
	    config_list = el.getChildren(attrName);
	    i = config_list.iterator();
		while (i.hasNext())
		{
			el = (Element) i.next();
			String val = el.getAttributeValue(label);
			list.add(new String(val));
		}
	    
		return list;
	}

	/**
	 * Each row holds one value per label, in the order of the label array, and JDOM returns null
	 * for any attribute an element lacks.
	 */
	Vector<String[]> getList(String root_name, String attrName, String []label) throws JDOMException
	{
		Vector<String[]> list = new Vector<String[]>();
		Element el;
		
	    List taskList = root.getChildren(root_name);
	    Iterator i = taskList.iterator();
	    if (!i.hasNext()) return list;
		el = (Element) i.next();
		
	    taskList = el.getChildren(attrName);
	    i = taskList.iterator();
	    if (!i.hasNext()) return list;
		el = (Element) i.next();
		
	    i = taskList.iterator();
		while (i.hasNext())
		{
			el = (Element) i.next();
			
			String[] value = new String[label.length];

			for (int j=0; j<label.length; j++)
				value[j] = el.getAttributeValue(label[j]);

			list.addElement(value);
		}
	    
		return list;
	}

	/**
	 * Appends a new attrName element with one attribute under the first root_name, creating
	 * root_name if needed. The duplicate check uses the value of that same label, so adding a
	 * value that is already present leaves the document unchanged.
	 */
	public void addValue(String root_name, String attrName, String label, String value) throws JDOMException
	{
	    List config_list = root.getChildren(root_name);
	    Element el;
	    Iterator i = config_list.iterator();

	    /**** Part pour creer la ligne automatiquement ****/
	    if (!i.hasNext())
	    {
	    	Element elp = new Element(root_name);
		    config_list.add(elp);
		    config_list = root.getChildren(root_name);
		    i = config_list.iterator();
	    }
		el = (Element) i.next();
		/**************************************************/
	    
	    config_list = el.getChildren(attrName);
	    
	    if (!existsValueOnList(root_name, attrName, label, value))
	    {
	    	config_list.add(new Element(attrName).setAttribute(label, value));
	    }
	}

	/**
	 * label and value are parallel arrays read index by index. Only the first pair is checked for
	 * duplicates: with labels {name, path} and values {x, p}, nothing is added whenever an entry
	 * already has name x, whatever its path.
	 */
	public void addValues(String root_name, String attrName, String[] label, String[] value) throws JDOMException
	{
		Element el;
		
	    List config_list = root.getChildren(root_name);
	    Iterator i = config_list.iterator();
	    
	    /**** Part pour creer la ligne automatiquement ****/
	    if (!i.hasNext())
	    {
	    	Element elp = new Element(root_name);
		    config_list.add(elp);
		    config_list = root.getChildren(root_name);
		    i = config_list.iterator();
	    }
		el = (Element) i.next();
		/**************************************************/

	    config_list = el.getChildren(attrName);
	    
		if (!existsValueOnList(root_name, attrName, label[0], value[0]))
		{
			el = new Element(attrName);
			for (int j=0; j<label.length; j++)
				el.setAttribute(label[j], value[j]);
			config_list.add(el);
		}
	}

	/**
	 * Removes only the first child whose label attribute equals value and returns true; returns
	 * false when root_name is missing or no child matches.
	 */
	public boolean removeValue(String root_name, String attrName, String label, String value) throws JDOMException
	{
		Element el;
		
	    List config_list = root.getChildren(root_name);
	    Iterator i = config_list.iterator();
	    if (!i.hasNext()) return false;
	    el = (Element) i.next();
	    
		config_list = el.getChildren(attrName);
		
		i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext())
		{
			el = (Element) i.next();
			String val = el.getAttributeValue(label);
			
			if (val.equals(value))
			{
				// cpt tracks the iterator's position in the live list, and returning right after
				// the removal means the iterator is never used on the changed list.
				config_list.remove(cpt);
				return true;
			}
			cpt++;
		}
		
		return false;
	}
	
	/**
	 * Builds the full attribute list and tests it with equals, so the match is exact and
	 * case-sensitive.
	 */
	public boolean existsValueOnList(String root_name, String attrName, String label, String value) throws JDOMException
	{
		Vector<String> list = getList(root_name, attrName, label);
		
		return list.contains(value);
	}
}
