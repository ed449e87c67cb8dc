/*
 * Computes every path the design flow uses from three roots: the installation folder (a system
 * property or the plug-in location), the current project folder (cached in one static field and
 * read from the recent-projects list on first use) and, under the project, one folder per
 * configuration. Most getters build on one another, so renaming one folder moves every path below
 * it; for example a configuration's results folder is the project folder, then
 * configurations/<cfg>/simulation/solutions/results/. Besides paths, it loads fresh XML objects,
 * opens and closes the diagram editor, and offers small file helpers, most of which report failure
 * through a boolean or an IOException. Every member is static, and projectPath is the only state.
 */
package fortress.env;

import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;
import fortress.xml.FortressSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.jdom.JDOMException;

/**
 * Environment of the design flow: where the installation data, the current project and the files
 * of each configuration are, plus the file utilities the flow uses. Folder getters end with the
 * file separator, except getCopyGenerationDirPath (callers add one) and getFortressCLibraryPath
 * (written quoted into build scripts). The layout is described in the README.
 */
public class FortressEnv {

	/**
	 * Platform line separator, the same one println writes, e.g. "\r\n" on Windows and "\n" on
	 * Linux.
	 */
	public static final String EOL = System.getProperty("line.separator");

	static final String VERSION = "1.0.0";
	static final String LABORATORY = "Northfield Institute - Lakeside Laboratory";
	static final String TITLE = "Modulesystem";

	/** Installation root, set by the start script and the tests. */
	static final String HOME_PROPERTY = "modulesystem.home";
	/**
	 * Bundle name that getHomePath resolves when no home property is set; it must match the
	 * plug-in's bundle id, or the lookup finds no bundle.
	 */
	static final String PLUGIN_ID = "Modulesystem.diagram";
	/**
	 * openEditor and closeApplicationDiagram both use this id, so they must agree for the close to
	 * find editors opened here.
	 */
	static final String DIAGRAM_EDITOR_ID = "jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorID";
	static final String APPLICATION_DIAGRAM_FILE = "application.modulesystem_diagram";
	/**
	 * Empty marker file that createProject creates in each project folder.
	 */
	static final String PROJECT_FILE = "project.prj";

	/**
	 * Current project folder without trailing separator; null until first asked, then the last
	 * project of the recent-projects file.
	 */
	static String projectPath = null;

	//
	// Environment
	//
	public static String getLaboratory() {
		return LABORATORY;
	}

	public static String getFullFortressVersion() {
		return VERSION;
	}

	public static String today() {
		// Local date as a four-digit year, month and day joined by dashes; a new formatter is
		// built on each call because SimpleDateFormat is not thread-safe and so is not shared.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getOS() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")";
	}

	public static boolean isWindowsOS() {
		// Case-insensitive substring test on os.name, so any name containing "win", such as
		// "Windows", counts.
		return System.getProperty("os.name").toLowerCase().indexOf("win") >= 0;
	}

	public static boolean isLinuxOS() {
		String os = System.getProperty("os.name").toLowerCase();
		// "nux" matches Linux and "nix" matches names such as Unix; both tests run on the
		// lower-cased name.
		return (os.indexOf("nix") >= 0) || (os.indexOf("nux") >= 0);
	}

	public static boolean is64bitOS() {
		// True when os.arch contains "64", e.g. "amd64" or "x86_64"; the property gives the
		// architecture of the running JVM.
		return System.getProperty("os.arch").indexOf("64") >= 0;
	}

	/**
	 * E.g. "Modulesystem - /home/u/demo (config_0)". An empty path or configuration is left out.
	 */
	public static String getTitle(String projectPath, String configuration) {
		String title = TITLE;
		if (projectPath != null && !projectPath.isEmpty())
			title += " - " + projectPath;
		if (configuration != null && !configuration.isEmpty())
			title += " (" + configuration + ")";
		return title;
	}

	public static Vector<NetworkInterface> getNetworkInterfaceList() throws SocketException {
		// Copies the enumeration into a Vector so callers can index it and take its size.
		return new Vector<NetworkInterface>(Collections.list(NetworkInterface.getNetworkInterfaces()));
	}

