/*
 * Builds the side column of action buttons for the payment screen of a timbre amende and sends
 * each click to the payment panel held by the UI frame. The constructor lays out the buttons, then
 * enables them from three inputs: the user's CREATION and MODIFICATION roles on
 * MDESC_TIMBRE_AMENDE, the mode of the paired main panel, and a system parameter that controls
 * cash payment. The three payment handlers first call verifPaiement on the current main panel and
 * open their popup only when it returns false. Cancel and close pass their click on without that
 * check.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.ModuleTa;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaReglementSide extends JPanel {
	
	private static final long serialVersionUID = 2528118238577471679L;
	
	/**
	 * Frame used for the role checks, the module parameter, the current main panel and closing.
	 * The click handlers fetch the main panel from this frame at click time rather than using
	 * m_main.
	 */
	SwingTaUI m_taUI;
	/**
	 * Read only in the constructor, for its mode.
	 */
	SwingTaReglementMain m_main;
	
	private LogipolButton m_bAnnulerPaiement;
    private LogipolButton m_bClose;
    private LogipolButton m_bRegler;
    private LogipolButton m_bReglerNum;
    private LogipolButton m_bReglerTimbre;

    /** Creates new form SwingTaReglementSide
	 * @param baseFrame 
     * @param main */
    public SwingTaReglementSide(SwingTaUI baseFrame, SwingTaReglementMain main) {
		m_taUI = baseFrame;
		m_main = main;
		
        // Must run first, because the role rules below call setEnabled on the buttons created
        // here.
        initComponents();
        
        IRole creation = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.CREATION);
		IRole modification = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.MODIFICATION);
		
		boolean autoriseCreation = m_taUI.isInRole(creation);
		boolean autoriseModif = m_taUI.isInRole(modification);
		
		
		
		// True only when the parameter is exactly "oui". A missing parameter falls back to "non",
		// and a differently cased value such as "Oui" also gives false, so the cash button stays
		// disabled in both cases.
		boolean reglementEspece = ((ModuleTa)m_taUI.getModule()).getParametreSysteme("ta.export.reglementNumeraire", "non").equals("oui");
		
		// mode 0 : saisie, mode 1 : modification
		if (m_main.getMode() == 0) {
			// In entry mode only the creation role counts, and the cash button also needs the
			// parameter. Example: a user with the creation role and the parameter at "non" gets
			// cheque, stamp and cancel enabled, while cash stays disabled.
			m_bAnnulerPaiement.setEnabled(autoriseCreation);
			m_bRegler.setEnabled(autoriseCreation);
			m_bReglerNum.setEnabled(autoriseCreation && reglementEspece);
			m_bReglerTimbre.setEnabled(autoriseCreation);
		}
		else if (m_main.getMode() == 1) {
			// In modification mode either role is enough. For a mode other than 0 or 1 neither
			// branch runs, so no setEnabled call is made. The close button is never gated by a
			// role.
			m_bAnnulerPaiement.setEnabled(autoriseCreation || autoriseModif);
			m_bRegler.setEnabled(autoriseCreation || autoriseModif);
			m_bReglerNum.setEnabled((autoriseCreation || autoriseModif) && reglementEspece);
			m_bReglerTimbre.setEnabled(autoriseCreation || autoriseModif);
		}
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents

        m_bClose = new LogipolButton();
        m_bRegler = new LogipolButton();
        m_bReglerNum = new LogipolButton();
        m_bAnnulerPaiement = new LogipolButton();
        m_bReglerTimbre = new LogipolButton();

        //======== this ========
        setLayout(new AbsoluteLayout());
        setOpaque(false);

        //---- m_bClose ----
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bCloseActionPerformed(e);
            }
        });

        // Buttons are stacked in a 110-pixel column, 23 pixels apart. A height of -1 keeps each
        // button's preferred height.
        add(m_bClose, new AbsoluteConstraints(0, 0, 110, -1));

        //---- m_bRegler ----
        m_bRegler.setMargin(new Insets(2, 1, 2, 1));
        m_bRegler.setText("R\u00e9gler par ch\u00e9que");
        m_bRegler.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bReglerActionPerformed(e);
            }
        });

        add(m_bRegler, new AbsoluteConstraints(0, 23, 110, -1));

        //---- m_bReglerNum ----
        m_bReglerNum.setMargin(new Insets(2, 1, 2, 1));
        m_bReglerNum.setText("R\u00e9gler en num\u00e9raire");
        m_bReglerNum.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bReglerNumActionPerformed(e);
            }
        });

        add(m_bReglerNum, new AbsoluteConstraints(0, 46, 110, -1));

        //---- m_bAnnulerPaiement ----
        m_bAnnulerPaiement.setMargin(new Insets(2, 1, 2, 1));
        m_bAnnulerPaiement.setText("Annuler paiement");
        m_bAnnulerPaiement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bAnnulerPaiementActionPerformed(e);
            }
        });

        add(m_bAnnulerPaiement, new AbsoluteConstraints(0, 92, 110, -1));

        //---- m_bReglerTimbre ----
        m_bReglerTimbre.setMargin(new Insets(2, 1, 2, 1));
        m_bReglerTimbre.setText("R\u00e9gler par timbre");
        m_bReglerTimbre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bReglerTimbreActionPerformed(e);
            }
        });

        // Placed at y 69, between cash payment and cancel, even though it is added last. The
        // on-screen order comes from these coordinates, not from the order of the add calls.
        add(m_bReglerTimbre, new AbsoluteConstraints(0, 69, 110, -1));
    }//GEN-END:initComponents

    private void m_bReglerTimbreActionPerformed(ActionEvent arg0) {
		// The cast assumes the frame's current main panel is a SwingTaReglementMain. Any other
		// panel type throws ClassCastException.
		SwingTaReglementMain swingTaReglementMain = (SwingTaReglementMain)m_taUI.getMainPanel();
		// If verifPaiement returns true, the click does nothing further. The cash and cheque
		// handlers below follow the same rule.
		if (swingTaReglementMain.verifPaiement() == false)	
			swingTaReglementMain.openPopUpReglementTimbre();
	}

    private void m_bAnnulerPaiementActionPerformed(ActionEvent evt) {
    	SwingTaReglementMain swingTaReglementMain = (SwingTaReglementMain)m_taUI.getMainPanel();
    	// Unlike the three payment buttons, cancelling is not preceded by a verifPaiement call.
    	swingTaReglementMain.annulerPaiement();
    }                                      

    private void m_bReglerNumActionPerformed(java.awt.event.ActionEvent evt) {                                      
    	SwingTaReglementMain swingTaReglementMain = (SwingTaReglementMain)m_taUI.getMainPanel();
    	if (swingTaReglementMain.verifPaiement() == false)	
    		swingTaReglementMain.openPopUpReglementNum();
    }                                     

    private void m_bReglerActionPerformed(java.awt.event.ActionEvent evt) {                                      
    	SwingTaReglementMain swingTaReglementMain = (SwingTaReglementMain)m_taUI.getMainPanel();
    	if (swingTaReglementMain.verifPaiement() == false)	
    		swingTaReglementMain.openPopUpReglement();
    }                                   

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {                                         
    	
    	// Closes through the frame without calling anything on the payment panel.
    	m_taUI.closePanels();
    	
    } 
    
}
