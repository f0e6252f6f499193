/*
 * A Swing panel, shown inside a dialog, lets a user record an agent's entries into and exits from
 * brigades at a chosen date and time, and lists the resulting history. The constructor first
 * fetches the agent's brigade history container. It then builds the widgets, fills the brigade
 * combo and history table, and wires listeners so that each change of brigade, date or time calls
 * updateStatus. updateStatus enables the Entrée and Sortie buttons only when the container allows
 * that move at that moment. Those buttons change the container and reload the table; Valider and
 * Annuler store OK or CANCEL in m_iResult, which the caller reads through getStatus after the
 * dialog closes.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueAgent;
import com.telroren.logipol.model.HistoriqueAgentBrigadeContainer;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAgentBrigadePane extends JPanel
{
	/**
	 * Result codes returned by getStatus; only the Valider handler sets OK, so any other way of
	 * closing leaves the initial CANCEL.
	 */
	public final static int OK = 1;
	public final static int CANCEL = 2;

	protected SwingAgentUI m_agentUI;
	protected java.awt.Dialog m_dialog;
	protected int m_iResult = CANCEL;

	protected Agent m_agent;
	/**
	 * False when the module offers no brigades; updateStatus ANDs it into both button states so
	 * they stay disabled whatever the history would allow.
	 */
	protected boolean m_formEnabled;

	/**
	 * Shared by the table model's updateContents, updateStatus and both move handlers; every entry
	 * or exit goes through it.
	 */
	protected HistoriqueAgentBrigadeContainer m_agentBrigadeHistorique;
	protected HistoriqueTableModel m_historiqueTableModel;

	/** Creates new form SwingAgentBrigadePane */
	public SwingAgentBrigadePane(java.awt.Dialog dialog, SwingAgentUI agentUI, Agent agent) throws AgentException
	{
		m_dialog = dialog;
		m_agentUI = agentUI;
		m_agent = agent;

		// The history must be loaded before initList and the final updateStatus, since both read
		// m_agentBrigadeHistorique; either failure aborts construction wrapped in an
		// AgentException, so no half-built panel is returned.
		try
		{
			m_agentBrigadeHistorique = m_agent.getAgentBrigadeHistorique();
		}
		catch (DataAccessException ex)
		{
			throw new AgentException("Erreur à la récupération de l'historique des brigades", ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			throw new AgentException("Erreur à la récupération de l'historique des brigades", ex);
		}

		// initComponents creates the combo, pickers and table that initList then configures, so
		// this order cannot be swapped.
		initComponents();
		initList();

		// Shows each brigade by name and renders a null item, such as the selection of an empty
		// list, as an empty label.
		m_cbBrigade.setRenderer(new LabelRenderer(new LabelProviderAdater()
		{
			public String getLabel(Object element)
			{
				String label = "";
				Brigade brigade = (Brigade) element;

				if (brigade != null)
				{
					label = brigade.getNom();
				}
				return label;
			}
		}));

		// Any new selection, date or time can change which moves the history permits, so each one
		// re-runs updateStatus.
		m_cbBrigade.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				updateStatus();
			}
		});
		
		m_dateChooser.addPropertyChangeListener(new java.beans.PropertyChangeListener()
		{
			public void propertyChange(java.beans.PropertyChangeEvent evt)
			{
				updateStatus();
			}
		});
		
		m_timeChooser.addPropertyChangeListener(new java.beans.PropertyChangeListener()
		{
			public void propertyChange(java.beans.PropertyChangeEvent evt)
			{
				updateStatus();
			}
		});		

		// Sets the initial button states for the preselected brigade and the pickers' starting
		// values before the user does anything.
		updateStatus();
	}

	public int getStatus()
	{
		return m_iResult;
	}

	protected void initList() throws AgentException
	{
		// With no brigades every input is disabled, OK included but not Annuler, so the dialog can
		// then only be cancelled.
		ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
		List brigades = module.getBrigades();
		m_formEnabled = brigades.size() > 0;
		if (!m_formEnabled)
		{
			m_cbBrigade.setEnabled(m_formEnabled);
			m_dateChooser.setEnabled(m_formEnabled);
			m_entreeButton.setEnabled(m_formEnabled);
			m_okButton.setEnabled(m_formEnabled);
			m_sortieButton.setEnabled(m_formEnabled);			
			m_timeChooser.setEnabled(m_formEnabled);
		}

		// A DefaultComboBoxModel built from a non-empty array preselects its first element, so the
		// brigade selection is null only when the list is empty.
		DefaultComboBoxModel cbBrigadesModel = new DefaultComboBoxModel(brigades.toArray());
		m_cbBrigade.setModel(cbBrigadesModel);

		// The history is loaded before the model is attached to the table; column index 1 is the
		// date column (added second), sorted descending so the latest events come first.
		m_historiqueTableModel = new HistoriqueTableModel();
		m_historiqueTableModel.updateContents();
		m_historiqueTable.setModel(m_historiqueTableModel);
		m_historiqueTable.setStyle(4);
		IColumn column = m_historiqueTableModel.getColumn(1);
		column.setAscendingOrder(false);
		m_historiqueTable.setSortColumn(column);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		m_dateChooser = new LogipolDatePicker();
		m_cbBrigade = new LogipolComboBox();
		m_sortieButton = new LogipolButton();
		m_entreeButton = new LogipolButton();
		m_historiqueTable = new LogipolTable();
		m_okButton = new LogipolButton();
		m_cancelButton = new LogipolButton();
		m_timeChooser = new LogipolTimePicker();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel1.setText("Date d'entrée/sortie");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 20, -1, -1));

		logipolLabel2.setText("Brigade/Service");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(178, 20, -1, -1));

		add(m_dateChooser, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 36, -1, -1));

		add(m_cbBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(178, 36, 208, -1));

		m_sortieButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif")));
		m_sortieButton.setText("Sortie");
		m_sortieButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_sortieButtonActionPerformed(evt);
			}
		});

		add(m_sortieButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(296, 62, 90, 22));

		m_entreeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif")));
		m_entreeButton.setText("Entrée");
		m_entreeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_entreeButtonActionPerformed(evt);
			}
		});

		add(m_entreeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 62, 90, 22));

		add(m_historiqueTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 92, 372, 188));

		m_okButton.setText("Valider");
		m_okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_okButtonActionPerformed(evt);
			}
		});

		add(m_okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 286, 90, 22));

		m_cancelButton.setText("Annuler");
		m_cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_cancelButtonActionPerformed(evt);
			}
		});

		add(m_cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(296, 286, 90, 22));

		add(m_timeChooser, new org.netbeans.lib.awtextra.AbsoluteConstraints(118, 36, -1, -1));

	}//GEN-END:initComponents

	private void m_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_m_cancelButtonActionPerformed
		m_iResult = CANCEL;
		close();
	}//GEN-LAST:event_m_cancelButtonActionPerformed

	private void m_okButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_okButtonActionPerformed
	{//GEN-HEADEREND:event_m_okButtonActionPerformed
		// Only records the result; the entries and exits were already applied to the history
		// container by the move handlers.
		m_iResult = OK;
		close();
	}//GEN-LAST:event_m_okButtonActionPerformed

	private void m_sortieButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_sortieButtonActionPerformed
	{//GEN-HEADEREND:event_m_sortieButtonActionPerformed
		// getDate merges the date picker's day with the time picker's hour and minute into the
		// moment of the exit.
		Date date = getDate();
		Brigade brigade = (Brigade) m_cbBrigade.getSelectedItem();

		try
		{
			// The table is reloaded only when the container reports that it accepted the exit;
			// exceptions are printed and the flow still reaches updateStatus.
			if (m_agentBrigadeHistorique.leaveBrigadeAt(date, brigade))
			{
				m_historiqueTableModel.updateContents();
			}
		}
		catch (DataAccessException ex)
		{
			ex.printStackTrace();
		}
		catch (UnauthorizedOperationException ex)
		{
			ex.printStackTrace();
		}

		// Runs whatever the outcome, because the recorded move can change which moves the
		// container now permits for the same date and brigade.
		updateStatus();
	}//GEN-LAST:event_m_sortieButtonActionPerformed

	private void m_entreeButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_entreeButtonActionPerformed
	{//GEN-HEADEREND:event_m_entreeButtonActionPerformed
		Date date = getDate();
		Brigade brigade = (Brigade) m_cbBrigade.getSelectedItem();
		
		// The selection is null only when there are no brigades; a warning titled with the product
		// name is shown and the history is left untouched.
		if(brigade == null)
		{
			javax.swing.JOptionPane.showMessageDialog(this, "Aucune brigade n'est actuellement sélectionnée.", m_agentUI.getProduct().getName(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		try
		{
			if (m_agentBrigadeHistorique.enterBrigadeAt(date, brigade))
			{
				m_historiqueTableModel.updateContents();
			}
		}
		catch (DataAccessException ex)
		{
			ex.printStackTrace();
		}
		catch (UnauthorizedOperationException ex)
		{
			ex.printStackTrace();
		}
		// Recomputed after every attempt, successful or not, so the buttons match the container's
		// current state.
		updateStatus();
	}//GEN-LAST:event_m_entreeButtonActionPerformed
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolButton m_cancelButton;
	private LogipolComboBox m_cbBrigade;
	private LogipolDatePicker m_dateChooser;
	private LogipolButton m_entreeButton;
	private LogipolTable m_historiqueTable;
	private LogipolButton m_okButton;
	private LogipolButton m_sortieButton;
	private LogipolTimePicker m_timeChooser;
	// End of variables declaration//GEN-END:variables


	void updateStatus()
	{
		// Each button is enabled from the container's answer for the current brigade and combined
		// date and time; either exception disables both after logging and showing the error.
		Brigade brigade = (Brigade) m_cbBrigade.getSelectedItem();
		Date date = getDate();
		try
		{
			// The && short-circuits, so when the form is disabled the container is not queried at
			// all.
			m_sortieButton.setEnabled(m_formEnabled && m_agentBrigadeHistorique.canLeaveBrigadeAt(date, brigade));
			m_entreeButton.setEnabled(m_formEnabled && m_agentBrigadeHistorique.canEnterBrigadeAt(date, brigade));
		}
		catch (DataAccessException ex)
		{
			m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des brigades.", ex);
			m_agentUI.displayError("Erreur lors de la récupération de la liste des brigades.", ex);
			m_sortieButton.setEnabled(false);
			m_entreeButton.setEnabled(false);
		}
		catch (UnauthorizedOperationException ex)
		{
			m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de l'interrogation de la liste des brigades.", ex);
			m_agentUI.displayError("Erreur lors de l'interrogation de la liste des brigades.", ex);
			m_sortieButton.setEnabled(false);
			m_entreeButton.setEnabled(false);
		}
	}

	/**
	 * Three columns are added in the order event icon, date, brigade; initList relies on that
	 * order when it picks column index 1 for sorting.
	 */
	class HistoriqueTableModel extends CustomTableModel
	{
		ImageIcon iconExport;
		ImageIcon iconImport;
		DateFormat dateTimeFormat;

		public HistoriqueTableModel()
		{
			this.iconExport = new ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif"));
			this.iconImport = new ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif"));
			// The pattern gives day/month/year, then a 24-hour hour:minute, separated by " - ".
			this.dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");

			IColumn event = new DefaultColumn(new LabelProviderAdater()
			{
				public String getLabel(Object element)
				{
					return "";
				}

				public ImageIcon getIcon(Object element)
				{
					// The icons match those on the Entrée and Sortie buttons; any other code falls
					// back to the adapter's default icon.
					HistoriqueAgent item = (HistoriqueAgent) element;
					long codeEvenement = item.getCodeEvenement();
					// 0 : entrée, 1 : sortie
					if (codeEvenement == 0L)
					{
						return HistoriqueTableModel.this.iconImport;
					}
					else if (codeEvenement == 1L)
					{
						return HistoriqueTableModel.this.iconExport;
					}
					return super.getIcon(element);
				}
			}, " ", new Comparator()
			{
				// Uses explicit comparisons instead of subtracting the longs, which could overflow
				// once narrowed to an int; code 0 sorts before code 1.
				public int compare(Object o1, Object o2)
				{
					HistoriqueAgent e1 = (HistoriqueAgent) o1;
					HistoriqueAgent e2 = (HistoriqueAgent) o2;

					long code1 = e1.getCodeEvenement();
					long code2 = e2.getCodeEvenement();

					if (code1 < code2)
					{
						return -1;
					}
					else if (code1 > code2)
					{
						return 1;
					}
					else
					{
						return 0;
					}
				}
			}, 16);

			IColumn date = new DefaultColumn(new LabelProviderAdater()
			{
				public String getLabel(Object element)
				{
					String label = "";
					// An event without a date shows an empty cell instead of reaching the
					// formatter.
					Date date = ((HistoriqueAgent) element).getDateEvenement();

					if (date != null)
					{
						label = HistoriqueTableModel.this.dateTimeFormat.format(date);
					}
					return label;
				}
			}, "Date de l'évènement", new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					HistoriqueAgent e1 = (HistoriqueAgent) o1;
					HistoriqueAgent e2 = (HistoriqueAgent) o2;

					Date date1 = e1.getDateEvenement();
					Date date2 = e2.getDateEvenement();

					return UtilToolkit.compare(date1, date2);
				}
			}, 75);

			IColumn brigade = new DefaultColumn(new LabelProviderAdater()
			{
				public String getLabel(Object element)
				{
					HistoriqueAgent historique = (HistoriqueAgent) element;
					String label = "";
					// If loading the brigade fails, the cell keeps the empty label and the
					// exception is only printed.
					try
					{
						label = historique.getBrigade().getNom();
					}
					catch (DataAccessException ex)
					{
						ex.printStackTrace();
					}
					catch (UnauthorizedOperationException ex)
					{
						ex.printStackTrace();
					}
					return label;
				}
			}, "Brigade", new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					HistoriqueAgent h1 = (HistoriqueAgent) o1;
					HistoriqueAgent h2 = (HistoriqueAgent) o2;
					// If fetching a name throws, that label and any not yet fetched stay null; for
					// example, a failure on h1 leaves both labels null before UtilToolkit.compare.
					String label1 = null;
					String label2 = null;
					try
					{
						label1 = h1.getBrigade().getNom();
						label2 = h2.getBrigade().getNom();
					}
					catch (DataAccessException ex)
					{
						ex.printStackTrace();
					}
					catch (UnauthorizedOperationException ex)
					{
						ex.printStackTrace();
					}

					return UtilToolkit.compare(label1, label2);
				}
			}, 200);

			addColumn(event);
			addColumn(date);
			addColumn(brigade);
			MINIMUM_SIZE = 10;
		}

		public void updateContents()
		{
			// Reloads the whole list from the container; it is called once in initList and after
			// each accepted entry or exit.
			chargeList(m_agentBrigadeHistorique.getContents());
		}
	}

	protected Date getDate()
	{
		// The result takes the year, month, day, seconds and milliseconds from the date picker,
		// and the hour and minute from the time picker. For example, a picked day at midnight with
		// a time of 14:30 yields that day at 14:30. Both calendars use the default time zone, so
		// the fields line up.
		Calendar dateCalendar = Calendar.getInstance();
		dateCalendar.setTime(m_dateChooser.getDate());
		Calendar timeCalendar = Calendar.getInstance();
		timeCalendar.setTime((Date) m_timeChooser.getValue());

		dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
		dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
		return dateCalendar.getTime();
	}

	protected ModuleAgent getModule()
	{
		return (ModuleAgent) m_agentUI.getModule();
	}

	protected void close()
	{
		// Both result handlers set m_iResult before this call, so the value is final when the
		// dialog goes away.
		m_dialog.hide();
		m_dialog.dispose();
	}
}
