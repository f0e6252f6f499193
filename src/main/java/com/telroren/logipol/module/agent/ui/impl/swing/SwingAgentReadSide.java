/*
 * Builds the fixed-width column of command buttons shown beside the agent list, and turns each
 * click into a call on the owning SwingAgentUI. The close, new, brigade, crew, profile and
 * card-registry buttons each call one SwingAgentUI method. The delete button instead reaches the
 * list panel through SwingAgentUI.getMainPanel. Blank labels split the buttons into groups.
 * updateStatus must be called again whenever the agent shown in the main panel changes, because it
 * alone decides whether delete is enabled.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.module.agent.AgentException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAgentReadSide extends JPanel {

	private static final long serialVersionUID = 1619997837197741470L;

	/**
	 * Every click handler reads this reference when the button is pressed, so it must be non-null
	 * before the panel is displayed.
	 */
	protected SwingAgentUI m_agentUI;

	public SwingAgentReadSide(SwingAgentUI agentUI) {
		m_agentUI = agentUI;
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code
	// ">//GEN-BEGIN:initComponents
	private void initComponents() {
		m_bClose = new JButton();
		m_bNewAgent = new JButton();
		m_bDeleteAgent = new JButton();
		jLabel1 = new JLabel();
		m_bOpenBrigade = new JButton();
		m_bOpenEquipage = new JButton();
		jLabel2 = new JLabel();
		m_bProfils = new JButton();
		jLabel3 = new JLabel();
		m_bRegistreCartes = new JButton();

		// Minimum, preferred and maximum are all 110x360, so any container that honours these
		// sizes keeps the column exactly that size.
		setMaximumSize(new java.awt.Dimension(110, 360));
		setMinimumSize(new java.awt.Dimension(110, 360));
		setOpaque(false);
		setPreferredSize(new java.awt.Dimension(110, 360));
		// A vertical BoxLayout stacks the children in the order they are added below and never
		// stretches a child beyond its maximum size.
		setLayout(new javax.swing.BoxLayout(this,
				javax.swing.BoxLayout.Y_AXIS));

		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		// An X alignment of 0.5 centres each button in the column.
		m_bClose.setAlignmentX(0.5F);
		// With minimum, preferred and maximum all at 110x25, BoxLayout gives the button exactly
		// that size.
		m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose);

		m_bNewAgent.setText("Nouveau");
		m_bNewAgent.setToolTipText("Cr\u00e9ation d'un nouvel agent");
		m_bNewAgent.setAlignmentX(0.5F);
		m_bNewAgent.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bNewAgent.setMinimumSize(new java.awt.Dimension(100, 25));
		m_bNewAgent.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bNewAgent.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bNewAgentActionPerformed(evt);
			}
		});

		add(m_bNewAgent);

		m_bDeleteAgent.setText("Supprimer");
		m_bDeleteAgent
				.setToolTipText("Suppression de l'agent s\u00e9lectionn\u00e9");
		m_bDeleteAgent.setAlignmentX(0.5F);
		m_bDeleteAgent.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bDeleteAgent.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bDeleteAgent.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bDeleteAgent.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bDeleteAgentActionPerformed(evt);
			}
		});

		add(m_bDeleteAgent);

		// The single-space text gives the label content; its 10x10 size then acts as a fixed
		// vertical gap between groups of buttons.
		jLabel1.setText(" ");
		jLabel1.setMaximumSize(new java.awt.Dimension(10, 10));
		jLabel1.setMinimumSize(new java.awt.Dimension(10, 10));
		jLabel1.setPreferredSize(new java.awt.Dimension(10, 10));

		add(jLabel1);

		m_bOpenBrigade.setText("Gestion Brigade");
		m_bOpenBrigade
				.setToolTipText("Ouverture du panneau de gestion des brigades");
		m_bOpenBrigade.setAlignmentX(0.5F);
		// Cuts the left and right padding to 4 px, leaving more of the fixed 110 px width for the
		// longer label.
		m_bOpenBrigade.setMargin(new java.awt.Insets(2, 4, 2, 4));
		m_bOpenBrigade.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bOpenBrigade.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bOpenBrigade.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bOpenBrigade.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bOpenBrigadeActionPerformed(evt);
			}
		});

		add(m_bOpenBrigade);

		m_bOpenEquipage.setText("Gestion Equipage");
		m_bOpenEquipage
				.setToolTipText("Ouverture du panneau de gestion des \u00e9quipages");
		m_bOpenEquipage.setAlignmentX(0.5F);
		m_bOpenEquipage.setMargin(new java.awt.Insets(2, 4, 2, 4));
		m_bOpenEquipage.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bOpenEquipage.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bOpenEquipage.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bOpenEquipage.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bOpenEquipageActionPerformed(evt);
			}
		});

		add(m_bOpenEquipage);

		jLabel2.setText(" ");
		jLabel2.setMaximumSize(new java.awt.Dimension(10, 10));
		jLabel2.setMinimumSize(new java.awt.Dimension(10, 10));
		jLabel2.setPreferredSize(new java.awt.Dimension(10, 10));
		add(jLabel2);

		// No preferred size is set here, so the preferred size comes from the text, and BoxLayout
		// caps it at the 110x25 maximum.
		m_bProfils.setText("Gestion Profil");
		m_bProfils.setToolTipText("Ouverture du panneau de gestion des profils");
		m_bProfils.setAlignmentX(0.5F);
		m_bProfils.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bProfils.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bProfils.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				m_bProfilsActionPerformed(e);
			}
		});
		add(m_bProfils);

		jLabel3.setText(" ");
		jLabel3.setMaximumSize(new java.awt.Dimension(10, 10));
		jLabel3.setMinimumSize(new java.awt.Dimension(10, 10));
		jLabel3.setPreferredSize(new java.awt.Dimension(10, 10));
		add(jLabel3);

		m_bRegistreCartes.setText("Cartes Pro");
		m_bRegistreCartes
				.setToolTipText("Ouverture du Registre des Cartes Professionnels");
		m_bRegistreCartes.setAlignmentX(0.5F);
		m_bRegistreCartes.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bRegistreCartes.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bRegistreCartes.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				m_bRegistreCartesActionPerformed(e);
			}
		});
		add(m_bRegistreCartes);
	}

	private void m_bRegistreCartesActionPerformed(ActionEvent e) {
		m_agentUI.openRegistreCartesPro();
	}

	// </editor-fold>//GEN-END:initComponents

	private void m_bProfilsActionPerformed(ActionEvent e) {
		try {
			// Passes null as the current profile, so the ProfilSetting that displayProfils builds
			// is created with null.
			m_agentUI.displayProfils(null);
		} catch (AgentException e1) {
			// On failure the error is both shown to the user and logged at SEVERE level, so a
			// failed opening is never silent.
			m_agentUI.displayError("Erreur lors de l'ouverture des profils", e1);
			m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture des profils", e1);
		}
	}

	private void m_bOpenEquipageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOpenEquipageActionPerformed
		m_agentUI.openEditEquipage();
	}

