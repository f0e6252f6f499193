/*
 * A Swing panel, hosted in a JDialog, lets the user edit where a Doleance is located: commune,
 * rue, street number and address complement. The constructor builds the widgets, loads the commune
 * list from the module and links the code-postal field and the rue combo to the commune combo,
 * then fills the form from the doleance. Valider runs isFormValid, copies the fields into the same
 * Doleance object through update, sets m_bOk and disposes the dialog. Fermer disposes the dialog
 * with m_bOk false, so a caller can read isOk afterwards to tell the two exits apart.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * Fields are laid out by initComponents; state that outlives construction is m_doleance, the
 * object edited in place, and m_bOk, the exit code.
 */
public class SwingDoleanceLocalisation extends javax.swing.JPanel {

    private static final long serialVersionUID = 7552652831681234086L;

    /** Le dialog hébergeant ce panel */
    private JDialog m_dialog;

    /** La référence to l'interface */
    private SwingDoleanceUI m_doleanceUI;
    /** La doléance en cours d'édition */
    private Doleance m_doleance;

    /** Code retour du dialog */
    boolean m_bOk;

    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolButton m_btFermer;
    private LogipolButton m_btValid;
    private LogipolComboBox m_cbRue;
    private LogipolVilleComboBox m_cbVille;
    private LogipolTextField m_txtCodePostal;
    private LogipolTextField m_txtComplementAdresse;
    private LogipolTextField m_txtNumVoie;
    /** Creates new form SwingDoleanceLocalisation */
    public SwingDoleanceLocalisation(JDialog dialog, SwingDoleanceUI ui, Doleance doleance) throws UnauthorizedOperationException {
        m_dialog = dialog;
        m_doleanceUI = ui;
        // Must run first, because initList and displayDoleance both use the combo boxes and text
        // fields it creates.
        initComponents();
        // Runs before displayDoleance so the commune list is loaded and the rue combo is linked
        // before any ville or rue is selected.
        initList();
        displayDoleance(doleance);
    }

    /** Initialisation des liste */
    private void initList() throws UnauthorizedOperationException {
        try {
            // The cast requires the module returned by the UI to be a ModuleDoleance; the list is
            // passed to the combo box as is.
            List listVilles = ((ModuleDoleance) m_doleanceUI.getModule()).getListVilles();
            m_cbVille.setListItems(listVilles);
            // Hooks m_txtCodePostal and m_cbRue to the commune combo; this panel never reads the
            // code postal back itself.
            m_cbVille.registerCpField(m_txtCodePostal);
            m_cbVille.registerListRues(m_cbRue);
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation.", e);
            ToolsUI.showError(m_doleanceUI, "Erreur lors de l'initialisation.", e);
        } catch (DataAccessException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation.", e);
            ToolsUI.showError(m_doleanceUI, "Erreur lors de l'initialisation.", e);
        }
    }

    /** Affiche les information de la doleance */
    private void displayDoleance(Doleance doleance) throws UnauthorizedOperationException {
        try {
            m_doleance = doleance;
            // A null doleance leaves every field blank and m_doleance null.
            if (m_doleance != null) {
                Rue rue = m_doleance.getRue();
                // The street number is only shown when the doleance has a rue; the complement is
                // shown in every case.
                if (rue != null) {
                    // The ville is selected before the rue, matching the order in which initList
                    // linked the rue combo to the ville combo.
                    m_cbVille.setSelectedItem(rue.getVille());
                    m_cbRue.setSelectedItem(rue);
                    m_txtNumVoie.setText(m_doleance.getNumVoie());
                }
                m_txtComplementAdresse.setText(m_doleance.getComplementAdresse());
            }
        } catch (DataAccessException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage.", e);
            ToolsUI.showError(m_doleanceUI, "Erreur lors de l'affichage.", e);
        }
    }

