/*
 * A side panel for the planning activity view holds a column of buttons anchored at the top. Each
 * button forwards to the SwingPlanningActivityMain passed in: Close to close, Save to save, and
 * the schedule-type button to openTypeHoraire. The panel and its column are transparent so the
 * parent's background shows through.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

public class SwingPlanningActivitySide extends javax.swing.JPanel {

	private static final long serialVersionUID = -6528238361974265359L;

	SwingPlanningUI moduleUI;

	SwingPlanningActivityMain main;

	/** Creates new form SwingPlanningActivitySide */
	public SwingPlanningActivitySide(SwingPlanningUI moduleUI,
			SwingPlanningActivityMain main) {
		this.moduleUI = moduleUI;
		this.main = main;
		initComponents();

		// Must follow initComponents, which creates the button; it stays built and wired to
		// openTypeHoraire but is not shown.
		jPanel1.remove(m_btnTypeHoraire);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		m_btnClose = new LogipolButton();
		m_btnSave = new LogipolButton();
		jLabel1 = new javax.swing.JLabel();
		m_btnTypeHoraire = new LogipolButton();

		setLayout(new java.awt.BorderLayout());

		setOpaque(false);
		// Y_AXIS stacks the buttons vertically, and adding the column at NORTH keeps it at its
		// preferred height at the top.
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

		// A label holding one space leaves a gap between Save and the next button.
		jLabel1.setText(" ");
		jPanel1.add(jLabel1);

		m_btnTypeHoraire
				.setToolTipText("Ouvre le panneau de configuration des types d'horaires");
		m_btnTypeHoraire.setText("Type d'horaire");
		m_btnTypeHoraire.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btnTypeHoraireActionPerformed(evt);
			}
		});
		jPanel1.add(m_btnTypeHoraire);

		add(jPanel1, java.awt.BorderLayout.NORTH);

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Each handler only forwards to main, which does the actual work.
	 */
	private void m_btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
		main.save();
	}

	private void m_btnCloseActionPerformed(java.awt.event.ActionEvent evt) {
		main.close();
	}

	private void m_btnTypeHoraireActionPerformed(java.awt.event.ActionEvent evt) {
		main.openTypeHoraire();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLabel jLabel1;

	private javax.swing.JPanel jPanel1;

	private LogipolButton m_btnClose;

	private LogipolButton m_btnSave;

	private LogipolButton m_btnTypeHoraire;

	// End of variables declaration//GEN-END:variables
}
