package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class ImplementationSoftEditHelper extends ModulesystemBaseEditHelper {
}
