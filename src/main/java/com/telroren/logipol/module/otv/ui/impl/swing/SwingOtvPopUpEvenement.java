/*
 * Swing panel, hosted in a JDialog, that shows, edits or creates an event attached to an Otv. The
 * constructor builds the fixed-position widgets, then fills them from the given event when there
 * is one. On save, the form checks that the nature text is set and that the picked date lies
 * between the Otv's departure and return dates. It then merges the day from the date picker with
 * the hour from the time picker into one Date. The existing event is updated in place, or a new
 * one is created through ModuleOtv and added to the Otv; either way the main panel's event list is
 * refreshed.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;

import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JDialog;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class SwingOtvPopUpEvenement extends javax.swing.JPanel {

	private static final long serialVersionUID = -987263139617929966L;

	SwingOtvUI m_otvUI;

	private JDialog m_dialog;

	/**
	 * Null means creation mode; editOtvEvenement replaces it with the event it creates.
	 */
	OtvEvenement m_otvEve;

	/**
	 * Supplies the departure and return bounds checked by isFormValid and receives newly created
	 * events.
	 */
	Otv m_otv;

	/** Creates new form SwingOtvPopUpEvenement */
	public SwingOtvPopUpEvenement(JDialog dialog, SwingOtvUI otvUI, OtvEvenement otvEve, Otv otv) {

		m_dialog = dialog;
		m_otvUI = otvUI;
		m_otvEve = otvEve;
		m_otv = otv;

		// Must come before initPopUp, which writes into the widgets created here and would
		// otherwise hit null fields.
		initComponents();

		initPopUp();

	}

	/**
	 * With no event, the fields keep their empty defaults and the number label keeps "0000".
	 */
	public void initPopUp() {

		// Si l'evenement existe deja, on affiche ses informations

		if (m_otvEve != null) {
			m_txtObservation.setText(m_otvEve.getObservations());
			m_txtNature.setText(m_otvEve.getDescription());
			m_dateEvenement.setDate(m_otvEve.getDateFait());
			// The same instant feeds both pickers: the date picker keeps its day and the time
			// picker its hour, and editOtvEvenement recombines the two.
			m_heureEve.setValue(m_otvEve.getDateFait());
			m_lblNumEve.setText(m_otvEve.getIdentifiant());
		}
	}

	private void initComponents() {

		logipolLabel9 = new LogipolLabel();
		m_lblNumEve = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		m_dateEvenement = new LogipolDatePicker();
		m_heureEve = new LogipolTimePicker();
		m_txtNature = new LogipolTextField();
		logipolLabel8 = new LogipolLabel();
		m_txtObservation = new LogipolTextArea();
		logipolLabel11 = new LogipolLabel();
		m_bEdit = new LogipolButton();
		m_bClose = new LogipolButton();

		// Each AbsoluteConstraints is x, y, width, height; -1 keeps the component's preferred
		// size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));

		logipolLabel9.setText("N° de l'événement ");

		add(logipolLabel9, new AbsoluteConstraints(0, 0, -1, -1));

		m_lblNumEve.setForeground(new java.awt.Color(255, 0, 0));

		m_lblNumEve.setText("0000");

		add(m_lblNumEve, new AbsoluteConstraints(100, 0, -1, -1));

		logipolLabel7.setText("Date et heure de l'événement");

		add(logipolLabel7, new AbsoluteConstraints(0, 15, -1, -1));

		add(m_dateEvenement, new AbsoluteConstraints(0, 30, 105, -1));

		add(m_heureEve, new AbsoluteConstraints(120, 30, -1, -1));

		add(m_txtNature, new AbsoluteConstraints(200, 30, 180, -1));

		logipolLabel8.setText("Nature");

		add(logipolLabel8, new AbsoluteConstraints(200, 15, -1, -1));

		add(m_txtObservation, new AbsoluteConstraints(0, 75, 380, 130));

		logipolLabel11.setText("Observations");

		add(logipolLabel11, new AbsoluteConstraints(0, 60, -1, -1));

		m_bEdit.setToolTipText("Enregistre l'événement");
		m_bEdit.setMargin(new Insets(2, 1, 2, 1));

		m_bEdit.setText("Enregistrer");
		m_bEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bEditActionPerformed(evt);
			}
		});

		add(m_bEdit, new AbsoluteConstraints(235, 215, 70, -1));

		m_bClose.setToolTipText("Fermeture de la fenêtre");
		m_bClose.setMargin(new Insets(2, 1, 2, 1));

		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose, new AbsoluteConstraints(320, 215, 60, 25));

	}

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {

		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	private void m_bEditActionPerformed(java.awt.event.ActionEvent evt) {

		// The dialog stays open when this returns false: either validation failed or creating the
		// event threw OtvException.
		if (editOtvEvenement()) {
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	/**
	 * Determine si le formulaire est correctement valide
	 */
	private boolean isFormValid() {

		// Every rejection is collected before anything is shown, so the user sees all problems in
		// one message.
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		Date date = m_dateEvenement.getDate();
		Date dateDepart = m_otv.getDateDepart();
		Date dateRetour = m_otv.getDateRetour();

		if ((m_txtNature.getText() == null) || m_txtNature.getText().equals("")) {
			result.reject("La nature");
		}

		// Only the date picker's value is compared with the Otv bounds; the time picker is not
		// involved here.
		if (date.before(dateDepart)) {
			result.reject("La date de l'événement est avant la date de départ");
		}
		if (date.after(dateRetour)) {
			result.reject("La date de l'événement est aprés la date de retour");
		}
		// Passes the product name and all collected rejections to ValidationResultPane, then
		// blocks the save.
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), result);
			return false;
		}

		return true;
	}

	/**
	 * Returns true once validation passes and the event fields are written, even when adding a new
	 * event to the Otv fails; that failure is only logged and shown.
	 */
	public boolean editOtvEvenement() {

		Date heure;
		Date date;
		Calendar dateCalendar;
		Calendar heureCalendar;

		if (isFormValid()) {

			// En cas d'édition
			if (m_otvEve != null) {

				// The time picker's value is expected to be a Date.
				heure = (Date) m_heureEve.getValue();
				date = m_dateEvenement.getDate();
				dateCalendar = Calendar.getInstance();
				dateCalendar.setTime(date);

				heureCalendar = Calendar.getInstance();
				heureCalendar.setTime(heure);
				// Copies day, month and year from the picked date onto the picked time, keeping
				// its hour and minutes; a day D and a time of 14:30 give D at 14:30. Calendar
				// resolves the fields only at getTime, so the order of these three set calls does
				// not matter.
				heureCalendar.set(Calendar.DAY_OF_MONTH, dateCalendar.get(Calendar.DAY_OF_MONTH));
				heureCalendar.set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH));
				heureCalendar.set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR));

				m_otvEve.setDateFait(heureCalendar.getTime());

				// The event is changed in place; the refresh below rereads the list from m_otv.
				m_otvEve.setDescription(m_txtNature.getText());
				m_otvEve.setObservations(m_txtObservation.getText());
				((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).updateListOtvEvenement(m_otv);

			} else {

				// The UI's module is expected to be a ModuleOtv.
				ModuleOtv module = ((ModuleOtv) m_otvUI.getModule());

				// Creation d'un nouvel evenement
				try {
					// If this throws, the method returns false before anything is written, and
					// nothing is added to the Otv.
					m_otvEve = module.createOtvEvenement();
				} catch (OtvException e) {
					m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la PopUp.", e);
					ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la PopUp.", e);
					return false;
				}

				// Same day-and-hour merge as in the edit branch.
				heure = (Date) m_heureEve.getValue();
				date = m_dateEvenement.getDate();
				dateCalendar = Calendar.getInstance();
				dateCalendar.setTime(date);

				heureCalendar = Calendar.getInstance();
				heureCalendar.setTime(heure);
				heureCalendar.set(Calendar.DAY_OF_MONTH, dateCalendar.get(Calendar.DAY_OF_MONTH));
				heureCalendar.set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH));
				heureCalendar.set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR));

				m_otvEve.setDateFait(heureCalendar.getTime());

				m_otvEve.setDescription(m_txtNature.getText());
				m_otvEve.setObservations(m_txtObservation.getText());

				try {
					// Adding can throw DataAccessException or UnauthorizedOperationException;
					// either one skips the list refresh below.
					m_otv.addEvenement(m_otvEve);
					((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).updateListOtvEvenement(m_otv);

				} catch (DataAccessException e) {
					m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de l'événement.", e);
					ToolsUI.showError(m_otvUI, "Erreur lors de l'enregistrement de l'événement.", e);
				} catch (UnauthorizedOperationException e) {
					m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la PopUp.", e);
					ToolsUI.showError(m_otvUI, "Erreur lors de l'enregistrement de l'événement.", e);
				}
			}
			return true;
		}
		return false;
	}

	// Variables declaration - do not modify
	private LogipolLabel logipolLabel11;

	private LogipolLabel logipolLabel7;

	private LogipolLabel logipolLabel8;

	private LogipolLabel logipolLabel9;

	private LogipolButton m_bClose;

	private LogipolButton m_bEdit;

	private LogipolDatePicker m_dateEvenement;

	private LogipolTimePicker m_heureEve;

	/**
	 * Shows the event identifier in red.
	 */
	private LogipolLabel m_lblNumEve;

	private LogipolTextField m_txtNature;

	private LogipolTextArea m_txtObservation;
	// End of variables declaration
}
