/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage (GMF
 * runtime): the page orientation for printing diagrams, a JFace field editor page on the store
 * the subclass sets.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PrintingPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public PrintingPreferencePage() {
		super(GRID);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_PRINT_ORIENTATION, "Portrait"); //$NON-NLS-1$
	}

	protected void createFieldEditors() {
		addField(new RadioGroupFieldEditor(IPreferenceConstants.PREF_PRINT_ORIENTATION,
				"Orientation", 1, new String[][] { //$NON-NLS-1$
						{ "Portrait", "Portrait" }, { "Landscape", "Landscape" } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
