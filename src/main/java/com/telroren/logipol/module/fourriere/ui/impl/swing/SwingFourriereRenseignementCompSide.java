/*
 * Provides the side column of the "renseignement" screen, with Fermer and Enregistrer buttons
 * stacked vertically that act on the SwingFourriereRenseignementCompMain shown as the UI's main
 * panel. Enregistrer asks that panel to create the entry. Fermer closes it, closes the UI's panels
 * and shows the dashboard for the same register. Enregistrer is enabled when the user holds either
 * the creation or the modification role.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingFourriereRenseignementCompSide extends JPanel {

	private static final long serialVersionUID = -1567195182293766269L;

	SwingFourriereUI m_fourriereUI;
	RegistreFourriere m_registreFourriere;

	public SwingFourriereRenseignementCompSide(
			SwingFourriereUI fourriereUI,
			RegistreFourriere registreFourriere) {
		m_fourriereUI = fourriereUI;
		m_registreFourriere = registreFourriere;

		initComponents();

		// On gère les droits de l'UI à partir des droits de l'utilisateur connecté.
		IRole requiredRole = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
		boolean isInCreateRole = m_fourriereUI.isInRole(requiredRole);
		
		requiredRole = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
		boolean isInModifyRole = m_fourriereUI.isInRole(requiredRole);
		// Both role checks have already run, so the non-short-circuit | just enables saving when
		// either role is held.
		m_bSave.setEnabled(isInCreateRole | isInModifyRole);
	}

	private void initComponents() {
        m_bClose = new JButton();
        m_bSave = new JButton();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        setOpaque(false);

        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bSave.setText("Enregistrer");
        m_bSave.setMaximumSize(new Dimension(110, 25));
        m_bSave.setMinimumSize(new Dimension(110, 25));
        m_bSave.setPreferredSize(new Dimension(110, 25));
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);
	}

	private void m_bSaveActionPerformed(ActionEvent evt) {
		// The cast assumes the main panel is a SwingFourriereRenseignementCompMain while this side
		// panel is shown; a FourriereException from the creation is only printed, with no message
		// to the user.
		SwingFourriereRenseignementCompMain tableauMain = (SwingFourriereRenseignementCompMain) m_fourriereUI.getMainPanel();

		try {
			tableauMain.createRenseignement();
		} catch (FourriereException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The main panel is reached and closed before closePanels runs. The dashboard is then shown
	 * for the same register, and a failure there is only printed.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		((SwingFourriereRenseignementCompMain)m_fourriereUI.getMainPanel()).close();
		m_fourriereUI.closePanels();
		try {
			m_fourriereUI.displayTableauDeBord(m_registreFourriere);
		} catch (FourriereException exception) {
			exception.printStackTrace();
		}
	}
    
    private JButton m_bClose;
    private JButton m_bSave;
}
