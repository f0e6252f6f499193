/*
 * Side panel of the exercise-result screen, holding a "Fermer" button and a "Valider" button.
 * "Valider" fetches the main panel currently held by the shared SwingArmeUI and calls its
 * saveRegistreExo. "Fermer" asks SwingArmeUI to close the panels. The side panel keeps no form
 * state of its own; all the data stays in the main panel.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import javax.swing.JPanel;

/**
 *
 * Panneau partie coté pour les résultats des exercices
 *
 * @see SwingArmeResultatExoMain partie central
 */
public class SwingArmeResultatExoSide extends JPanel {

    private static final long serialVersionUID = 7969345752189948155L;
    /**
     * Controller shared with the main panel; it is the only link this panel has to the main panel.
     */
    SwingArmeUI m_armeUI;

    /** Creates new form */
    public SwingArmeResultatExoSide(SwingArmeUI armeUI) {
        m_armeUI = armeUI;
        initComponents();
    }

    /**
     * Both buttons are 110 pixels wide and stacked in one column at fixed positions.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_bClose = new com.telroren.logipol.component.swing.LogipolButton();
        m_bValider = new com.telroren.logipol.component.swing.LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        m_bValider.setText("Valider");
        m_bValider.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bValiderActionPerformed(evt);
            }
        });

        add(m_bValider, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 23, 110, -1));

    }//GEN-END:initComponents

    /**
     * L'utilisateur clique sur le bouton "Valider"
     *
     * @param evt paramètre
     */
    private void m_bValiderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bValiderActionPerformed
        // The cast requires the current main panel to be a SwingArmeResultatExoMain; any other
        // panel makes it throw ClassCastException.
        SwingArmeResultatExoMain panel = (SwingArmeResultatExoMain) m_armeUI.getMainPanel();
        panel.saveRegistreExo();
    }//GEN-LAST:event_m_bValiderActionPerformed

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
        // Closing goes entirely through the controller, so no unsaved field values are checked
        // here.
        m_armeUI.closePanels();
    }//GEN-LAST:event_m_bCloseActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_bClose;
    private com.telroren.logipol.component.swing.LogipolButton m_bValider;
    // End of variables declaration//GEN-END:variables
}
