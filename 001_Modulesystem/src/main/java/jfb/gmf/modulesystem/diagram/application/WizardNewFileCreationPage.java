package jfb.gmf.modulesystem.diagram.application;

import jfb.gmf.modulesystem.diagram.part.Messages;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that asks for a new file in the file system, as the application has no
 * workspace. One text field holds the file's full path; the folder and the file name are read
 * from it. The selection the page is made with is not used.
 */
public class WizardNewFileCreationPage extends WizardPage {

	private IPath containerFullPath;

	private String fileName;

	private Text pathEditor;

	public WizardNewFileCreationPage(String pageName,
			IStructuredSelection selection) {
		super(pageName);
	}

	public IPath getContainerFullPath() {
		if (pathEditor == null) {
			return containerFullPath;
		}
		return getPath().removeLastSegments(1);
	}

	public void setContainerFullPath(IPath path) {
		containerFullPath = path;
	}

	public String getFileName() {
		if (pathEditor == null) {
			return fileName;
		}
		return getPath().lastSegment();
	}

	public void setFileName(String value) {
		fileName = value;
	}

	private IPath getPath() {
		return new Path(pathEditor.getText().trim());
	}

	public void createControl(Composite parent) {
		Composite plate = new Composite(parent, SWT.NONE);
		plate.setLayout(new GridLayout(3, false));
		Label label = new Label(plate, SWT.NONE);
		label.setText(Messages.WizardNewFileCreationPage_FileLabel);
		pathEditor = new Text(plate, SWT.SINGLE | SWT.BORDER);
		pathEditor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The page starts from the folder and name set on it before it was shown.
		IPath initial = containerFullPath != null ? containerFullPath : new Path(""); //$NON-NLS-1$
		pathEditor.setText(fileName != null ? initial.append(fileName).toOSString() : initial.toOSString());
		pathEditor.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});
		Button browse = new Button(plate, SWT.PUSH);
		browse.setText(Messages.WizardNewFileCreationPage_BrowseButton);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
				dialog.setText(Messages.WizardNewFileCreationPage_SelectNewFileDialog);
				dialog.setFilterPath(getContainerFullPath().toOSString());
				dialog.setFileName(getFileName());
				String selected = dialog.open();
				if (selected != null) {
					pathEditor.setText(selected);
				}
			}
		});
		setControl(plate);
		setPageComplete(validatePage());
	}

	/**
	 * The path must name a file that does not exist yet.
	 */
	protected boolean validatePage() {
		if (getFileName() == null || getPath().hasTrailingSeparator()) {
			setErrorMessage(Messages.WizardNewFileCreationPage_EmptyFileNameError);
			return false;
		}
		if (getPath().toFile().exists()) {
			setErrorMessage(NLS.bind(Messages.WizardNewFileCreationPage_FileExistsError, getFileName()));
			return false;
		}
		setErrorMessage(null);
		return true;
	}

}
