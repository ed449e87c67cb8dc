package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class ModuleEditHelper extends ModulesystemBaseEditHelper {
}
