/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart (GMF runtime),
 * built on GEF's AbstractConnectionEditPart: the edit part of a notation Edge. Its child views
 * (labels) are its model children; while active it listens to its view and semantic element.
 * Its ends can be dragged to other nodes, and it can be deleted through its semantic policy.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ConnectionNodeEditPart extends AbstractConnectionEditPart
		implements IGraphicalEditPart {

	private final ViewListener listener = new ViewListener() {
		protected void changed(Notification notification) {
			handleNotificationEvent(notification);
		}
	};

	public ConnectionNodeEditPart(View view) {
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
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy());
	}

	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	protected abstract Connection createConnectionFigure();

	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		return getNotationView().getChildren();
	}

	public void activate() {
		super.activate();
		listener.listen(this);
	}

	public void deactivate() {
		listener.stop(this);
		super.deactivate();
	}

	protected void handleNotificationEvent(Notification notification) {
		if (notification.getFeature() == NotationPackage.eINSTANCE.getView_Children()) {
			refreshChildren();
		}
		refreshVisuals();
	}
}
