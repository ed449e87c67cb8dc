/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles (GMF runtime): the
 * role keys of GMF's edit policies.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public interface EditPolicyRoles {

	/** The policy that turns semantic requests into model commands. */
	String SEMANTIC_ROLE = "SemanticPolicy"; //$NON-NLS-1$
}
