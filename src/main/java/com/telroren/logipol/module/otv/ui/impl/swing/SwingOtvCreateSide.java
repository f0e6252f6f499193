/*
 * Side panel with a close button and a next button for the creation flow. Both buttons act on the
 * main panel returned by m_OtvUI.getMainPanel(), which the casts require to be a
 * SwingOtvCreateMain. Next calls saveOTV on that panel and, when it returns true, moves on to the
 * follow-up entry step with the record and its changed flag. Close offers to save unsaved changes
 * through ModuleOtv before closing. The panel stays open when saveOTV returns false or saving
 * throws.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingOtvCreateSide extends JPanel {

    private static final long serialVersionUID = -1654630936067303000L;
    /**
     * Owning UI; it provides the main panel, the module, the logger and the display and close
     * operations.
     */
    SwingOtvUI m_OtvUI;
    private JButton m_bClose;
    private JButton m_bNext;

    public SwingOtvCreateSide(final SwingOtvUI i_OtvUI) {
        m_OtvUI = i_OtvUI;
        this.initComponents();
    }

    /**
     * Stacks the two buttons vertically, close first, each fixed at 110 by 25 by giving the same
     * minimum, preferred and maximum size.
     */
    private void initComponents() {
        m_bClose = new JButton();
        m_bNext = new JButton();

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setOpaque(false);

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setMaximumSize(
                new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(
                new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(
                new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent i_evt) {
                m_bCloseActionPerformed(i_evt);
            }
        });

        this.add(m_bClose);

        m_bNext.setText("Suivant >>");
        m_bNext.setToolTipText("Saisie des informations suivantes");
        m_bNext.setMaximumSize(
                new java.awt.Dimension(110, 25));
        m_bNext.setMinimumSize(
                new java.awt.Dimension(110, 25));
        m_bNext.setPreferredSize(
                new java.awt.Dimension(110, 25));
        m_bNext.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent i_evt) {
                m_bNextActionPerformed(i_evt);
            }
        });

        this.add(m_bNext);
    }

    /**
     * l_panelClose starts true and is cleared on every path that must leave the panel open:
     * saveOTV returning false, or either exception.
     */
    private void m_bCloseActionPerformed(final ActionEvent i_evt) {
        final SwingOtvCreateMain l_OtvMainPanel =
            (SwingOtvCreateMain) m_OtvUI.getMainPanel();
        boolean l_panelClose = true;

        try {

            // With no changes, or when the user answers no, the panel closes without saving
            // anything.
            if (l_OtvMainPanel.hasChanged()) {
                if (ToolsUI.showYesNo(
                            m_OtvUI, "Voulez vous sauvegarder les modifications?")) {
                    // When saveOTV returns false the panel stays open; when it returns true the
                    // record is persisted through the module and its identifier is shown in a
                    // confirmation.
                    if (l_OtvMainPanel.saveOTV()) {
                        ((ModuleOtv) m_OtvUI.getModule()).saveOtv(
                                l_OtvMainPanel.getOtv());
                        ToolsUI.showInfo(
                            this,
                            m_OtvUI,
                            "Fiche tranquilité vacances "
                            + l_OtvMainPanel.getOtv().getIdentifiant()
                            + " enregistrée");
                    } else {
                        l_panelClose = false;
                    }
                }
            }
        } catch (OtvException otvEx) {
            m_OtvUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'enregistrement de la fiche Otv",
                    otvEx);
            ToolsUI.showError(m_OtvUI,
                    "Erreur lors de l'enregistrement de la fiche Otv", otvEx);
            l_panelClose = false;
        } catch (UnauthorizedOperationException ex) {
            m_OtvUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'enregistrement de la fiche Otv",
                    ex);
            ToolsUI.showError(m_OtvUI,
                    "Erreur lors de l'enregistrement de la fiche Otv", ex);
            l_panelClose = false;
        }

        if (l_panelClose) {
            m_OtvUI.closePanels();
        }
    }

    /**
     * Nothing happens when saveOTV returns false. hasChanged is read after saveOTV, so the
     * follow-up step gets the changed state as it stands after that call.
     */
    private void m_bNextActionPerformed(final ActionEvent i_evt) {
        final SwingOtvCreateMain l_OtvMainPanel =
            (SwingOtvCreateMain) m_OtvUI.getMainPanel();

        try {
            if (l_OtvMainPanel.saveOTV()) {
                final Otv l_otv = l_OtvMainPanel.getOtv();
                m_OtvUI.displaySaisieSuiteOtv(l_otv,
                        l_OtvMainPanel.hasChanged());
            }
        } catch (OtvException otvEx) {
            m_OtvUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'enregistrement des données", otvEx);
            ToolsUI.showError(
                m_OtvUI, "Erreur, lors de l'enregistrement des données", otvEx);
        }
    }
}
