package jfb.gmf.modulesystem.diagram.edit.helpers;

/**
 * @generated
 */
public class TestBenchEditHelper extends ModulesystemBaseEditHelper {
}
