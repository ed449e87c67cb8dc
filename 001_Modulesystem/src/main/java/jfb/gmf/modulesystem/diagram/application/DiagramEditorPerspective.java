/*
 * Builds the diagram editor perspective's first layout: a visible editor area, an outline view in
 * a folder to the right of the editor, and the property sheet in a second folder below that
 * outline folder.
 */
package jfb.gmf.modulesystem.diagram.application;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DiagramEditorPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
       layout.setEditorAreaVisible(true);
       layout.addPerspectiveShortcut("jfb.gmf.modulesystem.diagram.ModulesystemPerspective");
       
       // The 0.6 ratio divides the editor area's space, with the editor keeping the larger left
       // part and the outline folder taking the rest.
       IFolderLayout right = layout.createFolder("right", //$NON-NLS-1$
               IPageLayout.RIGHT, (float) 0.6, layout.getEditorArea());
       right.addView(IPageLayout.ID_OUTLINE);
       
       IFolderLayout bottomRight = layout.createFolder("bottomRight", //$NON-NLS-1$
	          IPageLayout.BOTTOM, (float) 0.6, "right"); //$NON-NLS-1$
       bottomRight.addView(IPageLayout.ID_PROP_SHEET);
   }

}
