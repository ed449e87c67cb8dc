/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.MetamodelType (GMF runtime): the element
 * type of one EClass. Constructed directly by the diagram part (there is no type registry).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

public class MetamodelType implements IElementType {

	private final String id;

	private final EClass eClass;

	public MetamodelType(String id, EClass eClass) {
		this.id = id;
		this.eClass = eClass;
	}

	public String getId() {
		return id;
	}

	public EClass getEClass() {
		return eClass;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}

	public String toString() {
		return id;
	}
}
