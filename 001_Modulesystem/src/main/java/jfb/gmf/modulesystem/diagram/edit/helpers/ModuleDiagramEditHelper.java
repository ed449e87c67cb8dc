package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class ModuleDiagramEditHelper extends ModulesystemBaseEditHelper {
}
