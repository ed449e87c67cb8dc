/*
 * Adapts model objects through one item provider adapter factory and checks what viewers receive
 * from it. It covers a Module's property descriptors (names, categories, descriptions), its label
 * text and icon, and the viewer notifications fired when a connection is renamed or added under a
 * block. Listeners are attached through the factory, so they see what every item provider it
 * created fires.
 */
package jfb.gmf.modulesystem.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModulesystemFactory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.junit.Test;

/**
 * What the property sheet and the outline get from the model through the item provider adapter
 * factory: labels, categories and icons from plugin.properties, and viewer notifications.
 */
public class ModulesystemItemProviderTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets a new factory whose
	 * lazily created item providers and listeners do not carry over.
	 */
	private final ModulesystemItemProviderAdapterFactory factory = new ModulesystemItemProviderAdapterFactory();

	private List<IViewerNotification> listen() {
		List<IViewerNotification> seen = new ArrayList<IViewerNotification>();
		// The item providers fire ViewerNotification wrappers, which is what makes this cast hold
		// and lets the tests ask for label updates and content refreshes.
		factory.addListener(n -> seen.add((IViewerNotification) n));
		return seen;
	}

	@Test
	public void moduleShowsLabelsAndCategoriesFromPluginProperties() {
		Module m = ModulesystemFactory.eINSTANCE.createModule();
		m.setModule_name("m1");

		IItemPropertySource source = (IItemPropertySource) factory.adapt(m, IItemPropertySource.class);
		List<IItemPropertyDescriptor> descriptors = source.getPropertyDescriptors(m);
		// Eight descriptors. Index 0 is the name in category 1 General and index 3 the trace
		// switch in 3 Trace, so the order in which the Module provider adds its descriptors is
		// checked too.
		assertEquals(8, descriptors.size());
		IItemPropertyDescriptor name = descriptors.get(0);
		assertEquals("Module name", name.getDisplayName(m));
		assertEquals("1 General", name.getCategory(m));
		assertEquals("The Module name of the Module", name.getDescription(m));
		IItemPropertyDescriptor trace = descriptors.get(3);
		assertEquals("Activate Trace", trace.getDisplayName(m));
		assertEquals("3 Trace", trace.getCategory(m));

		IItemLabelProvider label = (IItemLabelProvider) factory.adapt(m, IItemLabelProvider.class);
		assertEquals("Module m1", label.getText(m));
		assertNotNull(label.getImage(m));
	}

	@Test
	public void renamingAConnectionUpdatesItsLabel() {
		Connection c = ModulesystemFactory.eINSTANCE.createConnection();
		// Adapting first attaches the Connection item provider to c. Without an attached provider
		// the rename below would reach no item provider, and nothing would be fired.
		factory.adapt(c, IItemLabelProvider.class);
		List<IViewerNotification> seen = listen();

		c.setConnection_name("c1");

		// One set gives exactly one notification: a label update without a content refresh,
		// because the name changes only the item's text.
		assertEquals(1, seen.size());
		assertSame(c, seen.get(0).getElement());
		assertTrue(seen.get(0).isLabelUpdate());
		assertFalse(seen.get(0).isContentRefresh());
		assertEquals("Connection c1", ((IItemLabelProvider) factory.adapt(c, IItemLabelProvider.class)).getText(c));
	}

	@Test
	public void connectionLeavingABlockIsItsChild() {
		Module m = ModulesystemFactory.eINSTANCE.createModule();
		ITreeItemContentProvider tree = (ITreeItemContentProvider) factory.adapt(m, ITreeItemContentProvider.class);
		List<IViewerNotification> seen = listen();

		Connection c = ModulesystemFactory.eINSTANCE.createConnection();
		// targetConnection is feature ID 0 of InterfaceBlock, for which InterfaceBlockItemProvider
		// fires a content refresh with no label update. The new connection must then be among the
		// tree children of the module.
		m.getTargetConnection().add(c);

		assertEquals(Notification.ADD, seen.get(0).getEventType());
		assertTrue(seen.get(0).isContentRefresh());
		assertFalse(seen.get(0).isLabelUpdate());
		assertTrue(tree.getChildren(m).contains(c));
	}
}
