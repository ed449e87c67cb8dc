/*
 * Checks what ModulesystemDiagramUpdater reports for a notation Diagram built by hand over a small
 * semantic model. Module m1 holds a hard and a soft implementation and a Connection whose target
 * block is m2. setUp builds the semantic model and then the views (diagram, two module nodes, and
 * a compartment under m1's node) and places both in one resource set. Each test asks the updater
 * for semantic children or for incoming and outgoing links of one view and compares elements,
 * order and visual IDs.
 */
package jfb.gmf.modulesystem.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.ImplementationSoft;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModuleCompartementEditPart;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Before;
import org.junit.Test;

/**
 * What the diagram of an application with two modules and a connection between them must show.
 */
public class ModulesystemDiagramUpdaterTest {

	private Module m1, m2;

	private Connection c;

	private ImplementationHard hw;

	private ImplementationSoft sw;

	private Diagram diagram;

	/**
	 * Views built in setUp; m1Compartment sits under m1View, and all three are kept so the tests
	 * can query the updater on them.
	 */
	private View m1View, m2View, m1Compartment;

	/**
	 * Sets the view's type and, only when given, its semantic element, then appends the view to
	 * the parent's children and returns it. The compartment is built with null, so it has no
	 * element of its own.
	 */
	private static View view(View parent, View view, String type, EObject element) {
		view.setType(type);
		if (element != null) {
			view.setElement(element);
		}
		parent.getChildren().add(view);
		return view;
	}

	@Before
	public void setUp() {
		ModulesystemFactory f = ModulesystemFactory.eINSTANCE;
		ModuleDiagram app = f.createModuleDiagram();
		m1 = f.createModule();
		m2 = f.createModule();
		hw = f.createImplementationHard();
		sw = f.createImplementationSoft();
		// The soft implementation is added first. The order test expecting hard before soft
		// therefore shows that the updater groups children by kind rather than by insertion order.
		m1.getImplementationSoft().add(sw);
		m1.getImplementationHard().add(hw);
		c = f.createConnection();
		c.setTarget_Block(m2);
		// Adding c to m1's list makes m1 its holder; with m2 as target block, the link runs from
		// m1 to m2.
		m1.getTargetConnection().add(c);
		app.getModule().add(m1);
		app.getModule().add(m2);

		diagram = new Diagram();
		// The diagram's type and element follow the ModuleDiagramEditPart model ID and the app
		// root, as the updater expects of a top-level diagram.
		diagram.setType(ModuleDiagramEditPart.MODEL_ID);
		diagram.setElement(app);
		m1View = view(diagram, new Node(), ModulesystemVisualIDRegistry.getType(ModuleEditPart.VISUAL_ID), m1);
		// This view has no element, so the implementations expected for it in
		// compartmentShowsHardBeforeSoftImplementations must be found through its parent, m1View.
		m1Compartment = view(m1View, new View(), ModulesystemVisualIDRegistry.getType(ModuleModuleCompartementEditPart.VISUAL_ID), null);
		m2View = view(diagram, new Node(), ModulesystemVisualIDRegistry.getType(ModuleEditPart.VISUAL_ID), m2);

		// Model and diagram share one resource set of a GMF editing domain. The relative URIs are
		// only names; nothing is saved.
		ResourceSet resourceSet = GMFEditingDomainFactory.INSTANCE.createEditingDomain().getResourceSet();
		resourceSet.createResource(URI.createURI("app.modulesystem")).getContents().add(app);
		resourceSet.createResource(URI.createURI("app.modulesystem_diagram")).getContents().add(diagram);
	}

	@Test
	public void diagramShowsBothModules() {
		// Expects one descriptor per module, in the order of app.getModule(): m1, then m2, both
		// with the module node's visual ID.
		List<ModulesystemNodeDescriptor> children = ModulesystemDiagramUpdater.getSemanticChildren(diagram);
		assertEquals(2, children.size());
		assertSame(m1, children.get(0).getModelElement());
		assertEquals(ModuleEditPart.VISUAL_ID, children.get(0).getVisualID());
		assertSame(m2, children.get(1).getModelElement());
	}

	@Test
	public void compartmentShowsHardBeforeSoftImplementations() {
		List<ModulesystemNodeDescriptor> children = ModulesystemDiagramUpdater.getSemanticChildren(m1Compartment);
		assertEquals(2, children.size());
		assertSame(hw, children.get(0).getModelElement());
		assertEquals(ImplementationHardEditPart.VISUAL_ID, children.get(0).getVisualID());
		assertSame(sw, children.get(1).getModelElement());
		assertEquals(ImplementationSoftEditPart.VISUAL_ID, children.get(1).getVisualID());
	}

	@Test
	public void connectionLeavesItsHolderAndEntersItsTarget() {
		// Outgoing links are counted at the holder's view and incoming links at the target's view.
		// Both give the same single descriptor, and the opposite queries give zero, so the link is
		// never reported reversed.
		List<ModulesystemLinkDescriptor> outgoing = ModulesystemDiagramUpdater.getOutgoingLinks(m1View);
		assertEquals(1, outgoing.size());
		assertLink(outgoing.get(0));
		List<ModulesystemLinkDescriptor> incoming = ModulesystemDiagramUpdater.getIncomingLinks(m2View);
		assertEquals(1, incoming.size());
		assertLink(incoming.get(0));
		assertEquals(0, ModulesystemDiagramUpdater.getOutgoingLinks(m2View).size());
		assertEquals(0, ModulesystemDiagramUpdater.getIncomingLinks(m1View).size());
	}

	/**
	 * Source must be the holder m1, destination the target block m2, and the visual ID that of the
	 * connection edit part.
	 */
	private void assertLink(ModulesystemLinkDescriptor link) {
		assertSame(c, link.getModelElement());
		assertSame(m1, link.getSource());
		assertSame(m2, link.getDestination());
		assertEquals(ConnectionEditPart.VISUAL_ID, link.getVisualID());
	}
}
