package jfb.gmf.modulesystem.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.tooling.runtime.update.UpdaterLinkDescriptor;

/**
 * A link element with its source and target elements and the visual ID of its view.
 * 
 * @generated
 */
public class ModulesystemLinkDescriptor extends UpdaterLinkDescriptor {

	/**
	 * @generated
	 */
	public ModulesystemLinkDescriptor(EObject source, EObject destination,
			EObject linkElement, IElementType elementType, int linkVID) {
		super(source, destination, linkElement, elementType, linkVID);
	}

}
