package com.telroren.logipol.module.statistique.ui.impl.swing;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Side panel of the JasperReports screen: closes the panels.
 */
public class SwingJasperSide extends JPanel {

    private static final long serialVersionUID = 1L;

    private SwingStatistiqueUI m_statUI;

    private JButton m_bFermer;

    public SwingJasperSide(SwingStatistiqueUI statUI) {
        m_statUI = statUI;

        initComponents();
    }

    private void initComponents() {

        m_bFermer = new JButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);

        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(
                            java.awt.event.ActionEvent evt) {
                    	m_bFermerActionPerformed(evt);
                    }
                });

        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 0, -1, -1));

    }

    // Actions ------------------------------------------------------------------------------------------------------

    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {
        m_statUI.closePanels();
    }
}
