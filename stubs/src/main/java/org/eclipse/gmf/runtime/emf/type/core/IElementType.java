/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.IElementType (GMF runtime): a kind of model
 * element the diagram can create, named by an id and bound to its EClass.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

public interface IElementType extends IAdaptable {

	String getId();

	EClass getEClass();
}
