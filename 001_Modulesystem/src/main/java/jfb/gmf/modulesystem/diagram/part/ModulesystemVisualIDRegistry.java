package jfb.gmf.modulesystem.diagram.part;

import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionConnection_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ConnectionEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationHardImplementation_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ImplementationSoftImplementation_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleDiagramEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModuleCompartementEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.ModuleModule_nameEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchEditPart;
import jfb.gmf.modulesystem.diagram.edit.parts.TestBenchTestBench_nameEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.structure.DiagramStructure;

/**
 * This registry is used to determine which type of visual object should be created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 * 
 * @generated
 */
public class ModulesystemVisualIDRegistry {

	/**
	 * @generated
	 */
	private static final String DEBUG_KEY = "Modulesystem.diagram/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if (ModuleDiagramEditPart.MODEL_ID
					.equals(view.getType())) {
				return ModuleDiagramEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
				.getVisualID(view.getType());
	}

	/**
	 * Returns the model ID of the nearest shortcut annotation on the way up to the diagram,
	 * or the diagram type if there is none.
	 * 
	 * @generated
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * @generated
	 */
	public static int getVisualID(String type) {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				ModulesystemDiagramEditorPlugin.getInstance().logError(
						"Unable to parse view type as a visualID number: "
								+ type);
			}
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static String getType(int visualID) {
		return Integer.toString(visualID);
	}

	/**
	 * @generated
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE
				.getModuleDiagram().isSuperTypeOf(domainElement.eClass())
				&& isDiagram((jfb.gmf.modulesystem.ModuleDiagram) domainElement)) {
			return ModuleDiagramEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * @generated NOT
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
				.getModelID(containerView);
		if (!ModuleDiagramEditPart.MODEL_ID
				.equals(containerModelID)) {
			return -1;
		}
		int containerVisualID;
		if (ModuleDiagramEditPart.MODEL_ID
				.equals(containerModelID)) {
			containerVisualID = jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = ModuleDiagramEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case ModuleDiagramEditPart.VISUAL_ID:
			if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE
					.getTestBench().isSuperTypeOf(domainElement.eClass())) {
				return TestBenchEditPart.VISUAL_ID;
			}
			if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE
					.getModule().isSuperTypeOf(domainElement.eClass())) {
				return ModuleEditPart.VISUAL_ID;
			}
			break;
		case ModuleModuleCompartementEditPart.VISUAL_ID:
			if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE
					.getImplementationHard().isSuperTypeOf(domainElement.eClass())) {
				return ImplementationHardEditPart.VISUAL_ID;
			}
			if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE
					.getImplementationSoft().isSuperTypeOf(domainElement.eClass())) {
				return ImplementationSoftEditPart.VISUAL_ID;
			}
			break;
		}
		return -1;
	}

	/**
	 * @generated NOT
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
				.getModelID(containerView);
		if (!ModuleDiagramEditPart.MODEL_ID
				.equals(containerModelID)) {
			return false;
		}
		int containerVisualID;
		if (ModuleDiagramEditPart.MODEL_ID
				.equals(containerModelID)) {
			containerVisualID = jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = ModuleDiagramEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case ModuleDiagramEditPart.VISUAL_ID:
			if (TestBenchEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ModuleEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case TestBenchEditPart.VISUAL_ID:
			if (TestBenchTestBench_nameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ModuleEditPart.VISUAL_ID:
			if (ModuleModule_nameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ModuleModuleCompartementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ImplementationHardEditPart.VISUAL_ID:
			if (ImplementationHardImplementation_nameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ImplementationSoftEditPart.VISUAL_ID:
			if (ImplementationSoftImplementation_nameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ConnectionEditPart.VISUAL_ID:
			if (ConnectionConnection_nameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ModuleModuleCompartementEditPart.VISUAL_ID:
			if (ImplementationHardEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ImplementationSoftEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (jfb.gmf.modulesystem.ModulesystemPackage.eINSTANCE.getConnection()
				.isSuperTypeOf(domainElement.eClass())) {
			return ConnectionEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific situations not covered by default
	 * logic.
	 * 
	 * @generated NOT
	 */
	private static boolean isDiagram(
			jfb.gmf.modulesystem.ModuleDiagram element) {
		return true;
	}

	/**
	 * @generated
	 */
	public static boolean checkNodeVisualID(View containerView,
			EObject domainElement, int candidate) {
		if (candidate == -1) {
			//unrecognized id is always bad
			return false;
		}
		int basic = getNodeVisualID(containerView, domainElement);
		return basic == candidate;
	}

	/**
	 * @generated
	 */
	public static boolean isCompartmentVisualID(int visualID) {
		switch (visualID) {
		case ModuleModuleCompartementEditPart.VISUAL_ID:
			return true;
		}
		return false;
	}

	/**
	 * @generated NOT
	 */
	public static boolean isSemanticLeafVisualID(int visualID) {
		switch (visualID) {
		case ModuleDiagramEditPart.VISUAL_ID:
			return false;
		case TestBenchEditPart.VISUAL_ID:
		case ImplementationHardEditPart.VISUAL_ID:
		case ImplementationSoftEditPart.VISUAL_ID:
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static final DiagramStructure TYPED_INSTANCE = new DiagramStructure() {
		/**
		 * @generated
		 */
		public int getVisualID(View view) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.getVisualID(view);
		}

		/**
		 * @generated
		 */
		public String getModelID(View view) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.getModelID(view);
		}

		/**
		 * @generated
		 */
		public int getNodeVisualID(View containerView, EObject domainElement) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.getNodeVisualID(containerView, domainElement);
		}

		/**
		 * @generated
		 */
		public boolean checkNodeVisualID(View containerView,
				EObject domainElement, int candidate) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.checkNodeVisualID(containerView, domainElement, candidate);
		}

		/**
		 * @generated
		 */
		public boolean isCompartmentVisualID(int visualID) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.isCompartmentVisualID(visualID);
		}

		/**
		 * @generated
		 */
		public boolean isSemanticLeafVisualID(int visualID) {
			return jfb.gmf.modulesystem.diagram.part.ModulesystemVisualIDRegistry
					.isSemanticLeafVisualID(visualID);
		}
	};

}