//GEN-LAST:event_m_bOpenEquipageActionPerformed

	private void m_bOpenBrigadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOpenBrigadeActionPerformed
		// Replaces the main and side panels of the module area with the brigade editor.
		m_agentUI.displayEditBrigade();
	}

//GEN-LAST:event_m_bOpenBrigadeActionPerformed

	private void m_bDeleteAgentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bDeleteAgentActionPerformed
		((SwingAgentReadMain) m_agentUI.getMainPanel()).deleteAgent();
	}

//GEN-LAST:event_m_bDeleteAgentActionPerformed

	private void m_bNewAgentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewAgentActionPerformed
		// The new agent is created by the module inside displayCreateAgent, not in this panel.
		m_agentUI.displayCreateAgent();
	}

//GEN-LAST:event_m_bNewAgentActionPerformed

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
		// Leaves the rest of the close behaviour to SwingAgentUI.closePanels.
		m_agentUI.closePanels();
	}
//GEN-LAST:event_m_bCloseActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JButton m_bClose;
	private JButton m_bDeleteAgent;
	private JButton m_bNewAgent;
	private JButton m_bOpenBrigade;
	private JButton m_bOpenEquipage;
	private JButton m_bProfils;
	private JButton m_bRegistreCartes;

	// End of variables declaration//GEN-END:variables

	void updateStatus() {
		// Starts as false, so delete stays disabled when no list panel or no agent is present.
		boolean itemSelected = false;
		// The cast requires the current main panel to be a SwingAgentReadMain, which holds while
		// the agent list is displayed. Any other panel type throws ClassCastException.
		SwingAgentReadMain agentRead = (SwingAgentReadMain) m_agentUI
				.getMainPanel();
		if (agentRead != null) {
			Agent ag = agentRead.getAgent();
			// Delete is enabled only when an agent is shown and that agent reports itself
			// deletable. A null agent leaves the button disabled.
			if (ag != null)
				itemSelected = ag.isDeletable();
		}
		m_bDeleteAgent.setEnabled(itemSelected);
	}

}
