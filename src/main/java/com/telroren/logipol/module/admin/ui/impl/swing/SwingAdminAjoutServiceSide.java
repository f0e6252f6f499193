/*
 * Side button bar for the service screen. Each button casts the admin UI's main panel to
 * SwingAdminAjoutServiceMain, calls the matching action on it, and then changes which buttons are
 * enabled. The bar starts in adding mode with only Close and Add enabled. A click in the main
 * panel's list calls enabledButton to switch to editing mode, and New switches back.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminAjoutServiceSide extends JPanel {
	
	SwingAdminUI m_adminUI;
	
	private LogipolButton m_bAdd;
	private LogipolButton m_bClose;
	private LogipolButton m_bDelete;
	private LogipolButton m_bModif;
	private LogipolButton m_bNew;
	
	/**
	 * The buttons must exist before they can be disabled, so this follows initComponents.
	 */
	public SwingAdminAjoutServiceSide(SwingAdminUI adminUI) {
		m_adminUI = adminUI;
		initComponents();
		m_bDelete.setEnabled(false);
		m_bModif.setEnabled(false);
		m_bNew.setEnabled(false);
	}
	

	private void initComponents() {
		m_bClose = new LogipolButton();
		m_bNew = new LogipolButton();
		m_bAdd = new LogipolButton();
		m_bModif = new LogipolButton();
		m_bDelete = new LogipolButton();

		setLayout(new AbsoluteLayout());
		setOpaque(false);
		m_bClose.setText("Fermer");
		
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose,new AbsoluteConstraints(0, 0, 110, -1));

		m_bNew.setText("Nouveau");
		
		m_bNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bNewActionPerformed(evt);
			}
		});

		add(m_bNew,new AbsoluteConstraints(0, 23, 110, -1));

		m_bAdd.setText("Ajouter");
		m_bAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAddActionPerformed(evt);
			}
		});

		add(m_bAdd,new AbsoluteConstraints(0, 46, 110, -1));

		m_bModif.setText("Modifier");
		m_bModif.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bModifActionPerformed(evt);
			}
		});

		add(m_bModif,new AbsoluteConstraints(0, 69, 110, -1));

		m_bDelete.setText("Supprimer");
		
		m_bDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bDeleteActionPerformed(evt);
			}
		});

		add(m_bDelete,new AbsoluteConstraints(0, 92, 110, -1));
	}

	private void m_bDeleteActionPerformed(ActionEvent evt) {
		((SwingAdminAjoutServiceMain)m_adminUI.getMainPanel()).deleteService();
	}

	private void m_bModifActionPerformed(ActionEvent evt) {
		((SwingAdminAjoutServiceMain)m_adminUI.getMainPanel()).modifService();
		// New is enabled whatever the outcome of the modification, including a failed validation.
		m_bNew.setEnabled(true);
	}

	private void m_bAddActionPerformed(ActionEvent evt) {
		((SwingAdminAjoutServiceMain)m_adminUI.getMainPanel()).addService();
		// Enabled after every click, whether or not a service was actually saved.
		m_bNew.setEnabled(true);
	}

	/**
	 * Back to adding mode: fields cleared, Add on, Modify and Delete off.
	 */
	private void m_bNewActionPerformed(ActionEvent evt) {
		((SwingAdminAjoutServiceMain)m_adminUI.getMainPanel()).nouveau();
		m_bAdd.setEnabled(true);
		m_bModif.setEnabled(false);
		m_bDelete.setEnabled(false);
	}

	/**
	 * Closes the current panels, then shows the agent/service screen. An AdminException is only
	 * printed to standard error.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		try {
			m_adminUI.closePanels();
			m_adminUI.displayAgentService();
			
		} catch (AdminException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Editing mode, entered from the main panel when its list is clicked: Add is off while Modify,
	 * New and Delete are on.
	 */
	public void enabledButton() {
		m_bAdd.setEnabled(false);
		m_bModif.setEnabled(true);
		m_bNew.setEnabled(true);
		m_bDelete.setEnabled(true);
	}

}
