/*
 * Eclipse command handler that lets the user pick one placement solution of the active
 * configuration and opens it through a FortressFlow. Solutions are the .ucf file names, without
 * extension, found at the configuration's UCF path. When there are none, an information message
 * asks for a simulation first and nothing else happens. Errors are shown in a Swing error dialog
 * instead of being rethrown, so execute returns null to the framework in every case. Enablement
 * requires an active configuration, an open project and a non-empty Planhead path.
 */
package Modulesystem.diagram.commands.ViewPlacement;

import Modulesystem.diagram.commands.InputDialog;

import fortress.env.ConsoleCommandExecListener;
import fortress.env.FortressConsole;
import fortress.env.FortressEnv;
import fortress.env.FortressFlow;
import fortress.xml.FortressPreferences;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsoleStream;

public class ViewPlacementCurrentConfigHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();
			String configuration = pref.getActiveConfiguration();
			String placementPath = FortressEnv.getUCFFilePath(configuration);
			
			Display display = PlatformUI.createDisplay();
			Vector<String> v = FortressEnv.getFileListWithoutExtension(
					placementPath, ".ucf");
			// An empty solution list stops here, before the selection dialog or the console is
			// opened.
			if (v.size() == 0) {
				JOptionPane.showMessageDialog(null,
						"No solution found ! Please, simulate this configuration.",
						null, JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
			InputDialog inputDiag = new InputDialog(display, "View Placement",
					"Select a Solution", v.toArray());
			String ucfFile = (String) inputDiag.open();
			
			MessageConsoleStream console = FortressConsole
					.getMessageConsoleStream();		
		
			// A null choice means no solution was selected, and no flow is created.
			if (ucfFile != null) {
				FortressFlow flow = FortressFlow.createFortressFlow(
						configuration, console, false);
				// The listener is built on the same console stream that the flow was given.
				flow.setCommandExecListener(new ConsoleCommandExecListener(
						console));
				try {
					flow.viewPlacement(ucfFile);
				} catch (Exception ex) {
					ex.printStackTrace();
					// The exception is rethrown as a plain Exception so the outer catch shows its
					// message in the error dialog.
					throw new Exception(ex.getMessage());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"Viewing the placement failed: " + ex.getMessage(),
					null, JOptionPane.ERROR_MESSAGE);
		}

		return null;
	}

	@Override
	public boolean isEnabled() {
		FortressPreferences pref = FortressEnv.getFortressPreferences();
		try {
			pref.loadFile();
			if (pref.hasActiveConfiguration()
					&& FortressEnv.hasOpenedProject()
					&& !pref.getPlanheadPath().isEmpty())
				return true;
			else
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
