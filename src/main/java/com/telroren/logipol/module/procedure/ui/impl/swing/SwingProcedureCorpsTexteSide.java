/*
 * Vertical button column shown beside SwingProcedureCorpsTexteMain that forwards its two actions
 * to that panel. "Revenir" calls close() on the main panel, which saves both texts and closes.
 * "Annuler" calls cancel(), which closes without saving. This panel keeps no data of its own
 * beyond the references taken in the constructor, so the main panel has to be built first and
 * passed in.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingProcedureCorpsTexteSide extends JPanel {

    private static final long serialVersionUID = -2301414328370333640L;
    
    SwingProcedureUI m_procedureUI;
    SwingProcedureCorpsTexteMain m_main;

    public SwingProcedureCorpsTexteSide(SwingProcedureUI m_procedureUI, SwingProcedureCorpsTexteMain main) {
        this.m_procedureUI = m_procedureUI;
        this.m_main = main;
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        m_bClose = new JButton();
        m_bCancel = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
        m_bClose.setText("Revenir");
        m_bClose.setToolTipText("Revenir au panneau de saisie précédent");
        // Both buttons are centred in the column and pinned to 110x25 by giving them equal
        // minimum, preferred and maximum sizes, so they come out the same width whatever the
        // length of their labels.
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bCancel.setFont(SwingConstants.LOGIPOL_FONT);
        m_bCancel.setIcon(new ImageIcon("")); // NOI18N
        m_bCancel.setText("Annuler");
        m_bCancel.setToolTipText("Revenir au panneau de saisie précédent sans tenir compte des modifications apportées.");
        m_bCancel.setAlignmentX(0.5F);
        m_bCancel.setMaximumSize(new Dimension(110, 25));
        m_bCancel.setMinimumSize(new Dimension(110, 25));
        m_bCancel.setPreferredSize(new Dimension(110, 25));
        m_bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

    }//GEN-END:initComponents

    /**
     * Delegates to the main panel, which leaves the IRegistrePv untouched and only asks
     * SwingProcedureUI to close the panels.
     */
    private void m_bCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
        m_main.cancel();
    }//GEN-LAST:event_m_bCancelActionPerformed

    /**
     * Saving and closing are both done by the main panel; this handler never touches the data
     * itself.
     */
    private void m_bCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bClose1ActionPerformed
        m_main.close();
        
    }//GEN-LAST:event_m_bClose1ActionPerformed

// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton m_bCancel;
    private JButton m_bClose;
    // End of variables declaration//GEN-END:variables

}
