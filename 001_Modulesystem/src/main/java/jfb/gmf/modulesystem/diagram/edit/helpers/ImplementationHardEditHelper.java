package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class ImplementationHardEditHelper extends ModulesystemBaseEditHelper {
}
