/*
 * Side button panel of the web-doleance consultation screen: close, print and a button that shows
 * the web service's news. Print and the error status line reach the main panel through
 * m_doleanceUI.getMainPanel(), cast to SwingDoleanceConsultationWebMain, so the main panel must be
 * of that type. auth runs after initComponents because it needs m_bPrint.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.ws.doleance.WsDoleance;

import java.rmi.RemoteException;
import java.util.logging.Level;

import javax.swing.JPanel;

public class SwingDoleanceConsultationWebSide extends JPanel {
	private static final long serialVersionUID = -2164194994521878772L;
	/**
	 * Provides the module, the main panel, the print role check and closePanels.
	 */
	SwingDoleanceUI m_doleanceUI;
	private javax.swing.JButton m_bClose;
	private javax.swing.JButton m_bPrint;
	private com.telroren.logipol.component.swing.LogipolButton m_btInfosWeb;

	/** Creates new form SwingDoleanceConsultationWebSide */
	public SwingDoleanceConsultationWebSide(SwingDoleanceUI doleanceUI) {
		m_doleanceUI = doleanceUI;
		initComponents();
		auth();
	}

	/**
	 * Only disables the print button when the user lacks the print role; it never enables it.
	 */
	private void auth() {
		boolean inRole = m_doleanceUI.isInRoleImpression();
		if (!inRole)
			m_bPrint.setEnabled(inRole);
	}

	/**
	 * Close and print are 110 by 25 buttons stacked at y 0 and 25; the news button sits apart at y
	 * 335.
	 */
	private void initComponents() {
		m_bClose = new javax.swing.JButton();
		m_bPrint = new javax.swing.JButton();
		m_btInfosWeb = new com.telroren.logipol.component.swing.LogipolButton();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		m_bClose
				.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bClose
				.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bClose
				.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0,
						110, -1));

		m_bPrint.setText("Imprimer");
		m_bPrint.setToolTipText("Impression des doleances web co,ntenu dans le tableau");
		m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bPrintActionPerformed(evt);
			}
		});

		add(m_bPrint,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25,
						110, -1));

		m_btInfosWeb
				.setToolTipText("Informations du service Web des dol\u00e9ances");
		m_btInfosWeb.setText("Infos Web");
		m_btInfosWeb.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btInfosWebActionPerformed(evt);
			}
		});

		add(m_btInfosWeb,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 335,
						110, 25));

	}

	/**
	 * Joins the service's news lines, each followed by a newline, so ["A", "B"] gives "A\nB\n"; an
	 * empty array keeps the default message. Failures go to the main panel's status line, the log
	 * and an error dialog.
	 */
	private void btInfosWebActionPerformed(java.awt.event.ActionEvent evt) {
		ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
				.getModule();
		try {
			WsDoleance wd = moduleDoleance.connectWebDoleance();
			String[] news = wd.getNews();
			String allNews = "Pas de nouvelle du service Web.";
			for(int i=0; i<news.length; i++){
				if(i==0)allNews = news[i]+"\n";
				else
				allNews += news[i]+"\n";
			}
			ToolsUI.showInfo(this, m_doleanceUI, allNews);
		} catch (DoleanceException e) {
			((SwingDoleanceConsultationWebMain) m_doleanceUI
			.getMainPanel()).displayInfo("Erreur :"
						+ e.getCause().getMessage());
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur connection web doleances.", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur connection web doleances.", e);
		} catch (RemoteException e) {
			((SwingDoleanceConsultationWebMain) m_doleanceUI
					.getMainPanel()).displayInfo("Erreur :"
							+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur connection web doleances.", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur connection web doleances.", e);
		}
	
	}

	/**
	 * Prints whatever the main panel's table currently holds.
	 */
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
		// appeler la methode d'impression de la liste des doleances
		((SwingDoleanceConsultationWebMain) m_doleanceUI.getMainPanel()).printList();
	}

	/**
	 * Leaves the consultation screen through the UI's closePanels.
	 */
	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
		// fermer l'\u00e9cran de consultation des web dol\u00e9ances
		m_doleanceUI.closePanels();
	}

}
