/*
 * Builds a vertical column of fixed-size action buttons shown beside a procedure form, and
 * forwards each button click to the SwingProcedureMain held as the procedure UI's main panel. The
 * constructor creates the buttons and hides some of them, based on the part's actions and on flags
 * in the given Properties. It then calls adjustStates, which enables buttons from the module's
 * rights on the IRegistrePv record and from the record's closed state, and switches one button
 * between locking and unlocking. refresh, a successful save and a lock click all re-run
 * adjustStates, so button states follow changes to the record. Several handlers check the main
 * panel's type first and log a warning when it is not a SwingProcedureMain.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.Properties;
import java.util.logging.Level;

public class SwingProcedureSide extends javax.swing.JPanel implements IRefreshable{
	private static final long serialVersionUID = 6474453882137271734L;
	/**
	 * Supplies the module, the logger, error display and the main panel that every button click is
	 * forwarded to.
	 */
	SwingProcedureUI m_procedureUI;
    
    /**
     * Read only in the constructor, to ask the procedure part which actions it offers.
     */
    SwingProcedureMain m_main;
    
    /**
     * Only the value 1 lets adjustStates change the save button; the value 0 enables the identity
     * and recipient buttons without checking rights.
     */
    int m_mode;
    /**
     * Record whose rights and closed flag decide which buttons are enabled and how the lock button
     * is labelled.
     */
    IRegistrePv m_registrePv;
    
    /** Creates new form SwingProcedureSide */
    public SwingProcedureSide(SwingProcedureUI procedureUI, Properties properties, int mode,
            IRegistrePv registrePv, SwingProcedureMain main) throws ProcedureException {
        m_procedureUI = procedureUI;
        m_main = main;
        m_mode = mode;
        m_registrePv = registrePv;
        
        // Must run first: every button field is null until initComponents creates it.
        initComponents();
        // The linked-register button keeps this disabled state; the properties below only control
        // whether it is shown.
        m_bMC.setEnabled(false);
        
        IProcedurePart part = main.getProcedurePart();
        
        // Next is shown only when the part reports action 1, so single-panel procedures have no
        // Next button.
        m_bNext.setVisible(part.hasAction(1));
        // A missing key gives null, which isTrue treats as false, so an absent flag hides the
        // button.
        String terminer = properties.getProperty("terminer");
        m_bTerminer.setVisible(isTrue(terminer));
        
        String auteurVictime = properties.getProperty("personneConcerneesIsVisible");
        m_bAddIdentite.setVisible(isTrue(auteurVictime));
        
        String mainCourante = properties.getProperty("transfereMCIsVisible");
        m_bMC.setVisible(isTrue(mainCourante));
        
        // Any ProcedureException from the rights checks propagates out of the constructor, so the
        // panel is never built half-configured.
        adjustStates(); 
    }
    
    /**
     * Called through IRefreshable; instead of throwing, it logs a failure at SEVERE and shows it
     * to the user.
     */
    public void refresh() {
        try {
            adjustStates();
        } catch (ProcedureException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Une erreur est survenue lors de la mise à jour de la fiche.", ex);
            m_procedureUI.displayError("Une erreur est survenue lors de la mise à jour de la fiche.", ex);
        }
    }
    
    /**
     * Recomputes button states each time it is called, from the module's current rights and the
     * record's closed flag; nothing is cached between calls.
     */
    public void adjustStates() throws ProcedureException {
        ModuleProcedure moduleUI = (ModuleProcedure)m_procedureUI.getModule();
        m_bOuvrirDoc.setEnabled(moduleUI.hasOpenRights(m_registrePv));
        
        boolean hasUnlockMode = moduleUI.isPvUnlockModeAvailable();
        boolean hasUnlockRole = moduleUI.isInRole(AdminRoles.PV_UNLOCK);
        
        boolean hasModifcationRole = moduleUI.hasModificationRights(m_registrePv);
        boolean hasValidationRole = moduleUI.hasValidationRights(m_registrePv);
        boolean isLocked = m_registrePv.isClos();
        
        // mode 0: creation, mode 1: modification
        boolean hasCreationRole = m_mode == 0 || moduleUI.hasModificationRights(m_registrePv);
        // In creation mode both buttons are enabled regardless of rights. In modification mode
        // they need the same modification right that save uses, e.g. mode 1 without that right
        // disables both.
        m_bAddIdentite.setEnabled(hasCreationRole);
        m_bDestinataire.setEnabled(hasCreationRole);
        // In creation mode the save button keeps whatever enabled state it already has, which is
        // enabled when the panel is first built.
        if (m_mode == 1) {
            m_bSave.setEnabled(!isLocked && hasModifcationRole);
        }
        
        // A closed record turns the button into an unlock button. It is enabled only when both the
        // unlock mode and the PV_UNLOCK role are present, and the tooltip adds one line for each
        // missing condition. For example, mode on and role missing gives a disabled button with
        // only the rights line.
        if (isLocked) {
            m_bTerminer.setEnabled(hasUnlockRole && hasUnlockMode);
            m_bTerminer.setText("Dévérrouiller");
            String tooltip = "<html>Dévérrouille la procédure, elle redevient ensuite modifiable";
            if (!hasUnlockMode) {
                tooltip += "<br>Le mode de dévérrouillage n'est pas activé";
            }
            
            if (!hasUnlockRole) {
                tooltip += "<br>L'agent courant ne dispose pas des droits suffisants";
            }
            
            // The html wrapper is closed only after the optional lines are appended, so the
            // tooltip renders as multi-line HTML.
            tooltip += "</html>";
            m_bTerminer.setToolTipText(tooltip);
        }
        else {
            // For an open record, locking needs the validation right. The text and tooltip are set
            // again so a record that was just unlocked shows the lock wording.
            m_bTerminer.setEnabled(hasValidationRole);
            m_bTerminer.setText("Verrouiller");
            m_bTerminer.setToolTipText("Valider la procédure, elle n'est ensuite plus modifiable");
        }
    }
    
    /**
     * Returns false for null, and is case-insensitive for exactly "yes" or "true", e.g. "TRUE"
     * gives true and "1" gives false.
     */
    private static boolean isTrue(String value) {
        return value != null && (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
    }

    
    /**
     * Creates nine buttons and two spacer labels. Every button gets 110x25 as its minimum,
     * preferred and maximum size, plus a centred X alignment, so the column stays uniform; the
     * order of the add calls is the top-to-bottom order on screen.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_bClose = new javax.swing.JButton();
        m_bNext = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        m_bMC = new javax.swing.JButton();
        m_bAddIdentite = new javax.swing.JButton();
        m_bDestinataire = new javax.swing.JButton();
        m_bOuvrirCorpsTexte = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        m_bSave = new javax.swing.JButton();
        m_bTerminer = new javax.swing.JButton();
        m_bOuvrirDoc = new javax.swing.JButton();

        // Y_AXIS BoxLayout stacks the components vertically in add order and respects the fixed
        // maximum sizes.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bNext.setFont(SwingConstants.LOGIPOL_FONT);
        m_bNext.setIcon(new javax.swing.ImageIcon(""));
        m_bNext.setText("Suivant");
        m_bNext.setToolTipText("Panneau suivant");
        m_bNext.setAlignmentX(0.5F);
        m_bNext.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNext.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNext.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNextActionPerformed(evt);
            }
        });

        add(m_bNext);

        // A label containing only spaces acts as a vertical gap separating navigation buttons from
        // editing buttons.
        jLabel2.setText("   ");
        add(jLabel2);

        m_bMC.setFont(SwingConstants.LOGIPOL_FONT);
        m_bMC.setText("Mc Liée");
        m_bMC.setToolTipText("Maincourante liée");
        m_bMC.setAlignmentX(0.5F);
        // The button starts disabled here, and the constructor disables it again after
        // initComponents.
        m_bMC.setEnabled(false);
        m_bMC.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bMC.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bMC.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bMC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bMCActionPerformed(evt);
            }
        });

        add(m_bMC);

        m_bAddIdentite.setFont(SwingConstants.LOGIPOL_FONT);
        m_bAddIdentite.setText("Auteur/victime");
        m_bAddIdentite.setToolTipText("Ajout d'auteur ou de victime");
        m_bAddIdentite.setAlignmentX(0.5F);
        m_bAddIdentite.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bAddIdentite.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bAddIdentite.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bAddIdentite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddIdentiteActionPerformed(evt);
            }
        });

        add(m_bAddIdentite);

        m_bDestinataire.setFont(SwingConstants.LOGIPOL_FONT);
        m_bDestinataire.setText("Destinataires");
        m_bDestinataire.setToolTipText("Ajout de destinataire");
        m_bDestinataire.setAlignmentX(0.5F);
        m_bDestinataire.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bDestinataire.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bDestinataire.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bDestinataire.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bDestinataireActionPerformed(evt);
            }
        });

        add(m_bDestinataire);

        m_bOuvrirCorpsTexte.setFont(SwingConstants.LOGIPOL_FONT);
        m_bOuvrirCorpsTexte.setText("Corps de texte");
        m_bOuvrirCorpsTexte.setToolTipText("Accéder à la fiche de saisie de l'exposé des faits et des observations");
        m_bOuvrirCorpsTexte.setAlignmentX(0.5F);
        m_bOuvrirCorpsTexte.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bOuvrirCorpsTexte.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bOuvrirCorpsTexte.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bOuvrirCorpsTexte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOuvrirCorpsTexteActionPerformed(evt);
            }
        });

        add(m_bOuvrirCorpsTexte);

        jLabel1.setText("   ");
        add(jLabel1);

        m_bSave.setFont(SwingConstants.LOGIPOL_FONT);
        m_bSave.setText("Enregistrer");
        m_bSave.setToolTipText("Enregistre la procédure");
        m_bSave.setAlignmentX(0.5F);
        m_bSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSave.setRolloverEnabled(true);
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        m_bTerminer.setFont(SwingConstants.LOGIPOL_FONT);
        // The initial text and tooltip match an open record; adjustStates replaces them when the
        // record is closed.
        m_bTerminer.setText("Verrouiller");
        m_bTerminer.setToolTipText("Valider la procédure, elle n'est ensuite plus modifiable");
        m_bTerminer.setAlignmentX(0.5F);
        m_bTerminer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bTerminer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bTerminer.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bTerminer.setRolloverEnabled(true);
        m_bTerminer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bTerminerActionPerformed(evt);
            }
        });

        add(m_bTerminer);

        m_bOuvrirDoc.setFont(SwingConstants.LOGIPOL_FONT);
        m_bOuvrirDoc.setText("Ouvrir");
        // The tooltip tells the user the document must be saved before it can be opened.
        m_bOuvrirDoc.setToolTipText("<html>Ouvrir (ou créer) le document correspondant à la fiche.<br><b>Le document doit être enregistré pour pouvoir être ouvert</b></html>\n");
        m_bOuvrirDoc.setAlignmentX(0.5F);
        m_bOuvrirDoc.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bOuvrirDoc.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bOuvrirDoc.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bOuvrirDoc.setRolloverEnabled(true);
        m_bOuvrirDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOuvrirDocActionPerformed(evt);
            }
        });

        add(m_bOuvrirDoc);

    }//GEN-END:initComponents

    /**
     * Casts the main panel without a type check, unlike most other handlers. On a successful save
     * it resets the Close label and re-runs adjustStates; a failed save leaves every button as it
     * was. A ProcedureException here is printed to standard error and not shown to the user.
     */
    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
        boolean saved = ((SwingProcedureMain)m_procedureUI.getMainPanel()).save();
        if (saved) {
            m_bClose.setText("Fermer");
            try {
                adjustStates();
            } catch (ProcedureException ex) {
                ex.printStackTrace();
            }
        }
    }//GEN-LAST:event_m_bSaveActionPerformed

    private void m_bOuvrirCorpsTexteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOuvrirCorpsTexteActionPerformed
        ((SwingProcedureMain)m_procedureUI.getMainPanel()).openCorpsTexte();
    }//GEN-LAST:event_m_bOuvrirCorpsTexteActionPerformed

    private void m_bOuvrirDocActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOuvrirDocActionPerformed
        ((SwingProcedureMain)m_procedureUI.getMainPanel()).openDocExist();
    }//GEN-LAST:event_m_bOuvrirDocActionPerformed

    /**
     * Branches on the record's closed flag at click time, so the same button either unlocks or
     * locks.
     */
    private void m_bTerminerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bTerminerActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            SwingProcedureMain swingProcedureMain = (SwingProcedureMain) m_procedureUI.getMainPanel();
            
            if (m_registrePv.isClos()) {
                swingProcedureMain.unlockPv();
            }
            else {
                // After locking, adjustStates flips the button to its unlock wording and disables
                // save. The unlock branch above does not re-run adjustStates here.
                swingProcedureMain.terminate();
                try {
                    adjustStates();
                } catch (ProcedureException ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            // Reached when the main panel is some other type; the click is then ignored apart from
            // this warning.
            m_procedureUI.getLogger().log(Level.WARNING, "Main Panel incorrect pour terminer.");
        }
    }//GEN-LAST:event_m_bTerminerActionPerformed

    /**
     * Forwards to addDestinataire, or logs a warning when the main panel has another type.
     */
    private void m_bDestinataireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bDestinataireActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            ((SwingProcedureMain) m_procedureUI.getMainPanel()).addDestinataire();
        }
        else {
            m_procedureUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de l'ajout d'un destinataire.");
        }    
    }//GEN-LAST:event_m_bDestinataireActionPerformed

    /**
     * Forwards to addIdentity, or logs a warning when the main panel has another type.
     */
    private void m_bAddIdentiteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddIdentiteActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            ((SwingProcedureMain) m_procedureUI.getMainPanel()).addIdentity();
        }
        else {
            m_procedureUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de l'ajout d'identité.");
        }    
    }//GEN-LAST:event_m_bAddIdentiteActionPerformed

    /**
     * Forwards to transfertMC, or logs a warning when the main panel has another type.
     */
    private void m_bMCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bMCActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            ((SwingProcedureMain) m_procedureUI.getMainPanel()).transfertMC();
        }
        else {
            m_procedureUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors du transfert vers les maincourantes.");
        }  
    }//GEN-LAST:event_m_bMCActionPerformed

    /**
     * Moves the main panel to its next panel, or logs a warning when the panel has another type.
     */
    private void m_bNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNextActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            ((SwingProcedureMain) m_procedureUI.getMainPanel()).next();
        }
        else {
            m_procedureUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de l'ouverture du deuxieme pannea de procedure.");
        }   
    }//GEN-LAST:event_m_bNextActionPerformed

    /**
     * Unlike the other guarded handlers, this one ignores a main panel of another type without
     * logging anything.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
        if (m_procedureUI.getMainPanel() instanceof SwingProcedureMain) {
            ((SwingProcedureMain) m_procedureUI.getMainPanel()).close();
        }
    }//GEN-LAST:event_m_bCloseActionPerformed
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton m_bNext;
    private javax.swing.JButton m_bOuvrirCorpsTexte;
    private javax.swing.JButton m_bOuvrirDoc;
    private javax.swing.JButton m_bClose;
    /**
     * One button serves both locking and unlocking; adjustStates sets its text, tooltip and
     * enabled state from the record's closed flag.
     */
    private javax.swing.JButton m_bTerminer;
    private javax.swing.JButton m_bDestinataire;
    private javax.swing.JButton m_bAddIdentite;
    private javax.swing.JButton m_bMC;
    private javax.swing.JButton m_bSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    // End of declaration//GEN-END:variables
    
}
