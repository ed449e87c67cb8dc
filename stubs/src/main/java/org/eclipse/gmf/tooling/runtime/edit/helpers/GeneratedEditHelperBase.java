/*
 * Stand-in for org.eclipse.gmf.tooling.runtime.edit.helpers.GeneratedEditHelperBase (GMF tooling
 * runtime): the base of the generated edit helpers, which add nothing to it here.
 */
package org.eclipse.gmf.tooling.runtime.edit.helpers;

public class GeneratedEditHelperBase {
}
