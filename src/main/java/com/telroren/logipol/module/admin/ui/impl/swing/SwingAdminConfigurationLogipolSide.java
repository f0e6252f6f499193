/*
 * Side panel with two vertically stacked buttons, Close and Save, that forward to the
 * configuration main panel's closePanels and save methods.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SwingAdminConfigurationLogipolSide extends JPanel {

    SwingAdminUI m_moduleUI;
    SwingAdminConfigurationLogipolMain m_main;
    private LogipolButton m_btClose;
    private LogipolButton m_btSave;

    public SwingAdminConfigurationLogipolSide(SwingAdminUI moduleUI, SwingAdminConfigurationLogipolMain main) throws AdminException {
        m_moduleUI = moduleUI;
        m_main = main;
        initComponents();
    }

    private void initComponents() {
        m_btClose = new LogipolButton();
        m_btSave = new LogipolButton();

        // BoxLayout on the Y axis stacks children in the order they are added, so Close sits above
        // Save.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        // Setting the maximum size equal to the preferred size stops BoxLayout from stretching the
        // button to the panel's width.
        m_btClose.setMaximumSize(new Dimension(110, 25));
        m_btClose.setMinimumSize(new Dimension(110, 25));
        m_btClose.setPreferredSize(new Dimension(110, 25));
        m_btClose.setText("Fermer");
        m_btClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_btCloseActionPerformed(evt);
            }
        });
        add(m_btClose);

        m_btSave.setMaximumSize(new Dimension(110, 25));
        m_btSave.setMinimumSize(new Dimension(110, 25));
        m_btSave.setPreferredSize(new Dimension(110, 25));
        m_btSave.setText("Enregistrer");
        m_btSave.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_btSaveActionPerformed(evt);
            }
        });
        add(m_btSave);
    }

    /**
     * Closing goes through the main panel rather than through m_moduleUI.
     */
    private void m_btCloseActionPerformed(ActionEvent evt) {
        m_main.closePanels();
    }

    /**
     * The outcome of save is not checked here, and nothing else on this panel changes after a
     * save.
     */
    private void m_btSaveActionPerformed(ActionEvent evt) {
        m_main.save();
    }
}
