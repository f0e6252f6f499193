/*
 * Side panel of buttons for the final-release form: Close, Save and Print. The buttons act on the
 * main panel held by SwingFourriereUI, which they cast to SwingFourriereSortieDefMain. Save calls
 * its createSortieDefinitive, Close calls its close() and then returns to the dashboard, and Print
 * prints the release document once a contract exists. Save and Print are enabled according to the
 * user's roles on the pound module.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingFourriereSortieDefSide extends JPanel{

	private static final long serialVersionUID = 958057784193765731L;

	/** Interface utilisateur associée */
	SwingFourriereUI m_fourriereUI;
	
	/**  Registre fourrière associé */
	RegistreFourriere m_registreFourriere;
	
	/** Définition des boutons */
	private JButton m_bClose;
	private JButton m_bOK;
	private JButton m_bPrint;

	
	/**
	 * Constructeur
	 * 
	 * @param p_fourriereUI Interface utilisateur
	 * @param p_registreFourriere Registre fourrière associé
	 */
	public SwingFourriereSortieDefSide(SwingFourriereUI p_fourriereUI, RegistreFourriere p_registreFourriere) {
		super();
		this.m_fourriereUI = p_fourriereUI;
		this.m_registreFourriere = p_registreFourriere;
		initComponents();

		// The Save button works both for a new release and for editing one, so either role enables
		// it.
		IRole roleCreation = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
		boolean isCreationPermitted = m_fourriereUI.isInRole(roleCreation);

		IRole roleModification = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
		boolean isModificationPermitted = m_fourriereUI.isInRole(roleModification);
        
		// The non-short-circuit | checks both roles and gives the same result as ||; the Close
		// button is never disabled.
		m_bOK.setEnabled(isCreationPermitted|isModificationPermitted);
		
		IRole rolePrint = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
		boolean isPrintPermitted = m_fourriereUI.isInRole(rolePrint);
        
		m_bPrint.setEnabled(isPrintPermitted);
	}
	
	/**
     * Method qui permet d'initialiser les composants graphiques
     *
     */
	private void initComponents() {
        m_bClose = new JButton();
        m_bOK = new JButton();
        m_bPrint = new JButton();
        // Vertical stack of buttons; the same maximum, minimum and preferred size keep each button
        // at 110 by 25 pixels.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose);
        m_bOK.setText("Enregistrer");
        m_bOK.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bOK.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bOK.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOKActionPerformed(evt);
            }
        });
        add(m_bOK);
        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint);
    }
	

	/**
	 * Evenement associé au bouton "Imprimer" 
	 * 
	 * @param evt Evenement associé à la sélection du bouton
	 */
	private void m_bPrintActionPerformed(ActionEvent evt) {
			//lancement de l’impresssion
			try {
				// With no contract on the register, the user is asked to save first instead of
				// printing.
				if (m_registreFourriere.getContratAssurance() != null){
					m_fourriereUI.printRestitutionVehicule(m_registreFourriere);
				}else{
					JOptionPane.showConfirmDialog(m_fourriereUI.getFrame(), "Vous devez enregistrer avant d'imprimer", "Fourriere",
							                      JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE);
				}
				
			} catch (DataAccessException e) {
				// Errors are logged and shown but not rethrown, so the panel stays open after a
				// failed print.
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'impression", e);
				m_fourriereUI.displayError("Erreur lors de l'impression", e);
			} catch (UnauthorizedOperationException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'impression", e);
				m_fourriereUI.displayError("Erreur lors de l'impression", e);
			}catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'impression", e);
				m_fourriereUI.displayError("Erreur lors de l'impression", e);
			}
	}
	
	/**
     * Evenement associé au bouton "Fermer" 
     * 
     * @param evt Evenement associé à la sélection du bouton
     */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		((SwingFourriereSortieDefMain)(m_fourriereUI.getMainPanel())).close();
		// Runs after close() returns, whatever the user answered, so the form is always left.
		m_fourriereUI.closePanels();		
		try {
			m_fourriereUI.displayTableauDeBord(m_registreFourriere);
		} catch (FourriereException e) {
			// The error is only printed; the panels are already closed at this point.
			e.printStackTrace();
		}
	}
	
	/**
     * Evenement associé au bouton "OK" 
     * 
     * @param evt Evenement associé à la sélection du bouton
     */
	private void m_bOKActionPerformed(java.awt.event.ActionEvent evt) {
		SwingFourriereSortieDefMain main = ((SwingFourriereSortieDefMain)(m_fourriereUI.getMainPanel()));
		try {
			// Validation, saving, closing the panels and showing the dashboard all happen inside
			// this call.
			main.createSortieDefinitive();
		} catch (FourriereException e) {
			// quit inside the main panel has already displayed the error before it was thrown;
			// here it is only printed.
			e.printStackTrace();
		}
	}

}
