/*
 * Configures the application's workbench: it names the perspective the first window opens in and
 * hands each window's setup to a DiagramEditorWorkbenchWindowAdvisor.
 */
package jfb.gmf.modulesystem.diagram.application;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens the workbench window in the diagram perspective.
 */
public class DiagramEditorWorkbenchAdvisor extends WorkbenchAdvisor {

	/**
	 * This has to be the ID of a registered perspective for the first window to open in it.
	 */
	private static final String PERSPECTIVE_ID = "jfb.gmf.modulesystem.diagram.ModulesystemPerspective"; //$NON-NLS-1$

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new DiagramEditorWorkbenchWindowAdvisor(configurer);
	}

}
