/*
 * Builds the workbench window's menu bar from standard workbench actions. makeActions creates and
 * registers the actions first, and fillMenuBar then fetches them by ID with getAction, so any
 * action placed in a menu has to be registered in makeActions. Group markers and additions
 * separators give menus and items contributed from outside this class fixed places to land.
 */
package jfb.gmf.modulesystem.diagram.application;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Builds the File, Edit, Window and Help menus. plugin.xml adds the other menus at the group
 * "additions" of the menu bar (between Edit and Window), and the help entries to the menu "help".
 */
public class DiagramEditorActionBarAdvisor extends ActionBarAdvisor {

	public DiagramEditorActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	/**
	 * Registering each action lets getAction find it by ID later and lets the advisor dispose it
	 * along with the window.
	 */
	protected void makeActions(IWorkbenchWindow window) {
		register(ActionFactory.SAVE.create(window));
		register(ActionFactory.QUIT.create(window));
		register(ActionFactory.UNDO.create(window));
		register(ActionFactory.REDO.create(window));
		// The preferences dialog holds the diagram preference pages.
		register(ActionFactory.PREFERENCES.create(window));
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		IMenuManager fileMenu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE); //$NON-NLS-1$
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
		fileMenu.add(getAction(ActionFactory.SAVE.getId()));
		// The additions separator sits between Save and Quit, so contributed File items appear
		// above Quit.
		fileMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		fileMenu.add(getAction(ActionFactory.QUIT.getId()));
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));
		menuBar.add(fileMenu);

		IMenuManager editMenu = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT); //$NON-NLS-1$
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.EDIT_START));
		editMenu.add(getAction(ActionFactory.UNDO.getId()));
		editMenu.add(getAction(ActionFactory.REDO.getId()));
		editMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.EDIT_END));
		menuBar.add(editMenu);

		// This top-level marker comes after Edit and before Window, which is where contributed
		// menus are inserted into the bar.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));

		IMenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW); //$NON-NLS-1$
		windowMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		windowMenu.add(getAction(ActionFactory.PREFERENCES.getId()));
		menuBar.add(windowMenu);

		IMenuManager helpMenu = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP); //$NON-NLS-1$
		// Help has no actions of its own; its start, additions and end slots exist only so
		// contributed help entries have a place.
		helpMenu.add(new GroupMarker(IWorkbenchActionConstants.HELP_START));
		helpMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		helpMenu.add(new GroupMarker(IWorkbenchActionConstants.HELP_END));
		menuBar.add(helpMenu);
	}

}
