package jfb.gmf.modulesystem.diagram.part;

import jfb.gmf.modulesystem.diagram.providers.ModulesystemViewProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the diagram plug-in. It adds the diagram's view provider to the view service
 * while it runs, and logs the diagram part's errors.
 * 
 * @generated
 */
public class ModulesystemDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * @generated
	 */
	public static final String ID = "Modulesystem.diagram"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(
			ID);

	/**
	 * @generated
	 */
	private static ModulesystemDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private ModulesystemViewProvider viewProvider;

	/**
	 * @generated
	 */
	public ModulesystemDiagramEditorPlugin() {
	}

	/**
	 * @generated
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		viewProvider = new ModulesystemViewProvider();
		ViewService.getInstance().addProvider(viewProvider);
	}

	/**
	 * @generated
	 */
	public void stop(BundleContext context) throws Exception {
		ViewService.getInstance().removeProvider(viewProvider);
		viewProvider = null;
		instance = null;
		super.stop(context);
	}

	/**
	 * @generated
	 */
	public static ModulesystemDiagramEditorPlugin getInstance() {
		return instance;
	}

	/**
	 * @generated
	 */
	public void logError(String error) {
		logError(error, null);
	}

	/**
	 * @generated
	 */
	public void logError(String error, Throwable throwable) {
		if (error == null && throwable != null) {
			error = throwable.getMessage();
		}
		getLog().log(new Status(IStatus.ERROR, ID, IStatus.OK, error, throwable));
	}

}
