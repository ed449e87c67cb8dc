package jfb.gmf.modulesystem.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The compartment of a Module that lists its hardware and software implementations.
 * 
 * @generated
 */
public class ModuleModuleCompartementEditPart extends ListCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7001;

	/**
	 * @generated
	 */
	public ModuleModuleCompartementEditPart(View view) {
		super(view);
	}

}
