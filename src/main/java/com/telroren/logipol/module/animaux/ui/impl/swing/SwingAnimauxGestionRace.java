/*
 * Lays out a transparent panel with a text field, a list and three buttons labelled Quitter,
 * Ajouter and Supprimer at fixed positions. No listeners or data are attached, so the buttons have
 * no effect unless a caller wires them to handlers.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAnimauxGestionRace extends JPanel {

	private static final long serialVersionUID = -7707959241066757470L;
	private LogipolButton logipolButton1;
    private LogipolButton logipolButton2;
    private LogipolButton logipolButton3;
    private LogipolList logipolList1;
    private LogipolTextField logipolTextField1;

    public SwingAnimauxGestionRace() {
        initComponents();
    }

    /**
     * Buttons form a left column at x 10; the text field and the list share x 115 and width 205,
     * so the list lines up under the field.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolTextField1 = new LogipolTextField();
        logipolList1 = new LogipolList();
        logipolButton1 = new LogipolButton();
        logipolButton2 = new LogipolButton();
        logipolButton3 = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        add(logipolTextField1, new AbsoluteConstraints(115, 30, 205, -1));
        add(logipolList1, new AbsoluteConstraints(115, 60, 205, 110));

        logipolButton1.setText("Quitter");
        add(logipolButton1, new AbsoluteConstraints(10, 30, 85, -1));

        logipolButton2.setText("Ajouter");
        add(logipolButton2, new AbsoluteConstraints(10, 70, 85, -1));

        logipolButton3.setText("Supprimer");
        add(logipolButton3, new AbsoluteConstraints(10, 110, -1, -1));

    }//GEN-END:initComponents
}
