/*
 * Swing panel, shown inside a dialog, that records whether an Otv has a person authorised to
 * enter, lets the user view or create that person's identity, and flags whether they hold the
 * keys. The constructor loads the Otv's current identity into read-only fields and disables
 * editing controls for users without the modification role. It then registers the inputs with a
 * ModifyChecker and resets it, so hasChanged reports only later user edits. The field m_identite
 * is the shared state: the checkbox listener clears it, the identity button fills it, and update
 * compares it with the Otv to decide whether to remove the stored identity. Valider closes the
 * dialog only when update succeeds; Fermer closes it without calling update.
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

/**
 * Ecran qui s'occupe de la personne autorisée
 * 
 */
public class SwingOtvPersonneAutorisee extends JPanel {

	private static final long serialVersionUID = -4762500292076913815L;

	/**
	 * Owning dialog, hidden and disposed by the Valider and Fermer handlers.
	 */
	private JDialog m_dialog;

	private SwingOtvUI m_otvUI;

	private Otv m_otv;

	/**
	 * Identity currently shown on screen, or null when there is none; update compares it with the
	 * Otv's stored identity.
	 */
	private OtvIdentite m_identite;

	/**
	 * Tracks edits to the registered inputs; reset after loading and on Fermer so only user
	 * changes count.
	 */
	private ModifyChecker m_modifyChecker;

	private JButton m_bPersonneAutorise;

	private LogipolButton m_btFermer;

	private LogipolButton m_btValid;

	private LogipolCheckBox m_ckAutorise;

	private LogipolCheckBox m_ckCle;

	private LogipolHorizontalLine logipolHorizontalLine2;

	private LogipolHorizontalLine logipolHorizontalLine3;

	private LogipolLabel logipolLabel22;

	private LogipolLabel logipolLabel23;

	private LogipolLabel logipolLabel24;

	private LogipolLabel logipolLabel25;

	private LogipolLabel logipolLabel26;

	private LogipolLabel logipolLabel27;

	private LogipolLabel logipolLabel28;

	private LogipolTextField m_txtCPAutorise;

	private LogipolTextField m_txtNomAutorise;

	private LogipolTextField m_txtNumVoieAutorise;

	private LogipolTextField m_txtPrenomAutorise;

	private LogipolTextField m_txtRueAutorise;

	private LogipolTextField m_txtTelAutorise;

	private LogipolTextField m_txtVilleAutorise;

	/** Creates new form SwingOtvPersonneAutorisee */
	public SwingOtvPersonneAutorisee(JDialog _dialog, SwingOtvUI _otvUI, Otv _otv) {
		m_dialog = _dialog;
		m_otvUI = _otvUI;
		m_otv = _otv;
		m_modifyChecker = new ModifyChecker();

		// The order matters: components must exist before displayOtv fills them. auth runs after
		// displayOtv because displayOtv re-enables the identity button and key checkbox when an
		// identity exists, and auth must be able to disable them again.
		initComponents();
		displayOtv();
		auth();
		// Registration and reset come last so the values set by displayOtv are taken as the
		// baseline, not as changes.
		registerOn();
	}

	private void registerOn() {
		m_modifyChecker.register(m_ckAutorise);
		m_modifyChecker.register(m_ckCle);
		m_modifyChecker.register(m_txtCPAutorise);
		m_modifyChecker.register(m_txtNomAutorise);
		m_modifyChecker.register(m_txtPrenomAutorise);
		m_modifyChecker.register(m_txtRueAutorise);
		m_modifyChecker.register(m_txtTelAutorise);
		m_modifyChecker.register(m_txtVilleAutorise);
		// Resetting takes the current values as unchanged, so hasChanged starts out false.
		m_modifyChecker.reset();
	}

	public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	/**
	 * Gestion des droits
	 */
	private void auth() {
		// Only disables controls and never enables them; Fermer stays usable in every role. With
		// the checkbox disabled, the user cannot reach the listener that would re-enable the other
		// controls.
		if (!m_otvUI.isInRoleModification()) {
			m_bPersonneAutorise.setEnabled(false);
			m_btValid.setEnabled(false);
			m_ckAutorise.setEnabled(false);
			m_ckCle.setEnabled(false);
		}
	}

