/*
 * A Swing side panel holds the action buttons for the doleance shown in the UI's main panel:
 * close, next, save, modify and localisation. Its edit state is kept in step with
 * SwingDoleanceSaisieMain: Modifier turns both panels to modify mode, and a successful save turns
 * both back and re-applies the authorization check to each. Save, next and close first call
 * updateDoleance on the main panel and only go further when it returns true. Close asks whether to
 * save when the main panel reports changes, and it closes the panels even when saving fails with
 * an exception.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;

import java.util.logging.Level;

import javax.swing.JButton;

/**
 * Panel de droite permettant d'affciher les information sur la doleance
 * 
 */
public class SwingDoleanceSaisieSide extends javax.swing.JPanel {

    private static final long serialVersionUID = 2947011283541110474L;

    /**
     * UI that owns this panel; it supplies the main panel, the module, the logger and the close
     * and navigation actions.
     */
    SwingDoleanceUI m_doleanceUI;

    /**
     * Last value passed to setModify.
     */
    boolean m_bModify;

    /** Creates new form SwingDoleanceSaisieSide */
    public SwingDoleanceSaisieSide(SwingDoleanceUI ui, Doleance doleance, boolean modified) {
        m_doleanceUI = ui;
        initComponents();
        // setModify runs before auth so that, for an unauthorized user, auth's disabling overrides
        // the buttons setModify may have enabled.
        setModify(modified);
        auth(doleance);
    }
    
    /** Verifie si l'utilisateur a l'authorisation d'accéder à la consultation de la doléance */
    private void auth(Doleance doleance) {
        // Only Modifier, Enregistrer and Localisation are disabled; Fermer and Suivant stay usable
        // either way.
        if (!m_doleanceUI.isAuthorized(doleance)) {
            m_btModify.setEnabled(false);
            m_btSave.setEnabled(false);  
            m_btLocalisation.setEnabled(false);
        }
    }
    
