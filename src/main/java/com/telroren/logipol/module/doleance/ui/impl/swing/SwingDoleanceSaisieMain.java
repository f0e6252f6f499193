/*
 * A Swing form for entering or viewing one complaint record (`Doleance`): its fact date and time,
 * nature, summary, origin, email and observation, its complainant identity and its list of
 * attached dossiers. The constructor builds the widgets, fills them from the record (or from a new
 * record the module creates), registers the editable ones with a `ModifyChecker` and then
 * restricts them if the user is not authorized. All methods share `m_doleance`,
 * `m_identitePlaignant`, `m_bModify` and `m_modifyChecker`. The add, delete and double-click
 * handlers change the record's dossiers through `SwingDoleanceUI` dialogs, while `updateDoleance`
 * copies the text fields back into the record after validation.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingDoleanceSaisieMain extends JPanel {


	private static final long serialVersionUID = 7346301530334373677L;
	/**
	 * Owning UI, used to reach the module, the logger, the product name, the authorization check
	 * and the identity and dossier dialogs.
	 */
	SwingDoleanceUI m_doleanceUI;
	/**
	 * Record shown and edited by the form, set by displayDoleance; when no record is passed in, it
	 * is the one the module creates.
	 */
	Doleance m_doleance;
	/**
	 * Complainant identity fetched from the module by displayPlaignant; while it is null,
	 * isFormValid rejects the form.
	 */
	DoleanceIdentite m_identitePlaignant;
	/**
	 * Tracks edits to the registered widgets; it is reset after loading and on every mode switch,
	 * and marked through change() after dossier edits.
	 */
	ModifyChecker m_modifyChecker;
	/**
	 * Edit mode flag: it gates hasChanged, the enabled state of the editable widgets and whether a
	 * double-click opens a dossier.
	 */
	boolean m_bModify;


	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel10;
	private LogipolLabel logipolLabel11;
	private LogipolLabel logipolLabel12;
	private LogipolLabel logipolLabel13;
	private LogipolLabel logipolLabel14;
	private LogipolLabel logipolLabel15;
	private LogipolLabel logipolLabel16;
	private LogipolLabel logipolLabel17;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel5;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;
	private LogipolButton m_btAddDossier;
	private LogipolButton m_btDelDossier;
	private LogipolButton m_btIdentite;
	private LogipolDatePicker m_dateFaits;
	private LogipolTimePicker m_heureFaits;
	private LogipolTable m_tblListeDossiers;
	private LogipolTextField m_txtCP;
	private LogipolTextField m_txtCourriel;
	private LogipolTextField m_txtNatAffaire;
	private LogipolTextField m_txtNom;
	private LogipolTextField m_txtNumRue;
	private LogipolTextArea m_txtObservation;
	private LogipolTextField m_txtOrigineDoleance;
	private LogipolTextField m_txtPrenom;
	private LogipolTextArea m_txtResumAffaire;
	private LogipolTextField m_txtRue;
	private LogipolTextField m_txtTel;
	private LogipolTextField m_txtVille;

	/** Creates new form SwingDoleanceSaisieMain */
	public SwingDoleanceSaisieMain(SwingDoleanceUI doleanceUI, Doleance doleance, boolean modify) throws UnauthorizedOperationException {
		// The order matters: widgets must exist before setModify touches them, the checker must
		// exist before setModify resets it, and auth runs last because it asks about m_doleance,
		// which displayDoleance sets.
		m_doleanceUI = doleanceUI;
		initComponents();
		m_modifyChecker = new ModifyChecker();
		setModify(modify);
		displayDoleance(doleance);
		initForm();
		registerOn();
		auth();
	}


	/**
	 * Applies only a restriction: when the UI refuses the current record, the date, time, table
	 * and dossier buttons are disabled and the text fields made read-only, and nothing here
	 * re-enables them afterwards.
	 */
	public void auth() {
		if (!m_doleanceUI.isAuthorized(m_doleance)) {
			m_dateFaits.setEnabled(false);
			m_heureFaits.setEnabled(false);
			m_btAddDossier.setEnabled(false);
			m_btDelDossier.setEnabled(false);
			m_tblListeDossiers.setEnabled(false);
			m_txtCourriel.setEditable(false);
			m_txtCP.setEditable(false);
			m_txtNatAffaire.setEditable(false);
			m_txtNom.setEditable(false);
			m_txtNumRue.setEditable(false);
			m_txtObservation.setEditable(false);
			m_txtOrigineDoleance.setEditable(false);
			m_txtPrenom.setEditable(false);
			m_txtResumAffaire.setEditable(false);
			m_txtRue.setEditable(false);
			m_txtTel.setEditable(false);
			m_txtVille.setEditable(false);
		}
	}

	/**
	 * Buttons are not registered, so the dossier handlers call m_modifyChecker.change() themselves
	 * to report their edits.
	 */
	void registerOn() {
		m_modifyChecker.register(this.m_dateFaits);
		m_modifyChecker.register(this.m_heureFaits);
		m_modifyChecker.register(this.m_tblListeDossiers);
		m_modifyChecker.register(this.m_txtCourriel);
		m_modifyChecker.register(this.m_txtCP);
		m_modifyChecker.register(this.m_txtNatAffaire);
		m_modifyChecker.register(this.m_txtNom);
		m_modifyChecker.register(this.m_txtNumRue);
		m_modifyChecker.register(this.m_txtObservation);
		m_modifyChecker.register(this.m_txtOrigineDoleance);
		m_modifyChecker.register(this.m_txtPrenom);
		m_modifyChecker.register(this.m_txtResumAffaire);
		m_modifyChecker.register(this.m_txtRue);
		m_modifyChecker.register(this.m_txtTel);
		m_modifyChecker.register(this.m_txtVille);
	}


	/**
	 * In read mode this reports false whatever the checker recorded, so only edit mode can report
	 * pending changes.
	 */
	public boolean hasChanged() {
		return m_bModify ? m_modifyChecker.hasChanged() : false;
	}

	public boolean getModify() {
		return m_bModify;
	}

	/**
	 * Only the fields the user may type into, plus the dossier controls, follow the flag;
	 * complainant and origin fields stay disabled as set in initComponents. The reset makes the
	 * current contents the new baseline for hasChanged.
	 */
	public void setModify(boolean modify) {
		this.m_bModify = modify;
		m_txtCourriel.setEnabled(m_bModify);
		m_txtNatAffaire.setEnabled(m_bModify);
		m_txtResumAffaire.setEnabled(m_bModify);
		m_txtObservation.setEnabled(m_bModify);
		m_dateFaits.setEnabled(m_bModify);
		m_heureFaits.setEnabled(m_bModify);
		m_btAddDossier.setEnabled(m_bModify);
		m_btDelDossier.setEnabled(m_bModify);
		m_tblListeDossiers.setEnabled(m_bModify);
		m_modifyChecker.reset();
	}

	/**
	 * In read mode this applies setModify(false) again after loading, which re-disables the
	 * editable widgets and resets the checker; in edit mode it does nothing.
	 */
	private void initForm() {
		if (!m_bModify) {
			setModify(m_bModify);
		}
	}

	public Doleance getDoleance() {
		return m_doleance;
	}

	/**
	 * Errors from the module or data layer are logged and shown in a dialog but not rethrown, so
	 * the constructor still completes; only UnauthorizedOperationException reaches the caller.
	 */
	private void displayDoleance(Doleance doleance) throws UnauthorizedOperationException {
		try {
			this.m_doleance = doleance;
			ModuleDoleance module = (ModuleDoleance)m_doleanceUI.getModule();
			if (m_doleance != null) {
				// The same Date feeds both the date picker and the time picker; updateDoleance
				// later passes the two values to UtilToolkit.combine to rebuild it.
				m_dateFaits.setDate(m_doleance.getDateFait());
				m_heureFaits.setValue(m_doleance.getDateFait());
				m_txtNatAffaire.setText(m_doleance.getNatureAffaire());
				m_txtResumAffaire.setText(m_doleance.getResumeDoleance());
				// Moves the caret to the start so a long text opens at its beginning rather than
				// its end.
				m_txtResumAffaire.select(0, 0);
				m_txtOrigineDoleance.setText(m_doleance.getOrigineDoleance().getLibelle());
				m_txtCourriel.setText(m_doleance.getCourriel());
				m_txtObservation.setText(m_doleance.getObservation());
				m_txtObservation.select(0, 0);
				displayPlaignant();
				initListDossiers();
				// Resetting after all fields are filled makes the loaded values the baseline, so
				// loading itself does not count as a change.
				this.m_modifyChecker.reset();
			} else {
				// For a new record, only the origin field is filled, with the module's default
				// origin; the other fields keep their initial contents.
				this.m_doleance = module.createDoleance();
				m_doleance.setOrigineDoleance(module.getDefaultOrigine());
				m_txtOrigineDoleance.setText(m_doleance.getOrigineDoleance().getLibelle());
			}
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage des doléances", e);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage des doléances", e);
		} catch (DataAccessException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage des doléances", e);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage des doléances", e);
		}
	}

	/**
	 * Empties the table model and then reloads it from the record, so each add or delete rebuilds
	 * the whole list rather than patching a row.
	 */
	private void initListDossiers() throws UnauthorizedOperationException {
		try {
			if (m_doleance != null) {
				List listDossiers = m_doleance.getListDossiers();
				DoleanceListeDossierTableModel model =
					(DoleanceListeDossierTableModel) m_tblListeDossiers.getModel();
				model.empty();
				model.chargeList(listDossiers);
			}
		} catch (DataAccessException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'initialisation de la liste des dossiers", e);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'initialisation de la liste des dossiers", e);
		}
	}

	/**
	 * The identity is fetched fresh from the module each time, so calling this after the identity
	 * dialog picks up what that dialog saved. When the module returns null, the fields keep their
	 * previous text.
	 */
	private void displayPlaignant() throws UnauthorizedOperationException {
		try {
			m_identitePlaignant = ((ModuleDoleance)m_doleanceUI.getModule()).getIdentitePlaignant(m_doleance);
			if (m_identitePlaignant != null) {
				m_txtNom.setText(m_identitePlaignant.getNom());
				m_txtPrenom.setText(m_identitePlaignant.getPrenom());
				m_txtTel.setText(m_identitePlaignant.getTelephone());

				// With an unknown address, the street number and name are cleared and only city
				// and postal code are shown.
				if (m_identitePlaignant.getAdresseInconnue()) {
					m_txtNumRue.setText("");
					m_txtRue.setText("");
					m_txtVille.setText(m_identitePlaignant.getNomVille());
					m_txtCP.setText(m_identitePlaignant.getCodePostal());
				} else {
					// A local street comes from a Rue object, whose city and label are used; if
					// that Rue is null, none of the four address fields are touched.
					if (m_identitePlaignant.getRueIsLocal()) {
						Rue rue = m_identitePlaignant.getRue();
						if (rue != null) {
							m_txtVille.setText(rue.getVille().getLibelleVille());
							m_txtNumRue.setText(m_identitePlaignant.getNumVoie());
							m_txtRue.setText(rue.getLibelleClair());
							m_txtCP.setText(m_identitePlaignant.getCodePostal());
						}
					} else {
						// Otherwise the address is shown from the identity's own free-text city
						// and street fields.
						m_txtVille.setText(m_identitePlaignant.getNomVille());
						m_txtNumRue.setText(m_identitePlaignant.getNumVoie());
						m_txtRue.setText(m_identitePlaignant.getLibelleVoie());
						m_txtCP.setText(m_identitePlaignant.getCodePostal());
					}
				}
			}
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de l'identité du plaignant", e);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'identité du plaignant", e);
		} catch (DataAccessException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de l'identité du plaignant", e);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'identité du plaignant", e);
		}
	}

	/**
	 * Returns false and leaves the record unchanged when validation fails. Only the nature, date,
	 * summary, observation and email are copied here: dossiers are already changed on the record
	 * by the handlers, and the identity is handled by its own dialog.
	 */
	public boolean updateDoleance() {
		if (isFormValid()) {
			m_doleance.setNatureAffaire(m_txtNatAffaire.getText());
			// Passes both picker values to UtilToolkit.combine and stores the result as the fact
			// date.
			Date date = UtilToolkit.combine(m_dateFaits.getDate(), (Date)m_heureFaits.getValue());
			m_doleance.setDateFait(date);
			m_doleance.setResumeDoleance(m_txtResumAffaire.getText());
			m_doleance.setObservation(m_txtObservation.getText());
			m_doleance.setCourriel(m_txtCourriel.getText());
			return true;
		}
		return false;
	}

	private boolean isFormValid() {
		// Every check runs before the result is shown, so all missing items appear in one dialog.
		// For example, an empty nature and no complainant give two rejections, one dialog, and
		// false.
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
		// Only null or an exact empty string is rejected; a value of spaces passes.
		if (m_txtNatAffaire.getText() == null || m_txtNatAffaire.getText().equals("")) {
			result.reject("La nature de l'affaire");
		}

		if (m_identitePlaignant == null) {
			result.reject("Le plaignant");
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct().getName(), result);
			return false;
		}
		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */

	private void initComponents() {
		// Widgets are created first and then placed with AbsoluteConstraints (x, y, width,
		// height), where -1 keeps the component's preferred size.
		logipolLabel1 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_txtNatAffaire = new LogipolTextField();
		m_dateFaits = new LogipolDatePicker();
		m_heureFaits = new LogipolTimePicker();
		m_txtOrigineDoleance = new LogipolTextField();
		m_txtResumAffaire = new LogipolTextArea();
		m_tblListeDossiers = new LogipolTable();
		logipolLabel2 = new LogipolLabel();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		m_txtNom = new LogipolTextField();
		m_txtPrenom = new LogipolTextField();
		m_txtCourriel = new LogipolTextField();
		m_txtCP = new LogipolTextField();
		m_txtNumRue = new LogipolTextField();
		m_txtTel = new LogipolTextField();
		m_txtObservation = new LogipolTextArea();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel5 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();
		logipolLabel10 = new LogipolLabel();
		logipolLabel11 = new LogipolLabel();
		logipolLabel12 = new LogipolLabel();
		logipolLabel13 = new LogipolLabel();
		logipolLabel14 = new LogipolLabel();
		logipolLabel15 = new LogipolLabel();
		logipolLabel16 = new LogipolLabel();
		logipolLabel17 = new LogipolLabel();
		m_btDelDossier = new LogipolButton();
		m_btAddDossier = new LogipolButton();
		m_btIdentite = new LogipolButton();
		m_txtVille = new LogipolTextField();
		m_txtRue = new LogipolTextField();

		// ======== this ========
		setLayout(new AbsoluteLayout());
		setOpaque(false);

		// ---- logipolLabel1 ----
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Doléances");
		add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 15, 375, 1));
		add(m_txtNatAffaire, new AbsoluteConstraints(0, 35, 305, -1));
		add(m_dateFaits, new AbsoluteConstraints(315, 35, 108, -1));
		add(m_heureFaits, new AbsoluteConstraints(425, 35, 50, 20));

		// ---- m_txtOrigineDoleance ----
		m_txtOrigineDoleance.setEditable(false);
		m_txtOrigineDoleance.setEnabled(false);
		add(m_txtOrigineDoleance, new AbsoluteConstraints(480, 35, 160, -1));
		add(m_txtResumAffaire, new AbsoluteConstraints(0, 80, 215, 88));

		// ---- m_tblListeDossiers ----
		m_tblListeDossiers.setModel(new DoleanceListeDossierTableModel());
		m_tblListeDossiers.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				tblListeDossiersMouseClicked(e);
			}
		});
		add(m_tblListeDossiers, new AbsoluteConstraints(225, 80, 415, 88));

		// ---- logipolLabel2 ----
		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel2.setText("Plaignant");
		add(logipolLabel2, new AbsoluteConstraints(0, 170, -1, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(5, 185, 375, 1));

		// ---- m_txtNom ----
		m_txtNom.setEditable(false);
		m_txtNom.setEnabled(false);
		add(m_txtNom, new AbsoluteConstraints(135, 205, 240, -1));

		// ---- m_txtPrenom ----
		m_txtPrenom.setEditable(false);
		m_txtPrenom.setEnabled(false);
		add(m_txtPrenom, new AbsoluteConstraints(385, 205, 255, -1));

		// ---- m_txtCourriel ----
		m_txtCourriel.setText("@");
		add(m_txtCourriel, new AbsoluteConstraints(385, 245, 255, -1));

		// ---- m_txtCP ----
		m_txtCP.setEditable(false);
		m_txtCP.setEnabled(false);
		add(m_txtCP, new AbsoluteConstraints(300, 245, 75, -1));

		// ---- m_txtNumRue ----
		m_txtNumRue.setEditable(false);
		m_txtNumRue.setEnabled(false);
		add(m_txtNumRue, new AbsoluteConstraints(0, 285, 60, -1));

		// ---- m_txtTel ----
		m_txtTel.setEditable(false);
		m_txtTel.setEnabled(false);
		add(m_txtTel, new AbsoluteConstraints(480, 285, 160, -1));
		add(m_txtObservation, new AbsoluteConstraints(0, 325, 640, 50));

		// ---- logipolLabel3 ----
		logipolLabel3.setText("Nature de l'affaire");
		add(logipolLabel3, new AbsoluteConstraints(0, 20, -1, -1));

		// ---- logipolLabel4 ----
		logipolLabel4.setText("Date des faits");
		add(logipolLabel4, new AbsoluteConstraints(315, 20, -1, -1));

		// ---- logipolLabel5 ----
		logipolLabel5.setText("Heure");
		add(logipolLabel5, new AbsoluteConstraints(425, 20, -1, -1));

		// ---- logipolLabel6 ----
		logipolLabel6.setText("Origine de la doléance");
		add(logipolLabel6, new AbsoluteConstraints(480, 20, -1, -1));

		// ---- logipolLabel7 ----
		logipolLabel7.setText("R\u00e9sum\u00e9 succinct de l'affaire");
		add(logipolLabel7, new AbsoluteConstraints(0, 65, -1, -1));

		// ---- logipolLabel8 ----
		logipolLabel8.setText("Liste des dossiers");
		add(logipolLabel8, new AbsoluteConstraints(225, 65, -1, -1));

		// ---- logipolLabel9 ----
		logipolLabel9.setText("Nom");
		add(logipolLabel9, new AbsoluteConstraints(135, 190, -1, -1));

		// ---- logipolLabel10 ----
		logipolLabel10.setText("Pr\u00e9nom");
		add(logipolLabel10, new AbsoluteConstraints(385, 190, -1, -1));

		// ---- logipolLabel11 ----
		logipolLabel11.setText("Courriel");
		add(logipolLabel11, new AbsoluteConstraints(385, 230, 50, -1));

		// ---- logipolLabel12 ----
		logipolLabel12.setText("Ville");
		add(logipolLabel12, new AbsoluteConstraints(0, 230, 50, -1));

		// ---- logipolLabel13 ----
		logipolLabel13.setText("Code Postal");
		add(logipolLabel13, new AbsoluteConstraints(300, 230, -1, -1));

		// ---- logipolLabel14 ----
		logipolLabel14.setText("N\u00b0");
		add(logipolLabel14, new AbsoluteConstraints(0, 270, -1, -1));

		// ---- logipolLabel15 ----
		logipolLabel15.setText("Nom de la rue");
		add(logipolLabel15, new AbsoluteConstraints(70, 270, -1, -1));

		// ---- logipolLabel16 ----
		logipolLabel16.setText("T\u00e9l\u00e9phone");
		add(logipolLabel16, new AbsoluteConstraints(480, 270, -1, -1));

		// ---- logipolLabel17 ----
		logipolLabel17.setText("Observation");
		add(logipolLabel17, new AbsoluteConstraints(0, 310, 255, -1));

		// ---- m_btDelDossier ----
		m_btDelDossier.setToolTipText("Supprime un dossier");
		m_btDelDossier.setIcon(SwingConstants.REMOVE_ICON);
		m_btDelDossier.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btDelDossierActionPerformed(e);
			}
		});
		add(m_btDelDossier, new AbsoluteConstraints(615, 60, 20, 20));

		// ---- m_btAddDossier ----
		m_btAddDossier.setToolTipText("Ajoute un dossier");
		m_btAddDossier.setIcon(SwingConstants.ADD_ICON);
		m_btAddDossier.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btAddDossierActionPerformed(e);
			}
		});
		add(m_btAddDossier, new AbsoluteConstraints(595, 60, 20, 20));

		// ---- m_btIdentite ----
		m_btIdentite.setToolTipText("Ajout ou modifie l'identité du plaignant");
		m_btIdentite.setText("Identit\u00e9 du plaigant");
		m_btIdentite.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btIdentiteActionPerformed(e);
			}
		});
		add(m_btIdentite, new AbsoluteConstraints(0, 200, 125, -1));

		// ---- m_txtVille ----
		m_txtVille.setEditable(false);
		m_txtVille.setEnabled(false);
		add(m_txtVille, new AbsoluteConstraints(0, 245, 296, -1));

		// ---- m_txtRue ----
		m_txtRue.setEditable(false);
		m_txtRue.setEnabled(false);
		add(m_txtRue, new AbsoluteConstraints(70, 285, 405, -1));
	}

	/**
	 * Reacts only to a double-click. In edit mode it opens the selected dossier in the dossier
	 * dialog, then repaints and marks a change whatever the dialog returns; in read mode it only
	 * shows a hint.
	 */
	private void tblListeDossiersMouseClicked(MouseEvent e) {
		try {
			if (e.getClickCount() == 2) {
				if (m_bModify) {
					int row = m_tblListeDossiers.getSelectedRow();
					DoleanceDossier aDossier =
						(DoleanceDossier) ((DoleanceListeDossierTableModel) m_tblListeDossiers.getModel()).getRow(row);
					if (aDossier != null) {
						// The dossier object is edited in place by the dialog, so repainting is
						// enough to show the result without reloading the list.
						m_doleanceUI.openAjoutDossier(aDossier);
						m_tblListeDossiers.repaint();
						m_modifyChecker.change();
					}
				} else {
					ToolsUI.showInfo(this, m_doleanceUI, "Cliquer sur le bouton 'Modifier' pour modifier un dossier.");
				}
			}
		} catch (DoleanceException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la modification d'un dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la modification d'un dossier", de);
		}
	}

	/**
	 * Opens the identity dialog with the current identity, which may be null for a new record,
	 * then reloads the complainant fields from the module.
	 */
	private void btIdentiteActionPerformed(ActionEvent e) {
		try {
			m_doleanceUI.openIdentitePlaignant(m_doleance, m_identitePlaignant);
			displayPlaignant();
		} catch (DoleanceException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'identité du plaignant", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'identité du plaignant", de);
		} catch (UnauthorizedOperationException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'identité du plaignant", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'identité du plaignant", de);
		}
	}

	/**
	 * Removes the selected dossier from the record only after the user confirms with its label
	 * shown, then rebuilds the table and marks the form changed; a null row or a "no" answer does
	 * nothing.
	 */
	private void btDelDossierActionPerformed(ActionEvent e) {
		try {
			int row = m_tblListeDossiers.getSelectedRow();
			DoleanceDossier aDossier =
				(DoleanceDossier) ((DoleanceListeDossierTableModel) m_tblListeDossiers.getModel()).getRow(row);
			if (aDossier != null) {
				if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous supprimer le dossier " + aDossier.getLibelleDossier() + "?")) {
					m_doleance.removeDossier(aDossier);
					initListDossiers();
					m_modifyChecker.change();
				}
			}
		} catch (DataAccessException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppresiosn du dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans la suppresiosn du dossier", de);
		} catch (UnauthorizedOperationException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppresiosn du dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans la suppresiosn du dossier", de);
		}
	}

	/**
	 * Creates a dossier dated now through the module and attaches it to the record only when the
	 * dialog returns true, so a cancelled dialog leaves both the record and the table unchanged.
	 */
	private void btAddDossierActionPerformed(ActionEvent e) {
		try {
			DoleanceDossier aDossier = ((ModuleDoleance)m_doleanceUI.getModule()).createDoleanceDossier(new Date());
			if (m_doleanceUI.openAjoutDossier(aDossier)) {
				m_doleance.addDossier(aDossier);
				initListDossiers();
				m_modifyChecker.change();
			}
		} catch (DoleanceException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout de dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout de dossier", de);
		} catch (UnauthorizedOperationException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout de dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout de dossier", de);
		} catch (DataAccessException de) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout de dossier", de);
			ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout de dossier", de);
		}
	}

}
