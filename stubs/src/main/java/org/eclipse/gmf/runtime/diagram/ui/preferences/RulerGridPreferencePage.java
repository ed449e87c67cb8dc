/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage (GMF
 * runtime): rulers and grid of the diagram, a JFace field editor page on the store the subclass
 * sets.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class RulerGridPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public RulerGridPreferencePage() {
		super(GRID);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_SHOW_RULERS, false);
		store.setDefault(IPreferenceConstants.PREF_SHOW_GRID, false);
		store.setDefault(IPreferenceConstants.PREF_SNAP_TO_GRID, true);
		store.setDefault(IPreferenceConstants.PREF_GRID_SPACING, 12);
	}

	/**
	 * Only rulers, grid, snapping and spacing are offered here; GMF's page also edits ruler units
	 * and grid line colour and style.
	 */
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_SHOW_RULERS,
				"Show rulers", getFieldEditorParent())); //$NON-NLS-1$
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_SHOW_GRID,
				"Show grid", getFieldEditorParent())); //$NON-NLS-1$
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_SNAP_TO_GRID,
				"Snap to grid", getFieldEditorParent())); //$NON-NLS-1$
		IntegerFieldEditor spacing = new IntegerFieldEditor(IPreferenceConstants.PREF_GRID_SPACING,
				"Grid spacing (pixels)", getFieldEditorParent()); //$NON-NLS-1$
		spacing.setValidRange(2, 200);
		addField(spacing);
	}

	public void init(IWorkbench workbench) {
	}
}
