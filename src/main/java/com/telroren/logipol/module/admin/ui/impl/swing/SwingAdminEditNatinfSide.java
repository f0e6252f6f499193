/*
 * A vertical column of three fixed-size buttons that drive a SwingAdminEditNatinfMain panel:
 * close, start a new entry and save. Each handler delegates to the main panel and then calls
 * adjustButtons, so the save button's label is recomputed from the main panel's state after every
 * action.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingAdminEditNatinfSide extends JPanel {
	
	SwingAdminUI m_adminUI;
	SwingAdminEditNatinfMain m_main;
	
	private JButton m_bClose;
	private JButton m_bNew;
	private JButton m_bUpdate;
	
	public SwingAdminEditNatinfSide(SwingAdminUI adminUI, SwingAdminEditNatinfMain main) {
		m_adminUI = adminUI;
		m_main = main;
		
		// initComponents has to run first, because adjustButtons relabels m_bUpdate and would
		// throw a NullPointerException if the button did not yet exist; m_main must also already
		// be set, since adjustButtons reads it.
		initComponents();
		adjustButtons();
	}

	private void initComponents() {
		m_bClose = new JButton();
		m_bNew = new JButton();
		m_bUpdate = new JButton();
		
		// BoxLayout stacks the buttons top to bottom in the order they are added: close, new, then
		// update.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		
		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		// Maximum, minimum and preferred sizes are all 110 by 25, so BoxLayout neither stretches
		// nor shrinks the button; the other two buttons repeat the same sizes.
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose);
		
		m_bNew.setText("Nouveau");
		m_bNew.setToolTipText("Permet de saisir une nouvelle nature d'infraction");
		m_bNew.setMaximumSize(new Dimension(110, 25));
		m_bNew.setMinimumSize(new Dimension(110, 25));
		m_bNew.setPreferredSize(new Dimension(110, 25));
		m_bNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bNewActionPerformed(evt);
			}
		});
		add(m_bNew);
		
		m_bUpdate.setText("Modifier");
		m_bUpdate.setToolTipText("Enregistrer les modifications");
		m_bUpdate.setMaximumSize(new Dimension(110, 25));
		m_bUpdate.setMinimumSize(new Dimension(110, 25));
		m_bUpdate.setPreferredSize(new Dimension(110, 25));
		m_bUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bUpdateActionPerformed(evt);
			}
		});
		add(m_bUpdate);
	}
	
	private void m_bNewActionPerformed(ActionEvent evt) {
		m_main.newNatinf();
		adjustButtons();
	}
	
	private void m_bUpdateActionPerformed(ActionEvent evt) {
		m_main.saveNatinf();
		adjustButtons();
	}
	
	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_main.closePanels();
		adjustButtons();
	}
	
	void adjustButtons() {
		// When the main panel holds no entry, the save button reads "Ajouter"; once getNatinf
		// returns an entry, it reads "Modifier".
		if (m_main.getNatinf() == null) {
			m_bUpdate.setText("Ajouter");
		}
		else {
			m_bUpdate.setText("Modifier");
		}
	}
	
}
