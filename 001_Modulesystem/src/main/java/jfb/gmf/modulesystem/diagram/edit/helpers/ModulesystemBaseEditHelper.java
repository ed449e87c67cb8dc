package jfb.gmf.modulesystem.diagram.edit.helpers;

import org.eclipse.gmf.tooling.runtime.edit.helpers.GeneratedEditHelperBase;

/**
 * @generated
 */
public class ModulesystemBaseEditHelper extends GeneratedEditHelperBase {
}
