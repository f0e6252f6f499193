/*
 * Column of side buttons for the incoming-letter form, each forwarding its click to the
 * SwingCourrierEntrantMain passed in, which holds the letter and does the work: close, save, add a
 * sender, or reply. The constructor builds the buttons and then adapts them to the mode. For a new
 * letter the reply button is disabled; for an existing one, the save and cancel buttons are
 * relabelled "Modifier la fiche" and "Fermer".
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

public class SwingCourrierEntrantSide extends javax.swing.JPanel {

    private static final long serialVersionUID = -4729080176868814918L;
    
    
    SwingCourrierUI m_moduleUI;
    
    /**
     * Form panel that owns the letter; every button here calls one of its methods.
     */
    SwingCourrierEntrantMain m_main;
    
    public SwingCourrierEntrantSide(SwingCourrierUI moduleUI, SwingCourrierEntrantMain main, boolean isNew) {
        
        m_moduleUI = moduleUI;
        m_main = main;
        
        initComponents();
        
        // Must run after initComponents, because it overrides the enabled state and texts that
        // initComponents gives the buttons.
        if( isNew ){
            m_bReply.setEnabled(false);
        }
        else{
            m_bSave.setText("Modifier la fiche");
            m_bCancel.setText("Fermer");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        m_bCancel = new LogipolButton();
        m_bSave = new LogipolButton();
        jLabel2 = new javax.swing.JLabel();
        m_bAddDest = new LogipolButton();
        jLabel1 = new javax.swing.JLabel();
        m_bReply = new LogipolButton();

        // Buttons stack vertically in the order they are added. The one-space labels act as gaps
        // between groups, and the fixed 110x25 size keeps every button the same width.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bCancel.setToolTipText("Annule la saisie de la fiche et ferme la fenêtre");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bSave.setToolTipText("Enregistre les modifications apportées à la fiche");
        m_bSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        jLabel2.setText(" ");
        add(jLabel2);

        m_bAddDest.setToolTipText("Ajoute un expéditeur au courrier");
        m_bAddDest.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bAddDest.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bAddDest.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bAddDest.setText("Expéditeur");
        m_bAddDest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddDestActionPerformed(evt);
            }
        });

        add(m_bAddDest);

        jLabel1.setText(" ");
        add(jLabel1);

        m_bReply.setToolTipText("Créé un courrier en réponse à celui-ci");
        m_bReply.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bReply.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bReply.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bReply.setText("Répondre");
        m_bReply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bReplyActionPerformed(evt);
            }
        });

        add(m_bReply);

    }// </editor-fold>//GEN-END:initComponents

    private void m_bAddDestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddDestActionPerformed
        
        m_main.addDestinataire();
        
    }//GEN-LAST:event_m_bAddDestActionPerformed

    private void m_bReplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bReplyActionPerformed
        
        // Leaves this form open; replyCourrier itself closes the panels before the reply opens.
        m_main.replyCourrier();
        
    }//GEN-LAST:event_m_bReplyActionPerformed

    /**
     * The int result of save is ignored here, because save itself shows its dialogs and closes or
     * reopens the panels.
     */
    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
        
        m_main.save();
        
    }//GEN-LAST:event_m_bSaveActionPerformed

    /**
     * Closes the panels through the main form without saving, so any edits not yet saved are not
     * written to the letter.
     */
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
        
        m_main.close();
        
    }//GEN-LAST:event_m_bCancelActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private LogipolButton m_bAddDest;
    private LogipolButton m_bCancel;
    private LogipolButton m_bReply;
    private LogipolButton m_bSave;
    // End of variables declaration//GEN-END:variables

}
