package jfb.gmf.modulesystem.diagram.edit.parts;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.diagram.edit.policies.ModuleItemSemanticEditPolicy;
import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;
import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * @generated
 */
public class ModuleEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2002;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public ModuleEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ModuleItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new ModuleFigure();
	}

	/**
	 * @generated
	 */
	public ModuleFigure getPrimaryShape() {
		return (ModuleFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ModuleModule_nameEditPart) {
			((ModuleModule_nameEditPart) childEditPart)
					.setLabel(getPrimaryShape()
							.getFigureModuleModule_nameFigure());
			return true;
		}
		if (childEditPart instanceof ModuleModuleCompartementEditPart) {
			IFigure pane = getPrimaryShape()
					.getFigureModuleCompartementFigure();
			setupContentPane(pane); // FIXME each comparment should handle his content pane in his own way 
			pane.add(((ModuleModuleCompartementEditPart) childEditPart)
					.getFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ModuleModule_nameEditPart) {
			return true;
		}
		if (childEditPart instanceof ModuleModuleCompartementEditPart) {
			IFigure pane = getPrimaryShape()
					.getFigureModuleCompartementFigure();
			pane.remove(((ModuleModuleCompartementEditPart) childEditPart)
					.getFigure());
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
	 * @generated
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof ModuleModuleCompartementEditPart) {
			return getPrimaryShape().getFigureModuleCompartementFigure();
		}
		return getContentPane();
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(40, 40);
		return result;
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(5);
			nodeShape.setLayoutManager(layout);
		}
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	protected void setForegroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setForegroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setBackgroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setBackgroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineWidth(int width) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineWidth(width);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineType(int style) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineStyle(style);
		}
	}

	/**
	 * @generated
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(ModulesystemVisualIDRegistry
				.getType(ModuleModule_nameEditPart.VISUAL_ID));
	}

	/**
	 * @generated
	 */
	public List<IElementType> getMARelTypesOnSource() {
		ArrayList<IElementType> types = new ArrayList<IElementType>(1);
		types.add(ModulesystemElementTypes.Connection_4001);
		return types;
	}

	/**
	 * @generated
	 */
	public List<IElementType> getMARelTypesOnSourceAndTarget(
			IGraphicalEditPart targetEditPart) {
		LinkedList<IElementType> types = new LinkedList<IElementType>();
		if (targetEditPart instanceof TestBenchEditPart) {
			types.add(ModulesystemElementTypes.Connection_4001);
		}
		if (targetEditPart instanceof ModuleEditPart) {
			types.add(ModulesystemElementTypes.Connection_4001);
		}
		return types;
	}

	/**
	 * @generated
	 */
	public List<IElementType> getMATypesForTarget(IElementType relationshipType) {
		LinkedList<IElementType> types = new LinkedList<IElementType>();
		if (relationshipType == ModulesystemElementTypes.Connection_4001) {
			types.add(ModulesystemElementTypes.TestBench_2001);
			types.add(ModulesystemElementTypes.Module_2002);
		}
		return types;
	}

	/**
	 * @generated
	 */
	public List<IElementType> getMARelTypesOnTarget() {
		ArrayList<IElementType> types = new ArrayList<IElementType>(1);
		types.add(ModulesystemElementTypes.Connection_4001);
		return types;
	}

	/**
	 * @generated
	 */
	public List<IElementType> getMATypesForSource(IElementType relationshipType) {
		LinkedList<IElementType> types = new LinkedList<IElementType>();
		if (relationshipType == ModulesystemElementTypes.Connection_4001) {
			types.add(ModulesystemElementTypes.TestBench_2001);
			types.add(ModulesystemElementTypes.Module_2002);
		}
		return types;
	}

	/**
	 * @generated
	 */
	public class ModuleFigure extends RectangleFigure {

		/**
		 * @generated
		 */
		private RectangleFigure fFigureModuleCompartementFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleModule_nameFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleDeadlineFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleStatic_moduleFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleX_loc_contraintsFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleY_loc_contraintsFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleActivate_TraceFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleTracefileFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleEnable_configuration_signals_traceFigure;

		/**
		 * @generated
		 */
		private WrappingLabel fFigureModuleLogfileFigure;

		/**
		 * @generated
		 */
		public ModuleFigure() {

			BorderLayout layoutThis = new BorderLayout();
			this.setLayoutManager(layoutThis);

			updateFace();

			createContents();

		}

		/**
		 * @generated
		 */
		private void createContents() {

			fFigureModuleModule_nameFigure = new WrappingLabel();
			fFigureModuleModule_nameFigure.setText("");

			this.add(fFigureModuleModule_nameFigure, BorderLayout.TOP);

			fFigureModuleDeadlineFigure = new WrappingLabel();
			fFigureModuleDeadlineFigure.setText("");

			this.add(fFigureModuleDeadlineFigure);

			fFigureModuleStatic_moduleFigure = new WrappingLabel();
			fFigureModuleStatic_moduleFigure.setText("");

			this.add(fFigureModuleStatic_moduleFigure);

			fFigureModuleX_loc_contraintsFigure = new WrappingLabel();
			fFigureModuleX_loc_contraintsFigure.setText("");

			this.add(fFigureModuleX_loc_contraintsFigure);

			fFigureModuleY_loc_contraintsFigure = new WrappingLabel();
			fFigureModuleY_loc_contraintsFigure.setText("");

			this.add(fFigureModuleY_loc_contraintsFigure);

			fFigureModuleActivate_TraceFigure = new WrappingLabel();
			fFigureModuleActivate_TraceFigure.setText("");

			this.add(fFigureModuleActivate_TraceFigure);

			fFigureModuleTracefileFigure = new WrappingLabel();
			fFigureModuleTracefileFigure.setText("");

			this.add(fFigureModuleTracefileFigure);

			fFigureModuleEnable_configuration_signals_traceFigure = new WrappingLabel();
			fFigureModuleEnable_configuration_signals_traceFigure.setText("");

			this.add(fFigureModuleEnable_configuration_signals_traceFigure);

			fFigureModuleLogfileFigure = new WrappingLabel();
			fFigureModuleLogfileFigure.setText("");

			this.add(fFigureModuleLogfileFigure);

			fFigureModuleCompartementFigure = new RectangleFigure();

			this.add(fFigureModuleCompartementFigure, BorderLayout.CENTER);

		}

		/**
		 * @generated
		 */
		public RectangleFigure getFigureModuleCompartementFigure() {
			return fFigureModuleCompartementFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleModule_nameFigure() {
			return fFigureModuleModule_nameFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleDeadlineFigure() {
			return fFigureModuleDeadlineFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleStatic_moduleFigure() {
			return fFigureModuleStatic_moduleFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleX_loc_contraintsFigure() {
			return fFigureModuleX_loc_contraintsFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleY_loc_contraintsFigure() {
			return fFigureModuleY_loc_contraintsFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleActivate_TraceFigure() {
			return fFigureModuleActivate_TraceFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleTracefileFigure() {
			return fFigureModuleTracefileFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleEnable_configuration_signals_traceFigure() {
			return fFigureModuleEnable_configuration_signals_traceFigure;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureModuleLogfileFigure() {
			return fFigureModuleLogfileFigure;
		}

		/**
		 * Draws static modules with a thick border.
		 */
		public void updateFace() {

			int lineWidth = 1;

			Module mod = (Module) ModuleEditPart.this.resolveSemanticElement();

			if (mod != null && mod.getStatic_module() != null && mod.getStatic_module()) {
				lineWidth = 18;	
			}

			this.setLineWidth(lineWidth);
			
		}
		
	}

	@Override
	protected void handleNotificationEvent(Notification notification) {
		if (notification.getNotifier() instanceof Module) {
			getPrimaryShape().updateFace();
		}
		
		super.handleNotificationEvent(notification);
	}

}
