/*
 * Base model type whose instances hold a list of connections.
 */
package jfb.gmf.modulesystem;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface InterfaceBlock extends EObject {

    EList<Connection> getTargetConnection();

} // InterfaceBlock
