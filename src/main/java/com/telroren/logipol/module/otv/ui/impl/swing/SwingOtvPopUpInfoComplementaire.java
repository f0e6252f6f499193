/*
 * Swing panel, hosted in a JDialog, that edits the extra details of an Otv: observations, alarm,
 * traps, animals, keys left and permission to enter. The constructor runs four steps in order:
 * build the widgets, load values from the Otv, lock editing for users without the modification
 * role, then register the widgets with a ModifyChecker and reset it. Change listeners on the
 * Animaux, Autres and key checkboxes enable or disable the controls that depend on them. Saving
 * parses the key count first, then writes every value back into the Otv and disposes the dialog.
 * Closing disposes the dialog without writing anything.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.util.swing.ModifyChecker;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingOtvPopUpInfoComplementaire extends javax.swing.JPanel {


	private static final long serialVersionUID = 6757370185449204634L;

	SwingOtvUI m_otvUI;
    
    private JDialog m_dialog;
    
    Otv m_otv;
    
    /**
     * Watches the widgets registered in registerOn; hasChanged exposes its answer to callers.
     */
    private ModifyChecker m_modifyChecker;
    
    /** Creates new form SwingOtvPopUpInfoComplementaire */
    public SwingOtvPopUpInfoComplementaire(JDialog dialog, SwingOtvUI otvUI, Otv otv) {
        
    	m_dialog = dialog;
    	m_otvUI = otvUI;
        m_otv = otv;
        
		m_modifyChecker = new ModifyChecker();
		
        initComponents();
		// init runs before auth so that the enabling init applies is overridden when the user
		// lacks the modification role.
		init();
		auth();
		// Runs last so its reset comes after init has put the Otv values into the widgets.
		registerOn();
    }
    
	private void registerOn(){
		m_modifyChecker.register(m_ckAutorise);
		m_modifyChecker.register(m_ckCle);
		m_modifyChecker.register(m_ckAlarme);
		m_modifyChecker.register(m_ckAnimaux);
		m_modifyChecker.register(m_ckAutres);
		m_modifyChecker.register(m_ckChats);
		m_modifyChecker.register(m_ckChiens);
		m_modifyChecker.register(m_ckPiege);
		// Donnees
    	m_modifyChecker.register(m_txtNombreCle);
    	m_modifyChecker.register(m_txtAutre);    
    	m_modifyChecker.register(m_txtObservations);
		
		// Done after registration so the loaded values form the baseline the checker compares
		// against.
		m_modifyChecker.reset();
	}

    public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	/**
	 * Only disables the widgets; the Fermer button stays usable, so a read-only user can still
	 * close the dialog.
	 */
	private void auth() {
		
        if(!m_otvUI.isInRoleModification()){
        	m_bSave.setEnabled(false);
        	m_ckAlarme.setEnabled(false);
        	m_ckAnimaux.setEnabled(false);
        	m_ckAutorise.setEnabled(false);
        	m_ckAutres.setEnabled(false);
        	m_ckChats.setEnabled(false);
        	m_ckChiens.setEnabled(false);
        	m_ckCle.setEnabled(false);
        	m_ckPiege.setEnabled(false);
        	m_txtAutre.setEditable(false);
        	m_txtNombreCle.setEditable(false);
        	m_txtObservations.setEditable(false);
		}
	}

	/**
	 * Each Otv value is copied only when it is non-null, true or non-zero; otherwise the widget
	 * keeps its default from initComponents.
	 */
	public void init() {
    	
    	if (m_otv.getObservations() != null) {
    		m_txtObservations.setText(m_otv.getObservations());
    	}
    	
    	if (m_otv.getAnimauxAutresDescription() != null) {
    		m_txtAutre.setText(m_otv.getAnimauxAutresDescription());
    		m_txtAutre.setEnabled(true);
    		m_txtAutre.setEditable(true);
    	}
    	
    	// Selecting Autres also fires its change listener, which enables the description field.
    	m_ckAutres.setSelected(m_otv.getAnimauxAutres());
    	m_ckChats.setSelected(m_otv.getAnimauxChat());
    	m_ckChiens.setSelected(m_otv.getAnimauxChien());
    	
    	if (m_otv.getAnimauxChien()) {
    		m_ckChiens.setEnabled(true);
    	}
    	if (m_otv.getAnimauxChat()) {
    		m_ckChats.setEnabled(true);
    	}
    	if (m_otv.getAnimauxAutres()) {
    		m_ckAutres.setEnabled(true);
    	}
    	// Selecting Animaux fires its listener, which enables all three animal boxes.
    	if (m_otv.getAnimauxChat() || m_otv.getAnimauxChien() || m_otv.getAnimauxAutres()) {
    		m_ckAnimaux.setSelected(true);
    	}
    	
    	m_ckAlarme.setSelected(m_otv.getAlarme());
    	m_ckAutorise.setSelected(m_otv.getAutorisationPenetrer());
    	m_ckPiege.setSelected(m_otv.getPieges());
    	// A count of 0 means no keys were left. A non-zero count ticks the key box, whose listener
    	// also enables the field, and is shown as text: 3 becomes "3".
    	if (m_otv.getNombreCle() != 0) {
    		m_ckCle.setSelected(true);
    		m_txtNombreCle.setText(Long.toString(m_otv.getNombreCle()));
    		m_txtNombreCle.setEditable(true);
    		m_txtNombreCle.setEnabled(true);
    	}
    }  
    
    
    private void initComponents() 
    {
        logipolLabel2 = new LogipolLabel();
        m_txtObservations = new LogipolTextArea();
        m_ckAlarme = new LogipolCheckBox();
        m_ckPiege = new LogipolCheckBox();
        m_ckAnimaux = new LogipolCheckBox();
        m_ckChiens = new LogipolCheckBox();
        m_ckChats = new LogipolCheckBox();
        m_ckAutres = new LogipolCheckBox();
        m_txtAutre = new LogipolTextField();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        logipolHorizontalLine5 = new LogipolHorizontalLine();
        m_txtNombreCle = new LogipolTextField();
        m_ckCle = new LogipolCheckBox();
        m_ckAutorise = new LogipolCheckBox();
        m_bSave = new LogipolButton();
        m_bClose = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));

        logipolLabel2.setText("Observations particulières");
        add(logipolLabel2, new AbsoluteConstraints(0, 0, -1, -1));

        add(m_txtObservations, new AbsoluteConstraints(0, 15, 330, 140));

        m_ckAlarme.setText("Alarme");
        add(m_ckAlarme, new AbsoluteConstraints(350, 15, 75, -1));

        m_ckPiege.setText("Pièges");
        add(m_ckPiege, new AbsoluteConstraints(350, 35, 75, -1));

        m_ckAnimaux.setText("Animaux");
        // ChangeListener fires on every button model change, including rollover and press, not
        // only on selection. Each handler rereads isSelected, so repeated calls leave the same
        // state.
        m_ckAnimaux.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_ckAnimauxStateChanged(e);
			}});
        add(m_ckAnimaux, new AbsoluteConstraints(350, 55, 90, -1));

        m_ckChiens.setEnabled(false);
        m_ckChiens.setText("Chiens");
        add(m_ckChiens, new AbsoluteConstraints(385, 75, 70, -1));

        m_ckChats.setEnabled(false);
        m_ckChats.setText("Chats");
        add(m_ckChats, new AbsoluteConstraints(385, 95, 70, -1));

        m_ckAutres.setEnabled(false);
        m_ckAutres.setText("Autres");
        m_ckAutres.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_ckAutresStateChanged(e);
			}});
        add(m_ckAutres, new AbsoluteConstraints(385, 115, 70, -1));

        m_txtAutre.setEditable(false);
        m_txtAutre.setEnabled(false);
        add(m_txtAutre, new AbsoluteConstraints(385, 145, 80, -1));

        // Thin connector lines at x 360 that run from the Animaux box down to the three animal
        // boxes.
        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 125, 40, 1));

        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 65, 1, 63));

        add(logipolHorizontalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 105, 35, 1));

        add(logipolHorizontalLine5, new AbsoluteConstraints(360, 85, 35, 1));

        m_txtNombreCle.setEditable(false);
        m_txtNombreCle.setEnabled(false);
        add(m_txtNombreCle, new AbsoluteConstraints(200, 160, 40, -1));

        m_ckCle.setText("Clés laissées au service (nombre) -->");
        m_ckCle.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_ckCleStateChanged(e);
			}});
        add(m_ckCle, new AbsoluteConstraints(0, 160, -1, -1));

        m_ckAutorise.setText("Autorisation de pénétrer sur la propriété en cas de constatation d'un fait");
        add(m_ckAutorise, new AbsoluteConstraints(0, 180, 375, -1));

        m_bSave.setToolTipText("Valide la saisie des informations complémentaires");
        m_bSave.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bSave.setText("Valider");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bSaveActionPerformed(evt);
			}});
        add(m_bSave, new AbsoluteConstraints(345, 210, 60, -1));

        m_bClose.setToolTipText("Ferme la fenêtre");
        m_bClose.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}});
        add(m_bClose, new AbsoluteConstraints(410, 210, 55, -1));

    }
    
    /**
     * Unticking does not clear the typed count; editInfoComplementaire ignores the field while the
     * box is unticked.
     */
    private void m_ckCleStateChanged(ChangeEvent e) {
		if (m_ckCle.isSelected()) {
			m_txtNombreCle.setEditable(true);
			m_txtNombreCle.setEnabled(true);
		} else {
			m_txtNombreCle.setEditable(false);
			m_txtNombreCle.setEnabled(false);
		}
	}
    
    private void m_ckAutresStateChanged(ChangeEvent e) {
    	if (m_ckAutres.isSelected()) {
    		m_txtAutre.setEditable(true);
    		m_txtAutre.setEnabled(true);
    	} else {
    		m_txtAutre.setEditable(false);
    		m_txtAutre.setEnabled(false);
    	}
    }
    
    /**
     * Unticking also deselects the three boxes. Deselecting Autres fires its own listener, which
     * disables the description field.
     */
    private void m_ckAnimauxStateChanged(ChangeEvent e) {
    	if (m_ckAnimaux.isSelected()) {
    		m_ckAutres.setEnabled(true);
    		m_ckChats.setEnabled(true);
    		m_ckChiens.setEnabled(true);
    	} else {
    		m_ckAutres.setEnabled(false);
    		m_ckChats.setEnabled(false);
    		m_ckChiens.setEnabled(false);
    		
    		m_ckAutres.setSelected(false);
    		m_ckChats.setSelected(false);
    		m_ckChiens.setSelected(false);
    	}
    }
    
    /**
     * Nothing is written back to the Otv here; the checker is reset just as registerOn does after
     * loading.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
    	m_modifyChecker.reset();
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }
    
    /**
     * The dialog closes right after the write; an invalid key count keeps it open with nothing written.
     */
    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt) {
    	try {
    		editInfoComplementaire();
    	} catch (NumberFormatException e) {
    		JOptionPane.showMessageDialog(m_dialog, "Le nombre de clés doit être un nombre entier.");
    		// Focus goes back to the key count so the user can correct it while the dialog stays
    		// open.
    		m_txtNombreCle.requestFocus();
    		return;
    	}
    	m_dialog.setVisible(false);
        m_dialog.dispose();
    }
    
    /**
     * Public and throws NumberFormatException when the key box is ticked and the text is not a
     * plain integer. Long.parseLong rejects "", "2,5" and " 3", which has a space, while "12"
     * gives 12.
     */
    public void editInfoComplementaire() {
    	
    	// Parsed before any write so that an invalid count leaves the Otv untouched.
    	long nombreCle = m_ckCle.isSelected() ? Long.parseLong(m_txtNombreCle.getText()) : 0;
    	// Observations are always overwritten, even with empty text.
    	m_otv.setObservations(m_txtObservations.getText());
    	// With Autres unticked, the Otv keeps whatever description it already had.
    	if (m_ckAutres.isSelected()) {
    		m_otv.setAnimauxAutresDescription(m_txtAutre.getText());
    	}
    	m_otv.setAlarme(m_ckAlarme.isSelected());
    	m_otv.setAnimauxAutres(m_ckAutres.isSelected());
    	m_otv.setAnimauxChat(m_ckChats.isSelected());
    	m_otv.setAnimauxChien(m_ckChiens.isSelected());
    	m_otv.setAutorisationPenetrer(m_ckAutorise.isSelected());
    	m_otv.setPieges(m_ckPiege.isSelected());
    	// With the key box unticked, the Otv keeps its previous key count; the 0 parsed above is
    	// not written.
    	if (m_ckCle.isSelected()) {
    		m_otv.setNombreCle(nombreCle);
    	}
    	
    }
    
    // Variables declaration - do not modify
    private LogipolButton m_bClose;

    private LogipolButton m_bSave;

    private LogipolCheckBox m_ckAlarme;

    private LogipolCheckBox m_ckAnimaux;

    private LogipolCheckBox m_ckAutorise;

    private LogipolCheckBox m_ckAutres;

    private LogipolCheckBox m_ckChats;

    private LogipolCheckBox m_ckChiens;

    private LogipolCheckBox m_ckCle;

    private LogipolCheckBox m_ckPiege;

    private LogipolTextField m_txtAutre;

    private LogipolTextField m_txtNombreCle;

    private LogipolTextArea m_txtObservations;

    private LogipolLabel logipolLabel2;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolHorizontalLine logipolHorizontalLine4;

    private LogipolHorizontalLine logipolHorizontalLine5;

    private LogipolVerticalLine logipolVerticalLine1;
    // End of variables declaration
    
    
}
