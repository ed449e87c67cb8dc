/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage (GMF
 * runtime): the line style of new connections, a JFace field editor page on the store the
 * subclass sets.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ConnectionsPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public ConnectionsPreferencePage() {
		super(GRID);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_LINE_STYLE, "Oblique"); //$NON-NLS-1$
	}

	protected void createFieldEditors() {
		addField(new RadioGroupFieldEditor(IPreferenceConstants.PREF_LINE_STYLE,
				"Connection line style", 1, new String[][] { //$NON-NLS-1$
						{ "Oblique", "Oblique" }, { "Rectilinear", "Rectilinear" } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
