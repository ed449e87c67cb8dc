/*
 * Describes a named power group: a common-domain flag, a nominal voltage/frequency point and a
 * list of further points. Equality and sort order use only the group name. The copy constructor
 * deep-copies the nominal point and every list point, while the four-argument constructor and the
 * setters keep the objects given. Changes made through those objects therefore show in this group
 * too.
 */
package fortress.xml;

import java.util.Vector;

public class ConfigPowerGroup implements Comparable<Object> {

	// Constants =====================================================================
	
	public static final String POWER_GROUP_INST_PREFIX = "PowerGroup_";

	// Members ========================================================================

	String groupName;
	boolean commonDomain;
	ConfigPowerFctPoint nominalFctPoint;
	Vector<ConfigPowerFctPoint> powerFctList;

	// Constructor -------------------------------------------------------------------

	public ConfigPowerGroup(String groupName, boolean commonUnit, ConfigPowerFctPoint nominalFctPoint, Vector<ConfigPowerFctPoint> powerFctList) {
		// Stores the given point and list themselves, so the caller and this group share them.
		this.groupName = groupName;
		this.commonDomain = commonUnit;
		this.nominalFctPoint = nominalFctPoint;
		this.powerFctList = powerFctList;
	}

	public ConfigPowerGroup(String groupName) {
		this.groupName = groupName;
		this.commonDomain = false;
		// A name-only group starts with a 0 V, 0 MHz nominal point and an empty point list.
		this.nominalFctPoint = new ConfigPowerFctPoint(0, 0f);
		this.powerFctList = new Vector<ConfigPowerFctPoint>();
	}

	public ConfigPowerGroup(ConfigPowerGroup cfg) {
		this.groupName = cfg.groupName;
		this.commonDomain = cfg.commonDomain;
		this.nominalFctPoint = new ConfigPowerFctPoint(cfg.nominalFctPoint);
		// Each point is copied, so editing the copy's list or points leaves the source group
		// unchanged.
		this.powerFctList = new Vector<ConfigPowerFctPoint>();
		for (int i = 0;i < cfg.powerFctList.size(); i++)
			this.powerFctList.add(new ConfigPowerFctPoint(cfg.powerFctList.elementAt(i)));
	}
	
	// Methods -----------------------------------------------------------------------

	public String toString() {
		String act = groupName;
		
		// Common-domain groups are marked in the text, for example "PowerGroup_0 (c)".
		if (commonDomain) act += " (c)";
		
		return act;
	}

	public boolean equals(ConfigPowerGroup cp) {
		return groupName.equals(cp.groupName);
	}

	@Override
	public int compareTo(Object cp) {
		return groupName.compareTo(((ConfigPowerGroup)cp).groupName);
	}

	public void setGroupName(String val) { groupName = val; }
	public String getGroupName() { return groupName; }

	public void setCommonDomain(boolean val) { commonDomain = val; }
	public boolean isCommonDomain() { return commonDomain; }

	public void setNominalFctPoint(ConfigPowerFctPoint val) { nominalFctPoint = val; }
	public ConfigPowerFctPoint getNominalFctPoint() { return nominalFctPoint; }

	public void setFctPointList(Vector<ConfigPowerFctPoint> val) { powerFctList = val; }
	/**
	 * Returns the group's own list, so adding to it changes this group.
	 */
	public Vector<ConfigPowerFctPoint> getFctPointList() { return powerFctList; }
}
