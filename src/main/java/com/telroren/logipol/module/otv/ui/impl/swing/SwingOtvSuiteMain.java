/*
 * Shows and edits two identities attached to an Otv: the person to notify in case of incident and
 * the contact place while the owner is away. The constructor builds the components, fills the
 * read-only text fields from the model, disables the controls when the user is not authorized, and
 * only then registers the fields with a ModifyChecker and resets it. After that, checkbox
 * listeners and buttons change the Otv directly, adding or removing identities, and repaint the
 * fields through setPersonnePrevenir and setLieuContact. Every data or authorization error is
 * logged at SEVERE and shown to the user rather than thrown.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvIdentite;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Swing calls stateChanged for every change of a checkbox's button model, including changes made
 * by setSelected inside this class. The checkbox handlers below therefore also run during
 * initIdentite and displayOtv, not only on user clicks.
 */
public class SwingOtvSuiteMain extends JPanel {
	private static final long serialVersionUID = -4765411946257403096L;

	/**
	 * Owner UI, which supplies the logger, the authorization check, the module, and the parent
	 * frame for the dialogs.
	 */
	SwingOtvUI m_otvUI;
	/**
	 * Model object edited in place: the handlers call addIdentite, removeIdentite and
	 * setPersonneIdentiqueAutorisee on it directly, and getOtv hands back this same reference.
	 */
	Otv m_otv;
	/**
	 * Created only after displayOtv and auth have run, so the values they write are already in the
	 * fields when registerOn resets it.
	 */
	ModifyChecker m_modifyChecker;

	/** Creates new form SwingOtvSuiteMain */
	public SwingOtvSuiteMain(SwingOtvUI otvUI, Otv otv) {
		// Both fields must be set before initComponents and the init calls, because every later
		// step reads them.
		m_otvUI = otvUI;
		m_otv = otv;
		// Must come first: all the component fields stay null until initComponents has created
		// them.
		initComponents();
		// initIdentite and initIdentitePersonne catch and report their own errors, so a failure in
		// one still lets the other run and construction continue.
		try {
			initIdentite();
			initIdentitePersonne();
		} catch (OtvException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur, lors de l'initialisation des données", e);
			ToolsUI.showError(m_otvUI,
					"Erreur, lors de l'initialisation des données", e);
		}
		// Runs after the two init calls and overwrites what they wrote with the values read from
		// the Otv getters.
		displayOtv();
		// Comes after displayOtv because auth only disables controls. Running it later makes its
		// disabling win over the enabling done while displaying.
		auth();
		m_modifyChecker = new ModifyChecker();
		registerOn();
	}

	/**
	 * Registers the three checkboxes and the fourteen text fields, seventeen components in all.
	 * The two buttons are not registered, so only changes to these components are tracked.
	 */
	private void registerOn() {
		m_modifyChecker.register(m_ckLieuContact);
		m_modifyChecker.register(m_ckPersonneAutorise);
		m_modifyChecker.register(m_ckPersonnePrevenir);
		m_modifyChecker.register(m_txtCPContact);
		m_modifyChecker.register(m_txtCPPrevenir);
		m_modifyChecker.register(m_txtNomContact);
		m_modifyChecker.register(m_txtNumVoieContact);
		m_modifyChecker.register(m_txtNomPrevenir);
		m_modifyChecker.register(m_txtNumVoiePrevenir);
		m_modifyChecker.register(m_txtPrenomContact);
		m_modifyChecker.register(m_txtPrenomPrevenir);
		m_modifyChecker.register(m_txtRueContact);
		m_modifyChecker.register(m_txtRuePrevenir);
		m_modifyChecker.register(m_txtTelContact);
		m_modifyChecker.register(m_txtTelPrevenir);
		m_modifyChecker.register(m_txtVilleContact);
		m_modifyChecker.register(m_txtVillePrevenir);
		// Reset after registration, so the filled-in values are taken as the starting state rather
		// than as edits.
		m_modifyChecker.reset();

	}

