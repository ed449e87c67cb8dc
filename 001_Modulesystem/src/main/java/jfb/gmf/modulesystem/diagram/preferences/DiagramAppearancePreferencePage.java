package jfb.gmf.modulesystem.diagram.preferences;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

/**
 * @generated
 */
public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

	/**
	 * @generated
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(ModulesystemDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
