package jfb.gmf.modulesystem.diagram.edit.commands;

import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a Module in the application of the request.
 * 
 * @generated
 */
public class ModuleCreateCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	public ModuleCreateCommand(CreateElementRequest req) {
		super(req.getLabel(), req.getContainer(), req);
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		Module newElement = ModulesystemFactory.eINSTANCE.createModule();
		ModuleDiagram owner = (ModuleDiagram) getElementToEdit();
		owner.getModule().add(newElement);
		((CreateElementRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

}
