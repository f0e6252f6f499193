/*
 * Shows the radars held by the admin module in a list beside a form, and turns the form's contents
 * into create, edit and delete calls on that module. Selecting a radar, by mouse or keyboard,
 * copies all its fields into the form and tells the side panel to disable its Save button.
 * createRadar and editRadar first validate the form, then merge the revision date picker and time
 * picker into one timestamp before calling the module. The side panel's buttons call these public
 * methods and then updateListRadar, which rebuilds the list from the module.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.RadarListRenderer;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Radar;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * 
 * Panneau principal de gestion des radars du module d'administration en environnement Swing.
 *
 */
public class SwingAdminGestionRadarMain extends JPanel {

	/**
	 * Owning admin UI, the only route to the module, logger, product name and side panel; every
	 * data call in this class goes through it.
	 */
	SwingAdminUI m_adminUI;
	
	/**
	 * Set by createRadar to the radar the module returns and by editRadar to the selected radar
	 * being saved; nothing in this class reads it back.
	 */
	Radar m_radar;
	
    /** Creates new form JPanel */
    public SwingAdminGestionRadarMain(SwingAdminUI adminUI) {
    	m_adminUI = adminUI;
        // Must run before updateListRadar, which installs its model on the list that
        // initComponents creates.
        initComponents();
        updateListRadar();
    }
    
