/*
 * Vertical column of two fixed-size buttons, "Fermer" and "Terminer >>", stacked with BoxLayout
 * for use beside a correspondence panel. The constructor only stores the SwingProcedureUI and
 * builds the components.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingProcedureCorrespondanceSide extends JPanel {
    private static final long serialVersionUID = -129725351778904474L;
    SwingProcedureUI m_procedureUI;

    public SwingProcedureCorrespondanceSide(SwingProcedureUI procedureUI) {
        m_procedureUI = procedureUI;
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jButton1 = new JButton();
        jButton2 = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        // Each button gets the same 110x25 minimum, preferred and maximum size, so BoxLayout keeps
        // the two buttons identical in size.
        jButton1.setText("Fermer");
        jButton1.setMaximumSize(new Dimension(110, 25));
        jButton1.setMinimumSize(new Dimension(110, 25));
        jButton1.setPreferredSize(new Dimension(110, 25));

        add(jButton1);

        jButton2.setText("Terminer >>");
        jButton2.setMaximumSize(new Dimension(110, 25));
        jButton2.setMinimumSize(new Dimension(110, 25));
        jButton2.setPreferredSize(new Dimension(110, 25));

        add(jButton2);

    }//GEN-END:initComponents


// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    // End of variables declaration//GEN-END:variables

}
