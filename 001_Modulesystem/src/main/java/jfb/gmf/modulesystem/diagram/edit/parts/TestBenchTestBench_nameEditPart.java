package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.TestBench;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label of a TestBench. Its view has no element of its own and shows the TestBench's.
 * 
 * @generated
 */
public class TestBenchTestBench_nameEditPart extends GraphicalEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5001;

	/**
	 * @generated
	 */
	public TestBenchTestBench_nameEditPart(View view) {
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
		String name = ((TestBench) resolveSemanticElement()).getTestBench_name();
		((WrappingLabel) getFigure()).setText(name == null ? "" : name); //$NON-NLS-1$
	}

}
