package jfb.gmf.modulesystem.diagram.part;

import java.util.Collections;
import java.util.List;

import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ModulesystemPaletteFactory {

	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createModulesystem1Group());
	}

	/**
	 * Creates "Modulesystem" palette tool group
	 * @generated
	 */
	private PaletteContainer createModulesystem1Group() {
		PaletteGroup paletteContainer = new PaletteGroup(Messages.Modulesystem1Group_title);
		paletteContainer.setId("createModulesystem1Group"); //$NON-NLS-1$
		paletteContainer.add(createModule1CreationTool());
		paletteContainer.add(createHardImplementation2CreationTool());
		paletteContainer.add(createSoftImplementation3CreationTool());
		paletteContainer.add(createTestBench4CreationTool());
		paletteContainer.add(createConnection5CreationTool());
		return paletteContainer;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createModule1CreationTool() {
		NodeToolEntry entry = new NodeToolEntry(Messages.Module1CreationTool_title,
				Messages.Module1CreationTool_desc, Collections.singletonList(ModulesystemElementTypes.Module_2002));
		entry.setId("createModule1CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(ModulesystemElementTypes.getImageDescriptor(ModulesystemElementTypes.Module_2002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createHardImplementation2CreationTool() {
		NodeToolEntry entry = new NodeToolEntry(Messages.HardImplementation2CreationTool_title,
				Messages.HardImplementation2CreationTool_desc,
				Collections.singletonList(ModulesystemElementTypes.ImplementationHard_3001));
		entry.setId("createHardImplementation2CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(ModulesystemElementTypes.getImageDescriptor(ModulesystemElementTypes.ImplementationHard_3001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createSoftImplementation3CreationTool() {
		NodeToolEntry entry = new NodeToolEntry(Messages.SoftImplementation3CreationTool_title,
				Messages.SoftImplementation3CreationTool_desc,
				Collections.singletonList(ModulesystemElementTypes.ImplementationSoft_3002));
		entry.setId("createSoftImplementation3CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(ModulesystemElementTypes.getImageDescriptor(ModulesystemElementTypes.ImplementationSoft_3002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createTestBench4CreationTool() {
		NodeToolEntry entry = new NodeToolEntry(Messages.TestBench4CreationTool_title,
				Messages.TestBench4CreationTool_desc, Collections.singletonList(ModulesystemElementTypes.TestBench_2001));
		entry.setId("createTestBench4CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(ModulesystemElementTypes.getImageDescriptor(ModulesystemElementTypes.TestBench_2001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createConnection5CreationTool() {
		LinkToolEntry entry = new LinkToolEntry(Messages.Connection5CreationTool_title, Messages.Connection5CreationTool_desc,
				Collections.singletonList(ModulesystemElementTypes.Connection_4001));
		entry.setId("createConnection5CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(ModulesystemElementTypes.getImageDescriptor(ModulesystemElementTypes.Connection_4001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private static class NodeToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List<IElementType> elementTypes;

		/**
		 * @generated
		 */
		private NodeToolEntry(String title, String description,
				List<IElementType> elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	/**
	 * @generated
	 */
	private static class LinkToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List<IElementType> relationshipTypes;

		/**
		 * @generated
		 */
		private LinkToolEntry(String title, String description,
				List<IElementType> relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}