	//
	// Loaded XML objects (a new object on each call)
	//
	public static FortressPreferences getFortressPreferences() {
		// Each call builds and loads a new object, so each call rereads the file and no two
		// callers share an instance.
		FortressPreferences pref = new FortressPreferences();
		try {
			pref.loadFile();
		} catch (Exception ex) {
			// A load failure is only printed; the caller still gets the object, in whatever state
			// the failed load left it.
			ex.printStackTrace();
		}
		return pref;
	}

	/**
	 * Null when the library cannot be read.
	 */
	public static FortressDeviceLibrary getFortressDeviceLibrary() {
		try {
			return new FortressDeviceLibrary();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Callers must check for null, since a failed construction is printed and swallowed
			// here.
			return null;
		}
	}

	public static FortressSystem getFortressSystem() {
		FortressSystem system = new FortressSystem();
		try {
			system.loadFile();
		} catch (Exception ex) {
			// As with the preferences, a load failure is printed and the object is returned
			// anyway.
			ex.printStackTrace();
		}
		return system;
	}

	//
	// Project
	//
	static String getCurrentProjectPath() {
		// Lazy lookup: it runs once, and runs again only after setProjectPath(null) resets the
		// cache.
		if (projectPath == null) {
			try {
				projectPath = new FortressProject().getCurrentProjectPath();
			} catch (Exception ex) {
				// Any failure to read the recent-projects list is cached as "", meaning no
				// project, and is not retried until setProjectPath is called.
				projectPath = "";
			}
		}
		return projectPath;
	}

	/**
	 * The current project folder with a trailing separator, or "" when there is none.
	 */
	public static String getProjectPath() {
		String path = getCurrentProjectPath();
		// With no project, every project getter below returns a bare relative path such as
		// "sources/", because they all start from this value.
		if (path.isEmpty())
			return "";
		// E.g. a cached "/home/u/demo" gives "/home/u/demo/"; the cache must therefore hold the
		// path without a trailing separator, or the separator would appear twice.
		return path + File.separator;
	}

	public static void setProjectPath(String path) {
		// Replaces the cache directly; the getters that follow use this folder without reading the
		// recent-projects list.
		projectPath = path;
	}

	public static boolean hasOpenedProject() {
		String path = getCurrentProjectPath();
		// Needs both a non-empty path and an existing folder, so a project whose folder was
		// deleted counts as not opened.
		return !path.isEmpty() && new File(path).isDirectory();
	}

	/**
	 * Creates the folders of the current project, its project.prj file and the folder of each
	 * configuration named in the preferences (the template ones for a new project).
	 */
	public static void createProject() throws IOException, JDOMException {
		// The mkdirs results are ignored because mkdirs returns false for a folder that already
		// exists, which lets createProject run on a partly created project.
		CreateDirectory(getProjectPath());
		CreateDirectory(getUserAlgorithmsSourcePath());
		CreateDirectory(getUserBenchesSourcePath());
		CreateDirectory(getConstraintsPath());
		CreateDirectory(getNetlistPath());
		CreateDirectory(getTaskReportPath());
		// createNewFile leaves an existing project.prj untouched, and throws IOException when the
		// project folder could not be made.
		new File(getProjectPath() + PROJECT_FILE).createNewFile();

		Vector<String> configurations = getFortressPreferences().getConfigurations();
		// Each configuration gets only its folder from this method.
		for (int i = 0; i < configurations.size(); i++)
			createConfigurationPath(configurations.elementAt(i));
	}

	/**
	 * Opens the diagram editor on the project's application.modulesystem_diagram. A missing file is
	 * left to the editor.
	 */
	public static void openApplicationDiagram() throws PartInitException {
		// Needs an active workbench window, so this must run on the UI thread with the workbench
		// started.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// createFileURI takes a file-system path; with no open project getProjectPath is "" and
		// the URI is relative.
		URI uri = URI.createFileURI(getProjectPath() + APPLICATION_DIAGRAM_FILE);
		page.openEditor(new URIEditorInput(uri), DIAGRAM_EDITOR_ID);
	}

