/*
 * Checks that the palette factory fills an empty palette root with exactly one group labelled
 * Modulesystem. The group must hold, in order, four node creation tools and one connection tool,
 * each with a fixed id and label, and each entry must produce a tool of the right kind.
 */
package jfb.gmf.modulesystem.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.junit.Test;

/**
 * The palette of the diagram editor (GEF tools need a display: run under Xvfb).
 */
public class ModulesystemPaletteFactoryTest {

	@Test
	public void fillsOneGroupWithTheFiveTools() {
		PaletteRoot root = new PaletteRoot();
		new ModulesystemPaletteFactory().fillPalette(root);

		assertEquals(1, root.getChildren().size());
		PaletteContainer group = (PaletteContainer) root.getChildren().get(0);
		assertEquals("Modulesystem", group.getLabel());
		List<?> tools = group.getChildren();
		// ids and labels are parallel arrays, where index i describes the i-th entry of the group,
		// so the order of the palette entries is checked as well as their names.
		String[] ids = { "createModule1CreationTool", "createHardImplementation2CreationTool",
				"createSoftImplementation3CreationTool", "createTestBench4CreationTool",
				"createConnection5CreationTool" };
		String[] labels = { "Module", "Hard Implementation", "Soft Implementation", "Test Bench", "Connection" };
		assertEquals(ids.length, tools.size());
		for (int i = 0; i < ids.length; i++) {
			ToolEntry entry = (ToolEntry) tools.get(i);
			assertEquals(ids[i], entry.getId());
			assertEquals(labels[i], entry.getLabel());
			// Entries 0 to 3 (Module, the two implementations, Test Bench) must create node tools,
			// and entry 4 (Connection) a connection tool. The id is passed as the assertion
			// message, so a failure names the entry.
			Class<?> toolClass = i < 4 ? UnspecifiedTypeCreationTool.class : UnspecifiedTypeConnectionTool.class;
			assertTrue(entry.getId(), toolClass.isInstance(entry.createTool()));
		}
	}
}
