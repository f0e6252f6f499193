/*
 * Builds the side column of buttons for entering or editing a timbre amende and sends each click
 * to the entry panel held by the UI frame. The constructor creates the buttons and shows or
 * enables them from the user's IMPRESSION, CREATION and MODIFICATION roles and the main panel's
 * mode. It then disables the editing buttons when the loaded TA has been cancelled or transmitted,
 * or carries one of four state codes. Afterwards the main panel can switch save, tiers and payment
 * through the public enabling methods. Closing in modification mode also refreshes the list on the
 * panel the frame shows after closing.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.TaException;

import java.awt.Insets;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaSaisieTaSide extends JPanel {
	
	private static final long serialVersionUID = 4093984300227032700L;
	
	SwingTaUI m_taUI;
	/**
	 * Supplies the mode and TA to the constructor and the TA to the number-change handler. The
	 * other handlers fetch the main panel from m_taUI at click time.
	 */
	SwingTaSaisieTaMain m_main;

    private LogipolButton m_bChangeNumTa;
    private LogipolButton m_bClose;
    private LogipolButton m_bPaiement;
    private LogipolButton m_bPrint;
    private LogipolButton m_bSave;
    private LogipolButton m_bTiers;

    /** Creates new form SwingTaSaisieTaSide
	 * @param baseFrame 
     * @param main */
    public SwingTaSaisieTaSide(SwingTaUI baseFrame, SwingTaSaisieTaMain main) {
		m_taUI = baseFrame;
		m_main = main;
		
        // The buttons must exist before the mode, role and TA-state rules below call setVisible
        // and setEnabled on them.
        initComponents();
        
		IRole impression = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.IMPRESSION);
		IRole creation = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.CREATION);
		IRole modification = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.MODIFICATION);
		
		boolean autoriseCreation = m_taUI.isInRole(creation);
		boolean autoriseImpression = m_taUI.isInRole(impression);
		boolean autoriseModif = m_taUI.isInRole(modification);
    
		
		// mode 0 : saisie, mode 1 : modification
		if (m_main.getMode() == 0) {
			// Entry mode: saving needs the creation role, and the number-change, print, tiers and
			// payment buttons are hidden. Example: a user with only the creation role sees Fermer
			// and an enabled Enregistrer.
			m_bSave.setEnabled(autoriseCreation);
			m_bChangeNumTa.setVisible(false);
			m_bPrint.setVisible(false);
			m_bTiers.setVisible(false);
			m_bPaiement.setVisible(false);
		}
		else if (m_main.getMode() == 1) {
			// Modification mode: either role enables save and shows number change and tiers, while
			// print needs the impression role. m_bPaiement is not touched here, so its state
			// changes only through enabledBpaiement.
			m_bSave.setEnabled(autoriseCreation || autoriseModif);
			m_bPrint.setVisible(autoriseImpression);
			m_bChangeNumTa.setVisible(autoriseCreation || autoriseModif);	
			m_bTiers.setVisible(autoriseCreation || autoriseModif);
		}
		
		
		// On desactive les boutons si le timbre est dans un état incompatible avec la MAJ du timbre			
		if (m_main.getTa() != null) {
			try {
				Ta ta = m_main.getTa();
				
				// Any one condition is enough: a cancellation date, an OMP transmission date, or
				// state code 31, 5, 6 or 21. Codes are compared with String.equals, so "05" does
				// not match "5". Close, print and payment are left as set above.
				if (ta.getDateAnnulation() != null							// annulé
						|| ta.getDateTransmitionOmp() != null 				// transmis
						|| ta.getCodeEtat().getCodeEtat().equals("31")
						|| ta.getCodeEtat().getCodeEtat().equals("5")
						|| ta.getCodeEtat().getCodeEtat().equals("6")
						|| ta.getCodeEtat().getCodeEtat().equals("21")
				) {
					enabledFalseButton();
				}					
			} catch (DataAccessException e) {
				// Both exceptions show the same message. The buttons then keep the state set by
				// the mode rules.
				ToolsUI.showError(m_taUI, "Erreur pour récupèrer le TA");
			} catch (UnauthorizedOperationException e) {
				ToolsUI.showError(m_taUI, "Erreur pour récupèrer le TA");
			}
			
		}
			
    }

    
    private void initComponents() {//GEN-BEGIN:initComponents

        m_bClose = new LogipolButton();
        m_bSave = new LogipolButton();
        m_bTiers = new LogipolButton();
        m_bPaiement = new LogipolButton();
        m_bPrint = new LogipolButton();
        m_bChangeNumTa = new LogipolButton();

        //======== this ========
        setLayout(new AbsoluteLayout());
        setOpaque(false);

        //---- m_bClose ----
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bCloseActionPerformed(e);
            }
        });

        add(m_bClose, new AbsoluteConstraints(0, 0, 110, -1));

        //---- m_bSave ----
        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bSaveActionPerformed(e);
            }
        });

        add(m_bSave, new AbsoluteConstraints(0, 23, 110, -1));

        //---- m_bTiers ----
        m_bTiers.setText("Tiers");
        m_bTiers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bTiersActionPerformed(e);
            }
        });

        add(m_bTiers, new AbsoluteConstraints(0, 46, 110, -1));

        //---- m_bPaiement ----
        m_bPaiement.setMargin(new Insets(2, 1, 2, 1));
        m_bPaiement.setText("Acc\u00e8der au paiement");
        m_bPaiement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bPaiementActionPerformed(e);
            }
        });

        add(m_bPaiement, new AbsoluteConstraints(0, 69, 110, -1));

        //---- m_bPrint ----
        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bPrintActionPerformed(e);
            }
        });

        add(m_bPrint, new AbsoluteConstraints(0, 92, 110, -1));

        //---- m_bChangeNumTa ----
        m_bChangeNumTa.setMargin(new Insets(2, 1, 2, 1));
        m_bChangeNumTa.setText("Changer num TA");
        m_bChangeNumTa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                m_bChangeNumTaActionPerformed(e);
            }
        });

        add(m_bChangeNumTa, new AbsoluteConstraints(0, 115, 110, -1));
    }//GEN-END:initComponents

    private void m_bChangeNumTaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bChangeNumTaActionPerformed
        // A TaException from infoTa or the popup is logged at SEVERE and shown to the user. When
        // no TA is loaded, an information message is shown instead.
        try {
			if (m_main.getTa() != null)
				m_taUI.openPopUpChangeNumTa(m_main.infoTa());
			else ToolsUI.showInfo(m_taUI, "Aucun timbre amende de chargé");
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du changement du numéro du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du changement du numéro du Ta", e);
		}
    }//GEN-LAST:event_m_bChangeNumTaActionPerformed
    

    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed
    	SwingTaSaisieTaMain swingTaSaisieTaMain = (SwingTaSaisieTaMain)m_taUI.getMainPanel();
    	swingTaSaisieTaMain.printTa();
    }//GEN-LAST:event_m_bPrintActionPerformed

    private void m_bPaiementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPaiementActionPerformed
        SwingTaSaisieTaMain swingTaSaisieTaMain = (SwingTaSaisieTaMain)m_taUI.getMainPanel();
    	// The entry panel is closed before its openPaiement is called, so the payment screen
    	// replaces it.
    	swingTaSaisieTaMain.close();
		swingTaSaisieTaMain.openPaiement();
    }//GEN-LAST:event_m_bPaiementActionPerformed

    private void m_bTiersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bTiersActionPerformed
        SwingTaSaisieTaMain swingTaSaisieTaMain = (SwingTaSaisieTaMain)m_taUI.getMainPanel();
    	swingTaSaisieTaMain.addIdent();
    }//GEN-LAST:event_m_bTiersActionPerformed

    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
        SwingTaSaisieTaMain swingTaSaisieTaMain = (SwingTaSaisieTaMain)m_taUI.getMainPanel();
    	swingTaSaisieTaMain.saveTa();
    }//GEN-LAST:event_m_bSaveActionPerformed

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	// The entry panel is captured before closing. After closePanels, getMainPanel is cast to a
    	// consultation panel, so the mode must be read from this earlier reference.
    	SwingTaSaisieTaMain swingTaSaisieTaMain = (SwingTaSaisieTaMain)m_taUI.getMainPanel();
    	
    	m_taUI.closePanels();
    	
    	// The consultation list is refreshed only in modification mode. This relies on closePanels
    	// leaving a SwingTaConsultationTaMain as the frame's main panel; any other panel makes the
    	// cast throw ClassCastException.
    	if (swingTaSaisieTaMain.getMode() == 1)
    		((SwingTaConsultationTaMain)m_taUI.getMainPanel()).updateList();
    	
    }
    
    /**
     * The constructor calls this for a locked TA. Close, print and payment keep their state.
     */
    public void enabledFalseButton() {
    	m_bSave.setEnabled(false);
		m_bTiers.setEnabled(false);
		m_bChangeNumTa.setEnabled(false);
	}
    
    /**
     * Re-enables only save and tiers, leaving the number-change button in whatever state it was in
     * before.
     */
    public void enabledTrueButton() {
    	m_bSave.setEnabled(true);
		m_bTiers.setEnabled(true);

	}
    
    /**
     * Changes only the enabled state, never visibility, so in entry mode the button stays hidden
     * whatever is passed.
     */
    public void enabledBpaiement(boolean ok) {
    	m_bPaiement.setEnabled(ok);
	}
   
}