	/**
	 * Affichage de l'OTV
	 */
	private void displayOtv() {
		try {
			// Reads the identity stored on the Otv; null means no authorised person, which drives
			// the two branches below.
			m_identite = m_otv.getPersonneAutorisee();
			setPersonneAutorise(m_identite);

			// With no identity, the key checkbox and identity button stay off, so the user must
			// tick the first checkbox before creating one.
			if (m_identite == null) {
				m_ckAutorise.setSelected(false);
				m_ckCle.setEnabled(false);
				m_ckCle.setSelected(false);
				m_bPersonneAutorise.setEnabled(false);
			} else {
				m_bPersonneAutorise.setEnabled(true);
				m_ckAutorise.setSelected(true);
				m_ckCle.setEnabled(true);
				// The key flag is only loaded from the Otv when an identity exists; otherwise it
				// is forced to unticked above.
				m_ckCle.setSelected(m_otv.getPersonneDepositaireCles());
			}
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'affichage de l'otv", e);
			ToolsUI.showError(m_otvUI, "Erreur, lors de l'affichage de l'otv", e);
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'affichage de l'otv", e);
			ToolsUI.showError(m_otvUI, "Erreur, lors de l'affichage de l'otv", e);
		}
	}

	/**
	 * Copies the seven address and contact values into the read-only fields, or blanks them all
	 * when given null; these fields are only ever filled here.
	 */
	protected void setPersonneAutorise(OtvIdentite identite) {
		if (identite != null) {
			m_txtCPAutorise.setText(identite.getCodePostal());
			m_txtNomAutorise.setText(identite.getNom());
			m_txtNumVoieAutorise.setText(identite.getNumVoie());
			m_txtPrenomAutorise.setText(identite.getPrenom());
			m_txtVilleAutorise.setText(identite.getNomVille());
			m_txtRueAutorise.setText(identite.getLibelleVoie());
			m_txtTelAutorise.setText(identite.getTelephone());
		} else {
			m_txtCPAutorise.setText("");
			m_txtNomAutorise.setText("");
			m_txtNumVoieAutorise.setText("");
			m_txtPrenomAutorise.setText("");
			m_txtVilleAutorise.setText("");
			m_txtRueAutorise.setText("");
			m_txtTelAutorise.setText("");
		}
	}

