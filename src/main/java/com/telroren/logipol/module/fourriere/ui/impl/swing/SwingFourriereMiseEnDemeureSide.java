/*
 * Builds the vertical column of Fermer, Enregistrer and Imprimer buttons shown beside the mise en
 * demeure form, and routes each click to the SwingFourriereUI it was given or to that UI's main
 * panel. The constructor lays out the buttons, then enables save and print from the user's roles
 * in the fourrière module. Those roles are checked once, so later role changes do not update the
 * buttons. Save and close cast the UI's current main panel to SwingFourriereMiseEnDemeureMain, so
 * this panel must only be shown while that form is the main panel.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingFourriereMiseEnDemeureSide extends JPanel {
	private static final long serialVersionUID = 3663721116280357174L;
	/**
	 * Shared UI object that supplies roles, the main panel, printing, logging, error display and
	 * navigation to every handler below.
	 */
	SwingFourriereUI m_fourriereUI;
	/**
	 * Registre the form works on; the print handler checks it and the close handler passes it to
	 * displayTableauDeBord.
	 */
	RegistreFourriere m_registreFourriere;
	CertificatImmatriculation m_certif;

	private javax.swing.JButton m_bClose;
	private javax.swing.JButton m_bPrint;
	private javax.swing.JButton m_bSave;

	/**
	 * Both arguments are used without null checks: a null fourriereUI fails in the role checks
	 * below, and a null reg fails on the first print click.
	 */
	public SwingFourriereMiseEnDemeureSide(SwingFourriereUI fourriereUI, RegistreFourriere reg) {
		this.m_fourriereUI = fourriereUI;
		this.m_registreFourriere = reg;
		
		// The buttons must exist before the role checks below call setEnabled on them.
		initComponents();
        
        IRole roleCreation = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
        boolean isCreationOk = m_fourriereUI.isInRole(roleCreation);
        
        IRole roleModification = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
        boolean isModificationOk = m_fourriereUI.isInRole(roleModification);
        
        // Save is enabled when the user holds either the creation or the modification role; the
        // non-short-circuit | runs both checks but gives the same result as ||.
        m_bSave.setEnabled(isCreationOk | isModificationOk);
        
        IRole roleImpression = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
        boolean isImpressionOk = m_fourriereUI.isInRole(roleImpression);
        // Print depends only on the impression role, whatever the save roles are.
        m_bPrint.setEnabled(isImpressionOk);
	}

    private void initComponents() {
        m_bClose = new javax.swing.JButton();
        m_bSave = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        
        // Y_AXIS stacks the buttons top to bottom in the order they are added: close, save, print.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        
        // Transparent, so the parent's background shows around the buttons.
        setOpaque(false);
        
        m_bClose.setText("Fermer");
        // Maximum, minimum and preferred sizes are all 110x25, so BoxLayout neither stretches nor
        // shrinks the button; the other two buttons get the same treatment.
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
            // A null fourrière list is taken to mean the record has not been saved, so the user
            // gets a message instead of a print.
            if (m_registreFourriere.getFourrieres() != null) {
                m_fourriereUI.printMiseEnDemeure(m_registreFourriere);
            } else {
                // The dialog's return value is ignored; with DEFAULT_OPTION it acts as an
                // information message with a single button.
                JOptionPane.showConfirmDialog(m_fourriereUI.getFrame(),
                        "Vous devez enregistrer avant d'imprimer", "Fourriere", JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (DataAccessException e) {
            // All three catch blocks log at SEVERE and show the same message, so each failure kind
            // reaches the user in the same way.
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
        // Throws ClassCastException if the UI's main panel is not a
        // SwingFourriereMiseEnDemeureMain.
        SwingFourriereMiseEnDemeureMain panel = (SwingFourriereMiseEnDemeureMain) m_fourriereUI
                .getMainPanel();
        try {
            panel.createMiseEnFourriere();
        } catch (FourriereException e) {
            e.printStackTrace();
        }
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        SwingFourriereMiseEnDemeureMain panel = (SwingFourriereMiseEnDemeureMain) m_fourriereUI
                .getMainPanel();
        // Order matters: the form is closed first, then every panel is closed, and only then is
        // the tableau de bord shown for the same registre.
        panel.close();
        
        m_fourriereUI.closePanels();
        try {
            m_fourriereUI.displayTableauDeBord(m_registreFourriere);
        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la fermeture du formulaire.", e);
            // By this point the form is already closed, so a navigation failure leaves no panel
            // shown behind this error dialog, which is titled with the product name.
            JOptionPane.showMessageDialog(SwingFourriereMiseEnDemeureSide.this, "Erreur lors de la fermeture du formulaire.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
