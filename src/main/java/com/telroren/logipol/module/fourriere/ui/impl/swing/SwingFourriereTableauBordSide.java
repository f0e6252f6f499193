/*
 * Side panel for the dashboard with two stacked buttons. "Fermer" closes the controller's panels
 * and then the dashboard. "Fiche véhicule" closes both in the same order and then opens the edit
 * form for the dashboard's register entry. Both actions go through the dashboard instance given to
 * the constructor.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingFourriereTableauBordSide extends JPanel {

	private static final long serialVersionUID = 974828580233615637L;

	SwingFourriereUI m_fourriereUI;

	/**
	 * Dashboard this panel drives; it supplies the register entry and is the target of close.
	 */
	SwingFourriereTableauBordMain m_main;

	private JButton m_bClose;

	private JButton m_bFiche;

	public SwingFourriereTableauBordSide(SwingFourriereUI fourriereUI, SwingFourriereTableauBordMain main) {
		m_fourriereUI = fourriereUI;
		m_main = main;

		initComponents();
	}

	// GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		m_bClose = new JButton();
		m_bFiche = new JButton();

		setOpaque(false);
		// Vertical stacking puts "Fermer" above "Fiche véhicule", each held at 110x25 by equal
		// minimum, preferred and maximum sizes.
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		m_bClose.setText("Fermer");
		m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose);

		m_bFiche.setText("Fiche véhicule");
		m_bFiche.setToolTipText("Ouvre la fiche du véhicule.");
		m_bFiche.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bFiche.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bFiche.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bFiche.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bFicheActionPerformed(evt);
			}
		});

		add(m_bFiche);

	}

	// </editor-fold>//GEN-END:initComponents

	private void m_bFicheActionPerformed(ActionEvent evt) {
		try {
			m_fourriereUI.closePanels();

			// The entry is read from the dashboard before close, then handed to the controller. A
			// FourriereException from any step stops the action, and its stack trace goes to
			// standard error.
			RegistreFourriere ri = m_main.getFourriere();
			m_main.close();

			m_fourriereUI.displayEditFourriere(ri);

		} catch (FourriereException e) {
			// TODO: Ajouter la gestion des exceptions
			e.printStackTrace();
		}

	}

	private void m_bCloseActionPerformed(ActionEvent evt) {
		// Same closing order as the form button, without opening anything afterwards.
		m_fourriereUI.closePanels();
		m_main.close();
	}

}
