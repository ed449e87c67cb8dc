/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart (GMF runtime),
 * built on GEF's AbstractGraphicalEditPart. The model is a notation view: its child views are the
 * model children, the edges that start or end at it the model connections. While active, the
 * part listens to its view and to the semantic element and refreshes on their changes.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public abstract class GraphicalEditPart extends AbstractGraphicalEditPart
		implements IGraphicalEditPart {

	private final ViewListener listener = new ViewListener() {
		protected void changed(Notification notification) {
			handleNotificationEvent(notification);
		}
	};

	public GraphicalEditPart(View view) {
		setModel(view);
	}

	public View getNotationView() {
		return (View) getModel();
	}

	public EObject resolveSemanticElement() {
		return getNotationView().getElement();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) AdapterFactoryEditingDomain
				.getEditingDomainFor(getNotationView());
	}

	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
	}

	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		return getNotationView().getChildren();
	}

	@SuppressWarnings("rawtypes")
	protected List getModelSourceConnections() {
		return getNotationView().getSourceEdges();
	}

	@SuppressWarnings("rawtypes")
	protected List getModelTargetConnections() {
		return getNotationView().getTargetEdges();
	}

	/** A view without an element of its own (a label or a compartment) is selected with its node. */
	public boolean isSelectable() {
		return getNotationView().isSetElement() && super.isSelectable();
	}

	/** The child whose view has the given type (visual ID), or null. */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		for (Object child : getChildren()) {
			if (child instanceof IGraphicalEditPart
					&& semanticHint.equals(((IGraphicalEditPart) child).getNotationView().getType())) {
				return (IGraphicalEditPart) child;
			}
		}
		return null;
	}

	/** The child that stands for this part, e.g. for selection or editing: the first one. */
	public EditPart getPrimaryChildEditPart() {
		return getChildren().isEmpty() ? null : (EditPart) getChildren().get(0);
	}

	/** The figure that holds a child's figure. */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return getContentPane();
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		getContentPaneFor(child).add(child.getFigure(), index);
	}

	protected void removeChildVisual(EditPart childEditPart) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		getContentPaneFor(child).remove(child.getFigure());
	}

	protected void setForegroundColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	protected void setBackgroundColor(Color color) {
		getFigure().setBackgroundColor(color);
	}

	public void activate() {
		super.activate();
		listener.listen(this);
	}

	public void deactivate() {
		listener.stop(this);
		super.deactivate();
	}

	/** A change of the view's children or edges refreshes those; every change refreshes the visuals. */
	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		NotationPackage notation = NotationPackage.eINSTANCE;
		if (feature == notation.getView_Children()) {
			refreshChildren();
		} else if (feature == notation.getView_SourceEdges()) {
			refreshSourceConnections();
		} else if (feature == notation.getView_TargetEdges()) {
			refreshTargetConnections();
		}
		refreshVisuals();
	}
}
