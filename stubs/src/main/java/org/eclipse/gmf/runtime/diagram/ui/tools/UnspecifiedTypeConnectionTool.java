/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool (GMF
 * runtime), built on GEF's ConnectionCreationTool: its connection request names the relationship
 * type to create (the first listed; each palette entry of this project lists one) as the new
 * object's type; the source and target edit policies create the link and its edge.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	public UnspecifiedTypeConnectionTool(final List<IElementType> relationshipTypes) {
		super(new CreationFactory() {
			public Object getNewObject() {
				return null;
			}

			public Object getObjectType() {
				return relationshipTypes.get(0);
			}
		});
	}
}
