/*
 * Column of fixed-size action buttons that sits beside the expert form and forwards each click to
 * the matching method of the main panel, or to m_adminUI.closePanels for the close button. Which
 * buttons are enabled depends on the main panel's current expert and creation flag. updateStatus
 * re-reads both, and the main panel calls it after each state change. The print button is disabled
 * once in the constructor and never re-enabled.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.Experts;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAdminGestionExpertSide extends JPanel {

	SwingAdminUI m_adminUI;

	/**
	 * Panel whose state decides the button states and which receives every action except close.
	 */
	SwingAdminGestionExpertMain m_main;

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JButton m_bCancel;

	private JButton m_bClose;

	private JButton m_bDelete;

	private JButton m_bEdit;

	private JButton m_bNew;

	private JButton m_bPrint;

	private JButton m_bSave;

	public SwingAdminGestionExpertSide(SwingAdminUI adminUI,
			SwingAdminGestionExpertMain main) {
		this.m_adminUI = adminUI;
		this.m_main = main;
		initComponents();
		updateStatus();
		// Runs after updateStatus, which never touches the print button, so it stays disabled.
		m_bPrint.setEnabled(false); // desactive le bouton imprimer
	}

	private void initComponents() {

		m_bClose = new JButton();
		m_bNew = new JButton();
		m_bCancel = new JButton();
		jLabel2 = new JLabel();
		m_bSave = new JButton();
		m_bEdit = new JButton();
		m_bDelete = new JButton();
		jLabel1 = new JLabel();
		m_bPrint = new JButton();

		// Buttons stack vertically, each pinned to 110 by 25 pixels through equal minimum,
		// preferred and maximum sizes.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		m_bClose.setText("Fermer");
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bCloseActionPerformed(e);
			}
		});

		add(m_bClose);

		m_bNew.setText("Nouveau");
		m_bNew.setMaximumSize(new Dimension(110, 25));
		m_bNew.setMinimumSize(new Dimension(110, 25));
		m_bNew.setPreferredSize(new Dimension(110, 25));
		m_bNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bNewActionPerformed(e);
			}
		});

		add(m_bNew);

		m_bCancel.setText("Annuler");
		m_bCancel.setMaximumSize(new Dimension(110, 25));
		m_bCancel.setMinimumSize(new Dimension(110, 25));
		m_bCancel.setPreferredSize(new Dimension(110, 25));
		m_bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bCancelActionPerformed(e);
			}
		});

		add(m_bCancel);

		// A single-space label serves as a vertical gap between the navigation buttons and the
		// save, edit and delete group.
		jLabel2.setText(" ");
		add(jLabel2);

		m_bSave.setText("Ajouter");
		m_bSave.setMaximumSize(new Dimension(110, 25));
		m_bSave.setMinimumSize(new Dimension(110, 25));
		m_bSave.setPreferredSize(new Dimension(110, 25));
		m_bSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bSaveActionPerformed(e);
			}
		});

		add(m_bSave);

		m_bEdit.setText("Modifier");
		m_bEdit.setMaximumSize(new Dimension(110, 25));
		m_bEdit.setMinimumSize(new Dimension(110, 25));
		m_bEdit.setPreferredSize(new Dimension(110, 25));
		m_bEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bEditActionPerformed(e);
			}
		});

		add(m_bEdit);

		m_bDelete.setText("Supprimer");
		m_bDelete.setMaximumSize(new Dimension(110, 25));
		m_bDelete.setMinimumSize(new Dimension(110, 25));
		m_bDelete.setPreferredSize(new Dimension(110, 25));
		m_bDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bDeleteActionPerformed(e);
			}
		});

		add(m_bDelete);

		jLabel1.setText(" ");
		add(jLabel1);

		m_bPrint.setText("Imprimer");
		m_bPrint.setMaximumSize(new Dimension(110, 25));
		m_bPrint.setMinimumSize(new Dimension(110, 25));
		m_bPrint.setPreferredSize(new Dimension(110, 25));
		m_bPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bPrintActionPerformed(e);
			}
		});

		add(m_bPrint);
	}

	private void m_bCancelActionPerformed(ActionEvent e) {
		m_main.cancelExpert();
	}

	private void m_bPrintActionPerformed(ActionEvent e) {

	}

	private void m_bDeleteActionPerformed(ActionEvent e) {
		m_main.removeExpert();
	}

	private void m_bEditActionPerformed(ActionEvent e) {
		m_main.editExpert();
	}

	private void m_bSaveActionPerformed(ActionEvent e) {
		m_main.createExpert();
	}

	private void m_bNewActionPerformed(ActionEvent e) {
		m_main.newExpert();
	}

	private void m_bCloseActionPerformed(ActionEvent e) {
		// Available in every state, since updateStatus never changes this button.
		m_adminUI.closePanels();
	}

	/**
	 * Met a jour l'etat des boutons selon l'expert courant et le mode de
	 * creation
	 */
	void updateStatus() {
		// In creation mode, only Save and Cancel are enabled. Outside it, New is always enabled,
		// and Edit and Delete are enabled only when an expert is selected. With no expert and no
		// creation, New and Close are the only active buttons.
		Experts expert = null;
		if (m_main != null) {
			expert = m_main.getCurrentExpert();
		}
		boolean inCreationMode = m_main.isInCreationMode();
		m_bEdit.setEnabled(!inCreationMode && expert != null);
		m_bDelete.setEnabled(!inCreationMode &&expert != null);
		m_bSave.setEnabled(inCreationMode);
		m_bCancel.setEnabled(inCreationMode);
		m_bNew.setEnabled(!inCreationMode);
	}

}
