/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx (GMF runtime): here
 * Draw2d's PolylineConnection as it is.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionEx extends PolylineConnection {
}
