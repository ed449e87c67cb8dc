package jfb.gmf.modulesystem.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Modulesystem edit plugin. {@link #INSTANCE} is the
 * resource locator of every item provider: it finds the _UI_ strings in plugin.properties and the
 * full/obj16 icons at the root of the bundle. Inside a running workbench the bundle's
 * {@link Implementation} answers; outside OSGi (plain Java, tests) EMFPlugin looks for
 * plugin.properties next to these classes.
 */
public final class ModulesystemEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final ModulesystemEditPlugin INSTANCE = new ModulesystemEditPlugin();

	/**
	 * Keep track of the singleton; set only when the bundle is started.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public ModulesystemEditPlugin() {
		super
			(new ResourceLocator [] {
			 });
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin, or null outside OSGi.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * The bundle activator of the edit plugin.
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

}
