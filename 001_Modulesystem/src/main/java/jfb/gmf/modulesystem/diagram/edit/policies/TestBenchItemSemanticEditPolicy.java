package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.diagram.edit.commands.ConnectionReorientCommand;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * Semantic policy of a TestBench.
 * 
 * @generated
 */
public class TestBenchItemSemanticEditPolicy extends
		ModulesystemBaseItemSemanticEditPolicy {

	/**
	 * A connection end moved onto the test bench.
	 * 
	 * @generated NOT
	 */
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		if (ModulesystemVisualIDRegistry.getLinkWithClassVisualID(req
				.getRelationship()) == ConnectionEditPart.VISUAL_ID) {
			return getGEFWrapper(new ConnectionReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

}
