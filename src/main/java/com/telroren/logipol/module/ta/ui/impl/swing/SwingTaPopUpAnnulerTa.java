/*
 * Shows a cancellation form for one Ta inside a dialog it is given, and lets the user confirm the
 * cancellation. The constructor first builds the widgets with initComponents, then fills them from
 * the Ta with initPopUp, then shows the agent's name. The Valider button asks for confirmation and
 * checks the cancellation date against the infraction date. annuler then writes the cancellation
 * onto the Ta, counts it as used in its carnet, saves both, closes the dialog, journalizes the
 * action and refreshes the main list. The Fermer button, or answering No, only closes the dialog.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Classe de la fenetre d'annulation d'un Ta.
 */
public class SwingTaPopUpAnnulerTa extends JPanel {
	private static final long serialVersionUID = -9128829785717010608L;

	/**
	 * Gives access to the module, the logger and the main panel, and is the parent of every error
	 * and info message shown here.
	 */
	SwingTaUI m_taUI;

	/**
	 * The window that holds this panel; it is hidden and disposed on Fermer, on a No answer and
	 * after a successful cancellation.
	 */
	private JDialog m_dialog;

	/**
	 * The Ta being shown; annuler changes it in memory and then saves it.
	 */
	Ta m_ta;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel10;

	private LogipolLabel logipolLabel11;

	private LogipolLabel logipolLabel12;

	private LogipolLabel logipolLabel13;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel3;

	private LogipolLabel logipolLabel4;

	private LogipolLabel logipolLabel5;

	private LogipolLabel logipolLabel6;

	private LogipolLabel logipolLabel7;

	private LogipolLabel logipolLabel8;

	private LogipolLabel logipolLabel9;

	private LogipolButton m_bAnnuler;

	private LogipolButton m_bClose;

	private LogipolDatePicker m_dateAnnulation;

	private LogipolDatePicker m_dateInfraction;

	private LogipolTextField m_txtAgentAnnulation;

	private LogipolTextField m_txtCp;

	private LogipolTextField m_txtImmatriculation;

	private LogipolTextField m_txtMarque;

	private LogipolTextArea m_txtMotif;

	private LogipolTextArea m_txtNatInf;

	private LogipolTextField m_txtNumNatInf;

	private LogipolTextField m_txtNumRue;

	private LogipolTextField m_txtNumTa;

	private LogipolTextField m_txtRue;

	private LogipolTextField m_txtVille;

