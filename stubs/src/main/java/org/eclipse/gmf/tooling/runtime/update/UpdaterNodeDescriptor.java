/*
 * Stand-in for org.eclipse.gmf.tooling.runtime.update.UpdaterNodeDescriptor (GMF tooling
 * runtime): a model element and the visual ID of the view that shows it.
 */
package org.eclipse.gmf.tooling.runtime.update;

import org.eclipse.emf.ecore.EObject;

public class UpdaterNodeDescriptor {

	private final EObject modelElement;

	private final int visualID;

	public UpdaterNodeDescriptor(EObject modelElement, int visualID) {
		this.modelElement = modelElement;
		this.visualID = visualID;
	}

	public EObject getModelElement() {
		return modelElement;
	}

	public int getVisualID() {
		return visualID;
	}
}