	/**
	 * The only rule enforced: a ticked checkbox with no identity, for example after the creation
	 * dialog was cancelled, is rejected and listed in a message pane titled with the product name.
	 */
	private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		if (m_ckAutorise.isSelected()) {
			if (m_identite == null) {
				result.reject("L'identité de la personne autorisée.");
			}
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), result);
			return false;
		}
		return true;
	}

	/**
	 * Mise a jour de l'otv
	 */
	private boolean update() {
		try {
			// Validation runs first, so a rejected form leaves the Otv untouched and the dialog
			// open.
			if (!isFormValid()) {
				return false;
			}
			OtvIdentite personneAutorisee = m_otv.getPersonneAutorisee();
			// Removal happens only when the Otv has an identity and the screen has none. For
			// example, an Otv with a stored person whose checkbox the user unticked has m_identite
			// null, so that person is removed. Additions are not handled here; the identity button
			// adds them right away.
			if (personneAutorisee != null) {
				if (m_identite == null) {
					// Cas de supression de l'identité
					m_otv.removeIdentite(personneAutorisee);
					m_otv.setPersonneIdentiqueAutorisee(false);
				}
			}
			// The key flag is written on every successful update, even when nothing else changed;
			// when the checkbox was unticked it is saved as false.
			m_otv.setPersonneDepositaireCles(m_ckCle.isSelected());
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(
					Level.SEVERE,
					"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
					e);
			ToolsUI
					.showError(
							m_otvUI,
							"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
							e);
			return false;
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(
					Level.SEVERE,
					"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
					e);
			ToolsUI
					.showError(
							m_otvUI,
							"Erreur lors de la mise à jour de l'identitée personne à prévenir.",
							e);
			return false;
		}
		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		m_ckAutorise = new LogipolCheckBox();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		m_ckCle = new LogipolCheckBox();
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		logipolLabel23 = new LogipolLabel();
		m_txtNomAutorise = new LogipolTextField();
		m_bPersonneAutorise = new JButton();
		logipolLabel24 = new LogipolLabel();
		m_txtVilleAutorise = new LogipolTextField();
		m_txtCPAutorise = new LogipolTextField();
		logipolLabel25 = new LogipolLabel();
		m_txtPrenomAutorise = new LogipolTextField();
		logipolLabel22 = new LogipolLabel();
		logipolLabel27 = new LogipolLabel();
		m_txtRueAutorise = new LogipolTextField();
		m_txtNumVoieAutorise = new LogipolTextField();
		logipolLabel26 = new LogipolLabel();
		m_txtTelAutorise = new LogipolTextField();
		logipolLabel28 = new LogipolLabel();
		m_btValid = new LogipolButton();
		m_btFermer = new LogipolButton();

		// Absolute layout: each component below is placed at fixed x, y, width and height, and -1
		// keeps the component's preferred size.
		setLayout(new AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		m_ckAutorise.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_ckAutorise.setText("Personne autorisée à entrer");
		m_ckAutorise.addChangeListener(new javax.swing.event.ChangeListener() {

			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				ckAutoriseStateChanged(evt);
			}
		});

		add(m_ckAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				0, 180, 20));
		add(logipolHorizontalLine2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 10, 25,
						-1));

		// Starts disabled; displayOtv or the checkbox listener enables it when an authorised
		// person applies.
		m_ckCle.setEnabled(false);
		m_ckCle.setText("Est-elle dépositaire des clés ?");
		add(m_ckCle, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 0,
				170, 20));
		add(logipolHorizontalLine3,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

		logipolLabel23.setText("Nom de la personne autorisée");
		add(logipolLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				120, 25, -1, -1));

		// Every identity field is read-only and is filled only through setPersonneAutorise from an
		// identity object.
		m_txtNomAutorise.setEditable(false);
		add(m_txtNomAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				120, 40, 230, -1));

		m_bPersonneAutorise.setText("Personne autorisée");
		m_bPersonneAutorise.setToolTipText("Identité de la personne autorisée");
		m_bPersonneAutorise.setEnabled(false);
		m_bPersonneAutorise.setMargin(new java.awt.Insets(2, 1, 2, 1));
		m_bPersonneAutorise.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bPersonneAutoriseActionPerformed(evt);
			}
		});

		add(m_bPersonneAutorise,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 110, 25));

		logipolLabel24.setText("Ville");
		add(logipolLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				65, -1, -1));

		m_txtVilleAutorise.setEditable(false);
		add(m_txtVilleAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 80, 270, -1));

		m_txtCPAutorise.setEditable(false);
		add(m_txtCPAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				280, 80, 70, -1));

		logipolLabel25.setText("Code postal");
		add(logipolLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				280, 65, -1, -1));

		m_txtPrenomAutorise.setEditable(false);
		add(m_txtPrenomAutorise,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 40, 275, -1));

		logipolLabel22.setText("Prénom");
		add(logipolLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				360, 25, -1, -1));

		logipolLabel27.setText("Nom de la rue");
		add(logipolLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				65, 105, -1, -1));

		m_txtRueAutorise.setEditable(false);
		add(m_txtRueAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				65, 120, 350, -1));

		m_txtNumVoieAutorise.setEditable(false);
		add(m_txtNumVoieAutorise,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 120, 55, -1));

		logipolLabel26.setText("N° voie");
		add(logipolLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				105, -1, -1));

		m_txtTelAutorise.setEditable(false);
		add(m_txtTelAutorise,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 120, 100, -1));

		logipolLabel28.setText("Téléphone fixe");
		add(logipolLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				425, 105, -1, -1));

		m_btValid.setToolTipText("Valide les modifications");
		m_btValid.setText("Valider");
		m_btValid.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btValidActionPerformed(evt);
			}
		});

		add(m_btValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(495,
				150, -1, 25));

		m_btFermer.setToolTipText("Fermeture de la fenêtre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570,
				150, -1, 25));

	}

	/**
	 * Opens an identity dialog for the authorised person. When the Otv has none, it creates one
	 * and adds it to the Otv only on OK; when one exists, it opens it for consultation. The Otv is
	 * changed here, before Valider, so Fermer does not undo an addition.
	 */
	private void bPersonneAutoriseActionPerformed(java.awt.event.ActionEvent evt) {
		
		try {
			// Overwrites m_identite with whatever the module returns for this Otv, so ticking the
			// checkbox again after unticking it reloads any stored person.
			m_identite = ModuleOtv.getPersonneAutorise(m_otv);
			if (m_identite==null){
			
				// A new identity is built before the dialog opens but is added to the Otv only
				// when the dialog ends with status 1; on cancel m_identite is set back to null, so
				// isFormValid rejects a ticked checkbox.
				m_identite = ((ModuleOtv)m_otvUI.getModule()).createIndentitePersonneAutorise();
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),
				"Ajout d'une identité");
				dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
				SwingLightIdentite identite =
					new SwingLightIdentite(dialog, m_identite, null, SwingListProvider.getQualitesOTV());
				// Quality is fixed for this role, so the identity screen does not let the user
				// change it.
				identite.setQualiteEditable(false);
				dialog.setContentPane(identite);
				dialog.setResizable(false);
				dialog.pack();
				
				// The status is read only after show returns, so the outcome below reflects how
				// the user closed the dialog.
				dialog.show();
				if (identite.getStatus() != SwingLightIdentite.OK ){
					m_identite = null;
				}
				// 1 : saisie validée
				if (identite.getStatus() == SwingLightIdentite.OK ){
					try {
						// The new identity is attached to the Otv before the fields are refreshed;
						// if adding fails, the fields stay blank but m_identite keeps the new
						// object.
						m_otv.addIdentite(m_identite);
						setPersonneAutorise(m_identite);
					} catch (DataAccessException e) {
						m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée personne autorisée.",e);
						ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée personne autorisée.", e);
					}
					catch (UnauthorizedOperationException e) {
						m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée personne autorisée.",e);
						ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée personne autorisée.", e);
					}
				}
			} else {
				ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),"Consultation du Propriétaire");
				dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
				SwingLightIdentite identite =new SwingLightIdentite(dialog,m_identite ,null, SwingListProvider.getQualitesOTV());
				identite.setQualiteEditable(false);
				dialog.setContentPane(identite);
				dialog.setResizable(false);
				dialog.pack();
				
				dialog.show();
				// On OK the read-only fields are refreshed from m_identite; on any other status
				// they keep their previous values.
				if (identite.getStatus() == SwingLightIdentite.OK ){
						setPersonneAutorise(m_identite);
					}
			}
		} catch (OtvException e) {
			m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.", e);
		
		} catch (UnauthorizedOperationException e) {
			m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.", e);
		} catch (DataAccessException e) {
			m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.", e);
		}
	}

	/**
	 * Ticking only enables the key checkbox and identity button. Unticking also clears the key
	 * flag, the fields and m_identite, and that null is what update uses to remove the stored
	 * identity.
	 */
	private void ckAutoriseStateChanged(javax.swing.event.ChangeEvent evt) {
		if (m_ckAutorise.isSelected()) {
			m_ckCle.setEnabled(true);
			m_bPersonneAutorise.setEnabled(true);
		} else {
			m_ckCle.setEnabled(false);
			m_bPersonneAutorise.setEnabled(false);
			m_ckCle.setSelected(false);
			m_identite = null;
			setPersonneAutorise(null);
		}
	}

	private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {

		// Resetting first makes hasChanged report false after closing, even if edits were
		// discarded.
		m_modifyChecker.reset();
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	private void btValidActionPerformed(java.awt.event.ActionEvent evt) {
		// Closes only on success; a validation rejection or a save error leaves the dialog open
		// for correction.
		if (update()) {
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}

	}

}
