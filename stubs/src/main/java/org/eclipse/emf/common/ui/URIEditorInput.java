/*
 * Stand-in for org.eclipse.emf.common.ui.URIEditorInput (EMF Common UI): an editor input that
 * names a resource by its EMF URI.
 */
package org.eclipse.emf.common.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class URIEditorInput implements IEditorInput {

	private final URI uri;

	public URIEditorInput(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	public String getName() {
		return uri.lastSegment();
	}

	public String getToolTipText() {
		return uri.isFile() ? uri.toFileString() : uri.toString();
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	public boolean equals(Object o) {
		return o instanceof URIEditorInput && uri.equals(((URIEditorInput) o).uri);
	}

	public int hashCode() {
		return uri.hashCode();
	}
}
