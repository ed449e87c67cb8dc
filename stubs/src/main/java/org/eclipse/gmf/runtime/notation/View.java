/*
 * Stand-in for org.eclipse.gmf.runtime.notation.View (GMF notation model): a view of the
 * diagram. It holds its type (the visual ID as text), the semantic element it shows, its child
 * views, and the edges that start or end at it. Stored reflectively in the NotationPackage.
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class View extends DynamicEObjectImpl implements EModelElement {

	public View() {
		this(NotationPackage.eINSTANCE.getView());
	}

	protected View(EClass eClass) {
		super(eClass);
	}

	public String getType() {
		return (String) eGet(NotationPackage.eINSTANCE.getView_Type());
	}

	public void setType(String type) {
		eSet(NotationPackage.eINSTANCE.getView_Type(), type);
	}

	/**
	 * A view without an element of its own (a label or a compartment) shows the element of the
	 * view that contains it.
	 */
	public EObject getElement() {
		if (!isSetElement() && eContainer() instanceof View) {
			return ((View) eContainer()).getElement();
		}
		return (EObject) eGet(NotationPackage.eINSTANCE.getView_Element());
	}

	public void setElement(EObject element) {
		eSet(NotationPackage.eINSTANCE.getView_Element(), element);
	}

	public boolean isSetElement() {
		return eIsSet(NotationPackage.eINSTANCE.getView_Element());
	}

	@SuppressWarnings("unchecked")
	public EList<View> getChildren() {
		return (EList<View>) eGet(NotationPackage.eINSTANCE.getView_Children());
	}

	@SuppressWarnings("unchecked")
	public EList<Edge> getSourceEdges() {
		return (EList<Edge>) eGet(NotationPackage.eINSTANCE.getView_SourceEdges());
	}

	@SuppressWarnings("unchecked")
	public EList<Edge> getTargetEdges() {
		return (EList<Edge>) eGet(NotationPackage.eINSTANCE.getView_TargetEdges());
	}

	/**
	 * The diagram this view belongs to: itself for a diagram, else the nearest containing one.
	 */
	public Diagram getDiagram() {
		for (EObject o = this; o != null; o = o.eContainer()) {
			if (o instanceof Diagram) {
				return (Diagram) o;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public EList<EAnnotation> getEAnnotations() {
		return (EList<EAnnotation>) eGet(EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS);
	}

	public EAnnotation getEAnnotation(String source) {
		for (EAnnotation annotation : getEAnnotations()) {
			if (source == null ? annotation.getSource() == null : source.equals(annotation.getSource())) {
				return annotation;
			}
		}
		return null;
	}
}
