/*
 * Eclipse command handler that lets the user choose any configuration together with one of its
 * placement solutions, and opens that solution through a FortressFlow. For each configuration it
 * collects the .ucf file names, without extension, at that configuration's UCF path. It passes the
 * configuration list and these per-configuration arrays to a ResultInputDialog. Failures end in a
 * Swing error dialog rather than an exception sent to the framework. Enablement needs an active
 * configuration, an open project and a non-empty Planhead path.
 */
package Modulesystem.diagram.commands.ViewPlacement;

import Modulesystem.diagram.commands.ResultInputDialog;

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

public class ViewPlacementOthersHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {

			FortressPreferences pref = FortressEnv.getFortressPreferences();
			pref.loadFile();

			Display display = PlatformUI.createDisplay();
			
			Vector<String> configurationList=pref.getConfigurations();

			
			// solValues runs parallel to configurationList: entry i holds the solution names of
			// configuration i. For example, configurations [a, b] give two entries even when b has
			// no .ucf files, in which case its entry is an empty array.
			Vector<Object[]> solValues = new Vector<Object[]>();
			for (int i = 0; i < configurationList.size(); i++) {
				String placementPath = FortressEnv
						.getUCFFilePath(configurationList.elementAt(i));
				Vector<String> list = FortressEnv.getFileListWithoutExtension(
						placementPath, ".ucf");
				solValues.add(list.toArray());
			}

			ResultInputDialog inputDiag = new ResultInputDialog(display,
					"View Placement", configurationList.toArray(), solValues);
			// A true result leads to reading the configuration and solution selections from the
			// dialog. A false result skips viewing.
			boolean result = inputDiag.open();
			
			MessageConsoleStream console = FortressConsole
					.getMessageConsoleStream();
			
			if (result) {
				String cfgFile = (String) inputDiag.getCfgSelectedValue();
				String ucfFile = (String) inputDiag.getSolSelectedValue();
				
				FortressFlow flow = FortressFlow.createFortressFlow(cfgFile,
						console, false);
				flow.setCommandExecListener(new ConsoleCommandExecListener(
						console));
				try {
					flow.viewPlacement(ucfFile);
				} catch (Exception ex) {
					// The failure is printed here and then wrapped in a plain Exception that
					// carries only its message.
					ex.printStackTrace();
					// Caught again by the outer block, which shows it to the user.
					throw new Exception(ex.getMessage());
				}
			}
			// This return and the one after the catch both give null, so the command result does
			// not show whether viewing succeeded.
			return null;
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
