/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy (GMF runtime): the
 * GEF layout edit policy of a diagram edit part.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public abstract class LayoutEditPolicy extends org.eclipse.gef.editpolicies.LayoutEditPolicy {
}
