package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.diagram.edit.commands.ImplementationHardCreateCommand;
import jfb.gmf.modulesystem.diagram.edit.commands.ImplementationSoftCreateCommand;
import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Semantic policy of a Module's compartment: hardware and software implementations are created
 * in it (in the Module).
 * 
 * @generated
 */
public class ModuleModuleCompartementItemSemanticEditPolicy extends
		ModulesystemBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ModulesystemElementTypes.ImplementationHard_3001 == req.getElementType()) {
			return getGEFWrapper(new ImplementationHardCreateCommand(req));
		}
		if (ModulesystemElementTypes.ImplementationSoft_3002 == req.getElementType()) {
			return getGEFWrapper(new ImplementationSoftCreateCommand(req));
		}
		return super.getCreateCommand(req);
	}

}
