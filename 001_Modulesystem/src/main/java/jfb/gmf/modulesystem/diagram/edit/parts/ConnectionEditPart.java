package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.diagram.edit.policies.ConnectionItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ConnectionEditPart extends ConnectionNodeEditPart implements
		ITreeBranchEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4001;

	/**
	 * @generated
	 */
	public ConnectionEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ConnectionItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ConnectionConnection_nameEditPart) {
			((ConnectionConnection_nameEditPart) childEditPart)
					.setLabel(getPrimaryShape()
							.getFigureConnectionConnection_nameFigure());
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
		super.addChildVisual(childEditPart, index);
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ConnectionConnection_nameEditPart) {
			return true;
		}
		return false;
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
	protected Connection createConnectionFigure() {
		return new ConnectionFigure();
	}

	/**
	 * @generated
	 */
	public ConnectionFigure getPrimaryShape() {
		return (ConnectionFigure) getFigure();
	}

	/**
	 * @generated
	 */
	public class ConnectionFigure extends PolylineConnectionEx {

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionConnection_nameFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionPacket_sizeFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_communication_typeFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_communication_typeFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_begin_reqFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_begin_reqFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_end_reqFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_end_reqFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_begin_respFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_begin_respFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_end_respFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_end_respFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionInput_priority_channelFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureConnectionOutput_priority_channelFigure;

		/**
		 * @generated
		 */
		public ConnectionFigure() {

			this.createContents();
			this.setTargetDecoration(this.createTargetDecoration());
		}

		/**
		 * @generated
		 */
		private void createContents() {
			fFigureConnectionConnection_nameFigure = new WrappingLabel();
			fFigureConnectionConnection_nameFigure.setText("");

			this.add(fFigureConnectionConnection_nameFigure);

			fFigureConnectionPacket_sizeFigure = new WrappingLabel();
			fFigureConnectionPacket_sizeFigure.setText("");

			this.add(fFigureConnectionPacket_sizeFigure);

			fFigureConnectionInput_communication_typeFigure = new WrappingLabel();
			fFigureConnectionInput_communication_typeFigure.setText("");

			this.add(fFigureConnectionInput_communication_typeFigure);

			fFigureConnectionOutput_communication_typeFigure = new WrappingLabel();
			fFigureConnectionOutput_communication_typeFigure.setText("");

			this.add(fFigureConnectionOutput_communication_typeFigure);

			fFigureConnectionInput_begin_reqFigure = new WrappingLabel();
			fFigureConnectionInput_begin_reqFigure.setText("");

			this.add(fFigureConnectionInput_begin_reqFigure);

			fFigureConnectionOutput_begin_reqFigure = new WrappingLabel();
			fFigureConnectionOutput_begin_reqFigure.setText("");

			this.add(fFigureConnectionOutput_begin_reqFigure);

			fFigureConnectionInput_end_reqFigure = new WrappingLabel();
			fFigureConnectionInput_end_reqFigure.setText("");

			this.add(fFigureConnectionInput_end_reqFigure);

			fFigureConnectionOutput_end_reqFigure = new WrappingLabel();
			fFigureConnectionOutput_end_reqFigure.setText("");

			this.add(fFigureConnectionOutput_end_reqFigure);

			fFigureConnectionInput_begin_respFigure = new WrappingLabel();
			fFigureConnectionInput_begin_respFigure.setText("");

			this.add(fFigureConnectionInput_begin_respFigure);

			fFigureConnectionOutput_begin_respFigure = new WrappingLabel();
			fFigureConnectionOutput_begin_respFigure.setText("");

			this.add(fFigureConnectionOutput_begin_respFigure);

			fFigureConnectionInput_end_respFigure = new WrappingLabel();
			fFigureConnectionInput_end_respFigure.setText("");

			this.add(fFigureConnectionInput_end_respFigure);

			fFigureConnectionOutput_end_respFigure = new WrappingLabel();
			fFigureConnectionOutput_end_respFigure.setText("");

			this.add(fFigureConnectionOutput_end_respFigure);

			fFigureConnectionInput_priority_channelFigure = new WrappingLabel();
			fFigureConnectionInput_priority_channelFigure.setText("");

			this.add(fFigureConnectionInput_priority_channelFigure);

			fFigureConnectionOutput_priority_channelFigure = new WrappingLabel();
			fFigureConnectionOutput_priority_channelFigure.setText("");

			this.add(fFigureConnectionOutput_priority_channelFigure);

		}

		/**
		 * @generated
		 */
		private RotatableDecoration createTargetDecoration() {
			PolylineDecoration df = new PolylineDecoration();
			return df;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionConnection_nameFigure() {
			return fFigureConnectionConnection_nameFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionPacket_sizeFigure() {
			return fFigureConnectionPacket_sizeFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_communication_typeFigure() {
			return fFigureConnectionInput_communication_typeFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_communication_typeFigure() {
			return fFigureConnectionOutput_communication_typeFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_begin_reqFigure() {
			return fFigureConnectionInput_begin_reqFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_begin_reqFigure() {
			return fFigureConnectionOutput_begin_reqFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_end_reqFigure() {
			return fFigureConnectionInput_end_reqFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_end_reqFigure() {
			return fFigureConnectionOutput_end_reqFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_begin_respFigure() {
			return fFigureConnectionInput_begin_respFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_begin_respFigure() {
			return fFigureConnectionOutput_begin_respFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_end_respFigure() {
			return fFigureConnectionInput_end_respFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_end_respFigure() {
			return fFigureConnectionOutput_end_respFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionInput_priority_channelFigure() {
			return fFigureConnectionInput_priority_channelFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureConnectionOutput_priority_channelFigure() {
			return fFigureConnectionOutput_priority_channelFigure;
		}

	}

}
