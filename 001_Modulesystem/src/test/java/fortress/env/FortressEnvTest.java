/*
 * Unit checks for FortressEnv's string and file helpers and for DoubleOutputStream, then one test
 * that creates a project and checks that its getters agree with each other. In that project, the
 * checked file paths lie inside the project folder and the checked folder paths exist and end in a
 * separator. The relative paths that generated code uses resolve from the running-simulation
 * folder to the same places as the absolute getters. Each test gets a new TemporaryProject, so
 * system properties and the project path are reset between tests.
 */
package fortress.env;

import static fortress.env.TemporaryProject.read;
import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;

/**
 * The file rules the flow rests on, and a new project whose getters agree with each other.
 */
public class FortressEnvTest {

	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	/**
	 * Resolves .. segments and links, so a relative path joined to the running folder can be
	 * compared with an absolute one.
	 */
	static String canonical(String path) throws IOException {
		return new File(path).getCanonicalPath();
	}

	@Test
	public void transformToIdMakesIdentifiers() {
		// Spaces, hyphens and dots become underscores, e.g. my app-v1.2 gives my_app_v1_2, and a
		// leading digit gets an underscore in front, e.g. 2d filter gives _2d_filter; names
		// already valid are unchanged.
		assertEquals("my_app_v1_2", FortressEnv.transformToId("my app-v1.2"));
		assertEquals("_2d_filter", FortressEnv.transformToId("2d filter"));
		assertEquals("fir_8", FortressEnv.transformToId("fir_8"));
		// the CSV side applies it again to generated names
		assertEquals("my_app_v1_2", FortressEnv.transformToId(FortressEnv.transformToId("my app-v1.2")));
	}

	@Test
	public void fileListWithoutExtensionAndDates() throws IOException {
		// Besides two CSV files, a.vcd has another extension and folder.csv is a directory;
		// neither may appear in the list.
		File dir = tmp.newFolder("results");
		write(new File(dir, "b.csv"), "1");
		write(new File(dir, "a.csv"), "2");
		write(new File(dir, "a.vcd"), "3");
		new File(dir, "folder.csv").mkdir();

		// Names come back without extension and sorted: a comes before b although b was written
		// first.
		assertEquals(Arrays.asList("a", "b"), FortressEnv.getFileListWithoutExtension(dir.getPath() + File.separator, ".csv"));
		// A folder that does not exist gives an empty list, not an error.
		assertTrue(FortressEnv.getFileListWithoutExtension(new File(dir, "none").getPath(), ".csv").isEmpty());

		// The date of a missing file is 0.
		assertEquals(0, FortressEnv.getDate(new File(dir, "none.csv").getPath()));
		File deep = new File(dir, "sub" + File.separator + "new.h");
		write(deep, "x");
		// The nested file is dated one minute after a.csv, so getDateOnDirectory must look inside
		// sub to return its time.
		deep.setLastModified(new File(dir, "a.csv").lastModified() + 60000);
		assertEquals(deep.lastModified(), FortressEnv.getDateOnDirectory(dir.getPath()));
	}

	@Test
	public void deleteDirRemovesFileAndTree() throws IOException {
		// A plain file is accepted as well as a folder.
		File file = tmp.newFile("recosim_main.tmp");
		assertTrue(FortressEnv.deleteDir(file));
		assertFalse(file.exists());

		File tree = tmp.newFolder("simulation");
		// The folder is removed together with a nested subfolder and the files in it.
		write(new File(tree, "recosim" + File.separator + "main.cpp"), "x");
		write(new File(tree, "Makefile"), "y");
		assertTrue(FortressEnv.deleteDir(tree));
		assertFalse(tree.exists());
	}

	@Test
	public void fileCopyKeepsUserFileWhenNotOverwriting() throws IOException {
		File template = tmp.newFile("template.h");
		write(template, "template");
		File user = tmp.newFile("user.h");
		write(user, "user edits");

		// With overwriting off, an existing target keeps its content and the call still reports
		// true.
		assertTrue(FortressEnv.FileCopy(template, user, false));
		assertEquals("user edits", read(user));

		// The two-argument form overwrites the target.
		assertTrue(FortressEnv.FileCopy(template, user));
		assertEquals("template", read(user));

		// A missing source makes the copy report false.
		assertFalse(FortressEnv.FileCopy(new File(tmp.getRoot(), "missing.h"), user));
	}

