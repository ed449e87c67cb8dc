package jfb.gmf.modulesystem.diagram.part;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import jfb.gmf.modulesystem.diagram.application.WorkbenchRuntime;

import org.hamcrest.Matcher;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The diagram editor in the running workbench (see DiagramEditorScenario). Each test opens the
 * application diagram of a project of its own.
 */
public class ModulesystemDiagramEditorIT {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static WorkbenchRuntime runtime;

	private static Class<?> scenario;

	@BeforeClass
	public static void openWorkbench() throws Exception {
		runtime = WorkbenchRuntime.boot(tmp.newFolder("home"), new File("install").getAbsoluteFile());
		runtime.openWindow();
		// Loaded after the plug-in's class loader, so the scenario sees the workbench's classes
		ClassLoader plugin = runtime.type(ModulesystemDiagramEditor.class.getName()).getClassLoader();
		scenario = new URLClassLoader(new URL[] { location(DiagramEditorScenario.class),
				location(Assert.class), location(Matcher.class) }, plugin)
				.loadClass(DiagramEditorScenario.class.getName());
	}

	@AfterClass
	public static void closeWorkbench() throws Exception {
		// without the editors a failed test may have left unsaved
		runtime.ui(() -> WorkbenchRuntime.call(scenario, "closeEditors"));
		runtime.close();
	}

	private static URL location(Class<?> type) {
		return type.getProtectionDomain().getCodeSource().getLocation();
	}

	/** Runs the scenario's step in the UI thread, in a new current project. */
	private static void run(final String step) throws Exception {
		final String project = tmp.newFolder().getPath();
		runtime.ui(() -> {
			WorkbenchRuntime.call(scenario, "newProject", project);
			try {
				return scenario.getMethod(step).invoke(null);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : new Exception(e.getCause()));
			}
		});
	}

	@Test
	public void drawnApplicationIsSavedAndReadBack() throws Exception {
		run("drawSaveAndReload");
	}

	@Test
	public void selectAlgorithmIsUndone() throws Exception {
		run("selectAlgorithmAndUndo");
	}

	@Test
	public void draggedConnectionEndIsReoriented() throws Exception {
		run("dragConnectionEnd");
	}

	@Test
	public void deletedBlocksTakeTheirConnections() throws Exception {
		run("deleteBlocks");
	}

	@Test
	public void newDiagramFileShowsTheExistingModel() throws Exception {
		run("newDiagramOfExistingModel");
	}

	@Test
	public void openedProjectNamesTheWindow() throws Exception {
		run("openProjectFromTheList");
	}

	@Test
	public void diagramPreferencePageOpensValid() throws Exception {
		run("preferencePageOpensValid");
	}
}
