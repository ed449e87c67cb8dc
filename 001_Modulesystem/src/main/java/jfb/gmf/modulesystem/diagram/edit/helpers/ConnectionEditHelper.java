package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class ConnectionEditHelper extends ModulesystemBaseEditHelper {
}
