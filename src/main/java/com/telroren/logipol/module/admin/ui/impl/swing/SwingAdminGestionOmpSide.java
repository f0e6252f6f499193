/*
 * A vertical column of five buttons that drives an admin main panel. Each button handler looks up
 * the main panel through the shared SwingAdminUI, casts it to SwingAdminGestionOmpMain and calls
 * one of its methods: clear, add, edit or delete. Fermer instead asks the UI to close its panels.
 * The Ajouter button has an on/off state: enabledSave turns it off, and the Nouveau handler turns
 * it back on after clearing the main panel.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import javax.swing.JPanel;

public class SwingAdminGestionOmpSide extends JPanel
{
    /**
     * Owning UI, set once in the constructor; every handler reads it at click time to reach the
     * main panel or close the panels.
     */
    SwingAdminUI m_taUI;
    
    public SwingAdminGestionOmpSide(SwingAdminUI taUI)
    {
        super();
        
        m_taUI = taUI;

        // Builds the buttons. The handlers only use m_taUI when clicked, so it is already set
        // before any of them can run.
        initComponents();

    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        m_bNew = new com.telroren.logipol.component.swing.LogipolButton();
        m_bSupprimer = new com.telroren.logipol.component.swing.LogipolButton();
        m_bModifier = new com.telroren.logipol.component.swing.LogipolButton();
        m_bAddliste = new com.telroren.logipol.component.swing.LogipolButton();
        m_bFermer = new com.telroren.logipol.component.swing.LogipolButton();

        // Fixed pixel positions in one column 110 wide, from the top down: Fermer at y 0, Nouveau
        // 25, Ajouter 48, Modifier 73, Supprimer 98.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Non-opaque, so the parent's background shows behind the buttons.
        setOpaque(false);
        m_bNew.setText("Nouveau");
        m_bNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });

        // A height of -1 makes AbsoluteLayout use the button's preferred height instead of a fixed
        // 25.
        add(m_bNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, 110, -1));

        m_bSupprimer.setText("Supprimer");
        m_bSupprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSupprimerActionPerformed(evt);
            }
        });

        add(m_bSupprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 98, 110, 25));

        m_bModifier.setText("Modifier");
        m_bModifier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bModifierActionPerformed(evt);
            }
        });

        add(m_bModifier, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 73, 110, 25));

        m_bAddliste.setText("Ajouter");
        m_bAddliste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddlisteActionPerformed(evt);
            }
        });

        add(m_bAddliste, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 48, 110, 25));

        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 23));
        m_bFermer.setText("Fermer");
        m_bFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });

        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, 25));

    }
    // </editor-fold>//GEN-END:initComponents

    private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewActionPerformed
        ((SwingAdminGestionOmpMain) m_taUI.getMainPanel()).clear();
        // Turns Ajouter back on after a clear, undoing a previous enabledSave call.
        m_bAddliste.setEnabled(true);
    }//GEN-LAST:event_m_bNewActionPerformed

    /**
     * Like every handler here, this casts getMainPanel() to SwingAdminGestionOmpMain, so a click
     * throws ClassCastException if the UI's main panel is of another type.
     */
    private void m_bSupprimerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSupprimerActionPerformed
        ((SwingAdminGestionOmpMain) m_taUI.getMainPanel()).delete();   
    }//GEN-LAST:event_m_bSupprimerActionPerformed

    private void m_bModifierActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bModifierActionPerformed
        ((SwingAdminGestionOmpMain) m_taUI.getMainPanel()).edit();
        
    }//GEN-LAST:event_m_bModifierActionPerformed

    private void m_bAddlisteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddlisteActionPerformed
        ((SwingAdminGestionOmpMain) m_taUI.getMainPanel()).add();
        
    }//GEN-LAST:event_m_bAddlisteActionPerformed

    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bFermerActionPerformed
        // Close the panels
        m_taUI.closePanels();
    }//GEN-LAST:event_m_bFermerActionPerformed
    
    /**
     * Turns off the Ajouter button; within this class only the Nouveau handler enables it again.
     */
    public void enabledSave() {
        m_bAddliste.setEnabled(false);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_bAddliste;
    private com.telroren.logipol.component.swing.LogipolButton m_bFermer;
    private com.telroren.logipol.component.swing.LogipolButton m_bModifier;
    private com.telroren.logipol.component.swing.LogipolButton m_bNew;
    private com.telroren.logipol.component.swing.LogipolButton m_bSupprimer;
    // End of variables declaration//GEN-END:variables
    
}
