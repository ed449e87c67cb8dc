/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart (GMF runtime): a
 * GEF edit part whose model is a notation view showing a semantic element.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart {

	View getNotationView();

	/** The semantic element the view shows. */
	EObject resolveSemanticElement();

	/** The editing domain that holds the view's resource. */
	TransactionalEditingDomain getEditingDomain();
}
