package jfb.gmf.modulesystem.diagram.preferences;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * @generated
 */
public class DiagramRulersAndGridPreferencePage extends
		RulerGridPreferencePage {

	/**
	 * @generated
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(ModulesystemDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
