/*
 * Works out, for a GMF notation view, which model elements should appear as child nodes and which
 * Connection objects should appear as links, so a diagram refresh can compare them with the views
 * that exist. The public entry points switch on the view's visual ID and hand off to per-type
 * methods. Unknown IDs, and types with nothing to show, get an immutable empty list. Child nodes
 * come from a diagram's test-bench and module lists and from a module's hard and soft
 * implementation lists. Links come from a block's targetConnection list for contained and outgoing
 * links, and from a cross-reference scan of the whole resource set for incoming links.
 * TYPED_INSTANCE offers the same four lookups through the tooling runtime's DiagramUpdater
 * interface.
 */
package jfb.gmf.modulesystem.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModuleCompartementEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchEditPart;
import jfb.gmf.modulesystem.diagram.providers.ModulesystemElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.update.DiagramUpdater;

public class ModulesystemDiagramUpdater {

	/**
	 * Only the diagram root and the module compartment have node children. Any other visual ID,
	 * including a module node itself, returns an empty list.
	 */
	public static List<ModulesystemNodeDescriptor> getSemanticChildren(
			View view) {
		switch (ModulesystemVisualIDRegistry.getVisualID(view)) {
		case ModuleDiagramEditPart.VISUAL_ID:
			return getModuleDiagram_1000SemanticChildren(view);
		case ModuleModuleCompartementEditPart.VISUAL_ID:
			return getModuleModuleCompartement_7001SemanticChildren(view);
		}
		return Collections.emptyList();
	}