	/**
	 * Lets the caller flag a change that the registered components cannot see. Passing false does
	 * nothing, so it never clears a change already recorded.
	 */
	public void setModifyChecker(boolean state) {
		if (state) {
			this.m_modifyChecker.change();
		}
	}

	public boolean hasChanged() {
		return this.m_modifyChecker.hasChanged();
	}

	/**
	 * Only ever disables controls and never re-enables them. Disabling both checkboxes and both
	 * buttons leaves the user no way to reach the handlers that change the Otv.
	 */
	private void auth() {
		if (!m_otvUI.isAuthorized(m_otv)) {
			m_bLieuContact.setEnabled(false);
			m_bPersonnePrevenir.setEnabled(false);
			m_ckLieuContact.setEnabled(false);
			m_ckPersonneAutorise.setEnabled(false);
			m_ckPersonnePrevenir.setEnabled(false);
		}
	}

	/**
	 * When m_otv is null, nothing is displayed and the fields keep what the init methods put
	 * there. Each error type is logged and shown with the same message.
	 */
	private void displayOtv() {
		if (m_otv != null) {
			try {
				/*
				 * Personne à prévenir / Autorisé entrer *=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=
				 */
				if (m_otv.getPersonneIdentiqueAutorisee()) {
					// When the flag is set, the notify fields show the authorized person, not a
					// separate notify identity.
					setPersonnePrevenir(m_otv.getPersonneAutorisee());
					// If this box goes from unselected to selected, m_ckPersonneAutoriseChanged
					// runs and removes any separate notify identity from the Otv before setting
					// the flag again.
					m_ckPersonneAutorise.setSelected(true);
					// Selecting this box notifies m_ckPersonnePrevenirChanged only when it was not
					// already selected, and that handler enables m_bPersonnePrevenir. The disable
					// on the next line must stay after these selections so the button ends up
					// disabled.
					m_ckPersonnePrevenir.setSelected(true);
					m_bPersonnePrevenir.setEnabled(false);
					m_ckPersonneAutorise.setEnabled(true);
				} else {
					// Not shared with the authorized person, so the notify fields show the Otv's
					// own notify identity, or blank fields when there is none.
					OtvIdentite identProtocole = m_otv.getPersonnePrevenir();
					setPersonnePrevenir(identProtocole);
					// With no notify identity, the "same as authorized person" option is
					// unavailable and the notify box is cleared.
					if (identProtocole == null) {
						m_ckPersonneAutorise.setEnabled(false);
						m_ckPersonnePrevenir.setSelected(false);
					} else {
						m_bPersonnePrevenir.setEnabled(true);
						m_ckPersonnePrevenir.setSelected(true);
					}
					// If this box was selected at this point, its listener would take the unselect
					// branch, clear the flag and remove the notify identity from the Otv.
					m_ckPersonneAutorise.setSelected(false);
				}
				/*
				 * Lieu de contact *=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*=*
				 */
				OtvIdentite identVisite = m_otv.getLieuAbsence();
				// Example: an Otv without an absence place clears the seven contact fields and
				// leaves the contact button disabled.
				setLieuContact(identVisite);
				if (identVisite == null) {
					m_bLieuContact.setEnabled(false);
				} else {
					m_bLieuContact.setEnabled(true);
				}
			} catch (DataAccessException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur, lors de l'affichage de l'otv", e);
				ToolsUI.showError(m_otvUI,
						"Erreur, lors de l'affichage de l'otv", e);
			} catch (UnauthorizedOperationException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur, lors de l'affichage de l'otv", e);
				ToolsUI.showError(m_otvUI,
						"Erreur, lors de l'affichage de l'otv", e);
			}
		}
	}

