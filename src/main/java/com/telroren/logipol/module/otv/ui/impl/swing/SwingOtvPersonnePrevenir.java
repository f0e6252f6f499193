/*
 * Shows the person to notify for an OTV, inside a dialog, and lets the user either reuse the
 * authorized person or pick or create a separate identity through a modal sub-dialog. The
 * constructor builds the widgets, fills them from the Otv, disables the controls that change data
 * when the user lacks the modification role, and then takes a ModifyChecker baseline. The field
 * m_identite holds the separately chosen identity, and the two checkbox listeners and the button
 * handler keep it in step with the seven read-only text fields. Valider runs update() and closes
 * the dialog only on success. Fermer resets the checker and closes without calling update().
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

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Ecran de la personne à prévenir dans l'OTV
 */
public class SwingOtvPersonnePrevenir extends JPanel {
    private static final long serialVersionUID = -6395010893787810744L;

    /**
     * Dialog hosting this panel; both Valider and Fermer hide and dispose it.
     */
    private JDialog m_dialog;
    private SwingOtvUI m_otvUI;
    /**
     * OTV being edited; displayOtv tolerates null, while update() and the event handlers call it
     * directly.
     */
    private Otv m_otv;

    /**
     * Separately chosen person to notify. It is null when there is none or when the authorized
     * person is reused; isFormValid and update() decide on this null test.
     */
    private OtvIdentite m_identite;

    /**
     * Tracks the registered widgets so hasChanged can tell whether the user altered anything after
     * the baseline was taken.
     */
    private ModifyChecker m_modifyChecker;

    /** Creates new form SwingOtvPersonnePrevenir */
    public SwingOtvPersonnePrevenir(JDialog p_parent, SwingOtvUI p_UI, Otv p_otv) {
        m_dialog = p_parent;
        m_otvUI = p_UI;
        m_otv = p_otv;

        // Created before initComponents so that registerOn finds it ready; registration itself has
        // to wait until the widgets exist.
        m_modifyChecker = new ModifyChecker();

        // Must run first, since displayOtv and auth use the widgets it creates.
        initComponents();

        displayOtv();
        // Runs after displayOtv, so its disabling wins over any enabling done while the OTV was
        // loaded.
        auth();
        // Last, so the values written by displayOtv and by the listeners it triggers become the
        // unchanged baseline.
        registerOn();
    }

    // function qui permet d'actualiser le modifyChecker pour chaque composant
    // de la fenêtre SwingOtvPersonnePrevenir
    // permet de controller les modifications
    private void registerOn() {
        m_modifyChecker.register(m_ckPersonneAutorise);
        m_modifyChecker.register(m_ckPersonnePrevenir);
        m_modifyChecker.register(m_txtCPPrevenir);
        m_modifyChecker.register(m_txtNomPrevenir);
        m_modifyChecker.register(m_txtNumVoiePrevenir);
        m_modifyChecker.register(m_txtPrenomPrevenir);
        m_modifyChecker.register(m_txtRuePrevenir);
        m_modifyChecker.register(m_txtTelPrevenir);
        m_modifyChecker.register(m_txtVillePrevenir);
        // Reset after registration so that the loaded state is not reported as a change.
        m_modifyChecker.reset();
    }

    // lorsqu'une information a été modifiée, retourne true -> vrai
    public boolean hasChanged() {
        // Delegates to the ModifyChecker, whose baseline was taken in registerOn and is taken
        // again when Fermer is pressed.
        return m_modifyChecker.hasChanged();
    }

    // vérification des droits de modification
    // si on a pas le droit l'OTV ne peut pas être modifié
    // mais seulement regardé (tous les boutons de validation passent en
    // disable)
    private void auth() {
        // The three widgets whose state changes data are disabled, plus Valider. Fermer stays
        // enabled so a read-only user can still close the window, and the text fields are never
        // editable anyway.
        if (!m_otvUI.isInRoleModification()) {
            m_bPersonnePrevenir.setEnabled(false);
            m_btValid.setEnabled(false);
            m_ckPersonneAutorise.setEnabled(false);
            m_ckPersonnePrevenir.setEnabled(false);
        }
    }

