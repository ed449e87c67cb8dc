/*
 * Stand-in for the GMF notation model package (org.eclipse.gmf.runtime.notation.NotationPackage
 * of the GMF runtime). A small EMF package built in code: views that hold a type (the visual ID),
 * a semantic element and child views; nodes with bounds; edges between views; diagrams that hold
 * the edges. Its namespace URI is this project's own; touching eINSTANCE registers it.
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Unlike the generated GMF notation package, which defines many more classes (styles, layout
 * constraints and others) and keeps a node's position and size in a separate Bounds layout
 * constraint, this one defines only View, Node, Edge and Diagram and stores x, y, width and height
 * directly as integer attributes of Node. Its factory creates only those four classes, so any code
 * or saved file that relies on other notation classes or on a node's layout constraint finds
 * nothing here.
 */
public class NotationPackage extends EPackageImpl {

	public static final String eNS_URI = "http:///org/eclipse/gmf/runtime/notation.ecore"; //$NON-NLS-1$

	public static final NotationPackage eINSTANCE = init();

	private EClass view;
	private EClass node;
	private EClass edge;
	private EClass diagram;

	private EAttribute viewType;
	private EReference viewElement;
	private EReference viewChildren;
	private EReference viewSourceEdges;
	private EReference viewTargetEdges;
	private EAttribute nodeX;
	private EAttribute nodeY;
	private EAttribute nodeWidth;
	private EAttribute nodeHeight;
	private EReference edgeSource;
	private EReference edgeTarget;
	private EReference diagramEdges;

	private static NotationPackage init() {
		NotationPackage result = new NotationPackage();
		EPackage.Registry.INSTANCE.put(eNS_URI, result);
		return result;
	}

	private NotationPackage() {
		setName("notation"); //$NON-NLS-1$
		setNsPrefix("notation"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == diagram) {
					return new Diagram();
				}
				if (eClass == node) {
					return new Node();
				}
				if (eClass == edge) {
					return new Edge();
				}
				if (eClass == view) {
					return new View();
				}
				return super.create(eClass);
			}
		});
		view = newClass("View", EcorePackage.Literals.EMODEL_ELEMENT); //$NON-NLS-1$
		node = newClass("Node", view); //$NON-NLS-1$
		edge = newClass("Edge", view); //$NON-NLS-1$
		diagram = newClass("Diagram", view); //$NON-NLS-1$

		viewType = newAttribute(view, "type", EcorePackage.Literals.ESTRING, null); //$NON-NLS-1$
		viewElement = newReference(view, "element", EcorePackage.Literals.EOBJECT, false, false); //$NON-NLS-1$
		viewElement.setUnsettable(true);
		viewChildren = newReference(view, "children", view, true, true); //$NON-NLS-1$
		viewSourceEdges = newReference(view, "sourceEdges", edge, false, true); //$NON-NLS-1$
		viewTargetEdges = newReference(view, "targetEdges", edge, false, true); //$NON-NLS-1$
		nodeX = newAttribute(node, "x", EcorePackage.Literals.EINT, "0"); //$NON-NLS-1$ //$NON-NLS-2$
		nodeY = newAttribute(node, "y", EcorePackage.Literals.EINT, "0"); //$NON-NLS-1$ //$NON-NLS-2$
		// -1 means "the figure's preferred size".
		nodeWidth = newAttribute(node, "width", EcorePackage.Literals.EINT, "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		nodeHeight = newAttribute(node, "height", EcorePackage.Literals.EINT, "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		edgeSource = newReference(edge, "source", view, false, false); //$NON-NLS-1$
		edgeTarget = newReference(edge, "target", view, false, false); //$NON-NLS-1$
		diagramEdges = newReference(diagram, "edges", edge, true, true); //$NON-NLS-1$

		// A view lists the edges that start or end at it; only the edge's ends are saved.
		viewSourceEdges.setTransient(true);
		viewSourceEdges.setEOpposite(edgeSource);
		edgeSource.setEOpposite(viewSourceEdges);
		viewTargetEdges.setTransient(true);
		viewTargetEdges.setEOpposite(edgeTarget);
		edgeTarget.setEOpposite(viewTargetEdges);
		freeze();
	}

	private EClass newClass(String name, EClass superType) {
		EClass result = EcoreFactory.eINSTANCE.createEClass();
		result.setName(name);
		result.getESuperTypes().add(superType);
		getEClassifiers().add(result);
		return result;
	}

	private static EAttribute newAttribute(EClass owner, String name,
			EClassifier type, String defaultValue) {
		EAttribute result = EcoreFactory.eINSTANCE.createEAttribute();
		result.setName(name);
		result.setEType(type);
		result.setDefaultValueLiteral(defaultValue);
		owner.getEStructuralFeatures().add(result);
		return result;
	}

	private static EReference newReference(EClass owner, String name,
			EClass type, boolean containment, boolean many) {
		EReference result = EcoreFactory.eINSTANCE.createEReference();
		result.setName(name);
		result.setEType(type);
		result.setContainment(containment);
		result.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(result);
		return result;
	}

	public EClass getView() {
		return view;
	}

	public EClass getNode() {
		return node;
	}

	public EClass getEdge() {
		return edge;
	}

	public EClass getDiagram() {
		return diagram;
	}

	public EAttribute getView_Type() {
		return viewType;
	}

	public EReference getView_Element() {
		return viewElement;
	}

	public EReference getView_Children() {
		return viewChildren;
	}

	public EReference getView_SourceEdges() {
		return viewSourceEdges;
	}

	public EReference getView_TargetEdges() {
		return viewTargetEdges;
	}

	public EAttribute getNode_X() {
		return nodeX;
	}

	public EAttribute getNode_Y() {
		return nodeY;
	}

	public EAttribute getNode_Width() {
		return nodeWidth;
	}

	public EAttribute getNode_Height() {
		return nodeHeight;
	}

	public EReference getEdge_Source() {
		return edgeSource;
	}

	public EReference getEdge_Target() {
		return edgeTarget;
	}

	public EReference getDiagram_Edges() {
		return diagramEdges;
	}
}
