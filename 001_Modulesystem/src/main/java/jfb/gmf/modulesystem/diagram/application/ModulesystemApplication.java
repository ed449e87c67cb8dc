/*
 * Serves as the Equinox application entry point. start blocks in the workbench until it closes,
 * and stop closes a running workbench from outside.
 */
package jfb.gmf.modulesystem.diagram.application;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The application Modulesystem.diagram.application: runs the workbench until its window is
 * closed.
 */
public class ModulesystemApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new DiagramEditorWorkbenchAdvisor());
			return IApplication.EXIT_OK;
		} finally {
			// The display is disposed even when the workbench throws.
			display.dispose();
		}
	}

	public void stop() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		// close() must run on the UI thread, so stop hands it to the display and waits.
		workbench.getDisplay().syncExec(new Runnable() {
			public void run() {
				workbench.close();
			}
		});
	}

}