	/**
	 * Creates new form SwingTaPopUpAnnulerTa.
	 * @param dialog est la fenetre contenant le panneau.
	 * @param taUI est la classe de l'interface.
	 * @param ta est le Ta a annuler.
	 */
	public SwingTaPopUpAnnulerTa(JDialog dialog, SwingTaUI taUI, Ta ta) {
		m_dialog = dialog;
		m_taUI = taUI;
		this.m_ta = ta;
		// Widgets must exist before initPopUp and the agent block write into them, so this call
		// comes first.
		this.initComponents();
		// Mode 1, when an infraction date exists, fills every detail field; mode 2 fills only the
		// motive.
		if (this.m_ta.getDateInfraction() != null) this.initPopUp(1);
		else this.initPopUp(2);
		ModuleTa module = (ModuleTa) m_taUI.getModule();
		try {
			Agent agent;
			// A Ta not yet cancelled shows the current agent, who would do the cancellation; an
			// already cancelled Ta shows the agent recorded on it.
			if (ta.getDateAnnulation() == null) agent = module.getCurrentAgent();
			else agent = ta.getAgentAnnulation();
			m_txtAgentAnnulation.setText(agent.getNom() + " " + agent.getPrenom());
			// Display only: annuler takes the agent from the module, not from this text.
			m_txtAgentAnnulation.setEditable(false);
			m_txtAgentAnnulation.setEnabled(false);
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Methode initPopUp
	 * @param mode
	 */
	public void initPopUp(int mode) {
		try {
			// Any mode other than 1 takes the else branch and fills only the motive.
			if (mode == 1) {
				m_txtMotif.setText(m_ta.getMotifAnnulation());
				m_dateInfraction.setDate(m_ta.getDateInfraction());
				m_txtCp.setText(m_ta.getCodePostal());
				m_txtImmatriculation.setText(m_ta.getImmatriculation().trim());
				m_txtMarque.setText(m_ta.getMarqueVehicule().getLibelle());
				m_txtNatInf.setText(m_ta.getNatureInfractions().getQualifSimplifiee());
				m_txtNumNatInf.setText(m_ta.getNatureInfractions().getCodeNatinf());
				m_txtNumRue.setText(m_ta.getNumVoie());
				m_txtNumTa.setText(m_ta.getNumTa());
				m_txtRue.setText(m_ta.getLibelleVoie());
				m_txtVille.setText(m_ta.getLibelleVille());
			} else m_txtMotif.setText(m_ta.getMotifAnnulation());
			// Once a cancellation date is stored, Valider is disabled so the Ta cannot be
			// cancelled twice, and the stored date is shown in the picker.
			if (m_ta.getDateAnnulation() != null) {
				m_bAnnuler.setEnabled(false);
				m_dateAnnulation.setDate(m_ta.getDateAnnulation());
			}
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récupérer les informations sur le Ta.");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès.");
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		m_dateAnnulation = new LogipolDatePicker();
		logipolLabel1 = new LogipolLabel();
		m_bAnnuler = new LogipolButton();
		m_bClose = new LogipolButton();
		m_txtMotif = new LogipolTextArea();
		logipolLabel2 = new LogipolLabel();
		m_txtRue = new LogipolTextField();
		m_txtNumRue = new LogipolTextField();
		m_txtCp = new LogipolTextField();
		logipolLabel9 = new LogipolLabel();
		logipolLabel10 = new LogipolLabel();
		logipolLabel11 = new LogipolLabel();
		m_txtVille = new LogipolTextField();
		logipolLabel12 = new LogipolLabel();
		m_txtNatInf = new LogipolTextArea();
		logipolLabel7 = new LogipolLabel();
		m_txtNumNatInf = new LogipolTextField();
		logipolLabel6 = new LogipolLabel();
		m_txtNumTa = new LogipolTextField();
		logipolLabel5 = new LogipolLabel();
		m_dateInfraction = new LogipolDatePicker();
		logipolLabel4 = new LogipolLabel();
		m_txtImmatriculation = new LogipolTextField();
		logipolLabel3 = new LogipolLabel();
		m_txtMarque = new LogipolTextField();
		logipolLabel8 = new LogipolLabel();
		logipolLabel13 = new LogipolLabel();
		m_txtAgentAnnulation = new LogipolTextField();
		// Widgets are placed at fixed pixel positions; a width or height of -1 in
		// AbsoluteConstraints keeps the widget's preferred size.
		setLayout(new AbsoluteLayout());
		setBackground(new Color(255, 255, 255));
		add(m_dateAnnulation, new AbsoluteConstraints(0, 235, 115, -1));
		logipolLabel1.setText("Date d'annulation");
		add(logipolLabel1, new AbsoluteConstraints(0, 220, -1, -1));
		m_bAnnuler.setText("Valider");
		// Valider runs the confirmation and cancellation flow in m_bAnnulerActionPerformed.
		m_bAnnuler.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bAnnulerActionPerformed(evt);
			}
		});
		add(m_bAnnuler, new AbsoluteConstraints(360, 390, -1, -1));
		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose, new AbsoluteConstraints(440, 390, -1, -1));
		add(m_txtMotif, new AbsoluteConstraints(0, 275, 510, 105));
		logipolLabel2.setText("Motif(s) de l'annulation");
		add(logipolLabel2, new AbsoluteConstraints(0, 260, -1, -1));
		// The address, NatInf, number, date, plate and brand fields are read-only. Only the
		// cancellation date and the motive stay open for input.
		m_txtRue.setEditable(false);
		m_txtRue.setEnabled(false);
		add(m_txtRue, new AbsoluteConstraints(75, 180, 270, -1));
		m_txtNumRue.setEditable(false);
		m_txtNumRue.setEnabled(false);
		add(m_txtNumRue, new AbsoluteConstraints(0, 180, 60, -1));
		m_txtCp.setEditable(false);
		m_txtCp.setEnabled(false);
		add(m_txtCp, new AbsoluteConstraints(185, 145, 60, -1));
		logipolLabel9.setText("Code postal");
		add(logipolLabel9, new AbsoluteConstraints(185, 130, -1, -1));
		logipolLabel10.setText("Numéro");
		add(logipolLabel10, new AbsoluteConstraints(0, 165, -1, -1));
		logipolLabel11.setText("Rue");
		add(logipolLabel11, new AbsoluteConstraints(75, 165, -1, -1));
		m_txtVille.setEditable(false);
		m_txtVille.setEnabled(false);
		add(m_txtVille, new AbsoluteConstraints(0, 145, 170, -1));
		logipolLabel12.setText("Ville");
		add(logipolLabel12, new AbsoluteConstraints(0, 130, -1, -1));
		m_txtNatInf.setEditable(false);
		m_txtNatInf.setEnabled(false);
		add(m_txtNatInf, new AbsoluteConstraints(100, 60, 405, 65));
		logipolLabel7.setText("Libellé du NatInf");
		add(logipolLabel7, new AbsoluteConstraints(100, 45, -1, -1));
		m_txtNumNatInf.setEditable(false);
		m_txtNumNatInf.setEnabled(false);
		add(m_txtNumNatInf, new AbsoluteConstraints(0, 60, 90, -1));
		logipolLabel6.setText("Numéro du NatInf");
		add(logipolLabel6, new AbsoluteConstraints(0, 45, -1, -1));
		m_txtNumTa.setEditable(false);
		m_txtNumTa.setEnabled(false);
		add(m_txtNumTa, new AbsoluteConstraints(0, 15, 115, -1));
		logipolLabel5.setText("Numéro du Ta");
		add(logipolLabel5, new AbsoluteConstraints(0, 0, 70, -1));
		m_dateInfraction.setEnabled(false);
		add(m_dateInfraction, new AbsoluteConstraints(125, 15, -1, -1));
		logipolLabel4.setText("Date de l'infraction");
		add(logipolLabel4, new AbsoluteConstraints(125, 0, -1, -1));
		m_txtImmatriculation.setEditable(false);
		m_txtImmatriculation.setEnabled(false);
		add(m_txtImmatriculation, new AbsoluteConstraints(245, 15, 125, -1));
		logipolLabel3.setText("Immatriculation");
		add(logipolLabel3, new AbsoluteConstraints(245, 0, -1, -1));
		m_txtMarque.setEditable(false);
		m_txtMarque.setEnabled(false);
		add(m_txtMarque, new AbsoluteConstraints(380, 15, 125, -1));
		logipolLabel8.setText("Marque du véhicule");
		add(logipolLabel8, new AbsoluteConstraints(380, 0, -1, -1));
		logipolLabel13.setText("Agent");
		add(logipolLabel13, new AbsoluteConstraints(130, 220, -1, -1));
		add(m_txtAgentAnnulation, new AbsoluteConstraints(130, 235, 190, -1));
	}

	/**
	 * Methode m_bCloseActionPerformed.
	 * @param evt
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		// Hiding and then disposing closes the window and releases its resources; the same pair is
		// used at each closing point.
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Methode m_bAnnulerActionPerformed.
	 * @param evt
	 */
	private void m_bAnnulerActionPerformed(ActionEvent evt) {
		ModuleTa module = (ModuleTa) m_taUI.getModule();
		// The agent is taken when the button is clicked, so the one recorded is whoever is logged
		// in at that moment.
		Agent agent = module.getCurrentAgent();
		int option = JOptionPane.showConfirmDialog(this,
				"Voulez-vous vraiment annuler ce TA ?\nL'annulation verrouillera la fiche TA\net vous ne pourrez créer une nouvelle fiche avec ce numéro de TA.",
				"Annulation des TA", JOptionPane.YES_NO_OPTION);
		// The date is read from the picker whatever the answer is, but it is used only on Yes.
		Date dateAnnulation = m_dateAnnulation.getDate();
		if (option == JOptionPane.YES_OPTION) {
			if (m_ta.getDateInfraction() != null) {
				// Only a result of zero or more from UtilToolkit.compareDate lets the cancellation
				// go ahead. Otherwise an info message is shown and the dialog stays open so the
				// date can be corrected.
				if (UtilToolkit.compareDate(dateAnnulation, m_ta.getDateInfraction()) >= 0) annuler(m_ta,
						dateAnnulation, agent, module);
				else ToolsUI.showInfo(m_taUI,
						"La date d'annulation ne peut être anterieur à la date d'infraction.");
			} else annuler(m_ta, dateAnnulation, agent, module);
		} else {
			// Answering No, or closing the confirmation, closes the whole popup and not only the
			// question.
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	/**
	 * Methode annuler.
	 * @param ta
	 * @param dateAnnulation
	 * @param agent
	 * @param module
	 */
	private void annuler(Ta ta, Date dateAnnulation, Agent agent, ModuleTa module) {
		try {
			// These setters only change the in-memory Ta; nothing reaches storage until ta.save()
			// below.
			ta.setDateAnnulation(dateAnnulation);
			ta.setAgentAnnulation(agent);
			ta.setMotifAnnulation(m_txtMotif.getText());
			List listCodeEtat = module.getListCodeEtat();
			TaCodeEtat taCodeEtat = null;

			// The scan stops at the first state whose code is "-1", which becomes the Ta's state.
			// If none matches, the variable keeps the last entry scanned, or null for an empty
			// list.
			for (int i = 0; i < listCodeEtat.size(); i++) {
				taCodeEtat = (TaCodeEtat) listCodeEtat.get(i);
				if (taCodeEtat.getCodeEtat().equals("-1")) break;
			}
			ta.setCodeEtat(taCodeEtat);
			// Incremente le nombre de Ta utilises lorsque un TA a ete annule.
			TaCarnet taCarnet = ta.getCarnet();
			// A cancelled Ta still uses up a number in its carnet; for example, a carnet with 12
			// used Ta goes to 13.
			taCarnet.setNbTaUtilises(taCarnet.getNbTaUtilises() + 1L);
			// The Ta is saved before its carnet, each with its own call.
			ta.save();
			taCarnet.save();
			// The dialog closes only after both saves return. If one of them throws, the catch
			// blocks below leave it open with an error shown.
			m_dialog.setVisible(false);
			m_dialog.dispose();
			// The journal entry reads, for example, "Annulation TA <numTa> par <nom> <prenom>". It
			// runs after the saves and the close, so a LoggerException is reported after the data
			// has already been stored.
			module.journalize(
					1010L,
					"Annulation TA " + ta.getNumTa() + " par " + agent.getNom() + " " + agent.getPrenom());
			((SwingTaConsultationTaMain) m_taUI.getMainPanel()).updateList();
		} catch (DataAccessException e) {
			// Each failure kind is logged at SEVERE with its exception and then shown to the user
			// with the same text.
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des etats du carnet.", e);
			ToolsUI.showError(m_taUI, "Erreur pour récupérer la liste des etats du carnet.");
		} catch (LoggerException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur dans l'enregistrement du journal.", e);
			ToolsUI.showError(m_taUI, "Erreur dans l'enregistrement du journal.");
		}
	}
}