	@Test
	public void doubleOutputStreamSkipsNullSide() {
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		ByteArrayOutputStream log = new ByteArrayOutputStream();

		// Each stream is written through a DoubleOutputStream with a null side left out, so
		// console receives both console and log receives both log.
		new PrintStream(new DoubleOutputStream(console, log)).print("both");
		new PrintStream(new DoubleOutputStream(null, log)).print(" log");
		new PrintStream(new DoubleOutputStream(console, null)).print(" console");

		assertEquals("both console", console.toString());
		assertEquals("both log", log.toString());
	}

	@Test
	public void createdProjectHoldsEveryPath() throws Exception {
		// These preferences list config_0 but name no active configuration.
		File home = tmp.newFolder("install");
		write(new File(home, "preferences.xml"),
				"<Preferences><Configurations><CFG value=\"config_0\"/></Configurations></Preferences>");
		System.setProperty("modulesystem.home", home.getPath());
		File project = new File(tmp.getRoot(), "demo");
		FortressEnv.setProjectPath(project.getPath());

		// Setting a path is not enough to count as an opened project; only createProject makes it
		// so.
		assertFalse(FortressEnv.hasOpenedProject());
		FortressEnv.createProject();
		assertTrue(FortressEnv.hasOpenedProject());

		String prj = FortressEnv.getProjectPath();
		// The project path comes back with a trailing separator, so file names are appended
		// without one.
		assertEquals(project.getPath() + File.separator, prj);
		String cfg = "config_0";
		// The log is opened at once by every flow step.
		assertTrue(new File(FortressEnv.getConfigurationLogFile(cfg)).getParentFile().isDirectory());
		// Each folder getter must point to a folder that already exists and end in a separator.
		for (String dir : new String[] { FortressEnv.getNetlistPath(), FortressEnv.getTaskReportPath(),
				FortressEnv.getConstraintsPath(), FortressEnv.getUserAlgorithmsSourcePath(),
				FortressEnv.getUserBenchesSourcePath() }) {
			assertTrue(dir, new File(dir).isDirectory());
			assertTrue(dir, dir.endsWith(File.separator));
		}

		// File getters across preferences, schematics, user code, configuration and generated
		// output must all lie inside the project.
		Vector<String> paths = new Vector<String>(Arrays.asList(FortressEnv.getPreferencesFile(),
				FortressEnv.getSchematicFile("app.modulesystem"), FortressEnv.getUserMonitoringModuleFile(),
				FortressEnv.getConfigurationFile(cfg), FortressEnv.getApplicationSummaryReportFile(cfg),
				FortressEnv.getRecosimApplicationPath(cfg, true), FortressEnv.getHeaderDevicePath(cfg),
				FortressEnv.getScriptCompilationFilePath(cfg), FortressEnv.getLinuxFortressSimulationExecutable(cfg),
				FortressEnv.getWaveFilePath(cfg), FortressEnv.getPlacementNgcFile(cfg)));
		for (String path : paths)
			assertTrue(path, path.startsWith(prj));

		// Relative strings in the generated code are read from the simulation's working folder.
		String running = FortressEnv.getFortressRunningSimulationPath(cfg);
		// Each relative getter joined to the running-simulation folder must reach the same
		// canonical folder as its absolute getter.
		assertEquals(canonical(FortressEnv.getNetlistPath()), canonical(running + FortressEnv.getNetlistRelativePath()));
		assertEquals(canonical(FortressEnv.getTaskReportPath()), canonical(running + FortressEnv.getTaskReportRelativePath()));
		assertEquals(canonical(FortressEnv.getConstraintsPath()), canonical(running + FortressEnv.getConstraintsRelativePath()));
		String results = canonical(FortressEnv.getResultFortressSimulationPath(cfg));
		assertEquals(results, canonical(running + FortressEnv.getResultFortressSimulationRelativePath()));
		assertEquals(results, canonical(FortressEnv.getCSVFilePath(cfg)));
		assertEquals(results, canonical(FortressEnv.getVCDTraceFilePath(cfg)));
		assertEquals(results, canonical(FortressEnv.getUCFFilePath(cfg)));
		assertEquals(results, canonical(FortressEnv.getPlacementPath(cfg) + FortressEnv.getRelativeUcfViewPlacementFile()));
		// Results are kept under the configuration's solutions folder.
		assertTrue(FortressEnv.getResultFortressSimulationPath(cfg).startsWith(FortressEnv.getSolutionsPath(cfg)));

		// The system file is read from the installation, not from the project.
		assertEquals(home.getPath() + File.separator + "system.xml", FortressEnv.getSystemFile());
	}
}
