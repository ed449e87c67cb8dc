package jfb.gmf.modulesystem.diagram.application;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Boots, in this JVM, the runtime that the package phase gathers in target/runtime (see run.sh):
 * Equinox on the bundles of its config.ini, then the application in a thread of its own, which
 * becomes the UI thread. Tests reach the workbench through the bundles' class loaders: type()
 * loads a class, call() calls a method by reflection, ui() runs code in the UI thread.
 * SWT loads its native library once per JVM, so a test class boots at most one runtime
 * (failsafe forks a JVM for each test class).
 */
public class WorkbenchRuntime {

	private final Bundle plugin;
	private Thread application;
	private volatile Object exit;
	private volatile Throwable failure;

	private WorkbenchRuntime(BundleContext context) {
		Bundle found = null;
		for (Bundle b : context.getBundles())
			if ("Modulesystem.diagram".equals(b.getSymbolicName()))
				found = b;
		plugin = found;
	}

	/**
	 * Starts the framework with user.home, the workspace and the configuration area in home,
	 * and modulesystem.home at installation. The application is not started yet.
	 */
	public static WorkbenchRuntime boot(File home, File installation) throws Exception {
		Properties ini = new Properties();
		try (InputStream in = new FileInputStream("target/runtime/configuration/config.ini")) {
			ini.load(in);
		}
		Map<String, String> properties = new HashMap<String, String>();
		for (String key : ini.stringPropertyNames())
			properties.put(key, ini.getProperty(key));
		properties.put("osgi.configuration.area", new File(home, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(home, "workspace").toURI().toString());
		properties.put("osgi.clean", "true");
		properties.put("eclipse.consoleLog", "true");
		System.setProperty("user.home", home.getPath());
		System.setProperty("modulesystem.home", installation.getPath());
		EclipseStarter.setInitialProperties(properties);
		return new WorkbenchRuntime(EclipseStarter.startup(new String[0], null));
	}

	/**
	 * Runs the application and returns its first workbench window once its shell is visible.
	 */
	public Object openWindow() throws Exception {
		application = new Thread("application") {
			public void run() {
				try {
					exit = EclipseStarter.run(null);
				} catch (Throwable t) {
					failure = t;
				}
			}
		};
		application.start();
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end) {
			if (!application.isAlive())
				throw new AssertionError("the application ended: " + exit, failure);
			if ((Boolean) call(type("org.eclipse.ui.PlatformUI"), "isWorkbenchRunning")) {
				Object window = ui(new Callable<Object>() {
					public Object call() throws Exception {
						Object[] windows = (Object[]) WorkbenchRuntime.call(workbench(), "getWorkbenchWindows");
						if (windows.length == 0 || !(Boolean) WorkbenchRuntime.call(WorkbenchRuntime.call(windows[0], "getShell"), "isVisible"))
							return null;
						return windows[0];
					}
				});
				if (window != null)
					return window;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("no workbench window after two minutes");
	}

	/**
	 * Closes the workbench and stops the framework; returns what the application returned.
	 */
	public Object close() throws Exception {
		try {
			if (application != null && application.isAlive()) {
				final Object workbench = workbench();
				call(call(workbench, "getDisplay"), "asyncExec", new Runnable() {
					public void run() {
						WorkbenchRuntime.call(workbench, "close");
					}
				});
				application.join(60000);
			}
		} finally {
			EclipseStarter.shutdown();
		}
		if (failure != null)
			throw new AssertionError("the application failed", failure);
		return exit;
	}

	/**
	 * The class, as the plug-in Modulesystem.diagram sees it, else as the first bundle that has
	 * it; never the system bundle, which would load this JVM's class path.
	 */
	public Class<?> type(String name) throws ClassNotFoundException {
		try {
			return plugin.loadClass(name);
		} catch (ClassNotFoundException e) {
			for (Bundle b : plugin.getBundleContext().getBundles()) {
				try {
					if (b.getBundleId() != 0)
						return b.loadClass(name);
				} catch (ClassNotFoundException | IllegalStateException other) {
					// next bundle
				}
			}
			throw e;
		}
	}

	/** PlatformUI.getWorkbench(). */
	public Object workbench() throws ClassNotFoundException {
		return call(type("org.eclipse.ui.PlatformUI"), "getWorkbench");
	}

	/** Runs the code in the UI thread and returns its result. */
	public Object ui(final Callable<Object> code) throws Exception {
		final Object[] result = new Object[1];
		final Exception[] error = new Exception[1];
		call(call(workbench(), "getDisplay"), "syncExec", new Runnable() {
			public void run() {
				try {
					result[0] = code.call();
				} catch (Exception e) {
					error[0] = e;
				}
			}
		});
		if (error[0] != null)
			throw error[0];
		return result[0];
	}

	/**
	 * Calls the public method of that name and number of arguments whose parameters take the
	 * arguments: a static one when target is a Class.
	 */
	public static Object call(Object target, String name, Object... args) {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : type.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.length)
				continue;
			Class<?>[] parameters = m.getParameterTypes();
			boolean fits = true;
			for (int i = 0; i < args.length; i++)
				fits &= args[i] == null || wrap(parameters[i]).isInstance(args[i]);
			if (!fits)
				continue;
			try {
				m.setAccessible(true);
				return m.invoke(target instanceof Class ? null : target, args);
			} catch (Exception e) {
				throw new RuntimeException(type.getName() + "." + name, e);
			}
		}
		throw new IllegalArgumentException("no method " + type.getName() + "." + name + " for " + args.length + " arguments");
	}

	private static Class<?> wrap(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		return c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c == long.class ? Long.class
				: c == char.class ? Character.class : c == double.class ? Double.class : Object.class;
	}

}