	/**
	 * Asks ModuleOtv for the contact-place identity and, if there is one, selects the box and
	 * fills the fields. When there is none, the box and fields are left as built. Errors are
	 * reported here and never reach the constructor.
	 */
	private void initIdentite() throws OtvException {
		try {
			OtvIdentite ident = ModuleOtv.getLieuContactIdent(m_otv);
			if (ident != null) {
				// Selecting the box runs m_ckLieuContactChanged, which enables m_bLieuContact.
				m_ckLieuContact.setSelected(true);
				setLieuContact(ident);
			}
		} catch (OtvException e) {
			m_otvUI.getLogger().log(
					Level.SEVERE,
					"Erreur, lors de l'initialisation des données sur le lieu de contact",
					e);
			ToolsUI.showError(
					m_otvUI,
					"Erreur, lors de l'initialisation des données sur le lieu de contact",
					e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(
					Level.SEVERE,
					"Erreur, lors de l'initialisation des données sur le lieu de contact",
					e);
			ToolsUI.showError(
					m_otvUI,
					"Erreur, lors de l'initialisation des données sur le lieu de contact",
					e);
		}

	}

	/**
	 * Same pattern as initIdentite, applied to the person to notify and using
	 * ModuleOtv.getPersonnePrevenir instead of the Otv getter used by displayOtv.
	 */
	private void initIdentitePersonne() throws OtvException {
		try {
			OtvIdentite ident = ModuleOtv.getPersonnePrevenir(m_otv);
			if (ident != null) {
				// Selecting the box runs m_ckPersonnePrevenirChanged, which enables both
				// m_ckPersonneAutorise and m_bPersonnePrevenir.
				m_ckPersonnePrevenir.setSelected(true);
				setPersonnePrevenir(ident);
			}
		} catch (OtvException e) {
			m_otvUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur, lors de l'initialisation des données sur la personne à prévenir",
							e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur, lors de l'initialisation des données sur la personne à prévenir",
							e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur, lors de l'initialisation des données sur la personne à prévenir",
							e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur, lors de l'initialisation des données sur la personne à prévenir",
							e);
		}

	}

	// Variables
	private com.telroren.logipol.component.swing.LogipolTextField m_txtTelPrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtRuePrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtCPPrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtVillePrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtNumVoiePrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenomPrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtNomPrevenir;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel20;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel19;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel18;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel17;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel16;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel15;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel14;

	/**
	 * Opens the notify-identity dialog. It starts disabled and is enabled by displayOtv or by the
	 * checkbox handlers.
	 */
	private javax.swing.JButton m_bPersonnePrevenir;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtTelContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtRueContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtCPContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtVilleContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtNumVoieContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenomContact;

	private com.telroren.logipol.component.swing.LogipolTextField m_txtNomContact;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel29;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel28;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel27;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel26;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel25;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel24;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel23;

	/**
	 * Opens the contact-place dialog. It is enabled only while m_ckLieuContact is selected or an
	 * absence place exists.
	 */
	private javax.swing.JButton m_bLieuContact;

	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;

	/**
	 * Master switch for the notify section: unselecting it removes the notify identity from the
	 * Otv.
	 */
	private com.telroren.logipol.component.swing.LogipolCheckBox m_ckPersonnePrevenir;

	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;

	/**
	 * Master switch for the contact section: unselecting it removes the absence place from the
	 * Otv.
	 */
	private com.telroren.logipol.component.swing.LogipolCheckBox m_ckLieuContact;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;

	/**
	 * When selected, the authorized person doubles as the person to notify and the Otv flag is
	 * set.
	 */
	private com.telroren.logipol.component.swing.LogipolCheckBox m_ckPersonneAutorise;

	// Fin des Variables

