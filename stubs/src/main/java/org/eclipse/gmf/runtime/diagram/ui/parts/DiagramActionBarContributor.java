/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor (GMF
 * runtime): the workbench's Undo, Redo and Delete run the active diagram editor's own actions.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

public class DiagramActionBarContributor extends EditorActionBarContributor {

	public void setActiveEditor(IEditorPart targetEditor) {
		IActionBars bars = getActionBars();
		for (ActionFactory action : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO,
				ActionFactory.DELETE }) {
			bars.setGlobalActionHandler(action.getId(),
					((DiagramEditor) targetEditor).getAction(action.getId()));
		}
		bars.updateActionBars();
	}
}
