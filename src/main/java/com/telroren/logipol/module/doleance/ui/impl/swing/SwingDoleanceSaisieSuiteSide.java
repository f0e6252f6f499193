/*
 * Builds the side column of buttons for the second step of entering a doléance, and drives the
 * main form that the owning SwingDoleanceUI exposes through getMainPanel. Each action handler
 * checks that the main panel is a SwingDoleanceSaisieSuiteMain, then reads or saves its doléance
 * through the module and shows the result in a dialog. The enabled state of the buttons comes from
 * two steps that must run in order: setModify sets them for edit or read mode, then auth disables
 * whatever the user's rights forbid. Every handler that changes the mode calls auth again
 * afterwards. Handled errors are logged at SEVERE and shown in an error dialog.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with seven fixed-width buttons stacked in one column; it holds no doléance of its own and
 * always works on the doléance currently shown by the owning UI's main panel.
 */
public class SwingDoleanceSaisieSuiteSide extends JPanel {
    /**
     * Declare Serial Version uid
     */
    private static final long serialVersionUID = 8411849769940885197L;

    /**
     * Owning UI. It supplies the main panel, logger, module and permission checks, so every
     * handler and auth depend on it being non-null.
     */
    SwingDoleanceUI  m_doleanceUI;

    /**
     * Mirrors the last value passed to setModify.
     */
    boolean          m_bModify;

    ModifyChecker    modifyChecker;
    private JButton  m_bClose;
    private JButton  m_bGererListes;
    private JButton  m_bPrecedent;
    private JButton  m_bPrint;
    private JButton  m_bVersMC;
    private LogipolButton m_btModify;
    private JButton  m_btSave;

    /**
     * Creates a new SwingDoleanceSaisieSuiteSide object.
     */
    public SwingDoleanceSaisieSuiteSide(SwingDoleanceUI doleanceUI,
        Doleance doleance, boolean modify) {
        /* initialisation */
        m_doleanceUI = doleanceUI;
        // The buttons must be created before setModify and auth run, because both call methods on
        // the button fields, which are null until initComponents assigns them.
        initComponents();
        // setModify runs before auth so that the permission checks have the last word; in the
        // other order, setModify(true) would re-enable Save, lists and transfer buttons that auth
        // had just disabled.
        setModify(modify);
        auth(doleance);
    }

