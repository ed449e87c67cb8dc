/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel (GMF runtime): here a
 * Draw2d Label, which shows one line of text.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Label;

public class WrappingLabel extends Label {
}
