/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider (GMF runtime): a
 * provider of notation views for the ViewService.
 */
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;

public interface IViewProvider extends IProvider {

	Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind,
			PreferencesHint preferencesHint);
}
