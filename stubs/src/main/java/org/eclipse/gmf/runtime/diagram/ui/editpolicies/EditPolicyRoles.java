/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles (GMF runtime): the
 * role keys of GMF's edit policies.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public interface EditPolicyRoles {

	/** The policy that turns semantic requests into model commands. */
	String SEMANTIC_ROLE = "SemanticPolicy"; //$NON-NLS-1$

	/** The policy that creates a new element and its view. */
	String CREATION_ROLE = "CreationPolicy"; //$NON-NLS-1$

	/** The policy that gives the semantic children that have no view one. */
	String CANONICAL_ROLE = "Canonical"; //$NON-NLS-1$
}
