/*
 * Holds the settings of one application instance: its source file path, whether it is local,
 * whether it is active, a QoS percentage and an energy consumption limit, all keyed by an instance
 * name. Equality and sort order depend only on the instance name, while identical compares every
 * field. The list helpers scan a Vector of instances and group them by the full file path string,
 * to count them, collect the active ones or test for any active one. createInstanceName builds the
 * first free prefix + number name over such a list.
 */
package fortress.xml;

import java.io.File;
import java.util.Vector;

public class ConfigApplication implements Comparable<Object> {

	// Constants ======================================================================

	public static final String APP_INST_PREFIX = "App_";
	
	// Members ========================================================================

	String instName;
	String file;
	boolean local;
	boolean active;
	int QoS;
	int EnergyConsumptionLimit;

	// Constructor -------------------------------------------------------------------

	public ConfigApplication(ConfigApplication cfgApp, String instName) {
		// Copies every setting but the name, so cloning "App_0" as "App_1" gives a second instance
		// of the same file with the same flags and limits.
		this(cfgApp.file, cfgApp.local, instName, cfgApp.active, cfgApp.QoS, cfgApp.EnergyConsumptionLimit);
	}

	public ConfigApplication(String file, boolean local, String instName) {
		// New instances default to active, QoS 100 and an energy limit of 10.
		this(file, local, instName, true, 100, 10);
	}

	public ConfigApplication(String file, boolean local, String instName, boolean active, int QoS, int EnergyConsumptionLimit) {
		this.file = file;
		this.local = local;
		this.instName = instName;
		this.active = active;
		this.QoS = QoS;
		this.EnergyConsumptionLimit = EnergyConsumptionLimit;
	}

	// Methods -----------------------------------------------------------------------

	public boolean equals(ConfigApplication cp) {
		return getInstanceName().equals(cp.getInstanceName());
	}

	@Override
	public int compareTo(Object cp) {
		// Names are compared as plain strings, so "App_10" sorts before "App_2"; passing anything
		// but a ConfigApplication throws ClassCastException.
		return getInstanceName().compareTo(((ConfigApplication)cp).getInstanceName());
	}

	public boolean identical(ConfigApplication cp) {
		// The file is compared by its full path string, so the same file reached by two different
		// paths counts as different.
		if (instName.equals(cp.getInstanceName()) &&
			file.equals(cp.getFile()) &&
			local == cp.isLocal() &&
			active == cp.isActive() &&
			QoS == cp.getQoS() &&
			EnergyConsumptionLimit == cp.getEnergyConsumptionLimit()) {
			
			return true;
		}

		return false;
	}

	public String toString() {
		// Local instances print only the short file name; others also append the full path after
		// the closing bracket.
		if (local)
			return "[" + getFileName()
			+ ", instance = " + getInstanceName()
			+ ",  active = " + active
			+ ", QoS = " + QoS + " %"
			+ ", Energy = " + EnergyConsumptionLimit + " \ufffdJ]";
		else
			return "[" + getFileName()
			+ ", instance = " + getInstanceName()
			+ ",  active = " + active
			+ ", QoS = " + QoS + " %"
			+ ", Energy = " + EnergyConsumptionLimit + " \ufffdJ] " + file;
	}

	public String getInstanceName() { return instName; }

	public void setInstanceName(String name) { instName = name; }

	/**
	 * Drops the directory part and the extension, so "dir/app.c" gives "app". A name without
	 * a '.' is returned without change.
	 */
	public String getFileName() {
		String fdest;
		int k;

		// Only the running platform's File.separator is looked for, so the directory cut depends
		// on the platform's separator character.
		k = file.lastIndexOf(File.separator);

		if (k == -1)
			fdest = file;
		else
			fdest = file.substring(k+1);

		// Only the last '.' is cut, so "app.tar.gz" gives "app.tar".
		return fdest.lastIndexOf(".") == -1 ? fdest : fdest.substring(0, fdest.lastIndexOf("."));
	}
	
	/**
	 * Same directory cut as getFileName but keeps the extension, so "dir/app.c" gives "app.c"
	 * where '/' is the separator.
	 */
	public String getFileNameWithExtension() {
		String fdest;
		int k;

		k = file.lastIndexOf(File.separator);

		if (k == -1)
			fdest = file;
		else
			fdest = file.substring(k+1);

		return fdest;
	}

	public void setFile(String val) { file = val; }
	public String getFile() { return file; }

	public void setLocal(boolean val) { local = val; }
	public boolean isLocal() { return local; }

	public void setActive(boolean val) { active = val; }
	public boolean isActive() { return active; }

	public void setQoS(int val) { QoS = val; }
	public int getQoS() { return QoS; }

	public void setEnergyConsumptionLimit(int val) { EnergyConsumptionLimit = val; }
	public int getEnergyConsumptionLimit() { return EnergyConsumptionLimit; }

	/**
	 * Counts every entry with the same file path, active or not, and includes this object if it is
	 * in the list.
	 */
	public int computeInstanceNumber(Vector<ConfigApplication> appList) {
		int n = 0;

		for (int i = 0; i < appList.size(); i++)
			if (appList.elementAt(i).getFile().equals(getFile()))
				n++;

		return n;
	}

	/**
	 * True when any entry with the same file path is active, even if that entry is not this
	 * object.
	 */
	public boolean isOnActiveFileList(Vector<ConfigApplication> appList) {
		for (int i = 0; i < appList.size(); i++)
			if (appList.elementAt(i).getFile().equals(getFile()) &&
				appList.elementAt(i).isActive())
				return true;

		return false;
	}

	public Vector<ConfigApplication> getActiveInstanceList(Vector<ConfigApplication> appList) {
		Vector<ConfigApplication> instList = new Vector<ConfigApplication>();

		for (int i = 0; i < appList.size(); i++)
			if (appList.elementAt(i).getFile().equals(getFile()) &&
				appList.elementAt(i).isActive())
				instList.add(appList.elementAt(i));

		return instList;
	}

	/**
	 * The filename must match the stored full path exactly, since it is compared with getFile and
	 * not with the short name.
	 */
	public static Vector<ConfigApplication> getActiveInstanceList(Vector<ConfigApplication> appList, String filename) {
		Vector<ConfigApplication> instList = new Vector<ConfigApplication>();

		for (int i = 0; i < appList.size(); i++)
			if (appList.elementAt(i).getFile().equals(filename) &&
				appList.elementAt(i).isActive())
				instList.add(appList.elementAt(i));

		return instList;
	}

	public static Vector<String> getAllInstanceNameList(Vector<ConfigApplication> appList) {
		Vector<String> instList = new Vector<String>();

		for (int i = 0; i < appList.size(); i++)
			instList.add(appList.elementAt(i).getInstanceName());

		return instList;
	}

	/**
	 * The first prefix + i that no name in the list matches. For example, [App_0, App_2] gives
	 * App_1, and [App_0, App_1] gives App_2. An empty list gives prefix + 0.
	 */
	public static String createInstanceName(Vector<ConfigApplication> appList, String prefix) {
		String instName = prefix + 0;
		Vector<String> allInstNameList = getAllInstanceNameList(appList);

		// Only numbers 0 to n-1 are tried for n names; if all are taken, each name uses up one of
		// them, so prefix + n is free. Matching ignores case, so "app_1" also blocks "App_1".
		for (int i = 0; i < allInstNameList.size(); i++) {
			instName = prefix + i;

			if (allInstNameList.stream().noneMatch(instName::equalsIgnoreCase))
				return instName;
		}

		return prefix + allInstNameList.size();
	}
}
