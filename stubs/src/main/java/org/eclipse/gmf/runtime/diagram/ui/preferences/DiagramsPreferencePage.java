/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage (GMF
 * runtime): the general diagram preference page, a JFace field editor page on the store the
 * subclass sets.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DiagramsPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public DiagramsPreferencePage() {
		super(GRID);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_ENABLE_ANTIALIAS, true);
	}

	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_ENABLE_ANTIALIAS,
				"Enable anti-aliasing", getFieldEditorParent())); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench) {
	}
}
