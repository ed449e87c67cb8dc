/*
 * Checks two ModulesystemDiagramEditorUtil helpers. getSaveOptions must write attributes that are
 * still at their default values into the saved file. getUniqueFileName must return a file name
 * that does not yet exist in the folder.
 */
package jfb.gmf.modulesystem.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModulesystemDiagramEditorUtilTest {

	/**
	 * A fresh directory per test, so the first getUniqueFileName call sees an empty folder.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The generator reads the file with its own defaults, so model defaults must be written. */
	@Test
	public void savedModelKeepsAttributesAtTheirDefault() throws Exception {
		ModuleDiagram app = ModulesystemFactory.eINSTANCE.createModuleDiagram();
		// Only module_name is set; every other attribute of the model keeps its default.
		Module m = ModulesystemFactory.eINSTANCE.createModule();
		m.setModule_name("m");
		app.getModule().add(m);
		File file = new File(tmp.getRoot(), "app.modulesystem");
		ResourceSet resourceSet = new ResourceSetImpl();
		// Maps the extension in this resource set's own factory registry, so createResource gives
		// an XMI resource for the file without the workbench's registrations.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("modulesystem", new XMIResourceFactoryImpl());
		Resource resource = resourceSet.createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().add(app);
		resource.save(ModulesystemDiagramEditorUtil.getSaveOptions());

		// The whole file is passed as the assertion message, so a failure shows what was actually
		// written.
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("activate_Trace=\"false\""));
		assertTrue(xml, xml.contains("deadline=\"0.0\""));
	}

	/**
	 * Empty folder: the base name plus extension is returned. Once app.modulesystem_diagram
	 * exists, the next answer is app2.modulesystem_diagram, with the counter added to the base
	 * name before the extension.
	 */
	@Test
	public void uniqueFileNameSkipsFilesThatExist() throws Exception {
		Path folder = new Path(tmp.getRoot().getAbsolutePath());
		assertEquals("app.modulesystem_diagram",
				ModulesystemDiagramEditorUtil.getUniqueFileName(folder, "app", "modulesystem_diagram"));
		tmp.newFile("app.modulesystem_diagram");
		assertEquals("app2.modulesystem_diagram",
				ModulesystemDiagramEditorUtil.getUniqueFileName(folder, "app", "modulesystem_diagram"));
	}
}
