/*
 * Modal picker that shows a message and a read-only drop-down of values, and returns the chosen
 * value object, or null on Cancel or when the window is closed. open builds the shell on top of a
 * hidden parent shell made in the constructor. It centres the shell on that parent and runs the
 * event loop until the shell is disposed. It then disposes the parent, so each instance can be
 * opened only once.
 */
package Modulesystem.diagram.commands;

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

public class InputDialog extends Dialog {
	private String message;
	/**
	 * Set only by the OK and Cancel listeners. It stays null if the window is closed any other
	 * way.
	 */
	private Object selectedValue;
	/**
	 * The original objects are kept so that OK can map the combo index back to an object, not to
	 * its display string.
	 */
	private Object[] values;

	
	public InputDialog(Display display, String title, String message, Object[] values) {
		this(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, title, message, values);
	}

	
	public InputDialog(Display display, int style, String title, String message, Object[] values) {
		super(new Shell(display), style);
		this.message = message;
		this.values = values;
		setText(title);
	}

	public Object getSelectedValue() {
		return selectedValue;
	}

	
	public Object open() {
		return open(null);
	}

	/**
	 * The dialog is centred on the parent. For example, with parent x=0 and width=800 and a dialog
	 * 200 wide, x = 0 + (800 - 200) / 2 = 300.
	 */
	public Object open(Object defaultSelectedValue) {
		final Shell shell = new Shell(getParent(), getStyle());
		shell.setText(getText());
		shell.setSize(200, 110);
		createContents(shell, defaultSelectedValue);
		shell.pack();

		Rectangle shellBounds = getParent().getBounds();
		Point dialogSize = shell.getSize();
		shell.setLocation(shellBounds.x + (shellBounds.width - dialogSize.x) / 2, shellBounds.y + (shellBounds.height - dialogSize.y) / 2);
		shell.open();

		Display display = getParent().getDisplay();
		// Blocks the caller, pumping UI events, until OK or Cancel closes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		getParent().dispose();
		return selectedValue;
	}

	private void createContents(final Shell shell, Object defaultSelectedValue) {
		// Two equal columns. The label and the combo span both columns, and OK and Cancel share
		// the last row.
		shell.setLayout(new GridLayout(2, true));

		Label label = new Label(shell, SWT.NONE);
		label.setText(message);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		final Combo combo = new Combo(shell, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL);
		// Entries are matched to the default by toString. With no default or no match, the first
		// entry is selected. With duplicates the last match wins: for values {A, B, B} and default
		// B, index 2 is selected.
		int defaultSelectedIndex = 0;
		for (int i = 0; i < values.length; i++) {
			String val= values[i].toString();
			combo.add(val);
			if (defaultSelectedValue != null && val.equals(defaultSelectedValue.toString()))
				defaultSelectedIndex = i;
		}
		combo.select(defaultSelectedIndex);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan= 2;
		combo.setLayoutData(data);

		Button ok = new Button(shell, SWT.PUSH);
		ok.setText("OK");
		data = new GridData(GridData.FILL_HORIZONTAL);
		ok.setLayoutData(data);
		ok.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {				
				// Uses the combo index to pick from values, which works because entries were added
				// in array order.
				selectedValue = values[combo.getSelectionIndex()];
				shell.close();
			}
		});

		Button cancel = new Button(shell, SWT.PUSH);
		cancel.setText("Cancel");
		data = new GridData(GridData.FILL_HORIZONTAL);
		cancel.setLayoutData(data);
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				selectedValue = null;
				shell.close();
			}
		});

		// Pressing Enter triggers OK.
		shell.setDefaultButton(ok);
	}
	
}
