package jfb.gmf.modulesystem.diagram.edit.policies;

import jfb.gmf.modulesystem.diagram.edit.commands.ModuleCreateCommand;
import jfb.gmf.modulesystem.diagram.edit.commands.TestBenchCreateCommand;
import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Semantic policy of the diagram: test benches and modules are created on it.
 * 
 * @generated
 */
public class ModuleDiagramItemSemanticEditPolicy extends
		ModulesystemBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ModulesystemElementTypes.TestBench_2001 == req.getElementType()) {
			return getGEFWrapper(new TestBenchCreateCommand(req));
		}
		if (ModulesystemElementTypes.Module_2002 == req.getElementType()) {
			return getGEFWrapper(new ModuleCreateCommand(req));
		}
		return super.getCreateCommand(req);
	}

}
