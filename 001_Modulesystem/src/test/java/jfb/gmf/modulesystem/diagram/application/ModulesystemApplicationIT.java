/*
 * Boots the packaged workbench in this JVM through WorkbenchRuntime, creates a current project the
 * way the New Project dialog does, opens the main window and checks its title. It then checks that
 * every handler class under Modulesystem/diagram/commands is the default handler of a command
 * reachable from the main menu or from a popup menu contribution. The runtime is closed in finally
 * so that the framework stops even when an assertion fails, and the exit code is checked only
 * after that.
 */
package jfb.gmf.modulesystem.diagram.application;

import static jfb.gmf.modulesystem.diagram.application.WorkbenchRuntime.call;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModulesystemApplicationIT {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void opensTheWindowOfTheCurrentProjectWithACommandForEachHandler() throws Exception {
		File home = tmp.newFolder("home");
		// The installation folder is resolved against the working directory, the module root.
		WorkbenchRuntime runtime = WorkbenchRuntime.boot(home, new File("install").getAbsoluteFile());
		Object exit;
		try {
			// The current project, made as the New Project dialog makes it
			Class<?> env = runtime.type("fortress.env.FortressEnv");
			String project = new File(home, "demo").getPath();
			Object projects = runtime.type("fortress.xml.FortressProject").getConstructor().newInstance();
			// The project path is registered and made current before createProject, and the
			// project list is saved after it.
			call(projects, "addProjectPath", project);
			call(env, "setProjectPath", project);
			call(env, "createProject");
			call(projects, "saveFile");
			Object preferences = call(env, "getFortressPreferences");
			call(preferences, "loadFile");
			// The expected title is computed from the project path and the active configuration,
			// which is only known once the preferences are loaded.
			String title = (String) call(env, "getTitle", project, call(preferences, "getActiveConfiguration"));

			Object window = runtime.openWindow();
			Set<String> commands = new HashSet<String>();
			// The workbench model and the shell are read in the UI thread through ui().
			Object shellTitle = runtime.ui(() -> {
				Object model = call(window, "getModel");
				collect(call(model, "getMainMenu"), commands);
				// The context menus take the contributions to "popup" when they open
				Object application = call(call(model, "getContext"), "get", "org.eclipse.e4.ui.model.application.MApplication");
				for (Object contribution : (List<?>) call(application, "getMenuContributions"))
					if ("popup".equals(call(contribution, "getParentId")))
						collect(contribution, commands);
				return call(call(window, "getShell"), "getText");
			});
			assertEquals(title, shellTitle);

			// Each handler class is the handler of a command in a menu
			Map<String, String> handlerCommands = new HashMap<String, String>();
			Object registry = call(runtime.type("org.eclipse.core.runtime.Platform"), "getExtensionRegistry");
			// Maps each default handler class to its command id; commands without a default
			// handler are skipped.
			for (Object command : (Object[]) call(registry, "getConfigurationElementsFor", "org.eclipse.ui.commands"))
				if (call(command, "getAttribute", "defaultHandler") != null)
					handlerCommands.put((String) call(command, "getAttribute", "defaultHandler"), (String) call(command, "getAttribute", "id"));
			TreeSet<String> unreached = new TreeSet<String>();
			// A handler that is no command's default looks up null, which counts as unreached.
			for (String handler : handlerClasses())
				if (!commands.contains(handlerCommands.get(handler)))
					unreached.add(handler);
			// A TreeSet, so any failure lists the handler names in sorted order.
			assertEquals("handlers with no menu command", new TreeSet<String>(), unreached);
		} finally {
			exit = runtime.close();
		}
		assertEquals("the application's exit code", 0, exit);
	}

	/** The command ids of the menu's items, at any depth. */
	private static void collect(Object menu, Set<String> commands) {
		for (Object item : (List<?>) call(menu, "getChildren")) {
			// Items are told apart by simple class name: handled items give a command id, submenus
			// are searched in turn, and other items are ignored.
			if (item.getClass().getSimpleName().equals("HandledMenuItemImpl"))
				commands.add((String) call(call(item, "getCommand"), "getElementId"));
			else if (item.getClass().getSimpleName().equals("MenuImpl"))
				collect(item, commands);
		}
	}

	/** The classes in Modulesystem/diagram/commands that extend AbstractHandler. */
	private static List<String> handlerClasses() throws Exception {
		Path sources = new File("src/main/java").toPath();
		List<String> handlers = new ArrayList<String>();
		try (Stream<Path> files = Files.walk(sources.resolve("Modulesystem/diagram/commands"))) {
			// The stream's iterator is cast to Iterable so it can be looped over;
			// try-with-resources closes the walk.
			for (Path file : (Iterable<Path>) files::iterator)
				if (file.toString().endsWith(".java") && new String(Files.readAllBytes(file), "UTF-8").contains("extends AbstractHandler"))
					handlers.add(sources.relativize(file).toString().replace(".java", "").replace(File.separatorChar, '.'));
		}
		return handlers;
	}

}
