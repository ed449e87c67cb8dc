package jfb.gmf.modulesystem.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import Modulesystem.diagram.commands.InputDialogOpenProject;

import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.xml.ConfigApplication;
import fortress.xml.FortressNodeModule;
import fortress.xml.FortressPreferences;
import fortress.xml.FortressProject;
import fortress.xml.FortressSchematic;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.ImplementationHard;
import jfb.gmf.modulesystem.Module;
import jfb.gmf.modulesystem.ModuleDiagram;
import jfb.gmf.modulesystem.ModulesystemFactory;
import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.TestBench;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModuleCompartementEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModule_nameEditPart;
import jfb.gmf.modulesystem.diagram.preferences.DiagramRulersAndGridPreferencePage;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.PropertySheet;

/**
 * What a user does with the diagram editor in the running workbench. Loaded by the plug-in's
 * class loader (see ModulesystemDiagramEditorIT) and run in the UI thread; palette tools and
 * mouse clicks go through the editor's own controls.
 */
public class DiagramEditorScenario {

	/** A new current project, made as the New Project dialog makes it. */
	public static void newProject(String path) throws Exception {
		FortressProject projects = new FortressProject();
		projects.addProjectPath(path);
		FortressEnv.setProjectPath(path);
		FortressEnv.createProject();
		projects.saveFile();
		FortressEnv.getFortressPreferences().loadFile();
	}

	/**
	 * A module with a hardware implementation and a test bench connected to it, drawn with the
	 * palette and named in the Properties view, saved, then read back by the editor and by the
	 * generator.
	 */
	public static void drawSaveAndReload() throws Exception {
		ModulesystemDiagramEditor editor = openApplicationDiagram();
		assertTrue(new File(FortressEnv.getSchematicFile("application.modulesystem")).isFile());
		GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
		ModuleDiagram app = (ModuleDiagram) editor.getDiagram().getElement();

		tool(viewer, "Module");
		click(viewer, new Point(40, 40));
		Module module = (Module) app.getModule().get(0);
		tool(viewer, "Hard Implementation");
		click(viewer, center(compartment(viewer, module)));
		ImplementationHard hw = module.getImplementationHard().get(0);
		tool(viewer, "Test Bench");
		click(viewer, new Point(300, 40));
		TestBench bench = (TestBench) app.getTestBench().get(0);
		tool(viewer, "Connection");
		click(viewer, center(part(viewer, bench)));
		click(viewer, ((GraphicalEditPart) part(viewer, module)).getFigure().getBounds().getTopLeft()
				.translate(4, 4));
		Connection connection = bench.getTargetConnection().get(0);
		assertSame(module, connection.getTarget_Block());

		setProperty(viewer, module, "Module name", "m");
		setProperty(viewer, hw, "Implementation name", "hw");
		setProperty(viewer, bench, "Test Bench name", "tb");
		setProperty(viewer, connection, "Connection name", "c");
		assertTrue(editor.isDirty());
		command("org.eclipse.ui.file.save");
		assertFalse(editor.isDirty());

		page().closeEditor(editor, false);
		editor = openApplicationDiagram();
		viewer = editor.getAdapter(GraphicalViewer.class);
		app = (ModuleDiagram) editor.getDiagram().getElement();
		module = (Module) app.getModule().get(0);
		assertEquals("m", ((Label) ((ModuleModule_nameEditPart) ((ModuleEditPart) part(viewer, module))
				.getPrimaryChildEditPart()).getFigure()).getText());
		assertEquals("hw", module.getImplementationHard().get(0).getImplementation_name());
		assertSame(module, ((TestBench) app.getTestBench().get(0)).getTargetConnection().get(0).getTarget_Block());
		assertEquals(1, editor.getDiagram().getEdges().size());

		FortressSchematic schematic = new FortressSchematic("application.modulesystem");
		schematic.loadFile(new ConfigApplication("application.modulesystem", true, "application"));
		FortressNodeModule node = schematic.getNodeModuleList().get(0);
		assertEquals("m", node.getModuleName());
		assertEquals("hw", node.getHwImplementationList().get(0).getImplementationName());
		assertEquals("tb", schematic.getTestbenchList().get(0).getModuleName());
		assertEquals("m", schematic.getTestbenchList().get(0).getOutConnections().get(0).getTargetModule());
		page().closeEditor(editor, false);
	}

