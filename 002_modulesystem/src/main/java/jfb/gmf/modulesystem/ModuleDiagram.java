/*
 * Root model type holding four lists: modules and test benches typed only as InterfaceBlock, plus
 * both implementation kinds.
 */
package jfb.gmf.modulesystem;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ModuleDiagram extends EObject {

    EList<InterfaceBlock> getModule();

    EList<InterfaceBlock> getTestBench();

    EList<ImplementationHard> getImplementationHard();

    EList<ImplementationSoft> getImplementationSoft();

} // ModuleDiagram
