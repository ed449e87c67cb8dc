/*
 * Opens the main window at 1000 by 700 with a default title, then replaces it with a FortressEnv
 * title built from the current project path and, only when that path is non-empty, the active
 * configuration read from freshly loaded preferences.
 */
package jfb.gmf.modulesystem.diagram.application;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;

import jfb.gmf.modulesystem.diagram.part.Messages;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Configures the workbench window: its action bar advisor, initial size and
 * title (built from the current project and active configuration).
 */
public class DiagramEditorWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

    public DiagramEditorWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        return new DiagramEditorActionBarAdvisor(configurer);
    }

    public void preWindowOpen() {
    	
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        configurer.setInitialSize(new Point(1000, 700));
        // This title is replaced below, by the project-based title when the lookup succeeds or by
        // the empty-project title when it throws.
        configurer.setTitle(Messages.DiagramEditorWorkbenchWindowAdvisor_Title);
        
        
		try {
			FortressProject fp = new FortressProject();
			String prj = fp.getCurrentProjectPath();
			
			String config = "";
			
			// With no project open, preferences are not loaded and the configuration stays the
			// empty string.
			if(!prj.isEmpty()){
				FortressPreferences pref = FortressEnv.getFortressPreferences();
				pref.loadFile();
				config = pref.getActiveConfiguration();
			}
			
			configurer.setTitle(FortressEnv.getTitle(prj, config));
		} catch (Exception e) {
			configurer.setTitle(FortressEnv.getTitle("", ""));
		}
     
	}

}
