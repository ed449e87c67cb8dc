/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart (GMF runtime): a
 * marker for connection edit parts drawn as branches of a tree.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gef.ConnectionEditPart;

public interface ITreeBranchEditPart extends ConnectionEditPart {
}