    /** affichage des informations de l'OTV */
    private void displayOtv() {
        if (m_otv != null) {
            try {
                // Each setSelected below fires the checkbox ChangeListeners when the state really
                // changes. Selecting m_ckPersonneAutorise runs ckPersonneAutoriseStateChanged,
                // which clears m_identite and selects m_ckPersonnePrevenir. That selection in turn
                // enables the button through ckPersonnePrevenirStateChanged.
                if (m_otv.getPersonneIdentiqueAutorisee()) {
                    setPersonnePrevenir(m_otv.getPersonneAutorisee());
                    m_ckPersonneAutorise.setSelected(true);
                    m_ckPersonnePrevenir.setSelected(true);
                    // Placed after the setSelected calls so it undoes the enabling done by the
                    // listener chain they triggered.
                    m_bPersonnePrevenir.setEnabled(false);
                    m_ckPersonneAutorise.setEnabled(true);
                } else {
                    // Only this branch keeps a separate identity in m_identite, because in the
                    // branch above the listener has already set it to null.
                    m_identite = m_otv.getPersonnePrevenir();
                    setPersonnePrevenir(m_identite);
                    if (m_identite == null) {
                        // With no stored person, "same as authorized" is not offered until the
                        // user ticks the person-to-notify checkbox.
                        m_ckPersonneAutorise.setEnabled(false);
                        m_ckPersonnePrevenir.setSelected(false);
                    } else {
                        m_bPersonnePrevenir.setEnabled(true);
                        // If the checkbox was unchecked, its listener fires and enables
                        // m_ckPersonneAutorise and the button.
                        m_ckPersonnePrevenir.setSelected(true);
                    }
                    // The checkbox starts unchecked after initComponents, so this normally fires
                    // no event.
                    m_ckPersonneAutorise.setSelected(false);
                }
            } catch (DataAccessException e) {
                m_otvUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'affichage de l'otv",
                    e);
                ToolsUI.showError(m_otvUI,
                    "Erreur, lors de l'affichage de l'otv",
                    e);
            } catch (UnauthorizedOperationException e) {
                m_otvUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'affichage de l'otv",
                    e);
                ToolsUI.showError(m_otvUI,
                    "Erreur, lors de l'affichage de l'otv",
                    e);
            }

        }
    }

    /** affichage des informations relatives à une personne à prévenir */
    protected void setPersonnePrevenir(OtvIdentite p_identite) {
        // A null identity blanks all seven fields. The handlers rely on this to clear the display
        // when the person is dropped.
        if (p_identite != null) {
            m_txtCPPrevenir.setText(p_identite.getCodePostal());
            m_txtNomPrevenir.setText(p_identite.getNom());
            m_txtNumVoiePrevenir.setText(p_identite.getNumVoie());
            m_txtPrenomPrevenir.setText(p_identite.getPrenom());
            m_txtVillePrevenir.setText(p_identite.getNomVille());
            m_txtRuePrevenir.setText(p_identite.getLibelleVoie());
            m_txtTelPrevenir.setText(p_identite.getTelephone());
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
     * contrôle de la saisie pour la personne à prévenir s'il n'y pas d'erreur, on
     * effectue la suite s'il y a des erreurs, un message apparait
     */
    private boolean isFormValid() {
        MessagesValidationResult validation = new MessagesValidationResult("Veuillez indiquer :");
        // Rejects only one combination: a person to notify is requested, it is not the authorized
        // person, and no separate identity was chosen. Example: the user ticks the
        // person-to-notify box but never uses the button, so m_identite stays null and the form is
        // refused.
        if (m_ckPersonnePrevenir.isSelected()) {
            if (!m_ckPersonneAutorise.isSelected()) {
                if (m_identite == null) {
                    validation.reject("L'identité de la personne autorisée.");
                }
            }
        }

        if (validation.hasRejections()) {
            // Lists the rejection messages under the product name. The caller then returns false,
            // which keeps the dialog open.
            ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), validation);
            return false;
        }

        return true;
    }

    /** Mise à jour des modification */
    // pour la mise à jour, on supprime l'ancienne personne à prévenir si
    // aucune n'est retenue, puis on enregistre si la personne autorisée
    // est reprise comme personne à prévenir
    private boolean update() {
        try {
            // Validation comes first so that an invalid form leaves the Otv untouched.
            if (!isFormValid()) {
                return false;
            }
            OtvIdentite l_personnePrevenir = m_otv.getPersonnePrevenir();
            // A null m_identite covers both the unchecked case and the "same as authorized" case.
            // Example: stored person X exists and the user ticks "same as authorized"; the
            // listener sets m_identite to null, so X is removed here and the flag below is stored
            // as true.
            if (l_personnePrevenir != null && m_identite == null) {
                m_otv.removeIdentite(l_personnePrevenir);
            }
            // Written every time, so unchecking the box also clears the flag on the Otv.
            m_otv.setPersonneIdentiqueAutorisee(m_ckPersonneAutorise.isSelected());

            return true;
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée personne à prévenir.",
                e);
            ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée personne à prévenir.", e);
            return false;
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée personne à prévenir.",
                e);
            ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée personne à prévenir.", e);
            return false;
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolLabel1 = new LogipolLabel();
        m_ckPersonneAutorise = new LogipolCheckBox();
        m_ckPersonnePrevenir = new LogipolCheckBox();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_bPersonnePrevenir = new javax.swing.JButton();
        m_txtNomPrevenir = new LogipolTextField();
        logipolLabel14 = new LogipolLabel();
        m_txtPrenomPrevenir = new LogipolTextField();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        m_txtVillePrevenir = new LogipolTextField();
        m_txtCPPrevenir = new LogipolTextField();
        logipolLabel17 = new LogipolLabel();
        m_txtNumVoiePrevenir = new LogipolTextField();
        logipolLabel18 = new LogipolLabel();
        m_txtRuePrevenir = new LogipolTextField();
        logipolLabel19 = new LogipolLabel();
        m_txtTelPrevenir = new LogipolTextField();
        logipolLabel20 = new LogipolLabel();
        m_btFermer = new LogipolButton();
        m_btValid = new LogipolButton();

        // Generated layout with fixed pixel positions; AbsoluteConstraints take x, y, width and
        // height, and -1 means the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        setForeground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Personne à prévenir en cas d'incident");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 5, -1, -1));

        m_ckPersonneAutorise.setText("Même personne que la personne autorisée à entrer");
        // A ChangeListener fires on every model change, including the setSelected calls made by
        // the code itself, so the handlers run during displayOtv as well as on user clicks.
        m_ckPersonneAutorise.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ckPersonneAutoriseStateChanged(evt);
            }
        });

        add(m_ckPersonneAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(25, 25, 275, 20));

        m_ckPersonnePrevenir.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ckPersonnePrevenirStateChanged(evt);
            }
        });

        // This checkbox has no text and sits at the top-left corner, just before the title label
        // at x=20, so it works as the title's tick box.
        add(m_ckPersonnePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

        m_bPersonnePrevenir.setText("Personne a prévenir");
        m_bPersonnePrevenir.setToolTipText("Identité de la personne à prévenir");
        // Starts disabled. displayOtv or the checkbox listeners enable it once a person to notify
        // is requested.
        m_bPersonnePrevenir.setEnabled(false);
        m_bPersonnePrevenir.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bPersonnePrevenir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bPersonnePrevenirActionPerformed(evt);
            }
        });

        add(m_bPersonnePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, -1, 25));

        // The identity fields are display-only; they change only through setPersonnePrevenir, fed
        // by the Otv or by the identity sub-dialog.
        m_txtNomPrevenir.setEditable(false);
        add(m_txtNomPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 60, 240, -1));

        logipolLabel14.setText("Nom de la personne à prévenir");
        add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 45, -1, -1));

        m_txtPrenomPrevenir.setEditable(false);
        add(m_txtPrenomPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 60, 255, -1));

        logipolLabel15.setText("Prénom");
        add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 45, -1, -1));

        logipolLabel16.setText("Ville");
        add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 85, -1, -1));

        m_txtVillePrevenir.setEditable(false);
        add(m_txtVillePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 295, -1));

        m_txtCPPrevenir.setEditable(false);
        add(m_txtCPPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 100, 95, -1));

        logipolLabel17.setText("Code postal");
        add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 85, -1, -1));

        m_txtNumVoiePrevenir.setEditable(false);
        add(m_txtNumVoiePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 140, 40, -1));

        logipolLabel18.setText("N° voie");
        add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 125, -1, -1));

        m_txtRuePrevenir.setEditable(false);
        add(m_txtRuePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 140, 305, -1));

        logipolLabel19.setText("Nom de la rue");
        add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 125, -1, -1));

        m_txtTelPrevenir.setEditable(false);
        add(m_txtTelPrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 140, 120, -1));

        logipolLabel20.setText("Téléphone fixe");
        add(logipolLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 125, -1, -1));

        m_btFermer.setToolTipText("Fermeture de la fenêtre");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 175, -1, 25));

        m_btValid.setToolTipText("Valide les modifications");
        m_btValid.setText("Valider");
        m_btValid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btValidActionPerformed(evt);
            }
        });

        add(m_btValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(495, 175, -1, 25));

    }//GEN-END:initComponents

    // si la case personne autorisé est cochée, on prend comme personne à
    // prévenir les informations de la même personne que autorisé
    private void ckPersonneAutoriseStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_ckPersonneAutoriseStateChanged
        if (m_ckPersonneAutorise.isSelected()) {
            try {
                // The authorized person is re-read from the Otv on each tick rather than cached.
                OtvIdentite personneAutorisee = m_otv.getPersonneAutorisee();
                if (personneAutorisee != null) {
                    // Reusing the authorized person drops any separately chosen identity, so
                    // update() will remove a stored one.
                    m_identite = null;
                    setPersonnePrevenir(personneAutorisee);
                    m_bPersonnePrevenir.setEnabled(false);
                    m_ckPersonnePrevenir.setSelected(true);
                } else {
                    ToolsUI.showError(m_otvUI, "La personne autorisée n'est pas définie");
                    // Unticking here re-enters this handler in the else branch, which also clears
                    // m_identite and the fields. A previously chosen separate identity is
                    // therefore lost from the display as well.
                    m_ckPersonneAutorise.setSelected(false);
                    m_bPersonnePrevenir.setEnabled(true);
                }
            } catch (DataAccessException e) {
                m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la personne autorisé.", e);
                ToolsUI.showError(m_otvUI, "Erreur lors de la récupération de la personne autorisé.", e);
            } catch (UnauthorizedOperationException e) {
                m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la personne autorisé.", e);
                ToolsUI.showError(m_otvUI, "Erreur lors de la récupération de la personne autorisé.", e);
            }
        } else {
            // Unticking means the user has to choose a separate identity again through the button,
            // because the fields and m_identite are cleared.
            m_bPersonnePrevenir.setEnabled(true);
            m_identite = null;
            setPersonnePrevenir(null);
        }
    }//GEN-LAST:event_ckPersonneAutoriseStateChanged

    // lorsqu'on tente de cliquer sur la case personne à prévenir, on peut
    // cliquer sur le bouton correspondant
    // si la case est déselectionnée, on ne peut plus cliquer sur personne
    // autorisée et les informations affichées deviennent vides.
    private void ckPersonnePrevenirStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_ckPersonnePrevenirStateChanged
        if (m_ckPersonnePrevenir.isSelected()) {
            m_ckPersonneAutorise.setEnabled(true);
            m_bPersonnePrevenir.setEnabled(true);
        } else {
            m_ckPersonneAutorise.setEnabled(false);
            // Fires the other listener's else branch, which enables the button. The next line
            // disables it again, so these two calls must stay in this order.
            m_ckPersonneAutorise.setSelected(false);
            m_bPersonnePrevenir.setEnabled(false);
            // Forgetting the identity makes update() remove any stored person to notify.
            m_identite = null;
            setPersonnePrevenir(null);
        }
    }//GEN-LAST:event_ckPersonnePrevenirStateChanged

    // gestion du bouton de la personne à prévenir
    private void bPersonnePrevenirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bPersonnePrevenirActionPerformed
        try {
            // cherche la personne à prévenir
            m_identite = ModuleOtv.getPersonnePrevenir(m_otv);
            ModalDialog dialog;
            SwingLightIdentite ui;
            if (m_identite == null) {
                // créé l'indentité
                m_identite = ((ModuleOtv) m_otvUI.getModule()).createIndentitePersonnePrevenir();
                // créé une fenêtre d'affichage car l'identité n'existe pas
                dialog = new ModalDialog(m_otvUI.getFrame(), "La personne a prévenir");
                dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                ui = new SwingLightIdentite(dialog, m_identite, null, SwingListProvider.getQualitesOTV());
                // The quality list comes from the OTV qualities, but the user may not change the
                // quality.
                ui.setQualiteEditable(false);
                dialog.setContentPane(ui);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();
                // The status is read once show() returns; any result other than OK leaves the Otv
                // unchanged.
                if (ui.getStatus() == SwingLightIdentite.OK) {
                    try {
                        // Attached to the Otv immediately, before Valider; Fermer does not undo
                        // this step.
                        m_otv.addIdentite(m_identite);
                        setPersonnePrevenir(m_identite);
                    } catch (DataAccessException e) {
                        m_otvUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la mise à jour de l'identitée personne à prévenir.",
                            e);
                        ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée personne à prévenir.", e);
                    } catch (UnauthorizedOperationException e) {
                        m_otvUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la mise à jour de l'identitée personne à prévenir.",
                            e);
                        ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée personne à prévenir.", e);
                    }
                }
            } else {
                // créé une fenêtre d'affichage car l'identité existe déjà
                dialog = new ModalDialog(m_otvUI.getFrame(), "La personne a prévenir");
                dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                ui = new SwingLightIdentite(dialog, m_identite, null, SwingListProvider.getQualitesOTV());
                ui.setQualiteEditable(false);
                dialog.setContentPane(ui);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();
                if (ui.getStatus() == SwingLightIdentite.OK) {
                    // The sub-dialog worked on the same m_identite object, so refreshing from it
                    // shows the edits.
                    setPersonnePrevenir(m_identite);
                }
            }
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.",
                e);
            ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.", e);
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.",
                e);
            ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.", e);
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.",
                e);
            ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la popup de l'identitées personne à prévenir.", e);
        }
    }//GEN-LAST:event_bPersonnePrevenirActionPerformed

    // lorsqu'on valide l'onglet, on enregitre les modifications et on ferme
    // l'onglet
    private void btValidActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btValidActionPerformed
        // The dialog stays open when validation fails or the Otv update throws, letting the user
        // correct the form or retry.
        if (update()) {
            m_dialog.setVisible(false);
            m_dialog.dispose();
        }
    }//GEN-LAST:event_btValidActionPerformed

    // gère le bouton de fermeture de la fenêtre
    private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btFermerActionPerformed
        // A new baseline is taken so that hasChanged reports false after a close without saving.
        // Only update() would write the checkbox choices to the Otv.
        m_modifyChecker.reset();
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_btFermerActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    // bouton de sélection de la personne à prévenir
    private javax.swing.JButton m_bPersonnePrevenir;

    // bouton pour fermer la fenêtre
    private LogipolButton m_btFermer;
    // permet de valider les modifications et de fermer la fenêtre
    private LogipolButton m_btValid;
    // permet de choisir si la personne à prévenir est la même
    // que la personne autorisé à entrer
    private LogipolCheckBox m_ckPersonneAutorise;
    // permet de déterminer une personne à prévenir (entre une même personne que la personne autorisé à entrer OU une autre)
    private LogipolCheckBox m_ckPersonnePrevenir;
    // affichage des informations de la personne à prévenir
    private LogipolTextField m_txtCPPrevenir;
    private LogipolTextField m_txtNomPrevenir;
    private LogipolTextField m_txtNumVoiePrevenir;
    private LogipolTextField m_txtPrenomPrevenir;
    private LogipolTextField m_txtRuePrevenir;
    private LogipolTextField m_txtTelPrevenir;
    private LogipolTextField m_txtVillePrevenir;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel18;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel20;
    // End of variables declaration//GEN-END:variables

}//fin SwingOtvPersonnePrevenir
