package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.DevicePackage;
import fortress.xml.FPGAConstraints;
import fortress.xml.FPGAInterfaceConstraints;
import fortress.xml.FPGAStaticConstraints;
import fortress.xml.FortressConfiguration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdom.JDOMException;

/**
 * Modal dialog that edits the static and interface constraints of the configuration's selected
 * device. The grid shows one cell per device line (row) and column. Selected cells are marked
 * static, interface (with the position and type shown below the grid) or cleared; OK writes the
 * grid back into the configuration, Cancel drops it.
 */
public class FPGAInputDialog extends JDialog implements ActionListener {

	/** The configuration edited on OK. */
	FortressConfiguration config;
	/** The selected device, for the cell names and colours. */
	DevicePackage devicePkg;
	/** The constraint of each cell, null for none; area[row][column]. */
	FPGAConstraints[][] area;

	/** The device grid. */
	JTable grid;
	/** The interface position. */
	JComboBox<String> position_comboBox;
	/** The interface type, e.g. AXI. */
	JTextField type_textField;

	JButton staticButton, interfaceButton, clearButton;
	JButton okButton, cancelButton;

	/** Creates the dialog on the constraints stored in config.
	 * @param WindowsParameters The parent frame.
	 * @param config The configuration, whose selected device must be in the library. */
	public FPGAInputDialog(JFrame WindowsParameters, FortressConfiguration config) throws JDOMException {
		super(WindowsParameters, "Static & Interface Constraints", true);
		this.config = config;
		// Throws for a device missing from the library; the caller prints it.
		area = config.getTableFPGAConstraints();
		devicePkg = FortressEnv.getFortressDeviceLibrary().getDevicePackage(config.getSelectedDevice());

		createDialog(WindowsParameters);
	}

	/** Creates the dialog.
	 * @param WindowsParameters The parent frame. */
	public void createDialog(JFrame WindowsParameters) {
		Point p = WindowsParameters.getLocation();
		setLocation(p.x + 100, p.y + 100);

		grid = new JTable(new AbstractTableModel() {
			public int getRowCount() { return area.length; }
			public int getColumnCount() { return devicePkg.getColumnNumber(); }
			public String getColumnName(int column) { return String.valueOf(column); }
			public Object getValueAt(int row, int column) {
				try {
					return devicePkg.getCell(column, row).getName();
				} catch (Exception ex) {
					return "";
				}
			}
		});
		// Cells keep the device colour; static cells are grey and interface cells orange.
		grid.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				FPGAConstraints fc = area[row][column];
				String tip = "Line " + row + ", Column " + column + ": " + value;
				Color color = Color.white;
				try {
					color = devicePkg.getCell(column, row).getForegroundColor();
				} catch (Exception ex) {}
				if (fc instanceof FPGAStaticConstraints) {
					color = Color.gray;
					tip += " (Static)";
				} else if (fc instanceof FPGAInterfaceConstraints) {
					color = Color.orange;
					tip += " (Interface " + ((FPGAInterfaceConstraints) fc).getInterfaceType() + ", " + ((FPGAInterfaceConstraints) fc).getPosition() + ")";
				}
				if (!isSelected) setBackground(color);
				setToolTipText(tip);
				return this;
			}
		});
		grid.setCellSelectionEnabled(true);
		grid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		grid.getTableHeader().setReorderingAllowed(false);
		for (int i = 0; i < grid.getColumnCount(); i++)
			grid.getColumnModel().getColumn(i).setPreferredWidth(50);
		JScrollPane grid_scroller = new JScrollPane(grid);
		grid_scroller.setPreferredSize(new Dimension(700, 300));

		JPanel grid_panel = new JPanel();
		grid_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		grid_panel.setBorder(BorderFactory.createTitledBorder("Device " + devicePkg.getDeviceName()));
		grid_panel.add(grid_scroller);

		// Interface position and type
		JPanel interface_panel = new JPanel();
		interface_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		interface_panel.setBorder(BorderFactory.createTitledBorder("Interface"));
		interface_panel.add(new JLabel("Position : "));
		position_comboBox = new JComboBox<String>(FortressConfiguration.getFPGAInterfacePositionList());
		interface_panel.add(position_comboBox);
		interface_panel.add(new JLabel("Type : "));
		type_textField = new JTextField("");
		type_textField.setPreferredSize(new Dimension(120, 20));
		type_textField.setToolTipText("Interface type (Ex: AXI)");
		interface_panel.add(type_textField);

		// Buttons acting on the selected cells
		staticButton = new JButton("Static");
		staticButton.addActionListener(this);
		interfaceButton = new JButton("Interface");
		interfaceButton.addActionListener(this);
		clearButton = new JButton("Clear");
		clearButton.addActionListener(this);

		JPanel b_panel = new JPanel();
		GridLayout b_panel_layout = new GridLayout(1, 0);
		b_panel_layout.setHgap(10);
		b_panel.setLayout(b_panel_layout);
		b_panel.add(staticButton);
		b_panel.add(interfaceButton);
		b_panel.add(clearButton);

		// OK Cancel Buttons
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		JPanel button_panel = new JPanel();
		GridLayout button_panel_layout = new GridLayout(1, 0);
		button_panel_layout.setHgap(10);
		button_panel.setLayout(button_panel_layout);
		button_panel.add(cancelButton);
		button_panel.add(okButton);

		// Set the main layout
		setLayout(new GridBagLayout());
		GridBagConstraints constraintLayout = new GridBagConstraints();

		constraintLayout.fill = GridBagConstraints.BOTH;
		constraintLayout.gridx = 0;
		constraintLayout.gridy = 0;
		add(grid_panel, constraintLayout);

		constraintLayout.gridy = 1;
		JPanel page_info_panel = new JPanel();
		page_info_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		page_info_panel.add(interface_panel);
		page_info_panel.add(b_panel);
		add(page_info_panel, constraintLayout);

		constraintLayout.gridy = 2;
		JPanel page_end_panel = new JPanel();
		page_end_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		page_end_panel.add(button_panel);
		add(page_end_panel, constraintLayout);

		pack();
	}

	/** {@inheritDoc} */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == okButton) {
			try {
				config.setFPGAConstraints(area);
			} catch (JDOMException ex) {
				ex.printStackTrace();
			}
			dispose();
		} else if (event.getSource() == cancelButton) {
			dispose();
		} else {
			String type = null;
			if (event.getSource() == interfaceButton) {
				// One interface name per cell, as the generated InterfaceLocation takes.
				Vector<String> types = FortressConfiguration.parseFPGAInterfaceType(type_textField.getText());
				if (types == null || types.size() != 1) {
					JOptionPane.showMessageDialog(this, "Enter one interface type (Ex: AXI) !", null, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				type = types.elementAt(0);
			}
			for (int row = 0; row < area.length; row++) {
				for (int column = 0; column < area[row].length; column++) {
					if (!grid.isCellSelected(row, column)) continue;
					if (event.getSource() == staticButton)
						area[row][column] = new FPGAStaticConstraints(row, column);
					else if (event.getSource() == interfaceButton)
						area[row][column] = new FPGAInterfaceConstraints(row, column, type, (String) position_comboBox.getSelectedItem());
					else
						area[row][column] = null;
				}
			}
			grid.repaint();
		}
	}
}
