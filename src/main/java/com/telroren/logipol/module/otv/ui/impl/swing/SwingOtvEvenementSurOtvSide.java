/*
 * A vertical strip of buttons (close, new, add, save, print) for editing events. Each click is
 * forwarded to the main panel that m_otvUI returns, cast to SwingOtvEvenementSurOtvMain, so that
 * panel must be of that type or the cast throws ClassCastException. The constructor builds the
 * widgets, disables Add, and then lets role checks disable New, Save and Print. Add is enabled
 * again only by a New click or by an outside call to setEnabledAjouter.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.module.otv.OtvException;

import java.util.logging.Level;

public class SwingOtvEvenementSurOtvSide extends javax.swing.JPanel
{
    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton m_bAdd;
    private javax.swing.JButton m_bClose;
    private javax.swing.JButton m_bNew;
    private javax.swing.JButton m_bPrint;
    private javax.swing.JButton m_bSave;

    /**
     * Shared owner of this panel; it supplies the role checks, the main panel, the logger and
     * printing. It is package-visible and set once, by the constructor.
     */
    SwingOtvUI m_otvUI;
    /**
     * JPanel is Serializable, so a fixed id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 145101767597959935L;

    // End of variables declaration

    /** Creates new form SwingOtvEvenementSurOtvSide */
    public SwingOtvEvenementSurOtvSide(SwingOtvUI _otvUI)
    {
        m_otvUI = _otvUI;
        // initComponents must run before the next two calls, because both dereference button
        // fields that are null until it creates them.
        initComponents();

        // Add starts disabled, so an event can only be added after New has prepared one on the
        // main panel.
        setEnabledAjouter(false);
        // Role checks run last so they override the defaults just set. They can only disable
        // buttons, never enable them.
        auth();
    }

    /**
     * Turns off buttons the user's roles do not allow. Without the modification role, New and Save
     * are disabled; without the printing role, Print is disabled. Close and Add are left as they
     * are.
     */
    private void auth()
    {
        if (!m_otvUI.isInRoleModification())
        {
            m_bNew.setEnabled(false);
            m_bSave.setEnabled(false);
        }
        if (!m_otvUI.isInRoleImpression())
        {
            m_bPrint.setEnabled(false);
        }
    }

    /**
     * Public toggle for the Add button, used here by the constructor and the New handler. It does
     * not check roles.
     */
    public void setEnabledAjouter(boolean _enabled)
    {
        m_bAdd.setEnabled(_enabled);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        m_bClose = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        m_bNew = new javax.swing.JButton();
        m_bAdd = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        m_bSave = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();

        // Stacks children top to bottom in the order they are added below.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Non-opaque, so the container's background shows behind the buttons.
        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        // Max, min and preferred sizes are all 110x25, so BoxLayout keeps every button the same
        // fixed size instead of stretching it to the panel width.
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        // A 5x5 empty label acting as a spacer between Close and New; jLabel2 below does the same
        // between Add and Save.
        jLabel1.setMaximumSize(new java.awt.Dimension(5, 5));
        jLabel1.setMinimumSize(new java.awt.Dimension(5, 5));
        jLabel1.setPreferredSize(new java.awt.Dimension(5, 5));
        add(jLabel1);

        m_bNew.setText("Nouveau");
        m_bNew.setToolTipText("Nouvel événement");
        m_bNew.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNew.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNew.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNew.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bNewActionPerformed(evt);
            }
        });

        add(m_bNew);

        m_bAdd.setText("Ajouter");
        m_bAdd.setToolTipText("Ajouter l'événement");
        m_bAdd.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bAdd.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bAdd.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAddActionPerformed(evt);
            }
        });

        add(m_bAdd);

        jLabel2.setMaximumSize(new java.awt.Dimension(5, 5));
        jLabel2.setMinimumSize(new java.awt.Dimension(5, 5));
        jLabel2.setPreferredSize(new java.awt.Dimension(5, 5));
        add(jLabel2);

        m_bSave.setText("Enregistrer");
        m_bSave.setToolTipText("Enregistrer la fiche");
        m_bSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSave.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la liste des événements");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks the main panel to add the event that New prepared.
     */
    private void m_bAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bAddActionPerformed
    {//GEN-HEADEREND:event_m_bAddActionPerformed
        ((SwingOtvEvenementSurOtvMain) m_otvUI.getMainPanel()).addEvenement();
    }//GEN-LAST:event_m_bAddActionPerformed

    /**
     * Prints the event list for the OTV currently held by the main panel.
     */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bPrintActionPerformed
    {//GEN-HEADEREND:event_m_bPrintActionPerformed
        try
        {
            SwingOtvEvenementSurOtvMain main = (SwingOtvEvenementSurOtvMain) m_otvUI.getMainPanel();

            m_otvUI.printEditionEvenement(main.getOtv());
        }
        catch (OtvException e)
        {
            // Only OtvException is caught. The failure is logged as SEVERE and also shown to the
            // user in an error dialog with the same message.
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'impression de la liste des otv événements", e);
            ToolsUI.showError(m_otvUI, "Erreur, lors de l'impression de la liste des otv événements", e);
        }
    }//GEN-LAST:event_m_bPrintActionPerformed

    /**
     * Saving is done entirely by the main panel.
     */
    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bSaveActionPerformed
    {//GEN-HEADEREND:event_m_bSaveActionPerformed
        ((SwingOtvEvenementSurOtvMain) m_otvUI.getMainPanel()).save();
    }//GEN-LAST:event_m_bSaveActionPerformed

    /**
     * Has the main panel start a new event, then makes Add clickable for it.
     */
    private void m_bNewActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bNewActionPerformed
    {//GEN-HEADEREND:event_m_bNewActionPerformed
        ((SwingOtvEvenementSurOtvMain) m_otvUI.getMainPanel()).newEvenement();

        setEnabledAjouter(true);
    }//GEN-LAST:event_m_bNewActionPerformed

    /**
     * Closing is handed to the main panel's closePanels; this panel does nothing else itself.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {//GEN-HEADEREND:event_m_bCloseActionPerformed
        ((SwingOtvEvenementSurOtvMain) m_otvUI.getMainPanel()).closePanels();
    }//GEN-LAST:event_m_bCloseActionPerformed
}
