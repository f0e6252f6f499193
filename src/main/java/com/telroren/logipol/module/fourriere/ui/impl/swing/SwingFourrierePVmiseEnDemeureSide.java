/*
 * Builds the vertical column of Fermer, Enregistrer and Imprimer buttons shown beside the
 * procès-verbal mise en demeure form, and passes each click to the SwingFourriereUI or to its main
 * panel. The constructor lays out the buttons, then enables save and print once from the user's
 * fourrière module roles. Save and close cast the UI's main panel to
 * SwingFourrierePVmiseEnDemeureMain, so this panel must only be shown alongside that form. Print
 * needs a tiers attached to the registre. Close tears down the form and returns to the tableau de
 * bord for the same registre.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingFourrierePVmiseEnDemeureSide extends JPanel {
	private static final long serialVersionUID = -9008898989777167555L;
	/**
	 * Shared UI object used for role checks, the main panel, printing, logging, error display and
	 * navigation.
	 */
	SwingFourriereUI m_fourriereUI;
	/**
	 * Registre the PV concerns; print looks up its tiers and close passes it to
	 * displayTableauDeBord.
	 */
	RegistreFourriere m_registreFourriere;

	private javax.swing.JButton m_bClose;
	private javax.swing.JButton m_bPrint;
	private javax.swing.JButton m_bSave;

	public SwingFourrierePVmiseEnDemeureSide(SwingFourriereUI fourriereUI, RegistreFourriere reg) {
		this.m_fourriereUI = fourriereUI;
		this.m_registreFourriere = reg;
		
		// The buttons must exist before the role checks below enable or disable them.
		initComponents();
        
        IRole roleCreation = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
        boolean isCreationOk = m_fourriereUI.isInRole(roleCreation);
        
        IRole roleModification = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
        boolean isModificationOk = m_fourriereUI.isInRole(roleModification);
        
        // Enabled for either the creation or the modification role; | evaluates both checks but
        // yields the same result as ||.
        m_bSave.setEnabled(isCreationOk | isModificationOk);
        
        IRole roleImpression = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
        boolean isImpressionOk = m_fourriereUI.isInRole(roleImpression);
        // Print follows only the impression role.
        m_bPrint.setEnabled(isImpressionOk);
	}

    private void initComponents() {
        m_bClose = new javax.swing.JButton();
        m_bSave = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        
        // Buttons stack vertically in the order added: close, save, print.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        
        setOpaque(false);
        
        m_bClose.setText("Fermer");
        // Equal maximum, minimum and preferred sizes pin the button at 110x25 inside BoxLayout;
        // save and print do the same.
        m_bClose.setMaximumSize(new Dimension(110,25));
        m_bClose.setMinimumSize(new Dimension(110,25));
        m_bClose.setPreferredSize(new Dimension(110,25));
        
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
        
        add(m_bClose);
        
        m_bSave.setText("Enregistrer");
        m_bSave.setMaximumSize(new Dimension(110,25));
        m_bSave.setMinimumSize(new Dimension(110,25));
        m_bSave.setPreferredSize(new Dimension(110,25));
        
        m_bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });
        add(m_bSave);
        
        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new Dimension(110,25));
        m_bPrint.setMinimumSize(new Dimension(110,25));
        m_bPrint.setPreferredSize(new Dimension(110,25));
        
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint);
    }
    
    private void m_bPrintActionPerformed(ActionEvent evt) {
        try {
            // The PV is printed only when ModuleFourriere finds a tiers for this registre;
            // otherwise the user is asked to enter the tiers first.
            if (ModuleFourriere.getTiers(m_registreFourriere) != null) {
                m_fourriereUI.printPvMiseFourriere(m_registreFourriere);
            } else {
                // The answer is ignored, so the yes/no buttons both just dismiss the message.
                JOptionPane.showConfirmDialog(m_fourriereUI.getFrame(),
                        "Tiers manquant. Saisissez les informations du Tiers pour imprimer.", m_fourriereUI.getProduct().getName(), JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (DataAccessException e) {
            // Each of the three exception kinds is logged at SEVERE and shown through displayError
            // with the same text.
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
            m_fourriereUI.displayError("Erreur lors de l'impression", e);
        } catch (UnauthorizedOperationException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
            m_fourriereUI.displayError("Erreur lors de l'impression", e);
        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
            m_fourriereUI.displayError("Erreur lors de l'impression", e);
        }
    }
    
    private void m_bSaveActionPerformed(ActionEvent evt) {
        // Throws ClassCastException if the current main panel is another form.
        SwingFourrierePVmiseEnDemeureMain panel = (SwingFourrierePVmiseEnDemeureMain) m_fourriereUI
                .getMainPanel();
        try {
            // The save is delegated to the main panel, and a FourriereException from it is logged
            // and shown to the user.
            panel.createPvFourriere();
        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde", e);
            m_fourriereUI.displayError("Erreur lors de la sauvegarde", e);
        }
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        SwingFourrierePVmiseEnDemeureMain panel = (SwingFourrierePVmiseEnDemeureMain) m_fourriereUI
                .getMainPanel();
        // The form is closed before closePanels and before the tableau de bord is shown, so a
        // failure in displayTableauDeBord is reported after the form is already gone.
        panel.close();
        m_fourriereUI.closePanels();
        try {
            m_fourriereUI.displayTableauDeBord(m_registreFourriere);
        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la fermeture", e);
            // Unlike print and save, the failure here is reported with the text "Erreur lors de la
            // fermeture".
            m_fourriereUI.displayError("Erreur lors de la fermeture", e);
        }
    }
}
