/*
 * Stand-in for org.eclipse.gmf.tooling.runtime.update.UpdaterLinkDescriptor (GMF tooling
 * runtime): a link element, its source and destination elements, and its visual ID (the element
 * type is not kept: views are made by visual ID).
 */
package org.eclipse.gmf.tooling.runtime.update;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UpdaterLinkDescriptor extends UpdaterNodeDescriptor {

	private final EObject source;

	private final EObject destination;

	public UpdaterLinkDescriptor(EObject source, EObject destination,
			EObject linkElement, IElementType elementType, int linkVID) {
		super(linkElement, linkVID);
		this.source = source;
		this.destination = destination;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getDestination() {
		return destination;
	}
}
