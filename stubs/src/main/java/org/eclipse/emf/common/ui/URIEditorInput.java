/*
 * Stand-in for EMF Common UI's org.eclipse.emf.common.ui.URIEditorInput (not served by any
 * registry): an editor input naming a resource by its EMF URI. Only the members used here.
 */
package org.eclipse.emf.common.ui;

import java.io.File;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class URIEditorInput extends PlatformObject implements IEditorInput {

	protected URI uri;

	public URIEditorInput(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	/**
	 * A file URI exists when its file does; other URIs are taken as existing.
	 */
	public boolean exists() {
		return !uri.isFile() || new File(uri.toFileString()).exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return uri.lastSegment();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return uri.toString();
	}

	public boolean equals(Object o) {
		return o instanceof URIEditorInput && uri.equals(((URIEditorInput) o).getURI());
	}

	public int hashCode() {
		return uri.hashCode();
	}
}