    /**
     * Only ever disables buttons and never enables one, so it relies on setModify or the initial
     * state having enabled them first; Fermer and Précédent are never touched and stay usable in
     * every case.
     */
    private void auth(Doleance doleance) {
        // An unauthorized doléance makes the panel read-only except for closing and going back,
        // and also blocks printing and transfer.
        if (!m_doleanceUI.isAuthorized(doleance)) {
            m_btModify.setEnabled(false);
            m_btSave.setEnabled(false);
            m_bGererListes.setEnabled(false);
            m_bVersMC.setEnabled(false);
            m_bPrint.setEnabled(false);
        }

        // Printing needs both the doléance authorization above and the print role; failing either
        // check leaves it disabled.
        if (!m_doleanceUI.isInRoleImpression()) {
            m_bPrint.setEnabled(false);
        }

        // The transfer button additionally requires the CREATION role of the MDESC_MAIN_COURANTE
        // descriptor, independent of the mode.
        if (!m_doleanceUI.isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(
                    BasicModeEnum.CREATION)))
            m_bVersMC.setEnabled(false);
    }

    /**
     * Active ou desactive les boutons selon le mode modification
     * @param modify true autorise la modification
     */
    public void setModify(boolean modify) {
        // Sets the enabled state in both directions, so calling it on its own can re-enable
        // buttons that auth had disabled; the handlers in this class follow it with auth. For
        // example, modify=true disables Modifier and enables Save, lists and transfer, and false
        // does the reverse. Print, Fermer and Précédent are not affected.
        m_bModify = modify;
        m_btModify.setEnabled(!modify);
        m_btSave.setEnabled(modify);
        m_bGererListes.setEnabled(modify);
        m_bVersMC.setEnabled(modify);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_bClose = new javax.swing.JButton();
        m_bPrecedent = new javax.swing.JButton();
        m_btSave = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        m_bVersMC = new javax.swing.JButton();
        m_bGererListes = new javax.swing.JButton();
        m_btModify = new com.telroren.logipol.component.swing.LogipolButton();

        // Absolute layout places every button at x=0, 25 pixels apart: Fermer 0, Précédent 25,
        // Enregistrer 50, Modifier 75, Imprimer 100, transfer 125, lists 150. A width or height of
        // -1 means the preferred size is used.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Non-opaque, so the background of the containing panel shows behind the buttons.
        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    m_bCloseActionPerformed(evt);
                }
            });

        add(m_bClose,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_bPrecedent.setText("<< Précédent");
        m_bPrecedent.setToolTipText(
            "Revient au début de la saisie de la doléance");
        m_bPrecedent.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrecedent.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrecedent.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrecedent.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    m_bPrecedentActionPerformed(evt);
                }
            });

        add(m_bPrecedent,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        m_btSave.setText("Enregistrer");
        m_btSave.setToolTipText("Enregistre la doléance");
        m_btSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_btSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_btSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_btSave.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    m_btSaveActionPerformed(evt);
                }
            });

        add(m_btSave,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, -1, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la doléance");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    m_bPrintActionPerformed(evt);
                }
            });

        add(m_bPrint,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, -1, -1));

        m_bVersMC.setText("Vers Main courante");
        m_bVersMC.setToolTipText("Envoie la doléance dans la main courante");
        // Narrow horizontal margins let the longer label fit in the 110-pixel width shared by the
        // column.
        m_bVersMC.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bVersMC.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bVersMC.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bVersMC.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bVersMC.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    m_bVersMCActionPerformed(evt);
                }
            });

        add(m_bVersMC,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 125, -1, -1));

        // This button and Modifier get no preferred size, so their constraints below fix the width
        // at 110 to match the other buttons.
        m_bGererListes.setText("Listes transmission");
        m_bGererListes.setToolTipText(
            "Gère les listes de transmission de doléance");
        m_bGererListes.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bGererListes.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    bGererListesActionPerformed(evt);
                }
            });

        add(m_bGererListes,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 110, -1));

        m_btModify.setToolTipText("Permet la modification de la doléance");
        m_btModify.setText("Modifier");
        m_btModify.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btModifyActionPerformed(evt);
                }
            });

        add(m_btModify,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 110, -1));
    }//GEN-END:initComponents

    /**
     * Puts the side panel into edit mode first, then the main form. auth then runs on the form's
     * doléance to disable again whatever setModify(true) enabled but the user may not use. If the
     * main panel is of another type, only this panel changes and auth is not run again.
     */
    private void btModifyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModifyActionPerformed
        setModify(true);

        if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
            ((SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel())
            .setModify(true);
            auth(((SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel()).getDoleance());
        }
    }//GEN-LAST:event_btModifyActionPerformed

    private void bGererListesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bGererListesActionPerformed

        try {
            // Once openGererListe returns, the current doléance is redisplayed so the main form
            // reflects any change made to the transmission lists.
            m_doleanceUI.openGererListe();

            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();
                mainPanel.displayDoleance(mainPanel.getDoleance());
            }
        } catch (DoleanceException e) {
            // Both exception types get the same log entry and error dialog, and the form is not
            // redisplayed.
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la gestion des listes", e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la gestion des listes", e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la gestion des listes", e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la gestion des listes", e);
        }
    }//GEN-LAST:event_bGererListesActionPerformed

    /**
     * Transfers only when every guard passes. The doléance must have been saved (non-null OID),
     * must not already have a main courante entry (getMc null), and must have no unsaved edits,
     * and then the user must confirm. Each failing guard shows its own info message instead.
     */
    private void m_bVersMCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bVersMCActionPerformed

        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();

                // A null OID means the doléance was never stored, so the user is asked to save
                // first rather than transfer an unsaved record.
                if (mainPanel.getDoleance().getOID() != null) {
                    if (mainPanel.getDoleance().getMc() == null) {
                        /* vérifie qu'il n'y a pas de modification en cours */
                        if (!mainPanel.hasChanged()) {
                            if (ToolsUI.showYesNo(m_doleanceUI,
                                        new StringBuffer(
                                            "Voulez vous créer une main courante à partir de la doléance ").append(
                                            mainPanel.getDoleance()
                                                     .getIdentifiant())
                                                                                                       .append(
                                            "?").toString())) {
                                // Runs only on a "yes" answer; a "no" ends the handler silently.
                                // Failures from this call, including DataAccessException, reach
                                // the catch blocks below.
                                m_doleanceUI.transfertMc(mainPanel.getDoleance());
                            }
                        } else {
                            ToolsUI.showInfo(this, m_doleanceUI,
                                "Enregistrer la doléance avant de la transferer dans la main courante.");
                        }
                    } else {
                        ToolsUI.showInfo(this, m_doleanceUI,
                            "La doléance existe déjà dans la main courante.");
                    }
                } else {
                    ToolsUI.showInfo(this, m_doleanceUI,
                        "Enregistrer la doléance avant de la transferer dans la main courante.");
                }
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
        } catch (DataAccessException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans le tansfert de la doleance dans la main courante.",
                e);
        }
    }//GEN-LAST:event_m_bVersMCActionPerformed

    /**
     * Prints the doléance held by the main form; with any other main panel type, nothing happens
     * and no message is shown.
     */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed

        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();
                m_doleanceUI.printDoleance(mainPanel.getDoleance());
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'impression de la doleance", e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'impression de la doleance", e);
        }
    }//GEN-LAST:event_m_bPrintActionPerformed

    private void m_btSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSaveActionPerformed

        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();

                // Nothing is saved and no message appears unless updateDoleance returns true after
                // copying the form into the doléance.
                if (mainPanel.updateDoleance()) {
                    ((ModuleDoleance) m_doleanceUI.getModule()).saveDoleance(mainPanel.getDoleance());
                    setModify(false);
                    mainPanel.setModify(false);
                    // auth is needed on both panels because setModify(false) re-enables Modifier
                    // regardless of rights; the main form's auth runs before this panel's.
                    mainPanel.auth();
                    auth(mainPanel.getDoleance());
                    // The confirmation shows the doléance's identifier and appears only after the
                    // save call has returned without throwing.
                    ToolsUI.showInfo(this, m_doleanceUI,
                        new StringBuffer("La doléance ").append(mainPanel.getDoleance()
                                                                         .getIdentifiant())
                                                        .append(
                            " est enregistrée.").toString());
                }
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
        }
    }//GEN-LAST:event_m_btSaveActionPerformed

    private void m_bPrecedentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrecedentActionPerformed

        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();

                // The form is copied into the doléance before going back, so edits made on this
                // step carry over to the first step; the current modify flag is passed on so the
                // edit mode survives the switch.
                if (mainPanel.updateDoleance()) {
                    m_doleanceUI.displaySaisieDebutDoleance(mainPanel.getDoleance(),
                        mainPanel.getModify());
                }
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
        }
    }//GEN-LAST:event_m_bPrecedentActionPerformed

    /**
     * Closes the panels, asking about saving only when the main form reports changes. "Yes" saves
     * first, "no" closes and drops the edits, and any other main panel type closes straight away.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed

        try {
            if (m_doleanceUI.getMainPanel() instanceof SwingDoleanceSaisieSuiteMain) {
                SwingDoleanceSaisieSuiteMain mainPanel = (SwingDoleanceSaisieSuiteMain) m_doleanceUI.getMainPanel();

                if (mainPanel.hasChanged()) {
                    if (ToolsUI.showYesNo(m_doleanceUI,
                                "Voulez vous sauvegarder les modifications?")) {
                        // If updateDoleance returns false, neither save nor close happens, so the
                        // panels stay open with the edits intact.
                        if (mainPanel.updateDoleance()) {
                            ((ModuleDoleance) m_doleanceUI.getModule()).saveDoleance(mainPanel.getDoleance());
                            ToolsUI.showInfo(this, m_doleanceUI,
                                new StringBuffer("La doléance ").append(mainPanel.getDoleance()
                                                                                 .getIdentifiant())
                                                                .append(
                                    " est enregistrée.").toString());
                            // Closing happens only after the save call and the confirmation
                            // dialog, so a save that throws goes through the catch blocks instead.
                            m_doleanceUI.closePanels();
                        }
                    } else {
                        m_doleanceUI.closePanels();
                    }
                } else {
                    m_doleanceUI.closePanels();
                }
            } else {
                m_doleanceUI.closePanels();
            }
        } catch (DoleanceException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            // The panels close even after an error, so edits whose save failed are lost once the
            // error dialog is dismissed.
            m_doleanceUI.closePanels();
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger().log(Level.SEVERE,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            ToolsUI.showError(m_doleanceUI,
                "Erreur dans l'ouverture de la précédente saisie de la doleance",
                e);
            // Same rule as above: an authorization failure during the save still ends with the
            // panels closed.
            m_doleanceUI.closePanels();
        }
    }//GEN-LAST:event_m_bCloseActionPerformed
}