	/**
	 * The node commands on the context menus of a test bench and of an implementation; Select
	 * algorithm's change of the model, undone by the workbench's Undo. The handler's file dialog
	 * cannot be answered here, so its two SetCommands are run as it runs them, on the domain of
	 * the selected node.
	 */
	public static void selectAlgorithmAndUndo() throws Exception {
		writeApplication();
		ModulesystemDiagramEditor editor = openApplicationDiagram();
		GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
		Module module = (Module) ((ModuleDiagram) editor.getDiagram().getElement()).getModule().get(0);
		viewer.select(part(viewer, ((ModuleDiagram) editor.getDiagram().getElement()).getTestBench().get(0)));
		assertEquals("[Set Test Bench Thread...]", contextMenu(viewer).toString());
		viewer.select(part(viewer, module.getImplementationHard().get(0)));
		assertEquals("[Set Netlist..., Set Task Report..., Select Algorithm..., Open Algorithm]",
				contextMenu(viewer).toString());

		ImplementationHardEditPart hwPart = (ImplementationHardEditPart) ((IStructuredSelection) editor.getSite()
				.getSelectionProvider().getSelection()).getFirstElement();
		ImplementationHard hw = (ImplementationHard) hwPart.resolveSemanticElement();
		TransactionalEditingDomain domain = hwPart.getEditingDomain();
		CommandStack commandStack = domain.getCommandStack();
		commandStack.execute(SetCommand.create(domain, hw,
				ModulesystemPackage.eINSTANCE.getImplementationHard_Algorithm_name(), "filter"));
		commandStack.execute(SetCommand.create(domain, hw,
				ModulesystemPackage.eINSTANCE.getImplementationHard_Use_algorithm(), true));
		assertEquals("filter", hw.getAlgorithm_name());
		assertTrue(hw.getUse_algorithm());
		assertTrue(editor.isDirty());

		command("org.eclipse.ui.edit.undo");
		command("org.eclipse.ui.edit.undo");
		assertEquals(null, hw.getAlgorithm_name());
		assertFalse(hw.getUse_algorithm());
		assertFalse(editor.isDirty());
		page().closeEditor(editor, false);
	}

	/**
	 * The target end of a connection dragged from its module onto another one, then undone.
	 */
	public static void dragConnectionEnd() throws Exception {
		writeApplication();
		ModulesystemDiagramEditor editor = openApplicationDiagram();
		GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
		ModuleDiagram app = (ModuleDiagram) editor.getDiagram().getElement();
		tool(viewer, "Module");
		click(viewer, new Point(300, 200));
		Module m2 = (Module) app.getModule().get(1);
		Connection connection = ((TestBench) app.getTestBench().get(0)).getTargetConnection().get(0);
		ConnectionEditPart link = (ConnectionEditPart) part(viewer, connection);
		viewer.select(link);
		viewer.flush();
		Point end = link.getConnectionFigure().getPoints().getLastPoint();
		link.getConnectionFigure().translateToAbsolute(end);
		mouse(viewer, SWT.MouseMove, end, 0);
		mouse(viewer, SWT.MouseDown, end, 0);
		Point target = center(part(viewer, m2));
		mouse(viewer, SWT.MouseMove, end.getTranslated(5, 5), SWT.BUTTON1);
		mouse(viewer, SWT.MouseMove, target, SWT.BUTTON1);
		mouse(viewer, SWT.MouseUp, target, SWT.BUTTON1);
		assertSame(m2, connection.getTarget_Block());
		assertSame(((IGraphicalEditPart) part(viewer, m2)).getNotationView(),
				editor.getDiagram().getEdges().get(0).getTarget());

		command("org.eclipse.ui.edit.undo");
		assertSame(app.getModule().get(0), connection.getTarget_Block());
		page().closeEditor(editor, false);
	}

	/**
	 * Deleting a module takes its implementation and the connection that ends at it; deleting a
	 * test bench that no connection ends at takes it alone.
	 */
	public static void deleteBlocks() throws Exception {
		writeApplication();
		ModulesystemDiagramEditor editor = openApplicationDiagram();
		GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
		ModuleDiagram app = (ModuleDiagram) editor.getDiagram().getElement();
		TestBench bench = (TestBench) app.getTestBench().get(0);
		viewer.select(part(viewer, app.getModule().get(0)));
		command("org.eclipse.ui.edit.delete");
		assertTrue(app.getModule().isEmpty());
		assertTrue(bench.getTargetConnection().isEmpty());
		assertEquals(1, editor.getDiagram().getChildren().size());
		assertTrue(editor.getDiagram().getEdges().isEmpty());

		command("org.eclipse.ui.edit.undo");
		assertEquals(1, app.getModule().size());
		assertEquals(1, editor.getDiagram().getEdges().size());
		viewer.select(part(viewer, bench));
		command("org.eclipse.ui.edit.delete");
		assertTrue(app.getTestBench().isEmpty());
		assertTrue(editor.getDiagram().getEdges().isEmpty());
		assertEquals(1, editor.getDiagram().getChildren().size());
		page().closeEditor(editor, false);
	}

