/*
 * Side panel with one Close button, laid out vertically with BoxLayout, that asks the admin UI to
 * close its panels.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panneau latéral, permet de fermer l'onglet du panneau central qui gère le changement d'année.
 */
public class SwingAdminChgtAnneeSide extends JPanel {
	
	SwingAdminUI m_moduleUI;
	SwingAdminChgtAnneeMain m_main;
	
	private JButton m_bCancel;
	
	public SwingAdminChgtAnneeSide(SwingAdminUI moduleUI, SwingAdminChgtAnneeMain main) {
		m_moduleUI = moduleUI;
		m_main = main;
		
		initComponents();
	}
	
	/**
	 * The layout needs the panel itself as target, so it is set here, once the panel exists.
	 */
	private void initComponents() {
		m_bCancel = new JButton();

		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		setOpaque(false);
		m_bCancel.setText("Fermer");
		m_bCancel.setToolTipText("Fermeture du panneau");
		m_bCancel.setAlignmentX(0.5F);
		// Equal minimum, maximum and preferred sizes keep BoxLayout from stretching the button
		// beyond 110 by 25 pixels; the 0.5 alignment centres it horizontally.
		m_bCancel.setMaximumSize(new Dimension(110, 25));
		m_bCancel.setMinimumSize(new Dimension(110, 25));
		m_bCancel.setPreferredSize(new Dimension(110, 25));
		
		m_bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCancelActionPerformed(evt);
			}
		});

		add(m_bCancel);
	}
	
	/**
	 * Only closes the panels; unlike the service screen's Close button, it opens no other screen
	 * afterwards.
	 */
	private void m_bCancelActionPerformed(ActionEvent evt) {
		m_moduleUI.closePanels();
	}
}
