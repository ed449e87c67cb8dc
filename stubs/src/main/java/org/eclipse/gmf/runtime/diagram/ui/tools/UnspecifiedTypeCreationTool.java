/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool (GMF
 * runtime), built on GEF's CreationTool: its create request names the element type to create
 * (the first listed; each palette entry of this project lists one) as the new object's type; the
 * target's edit policies create the element and its view.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeCreationTool extends CreationTool {

	public UnspecifiedTypeCreationTool(final List<IElementType> elementTypes) {
		super(new CreationFactory() {
			public Object getNewObject() {
				return null;
			}

			public Object getObjectType() {
				return elementTypes.get(0);
			}
		});
	}
}
