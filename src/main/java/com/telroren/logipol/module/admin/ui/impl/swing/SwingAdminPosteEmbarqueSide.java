/*
 * A vertical side panel of four fixed-size buttons (close, save, test, uninstall) that hands each
 * click to the main poste embarqué panel. The buttons are built and wired in initComponents, and
 * each listener calls one method on m_main. Blank labels split the buttons into three groups.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAdminPosteEmbarqueSide extends JPanel {

	private static final long serialVersionUID = 6675933057305192164L;
	
	SwingAdminUI m_moduleUI;
	/**
	 * Main panel that receives every button action from this side panel.
	 */
	SwingAdminPosteEmbarqueMain m_main;	

	/** Fermer */
	private LogipolButton m_btClose; 
	/** Enregistrer */
	private LogipolButton m_btSave;
	private JLabel jLabel1;
	private JLabel jLabel2;
	/** Test */
	private LogipolButton m_btTest;
	/** Désinstallation */
	private LogipolButton m_btDisconnect;	
		
	public SwingAdminPosteEmbarqueSide(SwingAdminUI moduleUI, SwingAdminPosteEmbarqueMain main) throws AdminException {
		// Runs before m_main is assigned, which works because the listeners read m_main only when
		// a button is clicked, after the constructor has returned.
		initComponents();
		
		m_moduleUI = moduleUI;
		m_main = main;		
	}

	private void initComponents() {
		// fermer
		m_btClose = new LogipolButton();
		// enregistrer
		m_btSave = new LogipolButton();
		jLabel1 = new JLabel();
		// test
		m_btTest = new LogipolButton();
		jLabel2 = new JLabel();
		// désinstallation
		m_btDisconnect = new LogipolButton();

		setOpaque(false);
		// Stacks children top to bottom in the order they are added: Fermer, Enregistrer, spacer,
		// Test, spacer, Désinstaller.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		m_btClose.setToolTipText("Ferme la fenêtre");
		// Equal minimum, preferred and maximum sizes of 110 by 25 keep BoxLayout from stretching
		// the button to the panel width.
		m_btClose.setMaximumSize(new Dimension(110, 25));
		m_btClose.setMinimumSize(new Dimension(110, 25));
		m_btClose.setPreferredSize(new Dimension(110, 25));
		m_btClose.setText("Fermer");
		m_btClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btCloseActionPerformed(evt);
			}
		});
		add(m_btClose);

		m_btSave.setToolTipText("Enregistre les modifications apportéesl");
		m_btSave.setMaximumSize(new Dimension(110, 25));
		m_btSave.setMinimumSize(new Dimension(110, 25));
		m_btSave.setPreferredSize(new Dimension(110, 25));
		m_btSave.setText("Enregistrer");
		m_btSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btSaveActionPerformed(evt);
			}
		});
		add(m_btSave);

		// A single space gives the label one line of text height, so it acts as a vertical gap
		// between button groups.
		jLabel1.setText(" ");
		add(jLabel1);

		m_btTest.setToolTipText("Test la validité de la base du poste embarqué");
		m_btTest.setMaximumSize(new Dimension(110, 25));
		m_btTest.setMinimumSize(new Dimension(110, 25));
		m_btTest.setPreferredSize(new Dimension(110, 25));
		m_btTest.setText("Test");
		m_btTest.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btTestActionPerformed(evt);
			}
		});
		add(m_btTest);

		jLabel2.setText(" ");
		add(jLabel2);

		m_btDisconnect.setToolTipText("Désinstallation de la base du poste embarqué");
		m_btDisconnect.setMaximumSize(new Dimension(110, 25));
		m_btDisconnect.setMinimumSize(new Dimension(110, 25));
		m_btDisconnect.setPreferredSize(new Dimension(110, 25));
		m_btDisconnect.setText("Désinstaller");
		m_btDisconnect.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btDisconnectActionPerformed(evt);
			}
		});
		add(m_btDisconnect);
		
	}
	
	/**
	 * Each handler delegates straight to the main panel and does no work of its own.
	 */
	private void m_btTestActionPerformed(ActionEvent evt) {
		m_main.testConnection();
	}

	/**
	 * The uninstall button maps to delete on the main panel.
	 */
	private void m_btDisconnectActionPerformed(ActionEvent evt) {
		m_main.delete();
	}
	
	private void m_btSaveActionPerformed(ActionEvent evt) {
		m_main.save();
	}

	private void m_btCloseActionPerformed(ActionEvent evt) {
		m_main.close();
	}    
	
}
