package jfb.gmf.modulesystem.diagram.edit.commands;

import jfb.gmf.modulesystem.TestBench;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a TestBench in the application of the request.
 * 
 * @generated
 */
public class TestBenchCreateCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	public TestBenchCreateCommand(CreateElementRequest req) {
		super(req.getLabel(), req.getContainer(), req);
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		TestBench newElement = ModulesystemFactory.eINSTANCE.createTestBench();
		ModuleDiagram owner = (ModuleDiagram) getElementToEdit();
		owner.getTestBench().add(newElement);
		((CreateElementRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

}
