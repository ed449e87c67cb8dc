/*
 * Checks that ModuleItemSemanticEditPolicy answers a reorient request for a Connection with a
 * command that moves one end and can be undone. A connection's source is the module whose
 * getTargetConnection list holds it, and its target is getTarget_Block. Each test starts from
 * setUp's fresh diagram of three modules in a resource of a new editing domain. It builds the
 * request through reorientCommand and then checks canExecute, the effect of execute and, for the
 * source case, undo.
 */
package jfb.gmf.modulesystem.diagram.edit.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.diagram.edit.policies.ModuleItemSemanticEditPolicy;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A connection end dragged onto a module: the module's semantic policy answers with the reorient
 * command, as the diagram asks it.
 */
public class ConnectionReorientCommandTest {

	/**
	 * Gives each test its own directory, which JUnit removes afterwards, so the resource's file
	 * URI never points at a file left over from an earlier run.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private TransactionalEditingDomain domain;

	/**
	 * Contained by one ModuleDiagram root; in the tests m1 holds the connection, m2 is its target
	 * and m3 is the end it is moved to.
	 */
	private Module m1, m2, m3;

	@Before
	public void setUp() {
		ModulesystemFactory f = ModulesystemFactory.eINSTANCE;
		ModuleDiagram app = f.createModuleDiagram();
		m1 = f.createModule();
		m2 = f.createModule();
		m3 = f.createModule();
		app.getModule().add(m1);
		app.getModule().add(m2);
		app.getModule().add(m3);
		domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		// Putting the root in a resource of this domain's resource set places the modules, and any
		// connection added to them later, under the domain that the requests name.
		Resource model = domain.getResourceSet().createResource(
				URI.createFileURI(new File(tmp.getRoot(), "app.modulesystem").getAbsolutePath()));
		model.getContents().add(app);
	}

	/**
	 * Wraps the request as the diagram does before asking an edit policy. The policy is created
	 * here without an edit part, so its answer depends only on the request's domain, link and
	 * ends.
	 */
	private Command reorientCommand(Connection link, Module newEnd, Module oldEnd, int direction) {
		ReorientRelationshipRequest request = new ReorientRelationshipRequest(domain, link, newEnd, oldEnd, direction);
		return new ModuleItemSemanticEditPolicy().getCommand(new EditCommandRequestWrapper(request));
	}

	/**
	 * Source case: before execute, c's container is m1. Afterwards it is m3, m1's list is empty
	 * and the target stays m2. Undo returns c to m1.
	 */
	@Test
	public void sourceMovesToTheNewModuleAndBackOnUndo() {
		Connection c = ModulesystemFactory.eINSTANCE.createConnection();
		c.setTarget_Block(m2);
		m1.getTargetConnection().add(c);

		Command command = reorientCommand(c, m3, m1, ReorientRelationshipRequest.REORIENT_SOURCE);
		assertTrue(command.canExecute());
		command.execute();
		assertSame(m3, c.eContainer());
		assertTrue(m1.getTargetConnection().isEmpty());
		assertSame(m2, c.getTarget_Block());

		command.undo();
		assertSame(m1, c.eContainer());
	}

	/**
	 * Target case: only getTarget_Block changes, from m2 to m3, and c stays in m1's list.
	 */
	@Test
	public void targetIsSetToTheNewModule() {
		Connection c = ModulesystemFactory.eINSTANCE.createConnection();
		c.setTarget_Block(m2);
		m1.getTargetConnection().add(c);

		Command command = reorientCommand(c, m3, m2, ReorientRelationshipRequest.REORIENT_TARGET);
		assertTrue(command.canExecute());
		command.execute();
		assertSame(m3, c.getTarget_Block());
		assertSame(m1, c.eContainer());
	}

	/**
	 * With no target block set, the policy's command refuses to move the source, and the
	 * connection stays contained by m1.
	 */
	@Test
	public void connectionWithoutTargetCannotMoveItsSource() {
		Connection c = ModulesystemFactory.eINSTANCE.createConnection();
		m1.getTargetConnection().add(c);

		assertFalse(reorientCommand(c, m3, m1, ReorientRelationshipRequest.REORIENT_SOURCE).canExecute());
		assertSame(m1, c.eContainer());
	}
}
