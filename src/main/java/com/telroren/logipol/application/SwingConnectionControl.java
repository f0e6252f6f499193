/*
 * A Swing panel for inspecting an IConnectionProvider: it lists the connections the provider
 * reports, shows the events of the selected connection or of the provider itself, and displays
 * live counts of active and idle connections. refreshTable loads the provider's infos into the
 * upper table. Selecting a row sends that connection's events through adjustEvents, which stores
 * the full array and loads only the event types whose checkboxes are ticked into the lower table.
 * showControl wraps the panel in a frame and polls the counts with a timer.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.persistence.accessor.sql.ConnectionEvent;
import com.telroren.logipol.persistence.accessor.sql.IConnectionInfo;
import com.telroren.logipol.persistence.accessor.sql.IConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingConnectionControl extends JPanel {

	private static final long serialVersionUID = 3519243923618246030L;

	IConnectionProvider provider;

	/** 
	 * Shows the control in a new frame
	 */
	static public final void showControl(final IConnectionProvider provider) {
		final JFrame frame = new JFrame(
				"Connection control center");
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		final SwingConnectionControl control = new SwingConnectionControl(
				provider);
		panel.add(control, BorderLayout.CENTER);
		frame.setContentPane(panel);
		frame.pack();
		frame.setVisible(true);
		new Timer(10, new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				control.m_activeLabel.setText(String.valueOf(provider
						.getNumActive()));
				control.m_idleLabel.setText(String.valueOf(provider.getNumIdle()));
			}
		}).start();
	}

	/**
	 * Table model for the connection list: one row per IConnectionInfo, with its ID and an "X" in
	 * the Active column when isActive() is true.
	 */
	class Model extends CustomTableModel {
		private static final long serialVersionUID = 1L;

		Model() {
			super();
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				@Override
				public String getLabel(Object data) {
					IConnectionInfo info = (IConnectionInfo) data;
					return info.getID();
				}
			}, "ID", 75));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				@Override
				public String getLabel(Object data) {
					IConnectionInfo info = (IConnectionInfo) data;
					return  info.isActive() ? "X" : "";
				}
			}, "Active", 75));
		}
	}
	
	/**
	 * Shared by every EventModel of this panel, which reads it from the enclosing instance. The
	 * pattern pads milliseconds to four digits, so 14:03:07 plus 5 ms becomes "14:03:07 - 0005".
	 */
	DateFormat df = new SimpleDateFormat("HH:mm:ss - SSSS");
	/**
	 * Table model for the event list, with the event's source, its formatted timestamp and its
	 * type as text.
	 */
	class EventModel extends CustomTableModel {

		private static final long serialVersionUID = 1L;
		
		EventModel() {
			super();
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				@Override
				public String getLabel(Object data) {
					ConnectionEvent e = (ConnectionEvent ) data;
					// An event's source may be a connection, a transaction or something else; the
					// first two are shown by getID(), and anything else is shown by its
					// toString().
					Object obj = e.getSource();
					if ( obj instanceof IConnectionInfo )
					return ((IConnectionInfo) obj).getID();
					else if ( obj instanceof ITransaction )
						return ((ITransaction) obj).getID();
					else
						return obj.toString();
				}
			}, "Source", 100));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				@Override
				public String getLabel(Object data) {
					ConnectionEvent info = (ConnectionEvent) data;
					return df.format(new Date(info.timestamp()));
				}
			}, "Date", 100));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				@Override
				public String getLabel(Object data) {
					ConnectionEvent e = (ConnectionEvent ) data;
					return e.getTypeToString();
				}
			}, "Type", 200));
		}

	}

	/** Creates the control panel for the given provider */
	public SwingConnectionControl(IConnectionProvider provider) {
		// Components must exist before the models and listeners below are attached to them, and
		// provider must be set before refreshTable reads from it.
		initComponents();
		this.provider = provider;
		m_table.setModel(new Model());
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				adjust(getSelectedInfo());
			}
		});
		m_tableEvent.setModel(new EventModel());
		m_tableEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A single listener serves all three filter checkboxes. Toggling any of them re-filters
		// the last event array that was loaded.
		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adjustEvents();
			}
		};
		chkActivated.addActionListener(l);
		chkClose.addActionListener(l);
		chkRelease.addActionListener(l);
		refreshTable();
	}

	/**
	 * Reads the row object at the current selection in the connection table. The result is used as
	 * a null check by adjust and btnResetEvent.
	 */
	protected IConnectionInfo getSelectedInfo() {
		int selectedRow = m_table.getSelectedRow();
		Object model = ((Model) m_table.getModel())
				.getRow(selectedRow);
		return (IConnectionInfo) model;
	}

	/**
	 * Replaces the whole connection list with a fresh snapshot from provider.getInfos(). Counter
	 * labels are not refreshed here; the timer updates them.
	 */
	protected void refreshTable() {
		IConnectionInfo infos[] = provider.getInfos();
		List list = Arrays.asList(infos);
		((Model) m_table.getModel()).chargeList(list);
	}

	/**
	 * Loads the events of the given connection into the event table. A null info, which means no
	 * connection is selected, leaves the table unchanged.
	 */
	protected void adjust(IConnectionInfo info) {
		if (info == null)
			return;
		ConnectionEvent events[] = info.events();
		adjustEvents(events);
	}

	/**
	 * Re-applies the checkbox filter to the array stored by the last load, so no source needs to
	 * be queried again. Before any load this is an empty array.
	 */
	protected void adjustEvents() {
		adjustEvents(olds);
	}

	/**
	 * Holds the unfiltered array from the last load. It starts empty so a checkbox click before
	 * any selection loads an empty list instead of failing.
	 */
	ConnectionEvent[] olds = new ConnectionEvent[0];

	protected void adjustEvents(ConnectionEvent events[]) {
		// The unfiltered array is stored before filtering, so a type that is hidden now can be
		// shown again later from the same data.
		this.olds = events;
		int len = events.length;
		int i = 0;
		List copy = new ArrayList();
		for (int j = 0; j < len; j++) {
			ConnectionEvent event = events[j];
			// Events of any type other than the three filtered ones are always kept. For example,
			// with close unticked, the events [ACTIVATION, CLOSED, other] display as ACTIVATION
			// and other.
			boolean keep = true;
			// event types: 2 = activated, 4 = close, 3 = release
			if (event.getType() == ConnectionEvent.ACTIVATION)
				keep = chkActivated.isSelected();
			else if (event.getType() == ConnectionEvent.CLOSED)
				keep = chkClose.isSelected();
			else if (event.getType() == ConnectionEvent.RELEASE)
				keep = chkRelease.isSelected();
			if (keep)
				copy.add(event);
		}

		((EventModel) m_tableEvent.getModel()).chargeList(copy);
	}

	/**
	 * Returns the event object at the current selection in the event table; btnDumpEvent treats
	 * null as no selection.
	 */
	protected ConnectionEvent getSelectedEvent() {
		int selectedRow = m_tableEvent.getSelectedRow();
		Object model = ((EventModel) m_tableEvent.getModel())
				.getRow(selectedRow);
		return (ConnectionEvent) model;
	}
	
	/**
	 * Lays out the counters at the top, and below them a titled "Connections" area split
	 * vertically. The upper pane holds the connection buttons and table, and the lower pane holds
	 * the event buttons, the filter checkboxes and the event table.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		logipolLabel1 = new LogipolLabel();
		m_activeLabel = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		m_idleLabel = new LogipolLabel();
		jPanel2 = new JPanel();
		jSplitPane1 = new JSplitPane();
		jPanel6 = new JPanel();
		jPanel4 = new JPanel();
		btnRefresh = new LogipolButton();
		jLabel1 = new JLabel();
		btnResetEvent = new LogipolButton();
		jPanel7 = new JPanel();
		btnProviderEvent = new LogipolButton();
		btnProviderResetEvent = new LogipolButton();
		m_table = new LogipolTable();
		jPanel3 = new JPanel();
		jPanel5 = new JPanel();
		btnDumpEvent = new LogipolButton();
		jLabel2 = new JLabel();
		chkClose = new JCheckBox();
		chkRelease = new JCheckBox();
		chkActivated = new JCheckBox();
		m_tableEvent = new LogipolTable();

		setLayout(new BorderLayout());

		jPanel1.setLayout(new GridBagLayout());

		logipolLabel1.setText("Num. actives");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 5;
		jPanel1.add(logipolLabel1, gridBagConstraints1);

		m_activeLabel.setText("0");
		gridBagConstraints1 = new GridBagConstraints();
		// REMAINDER ends the grid row after the value label, and weightx 1.0 gives the value
		// column all extra width; the idle row below repeats this pattern.
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;
		jPanel1.add(m_activeLabel, gridBagConstraints1);

		logipolLabel2.setText("Num. idle");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		jPanel1.add(logipolLabel2, gridBagConstraints1);

		m_idleLabel.setText("0");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;
		jPanel1.add(m_idleLabel, gridBagConstraints1);

		add(jPanel1, BorderLayout.NORTH);

		jPanel2.setLayout(new GridLayout(1, 0));

		jPanel2.setBorder(new TitledBorder("Connections"));
		// In a vertical split the "left" component is the top pane, so the divider starts 100
		// pixels below the top edge.
		jSplitPane1.setDividerLocation(100);
		jSplitPane1.setDividerSize(10);
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setOneTouchExpandable(true);

		jPanel6.setLayout(new BorderLayout());

		jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

		btnRefresh.setText("Rafraichir");
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRefreshActionPerformed(evt);
			}
		});

		jPanel4.add(btnRefresh);

		jLabel1.setText("   ");
		jPanel4.add(jLabel1);

		btnResetEvent.setText("Reset events");
		btnResetEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnResetEventActionPerformed(evt);
			}
		});

		jPanel4.add(btnResetEvent);

		jPanel7.setBorder(new TitledBorder("Provider"));
		btnProviderEvent.setText("Events");
		btnProviderEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnProviderEventActionPerformed(evt);
			}
		});

		jPanel7.add(btnProviderEvent);

		btnProviderResetEvent.setText("Reset events");
		btnProviderResetEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnProviderResetEventActionPerformed(evt);
			}
		});

		jPanel7.add(btnProviderResetEvent);

		jPanel4.add(jPanel7);

		jPanel6.add(jPanel4, BorderLayout.NORTH);

		m_table.setPreferredSize(new Dimension(100, 100));
		jPanel6.add(m_table, BorderLayout.CENTER);

		jSplitPane1.setLeftComponent(jPanel6);

		jPanel3.setLayout(new BorderLayout());

		jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));

		btnDumpEvent.setText("Dump");
		btnDumpEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnDumpEventActionPerformed(evt);
			}
		});

		jPanel5.add(btnDumpEvent);

		jLabel2.setText("   ");
		jPanel5.add(jLabel2);

		// All three filters start ticked, so every event is shown until the user unticks one.
		chkClose.setSelected(true);
		chkClose.setText("close");
		jPanel5.add(chkClose);

		chkRelease.setSelected(true);
		chkRelease.setText("release");
		jPanel5.add(chkRelease);

		chkActivated.setSelected(true);
		chkActivated.setText("activated");
		jPanel5.add(chkActivated);

		jPanel3.add(jPanel5, BorderLayout.NORTH);

		m_tableEvent.setPreferredSize(new Dimension(100, 100));
		jPanel3.add(m_tableEvent, BorderLayout.CENTER);

		jSplitPane1.setRightComponent(jPanel3);

		jPanel2.add(jSplitPane1);

		add(jPanel2, BorderLayout.CENTER);

	}

	/**
	 * Clears the provider-level events, then reloads them, so the table shows what is left after
	 * the reset and not the old array.
	 */
	private void btnProviderResetEventActionPerformed(ActionEvent evt) {
		provider.resetEvents();
		this.adjustEvents(provider.events());
	}

	/**
	 * Shows the provider's own events in the event table in place of any connection's, using the
	 * same checkbox filter.
	 */
	private void btnProviderEventActionPerformed(ActionEvent evt) {
		adjustEvents(provider.events());
	}

	/**
	 * Clears the events of the selected connection, then calls adjust so the table is reloaded
	 * from that connection's event list after the reset.
	 */
	private void btnResetEventActionPerformed(ActionEvent evt) {
		IConnectionInfo i = getSelectedInfo();
		if (i == null)
			return;
		i.resetEvents();
		adjust(i);
	}

	/**
	 * Prints the stack trace of the selected event's cause, causedBy(). Nothing happens when no
	 * event is selected.
	 */
	private void btnDumpEventActionPerformed(ActionEvent evt) {

		ConnectionEvent e = getSelectedEvent();
		if (e == null)
			return;
		e.causedBy().printStackTrace();
	}

	/**
	 * Reloads the connection list from the provider; the event table keeps whatever it last
	 * showed.
	 */
	private void btnRefreshActionPerformed(ActionEvent evt) {
		refreshTable();
	}

	// Variables declaration
	private LogipolButton btnDumpEvent;
	private LogipolButton btnProviderEvent;
	private LogipolButton btnProviderResetEvent;
	private LogipolButton btnRefresh;
	private LogipolButton btnResetEvent;
	private JCheckBox chkActivated;
	private JCheckBox chkClose;
	private JCheckBox chkRelease;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JSplitPane jSplitPane1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel m_activeLabel;
	private LogipolLabel m_idleLabel;
	private LogipolTable m_table;
	private LogipolTable m_tableEvent;
}