    /**
     * Active ou désactive le mode modification de la doléance
     *
     */
    public void setModify(boolean bModify) {
        // Modifier is enabled exactly when not in modify mode, while Enregistrer and Localisation
        // are enabled only in modify mode. This can re-enable buttons that auth disabled, so
        // callers re-run auth afterwards.
        m_bModify = bModify;
        m_btModify.setEnabled(!bModify);
        m_btSave.setEnabled(bModify);
        m_btLocalisation.setEnabled(bModify);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_bClose = new JButton();
        m_btSave = new JButton();
        m_bNext = new JButton();
        m_btModify = new JButton();
        m_btLocalisation = new LogipolButton();

        // Buttons are stacked 25 pixels apart, by y coordinate rather than by the order they are
        // added: Fermer at 0, Suivant at 25, Enregistrer at 50, Modifier at 75, Localisation at
        // 100.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture de la doléance");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_btSave.setText("Enregistrer");
        m_btSave.setToolTipText("Enregistrement des modifications");
        m_btSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_btSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_btSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_btSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btSaveActionPerformed(evt);
            }
        });

        add(m_btSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, -1, -1));

        m_bNext.setText("Suivant >>");
        m_bNext.setToolTipText("Ouverture la saisie suivante de la doléance");
        m_bNext.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNext.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNext.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNextActionPerformed(evt);
            }
        });

        add(m_bNext, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        m_btModify.setText("Modifier");
        m_btModify.setToolTipText("Permet la modification de la doléance");
        m_btModify.setMaximumSize(new java.awt.Dimension(110, 25));
        m_btModify.setMinimumSize(new java.awt.Dimension(110, 25));
        m_btModify.setPreferredSize(new java.awt.Dimension(110, 25));
        m_btModify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btModifyActionPerformed(evt);
            }
        });

        add(m_btModify, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, -1, -1));

        m_btLocalisation.setToolTipText("Information de localisation de la doléance");
        m_btLocalisation.setText("Localisation");
        m_btLocalisation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btLocalisationActionPerformed(evt);
            }
        });

        add(m_btLocalisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 110, -1));

    }//GEN-END:initComponents

    private void btLocalisationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btLocalisationActionPerformed
        try {
            // Unlike the other handlers there is no instanceof test, so the main panel is expected
            // to be a SwingDoleanceSaisieMain when this button is enabled.
            SwingDoleanceSaisieMain mainPanel = (SwingDoleanceSaisieMain) m_doleanceUI.getMainPanel();
            m_doleanceUI.openLocalisationDoleance(mainPanel.getDoleance());
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la localisation de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la localisation de la doleance", e);
        }
    }//GEN-LAST:event_btLocalisationActionPerformed

    private void btModifyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModifyActionPerformed
        // Puts both this panel and the main panel into modify mode, so Enregistrer and
        // Localisation become enabled here.
        setModify(true);
        SwingDoleanceSaisieMain mainPanel = (SwingDoleanceSaisieMain) m_doleanceUI.getMainPanel();
        mainPanel.setModify(true);
    }//GEN-LAST:event_btModifyActionPerformed

    private void m_bNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNextActionPerformed
        try {
            // With any other kind of main panel the click does nothing.
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieMain) {
                SwingDoleanceSaisieMain mainPanel = (SwingDoleanceSaisieMain) m_doleanceUI.getMainPanel();
                // updateDoleance returning false keeps the user on the current entry; the next one
                // opens with the main panel's current modify flag.
                if (mainPanel.updateDoleance()) {
                    m_doleanceUI.displaySaisieSuiteDoleance(mainPanel.getDoleance(), mainPanel.getModify());
                }
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la suite de saisie de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la suite de saisie de la doleance", e);
        }
    }//GEN-LAST:event_m_bNextActionPerformed

    private void m_btSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSaveActionPerformed
        try {
            // Save flow: update the doleance from the main panel, persist it through the module,
            // then leave modify mode.
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieMain) {
                SwingDoleanceSaisieMain mainPanel = (SwingDoleanceSaisieMain) m_doleanceUI.getMainPanel();

                if (mainPanel.updateDoleance()) {
                    ((ModuleDoleance) m_doleanceUI.getModule()).saveDoleance(mainPanel.getDoleance());
                    // Both panels leave modify mode before auth runs, because setModify(false)
                    // re-enables Modifier and auth must then disable it again for an unauthorized
                    // user.
                    setModify(false);
                    mainPanel.setModify(false);
                    auth(mainPanel.getDoleance());
                    mainPanel.auth();
                    // The confirmation quotes the identifiant of the doleance just saved.
                    ToolsUI.showInfo(this, m_doleanceUI, "La doléance " + mainPanel.getDoleance().getIdentifiant() + " est enregistrée.");
                }
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'enregistrement de la doléance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'enregistrement de la doléance", e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'enregistrement de la doléance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'enregistrement de la doléance", e);
        }
    }//GEN-LAST:event_m_btSaveActionPerformed

    /**
     * Close flow: without changes, or with a main panel that is not a SwingDoleanceSaisieMain, the
     * panels close at once.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieMain) {
                SwingDoleanceSaisieMain mainPanel = (SwingDoleanceSaisieMain) m_doleanceUI.getMainPanel();
                // Example: the user edited a field and answers yes; if updateDoleance returns
                // false nothing is saved and the panels stay open, otherwise the doleance is
                // saved, confirmed and the panels close.
                if (mainPanel.hasChanged()) {
                    if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous sauvegarder les modifications?")) {
                        if (mainPanel.updateDoleance()) {
                            ((ModuleDoleance) m_doleanceUI.getModule()).saveDoleance(mainPanel.getDoleance());
                            ToolsUI.showInfo(this, m_doleanceUI, "La doléance " + mainPanel.getDoleance().getIdentifiant() + " est enregistrée.");
                            m_doleanceUI.closePanels();
                        }
                    } else {
                        // Answering no closes without saving, and the edits are lost.
                        m_doleanceUI.closePanels();
                    }
                } else {
                    m_doleanceUI.closePanels();
                }
            } else {
                m_doleanceUI.closePanels();
            }

        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la précédente saisie de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la précédente saisie de la doleance", e);
            m_doleanceUI.closePanels();
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la précédente saisie de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la précédente saisie de la doleance", e);
            m_doleanceUI.closePanels();
        }
    }//GEN-LAST:event_m_bCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton m_bClose;
    private javax.swing.JButton m_bNext;
    private com.telroren.logipol.component.swing.LogipolButton m_btLocalisation;
    private javax.swing.JButton m_btModify;
    private javax.swing.JButton m_btSave;
    // End of variables declaration//GEN-END:variables
}