    /**
     * Builds a fresh DefaultListModel from module.getListRadar() and swaps it in, so any selection
     * is dropped; an empty result gives an empty list. On AdminException it logs, shows an error
     * dialog titled with the product name and leaves the previous model in place.
     */
    public void updateListRadar() {
		
		try {
			
			// The cast requires the UI's module to be a ModuleAdmin; any other module would throw
			// ClassCastException here.
			ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

			DefaultListModel model = new DefaultListModel();
			List list = module.getListRadar();
			
			for (int i = 0; i < list.size(); i++) {
				model.addElement(list.get(i));
			}
			m_lstRadars.setModel(model);
			
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE,
				"Erreur lors de la récupération de la liste des radar.", e);
			JOptionPane.showMessageDialog(this,
				"Erreur lors de la récupération de la liste des radar.",
				m_adminUI.getProduct().getName(),
				JOptionPane.ERROR_MESSAGE
			);
		}
	}

    /**
     * Places every widget at fixed pixel coordinates with AbsoluteLayout: the radar list on the
     * left (x 10, 150 wide), a vertical separator at x 165, and form fields in two columns
     * starting at x 175 and x 395.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        m_txtNom = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        jScrollPane1 = new JScrollPane();
        m_lstRadars = new JList();
        m_txtReference = new LogipolTextField();
        m_dateMiseService = new LogipolDatePicker();
        m_dateRevision = new LogipolDatePicker();
        m_heureRevision = new LogipolTimePicker();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_txtType = new LogipolTextField();
        m_txtMarque = new LogipolTextField();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        logipolLabel8.setText("Liste des radars");
        add(logipolLabel8, new AbsoluteConstraints(10, 25, -1, -1));

        logipolLabel9.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel9.setText("Gestion des radars");
        add(logipolLabel9, new AbsoluteConstraints(10, 5, -1, -1));
        add(logipolVerticalLine1, new AbsoluteConstraints(165, 20, -1, 350));
        add(m_txtNom, new AbsoluteConstraints(175, 40, 200, -1));

        logipolLabel4.setText("Nom");
        add(logipolLabel4, new AbsoluteConstraints(175, 25, -1, -1));

        m_lstRadars.setForeground(new java.awt.Color(0, 0, 192));
        m_lstRadars.setCellRenderer(new RadarListRenderer());
        // A mouse click also calls the handler, so one click can fill the form twice, once from
        // the selection event and once from the click, with the same values.
        m_lstRadars.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_lstRadarsMouseClicked(evt);
            }
        });
        // Catches keyboard selection changes as well; skipping events while getValueIsAdjusting is
        // true means the form is filled once the selection has settled, not for every row passed
        // during a drag. null is passed because the handler never reads the event.
        m_lstRadars.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) {
                    m_lstRadarsMouseClicked(null);
                }
            }
        });

        jScrollPane1.setViewportView(m_lstRadars);

        add(jScrollPane1, new AbsoluteConstraints(10, 40, 150, 320));

        add(m_txtReference, new AbsoluteConstraints(395, 85, 200, -1));

        add(m_dateMiseService, new AbsoluteConstraints(175, 135, 115, -1));

        add(m_dateRevision, new AbsoluteConstraints(310, 135, 110, -1));

        // The time picker and the revision date picker together make up one revision timestamp;
        // see the merge in createRadar.
        add(m_heureRevision, new AbsoluteConstraints(430, 135, 50, 20));

        logipolLabel1.setText("Marque");
        add(logipolLabel1, new AbsoluteConstraints(395, 25, -1, -1));

        logipolLabel2.setText("Type");
        add(logipolLabel2, new AbsoluteConstraints(175, 70, -1, -1));

        logipolLabel3.setText("Référence");
        add(logipolLabel3, new AbsoluteConstraints(395, 70, -1, -1));

        logipolLabel6.setText("Date de mise en service");
        add(logipolLabel6, new AbsoluteConstraints(175, 120, -1, -1));

        logipolLabel7.setText("Date et heure d'essai");
        add(logipolLabel7, new AbsoluteConstraints(310, 120, -1, -1));

        add(m_txtType, new AbsoluteConstraints(175, 85, 200, -1));

        add(m_txtMarque, new AbsoluteConstraints(395, 40, 200, -1));

        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 375, -1));

    }//GEN-END:initComponents

    /**
     * Fills every form field from the selected Radar; both the revision date picker and the time
     * picker receive the same getDateRevision value. It then calls control() on the side panel,
     * disabling Save while an existing radar is shown. The side panel must be a
     * SwingAdminGestionRadarSide.
     */
    private void m_lstRadarsMouseClicked(MouseEvent evt)//GEN-FIRST:event_m_lstRadarsMouseClicked
    {//GEN-HEADEREND:event_m_lstRadarsMouseClicked
    	if (m_lstRadars.getSelectedIndex() != -1) {

	    	Radar radar = (Radar) this.m_lstRadars.getSelectedValue();
	    	
	    	this.m_txtNom.setText(radar.getNom());
	    	this.m_txtMarque.setText(radar.getMarque());
	    	this.m_txtReference.setText(radar.getReference());
	    	this.m_txtType.setText(radar.getType());
	    	this.m_dateMiseService.setDate(radar.getDateMiseEnService());
	    	this.m_dateRevision.setDate(radar.getDateRevision());
	    	this.m_heureRevision.setValue(radar.getDateRevision());	    	

	    	((SwingAdminGestionRadarSide) m_adminUI.getSidePanel()).control();
	    	}
	    
    }//GEN-LAST:event_m_lstRadarsMouseClicked

    /**
     * Empties the four text fields only; the date and time pickers keep their values. Called after
     * a successful create or edit and by the side panel's New and Delete actions.
     */
    public void clear() {
    	m_txtMarque.setText("");
    	m_txtReference.setText("");
    	m_txtType.setText("");
    	m_txtNom.setText("");
    }

    /**
     * The only rule is a non-empty name; a name of spaces passes because length counts them. On
     * rejection the validation pane lists the missing items under its heading and false is
     * returned.
     */
    private boolean isFormValid() {
		MessagesValidationResult res = new MessagesValidationResult("Veuillez indiquer :");
		if (m_txtNom.getText().length() == 0)res.reject("le nom du radar.");
		if (res.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), res);
			return false;
		}
		return true;
		
	} 
    
    /**
     * Returns true only when validation passes and module.createRadar succeeds; otherwise false,
     * after either the validation pane or an error dialog has been shown.
     */
    public boolean createRadar() {
    	boolean ret = false;
        if (isFormValid()) {
	        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
	        try {
	        	// Year, month and day come from the date picker, while hour, minute, second and
	        	// millisecond come from the time picker. For example, a time value of 14:45 on any
	        	// day and a date picker on day D yield day D at 14:45. Both Calendars use the
	        	// default time zone, so the fields line up.
	        	Date heure = (Date)m_heureRevision.getValue();
	        	Date jour = m_dateRevision.getDate();
	        	Calendar jourCalendar = Calendar.getInstance();
	        	jourCalendar.setTime(jour);
	        	Calendar heureCalendar = Calendar.getInstance();
	        	heureCalendar.setTime(heure);
	        	heureCalendar.set(Calendar.DAY_OF_MONTH, jourCalendar.get(Calendar.DAY_OF_MONTH));
	        	heureCalendar.set(Calendar.MONTH, jourCalendar.get(Calendar.MONTH));
	        	heureCalendar.set(Calendar.YEAR, jourCalendar.get(Calendar.YEAR));
	    		// The form is cleared on success, but the list is not reloaded here; the side
	    		// panel's Save handler calls updateListRadar afterwards.
	    		m_radar=module.createRadar(m_txtNom.getText(), m_txtMarque.getText(), m_txtType.getText(), m_txtReference.getText(),
	    					m_dateMiseService.getDate(), heureCalendar.getTime());
	    		clear();
				ret = true;
	    	} catch (AdminException e) {
	    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la creation d'un nouveau radar.", e);
	            JOptionPane.showMessageDialog(this, "Erreur lors de la creation d'un nouveau radar.",
	            		"Logipol+", JOptionPane.ERROR_MESSAGE);
			}
        }
        return ret;
	}
    
    /**
     * Validates first, then takes the selected radar; with no selection it returns false without a
     * message. The revision timestamp is merged exactly as in createRadar.
     */
    public boolean editRadar() {
    	if (isFormValid()) {
    	m_radar = (Radar)m_lstRadars.getSelectedValue();
    	if (m_radar != null) {
    		ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
	    	try {
	    		Date heure = (Date)m_heureRevision.getValue();
	        	Date jour = m_dateRevision.getDate();
	        	Calendar jourCalendar = Calendar.getInstance();
	        	jourCalendar.setTime(jour);
	        	Calendar heureCalendar = Calendar.getInstance();
	        	heureCalendar.setTime(heure);
	        	heureCalendar.set(Calendar.DAY_OF_MONTH, jourCalendar.get(Calendar.DAY_OF_MONTH));
	        	heureCalendar.set(Calendar.MONTH, jourCalendar.get(Calendar.MONTH));
	        	heureCalendar.set(Calendar.YEAR, jourCalendar.get(Calendar.YEAR));
	        	
	    		// The selected Radar object is passed to the module together with the new values;
	    		// the list is reloaded by the caller, the side panel's Edit handler.
	    		module.editRadar(m_radar, m_txtNom.getText(), m_txtMarque.getText(), m_txtType.getText(), m_txtReference.getText(),
	    					m_dateMiseService.getDate(), heureCalendar.getTime());
	    		m_adminUI.refreshToolbar();
	    		clear();
				return true;
	    	} catch (NumberFormatException e) {
	    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du radar.", e);
	            JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde du radar.",
	            		"Logipol+", JOptionPane.ERROR_MESSAGE);
    			return false;
	    	} catch (AdminException e) {
	    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du radar.", e);
	            JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde du radar.",
	            		"Logipol+", JOptionPane.ERROR_MESSAGE);
    			return false;
			}
    	}
    	}
    	return false;
    }
    
    /**
     * Deletes the selected radar through the module with no confirmation prompt, then refreshes
     * the toolbar and reloads the list. With no selection it does nothing. On AdminException it
     * logs, shows a dialog and leaves the list unchanged.
     */
    public void removeRadar () {
    	Radar radar = (Radar)m_lstRadars.getSelectedValue();
    	if (radar != null) {
        	ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
	        try {
	        	module.deleteRadar(radar);
	    		m_adminUI.refreshToolbar();
	    		radar= null;
	    		updateListRadar();
	    	} catch (AdminException e) {
	    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression du radar.", e);
	            JOptionPane.showMessageDialog(this, "Erreur lors de la suppression du radar.",
	            		"Logipol+", JOptionPane.ERROR_MESSAGE);
			}
        } 
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolDatePicker m_dateMiseService;
    private LogipolDatePicker m_dateRevision;
    private LogipolTimePicker m_heureRevision;
    /**
     * Holds Radar elements, which the selection handler and editRadar cast back from
     * getSelectedValue.
     */
    private JList m_lstRadars;
    private LogipolTextField m_txtMarque;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtReference;
    private LogipolTextField m_txtType;


    // End of variables declaration//GEN-END:variables

}
