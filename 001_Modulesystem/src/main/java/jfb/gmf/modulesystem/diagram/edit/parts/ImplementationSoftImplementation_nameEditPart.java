package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.ImplementationSoft;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label of an ImplementationSoft. Its view has no element of its own and shows the ImplementationSoft's.
 * 
 * @generated
 */
public class ImplementationSoftImplementation_nameEditPart extends GraphicalEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5003;

	/**
	 * @generated
	 */
	public ImplementationSoftImplementation_nameEditPart(View view) {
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
	 * @generated
	 */
	public void setLabel(WrappingLabel figure) {
		setFigure(figure);
		refreshVisuals();
	}

	/**
	 * @generated NOT
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		String name = ((ImplementationSoft) resolveSemanticElement()).getImplementation_name();
		((WrappingLabel) getFigure()).setText(name == null ? "" : name); //$NON-NLS-1$
	}

}