    /** met à jour les données de la doléance */
    private boolean update() throws UnauthorizedOperationException {
        try {
            // Validation comes first, so a rejected form writes nothing into the doleance and the
            // user can correct it in the still-open dialog.
            if (!isFormValid()) {
                return false;
            }
            Rue rue = (Rue) m_cbRue.getSelectedItem();
            // The ville label stored on the doleance comes from the chosen rue's own ville, not
            // from the commune combo's selection.
            m_doleance.setVille(rue.getVille().getLibelleVille());
            m_doleance.setRue(rue);
            m_doleance.setNumVoie(m_txtNumVoie.getText());
            m_doleance.setComplementAdresse(m_txtComplementAdresse.getText());
        } catch (DataAccessException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la doléance.", e);
            ToolsUI.showError(m_doleanceUI, "Erreur lors de la mise à jour de la doléance.", e);
            return false;
        }
        return true;
    }

    /** Verifie si les onformation sont correectement saisis */
    private boolean isFormValid() {
        // Every check runs, so all missing fields are reported together in one pane rather than
        // one at a time.
        MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");
        if (m_cbVille.getSelectedItem() == null) {
            validationResult.reject("La commune");
        }
        if (m_cbRue.getSelectedItem() == null) {
            validationResult.reject("La rue");
        }
        // Only the street number is checked as text: null or "" is rejected. The complement and
        // the code postal are optional. Example: no commune and an empty number gives two
        // rejections, "La commune" and "le numéro", and returns false.
        if (m_txtNumVoie.getText() == null || m_txtNumVoie.getText().equals("")) {
            validationResult.reject("le numéro");
        }

        if (validationResult.hasRejections()) {
            // The product name of the hosting UI is used as the title of the validation pane.
            ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct().getName(), validationResult);
            return false;
        }
        return true;
    }

    /** Retourne true si le code retour est à true */
    public boolean isOk() {
        // False by default and after Fermer; true only once Valider has passed validation and
        // updated the doleance.
        return m_bOk;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtCodePostal = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtNumVoie = new com.telroren.logipol.component.swing.LogipolTextField();
        m_cbRue = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btValid = new com.telroren.logipol.component.swing.LogipolButton();
        m_cbVille = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
        m_txtComplementAdresse = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();

        // Absolute layout: each AbsoluteConstraints holds x, y, width and height in pixels, where
        // -1 keeps the component's preferred size, so moving a widget means editing its numbers.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setText("Adresse");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 45, -1, -1));

        add(m_txtCodePostal, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 20, 75, -1));

        logipolLabel2.setText("Code postal");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 5, -1, -1));

        add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 60, 75, -1));

        add(m_cbRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 360, -1));

        logipolLabel3.setText("Commune");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        logipolLabel4.setText("Complément de l'adresse");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 85, -1, -1));

        m_btFermer.setToolTipText("Ferme la fenêtre");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 130, -1, -1));

        m_btValid.setToolTipText("Valide les informations et ferme  la fenêtre");
        m_btValid.setText("Valider");
        m_btValid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btValidActionPerformed(evt);
            }
        });

        add(m_btValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 130, 75, -1));

        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 260, -1));

        add(m_txtComplementAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, 445, -1));

        logipolLabel5.setText("N°");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 45, -1, -1));

    }//GEN-END:initComponents

    /**
     * Valider handler; it is the only place m_bOk becomes true.
     */
    private void btValidActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btValidActionPerformed
        try {
            // When update returns false (invalid form or data access error) the dialog stays open
            // and m_bOk is left unchanged.
            if (update()) {
                m_bOk = true;
                m_dialog.setVisible(false);
                m_dialog.dispose();
            }
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la doléance.", e);
            ToolsUI.showError(m_doleanceUI, "Erreur lors de la mise à jour de la doléance.", e);
        }
    }//GEN-LAST:event_btValidActionPerformed

    /**
     * Fermer closes without touching the doleance; changes made in the fields are simply dropped.
     */
    private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btFermerActionPerformed
        m_bOk = false;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_btFermerActionPerformed

}
