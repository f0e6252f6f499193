package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Side panel for the diagnostic screen; its only action is closing the admin panels.
 */
public class SwingAdminDiagnosticSide extends JPanel {

    private SwingAdminUI moduleUI;

    /**
     * Creates new form SwingAdminDiagnosticSide
     */
    public SwingAdminDiagnosticSide(SwingAdminUI moduleUI) {
        this.moduleUI = moduleUI;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        logipolButton1 = new LogipolButton();

        // Vertical BoxLayout honours the maximum size, so the button is capped at 110x25 instead
        // of stretching to the panel width.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        logipolButton1.setMaximumSize(new Dimension(110, 25));
        logipolButton1.setText("Fermer");
        logipolButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                logipolButton1ActionPerformed(evt);
            }
        });

        add(logipolButton1);

    }// </editor-fold>

    private void logipolButton1ActionPerformed(ActionEvent evt) {
        moduleUI.closePanels();
    }
    // Variables declaration
    private LogipolButton logipolButton1;
    // End of variables declaration
}
