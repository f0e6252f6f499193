package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Side panel of the report consultation screen. The consultation itself (date filter, bulletins,
 * reports) lives in SwingRACompteRenduConsultationMain; this panel only closes the screen.
 */
public class SwingRACompteRenduConsultationSide extends JPanel {

    private static final long serialVersionUID = 1L;
    private RapportActiviteUI m_raUI;
    private LogipolButton m_btFermer;

    /**
     * raUI must not be null; the close button uses it.
     */
    public SwingRACompteRenduConsultationSide(RapportActiviteUI raUI) {
        m_raUI = raUI;
        initComponents();
    }

    private void initComponents() {
        m_btFermer = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_btFermer.setToolTipText("Fermeture du panneau");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new AbsoluteConstraints(0, 0, 110, -1));
    }

    /**
     * Closes at once with no confirmation, since this panel holds no edits of its own.
     */
    private void btFermerActionPerformed(ActionEvent evt) {
        m_raUI.closePanels(); // Fermeture du panel de l'UI courant
    }

}
