/*
 * Side panel for the vehicle exit screen holding a single "Fermer" button that asks the shared UI
 * controller to close its panels.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingFourriereSortieVehiculeSide extends JPanel {

	private static final long serialVersionUID = 3009260501968471724L;

	SwingFourriereUI m_fourriereUI;

	private JButton m_bClose;

	public SwingFourriereSortieVehiculeSide(SwingFourriereUI fourriereUI) {
		m_fourriereUI = fourriereUI;
		initComponents();
	}

	// GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		m_bClose = new JButton();

		// A vertical BoxLayout respects maximum size, so the fixed 110x25 dimensions stop the
		// button from stretching to the panel's width.
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		setOpaque(false);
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
	}

	// </editor-fold>//GEN-END:initComponents

	private void m_bCloseActionPerformed(ActionEvent evt) {
		// Closing is left entirely to the controller; this panel keeps no state besides the
		// controller reference.
		m_fourriereUI.closePanels();
	}

}
