/*
 * Narrow side panel holding a single "Fermer" button stacked in a vertical BoxLayout; the
 * constructor stores the SwingProcedureUI reference and builds the button, and the code shown
 * attaches no action to it.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingProcedureBruitDomCourrierSide extends JPanel {
	private static final long serialVersionUID = 5577109424640713017L;
	SwingProcedureUI m_procedureUI;
	
    /** Creates new form SwingProcedureBruitDomCourrierSide */
    public SwingProcedureBruitDomCourrierSide(SwingProcedureUI procedureUI) {
        m_procedureUI = procedureUI;        
    	initComponents();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jButton1 = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        jButton1.setText("Fermer");
        // Setting minimum, preferred and maximum to the same 110×25 keeps BoxLayout from
        // stretching or shrinking the button.
        jButton1.setMaximumSize(new Dimension(110, 25));
        jButton1.setMinimumSize(new Dimension(110, 25));
        jButton1.setPreferredSize(new Dimension(110, 25));
        add(jButton1);

    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    // End of variables declaration//GEN-END:variables

}
