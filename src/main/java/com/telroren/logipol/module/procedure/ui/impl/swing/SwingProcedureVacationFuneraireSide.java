/*
 * Side bar for the funeral-procedure panel, with two buttons, Fermer and Enregistrer, that act
 * only through the main panel passed to the constructor. Fermer calls its close and Enregistrer
 * its saveIdentite, so validation, saving and re-enabling of the creation buttons all happen in
 * the main panel. The main panel must therefore be built before this one.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class SwingProcedureVacationFuneraireSide extends JPanel {
	private static final long serialVersionUID = -1672067409420085270L;
	
	SwingProcedureUI m_moduleUI;
	SwingProcedureVacationFuneraireMain m_main;

	public SwingProcedureVacationFuneraireSide(SwingProcedureUI moduleUI, SwingProcedureVacationFuneraireMain main) {
		super();
		m_moduleUI = moduleUI;
		m_main = main;
		
		initComponents();
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        m_butFermer = new LogipolButton();
        m_butEnregistrer = new LogipolButton();

        // Vertical BoxLayout. Setting both minimum and maximum size to 110 by 25 gives the two
        // buttons the same size whatever their text.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_butFermer.setToolTipText("Fermer le panneau");
        m_butFermer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_butFermer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_butFermer.setText("Fermer");
        m_butFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butFermerActionPerformed(evt);
            }
        });

        add(m_butFermer);

        m_butEnregistrer.setToolTipText("<html><b>Enregistre les modifications apportées à la fiche du défunt</b><br>Il est nécessaire que le défunt soit créé avant de pouvoir créer<br>des vacations funéraires le concernant</html>");
        m_butEnregistrer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_butEnregistrer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_butEnregistrer.setText("Enregistrer");
        m_butEnregistrer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butEnregistrerActionPerformed(evt);
            }
        });

        add(m_butEnregistrer);

    }//GEN-END:initComponents

	/**
	 * Validation, error display and the button refresh all happen inside saveIdentite.
	 */
	private void m_butEnregistrerActionPerformed(ActionEvent evt) {
		m_main.saveIdentite();
	}

	private void m_butFermerActionPerformed(ActionEvent evt) {
		m_main.close();
	}

	private LogipolButton m_butEnregistrer;
	private LogipolButton m_butFermer;
}
