package jfb.gmf.modulesystem.diagram.edit.policies;

import java.util.LinkedList;
import java.util.List;

import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramUpdater;
import jfb.gmf.modulesystem.diagram.part.ModulesystemNodeDescriptor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Gives each implementation of the Module a view in its compartment.
 * 
 * @generated
 */
public class ModuleModuleCompartementCanonicalEditPolicy extends
		CanonicalEditPolicy {

	/**
	 * @generated
	 */
	protected List<EObject> getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		LinkedList<EObject> result = new LinkedList<EObject>();
		for (ModulesystemNodeDescriptor d : ModulesystemDiagramUpdater
				.getModuleModuleCompartement_7001SemanticChildren(viewObject)) {
			result.add(d.getModelElement());
		}
		return result;
	}

}
