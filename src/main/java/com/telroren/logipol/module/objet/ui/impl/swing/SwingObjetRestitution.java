/*
 * Shows the restitution form for one Objet inside a dialog supplied by the caller. It loads the
 * types of restituant from ModuleObjet into a combo and shows the object's identifier next to a
 * date picker. OK checks the form, asks the module to record the restitution with the date cut to
 * the day, and closes the dialog with status 1. Annuler closes it with status 2, and the caller
 * reads the outcome through getStatus once the dialog is gone. The OK button is enabled only for
 * users with the creation or modification role on the objects module.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.ObjetRestituantCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.DateUtil;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.TypeRestituantObjet;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.objet.ModuleObjet;
import com.telroren.logipol.module.objet.ObjetException;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingObjetRestitution extends JPanel {
	
	private static final long serialVersionUID = 6633787499806701017L;
	/**
	 * The dialog is owned by the caller; this panel only hides and disposes it.
	 */
	private JDialog m_dialog;
    private SwingObjetUI m_objetUI;
    private Objet m_objet;
    // 1 = validé, 2 = annulé
    private int m_iResult = 2;
    private JLabel jLabel1;
    private JLayeredPane jLayeredPane1;
    private JPanel jPanel1;
    private LogipolButton m_btnAnnuler;
    private LogipolButton m_btnOk;
    private LogipolComboBox m_cbRestituant;
    private LogipolDatePicker m_dtRestitution;
    private LogipolLabel m_lblObjetIdentifiant;
    
    public SwingObjetRestitution(JDialog dialog, SwingObjetUI objetUI, Objet objet) {
		super();
		
		m_dialog = dialog;
		m_objetUI = objetUI;
		m_objet = objet;
		
		// Components must exist before initLists fills the combo and before the identifier label
		// is set.
		initComponents();
		
		// A failure while loading the list is logged and shown, but the form is still built; the
		// combo then stays empty and isFormValid rejects it.
		try {
			initLists();
		} catch (ObjetException e) {
			m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des restituants", e);
			m_objetUI.displayError("Erreur lors de la récupération de la liste des restituants ", e);
		}
		
		m_lblObjetIdentifiant.setText(m_objet.getIdentifiant());
		
		IRole role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.CREATION);
		boolean creation = m_objetUI.isInRole(role);
		
		role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.MODIFICATION);
		boolean modification = m_objetUI.isInRole(role);

		// The button is enabled if either role is held; both checks have already run, so the
		// non-short-circuit | changes nothing.
		m_btnOk.setEnabled(creation | modification);
	}
	
    /**
     * Stays 2 unless OK succeeds, so a dialog closed any other way reports a cancel.
     */
    public int getStatus() {
    	return m_iResult;
    }

	private void initLists() throws ObjetException {
		ModuleObjet module = (ModuleObjet)m_objetUI.getModule();
		
		try {
			// The list is raw, so each element is cast to TypeRestituantObjet; any other element
			// type would throw ClassCastException.
			List listRestituants = module.getListRestituants();
			for (int i=0;i<listRestituants.size();i++) {
				TypeRestituantObjet typeRestituant = (TypeRestituantObjet)listRestituants.get(i);
				m_cbRestituant.addItem(typeRestituant);
			}
			// The first type is preselected so the user gets a default; on an empty list nothing
			// is selected.
			if (listRestituants.size()>0) {
				m_cbRestituant.setSelectedIndex(0);
			}
			
			
		} catch (ObjetException e) {
			m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des restituants", e);
			m_objetUI.displayError("Erreur lors de la récupération de la liste des restituants", e);
		}
	}

	private void initComponents() {
		// JLayeredPane has no layout manager, so each child is placed by its own setBounds.
		jLayeredPane1 = new JLayeredPane();
        LogipolLabel lblFiche = new LogipolLabel();
        m_lblObjetIdentifiant = new LogipolLabel();
        LogipolLabel lblDateRestitution = new LogipolLabel();
        m_dtRestitution = new LogipolDatePicker();
        m_cbRestituant = new LogipolComboBox();
        jPanel1 = new JPanel();
        m_btnOk = new LogipolButton();
        m_btnAnnuler = new LogipolButton();
        jLabel1 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        lblFiche.setFont(new Font("Microsoft Sans Serif", 1, 12));
        lblFiche.setText("Fiche N°");
        lblFiche.setBounds(240, 30, 55, 15);
        jLayeredPane1.add(lblFiche, JLayeredPane.DEFAULT_LAYER);

        // "x" is only a placeholder; the constructor replaces it with the object's identifier.
        m_lblObjetIdentifiant.setText("x");
        m_lblObjetIdentifiant.setBounds(300, 30, 65, 14);
        jLayeredPane1.add(m_lblObjetIdentifiant, JLayeredPane.DEFAULT_LAYER);

        lblDateRestitution.setText("Date de restitution");
        lblDateRestitution.setBounds(240, 50, 86, 14);
        jLayeredPane1.add(lblDateRestitution, JLayeredPane.DEFAULT_LAYER);

        // The form column starts at x=240, just right of the image that spans x=10 to x=230.
        m_dtRestitution.setBounds(240, 70, 104, 20);
        jLayeredPane1.add(m_dtRestitution, JLayeredPane.DEFAULT_LAYER);

        m_cbRestituant.setRenderer(new ObjetRestituantCbRenderer());
        m_cbRestituant.setBounds(240, 100, 125, 20);
        jLayeredPane1.add(m_cbRestituant, JLayeredPane.DEFAULT_LAYER);

        {
            jPanel1.setOpaque(false);
            jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

            m_btnOk.setText("OK");
            m_btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_btnOkActionPerformed(evt);
                }
            });
            
            jPanel1.add(m_btnOk);

            m_btnAnnuler.setText("Annuler");
            m_btnAnnuler.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_btnAnnulerActionPerformed(evt);
                }
            });
            
            jPanel1.add(m_btnAnnuler);
        }

        jPanel1.setBounds(240, 130, 131, 33);
        jLayeredPane1.add(jPanel1, JLayeredPane.DEFAULT_LAYER);

        jLabel1.setBackground(new Color(255, 255, 255));
        // The image is loaded from the classpath by absolute resource path.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/ui/impl/swing/resources/municipale.jpg")));
        jLabel1.setBounds(10, 0, 220, 180);
        jLayeredPane1.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

        add(jLayeredPane1, new AbsoluteConstraints(0, 0, 370, 170));

	}

    private void m_btnAnnulerActionPerformed(ActionEvent evt) {
        
        m_dialog.setVisible(false);
    	m_dialog.dispose();
    	// Resets the status to cancelled in case it had been changed.
    	m_iResult = 2;
    	
    }

    private boolean isFormValid() {
    	
		// Every failed check is added to one result, so the user sees all missing items in a
		// single message.
		MessagesValidationResult result = new MessagesValidationResult("Informations manquantes");
		 
		// A missing restitution date is reported; the comparison is only made when both dates are set.
		if (m_dtRestitution.getDate() == null) {
			result.reject("La date de restitution");
		} else if (m_objet.getDateFait() != null && DateUtil.clearTime(m_dtRestitution.getDate()).getTime() < DateUtil.clearTime(m_objet.getDateFait()).getTime()) {
			result.reject("La date de restitution ne peut être antérieure à la date de fait");
		}
		
		if (m_cbRestituant.getSelectedItem()==null) {
			result.reject("La qualité de la personne à qui l'objet est restitué");
		}
    	
		// The message is shown here, so callers only need the boolean.
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(m_objetUI.getFrame(), m_objetUI.getProduct().getName(), result);
			return false;
		} else {
			return true;
		}
    }
    
    
    private void m_btnOkActionPerformed(ActionEvent evt) {
        
    	try {
    		
    		if (isFormValid()) {
    			    			
	    		ModuleObjet module = (ModuleObjet)m_objetUI.getModule();
	    		
				// The dialog is closed and status set to 1 only after this call returns; if it
				// throws, the dialog stays open with the status unchanged so the user can retry or
				// cancel.
				module.restitueObjet(
						m_objet, 
						DateUtil.clearTime(m_dtRestitution.getDate()), 
						(TypeRestituantObjet)m_cbRestituant.getSelectedItem(),
						false);
				
				m_dialog.setVisible(false);
		    	m_dialog.dispose();
		    	m_iResult = 1;
	    	
	    	}
    	} catch (ObjetException e) {
    		// The error is logged and shown to the user, and nothing is rethrown to the button's
    		// listener.
    		m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la restitution", e);
			m_objetUI.displayError("Erreur lors de la récupération de la restitution", e);
    	}
    	
    }
}
