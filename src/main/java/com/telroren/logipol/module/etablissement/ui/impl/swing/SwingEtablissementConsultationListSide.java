/*
 * Side panel with a Fermer button and an Imprimer button, stacked vertically in a fixed
 * 110-pixel-wide column. Each button reaches the module UI's main panel and casts it to
 * SwingEtablissementConsultationListMain. It then calls close() or printList() there, so this
 * panel only works while that list is the main panel. A blank label and a fixed-size empty panel
 * fill the rest of the column.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.module.etablissement.ui.EtablissementUI;

import javax.swing.JPanel;

public class SwingEtablissementConsultationListSide extends JPanel {
    
    /**
     * Module UI used only to reach the current main panel when a button is pressed.
     */
    EtablissementUI m_moduleUI;
    
    /** Creates new form */
    public SwingEtablissementConsultationListSide(EtablissementUI moduleUI) {
        m_moduleUI = moduleUI;
        // Builds and wires the buttons; no other setup follows.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        m_bCancel = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();

        // Vertical BoxLayout: components stack top to bottom in the order they are added.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Fixed at 110x450 by equal minimum, preferred and maximum sizes.
        setMaximumSize(new java.awt.Dimension(110, 450));
        setMinimumSize(new java.awt.Dimension(110, 450));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(110, 450));
        m_bCancel.setText("Fermer");
        m_bCancel.setToolTipText("Fermeture du panneau");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        // Fermer delegates to the main list panel's close(), which asks the module UI to close its
        // panels.
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la liste des mains courantes");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        // Imprimer delegates to the main list panel's printList(), which prints the rows currently
        // in its table.
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        // A one-space label adds a blank gap of one text line below the buttons.
        jLabel3.setText(" ");
        add(jLabel3);

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Left alignment with fixed size keeps the filler panel flush with the column.
        jPanel1.setAlignmentX(0.0F);
        jPanel1.setMaximumSize(new java.awt.Dimension(110, 360));
        jPanel1.setMinimumSize(new java.awt.Dimension(110, 360));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(110, 360));
        add(jPanel1);

    }
    // </editor-fold>//GEN-END:initComponents

    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingEtablissementConsultationListMain)m_moduleUI.getMainPanel()).printList();
    }
    
    /**
     * The cast fails with ClassCastException if the module UI's main panel is a different kind of
     * panel.
     */
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingEtablissementConsultationListMain)m_moduleUI.getMainPanel()).close();
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton m_bCancel;
    private javax.swing.JButton m_bPrint;
    // End of variables declaration//GEN-END:variables
    
}
