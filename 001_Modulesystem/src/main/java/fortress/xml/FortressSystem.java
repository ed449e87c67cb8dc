/*
 * Reads the system configuration file, which lists the allowed scheduler and scheduler-queue
 * strategies and a default for each. loadFile must be called before any lookup, because the
 * lookups read the root it sets. Each list holds the name attribute of every LIST child under the
 * strategy element. Each default comes from the value attribute of the first DEFAULT_STRATEGY
 * child, or is null when that child is absent.
 */
package fortress.xml;

import fortress.env.FortressEnv;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.jdom.JDOMException;

public class FortressSystem extends FortressXMLBuilder {
	
	public void loadFile() throws JDOMException, IOException
	{
		File f = new File(FortressEnv.getSystemFile());
		// Unlike the project file, this file has no fallback: a missing file is reported on
		// standard error and then raised as an IOException.
		if (!f.exists())
		{
			System.err.println("Internal Error : The system configuration file (" +
					f.getAbsoluteFile() + ") is not found !");
			throw new IOException("Internal Error : The system configuration file (" +
					f.getAbsoluteFile() + ") is not found !");
		}

		doc = sxb.build(f);
		root = doc.getRootElement();
	}
	
	public Vector<String> getSchedulerQueueStrategyList() throws JDOMException
	{
		return getList("SchedulerQueueStrategy", "LIST", "name");
	}

	/**
	 * Membership is an exact, case-sensitive match against the listed names.
	 */
	public boolean isSchedulerQueueStrategy(String strategy_name) throws JDOMException
	{
		Vector<String> list = getList("SchedulerQueueStrategy", "LIST", "name");

		for (int i=0; i<list.size(); i++)
		{
			String value = list.elementAt(i);
			if (value.equals(strategy_name))
				return true;
		}

		return false;
	}

	public String getDefaultSchedulerQueueStrategy() throws JDOMException
	{
		return getValue("SchedulerQueueStrategy", "DEFAULT_STRATEGY", "value");
	}
	
	public Vector<String> getSchedulerStrategyList() throws JDOMException
	{
		return getList("SchedulerStrategy", "LIST", "name");
	}

	public boolean isSchedulerStrategy(String strategy_name) throws JDOMException
	{
		Vector<String> list = getList("SchedulerStrategy", "LIST", "name");

		for (int i=0; i<list.size(); i++)
		{
			String value = list.elementAt(i);
			if (value.equals(strategy_name))
				return true;
		}

		return false;
	}

	public String getDefaultSchedulerStrategy() throws JDOMException
	{
		return getValue("SchedulerStrategy", "DEFAULT_STRATEGY", "value");
	}
}
