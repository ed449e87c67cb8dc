/*
 * Reads, edits and writes the tool's XML preferences document, held in the doc and root fields
 * inherited from FortressXMLBuilder and parsed with its sxb builder. A load method has to run
 * first, because the list accessors here dereference root directly; loadFile and loadReadOnlyFile
 * fall back to the template file when the user preferences file is absent. The save methods
 * pretty-print the whole document back to disk. Scalar settings go through inherited key/attribute
 * helpers, while list-like settings sit under a container element below root whose repeated
 * children carry their data in attributes. Netlist and task report lookups search the local
 * project directories first and the registered external files second.
 */
package fortress.xml;

import fortress.env.FortressEnv;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * A generic fortress XML preference file builder.
 */
public class FortressPreferences extends FortressXMLBuilder{

	/**
	 * Falls back to the template when the user preferences file does not exist yet, so a first run
	 * starts from template values; once saveFile has written the user path, this method loads that
	 * file instead. Both doc and root are replaced, so any unsaved edits are lost.
	 */
	public void loadFile() throws JDOMException, IOException {
		File f = new File(FortressEnv.getPreferencesFile());
		if ( ! f.exists() ) {
			f = new File(FortressEnv.getTemplatePreferenceFile());
		}
		doc = sxb.build(f);
		root = doc.getRootElement();
	}

	/**
	 * Always parses the template and ignores the user file, replacing doc and root; a saveFile
	 * that follows writes those template values over the user preferences file.
	 */
	public void loadDefaultFile() throws JDOMException, IOException {
		File f = new File(FortressEnv.getTemplatePreferenceFile());
		doc = sxb.build(f);
		root = doc.getRootElement();	
	}
	
	/**
	 * Chooses the file the same way loadFile does, but parses only while doc is still null. Once a
	 * document is loaded, later calls keep it, including unsaved edits, and do not read the disk
	 * again.
	 */
	public void loadReadOnlyFile() throws JDOMException, IOException {
		File f = new File(FortressEnv.getPreferencesFile());
		if ( ! f.exists() ) {
			f = new File(FortressEnv.getTemplatePreferenceFile());
		}
		if ( doc == null ) {
			doc = sxb.build(f);
			root = doc.getRootElement();
		}
	}

	/**
	 * Pretty-prints the current document over the template file. FileWriter truncates the target
	 * when it opens, and the finally block closes the writer even when output throws.
	 */
	public void saveDefaultPathTemplateFile() throws JDOMException, IOException {
		XMLOutputter xmlOutput = new XMLOutputter();
		xmlOutput.setFormat(Format.getPrettyFormat());
		FileWriter writer = new FileWriter(FortressEnv.getTemplatePreferenceFile());
		try {
			xmlOutput.output(doc, writer );
		} finally {
			writer.close();
		}
	}
	
	/**
	 * Counterpart of loadFile: writes the in-memory document, including every setter change made
	 * on root, to the user preferences path in the same pretty format.
	 */
	public void saveFile() throws JDOMException, IOException {
		XMLOutputter xmlOutput = new XMLOutputter();
		xmlOutput.setFormat(Format.getPrettyFormat());
		FileWriter writer = new FileWriter(FortressEnv.getPreferencesFile());
		try {
			xmlOutput.output(doc, writer );
		} finally {
			writer.close();
		}
	}

	/**
	 * sameValue is used for the three values read by getValue without a default, so a value
	 * missing on both sides counts as equal. The first expression stops at the first mismatch, but
	 * each &= step still runs its list comparison whatever eq already holds.
	 */
	public boolean equals(FortressPreferences pref) throws JDOMException {
		boolean eq = ( getPlanheadPath().equals(pref.getPlanheadPath()) &&
				getXilinxVivadoPath().equals(pref.getXilinxVivadoPath()) &&	
				getSystemCPath().equals(pref.getSystemCPath()) && 
				getSystemCLibPath().equals(pref.getSystemCLibPath()) &&
				getXercesPath().equals(pref.getXercesPath()) &&
				getVisualCPPPath().equals(pref.getVisualCPPPath()) &&
				getModelsimPath().equals(pref.getModelsimPath()) &&
				getTextEditorPath().equals(pref.getTextEditorPath()) &&
				getMsBuildPath().equals(pref.getMsBuildPath()) &&
				sameValue(getActiveConfiguration(), pref.getActiveConfiguration()) && 
				sameValue(getXilinxToolVersion(), pref.getXilinxToolVersion()) && 
				getXilinxVivadoVersion().equals(pref.getXilinxVivadoVersion()) && 
				sameValue(getVisualStudioVersion(), pref.getVisualStudioVersion()) &&
				(isVerboseMode() == pref.isVerboseMode()) );
		eq &= externalNetlistFileListEquals(pref);
		eq &= externalTaskFileListEquals(pref);
		eq &= schedulerQueueStrategyEquals(pref);
		eq &= schedulerStrategyEquals(pref);
		eq &= monitoringEquals(pref);
		return eq;
	}

