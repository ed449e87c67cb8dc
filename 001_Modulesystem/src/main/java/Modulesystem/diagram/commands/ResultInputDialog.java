package Modulesystem.diagram.commands;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT dialog with two linked combos. Entry i of solValues holds the solutions for cfgValues[i], so
 * both must have the same length and order.
 */
public class ResultInputDialog extends Dialog {
	private Object cfgSelectedValue, solSelectedValue;
	private Vector<Object[]> solValues;
	private Object[] cfgValues;
	
	public ResultInputDialog(Display display, String title, Object[] cfgValues, Vector<Object[]> solValues) {
		this(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, title, cfgValues, solValues);
	}
	
	/**
	 * Constructor taking in initial values.
	 * 
	 * @param display
	 *            Display on which the parent shell is created
	 * @param style
	 *            Style values for the dialog
	 * @param title
	 *            Title of the dialog
	 * @param cfgValues
	 *            Selectable configurations
	 * @param solValues
	 *            Selectable solutions, one array per configuration
	 */
	
	public ResultInputDialog(Display display, int style, String title, Object[] cfgValues, Vector<Object[]> solValues) {
		// The dialog gets its own new Shell as parent, and that shell's bounds are used to center
		// it.
		super(new Shell(display), style);

		this.solValues = solValues;
		this.cfgValues = cfgValues;
		
		setText(title);
	}

	/**
	 * Get selected configuration.
	 * 
	 * @return Selected object. null if cancel.
	 */
	public Object getCfgSelectedValue() {
		return cfgSelectedValue;
	}

	public Object getSolSelectedValue() {
		return solSelectedValue;
	}

	public boolean open() {
		return open(null, null);
	}

	/**
	 * Opens a dialog box with a specified selection.
	 * 
	 * @param defaultCfgSelectedValue
	 *            Default selected object in Combobox
	 * @param defaultsolSelectedValue
	 *            Default selected object in Combobox
	 * @return true if a solution was selected
	 */
	public boolean open(Object defaultCfgSelectedValue, Object defaultsolSelectedValue) {
		cfgSelectedValue = null;
		solSelectedValue = null;
		Shell shell = new Shell(getParent(), getStyle());
		shell.setText(getText());
		shell.setSize(300, 125);
		createContents(shell, defaultCfgSelectedValue, defaultsolSelectedValue);

		// Center the dialog
		Rectangle shellBounds = getParent().getBounds();
		Point dialogSize = shell.getSize();

		// Centering example: a parent at x = 0 that is 1000 wide and a dialog 300 wide give x =
		// 350.
		shell.setLocation(shellBounds.x + (shellBounds.width - dialogSize.x) / 2, shellBounds.y
				+ (shellBounds.height - dialogSize.y) / 2);

		shell.open();
		Display display = getParent().getDisplay();

		// Runs the event loop until OK, Cancel or the window close disposes the shell.
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		getParent().dispose();
		// True only when OK stored a solution. Closing from the title bar leaves both fields
		// null.
		if (solSelectedValue != null)
			return true;
		else
			return false;
	}

	/**
	 * Creates the contents of the dialog
	 * 
	 * @param shell
	 *            Shell to draw the dialog on
	 * @param defaultCfgSelectedValue
	 *            Default selected configuration
	 * @param defaultsolSelectedValue
	 *            Default selected solution
	 */
	private void createContents(final Shell shell, Object defaultCfgSelectedValue, Object defaultsolSelectedValue) {
		shell.setLayout(new GridLayout(4, true));

		Label label = new Label(shell, SWT.NONE);
		label.setText("Select Configuration");
		GridData data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		final Combo cfgCombo = new Combo(shell, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.V_SCROLL | SWT.BORDER);

		// Falls back to index 0 when there is no default or no match. If several entries match,
		// the last one wins. solValues must have an entry at this index, or elementAt throws.
		int defaultCfgSelectedIndex = 0;
		for (int i = 0; i < cfgValues.length; i++) {
			String val = cfgValues[i].toString();
			cfgCombo.add(val);

			if (defaultCfgSelectedValue != null) {
				if (val.equals(defaultCfgSelectedValue.toString()))
					defaultCfgSelectedIndex = i;
			}
		}
		cfgCombo.select(defaultCfgSelectedIndex);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		cfgCombo.setLayoutData(data);
		
		label = new Label(shell, SWT.NONE);
		label.setText("Select Solution");
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		final Combo solCombo = new Combo(shell, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.V_SCROLL | SWT.BORDER);

		int defaultSolSelectedIndex = 0;
		for (int i = 0; i < solValues.elementAt(defaultCfgSelectedIndex).length; i++) {
			String val = solValues.elementAt(defaultCfgSelectedIndex)[i].toString();
			solCombo.add(val);

			// Defaults are matched by their toString text, not by object identity.
			if (defaultsolSelectedValue != null) {
				if (val.equals(defaultsolSelectedValue.toString()))
					defaultSolSelectedIndex = i;
			}
		}
		solCombo.select(defaultSolSelectedIndex);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		solCombo.setLayoutData(data);

		// Create the OK button and add a handler
		// so that pressing it stores the selected values
		final Button ok = new Button(shell, SWT.PUSH);
		ok.setText("OK");
		data = new GridData(GridData.FILL_HORIZONTAL);
		ok.setLayoutData(data);
		ok.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				cfgSelectedValue = cfgValues[cfgCombo.getSelectionIndex()];
				solSelectedValue = solValues.elementAt(cfgCombo.getSelectionIndex())[solCombo.getSelectionIndex()];
				shell.close();
			}
		});
		// OK is disabled when the chosen configuration has no solutions, so the index lookup in
		// the OK handler never sees -1.
		if (solValues.elementAt(defaultCfgSelectedIndex).length > 0) ok.setEnabled(true);
		else ok.setEnabled(false) ;
		// Create the cancel button and add a handler
		// so that pressing it will set the selection to null
		Button cancel = new Button(shell, SWT.PUSH);
		cancel.setText("Cancel");
		data = new GridData(GridData.FILL_HORIZONTAL);
		cancel.setLayoutData(data);
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				solSelectedValue = null;
				cfgSelectedValue = null;
				shell.close();
			}
		});
		cfgCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int cfgSelectedIndex = cfgCombo.getSelectionIndex();
				// Changing the configuration rebuilds the solution list and selects its first
				// entry. The default solution is not applied again.
				solCombo.removeAll(); 
				for (int i= 0; i < solValues.elementAt(cfgSelectedIndex).length; i++)
				{
					String val = solValues.elementAt(cfgSelectedIndex)[i].toString();
					solCombo.add(val);
				}
				if (solValues.elementAt(cfgSelectedIndex).length > 0) {
					solCombo.select(0);
					ok.setEnabled(true);
				}
				else ok.setEnabled(false);
			}
		});

		// Set the OK button as the default, so
		// pressing Enter confirms the selection
		shell.setDefaultButton(ok);

	}
}
