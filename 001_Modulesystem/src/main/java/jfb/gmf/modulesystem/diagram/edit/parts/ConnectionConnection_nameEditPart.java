package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.Connection;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label of a Connection, drawn at the middle of the line. Its view has no element of
 * its own and shows the Connection's.
 * 
 * @generated
 */
public class ConnectionConnection_nameEditPart extends GraphicalEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 6001;

	/**
	 * @generated
	 */
	public ConnectionConnection_nameEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected IFigure createFigure() {
		// Parent should assign one using setLabel() method
		return null;
	}

	/**
	 * @generated NOT
	 */
	public void setLabel(WrappingLabel figure) {
		setFigure(figure);
		if (figure.getParent() instanceof org.eclipse.draw2d.Connection) {
			figure.getParent().setConstraint(figure, new ConnectionLocator(
					(org.eclipse.draw2d.Connection) figure.getParent(),
					ConnectionLocator.MIDDLE));
		}
		refreshVisuals();
	}

	/**
	 * @generated NOT
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		String name = ((Connection) resolveSemanticElement()).getConnection_name();
		((WrappingLabel) getFigure()).setText(name == null ? "" : name); //$NON-NLS-1$
	}

}
