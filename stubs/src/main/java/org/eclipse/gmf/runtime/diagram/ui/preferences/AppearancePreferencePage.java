/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage (GMF
 * runtime): the default colours of diagram elements, a JFace field editor page on the store the
 * subclass sets.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class AppearancePreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public AppearancePreferencePage() {
		super(GRID);
	}

	/**
	 * Only font, fill and line colours get defaults here; GMF's page also sets defaults such as
	 * the default font and note colours.
	 */
	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, IPreferenceConstants.PREF_FONT_COLOR, new RGB(0, 0, 0));
		PreferenceConverter.setDefault(store, IPreferenceConstants.PREF_FILL_COLOR, new RGB(255, 255, 255));
		PreferenceConverter.setDefault(store, IPreferenceConstants.PREF_LINE_COLOR, new RGB(0, 0, 0));
	}

	protected void createFieldEditors() {
		addField(new ColorFieldEditor(IPreferenceConstants.PREF_FONT_COLOR,
				"Font color", getFieldEditorParent())); //$NON-NLS-1$
		addField(new ColorFieldEditor(IPreferenceConstants.PREF_FILL_COLOR,
				"Fill color", getFieldEditorParent())); //$NON-NLS-1$
		addField(new ColorFieldEditor(IPreferenceConstants.PREF_LINE_COLOR,
				"Line color", getFieldEditorParent())); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench) {
	}
}
