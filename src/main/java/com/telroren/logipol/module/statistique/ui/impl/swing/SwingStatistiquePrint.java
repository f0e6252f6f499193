/*
 * Dialog content that collects free-text observations and sends them, with a chart image given at
 * construction, to the statistics UI for printing. The Imprimer button hides and disposes the
 * owning dialog only after printing starts without error, while Annuler closes it without
 * printing.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.module.statistique.StatistiqueException;

import java.awt.Color;
import java.awt.Image;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class SwingStatistiquePrint extends JPanel {

    private static final long serialVersionUID = -7614274689206029296L;
    
    /**
     * Statistics UI that performs the print and is passed along when an error is reported.
     */
    private SwingStatistiqueUI m_cartoUI;
    /**
     * Owning dialog, hidden and disposed when the user prints successfully or cancels.
     */
    private JDialog m_dialog;
    /**
     * Image to print, fixed at construction.
     */
    private Image m_image;

    private LogipolLabel logipolLabel1;
    
    private LogipolButton m_btCancel;
    private LogipolButton m_btPrint;
    
    private LogipolTextArea m_txtObs;

    public SwingStatistiquePrint(JDialog dialog,
            SwingStatistiqueUI statUI, Image image) {
        super();
        m_dialog = dialog;
        m_cartoUI = statUI;
        m_image = image;
        initComponents();
    }

    private void initComponents() {

        m_txtObs = new LogipolTextArea();
        logipolLabel1 = new LogipolLabel();
        m_btPrint = new LogipolButton();
        m_btCancel = new LogipolButton();
        
        // Absolute layout places each component at fixed x, y coordinates, and a width or height
        // of -1 takes the component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        setMinimumSize(new java.awt.Dimension(450, 250));
        setPreferredSize(new java.awt.Dimension(450, 250));
        m_txtObs.setMaximumSize(new java.awt.Dimension(400, 300));
        m_txtObs.setMinimumSize(new java.awt.Dimension(400, 300));
        m_txtObs.setPreferredSize(new java.awt.Dimension(400, 300));
        // The text area sits at y 20, under the label placed at y 5, and spans 440 by 195 of the
        // 450 by 250 panel; the buttons share the row at y 220 below it.
        add(m_txtObs, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                5, 20, 440, 195));

        logipolLabel1.setText(" Observations :");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                5, 5, -1, -1));

        m_btPrint.setBackground(new Color(157, 185, 200));
        m_btPrint.setText("Imprimer");
        m_btPrint
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(
                            java.awt.event.ActionEvent evt) {
                    	printActionPerformed(evt);
                    }
                });
        add(m_btPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                95, 220, -1, -1));

        m_btCancel.setText("Annuler");
        m_btCancel
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(
                            java.awt.event.ActionEvent evt) {
                    	cancelActionPerformed(evt);
                    }
                });
        add(m_btCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                265, 220, -1, -1));

    }

    /**
     * On a StatistiqueException the dialog stays open with the typed observations, so the user can
     * retry or cancel after the error is shown.
     */
    private void printActionPerformed(java.awt.event.ActionEvent evt) {
    	try {
			m_cartoUI.executePrintStatistique(m_txtObs.getText(), m_image);
			m_dialog.setVisible(false);
			m_dialog.dispose();
		} catch (StatistiqueException e) {
			ToolsUI.showError(this, m_cartoUI, "Erreur dans le lancement de l'impression", e);
		}
    }

    /**
     * Closes without printing; dispose releases the dialog's resources after it is hidden.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {
    	m_dialog.setVisible(false);
        m_dialog.dispose();
    }
}
