/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor (GMF runtime), on GEF 3.2:
 * an editor of a notation diagram file (a URIEditorInput). It loads the diagram, and on demand
 * the model it shows, into an editing domain of its own; shows the diagram through the edit parts
 * of the subclass's factory in a scrolling graphical viewer, beside a palette of the subclass's
 * tools (a tool bar: GEF 3.2's palette viewer needs org.eclipse.jface.util.Assert, which today's
 * JFace no longer has). The GEF commands of the edit policies run on the domain's EMF command stack,
 * which gives undo, redo and the dirty state; save writes every resource of the domain. The
 * viewer is the site's selection provider, has a context menu open to contributions ("additions")
 * and the Properties view shows the selected element's properties from the domain's item providers.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.io.IOException;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheetPage;

public abstract class DiagramEditor extends EditorPart {

	private TransactionalEditingDomain editingDomain;

	private Diagram diagram;

	private DefaultEditDomain editDomain;

	private GraphicalViewer graphicalViewer;

	private final Map<String, IAction> actions = new HashMap<String, IAction>();

	private final CommandStackListener commandStackListener = new CommandStackListener() {
		public void commandStackChanged(EventObject event) {
			updateActions();
			firePropertyChange(PROP_DIRTY);
		}
	};

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		editingDomain = createEditingDomain();
		try {
			diagram = loadDiagram(((URIEditorInput) input).getURI());
		} catch (Exception e) {
			throw new PartInitException("Unable to load " + input.getToolTipText(), e); //$NON-NLS-1$
		}
		editDomain = new DefaultEditDomain(this);
		// GEF commands are run, undone and redone by the domain's command stack
		editDomain.setCommandStack(new CommandStack() {
			public void execute(final Command command) {
				editingDomain.getCommandStack().execute(new AbstractCommand(command.getLabel()) {
					protected boolean prepare() {
						return command.canExecute();
					}

					public void execute() {
						command.execute();
					}

					public boolean canUndo() {
						return command.canUndo();
					}

					public void undo() {
						command.undo();
					}

					public void redo() {
						command.redo();
					}
				});
			}
		});
		editingDomain.getCommandStack().addCommandStackListener(commandStackListener);
		createActions();
	}

	protected TransactionalEditingDomain createEditingDomain() {
		return GMFEditingDomainFactory.INSTANCE.createEditingDomain();
	}

	/** The first diagram of the file. */
	protected Diagram loadDiagram(URI uri) throws Exception {
		for (EObject root : editingDomain.getResourceSet().getResource(uri, true).getContents()) {
			if (root instanceof Diagram) {
				return (Diagram) root;
			}
		}
		throw new IllegalArgumentException("No diagram in " + uri); //$NON-NLS-1$
	}

	protected abstract EditPartFactory createEditPartFactory();

	/** The palette's tools, in groups. */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		return existingPaletteRoot;
	}

	/**
	 * A button for the selection tool (the tool a finished tool gives way to), then one for each
	 * tool entry of the palette's groups, which makes its tool the active one.
	 */
	private void createPalette(Composite parent, PaletteRoot root) {
		final ToolBar palette = new ToolBar(parent, SWT.VERTICAL | SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().grab(false, true).applyTo(palette);
		ToolItem select = new ToolItem(palette, SWT.PUSH);
		select.setText("Select"); //$NON-NLS-1$
		select.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				editDomain.loadDefaultTool();
			}
		});
		for (Object group : root.getChildren()) {
			new ToolItem(palette, SWT.SEPARATOR);
			for (Object child : ((PaletteContainer) group).getChildren()) {
				final ToolEntry entry = (ToolEntry) child;
				ToolItem item = new ToolItem(palette, SWT.PUSH);
				item.setText(entry.getLabel());
				item.setToolTipText(entry.getDescription());
				if (entry.getSmallIcon() != null) {
					final Image image = entry.getSmallIcon().createImage();
					item.setImage(image);
					palette.addListener(SWT.Dispose, new Listener() {
						public void handleEvent(Event event) {
							image.dispose();
						}
					});
				}
				item.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event event) {
						editDomain.setActiveTool(entry.createTool());
					}
				});
			}
		}
	}

	protected Map<?, ?> getSaveOptions() {
		return Collections.emptyMap();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	/** The editor's undo, redo and delete actions, by their ActionFactory id. */
	public IAction getAction(String id) {
		return actions.get(id);
	}

	private void createActions() {
		actions.put(ActionFactory.UNDO.getId(), new Action() {
			public void run() {
				editingDomain.getCommandStack().undo();
			}
		});
		actions.put(ActionFactory.REDO.getId(), new Action() {
			public void run() {
				editingDomain.getCommandStack().redo();
			}
		});
		actions.put(ActionFactory.DELETE.getId(), new Action() {
			public void run() {
				GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
				request.setEditParts(graphicalViewer.getSelectedEditParts());
				CompoundCommand command = new CompoundCommand();
				for (Object part : graphicalViewer.getSelectedEditParts()) {
					command.add(((EditPart) part).getCommand(request));
				}
				if (command.canExecute()) {
					editDomain.getCommandStack().execute(command);
				}
			}
		});
		// the workbench's commands of these ids run them (and their keys, such as Delete)
		for (Map.Entry<String, IAction> action : actions.entrySet()) {
			action.getValue().setActionDefinitionId("org.eclipse.ui.edit." + action.getKey()); //$NON-NLS-1$
		}
		updateActions();
	}

	private void updateActions() {
		getAction(ActionFactory.UNDO.getId()).setEnabled(editingDomain.getCommandStack().canUndo());
		getAction(ActionFactory.REDO.getId()).setEnabled(editingDomain.getCommandStack().canRedo());
	}

	public void createPartControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.createControl(composite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(graphicalViewer.getControl());
		graphicalViewer.setRootEditPart(new FreeformGraphicalRootEditPart());
		graphicalViewer.setEditPartFactory(createEditPartFactory());
		KeyHandler keys = new KeyHandler();
		keys.put(KeyStroke.getPressed(SWT.DEL, 127, 0), getAction(ActionFactory.DELETE.getId()));
		graphicalViewer.setKeyHandler(new GraphicalViewerKeyHandler(graphicalViewer).setParent(keys));
		editDomain.addViewer(graphicalViewer);
		createPalette(composite, createPaletteRoot(new PaletteRoot()));

		MenuManager contextMenu = new MenuManager();
		contextMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		graphicalViewer.setContextMenu(contextMenu);
		getSite().registerContextMenu(contextMenu, graphicalViewer);
		getSite().setSelectionProvider(graphicalViewer);
		graphicalViewer.setContents(diagram);
	}

	public void setFocus() {
		graphicalViewer.getControl().setFocus();
	}

	public boolean isDirty() {
		return ((BasicCommandStack) editingDomain.getCommandStack()).isSaveNeeded();
	}

	/** Writes the diagram and the model (every resource of the domain). */
	public void doSave(IProgressMonitor monitor) {
		try {
			for (Resource resource : editingDomain.getResourceSet().getResources()) {
				resource.save(getSaveOptions());
			}
			((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
			firePropertyChange(PROP_DIRTY);
		} catch (IOException e) {
			monitor.setCanceled(true);
			MessageDialog.openError(getSite().getShell(), "Save", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void doSaveAs() {
	}

	/** The Properties view shows the element of the selected edit part. */
	public <T> T getAdapter(Class<T> type) {
		if (type == GraphicalViewer.class) {
			return type.cast(graphicalViewer);
		}
		if (type == IPropertySheetPage.class) {
			final AdapterFactoryContentProvider provider = new AdapterFactoryContentProvider(
					editingDomain.getAdapterFactory());
			PropertySheetPage page = new PropertySheetPage();
			page.setPropertySourceProvider(new IPropertySourceProvider() {
				public IPropertySource getPropertySource(Object object) {
					return provider.getPropertySource(object instanceof IGraphicalEditPart
							? ((IGraphicalEditPart) object).resolveSemanticElement() : object);
				}
			});
			return type.cast(page);
		}
		return super.getAdapter(type);
	}

	public void dispose() {
		editingDomain.getCommandStack().removeCommandStackListener(commandStackListener);
		super.dispose();
	}
}
