/*
 * Eclipse command handler that opens the active configuration's application summary report in a
 * text editor. execute shows an SWT error box on the active window's shell when the report file
 * does not exist, and stops there. isEnabled needs an open project, a non-empty text editor path
 * and an existing report file.
 */
package Modulesystem.diagram.commands.ViewReport;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

public class PreReportHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);

		Shell shell = window.getShell();
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			String configuration=pref.getActiveConfiguration();
			// check if the report file exist or not
			if (!FortressEnv.isExistFile(FortressEnv.getApplicationSummaryReportFile(configuration))) {
				MessageBox messageDialog = new MessageBox(shell, SWT.ICON_ERROR);
				messageDialog.setText("Error");
				messageDialog
						.setMessage("No report file found ! Please, generate after reading report file.");
				messageDialog.open();
				return null;
			}

			// The path is recomputed from the same configuration, so it names the file whose
			// existence was just checked.
			String filepath = FortressEnv.getApplicationSummaryReportFile(configuration);
			FortressEnv.openTextEditor(filepath);
		}
		catch(Exception ex){
			ex.printStackTrace();
			throw new ExecutionException(ex.getMessage());
		}
		return null;
	}
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			// Unlike the other handlers, this check does not call hasActiveConfiguration. The
			// report path is derived directly from the active configuration and must exist on
			// disk.
			String reportFile = FortressEnv.getApplicationSummaryReportFile(pref
					.getActiveConfiguration());
			if (FortressEnv.hasOpenedProject()
			&& !pref.getTextEditorPath().isEmpty()
					&& FortressEnv.isExistFile(reportFile))
				return true;
			else
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}



}