	/**
	 * The New diagram file wizard (what Init diagram file runs once a model file is picked) makes
	 * a diagram of an existing model and opens it, showing the model's elements; a second wizard
	 * refuses the diagram file that now exists.
	 */
	public static void newDiagramOfExistingModel() throws Exception {
		writeApplication();
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		Resource model = domain.getResourceSet().getResource(URI.createFileURI(
				FortressEnv.getSchematicFile("application.modulesystem")), true);
		EObject root = model.getContents().get(0);
		assertTrue(new ModulesystemNewDiagramFileWizard(model.getURI(), root, domain).performFinish());

		ModulesystemDiagramEditor editor = (ModulesystemDiagramEditor) page().getActiveEditor();
		assertEquals("application.modulesystem_diagram", editor.getEditorInput().getName());
		assertEquals(2, editor.getDiagram().getChildren().size());
		assertEquals(1, editor.getDiagram().getEdges().size());
		Module module = (Module) ((ModuleDiagram) editor.getDiagram().getElement()).getModule().get(0);
		assertEquals(1, compartment(editor.getAdapter(GraphicalViewer.class), module).getChildren().size());
		page().closeEditor(editor, false);

		// The diagram file now exists: the wizard's file page refuses it
		ModulesystemNewDiagramFileWizard wizard = new ModulesystemNewDiagramFileWizard(model.getURI(), root, domain);
		WizardDialog dialog = new WizardDialog(page().getWorkbenchWindow().getShell(), wizard);
		dialog.create();
		try {
			WizardPage page = (WizardPage) wizard.getPages()[0];
			assertTrue(page.isPageComplete());
			((Text) ((Composite) page.getControl()).getChildren()[1])
					.setText(FortressEnv.getSchematicFile("application.modulesystem_diagram"));
			assertFalse(page.isPageComplete());
			assertEquals("File application.modulesystem_diagram already exists", page.getErrorMessage());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Open Project makes the project picked in its list, or typed in its field, current: the
	 * window title names it and its active configuration.
	 */
	public static void openProjectFromTheList() throws Exception {
		// the console the program opens at start (the first one names the window)
		FortressConsole.getMessageConsoleStream();
		String alpha = FortressEnv.getProjectPath();
		String beta = new File(alpha).getPath() + "_beta";
		newProject(beta);
		FortressEnv.setProjectPath(alpha);
		// the list starts with the last stored project
		openProject(null);

		assertEquals(new File(beta).getPath(), new File(FortressEnv.getProjectPath()).getPath());
		FortressPreferences preferences = FortressEnv.getFortressPreferences();
		preferences.loadFile();
		assertEquals(FortressEnv.getTitle(beta, preferences.getActiveConfiguration()),
				page().getWorkbenchWindow().getShell().getText());

		// a project that is not in the list yet
		String gamma = new File(alpha).getPath() + "_gamma";
		FortressEnv.setProjectPath(gamma);
		FortressEnv.createProject();
		FortressEnv.setProjectPath(alpha);
		openProject(gamma);
		assertEquals(gamma, new File(FortressEnv.getProjectPath()).getPath());
		closeEditors();
	}

	/** Opens the Open Project dialog and presses its OK, after typing the path if one is given. */
	static void openProject(final String typed) {
		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			public void run() {
				for (Shell shell : display.getShells())
					if ("Open Project".equals(shell.getText())) {
						for (Control control : ((Composite) shell.getChildren()[0]).getChildren())
							if (control instanceof Combo && typed != null)
								((Combo) control).setText(typed);
							else if (control instanceof Button && "OK".equals(((Button) control).getText()))
								try {
									control.notifyListeners(SWT.Selection, new Event());
									return;
								} finally {
									// an OK that fails leaves the dialog open
									if (!shell.isDisposed())
										shell.close();
								}
					}
				display.asyncExec(this);
			}
		});
		new InputDialogOpenProject(display, "Open Project").open();
	}

