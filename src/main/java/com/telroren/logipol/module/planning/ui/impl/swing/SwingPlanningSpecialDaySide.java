/*
 * Builds a transparent side panel with two buttons, Fermer and Enregistrer, stacked at its top.
 * Each button's listener calls close() or save() on the main panel given to the constructor, so
 * all closing and saving work happens there.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

/**
 * Side panel of the special days screen: its buttons forward to the main panel.
 */
public class SwingPlanningSpecialDaySide extends javax.swing.JPanel {

	private static final long serialVersionUID = 2713568095519726930L;

	SwingPlanningUI moduleUI;

	SwingPlanningSpecialDayMain main;

	public SwingPlanningSpecialDaySide(SwingPlanningUI moduleUI,
			SwingPlanningSpecialDayMain main) {
		this.moduleUI = moduleUI;
		this.main = main;
		initComponents();
	}

	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		m_btnClose = new LogipolButton();
		m_btnSave = new LogipolButton();

		setLayout(new java.awt.BorderLayout());

		setOpaque(false);
		// BoxLayout on the Y axis stacks the buttons in the order they are added, so Fermer sits
		// above Enregistrer.
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1,
				javax.swing.BoxLayout.Y_AXIS));

		jPanel1.setOpaque(false);
		m_btnClose.setToolTipText("Ferme le panneau");
		m_btnClose.setText("Fermer");
		m_btnClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btnCloseActionPerformed(evt);
			}
		});
		jPanel1.add(m_btnClose);

		m_btnSave.setToolTipText("Enregistre les modifications");
		m_btnSave.setText("Enregistrer");
		m_btnSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btnSaveActionPerformed(evt);
			}
		});
		jPanel1.add(m_btnSave);

		// NORTH keeps the button column at its preferred height at the top, instead of stretching
		// it over the whole panel.
		add(jPanel1, java.awt.BorderLayout.NORTH);
	}

	private void m_btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
		main.save();
	}

	private void m_btnCloseActionPerformed(java.awt.event.ActionEvent evt) {
		main.close();
	}

	private javax.swing.JPanel jPanel1;

	private LogipolButton m_btnClose;

	private LogipolButton m_btnSave;
}
