package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.diagram.edit.policies.TestBenchItemSemanticEditPolicy;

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
 * The node of a TestBench: a rectangle with its name.
 * 
 * @generated
 */
public class TestBenchEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2001;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public TestBenchEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new TestBenchItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new TestBenchFigure();
	}

	/**
	 * @generated
	 */
	public TestBenchFigure getPrimaryShape() {
		return (TestBenchFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof TestBenchTestBench_nameEditPart) {
			((TestBenchTestBench_nameEditPart) childEditPart).setLabel(getPrimaryShape()
					.getFigureTestBenchNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof TestBenchTestBench_nameEditPart) {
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
	public class TestBenchFigure extends RectangleFigure {

		/**
		 * @generated
		 */
		private WrappingLabel fFigureTestBenchNameFigure;

		/**
		 * @generated
		 */
		public TestBenchFigure() {
			this.setLayoutManager(new BorderLayout());
			fFigureTestBenchNameFigure = new WrappingLabel();
			fFigureTestBenchNameFigure.setText("");
			this.add(fFigureTestBenchNameFigure, BorderLayout.CENTER);
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureTestBenchNameFigure() {
			return fFigureTestBenchNameFigure;
		}

	}

}