	private void initComponents() {// GEN-BEGIN:initComponents

		// Initialisation des variables
		m_txtNomPrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtVillePrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtPrenomPrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtCPPrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtRuePrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtTelPrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel20 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel19 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel18 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNumVoiePrevenir = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel14 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel15 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel16 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel17 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNomContact = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtVilleContact = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtPrenomContact = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtCPContact = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtRueContact = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtTelContact = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel23 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel24 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel25 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNumVoieContact = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel26 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel27 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel28 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel29 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_ckPersonnePrevenir = new com.telroren.logipol.component.swing.LogipolCheckBox();
		logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		m_ckLieuContact = new com.telroren.logipol.component.swing.LogipolCheckBox();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_ckPersonneAutorise = new com.telroren.logipol.component.swing.LogipolCheckBox();
		m_bPersonnePrevenir = new javax.swing.JButton();
		m_bLieuContact = new javax.swing.JButton();

		// AbsoluteLayout places each component with AbsoluteConstraints(x, y, width, height),
		// where -1 means preferred size. Example: (120, 60, 240, -1) puts the name field at x=120,
		// y=60, 240 wide, with its preferred height.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		// Not opaque, so the parent container's background shows through the panel.
		setOpaque(false);
		// Every text field is read-only. Their text changes only through setPersonnePrevenir and
		// setLieuContact.
		m_txtNomPrevenir.setEditable(false);
		add(m_txtNomPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				120, 60, 240, -1));