	/**
	 * Closes every open diagram editor; the user is asked to save unsaved ones.
	 */
	public static void closeApplicationDiagram() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// MATCH_ID ignores the editor input, so diagram editors open on any file are closed, not
		// only this project's.
		IEditorReference[] editors = page.findEditors(null, DIAGRAM_EDITOR_ID, IWorkbenchPage.MATCH_ID);
		page.closeEditors(editors, true);
	}

	/**
	 * Starts the text editor of the preferences on the file, without waiting for it.
	 */
	public static void openTextEditor(String file) throws IOException, JDOMException {
		String editor = getFortressPreferences().getTextEditorPath();
		// ProcessBuilder passes the file as one argument without a shell, so paths with spaces
		// need no quoting; the process is neither waited for nor read.
		new ProcessBuilder(editor, file).start();
	}

	//
	// File utilities
	//
	/**
	 * Copies the content of src into destDir, sub-folders included.
	 */
	public static boolean DirectoryCopy(File src, String destDir) {
		File[] files = src.listFiles();
		// listFiles is null for a missing source or a plain file, which is reported as false
		// before anything is written.
		if (files == null)
			return false;
		File dest = new File(destDir);
		// The result is ignored because mkdirs is false for an existing folder; a folder that
		// truly could not be made shows up as a failed file copy.
		dest.mkdirs();
		for (int i = 0; i < files.length; i++) {
			File target = new File(dest, files[i].getName());
			if (files[i].isDirectory()) {
				// Stops at the first failure and returns false, leaving what was already copied in
				// place.
				if (!DirectoryCopy(files[i], target.getPath()))
					return false;
			} else if (!FileCopy(files[i], target)) {
				return false;
			}
		}
		return true;
	}

	public static boolean FileCopy(File src, File dest) {
		return FileCopy(src, dest, true);
	}

	/**
	 * With overwrite false an existing dest is kept (and counts as done).
	 */
	public static boolean FileCopy(File src, File dest, boolean overwrite) {
		// E.g. with overwrite false and dest present, this returns true without reading src, even
		// if src is missing.
		if (!overwrite && dest.exists())
			return true;
		try {
			// REPLACE_EXISTING lets the overwrite-true case replace dest; a missing src or parent
			// folder throws, and that becomes false.
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Deletes a folder with its content, or a plain file.
	 */
	public static boolean deleteDir(File dir) {
		// listFiles is null for a plain file, so the loop is skipped and the file is deleted
		// directly.
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Children go first because File.delete fails on a non-empty folder; the first
				// failure aborts and leaves the rest on disk.
				if (!deleteDir(files[i]))
					return false;
			}
		}
		return dir.delete();
	}

	public static void deleteFile(String file) {
		// The delete result is dropped, so a missing or locked file goes unnoticed.
		new File(file).delete();
	}

	/**
	 * Creates the folder and its missing parents.
	 */
	public static boolean CreateDirectory(String dir) {
		// False both on failure and when the folder already exists.
		return new File(dir).mkdirs();
	}

	public static boolean isExistFile(String file) {
		return new File(file).exists();
	}

	/**
	 * Last modification time, 0 for a missing file.
	 */
	public static long getDate(String file) {
		return new File(file).lastModified();
	}

	/**
	 * Newest modification time of the files under dir (sub-folders included), 0 if none.
	 */
	public static long getDateOnDirectory(String dir) {
		// Only file times count, not folder times, so an empty tree gives 0; e.g. files dated 100
		// and 250 in a sub-folder and 200 at the top give 250.
		long date = 0;
		File[] files = new File(dir).listFiles();
		if (files == null)
			return date;
		for (int i = 0; i < files.length; i++) {
			long d;
			if (files[i].isDirectory())
				d = getDateOnDirectory(files[i].getPath());
			else
				d = files[i].lastModified();
			if (d > date)
				date = d;
		}
		return date;
	}

	/**
	 * Names of the files of dir ending with ext, without ext, sorted; empty if dir is missing.
	 */
	public static Vector<String> getFileListWithoutExtension(String dir, String ext) {
		Vector<String> list = new Vector<String>();
		File[] files = new File(dir).listFiles();
		if (files == null)
			return list;
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			// Only plain files whose names end with ext, case-sensitive; with ext ".h", the files
			// fir.h, fft.h and notes.txt give [fft, fir].
			if (files[i].isFile() && name.endsWith(ext))
				list.add(name.substring(0, name.length() - ext.length()));
		}
		Collections.sort(list);
		return list;
	}

	/**
	 * Names of the RZset_* files the simulation left in the middleware folder.
	 */
	public static Vector<String> getRZsetFileSolution(String configuration) {
		Vector<String> list = new Vector<String>();
		// Reads the configuration's middleware copy; a missing folder gives an empty list.
		File[] files = new File(getCopyGenerationDirPath(configuration, true)).listFiles();
		if (files == null)
			return list;
		for (int i = 0; i < files.length; i++) {
			// The prefix test is case-sensitive; the list is then sorted by name.
			if (files[i].isFile() && files[i].getName().startsWith("RZset_"))
				list.add(files[i].getName());
		}
		Collections.sort(list);
		return list;
	}

	public static String readTextFile(String file) throws IOException {
		// Decodes with the platform default charset.
		return new String(Files.readAllBytes(new File(file).toPath()));
	}

	/**
	 * Copies the file line by line to out.
	 */
	public static void readTextFile(String file, OutputStream out) throws IOException {
		// out is wrapped but never closed, so the caller's stream stays open; each line is
		// rewritten with the platform separator.
		PrintStream printout = new PrintStream(out);
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null)
				printout.println(line);
		}
		// Pushes the text buffered in the PrintStream into out before returning.
		printout.flush();
	}

	public static void saveFile(String file, String text) throws IOException {
		// FileWriter creates or truncates the file and writes in the default charset; the folder
		// must already exist.
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(text);
		}
	}

	/**
	 * Turns a name into a C identifier: each character other than a letter, digit or '_' becomes
	 * '_', and a leading digit gets a '_' before it. E.g. "my-app 1.0" gives "my_app_1_0".
	 */
	public static String transformToId(String name) {
		// A name made only of valid characters comes back unchanged, and an empty name stays
		// empty.
		String id = name.replaceAll("[^A-Za-z0-9_]", "_");
		// E.g. "1st" becomes "_1st", since a C identifier may not start with a digit.
		if (!id.isEmpty() && Character.isDigit(id.charAt(0)))
			id = "_" + id;
		return id;
	}

	public static String convertPathForLinux(String path) {
		// Only backslashes change, e.g. a\b/c gives a/b/c.
		return path.replace('\\', '/');
	}

	public static String convertPathForOS(String path) {
		// Both kinds of separator become the host's one, so a path mixing them comes out uniform.
		return path.replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}

	/**
	 * E.g. "/a/fir.h" gives "fir".
	 */
	public static String extractFilenameWithoutExtension(String path) {
		return FortressPreferences.extractFilename(path);
	}

	public static boolean isSYRExtension(String file) {
		// Case-insensitive, so report.SYR matches.
		return file.toLowerCase().endsWith(".syr");
	}

	static void importFile(String file, String dir) throws IOException {
		File src = new File(file);
		// dir must end with a separator, as the folder getters here do; a file of the same name is
		// replaced, and a missing dir throws.
		Files.copy(src.toPath(), new File(dir + src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void importConstraintFile(String file) throws IOException {
		importFile(file, getConstraintsPath());
	}

	public static void importTaskFile(String file) throws IOException {
		importFile(file, getTaskReportPath());
	}

	/**
	 * Imports a netlist (.ngc, .edf) into the project.
	 */
	public static void importSchematicFile(String file) throws IOException {
		importFile(file, getNetlistPath());
	}

	public static void removeNetlistFile(String fileName) {
		deleteFile(getNetlistPath() + fileName);
	}

	public static void removeTaskReportFile(String fileName) {
		deleteFile(getTaskReportPath() + fileName);
	}

	//
	// Installation data
	//
	/**
	 * The modulesystem.home property, else the folder install/ beside the plug-in.
	 */
	static String getHomePath() {
		// An explicit property takes precedence over the plug-in location.
		String home = System.getProperty(HOME_PROPERTY);
		if (home == null) {
			// Outside a running platform, the plain relative "install" is resolved against the
			// working folder.
			home = "install";
			if (Platform.isRunning()) {
				// Optional.get throws if the bundle's file location cannot be resolved.
				File location = FileLocator.getBundleFileLocation(Platform.getBundle(PLUGIN_ID)).get();
				// A packed plug-in: the folder holding the jar
				if (location.isFile())
					location = location.getParentFile();
				home = new File(location, "install").getPath();
			}
		}
		// E.g. a property "/opt/ms" gives "/opt/ms/", so every getter below can append names
		// directly.
		if (!home.endsWith(File.separator))
			home += File.separator;
		return home;
	}

	static String getTemplatePath() {
		return getHomePath() + "templates" + File.separator;
	}

	static String getTemplateUserPath() {
		return getTemplatePath() + "user" + File.separator;
	}

	static String getHelpPath() {
		return getHomePath() + "help" + File.separator;
	}

	public static String getLicenseFile() {
		return getHomePath() + "license.dat";
	}

	public static String getSystemFile() {
		return getHomePath() + "system.xml";
	}

	public static String getTemplatePreferenceFile() {
		return getHomePath() + "preferences.xml";
	}

	public static String getDefaultConfigurationFile() {
		return getHomePath() + "configuration.xml";
	}

	public static String getDefaultProjectFile() {
		return getHomePath() + "projects.xml";
	}

	public static String getDeviceLibraryPath() {
		return getHomePath() + "devices" + File.separator;
	}

	public static String getImageFile(String name) {
		return getHomePath() + "images" + File.separator + name;
	}

	public static String getFortressCLibraryPath(boolean is64bit) {
		// is64bit true gives the home folder, then lib, a separator and "64"; false ends in "32".
		return getHomePath() + "lib" + File.separator + (is64bit ? "64" : "32");
	}

	public static String getTutorialHelpFile() {
		return getHelpPath() + "tutorial.html";
	}

	public static String getAlgorithmApiHelpFile() {
		return getHelpPath() + "algorithm_api.html";
	}

	public static String getSchedulerApiHelpFile() {
		return getHelpPath() + "scheduler_api.html";
	}

	public static String getTaskPriorityComparatorSchedulerApiHelpFile() {
		return getHelpPath() + "task_priority_comparator_api.html";
	}

	public static String getTaskToSchedulerApiHelpFile() {
		return getHelpPath() + "task_to_scheduler_api.html";
	}

	public static String getTestbenchInApiHelpFile() {
		return getHelpPath() + "testbench_in_api.html";
	}

	public static String getTestbenchOutApiHelpFile() {
		return getHelpPath() + "testbench_out_api.html";
	}

	/**
	 * The tree copied to getCopyGenerationDirPath(configuration, middleware).
	 */
	public static String getTemplateGenerationDirPath(boolean middleware) {
		// middleware true picks templates/middleware/, false picks templates/simulation/.
		return getTemplatePath() + (middleware ? "middleware" : "simulation") + File.separator;
	}

	public static String getRecosimParametersTemplateFile() {
		return getTemplatePath() + "recosim_parameters.cpp";
	}

	public static String getRecosimMainTemplateFile() {
		return getTemplatePath() + "recosim_main.cpp";
	}

	public static String getMiddlewareRecosimMainTemplateFile() {
		return getTemplatePath() + "middleware_recosim_main.cpp";
	}

	public static String getFortressParametersTemplateFile() {
		return getTemplatePath() + "fortress_parameters.cpp";
	}

	public static String getFortressMainTemplateFile() {
		return getTemplatePath() + "fortress_main.cpp";
	}

	public static String getUserSchedulingHeaderTemplateFile() {
		return getTemplatePath() + "user_scheduling.h";
	}

	public static String getUserSchedulingBodyTemplateFile() {
		return getTemplatePath() + "user_scheduling.cpp";
	}

	public static String getUserModuleAlgoTemplateFile() {
		return getTemplatePath() + "user_module_algorithms.h";
	}

	public static String getUserTestBenchAlgoTemplateFile() {
		return getTemplatePath() + "user_testbench_algorithms.h";
	}

	public static String getHeaderDeviceTemplateFile() {
		return getTemplatePath() + "device.h";
	}

	public static String getHeaderRZConfigTemplateFile() {
		return getTemplatePath() + "rz_config.h";
	}

	public static String getWindowsCompilationBatFile() {
		return getTemplatePath() + "FoRTReSS_compilation.bat";
	}

	public static String getWindowsRunVisualCppBatFile() {
		return getTemplatePath() + "FoRTReSS_run_visual.bat";
	}

	public static String getCompilationMakefile() {
		return getTemplatePath() + "Makefile";
	}

	public static String getWindowsTemplateViewPlacementBatFile() {
		return getTemplatePath() + "view_placement.bat";
	}

	public static String getLinuxTemplateViewPlacementScriptFile() {
		return getTemplatePath() + "view_placement.sh";
	}

	public static String getTemplateViewPlacementScriptFile(String xilinxVersion) {
		// The version string goes into the name as it is, so version "V" gives
		// templates/view_placement_V.tcl.
		return getTemplatePath() + getViewPlacementScriptFile(xilinxVersion);
	}

	public static String getTemplatePlacementNgcFile(String deviceCategory) {
		// deviceCategory names the file directly, e.g. category "C" gives
		// templates/placement/C.ngc.
		return getTemplatePath() + "placement" + File.separator + deviceCategory + ".ngc";
	}

	public static String getTemplateDoWave() {
		return getTemplatePath() + "wave.do";
	}

	public static String getTemplateViewWaveScriptFile() {
		return getTemplatePath() + "view_wave.tcl";
	}

	public static String getWindowsTemplateViewWaveBatFile() {
		return getTemplatePath() + "view_wave.bat";
	}

	public static String getLinuxTemplateViewWaveScriptFile() {
		return getTemplatePath() + "view_wave.sh";
	}

	public static String getTemplateUserMonitoringModuleFile() {
		return getTemplateUserPath() + "user_monitoring.h";
	}

	public static String getTemplateUserSchedulingStrategyFile() {
		return getTemplateUserPath() + "user_scheduling.cpp";
	}

	public static String getTemplateUserTaskPriorityFile() {
		return getTemplateUserPath() + "user_task_priority_comparator.h";
	}

	public static String getTemplateUserParametersBodyFile() {
		return getTemplateUserPath() + "user_parameters.cpp";
	}

	public static String getTemplateUserParametersHeaderFile() {
		return getTemplateUserPath() + "user_parameters.h";
	}

	//
	// User files
	//
	/**
	 * The recent-projects list of the user.
	 */
	public static String getProjectFile() {
		// The file sits in the user's home folder, so one recent-projects list serves every
		// project and installation of that user.
		return System.getProperty("user.home") + File.separator + ".modulesystem-projects.xml";
	}

	//
	// Project files
	//
	public static String getPreferencesFile() {
		return getProjectPath() + "preferences.xml";
	}

	/**
	 * A local application model lies in the project folder itself.
	 */
	public static String getSchematicFile(String fileName) {
		// fileName is appended as it is, so it must be a bare name or a path relative to the
		// project folder.
		return getProjectPath() + fileName;
	}

	public static String getUserSourcePath() {
		return getProjectPath() + "sources" + File.separator;
	}

	public static String getUserAlgorithmsSourcePath() {
		return getUserSourcePath() + "algorithms" + File.separator;
	}

	public static String getUserBenchesSourcePath() {
		return getUserSourcePath() + "benches" + File.separator;
	}

	public static String getUserMonitoringModuleFile() {
		return getUserSourcePath() + "user_monitoring.h";
	}

	public static String getUserSchedulingStrategyFile() {
		return getUserSourcePath() + "user_scheduling.cpp";
	}

	public static String getUserTaskPriorityFile() {
		return getUserSourcePath() + "user_task_priority_comparator.h";
	}

	public static String getUserUserParametersBodyFile() {
		return getUserSourcePath() + "user_parameters.cpp";
	}

	public static String getUserUserParametersHeaderFile() {
		return getUserSourcePath() + "user_parameters.h";
	}

	public static String getConstraintsPath() {
		return getProjectPath() + "constraints" + File.separator;
	}

	public static String getNetlistPath() {
		return getProjectPath() + "netlists" + File.separator;
	}

	public static String getTaskReportPath() {
		return getProjectPath() + "task_reports" + File.separator;
	}

	//
	// Paths written into the generated code, relative to getFortressRunningSimulationPath
	// (configurations/<cfg>/simulation/solutions/ of the project)
	//
	public static String getConstraintsRelativePath() {
		// Traced from configurations/<cfg>/simulation/solutions/: four ../ steps climb out of
		// solutions, simulation, <cfg> and configurations to the project folder, then into
		// constraints/. A change in folder depth must change all three of these strings.
		return "../../../../constraints/";
	}

	public static String getNetlistRelativePath() {
		// The same four-level climb, ending in netlists/.
		return "../../../../netlists/";
	}

	public static String getTaskReportRelativePath() {
		// The same four-level climb, ending in task_reports/.
		return "../../../../task_reports/";
	}

	public static String getResultFortressSimulationRelativePath() {
		// Relative to the same working folder, so it reaches getResultFortressSimulationPath.
		return "results/";
	}

	public static String getRelativeRecosimLogFileWithoutExtension() {
		// The three recosim getters return the same stem, results/recosim, so the log, trace and
		// CSV names differ only in what is added after it.
		return getResultFortressSimulationRelativePath() + "recosim";
	}

	public static String getRelativeRecosimTraceFileWithoutExtension() {
		return getResultFortressSimulationRelativePath() + "recosim";
	}

	public static String getRelativeRecosimCSVFileWithoutExtension() {
		return getResultFortressSimulationRelativePath() + "recosim";
	}

	/**
	 * Relative to the placement folder, which the placement TCL takes as ${absolute_path}.
	 */
	public static String getRelativeUcfViewPlacementFile() {
		// From simulation/placement/, one ../ reaches simulation/, so this names the same folder
		// as getResultFortressSimulationPath.
		return "../solutions/results/";
	}

	//
	// Configuration files
	//
	static String getConfigurationPath(String configuration) {
		// E.g. project /home/u/demo and configuration cfg give /home/u/demo/configurations/cfg/;
		// the name is used as it is.
		return getProjectPath() + "configurations" + File.separator + configuration + File.separator;
	}

	public static void createConfigurationPath(String configuration) {
		// Missing parents, configurations/ included, are created too.
		CreateDirectory(getConfigurationPath(configuration));
	}

	public static String getConfigurationFile(String configuration) {
		return getConfigurationPath(configuration) + "configuration.xml";
	}

	public static String getConfigurationLogFile(String configuration) {
		return getConfigurationPath(configuration) + "configuration.log";
	}

	public static String getApplicationSummaryReportFile(String configuration) {
		return getConfigurationPath(configuration) + "report.txt";
	}

	/**
	 * The configuration's copy of the simulation or middleware template tree.
	 */
	public static String getCopyGenerationDirPath(String configuration, boolean middleware) {
		// No trailing separator, e.g. /home/u/demo/configurations/cfg/simulation for middleware
		// false.
		return getConfigurationPath(configuration) + (middleware ? "middleware" : "simulation");
	}

	static String getSimulationPath(String configuration) {
		// Adds the separator that the copy getter leaves out; every path in the simulation tree
		// builds on this one.
		return getCopyGenerationDirPath(configuration, false) + File.separator;
	}

	public static String getRecosimApplicationPath(String configuration, boolean middleware) {
		// Unlike the other simulation getters, this one also serves the middleware tree.
		return getCopyGenerationDirPath(configuration, middleware) + File.separator + "recosim" + File.separator;
	}

	public static String getFortressApplicationPath(String configuration) {
		return getSimulationPath(configuration) + "fortress" + File.separator;
	}

	public static String getHeaderDevicePath(String configuration) {
		// The device header and the RZ config header both go into the fortress folder of the
		// simulation tree.
		return getFortressApplicationPath(configuration);
	}

	public static String getHeaderRZConfigPath(String configuration) {
		return getFortressApplicationPath(configuration);
	}

	public static String getScriptCompilationFilePath(String configuration) {
		return getSimulationPath(configuration);
	}

	public static String getLinuxFortressSimulationExecutable(String configuration) {
		// The Linux name has no extension; the Windows getter below adds .exe.
		return getSimulationPath(configuration) + "exe" + File.separator + "fortress";
	}

	public static String getWindowsFortressSimulationExecutable(String configuration) {
		return getSimulationPath(configuration) + "exe" + File.separator + "fortress.exe";
	}

	/**
	 * Deleted before each simulation.
	 */
	public static String getSolutionsPath(String configuration) {
		// Deleting this folder also removes results/ and everything the simulation wrote, since
		// results/ lies inside it.
		return getSimulationPath(configuration) + "solutions" + File.separator;
	}

	/**
	 * Working folder of the simulation.
	 */
	public static String getFortressRunningSimulationPath(String configuration) {
		// The same folder as getSolutionsPath, which is why the relative paths above are computed
		// from solutions/.
		return getSolutionsPath(configuration);
	}

	/**
	 * The one result folder: logs, traces (VCD), CSV, UCF, XML, wave scripts and PDF traces.
	 */
	public static String getResultFortressSimulationPath(String configuration) {
		// The CSV, VCD, UCF and wave getters all return this folder, so moving it moves all of
		// them.
		return getFortressRunningSimulationPath(configuration) + "results" + File.separator;
	}

	public static String getCSVFilePath(String configuration) {
		return getResultFortressSimulationPath(configuration);
	}

	public static String getVCDTraceFilePath(String configuration) {
		return getResultFortressSimulationPath(configuration);
	}

	public static String getUCFFilePath(String configuration) {
		return getResultFortressSimulationPath(configuration);
	}

	public static String getWaveFilePath(String configuration) {
		return getResultFortressSimulationPath(configuration);
	}

	public static String getPDFSimplifiedTrace(String configuration, String solution) {
		// solution is the file stem, e.g. solution "s" gives results/s.pdf.
		return getResultFortressSimulationPath(configuration) + solution + ".pdf";
	}

	public static String getViewWaveScriptFile(String configuration) {
		return getResultFortressSimulationPath(configuration) + "view_wave.tcl";
	}

	public static String getWindowsViewWaveBatFile(String configuration) {
		return getResultFortressSimulationPath(configuration) + "view_wave.bat";
	}

	public static String getLinuxViewWaveScriptFile(String configuration) {
		return getResultFortressSimulationPath(configuration) + "view_wave.sh";
	}

	public static String getPlacementPath(String configuration) {
		// A sibling of solutions/, so it survives the deletion of the solutions folder.
		return getSimulationPath(configuration) + "placement" + File.separator;
	}

	public static String getWindowsViewPlacementBatFile(String configuration) {
		return getPlacementPath(configuration) + "view_placement.bat";
	}

	public static String getLinuxViewPlacementScriptFile(String configuration) {
		return getPlacementPath(configuration) + "view_placement.sh";
	}

	/**
	 * The TCL name, as the placement launcher calls it from the placement folder.
	 */
	public static String getViewPlacementScriptFile(String xilinxVersion) {
		// Name only, without a folder; the two-argument form below puts the configuration's
		// placement folder in front.
		return "view_placement_" + xilinxVersion + ".tcl";
	}

	public static String getViewPlacementScriptFile(String configuration, String xilinxVersion) {
		return getPlacementPath(configuration) + getViewPlacementScriptFile(xilinxVersion);
	}

	public static String getPlacementNgcFile(String configuration) {
		// Fixed name placement.ngc, unlike the template, which is named after the device category.
		return getPlacementPath(configuration) + "placement.ngc";
	}
}
