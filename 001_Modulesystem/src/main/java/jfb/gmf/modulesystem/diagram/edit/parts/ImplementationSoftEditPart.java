package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.diagram.edit.policies.ImplementationSoftItemSemanticEditPolicy;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of an ImplementationSoft (a software implementation in a Module's compartment): a rectangle with its name.
 * 
 * @generated
 */
public class ImplementationSoftEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3002;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public ImplementationSoftEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ImplementationSoftItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new ImplementationSoftFigure();
	}

	/**
	 * @generated
	 */
	public ImplementationSoftFigure getPrimaryShape() {
		return (ImplementationSoftFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ImplementationSoftImplementation_nameEditPart) {
			((ImplementationSoftImplementation_nameEditPart) childEditPart).setLabel(getPrimaryShape()
					.getFigureImplementationSoftNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ImplementationSoftImplementation_nameEditPart) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = new DefaultSizeNodeFigure(40, 40);
		figure.setLayoutManager(new StackLayout());
		figure.add(createNodeShape());
		return figure;
	}

	/**
	 * @generated
	 */
	public class ImplementationSoftFigure extends RectangleFigure {

		/**
		 * @generated
		 */
		private WrappingLabel fFigureImplementationSoftNameFigure;

		/**
		 * @generated
		 */
		public ImplementationSoftFigure() {
			this.setLayoutManager(new BorderLayout());
			fFigureImplementationSoftNameFigure = new WrappingLabel();
			fFigureImplementationSoftNameFigure.setText("");
			this.add(fFigureImplementationSoftNameFigure, BorderLayout.CENTER);
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureImplementationSoftNameFigure() {
			return fFigureImplementationSoftNameFigure;
		}

	}

}
