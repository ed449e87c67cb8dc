/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.IPreferenceConstants (GMF runtime):
 * the keys of the diagram preferences that the preference pages edit.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

public interface IPreferenceConstants {

	String PREF_ENABLE_ANTIALIAS = "Global.enableAntiAlias"; //$NON-NLS-1$

	String PREF_FONT_COLOR = "Appearance.fontColor"; //$NON-NLS-1$

	String PREF_FILL_COLOR = "Appearance.fillColor"; //$NON-NLS-1$

	String PREF_LINE_COLOR = "Appearance.lineColor"; //$NON-NLS-1$

	/** "Oblique" or "Rectilinear". */
	String PREF_LINE_STYLE = "Connectors.lineStyle"; //$NON-NLS-1$

	/** "Portrait" or "Landscape". */
	String PREF_PRINT_ORIENTATION = "Printing.orientation"; //$NON-NLS-1$

	String PREF_SHOW_RULERS = "RulerGrid.showRulers"; //$NON-NLS-1$

	String PREF_SHOW_GRID = "RulerGrid.showGrid"; //$NON-NLS-1$

	String PREF_SNAP_TO_GRID = "RulerGrid.snapToGrid"; //$NON-NLS-1$

	/** In pixels. */
	String PREF_GRID_SPACING = "RulerGrid.gridSpacing"; //$NON-NLS-1$
}
