/*
 * Builds a form panel, shown inside a JDialog, where the user picks a present agent and a start
 * and end time for the current service date and turns them into an AgentServiceJournalier. The
 * constructor stores the dialog, UI, cache and type string, lays out the widgets, sets both time
 * spinners to the same default and then calls init, which fills the date label and the agent list
 * from the cache. Pressing Sélectionner validates the times, asks the module to create the record,
 * hands it to the registered callback and closes the dialog. Fermer closes the dialog without
 * creating anything.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolSpinnerDate;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.Tools;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRAAgentServiceJournalier extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Receives the AgentServiceJournalier created on a successful selection, and must be
	 * registered through setCallBack before the user presses Sélectionner to get it.
	 */
	public interface ICallBack {
		public void selectChanged(AgentServiceJournalier asj);
	};

	/**
	 * Gives access to the module that creates the record, and is passed to every error and info
	 * dialog.
	 */
	private SwingRapportActiviteUI m_raUI;

	/**
	 * The enclosing dialog, which both buttons hide and dispose once their work is done.
	 */
	private JDialog m_dialog;

	private CacheRapportActivite m_cache;

	private ICallBack m_callBack;

	/**
	 * Passed unchanged to createAgentServiceJournalier as its last argument.
	 */
	private String m_strTypeSJ;

	/** Creates new form SwingRAAgentServiceJournalier */
	public SwingRAAgentServiceJournalier(JDialog dialog, SwingRapportActiviteUI ui, CacheRapportActivite cache,
			String strTypeSJ) {
		m_dialog = dialog;
		m_raUI = ui;
		m_cache = cache;
		m_strTypeSJ = strTypeSJ;
		initComponents();

		// Initialisation des heures avec la valeur par défaut.
		Calendar cal = Calendar.getInstance();
		// Starts from the epoch in the local time zone and clears the minutes, so in a UTC+1 zone
		// the default is 01:00. Both spinners get the same value, so leaving them untouched fails
		// validation with the equal-times message.
		cal.setTime(new Date(0));
		cal.set(Calendar.MINUTE, 0);
		m_spHeureDebut.setValue(cal.getTime());
		m_spHeureFin.setValue(cal.getTime());
		init();
	}

	/**
	 * May be called again to refresh the date label and the agent list. Both steps share one try
	 * block, so if formatting the date throws, the agent list is not loaded.
	 */
	public void init() {
		try {
			m_lbDateService.setText(Tools.formatDate(m_cache.getCurrentDateService(), "full"));
			m_cbAgents.setListItems(m_cache.getListAgentPresent());
		} catch (RapportActiviteException e) {
			ToolsUI.showError(this, m_raUI, "Erreur dans le formatage de la date", e);
		}
	}

	private void initComponents() {
		m_cbAgents = new com.telroren.logipol.component.swing.LogipolComboBox();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_btOk = new com.telroren.logipol.component.swing.LogipolButton();
		m_btSelect = new com.telroren.logipol.component.swing.LogipolButton();
		logipolLabel4 = new LogipolLabel();
		m_lbDateService = new LogipolLabel();
		m_spHeureDebut = new LogipolSpinnerDate();
		m_spHeureFin = new LogipolSpinnerDate();
		// Widgets are placed at fixed pixel coordinates, and a -1 size in AbsoluteConstraints lets
		// that component keep its preferred size.
		setLayout(new AbsoluteLayout());
		setBackground(new java.awt.Color(255, 255, 255));
		m_cbAgents.setRenderer(new com.telroren.logipol.component.swing.renderer.AgentCbRenderer());
		add(m_cbAgents, new AbsoluteConstraints(45, 5, 285, 20));
		logipolLabel1.setText("à");
		add(logipolLabel1, new AbsoluteConstraints(260, 35, 10, 20));
		logipolLabel2.setText("Agent");
		add(logipolLabel2, new AbsoluteConstraints(5, 5, 40, 20));
		logipolLabel3.setText("Le");
		add(logipolLabel3, new AbsoluteConstraints(5, 35, 25, 20));
		m_btOk.setText("Fermer");
		m_btOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btOkActionPerformed(evt);
			}
		});

		add(m_btOk, new AbsoluteConstraints(185, 70, 95, -1));
		m_btSelect.setText("Sélectionner");
		m_btSelect.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btSelectActionPerformed(evt);
			}
		});

		add(m_btSelect, new AbsoluteConstraints(55, 70, 95, -1));
		logipolLabel4.setText("de");
		add(logipolLabel4, new AbsoluteConstraints(180, 35, 20, 20));
		add(m_lbDateService, new AbsoluteConstraints(30, 35, 145, 20));
		// Both spinners use an HH:mm DateEditor, so only the time of day is visible on screen.
		m_spHeureDebut.setEditor(new javax.swing.JSpinner.DateEditor(m_spHeureDebut.getSpinner(), "HH:mm"));
		add(m_spHeureDebut, new AbsoluteConstraints(197, 35, 55, -1));
		m_spHeureFin.setEditor(new javax.swing.JSpinner.DateEditor(m_spHeureFin.getSpinner(), "HH:mm"));
		add(m_spHeureFin, new AbsoluteConstraints(275, 35, 55, -1));
	}

	private void btSelectActionPerformed(ActionEvent evt) {
		try {
			if (isFormValid()) {
				Agent agent = (Agent) m_cbAgents.getSelectedItem();
				Date debut = (Date) m_spHeureDebut.getValue();
				Date fin = (Date) m_spHeureFin.getValue();
				Object horaire = null;
				AgentServiceJournalier asj = ((ModuleRapportActivite) m_raUI
						.getModule()).createAgentServiceJournalier(agent, debut,
						fin, m_strTypeSJ);
				// With no callback registered the record is still created, but nothing is
				// notified.
				if (m_callBack != null)
					m_callBack.selectChanged(asj);
				// The dialog closes only after creation succeeds, so on either exception below it
				// stays open and the user can try again.
				m_dialog.setVisible(false);
				m_dialog.dispose();
			}
		} catch (RapportActiviteException e) {
			ToolsUI.showError(this, m_raUI,
					"Erreur dans la création d'un agent du service journalier",
					e);
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showAcces(m_raUI,
					"Sauvegarde d'un agent du service journalier", e);
		}
	}

	private void m_btOkActionPerformed(ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	public void setCallBack(ICallBack callBack) {
		m_callBack = callBack;
	}

	private boolean isFormValid() {
		boolean valid = true;
		Date debut = (Date) m_spHeureDebut.getValue();
		Date fin = (Date) m_spHeureFin.getValue();
		// Both checks run but cannot both fail: an end before the start and an end equal to the
		// start each show their own message and make the form invalid.
		if (fin.before(debut)) {
			ToolsUI.showInfo(this, m_raUI, "L'heure de fin est avant l'heure de début.");
			valid = false;
		}
		if (fin.equals(debut)) {
			ToolsUI.showInfo(this, m_raUI, "L'heure de début et l'heure de fin ne peuvent pas être égales.");
			valid = false;
		}
		return valid;
	}

	private LogipolButton m_btOk;

	private LogipolButton m_btSelect;

	private LogipolComboBox m_cbAgents;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel3;

	private LogipolLabel logipolLabel4;

	private LogipolLabel m_lbDateService;

	private LogipolSpinnerDate m_spHeureDebut;

	private LogipolSpinnerDate m_spHeureFin;
}
