/*
 * Pairs a model element with the visual ID the diagram updater chose for it.
 */
package jfb.gmf.modulesystem.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.tooling.runtime.update.UpdaterNodeDescriptor;

public class ModulesystemNodeDescriptor extends UpdaterNodeDescriptor {
	public ModulesystemNodeDescriptor(EObject modelElement, int visualID) {
		super(modelElement, visualID);
	}

}
