/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout (GMF runtime):
 * here Draw2d's vertical ToolbarLayout, stretching children to the width of their parent.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.ToolbarLayout;

public class ConstrainedToolbarLayout extends ToolbarLayout {

	public ConstrainedToolbarLayout() {
		setStretchMinorAxis(true);
	}
}
