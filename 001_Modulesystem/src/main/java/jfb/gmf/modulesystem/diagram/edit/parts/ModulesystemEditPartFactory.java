package jfb.gmf.modulesystem.diagram.edit.parts;

import jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit part of a view by the view's visual ID.
 * 
 * @generated
 */
public class ModulesystemEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			switch (ModulesystemVisualIDRegistry.getVisualID(view)) {

			case ModuleDiagramEditPart.VISUAL_ID:
				return new ModuleDiagramEditPart(view);

			case TestBenchEditPart.VISUAL_ID:
				return new TestBenchEditPart(view);

			case TestBenchTestBench_nameEditPart.VISUAL_ID:
				return new TestBenchTestBench_nameEditPart(view);

			case ModuleEditPart.VISUAL_ID:
				return new ModuleEditPart(view);

			case ModuleModule_nameEditPart.VISUAL_ID:
				return new ModuleModule_nameEditPart(view);

			case ImplementationHardEditPart.VISUAL_ID:
				return new ImplementationHardEditPart(view);

			case ImplementationHardImplementation_nameEditPart.VISUAL_ID:
				return new ImplementationHardImplementation_nameEditPart(view);

			case ImplementationSoftEditPart.VISUAL_ID:
				return new ImplementationSoftEditPart(view);

			case ImplementationSoftImplementation_nameEditPart.VISUAL_ID:
				return new ImplementationSoftImplementation_nameEditPart(view);

			case ModuleModuleCompartementEditPart.VISUAL_ID:
				return new ModuleModuleCompartementEditPart(view);

			case ConnectionEditPart.VISUAL_ID:
				return new ConnectionEditPart(view);

			case ConnectionConnection_nameEditPart.VISUAL_ID:
				return new ConnectionConnection_nameEditPart(view);
			}
		}
		return createUnrecognizedEditPart(context, model);
	}

	/**
	 * @generated
	 */
	private EditPart createUnrecognizedEditPart(EditPart context, Object model) {
		// Handle creation of unrecognized child node EditParts here
		return null;
	}

}
