/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy (GMF runtime),
 * on GEF's: deleting a node or an edge removes its view (with the edges attached to it or to its
 * child views), then destroys its element through the host's semantic policy. Nothing is deleted
 * when that policy gives no command.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ComponentEditPolicy extends org.eclipse.gef.editpolicies.ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		Command destroyElement = host.getCommand(new EditCommandRequestWrapper(
				new DestroyElementRequest(host.getEditingDomain(), host.resolveSemanticElement())));
		if (destroyElement == null) {
			return null;
		}
		final View view = host.getNotationView();
		Command deleteView = new ICommandProxy(new AbstractTransactionalCommand(
				host.getEditingDomain(), destroyElement.getLabel(), null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) {
				List<Edge> edges = new ArrayList<Edge>();
				for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), true); it.hasNext();) {
					EObject child = it.next();
					if (child instanceof View) {
						edges.addAll(((View) child).getSourceEdges());
						edges.addAll(((View) child).getTargetEdges());
					}
				}
				if (view instanceof Edge) {
					edges.add((Edge) view);
				}
				for (Edge edge : edges) {
					edge.setSource(null);
					edge.setTarget(null);
					EcoreUtil.remove(edge);
				}
				EcoreUtil.remove(view);
				return CommandResult.newOKCommandResult();
			}
		});
		return deleteView.chain(destroyElement);
	}
}