	public static List<ModulesystemNodeDescriptor> getModuleDiagram_1000SemanticChildren(
			View view) {
		// A view with no model element of its own has nothing to enumerate, so it returns an empty
		// list.
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		// The cast assumes a view with the diagram visual ID is bound to a ModuleDiagram. Any
		// other element type throws ClassCastException here.
		ModuleDiagram modelElement = (ModuleDiagram) view.getElement();
		LinkedList<ModulesystemNodeDescriptor> result = new LinkedList<ModulesystemNodeDescriptor>();
		// Test benches are collected before modules, so the result lists all test benches, then
		// all modules, each group in model order.
		for (Iterator<?> it = modelElement.getTestBench().iterator(); it
				.hasNext();) {
			InterfaceBlock childElement = (InterfaceBlock) it.next();
			// The registry decides the visual ID from both the parent view and the element. An
			// element that maps to any other ID is left out rather than shown as the wrong kind of
			// node.
			int visualID = ModulesystemVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == TestBenchEditPart.VISUAL_ID) {
				result.add(new ModulesystemNodeDescriptor(childElement,
						visualID));
			}
		}
		for (Iterator<?> it = modelElement.getModule().iterator(); it.hasNext();) {
			InterfaceBlock childElement = (InterfaceBlock) it.next();
			int visualID = ModulesystemVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ModuleEditPart.VISUAL_ID) {
				result.add(new ModulesystemNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	public static List<ModulesystemNodeDescriptor> getModuleModuleCompartement_7001SemanticChildren(
			View view) {
		// The compartment view carries no model element itself, so the Module is reached through
		// its parent view. A compartment that has no parent View yields an empty list.
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		// The cast assumes this compartment only occurs inside a module node, so the parent's
		// element is a Module.
		Module modelElement = (Module) containerView.getElement();
		LinkedList<ModulesystemNodeDescriptor> result = new LinkedList<ModulesystemNodeDescriptor>();
		// Hard implementations are added before soft ones, each group in model order and filtered
		// by visual ID as above.
		for (Iterator<?> it = modelElement.getImplementationHard().iterator(); it
				.hasNext();) {
			ImplementationHard childElement = (ImplementationHard) it.next();
			int visualID = ModulesystemVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ImplementationHardEditPart.VISUAL_ID) {
				result.add(new ModulesystemNodeDescriptor(childElement,
						visualID));
			}
		}
		for (Iterator<?> it = modelElement.getImplementationSoft().iterator(); it
				.hasNext();) {
			ImplementationSoft childElement = (ImplementationSoft) it.next();
			int visualID = ModulesystemVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ImplementationSoftEditPart.VISUAL_ID) {
				result.add(new ModulesystemNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Covers every node and link type. For the diagram, implementation and connection views the
	 * handlers return empty lists, so only test benches and modules contribute contained links.
	 */
	public static List<ModulesystemLinkDescriptor> getContainedLinks(View view) {
		switch (ModulesystemVisualIDRegistry.getVisualID(view)) {
		case ModuleDiagramEditPart.VISUAL_ID:
			return getModuleDiagram_1000ContainedLinks(view);
		case TestBenchEditPart.VISUAL_ID:
			return getTestBench_2001ContainedLinks(view);
		case ModuleEditPart.VISUAL_ID:
			return getModule_2002ContainedLinks(view);
		case ImplementationHardEditPart.VISUAL_ID:
			return getImplementationHard_3001ContainedLinks(view);
		case ImplementationSoftEditPart.VISUAL_ID:
			return getImplementationSoft_3002ContainedLinks(view);
		case ConnectionEditPart.VISUAL_ID:
			return getConnection_4001ContainedLinks(view);
		}
		return Collections.emptyList();
	}

	/**
	 * The diagram has no case here and falls through to the empty list, as does any unknown ID.
	 */
	public static List<ModulesystemLinkDescriptor> getIncomingLinks(View view) {
		switch (ModulesystemVisualIDRegistry.getVisualID(view)) {
		case TestBenchEditPart.VISUAL_ID:
			return getTestBench_2001IncomingLinks(view);
		case ModuleEditPart.VISUAL_ID:
			return getModule_2002IncomingLinks(view);
		case ImplementationHardEditPart.VISUAL_ID:
			return getImplementationHard_3001IncomingLinks(view);
		case ImplementationSoftEditPart.VISUAL_ID:
			return getImplementationSoft_3002IncomingLinks(view);
		case ConnectionEditPart.VISUAL_ID:
			return getConnection_4001IncomingLinks(view);
		}
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getOutgoingLinks(View view) {
		switch (ModulesystemVisualIDRegistry.getVisualID(view)) {
		case TestBenchEditPart.VISUAL_ID:
			return getTestBench_2001OutgoingLinks(view);
		case ModuleEditPart.VISUAL_ID:
			return getModule_2002OutgoingLinks(view);
		case ImplementationHardEditPart.VISUAL_ID:
			return getImplementationHard_3001OutgoingLinks(view);
		case ImplementationSoftEditPart.VISUAL_ID:
			return getImplementationSoft_3002OutgoingLinks(view);
		case ConnectionEditPart.VISUAL_ID:
			return getConnection_4001OutgoingLinks(view);
		}
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getModuleDiagram_1000ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getTestBench_2001ContainedLinks(
			View view) {
		// For test benches and modules, contained links and outgoing links are both built from the
		// block's own targetConnection list, so the two lists hold the same descriptors.
		TestBench modelElement = (TestBench) view.getElement();
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_Connection_4001(modelElement));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getModule_2002ContainedLinks(
			View view) {
		Module modelElement = (Module) view.getElement();
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_Connection_4001(modelElement));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getImplementationHard_3001ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getImplementationSoft_3002ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getConnection_4001ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getTestBench_2001IncomingLinks(
			View view) {
		TestBench modelElement = (TestBench) view.getElement();
		// CrossReferencer.find maps each referenced object to the settings that point at it, over
		// every resource in the view's resource set. The map is rebuilt on each call, so the cost
		// grows with the whole resource set. A view that is not in a resource makes eResource()
		// null, and this line then throws NullPointerException.
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_Connection_4001(
				modelElement, crossReferences));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getModule_2002IncomingLinks(
			View view) {
		Module modelElement = (Module) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_Connection_4001(
				modelElement, crossReferences));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getImplementationHard_3001IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getImplementationSoft_3002IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getConnection_4001IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getTestBench_2001OutgoingLinks(
			View view) {
		TestBench modelElement = (TestBench) view.getElement();
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_Connection_4001(modelElement));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getModule_2002OutgoingLinks(
			View view) {
		Module modelElement = (Module) view.getElement();
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_Connection_4001(modelElement));
		return result;
	}

	public static List<ModulesystemLinkDescriptor> getImplementationHard_3001OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getImplementationSoft_3002OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	public static List<ModulesystemLinkDescriptor> getConnection_4001OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * Each Connection in the block's targetConnection list becomes a link whose source is always
	 * that holding block and whose target is the connection's target block. For example, module M
	 * holding c1 (target A) and c2 (target B) yields (M→A, c1) and (M→B, c2).
	 */
	private static Collection<ModulesystemLinkDescriptor> getContainedTypeModelFacetLinks_Connection_4001(
			InterfaceBlock container) {
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		for (Iterator<?> links = container.getTargetConnection().iterator(); links
				.hasNext();) {
			EObject linkObject = (EObject) links.next();
			// The list is walked as untyped objects. Entries that are not Connections, and
			// Connections the registry does not map to the connection visual ID, are skipped.
			if (false == linkObject instanceof Connection) {
				continue;
			}
			Connection link = (Connection) linkObject;
			if (ConnectionEditPart.VISUAL_ID != ModulesystemVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			InterfaceBlock dst = link.getTarget_Block();
			result.add(new ModulesystemLinkDescriptor(container, dst, link,
					ModulesystemElementTypes.Connection_4001,
					ConnectionEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Does the inverse of the contained lookup. Starting from the target block, it finds each
	 * Connection whose target_Block reference points at it and reports that connection's holding
	 * block as the source. A connection therefore produces the same source/target pair whether it
	 * is reached from either end.
	 */
	private static Collection<ModulesystemLinkDescriptor> getIncomingTypeModelFacetLinks_Connection_4001(
			InterfaceBlock target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<ModulesystemLinkDescriptor> result = new LinkedList<ModulesystemLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		// A block that no connection targets has no entry.
		if (settings == null) {
			return result;
		}
		for (EStructuralFeature.Setting setting : settings) {
			// The cross-reference map records every reference to the block. Only the Connection
			// target_Block feature marks an incoming link, so settings from any other feature are
			// ignored.
			if (setting.getEStructuralFeature() != ModulesystemPackage.eINSTANCE
					.getConnection_Target_Block()) {
				continue;
			}
			if (setting.getEObject() instanceof Connection) {
				Connection link = (Connection) setting.getEObject();
				if (ConnectionEditPart.VISUAL_ID != ModulesystemVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				// A connection not held by an InterfaceBlock has no source block to report, so it
				// is dropped.
				if (link.eContainer() instanceof InterfaceBlock == false) {
					continue;
				}
				InterfaceBlock container = (InterfaceBlock) link.eContainer();
				result.add(new ModulesystemLinkDescriptor(container, target,
						link, ModulesystemElementTypes.Connection_4001,
						ConnectionEditPart.VISUAL_ID));
			}
		}
		return result;
	}

	/**
	 * Each override forwards to the static method of the same name, so callers using the
	 * DiagramUpdater interface get the same lists as direct static callers.
	 */
	public static final DiagramUpdater TYPED_INSTANCE = new DiagramUpdater() {
		@Override
		public List<ModulesystemNodeDescriptor> getSemanticChildren(View view) {
			return ModulesystemDiagramUpdater.getSemanticChildren(view);
		}

		@Override
		public List<ModulesystemLinkDescriptor> getContainedLinks(View view) {
			return ModulesystemDiagramUpdater.getContainedLinks(view);
		}

		@Override
		public List<ModulesystemLinkDescriptor> getIncomingLinks(View view) {
			return ModulesystemDiagramUpdater.getIncomingLinks(view);
		}

		@Override
		public List<ModulesystemLinkDescriptor> getOutgoingLinks(View view) {
			return ModulesystemDiagramUpdater.getOutgoingLinks(view);
		}
	};

}
