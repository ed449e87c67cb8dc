package jfb.gmf.modulesystem.diagram.preferences;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

/**
 * @generated
 */
public class DiagramConnectionsPreferencePage extends
		ConnectionsPreferencePage {

	/**
	 * @generated
	 */
	public DiagramConnectionsPreferencePage() {
		setPreferenceStore(ModulesystemDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
