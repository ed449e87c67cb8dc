package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.diagram.edit.policies.ModuleModuleCompartementCanonicalEditPolicy;
import jfb.gmf.modulesystem.diagram.edit.policies.ModuleModuleCompartementItemSemanticEditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The compartment of a Module that lists its hardware and software implementations.
 * 
 * @generated
 */
public class ModuleModuleCompartementEditPart extends ListCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7001;

	/**
	 * @generated
	 */
	public ModuleModuleCompartementEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ModuleModuleCompartementItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE,
				new CreationEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ModuleModuleCompartementCanonicalEditPolicy());
	}

}
