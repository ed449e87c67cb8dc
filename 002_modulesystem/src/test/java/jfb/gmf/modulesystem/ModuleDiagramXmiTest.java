/*
 * Builds a small model in memory: two modules, a hardware implementation under the first, and a
 * test bench whose connection targets the second. The test saves it to a temporary file, loads it
 * into a fresh resource set, and checks names, containment and that the cross reference resolves
 * to the loaded module.
 */
package jfb.gmf.modulesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An application model saved as XMI to a .modulesystem file and loaded back, through the
 * package and file extension that the model registers itself.
 */
public class ModuleDiagramXmiTest {

	/**
	 * The rule gives each test a new folder and deletes it afterwards, so the saved file never
	 * outlives the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedModelLoadsBackWithItsReferences() throws Exception {
		// touching the package registers it and the .modulesystem extension
		ModulesystemFactory f = ModulesystemPackage.eINSTANCE.getModulesystemFactory();
		ModuleDiagram diagram = f.createModuleDiagram();
		Module m1 = f.createModule();
		m1.setModule_name("m1");
		Module m2 = f.createModule();
		m2.setModule_name("m2");
		TestBench tb = f.createTestBench();
		tb.setTestBench_name("tb");
		ImplementationHard hw = f.createImplementationHard();
		hw.setImplementation_name("hw");
		m1.getImplementationHard().add(hw);
		Connection c = f.createConnection();
		c.setConnection_name("c");
		// m2 is also added to the diagram below and the test still expects two modules after
		// loading. So the target block is a plain reference, which the XMI stores as a pointer to
		// m2 and not as a second copy.
		c.setTarget_Block(m2);
		tb.getTargetConnection().add(c);
		diagram.getModule().add(m1);
		diagram.getModule().add(m2);
		diagram.getTestBench().add(tb);

		URI uri = URI.createFileURI(new File(tmp.getRoot(), "app.modulesystem").getAbsolutePath());
		Resource out = new ResourceSetImpl().createResource(uri);
		out.getContents().add(diagram);
		out.save(Collections.emptyMap());

		// A second ResourceSetImpl shares no objects with the first, so everything checked below
		// comes from parsing the file, not from the in-memory model.
		Resource in = new ResourceSetImpl().getResource(uri, true);
		ModuleDiagram loaded = (ModuleDiagram) in.getContents().get(0);
		assertEquals(2, loaded.getModule().size());
		Module l1 = (Module) loaded.getModule().get(0);
		Module l2 = (Module) loaded.getModule().get(1);
		assertEquals("m1", l1.getModule_name());
		assertEquals("hw", l1.getImplementationHard().get(0).getImplementation_name());
		TestBench ltb = (TestBench) loaded.getTestBench().get(0);
		Connection lc = ltb.getTargetConnection().get(0);
		assertEquals("c", lc.getConnection_name());
		// assertSame, not assertEquals: the loaded connection's reference must resolve to the very
		// Module object at index 1 of the loaded list.
		assertSame(l2, lc.getTarget_Block());
	}
}
