/*
 * Swing panel, hosted in a dialog, for viewing and choosing the contact place used while an Otv's
 * owner is away. The constructor builds the widgets, fills the read-only fields from the Otv's
 * current absence identity, disables the editing controls for users without the modification role,
 * then takes a change baseline. The checkbox enables the "Lieu de contact" button. That button
 * opens a modal identity editor and adds a newly created identity to the Otv at once. m_identite
 * is the state shared by display, checkbox, button and validation: Valider removes the Otv's
 * stored identity when the checkbox was cleared, then closes the dialog.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingOtvLieuAbsence extends JPanel {

	private static final long serialVersionUID = -7533130176635128255L;
	private JDialog m_dialog;
	private SwingOtvUI m_otvUI;
	private Otv m_otv;
	/**
	 * Identity currently shown in the fields; null means no contact place is chosen. The checkbox
	 * handler sets it to null, the button handler replaces it, and update compares it with the
	 * identity stored on the Otv.
	 */
	private OtvIdentite m_identite;
	
	/**
	 * Watches the registered widgets so hasChanged can tell the caller whether the user touched
	 * anything since the last reset.
	 */
	private ModifyChecker m_modifyChecker;
	
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel22;
	private LogipolLabel logipolLabel23;
	private LogipolLabel logipolLabel24;
	private LogipolLabel logipolLabel25;
	private LogipolLabel logipolLabel26;
	private LogipolLabel logipolLabel27;
	private LogipolLabel logipolLabel28;
	private LogipolLabel logipolLabel29;
	private JButton m_bLieuContact;
	private LogipolButton m_btFermer;
	private LogipolButton m_btValid;
	private LogipolCheckBox m_ckLieuContact;
	private LogipolTextField m_txtCPContact;
	private LogipolTextField m_txtNomContact;
	private LogipolTextField m_txtNumVoieContact;
	private LogipolTextField m_txtPortContact;
	private LogipolTextField m_txtPrenomContact;
	private LogipolTextField m_txtRueContact;
	private LogipolTextField m_txtTelContact;
	private LogipolTextField m_txtVilleContact;

	/**
	 * Order matters: initComponents must create the widgets before displayOtv fills them. auth
	 * runs after displayOtv because displayOtv enables m_bLieuContact when an identity exists, and
	 * auth must disable it again for read-only users. registerOn comes last so that filling the
	 * fields from code is not counted as a user modification.
	 */
	public SwingOtvLieuAbsence(JDialog dialog, SwingOtvUI otvUI, Otv otv) {
		m_dialog = dialog;
		m_otvUI = otvUI;
		m_otv = otv;
		m_modifyChecker = new ModifyChecker();
		initComponents();
		displayOtv();
		auth();
		registerOn();
	}
	
	/**
	 * Registering first and resetting after makes the values loaded by displayOtv the reference
	 * point for hasChanged.
	 */
	private void registerOn() {
		m_modifyChecker.register(m_ckLieuContact);
		m_modifyChecker.register(m_txtCPContact);
		m_modifyChecker.register(m_txtNomContact);
		m_modifyChecker.register(m_txtNumVoieContact);
		m_modifyChecker.register(m_txtPortContact);
		m_modifyChecker.register(m_txtPrenomContact);
		m_modifyChecker.register(m_txtRueContact);
		m_modifyChecker.register(m_txtTelContact);
		m_modifyChecker.register(m_txtVilleContact);
		m_modifyChecker.reset();
	}
	
	/**
	 * Delegates to the checker; btFermerActionPerformed resets it before closing, so after Fermer
	 * this reports false.
	 */
	public boolean hasChanged(){
		return m_modifyChecker.hasChanged();
	}
		
	/**
	 * Autorisations.
	 */
	private void auth() {
		// Only the button, Valider and the checkbox are disabled; the text fields are already
		// non-editable from initComponents, and Fermer stays usable so a read-only user can still
		// leave.
		if (!m_otvUI.isInRoleModification()) {
			m_bLieuContact.setEnabled(false);
			m_btValid.setEnabled(false);
			m_ckLieuContact.setEnabled(false);
		}
	}

	
	/**
	 * Reads the absence identity from the Otv, copies it into the fields and syncs the checkbox
	 * and button with whether one exists. On either exception the error is logged and shown,
	 * m_identite keeps its prior value (null at construction), and the fields stay blank.
	 */
	private void displayOtv() {
		try {
			m_identite = m_otv.getLieuAbsence();
			setLieuContact(m_identite);
			// Setting the checkbox also fires ckLieuContactStateChanged, whose enabling and
			// disabling of the button matches what is set explicitly here.
			if (m_identite == null) {
				m_ckLieuContact.setSelected(false);
				m_bLieuContact.setEnabled(false);
			} else {
				m_bLieuContact.setEnabled(true);
				m_ckLieuContact.setSelected(true);
			}
		} catch (DataAccessException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'affichage de l'otv", ex);
			ToolsUI.showError(m_otvUI, "Erreur, lors de l'affichage de l'otv", ex);
		} catch (UnauthorizedOperationException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'affichage de l'otv", ex);
			ToolsUI.showError(m_otvUI, "Erreur, lors de l'affichage de l'otv", ex);
		}
	}

	/**
	 * Copies seven identity properties (postal code, name, street number, first name, city, street
	 * label, phone) into the matching fields; a null identity blanks those same seven fields,
	 * which is how unticking the checkbox clears the display.
	 */
	protected void setLieuContact(OtvIdentite identite) {
		if (identite !=null) {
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
	 * The only rule checked is that a ticked checkbox needs a chosen identity. Example: the user
	 * ticks the box but never opens the editor, so m_identite is null; the pane lists "Le lieu
	 * d'absence." under "Veuillez indiquer :", this returns false and the dialog stays open.
	 */
	private boolean isFormValid() {
		MessagesValidationResult vres = new MessagesValidationResult("Veuillez indiquer :");
		if (m_ckLieuContact.isSelected() && m_identite == null) {
			vres.reject("Le lieu d'absence.");
		}
		if (vres.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), vres);
			return false;
		}
		return true;
	}
	
	
	/**
	 * Enregistre les caractéristiques de l'otv en cours
	 * @return true si l'enregistrement s'est déroulé correctement ou false
	 * dans le cas contraire
	 */
	private boolean update() {
		// Only removal happens here: additions are written to the Otv directly by the button
		// handler. If the Otv still holds an absence identity but m_identite is null because the
		// box was unticked, that identity is removed. It returns true when nothing needs writing,
		// and false after a validation refusal or a caught exception, which keeps the dialog open.
		try {
			if (!isFormValid()) {
				return false;
			}
			OtvIdentite identite = m_otv.getLieuAbsence();
			if (identite != null && m_identite == null) {
				m_otv.removeIdentite(identite);
			}
			return true;
		} catch (DataAccessException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du lieu d'absence.", ex);
			ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour du lieu d'absence.", ex);
		} catch (UnauthorizedOperationException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du lieu d'absence.", ex);
			ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour du lieu d'absence.", ex);
		}
		return false;
	}
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		logipolLabel2 = new LogipolLabel();
		m_bLieuContact = new JButton();
		m_ckLieuContact = new LogipolCheckBox();
		m_txtNomContact = new LogipolTextField();
		logipolLabel26 = new LogipolLabel();
		m_txtPrenomContact = new LogipolTextField();
		logipolLabel27 = new LogipolLabel();
		m_txtCPContact = new LogipolTextField();
		logipolLabel29 = new LogipolLabel();
		m_txtVilleContact = new LogipolTextField();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolLabel25 = new LogipolLabel();
		m_txtNumVoieContact = new LogipolTextField();
		logipolLabel28 = new LogipolLabel();
		logipolLabel24 = new LogipolLabel();
		m_txtRueContact = new LogipolTextField();
		m_txtTelContact = new LogipolTextField();
		logipolLabel23 = new LogipolLabel();
		m_txtPortContact = new LogipolTextField();
		logipolLabel22 = new LogipolLabel();
		m_btValid = new LogipolButton();
		m_btFermer = new LogipolButton();

		// AbsoluteLayout places each component at AbsoluteConstraints(x, y, width, height), where
		// -1 means the component's preferred size; for example the title label sits at (20, 5) at
		// its natural size.
		setLayout(new AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel2.setText("Lieu de contact pendant l'absence du propriétaire");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 5, -1, -1));

		m_bLieuContact.setText("Lieu de contact");
		m_bLieuContact.setToolTipText("Identité du lieu de contact");
		// Starts disabled; displayOtv or the checkbox listener enables it once a contact place
		// exists or is requested.
		m_bLieuContact.setEnabled(false);
		m_bLieuContact.setMargin(new java.awt.Insets(2, 1, 2, 1));
		m_bLieuContact.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bLieuContactActionPerformed(evt);
			}
		});

		add(m_bLieuContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 110, 25));

		// A ChangeListener rather than an ActionListener, so the button and fields also follow
		// changes made from code such as displayOtv's setSelected calls.
		m_ckLieuContact.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				ckLieuContactStateChanged(evt);
			}
		});

		add(m_ckLieuContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

		// All data fields are read-only; their contents come only from setLieuContact, so every
		// edit goes through the identity dialog opened by m_bLieuContact.
		m_txtNomContact.setEditable(false);
		add(m_txtNomContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 35, 235, -1));

		logipolLabel26.setText("Organisme ou Nom de la personne ");
		add(logipolLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 20, -1, -1));

		m_txtPrenomContact.setEditable(false);
		add(m_txtPrenomContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 35, 255, -1));

		logipolLabel27.setText("Prénom");
		add(logipolLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 20, -1, -1));

		m_txtCPContact.setEditable(false);
		add(m_txtCPContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 75, 95, -1));

		logipolLabel29.setText("Code postal");
		add(logipolLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 60, -1, -1));

		m_txtVilleContact.setEditable(false);
		add(m_txtVilleContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 295, -1));

		add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

		logipolLabel25.setText("N° voie");
		add(logipolLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, -1, -1));

		m_txtNumVoieContact.setEditable(false);
		add(m_txtNumVoieContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, 40, -1));

		logipolLabel28.setText("Ville");
		add(logipolLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));

		logipolLabel24.setText("Nom de la rue");
		add(logipolLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 100, -1, -1));

		m_txtRueContact.setEditable(false);
		add(m_txtRueContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 115, 305, -1));

		m_txtTelContact.setEditable(false);
		add(m_txtTelContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 115, 120, -1));

		logipolLabel23.setText("Téléphone fixe");
		add(logipolLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 100, -1, -1));

		m_txtPortContact.setEditable(false);
		add(m_txtPortContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 115, 110, -1));

		logipolLabel22.setText("Téléphone portable");
		add(logipolLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 100, -1, -1));

		m_btValid.setToolTipText("Valide les modifications");
		m_btValid.setText("Valider");
		m_btValid.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btValidActionPerformed(evt);
			}
		});

		add(m_btValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(495, 150, -1, 25));

		m_btFermer.setToolTipText("Fermeture de la fenêtre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 150, -1, 25));

	}//GEN-END:initComponents

	/**
	 * Looks up the Otv's contact identity through ModuleOtv, overwriting m_identite. With none
	 * found, it asks the module to create a fresh identity, edits it in a SwingLightIdentite
	 * dialog with the quality locked, and on OK adds it to the Otv immediately and refreshes the
	 * fields. An existing identity is edited in the same kind of dialog and, on OK, only the
	 * fields are refreshed; it is not added again.
	 */
	private void bLieuContactActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			m_identite = ModuleOtv.getLieuContactIdent(m_otv);
			if (m_identite == null) {
				m_identite = ((ModuleOtv) m_otvUI.getModule()).createIndentiteLieuContact();
				ModalDialog dlgIdent = new ModalDialog(m_otvUI.getFrame(), "Lieu de contact du propriétaire");
				dlgIdent.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				SwingLightIdentite swingIdent = new SwingLightIdentite(dlgIdent, m_identite, null,
						SwingListProvider.getQualitesOTV());
				swingIdent.setQualiteEditable(false);
				dlgIdent.setContentPane(swingIdent);
				dlgIdent.setResizable(false);
				dlgIdent.pack();
				dlgIdent.show();
				// The status is read after show returns; any status other than OK leaves the Otv
				// without the new identity.
				if (swingIdent.getStatus() == SwingLightIdentite.OK) {
					try {
						m_otv.addIdentite(m_identite);
						setLieuContact(m_identite);
					} catch (DataAccessException ex) {
						m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée du lieu de contact.", ex);
						ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée du lieu de contact.", ex);
					} catch (UnauthorizedOperationException ex) {
						m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée du lieu de contact.", ex);
						ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée du lieu de contact.", ex);
					}
				}
			} else {
				ModalDialog dlgIdent = new ModalDialog(m_otvUI.getFrame(), "Lieu de contact du propriétaire");
				dlgIdent.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				SwingLightIdentite swingIdent = new SwingLightIdentite(dlgIdent, m_identite, null,
						SwingListProvider.getQualitesOTV());
				swingIdent.setQualiteEditable(false);
				dlgIdent.setContentPane(swingIdent);
				dlgIdent.setResizable(false);
				dlgIdent.pack();
				dlgIdent.show();
				if (swingIdent.getStatus() == SwingLightIdentite.OK) {
					setLieuContact(m_identite);
				}
			}
		} catch (OtvException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
			ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
		} catch (UnauthorizedOperationException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
			ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
		} catch (DataAccessException ex) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
			ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", ex);
		}
	}

	/**
	 * Ticking only enables the button; m_identite stays as it was until an identity is chosen, and
	 * isFormValid refuses a ticked box with no identity. Unticking discards m_identite and blanks
	 * the fields, but the Otv keeps its identity until Valider runs update.
	 */
	private void ckLieuContactStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_ckLieuContactStateChanged
		if (m_ckLieuContact.isSelected()) {
			m_bLieuContact.setEnabled(true);
		} else {
			m_bLieuContact.setEnabled(false);
			m_identite = null;
			setLieuContact(m_identite);
		}
	}//GEN-LAST:event_ckLieuContactStateChanged

	/**
	 * The dialog closes only when update succeeds, so after a validation or data error the user
	 * can correct the form and try again.
	 */
	private void btValidActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btValidActionPerformed
		if (update()) {
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}//GEN-LAST:event_btValidActionPerformed

	/**
	 * Resetting before closing makes hasChanged report no change. An identity already added
	 * through the button stays on the Otv, because addIdentite has already run.
	 */
	private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btFermerActionPerformed
		m_modifyChecker.reset();
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_btFermerActionPerformed

}