	/**
	 * Null-tolerant string equality: two nulls are equal, and a null never equals a non-null.
	 */
	private static boolean sameValue(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The comparison is order-sensitive: [a, b] against [b, a] fails at index 0. Sizes are checked
	 * first, so the indexed loop never reads past the shorter list.
	 */
	public boolean externalNetlistFileListEquals(FortressPreferences pref) throws JDOMException {
		Vector<String> own = pref.getExternalNetlistFile();
		Vector<String> list = getExternalNetlistFile();
		if ( list.size() != own.size() ) return false;
		for (int i=0;i<list.size();i++) {
			String el = list.elementAt(i);
			if ( ! el.equals(own.elementAt(i)) ) return false;
		}
		return true;
	}

	/**
	 * Same order-sensitive element comparison as externalNetlistFileListEquals, applied to the
	 * REPORT entries.
	 */
	public boolean externalTaskFileListEquals(FortressPreferences pref) throws JDOMException {
		Vector<String> own = pref.getExternalTaskFile();
		Vector<String> list = getExternalTaskFile();
		if ( list.size() != own.size() ) return false;
		for (int i=0;i<list.size();i++) {
			String el = list.elementAt(i);
			if ( ! el.equals(own.elementAt(i)) ) return false;
		}
		return true;
	}

	/**
	 * Equal only when both lists have the same length and the same names at every index; the two
	 * following methods apply the same test to their own lists.
	 */
	public boolean schedulerStrategyEquals(FortressPreferences pref) throws JDOMException {
		Vector<String> list = pref.getSchedulerStrategyList();
		Vector<String> own = getSchedulerStrategyList();
		if ( list.size() != own.size() ) return false;
		for (int i=0;i<list.size();i++) {
			if ( !own.elementAt(i).equals(list.elementAt(i)) ) return false;
		}
		return true;
	}

	public boolean monitoringEquals(FortressPreferences pref) throws JDOMException {
		Vector<String> list = pref.getMonitoringModuleList();
		Vector<String> own = getMonitoringModuleList();
		if ( list.size() != own.size() ) return false;
		for (int i=0;i<list.size();i++) {
			if ( !own.elementAt(i).equals(list.elementAt(i)) ) return false;
		}
		return true;
	}
	
	public boolean schedulerQueueStrategyEquals(FortressPreferences pref) throws JDOMException {
		Vector<String> list = pref.getSchedulerQueueStrategyList();
		Vector<String> own = getSchedulerQueueStrategyList();
		if ( list.size() != own.size() ) return false;
		for (int i=0;i<list.size();i++) {
			if ( !own.elementAt(i).equals(list.elementAt(i)) ) return false;
		}
		return true;
	}
	
	public String getPlanheadPath() throws JDOMException {
		return getValueWithDefaultValue("PlanheadPath","value","");
	}

	public String getXilinxVivadoPath() throws JDOMException {
		return getValueWithDefaultValue("XilinxVivadoPath","value","C:\\Xilinx");
	}

	public String getXilinxVivadoVersion() throws JDOMException {
		// A missing entry defaults to the single version offered by getXilinxVivadoVersionList.
		return getValueWithDefaultValue("XilinxVivadoVersion","value",XILINX_VIVADO_VERSION_2014_2);
	}

	/**
	 * Joins the install root and the version. With the default root C:\\Xilinx and version 2014.2
	 * on Windows, where File.separator is a backslash, this yields C:\Xilinx\Vivado\2014.2\bin\,
	 * ending in a separator.
	 */
	public String getVivadoPath() throws JDOMException {
		return getXilinxVivadoPath()+File.separator+"Vivado"+File.separator+getXilinxVivadoVersion()+File.separator+"bin"+File.separator;
	}

	/**
	 * Same layout as getVivadoPath under Vivado_HLS, for example C:\Xilinx\Vivado_HLS\2014.2\bin\
	 * with the defaults on Windows.
	 */
	public String getVivadoHLSPath() throws JDOMException {
		return getXilinxVivadoPath()+File.separator+"Vivado_HLS"+File.separator+getXilinxVivadoVersion()+File.separator+"bin"+File.separator;
	}

	public String getSystemCPath() throws JDOMException {
		return getValueWithDefaultValue("SystemCPath","value","");
	}

	public String getSystemCLibPath() throws JDOMException {
		return getValueWithDefaultValue("SystemCLibPath","value","");
	}

	public String getXercesPath() throws JDOMException {
		return getValueWithDefaultValue("XercesPath","value","");
	}

	public String getVisualCPPPath() throws JDOMException {
		return getValueWithDefaultValue("VisualCPPPath","value","");
	}

	public String getModelsimPath() throws JDOMException {
		return getValueWithDefaultValue("ModelsimPath","value","");
	}

	public String getTextEditorPath()  throws JDOMException {
		return getValueWithDefaultValue("TextEditorPath","value","");
	}

	public String getMsBuildPath()  throws JDOMException {
		return getValueWithDefaultValue("MsBuildPath","value","");
	}

	public void setMsBuildPath(String value) throws JDOMException {
		setValue("MsBuildPath","value",value);	
	}
	
	public void setTargetArchitecture(String value) throws JDOMException {
		setValue("TargetArchitecture","value",value);	
	}
	
	/**
	 * Return the configured target architecture, or the PROCESSOR_ARCHITECTURE
	 * environment value when none is set.
	 */
	public String getTargetArchitecture() throws JDOMException {
		// An empty stored value is handled like an unset one. In both cases the result comes from
		// the PROCESSOR_ARCHITECTURE environment variable, and System.getenv returns null when
		// that variable is not defined.
		String s = getValue("TargetArchitecture","value");
		if ( s == null ) return System.getenv("PROCESSOR_ARCHITECTURE");
		else if ( s.isEmpty() ) return System.getenv("PROCESSOR_ARCHITECTURE");
		else return s;
	}
	
	/**
	 * Returns a fixed set of four labels in a fresh Vector on each call, so a caller that modifies
	 * it affects no other caller.
	 */
	public Vector<String> getTargetArchitectureList() throws JDOMException {
		Vector<String> v = new Vector<String>(4);
		v.add("linux32");
		v.add("linux64");
		v.add("x86");
		v.add("w86_64");
		return v;
	}
	
	public String getActiveConfiguration() throws JDOMException { return getValue("ActiveConfiguration","value"); }
	
	/**
	 * True whenever getValue returns any value, even an empty string; the name is not checked
	 * against the Configurations list.
	 */
	public boolean hasActiveConfiguration() throws JDOMException {
		if ( getValue("ActiveConfiguration","value") != null ) return true;
		else return false;
	}

	public String getXilinxToolVersion() throws JDOMException { return getValue("XilinxToolVersion","value"); }
	public String getVisualStudioVersion() throws JDOMException { return getValue("VisualStudioVersion","value"); }
	
	/**
	 * Boolean.parseBoolean yields true only for the text true in any letter case, so any other
	 * stored text, like the default, reads as false.
	 */
	public boolean isVerboseMode() throws JDOMException { return Boolean.parseBoolean(getValueWithDefaultValue("VerboseMode","value","false")); }
	
	public void setVerboseMode(boolean  value) throws JDOMException { setValue("VerboseMode","value",String.valueOf(value)); }
	
	public void setPlanheadPath(String  value) throws JDOMException { setValue("PlanheadPath","value",value); }

	public void setXilinxVivadoPath(String  value) throws JDOMException { setValue("XilinxVivadoPath","value",value); }

	public void setXilinxVivadoVersion(String  value) throws JDOMException { setValue("XilinxVivadoVersion","value",value); }

	public void setSystemCPath(String  value) throws JDOMException { setValue("SystemCPath","value",value); }

	public void setSystemCLibPath(String  value) throws JDOMException { setValue("SystemCLibPath","value",value); }

	public void setXercesPath(String  value) throws JDOMException { setValue("XercesPath","value",value); }

	public void setVisualCPPPath(String  value) throws JDOMException { setValue("VisualCPPPath","value",value); }

	public void setModelsimPath(String  value) throws JDOMException { setValue("ModelsimPath","value",value); }

	public void setTextEditorPath(String  value) throws JDOMException { setValue("TextEditorPath","value",value); }
	
	public void setActiveConfiguration(String  value) throws JDOMException { setValue("ActiveConfiguration","value",value); }
	
	public void setXilinxToolVersion(String  value) throws JDOMException { setValue("XilinxToolVersion","value",value); }

	public void setVisualStudioVersion(String  value) throws JDOMException { setValue("VisualStudioVersion","value",value); }

	public static String XILINX_TOOL_VERSION_v12 = "12.x";
	public static String XILINX_TOOL_VERSION_v13 = "13.x";
	public static String XILINX_TOOL_VERSION_v14 = "14.x";

	/**
	 * Each call builds a new Vector, in ascending version order.
	 */
	public static Vector<String> getXilinxToolVersionList() {
		Vector<String> v = new Vector<String>(3);
		v.add(XILINX_TOOL_VERSION_v12);
		v.add(XILINX_TOOL_VERSION_v13);
		v.add(XILINX_TOOL_VERSION_v14);
		return v;	
	}
	public static String XILINX_VIVADO_VERSION_2014_2 = "2014.2";
	public static Vector<String> getXilinxVivadoVersionList() {
		Vector<String> v = new Vector<String>(1);
		v.add(XILINX_VIVADO_VERSION_2014_2);	
		return v;	
	}
	
	public static String VISUAL_STUDIO_2010_32bits = "Visual Studio 2010 (32 bits)";
	public static String VISUAL_STUDIO_2012_32bits = "Visual Studio 2012 (32 bits)";
	
	public static Vector<String> getVisualStudioVersionList() {
		Vector<String> v = new Vector<String>(2);
		v.add(VISUAL_STUDIO_2010_32bits);
		v.add(VISUAL_STUDIO_2012_32bits);
		return v;	
	}
	
	/**
	 * Only the first Configurations element under root is read. Each of its CFG children
	 * contributes its value attribute, in document order, and a missing container gives an empty
	 * list rather than null.
	 */
	@SuppressWarnings("unchecked")
	public Vector<String> getConfigurations() throws JDOMException {
		Vector<String> list = new Vector<String>();
		List config_list = root.getChildren("Configurations");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) return list;
		Element el = (Element) i.next();
		config_list = el.getChildren("CFG");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("value");
			list.add(new String(val));
		}
		return list;		
	}

	/**
	 * Probes config_0, config_1 and so on, and returns the first unused name; with config_0 and
	 * config_2 present it returns config_1. Every probe reads the whole configuration list again
	 * through existsConfiguration.
	 */
	public String createNewConfigurationName() throws JDOMException {
		String nm = "config_";
		int cpt = 0;
		while ( existsConfiguration(nm+cpt)) cpt++;
		return nm+cpt;
	}

	@SuppressWarnings("unchecked")
	public void addConfiguration(String config) throws JDOMException {
		List config_list = root.getChildren("Configurations");		
		Iterator i = config_list.iterator();
		// JDOM's getChildren returns a live list, so adding elp attaches the new container to
		// root. The list and iterator are fetched again because the old iterator held nothing to
		// return and cannot be used after the list changed.
		if ( !i.hasNext()) {
			Element elp = new Element("Configurations");
			config_list.add(elp);			
			config_list = root.getChildren("Configurations");		
			i = config_list.iterator();
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("CFG");		
		// A name already present is not added a second time, so repeated calls leave a single CFG
		// entry.
		if ( !existsConfiguration(config) ) {
			config_list.add(new Element("CFG").setAttribute("value", config));			
		}		  
	}	

	/**
	 * Removes the first CFG whose value matches exactly, by its position cpt in the live child
	 * list. The method returns right after the removal, so the iterator is never used on the
	 * changed list. Returns false when there is no container or no match.
	 */
	@SuppressWarnings("unchecked")
	public boolean removeConfiguration(String config) throws JDOMException {
		List config_list = root.getChildren("Configurations");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("CFG");		
		i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("value");
			if ( val.equals(config)) {
				config_list.remove(cpt);	 
				return true;
			}
			cpt++;
		}		
		return false;
	}
	
	public boolean existsConfiguration(String config) throws JDOMException {
		Vector<String> list = getConfigurations();
		return list.contains(config);
	}
	
	/**
	 * Bare names of the .ngc files in the netlist directory, as listed by getFileList.
	 */
	public Vector<String> getLocalNGCFileList() {
			String path = FortressEnv.getNetlistPath();
			return getFileList(path,".ngc");	
	}

	public Vector<String> getLocalEDFFileList() {
		String path = FortressEnv.getNetlistPath();
		return getFileList(path,".edf");	
	}
	
	/**
	 * ext is matched verbatim as a suffix, so callers pass it with its leading dot, as .tsk or
	 * .syr.
	 */
	public Vector<String> getLocalTaskFileList(String ext) {
		String path = FortressEnv.getTaskReportPath();
		return getFileList(path,ext);	
	}
	
	/**
	 * A local netlist wins, and its path is built from the relative netlist directory. Otherwise
	 * the external NETLIST entries are searched by base name, so the extension of the stored path
	 * plays no part. The first match is returned as stored, converted for the OS, and null comes
	 * back when nothing matches.
	 */
	public String getNGCFile(String report_name) throws JDOMException {
		Vector<String> localList = getLocalNGCFileList();
		int index = localList.indexOf(report_name+".ngc");
		if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getNetlistRelativePath() + report_name + ".ngc" );
		else {
			Vector<String> extList = getExternalNetlistFile();
			for (int i=0;i<extList.size();i++) {
				if ( extractFilename(extList.elementAt(i)).equals(report_name)) {
					return FortressEnv.convertPathForOS( extList.elementAt(i) );
				}
			}	
		}
		return null;
	}
	
	/**
	 * Same search order as getNGCFile, with the .edf extension for the local lookup.
	 */
	public String getEDFFile(String report_name) throws JDOMException {
		Vector<String> localList = getLocalEDFFileList();
		int index = localList.indexOf(report_name+".edf");
		if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getNetlistRelativePath() + report_name + ".edf" );
		else {
			Vector<String> extList = getExternalNetlistFile();
			for (int i=0;i<extList.size();i++) {
				if ( extractFilename(extList.elementAt(i)).equals(report_name)) {
					return FortressEnv.convertPathForOS( extList.elementAt(i) );
				}
			}	
		}
		return null;
	}
	
	/**
	 * Precedence is a local .tsk report, then a local .syr report, then the first external REPORT
	 * entry with the same base name. Local hits are returned relative to the task report
	 * directory.
	 */
	public String getRelativeTaskFile(String report_name) throws JDOMException {
		Vector<String> localList = getLocalTaskFileList(".tsk");
		int index = localList.indexOf(report_name+".tsk");
		if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getTaskReportRelativePath() + report_name + ".tsk" );
		else {
			localList = getLocalTaskFileList(".syr");
			index = localList.indexOf(report_name+".syr");
			if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getTaskReportRelativePath() + report_name + ".syr" );
			else {
				Vector<String> extList = getExternalTaskFile();
				for (int i=0;i<extList.size();i++) {
					if ( extractFilename(extList.elementAt(i)).equals(report_name)) {
						return FortressEnv.convertPathForOS( extList.elementAt(i) );
					}
				}	
			}
		}
		return null;
	}
	
	/**
	 * Differs from getRelativeTaskFile only in prefixing local hits with the absolute task report
	 * path; external entries come back as stored in both methods.
	 */
	public String getAbsoluteTaskFile(String report_name) throws JDOMException {
		Vector<String> localList = getLocalTaskFileList(".tsk");
		int index = localList.indexOf(report_name+".tsk");
		if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getTaskReportPath() + report_name + ".tsk" );
		else {
			localList = getLocalTaskFileList(".syr");
			index = localList.indexOf(report_name+".syr");
			if ( index != -1 ) return FortressEnv.convertPathForOS( FortressEnv.getTaskReportPath() + report_name + ".syr" );
			else {
				Vector<String> extList = getExternalTaskFile();
				for (int i=0;i<extList.size();i++) {
					if ( extractFilename(extList.elementAt(i)).equals(report_name)) {
						return FortressEnv.convertPathForOS( extList.elementAt(i) );
					}
				}	
			}
		}
		return null;
	}
		
	/**
	 * Returns bare names, not paths, of non-directory entries whose name ends with ext or with its
	 * all-upper-case form: for .ngc, both top.ngc and TOP.NGC qualify but Top.Ngc does not.
	 * listFiles returns null for a missing directory or an I/O error, which yields an empty list,
	 * and the order is whatever listFiles gives.
	 */
	Vector<String> getFileList(String path,String ext) {
		Vector<String> filelist = new Vector<String>();
		File dirpath = new File(path);
		File[] list = dirpath.listFiles();
		if (list == null) return filelist;
		for (int i=0;i<list.length;i++) {
			if ( ( ! list[i].isDirectory()) && 
				 ( list[i].getName().endsWith(ext) || list[i].getName().endsWith(ext.toUpperCase())) ) filelist.add(list[i].getName());
		}
		return filelist;
	}
	
	/**
	 * NETLIST and REPORT are the names of the root-level containers that hold the registered
	 * external files.
	 */
	public Vector<String> getExternalNetlistFile() throws JDOMException {
		return getExternalFiles("NETLIST");
	}

	public Vector<String> getExternalTaskFile() throws JDOMException {
		return getExternalFiles("REPORT");
	}
	
	public void addExternalNetlistFile(String path) throws JDOMException {
		addExternalFile("NETLIST",path);
	}

	public void addExternalTaskFile(String path) throws JDOMException {
		addExternalFile("REPORT",path);
	}

	public boolean removeExternalNetlistFile(String path) throws JDOMException {
		return removeExternalFile("NETLIST",path);
	}

	public boolean removeExternalTaskFile(String path) throws JDOMException {
		return removeExternalFile("REPORT",path);
	}

	public boolean existsExternalNetlistFile(String path) throws JDOMException {
		return existsExternalFile("NETLIST",path);
	}

	public boolean existsExternalSYRFile(String path) throws JDOMException {
		return existsExternalFile("REPORT",path);
	}

	/**
	 * Reads the path attribute of each FILE child of the first type container, in document order;
	 * returns an empty list when that container is absent.
	 */
	@SuppressWarnings("unchecked")
	Vector<String> getExternalFiles(String type) throws JDOMException {
		Vector<String> list = new Vector<String>();
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) return list;
		Element el = (Element) i.next();
		config_list = el.getChildren("FILE");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("path");
			list.add(new String(val));
		}
		return list;		
	}

	@SuppressWarnings("unchecked")
	void addExternalFile(String type,String path) throws JDOMException {
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			Element elp = new Element(type);
			config_list.add(elp);			
			config_list = root.getChildren(type);		
			i = config_list.iterator();
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("FILE");		
		// Duplicates are judged by base name, ignoring case, through existsNameOfExternalFile:
		// with lib/top.ngc registered, adding other/TOP.edf changes nothing. existsExternalFile
		// and removeExternalFile compare the full path exactly.
		if ( !FortressPreferences.existsNameOfExternalFile(getExternalFiles(type),path) ) {
			config_list.add(new Element("FILE").setAttribute("path", path));			
		}		  
	}	

	/**
	 * Removes only the first FILE whose path equals the argument exactly, by its index in the live
	 * list, and returns at once so the iterator is never used after the change.
	 */
	@SuppressWarnings("unchecked")
	boolean removeExternalFile(String type,String path) throws JDOMException {
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("FILE");		
		i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("path");
			if ( val.equals(path)) {
				config_list.remove(cpt);	 
				return true;
			}
			cpt++;
		}		
		return false;
	}
	
	boolean existsExternalFile(String type,String path) throws JDOMException {
		Vector<String> list = getExternalFiles(type);
		return list.contains(path);
	}
	
	/**
	 * Takes the text between the last File.separator and the last dot: on Unix, /work/top.ngc
	 * gives top. Without a dot the name runs to the end of the string, and without a separator
	 * firstindex is -1, so top.ngc alone also gives top.
	 */
	public static String extractFilename(String path) {
		int lastindex = path.lastIndexOf('.');
		if ( lastindex == -1 ) lastindex = path.length();
		int firstindex = path.lastIndexOf(File.separator);
		return path.substring(firstindex+1,lastindex);
	}
	
	/**
	 * Compares base names without extension and ignores case, so dir/Top.ngc and other/top.edf
	 * count as the same file.
	 */
	public static boolean existsNameOfExternalFile(Vector<String> list,String path) throws JDOMException {
		String filename = extractFilename(path);
		for (int i=0;i<list.size();i++) {
			if ( extractFilename(list.elementAt(i)).equalsIgnoreCase(filename)) return true;
		}
		return false;			
	}

	/**
	 * Delegates to the inherited list helpers with container SchedulerStrategyList, child LIST and
	 * attribute name; the monitoring and queue strategy lists below use the same triple under
	 * their own container names.
	 */
	public Vector<String> getSchedulerStrategyList() throws JDOMException {
		return getList("SchedulerStrategyList","LIST","name");
	}

	public void removeSchedulerStrategy(String strategy_name) throws JDOMException {
		removeValue("SchedulerStrategyList","LIST","name",strategy_name);
	}

	public void addSchedulerStrategy(String strategy_name) throws JDOMException {
		addValue("SchedulerStrategyList","LIST","name",strategy_name);
	}

	/**
	 * Linear scan with exact, case-sensitive matching against the names read at call time.
	 */
	public boolean isSchedulerStrategy(String strategy_name) throws JDOMException {
		Vector<String> list = getList("SchedulerStrategyList","LIST","name");
		for (int i=0;i<list.size();i++) {
			String value = list.elementAt(i);
			if ( value.equals(strategy_name) ) return true;
		}
		return false;
	}       

	public Vector<String> getMonitoringModuleList() throws JDOMException {
		return getList("MonitoringModuleList","LIST","name");
	}

	public void removeMonitoringModule(String strategy_name) throws JDOMException {
		removeValue("MonitoringModuleList","LIST","name",strategy_name);
	}

	public void addMonitoringModule(String strategy_name) throws JDOMException {
		addValue("MonitoringModuleList","LIST","name",strategy_name);
	}

	public boolean isMonitoringModule(String strategy_name) throws JDOMException {
		Vector<String> list = getList("MonitoringModuleList","LIST","name");
		for (int i=0;i<list.size();i++) {
			String value = list.elementAt(i);
			if ( value.equals(strategy_name) ) return true;
		}
		return false;
	}       

	public Vector<String> getSchedulerQueueStrategyList() throws JDOMException {
		return getList("SchedulerQueueStrategyList","LIST","name");
	}

	public void removeSchedulerQueueStrategy(String strategy_name) throws JDOMException {
		removeValue("SchedulerQueueStrategyList","LIST","name",strategy_name);
	}

	public void addSchedulerQueueStrategy(String strategy_name,String classname) throws JDOMException {
		addValue("SchedulerQueueStrategyList","LIST","name",strategy_name);
	}

	public boolean isSchedulerQueueStrategy(String strategy_name) throws JDOMException {
		Vector<String> list = getList("SchedulerQueueStrategyList","LIST","name");
		for (int i=0;i<list.size();i++) {
			String value = list.elementAt(i);
			if ( value.equals(strategy_name) ) return true;
		}
		return false;
	}       
	
	//============ CONFIG PROCESSOR NAME  ====================================================
	
	@SuppressWarnings("unchecked")
	public Vector<ConfigProcessorName> getConfigProcessorNameList() throws JDOMException {
		// Each LIST child of the first ProcessorNames element becomes one entry. Float.valueOf
		// throws when a coefficient attribute is missing or is not a number, which fails the whole
		// read. Collections.sort requires ConfigProcessorName to be Comparable, and the result
		// follows that order rather than document order.
		Vector<ConfigProcessorName> list = new Vector<ConfigProcessorName>();
		List config_list = root.getChildren("ProcessorNames");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) return list;
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String processor_name = el.getAttributeValue("ProcessorName");
			float static_power_coeff = Float.valueOf(el.getAttributeValue("StaticPowerCoeff"));
			float idle_power_coeff = Float.valueOf(el.getAttributeValue("IdlePowerCoeff"));
			float run_power_coeff = Float.valueOf(el.getAttributeValue("RunPowerCoeff"));
			list.add(new ConfigProcessorName(processor_name,static_power_coeff,idle_power_coeff,run_power_coeff));
		}
		Collections.sort(list);
		return list;		
	}
	
	/**
	 * Reads and sorts the whole list again on every call, then tests each entry with cp.equals.
	 */
	public boolean existsConfigProcessorName(ConfigProcessorName cp) throws JDOMException {
		Vector<ConfigProcessorName> list = getConfigProcessorNameList();
		for (int i=0;i<list.size();i++) {
			if ( cp.equals(list.elementAt(i))) return true;
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public void addConfigProcessorName(ConfigProcessorName cp) throws JDOMException {
		List config_list = root.getChildren("ProcessorNames");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			Element elp = new Element("ProcessorNames");
			config_list.add(elp);			
			config_list = root.getChildren("ProcessorNames");		
			i = config_list.iterator();
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		if ( !existsConfigProcessorName(cp) ) {
			el = new Element("LIST");
			el.setAttribute("ProcessorName", cp.getProcessorName());
			// String.valueOf on a float produces text that Float.valueOf parses back to the same
			// float, so a stored coefficient reads back unchanged.
			el.setAttribute("StaticPowerCoeff", String.valueOf(cp.getStaticPowerCoeff()));
			el.setAttribute("IdlePowerCoeff", String.valueOf(cp.getIdlePowerCoeff()));
			el.setAttribute("RunPowerCoeff", String.valueOf(cp.getRunPowerCoeff()));
			config_list.add(el);			
		}		  
	}
	
	/**
	 * The entry is found by its current name searchInstName, and all four attributes are rewritten
	 * in place, so it can also be renamed. Calling equals on searchInstName makes a LIST without a
	 * ProcessorName attribute simply not match. Only the first match is changed.
	 */
	@SuppressWarnings("unchecked")
	public boolean updateConfigProcessorName(String searchInstName, ConfigProcessorName new_cp) throws JDOMException {
		List config_list = root.getChildren("ProcessorNames");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("ProcessorName");
			if ( searchInstName.equals(val) ) {
				el.setAttribute("ProcessorName", new_cp.getProcessorName());
				el.setAttribute("StaticPowerCoeff", String.valueOf(new_cp.getStaticPowerCoeff()));
				el.setAttribute("IdlePowerCoeff", String.valueOf(new_cp.getIdlePowerCoeff()));
				el.setAttribute("RunPowerCoeff", String.valueOf(new_cp.getRunPowerCoeff()));
				return true;
			}
		}		
		return false;
}

	/**
	 * Matching uses the processor name alone, so the coefficients held in cp play no part in
	 * choosing the element to remove.
	 */
	@SuppressWarnings("unchecked")
	public boolean removeConfigProcessorName(ConfigProcessorName cp) throws JDOMException {
		List config_list = root.getChildren("ProcessorNames");		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("ProcessorName");
			if ( val.equals(cp.getProcessorName()) ) {
				config_list.remove(cpt);	 
				return true;
			}
			cpt++;
		}		
		return false;
	}
	
	//============ POWER DOMAIN CONFIG POWER GROUP ====================================================

	public Vector<ConfigPowerGroup> getProcConfigPowerGroupList() throws JDOMException {
		// Processor and RZ power groups share one element layout and one code path, differing only
		// in the container name passed down.
		return getConfigPowerGroupList("ProcPowerGroups"); 
	}
	
	public Vector<ConfigPowerGroup> getRZConfigPowerGroupList() throws JDOMException {
		return getConfigPowerGroupList("RZPowerGroups"); 
	}

	/**
	 * Each LIST child carries GroupName, CommonDomain, NominalVolt and NominalFreq, plus numbered
	 * Freq_k and Volt_k pairs for its operating points. The groups are sorted before return, which
	 * requires ConfigPowerGroup to be Comparable.
	 */
	@SuppressWarnings("unchecked")
	private Vector<ConfigPowerGroup> getConfigPowerGroupList(String type) throws JDOMException {
		Vector<ConfigPowerGroup> list = new Vector<ConfigPowerGroup>();
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) return list;
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String groupName = el.getAttributeValue("GroupName");
			// Boolean.valueOf returns false for a missing attribute, while a missing nominal
			// voltage or frequency makes Float.valueOf throw.
			boolean commonDomain = Boolean.valueOf(el.getAttributeValue("CommonDomain"));
			float nominalFctPoint_volt = Float.valueOf(el.getAttributeValue("NominalVolt"));
			float nominalFctPoint_freq = Float.valueOf(el.getAttributeValue("NominalFreq"));
			Vector<ConfigPowerFctPoint> powerFctList = new Vector<ConfigPowerFctPoint>();
			int cpt = 0;

			// Reads pairs from index 0 until the first index where either attribute is missing.
			// With Freq_0, Volt_0, Freq_1 and Volt_1 present it collects two points and stops at
			// cpt 2. If Volt_1 were absent it would keep one point and ignore every later index.
			while (true) {
				String freq = el.getAttributeValue("Freq_"+cpt);
				String volt = el.getAttributeValue("Volt_"+cpt);
				if( (freq != null) && (volt != null ) ) {
					float freq_pt = Float.valueOf(freq);
					float volt_pt = Float.valueOf(volt);
					powerFctList.addElement(new ConfigPowerFctPoint(volt_pt, freq_pt));
				}
				cpt++;
				if ( (freq == null) || (volt == null ) ) break;
			}
			// ConfigPowerFctPoint takes voltage first and frequency second, the same order used
			// for the list points.
			list.add(new ConfigPowerGroup(groupName,commonDomain,new ConfigPowerFctPoint(nominalFctPoint_volt,nominalFctPoint_freq), powerFctList));
		}
		Collections.sort(list);
		return list;		
	}
	
	/**
	 * Reads the whole group list of that container again on each call and tests each entry with
	 * cp.equals.
	 */
	private boolean existsConfigPowerGroup(String type,ConfigPowerGroup cp) throws JDOMException {
		Vector<ConfigPowerGroup> list = getConfigPowerGroupList(type);
		for (int i=0;i<list.size();i++) {
			if ( cp.equals(list.elementAt(i))) return true;
		}
		return false;
	}
	
	public void addProcConfigPowerGroup(ConfigPowerGroup cp) throws JDOMException {
		addConfigPowerGroup("ProcPowerGroups",cp);
	}
	
	public void addRZConfigPowerGroup(ConfigPowerGroup cp) throws JDOMException {
		addConfigPowerGroup("RZPowerGroups",cp);
	}

	@SuppressWarnings("unchecked")
	private void addConfigPowerGroup(String type,ConfigPowerGroup cp) throws JDOMException {
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			Element elp = new Element(type);
			config_list.add(elp);			
			config_list = root.getChildren(type);		
			i = config_list.iterator();
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		if ( !existsConfigPowerGroup(type,cp) ) {
			el = new Element("LIST");
			el.setAttribute("GroupName", cp.getGroupName());
			el.setAttribute("CommonDomain", String.valueOf(cp.isCommonDomain()));

			el.setAttribute("NominalVolt", String.valueOf(cp.getNominalFctPoint().getVoltage()));
			el.setAttribute("NominalFreq", String.valueOf(cp.getNominalFctPoint().getFrequency()));

			// Points are written as contiguous pairs from Freq_0/Volt_0 up to index n-1, which is
			// exactly what the reader's loop consumes. An empty point list writes no pairs and
			// reads back as empty.
			Vector<ConfigPowerFctPoint> powerFctList = cp.getFctPointList();
			for (int j=0;j<powerFctList.size();j++) {
				el.setAttribute("Freq_"+j, String.valueOf(powerFctList.elementAt(j).getFrequency()));
				el.setAttribute("Volt_"+j, String.valueOf(powerFctList.elementAt(j).getVoltage()));				
			}	
			config_list.add(el);			
		}		  		
	}

	
	public boolean updateProcConfigPowerGroup(String searchInstName, ConfigPowerGroup new_cp) throws JDOMException {
		return updateConfigPowerGroup("ProcPowerGroups",searchInstName, new_cp);
	}
	
	public boolean updateRZConfigPowerGroup(String searchInstName, ConfigPowerGroup new_cp) throws JDOMException {
		return updateConfigPowerGroup("RZPowerGroups",searchInstName, new_cp);
	}
	
	@SuppressWarnings("unchecked")
	private boolean updateConfigPowerGroup(String type, String searchInstName, ConfigPowerGroup new_cp) throws JDOMException {
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("GroupName");
			if ( searchInstName.equals(val) ) {
				el.setAttribute("GroupName", new_cp.getGroupName());
				el.setAttribute("CommonDomain", String.valueOf(new_cp.isCommonDomain()));
				el.setAttribute("NominalVolt", String.valueOf(new_cp.getNominalFctPoint().getVoltage()));
				el.setAttribute("NominalFreq", String.valueOf(new_cp.getNominalFctPoint().getFrequency()));
				Vector<ConfigPowerFctPoint> powerFctList = new_cp.getFctPointList();
				// Points are overwritten by index in the same Freq_j/Volt_j layout the reader
				// expects, and the pairs past the new count are removed.
				for (int j=0;j<powerFctList.size();j++) {
					el.setAttribute("Freq_"+j, String.valueOf(powerFctList.elementAt(j).getFrequency()));
					el.setAttribute("Volt_"+j, String.valueOf(powerFctList.elementAt(j).getVoltage()));	
				}
				int j = powerFctList.size();
				while (el.removeAttribute("Freq_"+j) | el.removeAttribute("Volt_"+j)) j++;
				return true;
			}
		}		
		return false;
	}

	public boolean removeProcConfigPowerGroup(ConfigPowerGroup cp) throws JDOMException {
		return removeConfigPowerGroup("ProcPowerGroups",cp);	
	}
	
	public boolean removeRZConfigPowerGroup(ConfigPowerGroup cp) throws JDOMException {
		return removeConfigPowerGroup("RZPowerGroups",cp);	
	}

	/**
	 * Removes the first LIST whose GroupName equals that of cp; the other fields of cp are not
	 * compared.
	 */
	@SuppressWarnings("unchecked")
	private boolean removeConfigPowerGroup(String type,ConfigPowerGroup cp) throws JDOMException {
		List config_list = root.getChildren(type);		
		Iterator i = config_list.iterator();
		if ( !i.hasNext()) {
			return false;
		}
		Element el = (Element) i.next();
		config_list = el.getChildren("LIST");		
		i = config_list.iterator();
		int cpt = 0;
		while (i.hasNext()) {
			el = (Element) i.next();
			String val = el.getAttributeValue("GroupName");
			if ( val.equals(cp.getGroupName()) ) {
				config_list.remove(cpt);	 
				return true;
			}
			cpt++;
		}		
		return false;
	}

}
