package jfb.gmf.modulesystem.diagram.edit.commands;

import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModulesystemFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates an ImplementationSoft in the Module of the request.
 * 
 * @generated
 */
public class ImplementationSoftCreateCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	public ImplementationSoftCreateCommand(CreateElementRequest req) {
		super(req.getLabel(), req.getContainer(), req);
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		ImplementationSoft newElement = ModulesystemFactory.eINSTANCE.createImplementationSoft();
		Module owner = (Module) getElementToEdit();
		owner.getImplementationSoft().add(newElement);
		((CreateElementRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

}
