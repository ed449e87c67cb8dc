package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.diagram.edit.commands.ConnectionCreateCommand;
import jfb.gmf.modulesystem.diagram.edit.commands.ConnectionReorientCommand;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;
import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * Semantic policy of a Module.
 * 
 * @generated
 */
public class ModuleItemSemanticEditPolicy extends
		ModulesystemBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getDestroyElementWithLinksCommand(req);
	}

	/**
	 * A connection from or to the module.
	 * 
	 * @generated
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ModulesystemElementTypes.Connection_4001 == req.getElementType()) {
			return getGEFWrapper(new ConnectionCreateCommand(req,
					req.getSource(), req.getTarget()));
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * A connection end moved onto the module.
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
