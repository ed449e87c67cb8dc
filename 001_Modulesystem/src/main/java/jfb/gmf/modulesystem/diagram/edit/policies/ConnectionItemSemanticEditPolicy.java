package jfb.gmf.modulesystem.diagram.edit.policies;

/**
 * Semantic policy of a Connection.
 * 
 * @generated
 */
public class ConnectionItemSemanticEditPolicy extends
		ModulesystemBaseItemSemanticEditPolicy {

}
