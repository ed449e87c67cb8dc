/*
 * Creates instances of each model type and exposes the matching package metadata through one
 * shared instance.
 */
package jfb.gmf.modulesystem;

import jfb.gmf.modulesystem.impl.ModulesystemFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModulesystemFactory extends EFactory {

    /**
     * Built once by ModulesystemFactoryImpl.init() when this interface is first initialized.
     */
    ModulesystemFactory eINSTANCE = ModulesystemFactoryImpl.init();

    Connection createConnection();

    ImplementationHard createImplementationHard();

    ImplementationSoft createImplementationSoft();

    Module createModule();

    ModuleDiagram createModuleDiagram();

    TestBench createTestBench();

    ModulesystemPackage getModulesystemPackage();

} // ModulesystemFactory
