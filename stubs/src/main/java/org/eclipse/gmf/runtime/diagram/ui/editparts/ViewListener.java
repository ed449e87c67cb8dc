/*
 * Part of the stand-ins for GMF runtime's GraphicalEditPart and ConnectionNodeEditPart (no GMF
 * class of its own), which it serves on their two GEF bases: while the edit part is active, it
 * listens to the part's view and semantic element and hands each change that is not a touch on.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

abstract class ViewListener extends AdapterImpl {

	private EObject listenedElement;

	public void notifyChanged(Notification notification) {
		if (!notification.isTouch()) {
			changed(notification);
		}
	}

	/** Hands the change to the edit part's handleNotificationEvent. */
	protected abstract void changed(Notification notification);

	/** On activation of the part. */
	void listen(IGraphicalEditPart part) {
		part.getNotationView().eAdapters().add(this);
		listenedElement = part.resolveSemanticElement();
		if (listenedElement != null) {
			listenedElement.eAdapters().add(this);
		}
	}

	/** On deactivation of the part. */
	void stop(IGraphicalEditPart part) {
		part.getNotationView().eAdapters().remove(this);
		if (listenedElement != null) {
			listenedElement.eAdapters().remove(this);
			listenedElement = null;
		}
	}
}
