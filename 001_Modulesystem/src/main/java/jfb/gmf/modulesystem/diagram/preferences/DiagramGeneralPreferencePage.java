package jfb.gmf.modulesystem.diagram.preferences;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

/**
 * @generated
 */
public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	/**
	 * @generated
	 */
	public DiagramGeneralPreferencePage() {
		setPreferenceStore(ModulesystemDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
