/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy (GMF runtime):
 * when its host is shown, gives each semantic child that has no view in the host's view one
 * (for instance the elements of a model whose diagram was just made), placed in rows of four.
 * Views are made directly, outside the command stack.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class CanonicalEditPolicy extends AbstractEditPolicy {

	/** The semantic elements the host's view should have a child view for. */
	protected abstract List<EObject> getSemanticChildrenList();

	/** Once the host is active: children added while it activates would be activated twice. */
	public void activate() {
		super.activate();
		getHost().addEditPartListener(new EditPartListener.Stub() {
			public void partActivated(EditPart editpart) {
				editpart.removeEditPartListener(this);
				refreshSemantic();
			}
		});
	}

	protected void refreshSemantic() {
		View view = (View) getHost().getModel();
		List<EObject> missing = new ArrayList<EObject>(getSemanticChildrenList());
		for (View child : view.getChildren()) {
			missing.remove(child.getElement());
		}
		for (int i = 0; i < missing.size(); i++) {
			Node node = ViewService.createNode(view, missing.get(i));
			node.setX(20 + i % 4 * 160);
			node.setY(20 + i / 4 * 160);
		}
		((AbstractEditPart) getHost()).refresh();
	}
}