	/**
	 * The Rulers and Grid preference page opens valid, on the defaults the plug-in sets (the grid
	 * spacing must lie in 2..200), so its values can be applied.
	 */
	public static void preferencePageOpensValid() {
		Shell shell = new Shell();
		try {
			DiagramRulersAndGridPreferencePage page = new DiagramRulersAndGridPreferencePage();
			page.createControl(shell);
			assertTrue(page.getErrorMessage(), page.isValid());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The project's application, written without the editor: a module "m" with a hardware
	 * implementation "hw", and a test bench "tb" connected to it.
	 */
	private static void writeApplication() throws Exception {
		ModulesystemFactory factory = ModulesystemFactory.eINSTANCE;
		ModuleDiagram app = factory.createModuleDiagram();
		Module module = factory.createModule();
		module.setModule_name("m");
		ImplementationHard hw = factory.createImplementationHard();
		hw.setImplementation_name("hw");
		module.getImplementationHard().add(hw);
		TestBench bench = factory.createTestBench();
		bench.setTestBench_name("tb");
		Connection connection = factory.createConnection();
		connection.setTarget_Block(module);
		bench.getTargetConnection().add(connection);
		app.getModule().add(module);
		app.getTestBench().add(bench);
		Resource resource = GMFEditingDomainFactory.INSTANCE.createEditingDomain().getResourceSet()
				.createResource(URI.createFileURI(FortressEnv.getSchematicFile("application.modulesystem")));
		resource.getContents().add(app);
		resource.save(ModulesystemDiagramEditorUtil.getSaveOptions());
	}

	/** Closes the editors, unsaved ones too. */
	public static boolean closeEditors() {
		return page().closeAllEditors(false);
	}

	/** Lets the workbench handle what is queued: layout, selection events. */
	private static void settle() {
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	private static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private static ModulesystemDiagramEditor openApplicationDiagram() throws Exception {
		FortressEnv.openApplicationDiagram();
		ModulesystemDiagramEditor editor = (ModulesystemDiagramEditor) page().getActiveEditor();
		settle();
		return editor;
	}

	private static void command(String id) throws Exception {
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(id, null);
	}

	private static EditPart part(GraphicalViewer viewer, EObject element) {
		for (Object part : viewer.getEditPartRegistry().values()) {
			if (part instanceof IGraphicalEditPart && ((IGraphicalEditPart) part).getNotationView().isSetElement()
					&& ((IGraphicalEditPart) part).resolveSemanticElement() == element) {
				return (EditPart) part;
			}
		}
		throw new AssertionError("no edit part of " + element);
	}

	private static EditPart compartment(GraphicalViewer viewer, Module module) {
		return ((ModuleEditPart) part(viewer, module)).getChildBySemanticHint(
				ModulesystemVisualIDRegistry.getType(ModuleModuleCompartementEditPart.VISUAL_ID));
	}

	private static Point center(EditPart part) {
		IFigure figure = ((GraphicalEditPart) part).getFigure();
		Point center = figure.getBounds().getCenter();
		figure.translateToAbsolute(center);
		return center;
	}

	/** Presses the palette's button of the tool. */
	private static void tool(GraphicalViewer viewer, String label) {
		for (Control control : viewer.getControl().getParent().getChildren()) {
			if (control instanceof ToolBar) {
				for (ToolItem item : ((ToolBar) control).getItems()) {
					if (label.equals(item.getText())) {
						item.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
			}
		}
		throw new AssertionError("no tool " + label);
	}

	/** Moves the mouse to the point of the viewer's canvas, presses and releases the button. */
	private static void click(GraphicalViewer viewer, Point point) {
		mouse(viewer, SWT.MouseMove, point, 0);
		mouse(viewer, SWT.MouseDown, point, 0);
		mouse(viewer, SWT.MouseUp, point, SWT.BUTTON1);
	}

	/** A mouse event of the first button at the point of the viewer's canvas. */
	private static void mouse(GraphicalViewer viewer, int type, Point point, int stateMask) {
		Event event = new Event();
		event.x = point.x;
		event.y = point.y;
		event.button = type == SWT.MouseMove ? 0 : 1;
		event.stateMask = stateMask;
		viewer.getControl().notifyListeners(type, event);
		viewer.flush();
	}

	/** Selects the element's node and enters the value in its row of the Properties view. */
	private static void setProperty(GraphicalViewer viewer, EObject element, String property, String value)
			throws Exception {
		viewer.select(part(viewer, element));
		settle();
		PropertySheet sheet = (PropertySheet) page().showView(IPageLayout.ID_PROP_SHEET);
		settle();
		Tree tree = (Tree) sheet.getCurrentPage().getControl();
		List<TreeItem> items = new ArrayList<TreeItem>();
		for (TreeItem item : tree.getItems()) {
			// a category's rows are made when it is expanded
			Event expand = new Event();
			expand.item = item;
			tree.notifyListeners(SWT.Expand, expand);
			items.add(item);
			for (TreeItem child : item.getItems()) {
				items.add(child);
			}
		}
		for (TreeItem item : items) {
			if (property.equals(item.getText(0))) {
				IPropertySheetEntry entry = (IPropertySheetEntry) item.getData();
				entry.getEditor(tree).setValue(value);
				entry.applyEditorValue();
				page().activate(page().getActiveEditor());
				return;
			}
		}
		throw new AssertionError("no property " + property);
	}

	/** The labels of the items the context menu shows for the viewer's selection. */
	private static List<String> contextMenu(GraphicalViewer viewer) {
		Menu menu = viewer.getContextMenu().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		List<String> labels = new ArrayList<String>();
		for (MenuItem item : menu.getItems()) {
			if (!item.getText().isEmpty()) {
				labels.add(item.getText());
			}
		}
		menu.notifyListeners(SWT.Hide, new Event());
		return labels;
	}
}
