/*
 * Swing form panel that edits an address on a registre through a city combo box, a street combo
 * box and a street-number text field. setModuleUI fills the city list from the module and hands
 * the street combo to the city combo. setRegistrePv then copies the registre's city, street and
 * number into the widgets and clears the change flag. Edits stay in the widgets until onAction
 * receives action type 2, which writes them back if a registre is set and the part is editable.
 * Data errors in these steps are logged as SEVERE and shown through the procedure UI, not thrown.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.logging.Level;

import javax.swing.JComponent;

public class AdressePart extends javax.swing.JPanel implements ISwingProcedurePart {

	private static final long serialVersionUID = 1364623453526881724L;
	
	ModuleProcedure m_module;	
	SwingProcedureUI m_procedureUI;
	IRegistrePv m_registrePv;
	/**
	 * Starts true. When false, setEditable disables the widgets, and updateRue and updateNumVoie
	 * skip writing to the registre.
	 */
	boolean m_bEditable = true;
	
	protected boolean m_bInNotification;
	/**
	 * Tracks the three input widgets registered in the constructor; it is reset after loading so
	 * that only later edits count.
	 */
	protected ModifyChecker m_modifyChecker;
	
	/** Creates new form AdressePart */
	public AdressePart() {
		initComponents();
		
		// Registration needs the widgets built by initComponents, so it must come after that call.
		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(m_cbVille);
		m_modifyChecker.register(m_cbAdresse);
		m_modifyChecker.register(jTextField2);
	}

	private void updateRue() {
	    // The street is read before the guard and may be null when nothing is selected; a null
	    // selection is written to the registre as is.
	    Rue rue = (Rue) m_cbAdresse.getSelectedItem();
	    try {
    	    if (m_registrePv != null && m_bEditable) {
    	        Ville poste = (Ville) m_cbVille.getSelectedItem();
    	        m_registrePv.setVille(poste);
    	        m_registrePv.setRue(rue);
    	    }
	    } catch (DataAccessException dae) {
	        m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la rue.", dae);
	        m_procedureUI.displayError("Erreur lors de la mise à jour de la rue.", dae);
	    } catch (UnauthorizedOperationException ex) {
	        m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la rue.", ex);
	        m_procedureUI.displayError("Erreur lors de la mise à jour de la rue.", ex);
	    }
	}
	
    private void updateNumVoie() {
        try {
            // The raw text is stored unchanged, including an empty string; isFormValid is what
            // rejects an empty number.
            if (m_registrePv != null && m_bEditable) {
                m_registrePv.setNumVoie(jTextField2.getText());
            }
        } catch (DataAccessException dae) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du numéro de voie.", dae);
            m_procedureUI.displayError("Erreur lors de la mise à jour du numéro de voie.", dae);
        } catch (UnauthorizedOperationException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du numéro de voie.", ex);
            m_procedureUI.displayError("Erreur lors de la mise à jour du numéro de voie.", ex);
        }
    }
    
	public void setEditable(boolean bEditable) {
	    m_bEditable = bEditable;
		jTextField2.setEditable(m_bEditable);
		jTextField2.setEnabled(m_bEditable);
		
	    m_cbAdresse.setEnabled(bEditable);
	    m_cbAdresse.setEnabled(bEditable);
	    m_cbVille.setEnabled(bEditable);
	}
	
	public JComponent getComponent() {
	    return this;
	}

	@SuppressWarnings("unchecked")
    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
	    this.m_procedureUI = moduleUI;
	    // The cast requires the UI's module to be a ModuleProcedure; any other module type throws
	    // ClassCastException here.
	    ModuleProcedure moduleProcedure = (ModuleProcedure) this.m_procedureUI.getModule();
	    
	    try {
            // If loading fails, the city combo keeps whatever list it had and registerListRues is
            // skipped, so the street combo is not linked.
            java.util.List directoryList = moduleProcedure.getListVilles();
            m_cbVille.setListItems(directoryList);
            m_cbVille.registerListRues(m_cbAdresse);
        } catch (ProcedureException pe) {
            this.m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", pe);
            this.m_procedureUI.displayError("Erreur lors de l'affichage de la liste des villes.", pe);
        } catch (DataAccessException dae) {
            this.m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la ville.", dae);
            this.m_procedureUI.displayError("Erreur lors de la mise à jour de la ville.", dae);
        } catch (UnauthorizedOperationException ex) {
            this.m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la ville.", ex);
            this.m_procedureUI.displayError("Erreur lors de la mise à jour de la ville.", ex);
        }
	}

	/**
	 * Needs setModuleUI to have run first: selecting a city relies on the loaded list, and every
	 * error path calls m_procedureUI.
	 */
	public void setRegistrePv(IRegistrePv registrePv) {
	    this.m_registrePv = registrePv;
	    
	    // City, street and number are each read in their own try block, so a failure on one still
	    // lets the others load.
	    try {
	        Ville poste = this.m_registrePv.getVille();
	        if (poste != null) {
		        m_cbVille.setSelectedItem(poste);
	        } else {
	            // Par defaut, on selectionne la premiere ville de la liste (si on en a qu'une).
	            if (m_cbVille.getModel().getSize() == 1) {
	    	        m_cbVille.setSelectedIndex(0);	
	            } else {
	    	        // With zero or several cities, the selection is cleared instead of picking
	    	        // one.
	    	        m_cbVille.setSelectedItem(null);
	            }
	        }
        } catch (DataAccessException dae) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la ville.", dae);
            m_procedureUI.displayError("Erreur lors de l'affichage de la ville.", dae);
        } catch (UnauthorizedOperationException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la ville.", ex);
            m_procedureUI.displayError("Erreur lors de l'affichage de la ville.", ex);
        }
        
        try {
            Rue rue = this.m_registrePv.getRue();
            if (rue != null) {
		        m_cbAdresse.setSelectedItem(rue);
            } else {
    	        // A missing street clears the combo so that a street from a previously shown
    	        // registre does not stay selected.
    	        m_cbAdresse.setSelectedItem(null);
            }
        } catch (DataAccessException dae) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la rue.", dae);
            m_procedureUI.displayError("Erreur lors de l'affichage de la rue.", dae);
        } catch (UnauthorizedOperationException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la rue.", ex);
            m_procedureUI.displayError("Erreur lors de l'affichage de la rue.", ex);
        }
        
        try {
            String numVoie = this.m_registrePv.getNumVoie();
            if (numVoie != null) {
                jTextField2.setText(numVoie);
            } else {
                // A null number becomes empty text, which also clears any number left from a
                // previously shown registre.
                jTextField2.setText("");
            }
        } catch (DataAccessException dae) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage du n° de voie.", dae);
            m_procedureUI.displayError("Erreur lors de l'affichage du n° de voie.", dae);
        } catch (UnauthorizedOperationException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage du n° de voie.", ex);
            m_procedureUI.displayError("Erreur lors de l'affichage du n° de voie.", ex);
        }
        
        // Runs after the widgets are filled so that loading a registre is not reported as a user
        // edit.
        resetChanged();
	}

	/**
	 * Accepts every action type; only type 2 has an effect in onAction.
	 */
	public boolean hasAction(int actionType) {
	    return true;
	}
	
	public boolean hasChanged() {
	    return m_modifyChecker.hasChanged();
	}
	
	public void resetChanged() {
	    m_modifyChecker.reset();
	}
	
	/**
	 * Adds one rejection for each missing field, so both can be reported in the same call. The
	 * city is not checked here.
	 */
	public void isFormValid(IValidationResult validationResult) {
        if (UtilToolkit.isNullOrEmpty(jTextField2.getText())) {
            validationResult.reject("Le n° dans la voie");
        }
        
        if (m_cbAdresse.getSelectedItem() == null) {
            validationResult.reject("La rue concernée");
        }
	}
	
    public void onAction(int actionType, IValidationResult validationResult) {
        // Action type 2 copies the widgets into the registre. All other types are ignored, and
        // validationResult is not used.
        if (actionType == 2) {
            adjustRegistrePv();
            return;
        }
    }

    private void adjustRegistrePv() {
	    // City and street are written before the number. Each update catches its own errors, so a
	    // failure in one does not stop the other.
	    updateRue();
	    updateNumVoie();
	}
    
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {        jTextField2 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbVille = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
        m_cbAdresse = new com.telroren.logipol.component.swing.LogipolComboBox();

        // AbsoluteLayout places each widget at a fixed x and y with an optional width and height,
        // where -1 means preferred size. The street combo at x 250 with width 375 ends exactly at
        // the panel's 625-pixel width.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Minimum, maximum and preferred size are all 625 by 45, so any layout that honours these
        // hints keeps the panel at that size.
        setMaximumSize(new java.awt.Dimension(625, 45));
        setMinimumSize(new java.awt.Dimension(625, 45));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(625, 45));
        jTextField2.setForeground(new java.awt.Color(0, 0, 192));
        jTextField2.setToolTipText("Numéro de voie");
        // The number field sits at x 185 with width 60, between the city combo (x 5, width 175,
        // ending at 180) and the street combo (starting at x 250).
        add(jTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 15, 60, -1));

        jLabel2.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel2.setForeground(SwingConstants.LOGIPOL_BLUE);

        jLabel2.setText("Numéro");
        jLabel2.setToolTipText("");
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 0, -1, -1));

        jLabel3.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel3.setForeground(SwingConstants.LOGIPOL_BLUE);

        jLabel3.setText("Adresse");
        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 0, -1, -1));

        logipolLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        logipolLabel1.setText("Ville");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1, -1));

        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 175, -1));

        add(m_cbAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 15, 375, -1));

    }// </editor-fold>//GEN-END:initComponents


	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField jTextField2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbAdresse;
    private com.telroren.logipol.component.swing.LogipolVilleComboBox m_cbVille;
    // End of variables declaration//GEN-END:variables
}
