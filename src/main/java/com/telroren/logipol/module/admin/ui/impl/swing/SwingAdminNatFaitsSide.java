/*
 * Builds a side column of buttons that drive the admin form for NatFait records. Each button press
 * is routed through the shared SwingAdminUI: the handlers fetch its current main panel, cast it to
 * SwingAdminNatFaitsMain and call one of its operations. The only exception is Fermer, which calls
 * closePanels on the UI. Ajouter and Annuler start disabled. Nouveau enables them, and clear
 * (called by Annuler or from outside) disables them again, so these two act as a small
 * enabled/disabled state shared with the main panel's clear calls.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import javax.swing.JPanel;

public class SwingAdminNatFaitsSide extends JPanel
{

    /**
     * Shared admin UI. At click time, every handler except Fermer casts its getMainPanel result to
     * SwingAdminNatFaitsMain, so the panel shown then must be of that type or the click fails with
     * a ClassCastException.
     */
    SwingAdminUI m_adminUI;

    private static final long serialVersionUID = -8080676853660634165L;
    private javax.swing.JButton m_bAddNatFait;
    private javax.swing.JButton m_bClose;
    private javax.swing.JButton m_bDelete;
    private javax.swing.JButton m_bDiscard;
    private javax.swing.JButton m_bEdit;
    private javax.swing.JButton m_bImprimer;
    private javax.swing.JButton m_bNew;
    private javax.swing.JPanel jPanel1;

    /** Creates new form SwingAdminNatFaitsSide */
    public SwingAdminNatFaitsSide(SwingAdminUI adminUI)
    {
        m_adminUI = adminUI;
        initComponents();
    }

    private void initComponents()
    {
        m_bClose = new javax.swing.JButton();
        m_bNew = new javax.swing.JButton();
        m_bDiscard = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        m_bDelete = new javax.swing.JButton();
        m_bEdit = new javax.swing.JButton();
        m_bAddNatFait = new javax.swing.JButton();
        m_bImprimer = new javax.swing.JButton();

        // Non-opaque, so the container's background shows through this column.
        setAlignmentX(0.0F);
        setOpaque(false);
        addPropertyChangeListener(new java.beans.PropertyChangeListener()
        {

            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                formPropertyChange(evt);
            }
        });

        // Vertical BoxLayout stacks Fermer, Nouveau, Annuler and then jPanel1 top to bottom in add
        // order. BoxLayout honours the 110x25 maximum sizes, so the buttons do not widen to the
        // column width.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bCloseActionPerformed(evt);
                }
            });

        add(m_bClose);

        m_bNew.setText("Nouveau");
        m_bNew.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNew.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNew.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNew
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bNewActionPerformed(evt);
                }
            });

        add(m_bNew);

        m_bDiscard.setText("Annuler");
        // Annuler starts disabled. Only Nouveau enables it, and clear disables it.
        m_bDiscard.setEnabled(false);
        m_bDiscard.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bDiscard.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bDiscard.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bDiscard
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bDiscardActionPerformed(evt);
                }
            });

        add(m_bDiscard);

        // Equal min, max and preferred sizes pin jPanel1 at 110x360 under the outer BoxLayout,
        // giving the absolute coordinates below a fixed box.
        jPanel1.setMaximumSize(new java.awt.Dimension(110, 360));
        jPanel1.setMinimumSize(new java.awt.Dimension(110, 360));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(110, 360));
        // AbsoluteLayout places each child at the x, y given in its AbsoluteConstraints. A width
        // or height of -1 means the child's preferred size, here 110x25.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_bDelete.setText("Désactiver/Activer");
        m_bDelete.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bDelete.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bDelete
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bDeleteActionPerformed(evt);
                }
            });

        // With 25-pixel buttons, Ajouter (y 10–35), Modifier (35–60) and this one (60–85) touch
        // each other. Imprimer at y 95 leaves a 10-pixel gap. Visual order therefore differs from
        // creation order.
        jPanel1.add(m_bDelete, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));

        m_bEdit.setText("Modifier");
        m_bEdit.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bEdit
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bEditActionPerformed(evt);
                }
            });

        jPanel1.add(m_bEdit, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, -1, -1));

        m_bAddNatFait.setText("Ajouter");
        // Ajouter starts disabled, so nothing can be saved until Nouveau has been pressed.
        m_bAddNatFait.setEnabled(false);
        m_bAddNatFait.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bAddNatFait.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bAddNatFait.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bAddNatFait
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bAddNatFaitActionPerformed(evt);
                }
            });

        jPanel1.add(m_bAddNatFait, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, -1, -1));

        m_bImprimer.setText("Imprimer");
        m_bImprimer.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bImprimer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bImprimer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bImprimer.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bImprimer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bImprimerActionPerformed(evt);
            }
        });

        jPanel1.add(m_bImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 95, -1, -1));

        add(jPanel1);

    }

    /**
     * Order matters: the main panel is reset with clearStart, then this column's Ajouter and
     * Annuler are disabled, and finally ClearAtTous runs on the main panel.
     */
    private void m_bDiscardActionPerformed(java.awt.event.ActionEvent evt)
    {
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.clearStart();
        clear();
        main.ClearAtTous();
    }

    /**
     * Delegates the action to deleteNatFait and then ClearAtTous on the main panel. Ajouter and
     * Annuler keep whatever enabled state they had.
     */
    private void m_bDeleteActionPerformed(java.awt.event.ActionEvent evt)
    {
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.deleteNatFait();
        main.ClearAtTous();

    }

    /**
     * Same pattern as the delete handler: modifyNatFait on the main panel, then ClearAtTous.
     */
    private void m_bEditActionPerformed(java.awt.event.ActionEvent evt)
    {
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.modifyNatFait();
        main.ClearAtTous();
    }

    /**
     * Only calls saveNatFait. Unlike edit and delete, it does not call ClearAtTous and does not
     * call clear, so Ajouter and Annuler stay enabled afterwards.
     */
    private void m_bAddNatFaitActionPerformed(java.awt.event.ActionEvent evt)
    {
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.saveNatFait();
    }

    /**
     * Enables Ajouter and Annuler before asking the main panel to prepare a blank entry with
     * clearNew.
     */
    private void m_bNewActionPerformed(java.awt.event.ActionEvent evt)
    {
        m_bAddNatFait.setEnabled(true);
        m_bDiscard.setEnabled(true);
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.clearNew();
    }

    /**
     * Does not touch the main panel, so it works whatever panel is currently shown.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        m_adminUI.closePanels();
    }

    private void formPropertyChange(java.beans.PropertyChangeEvent evt)
    {
    }

    /**
     * Delegates printing to the main panel's imprimeNatureFait. Button states are unchanged.
     */
    private void m_bImprimerActionPerformed(java.awt.event.ActionEvent evt)
    {
        SwingAdminNatFaitsMain main = (SwingAdminNatFaitsMain) m_adminUI.getMainPanel();
        main.imprimeNatureFait();
    }

    /**
     * Public reset of the two buttons that Nouveau enables. Nouveau, Fermer, Modifier,
     * Désactiver/Activer and Imprimer are not affected.
     */
    public void clear()
    {

        m_bAddNatFait.setEnabled(false);
        m_bDiscard.setEnabled(false);
    }

}
