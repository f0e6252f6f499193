/*
 * Side panel with a single close button for the WINAF transfer screen. Pressing it interrupts any
 * running transfer in the main panel, then closes the panels and opens the consultation list. A
 * TaException from these steps is logged at SEVERE and shown to the user.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTAWinafSide extends JPanel {
    private static final long serialVersionUID = 1705103642169988647L;
    SwingTaUI m_taUI = null;
    private LogipolButton m_btFermer;

    public SwingTAWinafSide(SwingTaUI taUI) {
        m_taUI = taUI;
        initComponents();
    }

    private void initComponents() {
        m_btFermer = new LogipolButton();

        // ======== this ========
        setOpaque(false);
        setLayout(new AbsoluteLayout());

        // ---- m_btFermer ----
        m_btFermer.setToolTipText("Fermeture du panneau");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btFermerActionPerformed(e);
            }
        });
        add(m_btFermer, new AbsoluteConstraints(0, 0, 110, -1));
    }

    private void btFermerActionPerformed(ActionEvent e) {
        try {
            ((SwingTAWinafMain) m_taUI.getMainPanel()).interrupt();
            // The interrupt is sent before closePanels, so a running export is asked to stop while
            // its panel is still the one getMainPanel returns.
            m_taUI.closePanels();
            m_taUI.openListConsultation();
        } catch (TaException e2) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de fermeture du panneau.", e2);
            ToolsUI.showError(m_taUI, "Erreur de fermeture du panneau.", e2);
        }
    }
}