		m_txtVillePrevenir.setEditable(false);
		add(m_txtVillePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				100, 295, -1));

		m_txtPrenomPrevenir.setEditable(false);
		add(m_txtPrenomPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				380, 60, 255, -1));

		m_txtCPPrevenir.setEditable(false);
		add(m_txtCPPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(315,
				100, 95, -1));

		m_txtRuePrevenir.setEditable(false);
		add(m_txtRuePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(55,
				140, 305, -1));

		m_txtTelPrevenir.setEditable(false);
		add(m_txtTelPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(385,
				140, 120, -1));

		logipolLabel20.setText("Téléphone fixe");
		add(logipolLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(385,
				125, -1, -1));

		logipolLabel19.setText("Nom de la rue");
		add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(55,
				125, -1, -1));

		logipolLabel18.setText("N° voie");
		add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				125, -1, -1));

		m_txtNumVoiePrevenir.setEditable(false);
		add(m_txtNumVoiePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 140, 40, -1));

		logipolLabel14.setText("Nom de la personne à prévenir");
		add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(120,
				45, -1, -1));

		logipolLabel15.setText("Prénom");
		add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(380,
				45, -1, -1));

		logipolLabel16.setText("Ville");
		add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				85, -1, -1));

		logipolLabel17.setText("Code postal");
		add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(315,
				85, -1, -1));

		// The contact rows repeat the notify rows 160 pixels lower: the notify fields sit at y=60,
		// 100 and 140, and the contact fields at y=220, 260 and 300.
		m_txtNomContact.setEditable(false);
		add(m_txtNomContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(125,
				220, 235, -1));

		m_txtVilleContact.setEditable(false);
		add(m_txtVilleContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				260, 295, -1));

		m_txtPrenomContact.setEditable(false);
		add(m_txtPrenomContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				380, 220, 255, -1));

		m_txtCPContact.setEditable(false);
		add(m_txtCPContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(315,
				260, 95, -1));

		m_txtRueContact.setEditable(false);
		add(m_txtRueContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(55,
				300, 305, -1));

		m_txtTelContact.setEditable(false);
		add(m_txtTelContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(385,
				300, 120, -1));

		logipolLabel23.setText("Téléphone fixe");
		add(logipolLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(385,
				285, -1, -1));

		logipolLabel24.setText("Nom de la rue");
		add(logipolLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(55,
				285, -1, -1));

		logipolLabel25.setText("N° voie");
		add(logipolLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				285, -1, -1));

		m_txtNumVoieContact.setEditable(false);
		add(m_txtNumVoieContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 300, 40, -1));

		logipolLabel26.setText("Organisme ou Nom de la personne ");
		add(logipolLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(125,
				205, -1, -1));

		logipolLabel27.setText("Prénom");
		add(logipolLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(380,
				205, -1, -1));

		logipolLabel28.setText("Ville");
		add(logipolLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				245, -1, -1));

		logipolLabel29.setText("Code postal");
		add(logipolLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(315,
				245, -1, -1));

		// A one-pixel-high separator under the notify section title. logipolHorizontalLine2 plays
		// the same role for the contact section at y=205.
		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 20, 375, 1));

		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Personne à prévenir en cas d'incident");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 5,
				-1, -1));

		// Any model change of this box, user click or setSelected call, goes to
		// m_ckPersonnePrevenirChanged.
		m_ckPersonnePrevenir
				.addChangeListener(new javax.swing.event.ChangeListener() {
					public void stateChanged(javax.swing.event.ChangeEvent evt) {
						m_ckPersonnePrevenirChanged(evt);
					}
				});

		add(m_ckPersonnePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 0, -1, -1));

		add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 205, 375, 1));

		m_ckLieuContact.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				m_ckLieuContactChanged(evt);
			}
		});

		add(m_ckLieuContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				185, -1, -1));

		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel2.setText("Lieu de contact pendant l'absence du propriétaire");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20,
				190, -1, -1));

		m_ckPersonneAutorise.setText("Même personne que la personne autorisée à entrer");
		m_ckPersonneAutorise
				.addChangeListener(new javax.swing.event.ChangeListener() {
					public void stateChanged(javax.swing.event.ChangeEvent evt) {
						m_ckPersonneAutoriseChanged(evt);
					}
				});

		add(m_ckPersonneAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				25, 25, 275, 20));

		m_bPersonnePrevenir.setText("Personne a prévenir");
		m_bPersonnePrevenir.setToolTipText("Identité de la personne à prévenir");
		// Starts disabled, so no identity can be created until a checkbox handler or displayOtv
		// enables the button.
		m_bPersonnePrevenir.setEnabled(false);
		// Insets of 1 pixel on each side keep the button narrow so its label fits at x=0.
		m_bPersonnePrevenir.setMargin(new java.awt.Insets(2, 1, 2, 1));
		m_bPersonnePrevenir
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_bPersonnePrevenirActionPerformed(evt);
					}
				});

		add(m_bPersonnePrevenir,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, -1, 25));

		m_bLieuContact.setText("Lieu de contact");
		m_bLieuContact.setToolTipText("Identité du lieu de contact");
		m_bLieuContact.setEnabled(false);
		m_bLieuContact.setMargin(new java.awt.Insets(2, 1, 2, 1));
		m_bLieuContact.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bLieuContactActionPerformed(evt);
			}
		});

		// Fixed at 110 wide and 25 high, unlike the notify button, which takes its preferred
		// width.
		add(m_bLieuContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				215, 110, 25));

	}// GEN-END:initComponents

	/**
	 * Selecting only enables the button. It creates no identity, which happens only through the
	 * button's dialog. Unselecting deletes the absence place from the Otv and blanks the fields,
	 * and selecting again does not bring the old identity back.
	 */
	private void m_ckLieuContactChanged(javax.swing.event.ChangeEvent evt) {
		try {
			if (m_ckLieuContact.isSelected()) {
				m_bLieuContact.setEnabled(true);
			} else {
				m_bLieuContact.setEnabled(false);
				// Recherche de l'identité et suppression si necessaire
				OtvIdentite ident = m_otv.getLieuAbsence();
				// The check skips the removal when the Otv has no absence place, for example when
				// the box is unselected before any identity was created.
				if (ident != null) {
					m_otv.removeIdentite(ident);
				}
				setLieuContact(null);
			}
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération du lieu d'absence.", e);
			ToolsUI.showError(m_otvUI,
					"Erreur lors de la récupération du lieu d'absence.", e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération du lieu d'absence.", e);
			ToolsUI.showError(m_otvUI,
					"Erreur lors de la récupération du lieu d'absence.", e);
		}

	}

	/**
	 * Selecting requires an authorized person. The separate notify identity is then removed from
	 * the Otv and the notify fields show the authorized person. Unselecting clears the flag and
	 * removes the notify identity, so a new one has to be entered through m_bPersonnePrevenir.
	 */
	private void m_ckPersonneAutoriseChanged(javax.swing.event.ChangeEvent evt) {
		if (m_ckPersonneAutorise.isSelected()) {
			try {
				OtvIdentite ident = m_otv.getPersonneAutorisee();
				if (ident != null) {
					OtvIdentite identProtocole = m_otv.getPersonnePrevenir();
					if (identProtocole != null) {
						// Removed before the flag is set, so the Otv does not keep both a separate
						// notify identity and the shared one.
						m_otv.removeIdentite(identProtocole);
					}
					setPersonnePrevenir(ident);
					m_otv.setPersonneIdentiqueAutorisee(true);
					m_bPersonnePrevenir.setEnabled(false);
					// When m_ckPersonnePrevenir is already selected, this call notifies no
					// listener, so the button disabled just before stays disabled.
					m_ckPersonnePrevenir.setSelected(true);
				} else {
					ToolsUI.showError(m_otvUI,
							"La personne autorisée n'est pas définie");
					// Unselecting here fires this same listener again, which takes the unselect
					// branch below: it clears the flag, enables the button and removes any notify
					// identity from the Otv.
					m_ckPersonneAutorise.setSelected(false);
					m_bPersonnePrevenir.setEnabled(true);
					return;
				}
			} catch (DataAccessException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
				ToolsUI.showError(m_otvUI,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
			} catch (UnauthorizedOperationException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
				ToolsUI.showError(m_otvUI,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
			}
		} else {
			try {
				// The flag is cleared first, so the Otv no longer treats the authorized person as
				// the person to notify, even if a later step fails.
				m_otv.setPersonneIdentiqueAutorisee(false);
				m_bPersonnePrevenir.setEnabled(true);
				// Recherche de l'identité et suppression si necessaire
				OtvIdentite identProtocole = m_otv.getPersonnePrevenir();
				if (identProtocole != null) {
					m_otv.removeIdentite(identProtocole);
				}
				// Clears the seven notify fields. Nothing is shown until a new identity is created
				// with the button.
				setPersonnePrevenir(null);
			} catch (DataAccessException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
				ToolsUI.showError(m_otvUI,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
			} catch (UnauthorizedOperationException e) {
				m_otvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
				ToolsUI.showError(m_otvUI,
						"Erreur lors de la récupération de la personne autorisé.",
						e);
			}
		}

	}

	/**
	 * Selecting enables the options that depend on having a person to notify. Unselecting turns
	 * the shared-person option off and removes the notify identity. A failure partway leaves the
	 * earlier steps applied, with nothing rolled back.
	 */
	private void m_ckPersonnePrevenirChanged(javax.swing.event.ChangeEvent evt) {
		try {
			if (m_ckPersonnePrevenir.isSelected()) {
				m_ckPersonneAutorise.setEnabled(true);
				m_bPersonnePrevenir.setEnabled(true);
			} else {
				m_ckPersonneAutorise.setEnabled(false);
				// If the shared-person box was selected, this runs m_ckPersonneAutoriseChanged's
				// unselect branch, which clears the flag, removes the notify identity and enables
				// the button. The disable on the next line must stay after this call.
				m_ckPersonneAutorise.setSelected(false);
				m_bPersonnePrevenir.setEnabled(false);
				// Recherche de l'identité et suppression si necessaire
				OtvIdentite ident = m_otv.getPersonnePrevenir();
				// The shared-person handler may already have removed the identity, so a null
				// result here is expected and skipped.
				if (ident != null) {
					m_otv.removeIdentite(ident);
				}
				setPersonnePrevenir(null);
			}
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la personne autorisé.",
					e);
			ToolsUI.showError(m_otvUI,
					"Erreur lors de la récupération de la personne autorisé.",
					e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la personne autorisé.",
					e);
			ToolsUI.showError(m_otvUI,
					"Erreur lors de la récupération de la personne autorisé.",
					e);
		}
	}

	/**
	 * Edits the contact place in a modal SwingLightIdentite dialog whose qualité cannot be
	 * changed. The status is read right after show returns. Both branches build the same dialog,
	 * so any change to its setup has to be made in both.
	 */
	private void m_bLieuContactActionPerformed(java.awt.event.ActionEvent evt) {
		ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
		try {
			OtvIdentite identite = ModuleOtv.getLieuContactIdent(m_otv);
			if (identite == null) {
				// A new identity comes from the module but is added to the Otv only if the dialog
				// ends with OK. Any other status drops it.
				identite = module.createIndentiteLieuContact();
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),
						"Lieu de contact du propriétaire");
				dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				SwingLightIdentite lightIndent = new SwingLightIdentite(dialog,
						identite, null, SwingListProvider.getQualitesOTV());
				lightIndent.setQualiteEditable(false);
				dialog.setContentPane(lightIndent);
				dialog.setResizable(false);
				dialog.pack();
				dialog.show();
				if (lightIndent.getStatus() == SwingLightIdentite.OK) {
					try {
						// Added before the fields are filled. If adding fails, the fields are left
						// unchanged and the error is reported.
						m_otv.addIdentite(identite);
						setLieuContact(identite);
					} catch (DataAccessException e) {
						m_otvUI.getLogger().log(
								Level.SEVERE,
								"Erreur lors de la mise à jour de l'identitée du lieu de contact.",
								e);
						ToolsUI.showError(m_otvUI,
								"Erreur lors de la mise à jour de l'identitée du lieu de contact.",
								e);
					} catch (UnauthorizedOperationException e) {
						m_otvUI.getLogger().log(
								Level.SEVERE,
								"Erreur lors de la mise à jour de l'identitée du lieu de contact.",
								e);
						ToolsUI.showError(m_otvUI,
								"Erreur lors de la mise à jour de l'identitée du lieu de contact.",
								e);
					}
				}
			} else {
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),
						"Lieu de contact du propriétaire");
				// Disposing on close frees the dialog once the user closes it.
				dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				SwingLightIdentite lightIndent = new SwingLightIdentite(dialog,
						identite, null, SwingListProvider.getQualitesOTV());
				lightIndent.setQualiteEditable(false);
				dialog.setContentPane(lightIndent);
				dialog.setResizable(false);
				dialog.pack();
				dialog.show();
				if (lightIndent.getStatus() == SwingLightIdentite.OK) {
					// The existing identity is not added again: the dialog was given the same
					// object, and on OK only the fields are refreshed from it.
					setLieuContact(identite);
				}
			}
		} catch (OtvException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
					e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
							e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
					e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
							e);
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
					e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.",
							e);
		}
	}

	/**
	 * Same flow as m_bLieuContactActionPerformed, applied to the person to notify: look up the
	 * identity through ModuleOtv, create one through the module if there is none, edit it in the
	 * dialog, and keep a new one only on OK.
	 */
	private void m_bPersonnePrevenirActionPerformed(java.awt.event.ActionEvent evt) {
		ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
		try {
			OtvIdentite identite = ModuleOtv.getPersonnePrevenir(m_otv);
			if (identite == null) {
				// Example: with no notify identity and the dialog closed without OK, the Otv is
				// left as it was and the fields stay blank.
				identite = module.createIndentitePersonnePrevenir();
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),
						"La personne a prévenir");
				dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				SwingLightIdentite lightIndent = new SwingLightIdentite(dialog,
						identite, null, SwingListProvider.getQualitesOTV());
				lightIndent.setQualiteEditable(false);
				dialog.setContentPane(lightIndent);
				dialog.setResizable(false);
				dialog.pack();
				dialog.show();
				if (lightIndent.getStatus() == SwingLightIdentite.OK) {
					try {
						// Added to the Otv before the fields are filled, so a failed add shows an
						// error and leaves the fields unchanged.
						m_otv.addIdentite(identite);
						setPersonnePrevenir(identite);
					} catch (DataAccessException e) {
						m_otvUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
										e);
						ToolsUI
								.showError(m_otvUI,
										"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
										e);
					} catch (UnauthorizedOperationException e) {
						m_otvUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
										e);
						ToolsUI
								.showError(m_otvUI,
										"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
										e);
					}
				}
			} else {
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),
						"La personne a prévenir");
				dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				SwingLightIdentite lightIndent = new SwingLightIdentite(dialog,
						identite, null, SwingListProvider.getQualitesOTV());
				lightIndent.setQualiteEditable(false);
				dialog.setContentPane(lightIndent);
				dialog.setResizable(false);
				dialog.pack();
				dialog.show();
				if (lightIndent.getStatus() == SwingLightIdentite.OK) {
					// The edited object is already owned by the Otv, so only the display is
					// refreshed.
					setPersonnePrevenir(identite);
				}
			}
		} catch (OtvException e) {
			m_otvUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
		} catch (DataAccessException e) {
			m_otvUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
			ToolsUI
					.showError(m_otvUI,
							"Erreur lors de l'ouverture de la popup de l'identités personne à prévenir.",
							e);
		}
	}

	/**
	 * Copies seven values from the identity into the notify fields. Null blanks all seven, which
	 * is how the handlers show that the Otv has no person to notify.
	 */
	protected void setPersonnePrevenir(OtvIdentite identite) {
		if (identite != null) {
			m_txtCPPrevenir.setText(identite.getCodePostal());
			m_txtNomPrevenir.setText(identite.getNom());
			m_txtNumVoiePrevenir.setText(identite.getNumVoie());
			m_txtPrenomPrevenir.setText(identite.getPrenom());
			m_txtVillePrevenir.setText(identite.getNomVille());
			m_txtRuePrevenir.setText(identite.getLibelleVoie());
			m_txtTelPrevenir.setText(identite.getTelephone());
		} else {
			m_txtCPPrevenir.setText("");
			m_txtNomPrevenir.setText("");
			m_txtNumVoiePrevenir.setText("");
			m_txtPrenomPrevenir.setText("");
			m_txtVillePrevenir.setText("");
			m_txtRuePrevenir.setText("");
			m_txtTelPrevenir.setText("");
		}
	}

	/**
	 * Same mapping as setPersonnePrevenir, applied to the contact fields. Null blanks all seven
	 * after the absence place is removed.
	 */
	protected void setLieuContact(OtvIdentite identite) {
		if (identite != null) {
			m_txtCPContact.setText(identite.getCodePostal());
			m_txtNomContact.setText(identite.getNom());
			m_txtNumVoieContact.setText(identite.getNumVoie());
			m_txtPrenomContact.setText(identite.getPrenom());
			m_txtVilleContact.setText(identite.getNomVille());
			m_txtRueContact.setText(identite.getLibelleVoie());
			m_txtTelContact.setText(identite.getTelephone());
		} else {
			m_txtCPContact.setText("");
			m_txtNomContact.setText("");
			m_txtNumVoieContact.setText("");
			m_txtPrenomContact.setText("");
			m_txtVilleContact.setText("");
			m_txtRueContact.setText("");
			m_txtTelContact.setText("");
		}
	}

	/**
	 * Returns the same Otv the panel has been changing, so the caller sees every identity added or
	 * removed here.
	 */
	public Otv getOtv() {
		return m_otv;
	}
}
