package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import javax.swing.JPanel;

/**
 * Side panel of the schedule screen holding only the close button.
 */
public class SwingAdminGestionHorairesSide extends JPanel
{
    private SwingAdminUI m_adminUI;

    /** Creates new form SwingAdminGestionHorairesSide */
    public SwingAdminGestionHorairesSide(SwingAdminUI adminUI)
    {
        m_adminUI = adminUI;
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_btFermer = new LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        // Fixed at the panel's top-left corner, 110 pixels wide with its preferred height.
        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

    }//GEN-END:initComponents

    private void btFermerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btFermerActionPerformed
    {//GEN-HEADEREND:event_btFermerActionPerformed
    	// Closing is left to the admin UI rather than removing this panel here.
    	m_adminUI.closePanels();
    }//GEN-LAST:event_btFermerActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_btFermer;
    // End of variables declaration//GEN-END:variables

}
