/*
 * Describes one processor core instance: its instance name, processor type, power group name,
 * context switch time kept as text, an interfaces string and an active flag. Equality and sort
 * order use only the instance name. The list helpers group instances by their type string, to
 * count them or collect the active ones. createInstanceName builds the first free prefix + number
 * name.
 */
package fortress.xml;

import java.util.Vector;

public class ConfigProcessor implements Comparable<Object> {

	// Constants ======================================================================

	public static final String PROC_INST_PREFIX = "Core_";
	
	// Members ========================================================================

	String instName;
	String type;
	String powerGroupName;
	String contextSwitchTime;
	String interfaces;
	boolean active;

	// Constructor -------------------------------------------------------------------

	public ConfigProcessor(String instName, String type, String contextSwitchTime,
			String interfaces, boolean active, String powerGroupName) {

		this.instName = instName;
		this.type = type;
		this.powerGroupName = powerGroupName;
		this.contextSwitchTime = contextSwitchTime;
		// Interfaces are trimmed, so a whitespace-only value becomes "" and hasInterfaces returns
		// false; a null value throws NullPointerException here.
		this.interfaces = interfaces.trim();
		this.active = active;
	}

	public ConfigProcessor(String instName, String type, String powerGroupName) {
		this.instName = instName;
		this.type = type;
		this.powerGroupName = powerGroupName;
		// Defaults: a switch time of "0.0", no interfaces and active.
		this.contextSwitchTime = "0.0";
		this.interfaces = "";
		this.active = true;
	}

	public ConfigProcessor(ConfigProcessor cfgProc, String instName) {
		// Goes through the six-argument constructor, so the copied interfaces string is trimmed
		// again.
		this(instName, cfgProc.type, cfgProc.contextSwitchTime, cfgProc.interfaces, cfgProc.active, cfgProc.powerGroupName);
	}

	// Methods -----------------------------------------------------------------------

	public String toString() {
		String act = "";

		// Inactive cores get a "Disable" marker; for active ones the marker is empty and the text
		// shows two spaces after the name.
		if (!isActive())
			act = "Disable";

		// The interfaces part is printed only when the string is not empty.
		if (hasInterfaces())
			return instName + " " + act + " [ Processor: " + type + ", Power Domain: " + powerGroupName + ", Context Switch Time = " + contextSwitchTime + " us, Interfaces = " + interfaces + " ]";
		else
			return instName + " " + act + " [ Processor: " + type + ", Power Domain: " + powerGroupName + ", Context Switch Time = " + contextSwitchTime + " us ]";
	}

	public boolean hasInterfaces() {
		// setInterfaces does not trim, so a value such as "  " set later counts as having
		// interfaces.
		if (interfaces.length() > 0)
			return true;

		return false;
	}

	public boolean equals(ConfigProcessor cp) {
		return instName.equals(cp.getInstanceName());
	}

	public boolean identical(ConfigProcessor cp) {
		// Checks the name, type, switch time (as text), interfaces and active flag; "0.0" and "0"
		// count as different times.
		if (instName.equals(cp.getInstanceName()) &&
			type.equals(cp.getType()) &&
			contextSwitchTime.equals(cp.getContextSwitchTime()) &&
			interfaces.equals(cp.getInterfaces()) &&
			active == cp.isActive()) {
			
			return true;
		}

		return false;
	}

	@Override
	public int compareTo(Object cp) {
		// Plain string order, so "Core_10" sorts before "Core_2"; other types throw
		// ClassCastException.
		return getInstanceName().compareTo(((ConfigProcessor)cp).getInstanceName());
	}

	public void setInstanceName(String val) { instName = val; }
	public String getInstanceName() { return instName; }

	public void setType(String val) { type = val; }
	public String getType() { return type; }

	public void setActive(boolean val) { active = val; }
	public boolean isActive() { return active; }

	public void setContextSwitchTime(String val) { contextSwitchTime = val; }
	public String getContextSwitchTime() { return contextSwitchTime; }

	public void setInterfaces(String val) { interfaces = val; }
	public String getInterfaces() { return interfaces; }

	public void setPowerGroupName(String val) { powerGroupName = val; }
	public String getPowerGroupName() { return powerGroupName; }

	/**
	 * Counts all entries of the same type, active or not, including this object if it is listed.
	 */
	public int computeInstanceNumber(Vector<ConfigProcessor> procList) {
		int n = 0;

		for (int i = 0; i < procList.size(); i++)
			if (procList.elementAt(i).getType().equals(getType()))
				n++;

		return n;
	}

	public Vector<ConfigProcessor> getActiveInstanceList(Vector<ConfigProcessor> procList) {
		Vector<ConfigProcessor> instList = new Vector<ConfigProcessor>();

		for (int i = 0; i < procList.size(); i++)
			if (procList.elementAt(i).getType().equals(getType()) &&
				procList.elementAt(i).isActive())
				instList.add(procList.elementAt(i));

		return instList;
	}

	/**
	 * Static form that matches the given type instead of this object's type.
	 */
	public static Vector<ConfigProcessor> getActiveInstanceList(Vector<ConfigProcessor> procList, String type) {
		Vector<ConfigProcessor> instList = new Vector<ConfigProcessor>();

		for (int i = 0; i < procList.size(); i++)
			if (procList.elementAt(i).getType().equals(type) &&
				procList.elementAt(i).isActive())
				instList.add(procList.elementAt(i));

		return instList;
	}

	public static Vector<String> getAllInstanceNameList(Vector<ConfigProcessor> procList) {
		Vector<String> instList = new Vector<String>();

		for (int i = 0; i < procList.size(); i++)
			instList.add(procList.elementAt(i).getInstanceName());

		return instList;
	}

	/**
	 * The first prefix + i that no name in the list matches, ignoring case. For example,
	 * [Core_0, Core_2] gives Core_1, [Core_0, Core_1] gives Core_2, and an empty list gives
	 * Core_0.
	 */
	public static String createInstanceName(Vector<ConfigProcessor> procList, String prefix) {
		String instName = prefix + 0;
		Vector<String> allInstNameList = getAllInstanceNameList(procList);

		// Only numbers 0 to n-1 are tried for n names; if all are taken, each name uses one up, so
		// prefix + n is free.
		for (int i = 0; i < allInstNameList.size(); i++) {
			instName = prefix + i;

			if (allInstNameList.stream().noneMatch(instName::equalsIgnoreCase))
				return instName;
		}

		return prefix + allInstNameList.size();
	}
}
