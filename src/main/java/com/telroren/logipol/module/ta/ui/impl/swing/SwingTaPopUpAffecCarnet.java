/*
 * Shows, inside a host JDialog, a list of carnets passed in by the caller and assigns all of them
 * to one chosen agent. The constructor fills the table with that list, restores the user's saved
 * table settings and loads the agents into the combo. Choosing an agent in the combo, or typing a
 * matricule and leaving the field, fills in the matricule and the read-only service field.
 * affecter then combines the date and time pickers, finds the first "affecte" state and the
 * service whose label matches the service field, and gives each carnet a new history entry before
 * saving it, closing the dialog and refreshing the main panel.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaPopUpAffecCarnet extends JPanel implements LogipolTableListener  {

	private static final long serialVersionUID = -8321915154688909925L;
	/**
	 * Key for the table's user settings: the constructor reads them with it, and onChangeTable
	 * writes them back with it.
	 */
	private static final String TABLE_ID = "table.ta.affectationCarnet";
	SwingTaUI m_taUI;
	private JDialog m_dialog;
	/**
	 * Holds the last history entry built by affecter; each carnet in the loop replaces it.
	 */
	TaHistoriqueAffections m_affectation;
	/**
	 * The carnets to assign: shown in the table, and cast to TaCarnet one by one in affecter.
	 */
	List m_list;
	/** Creates new form SwingTaPopUpAffecCarnet */
	public SwingTaPopUpAffecCarnet(JDialog p_dialog, SwingTaUI p_taUI, List p_list) {
		m_dialog = p_dialog;
		m_taUI = p_taUI;
		m_list = p_list;
		initComponents();
		List l_list = m_list;
		// This cast only works after initComponents, which installs a TaCarnetAffecterTableModel
		// on the table.
		TaCarnetAffecterTableModel l_tableModel = (TaCarnetAffecterTableModel)m_listAffecter.getModel();
	    l_tableModel.chargeList(l_list);
	    m_listAffecter.setTableListener(this);
	    // An empty string is the default when the user has no saved settings for this table.
	    String l_userConfig = m_taUI.getParametreUser(TABLE_ID, "");
	    m_listAffecter.setUserConfig(l_userConfig);
	    try{
	    	initListAgent();
	    	// Selecting index 0 fires the combo listener and fills the matricule and service
	    	// fields for the first agent. An empty agent list leaves the combo with no selection.
	    	if(m_cbAgent.getItemCount() > 0){
	    		m_cbAgent.setSelectedIndex(0);
	    	}
	    }
	    catch (TaException e) {
	    	m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation de la liste des agents.", e);
	    	ToolsUI.showError(m_taUI, "Erreur lors de l'initialisation de la liste des agents");
	    }
	}
	
	private void initListAgent() throws TaException{
		ModuleTa l_moduleTa = (ModuleTa)m_taUI.getModule();
		try{
			// The combo model is built from a new list copied from the module's agents.
			List l_agents = new ArrayList(l_moduleTa.getListAgent());
			DefaultComboBoxModel l_model = new DefaultComboBoxModel(l_agents.toArray());
		 	m_cbAgent.setModel(l_model);
        	m_cbAgent.setLabelProvider(new LabelProviderAdapter(){
        		
        		public String getLabel(Object o){
        			Agent l_agent = (Agent)o;
        			return l_agent.getNom()+ " " +l_agent.getPrenom();
        		}
        	}, true);
		}
		catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation de la liste des agents.", e);
			ToolsUI.showError(m_taUI, "Erreur lors de l'initialisation de la liste des agents");
		}
	}
	
	//<editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		m_dateAffecter = new LogipolDatePicker();
		logipolLabel2 = new LogipolLabel();
		m_cbAgent = new LogipolComboBox();
		logipolLabel3 = new LogipolLabel();
		m_bAffecter = new LogipolButton();
		m_bClose = new LogipolButton();
		logipolLabel4 = new LogipolLabel();
		logipolLabel5 = new LogipolLabel();
		m_listAffecter = new LogipolTable();
		m_txtMatricule = new LogipolTextField();
		logipolLabel1 = new LogipolLabel();
		m_txtServiceVerba = new LogipolTextField();
		m_heurAffecter = new LogipolTimePicker();

		// AbsoluteLayout puts each component at a fixed x,y; a width or height of -1 means the
		// component's preferred size.
		setLayout(new AbsoluteLayout());

		setBackground(new Color(255, 255, 255));
		add(m_dateAffecter, new AbsoluteConstraints(235, 170, 110, -1));

		logipolLabel2.setText("Date d'affectation");

		add(logipolLabel2, new AbsoluteConstraints(235, 155, -1, -1));

		m_cbAgent.setRenderer(new AgentCbRenderer());
		m_cbAgent.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					SwingTaPopUpAffecCarnet.this.m_cbAgentActionPerformed(evt);
				}
		});
		add(m_cbAgent, new AbsoluteConstraints(5, 210, 175, -1));

		logipolLabel3.setText("Agent affect\u00e9");

		add(logipolLabel3, new AbsoluteConstraints(5, 195, -1, -1));

		m_bAffecter.setMargin(new Insets(2, 1, 2, 1));
		m_bAffecter.setText("Affecter");
		m_bAffecter.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					SwingTaPopUpAffecCarnet.this.m_bAffecterActionPerformed(evt);
				}
		});
		add(m_bAffecter, new AbsoluteConstraints(275, 250, 65, -1));

		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					SwingTaPopUpAffecCarnet.this.m_bCloseActionPerformed(evt);
				}
		});
		add(m_bClose, new AbsoluteConstraints(350, 250, -1, -1));

		logipolLabel4.setText("Service");

		add(logipolLabel4, new AbsoluteConstraints(5, 235, -1, -1));

		logipolLabel5.setText("Liste des carnets a affecter");

		add(logipolLabel5, new AbsoluteConstraints(5, 0, -1, -1));

		m_listAffecter.setModel(new TaCarnetAffecterTableModel());
		add(m_listAffecter, new AbsoluteConstraints(5, 15, 410, 130));

		m_txtMatricule.addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent evt) {
					SwingTaPopUpAffecCarnet.this.m_txtMatriculeFocusLost(evt);
				}
		});
		add(m_txtMatricule, new AbsoluteConstraints(5, 170, 105, -1));

		logipolLabel1.setText("Matricule");

		add(logipolLabel1, new AbsoluteConstraints(5, 155, -1, -1));

		// The service field is filled only from the chosen agent's service. affecter uses its text
		// both as a guard and to look up the Service.
		m_txtServiceVerba.setEditable(false);
		m_txtServiceVerba.setEnabled(false);
		add(m_txtServiceVerba, new AbsoluteConstraints(5, 250, 175, -1));

		add(m_heurAffecter, new AbsoluteConstraints(355, 170, -1, 20));

	}

	/**
	 * Runs on every combo action, including the constructor's setSelectedIndex(0). If the agent
	 * has no ServiceAgent, the service field is cleared, and affecter will then refuse to run.
	 */
	private void m_cbAgentActionPerformed(ActionEvent evt) {
		Agent l_agent = (Agent)m_cbAgent.getSelectedItem();
		m_txtMatricule.setText(l_agent.getMatricule());
		try {
			ServiceAgent l_serviceAgent = l_agent.getServiceAgent();
			if(l_serviceAgent != null){
				m_txtServiceVerba.setText(l_serviceAgent.getService().getLibelle());
			}
			else{
				m_txtServiceVerba.setText("");
			}
			
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récuperer le service de l'agent.");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récuperer le service de l'agent.");
		}
	}

	/**
	 * Looks up the typed matricule by a linear scan of the module's agent list and keeps the first
	 * match. Empty text does nothing. A matricule with no match only shows a message and leaves
	 * the current selection as it is.
	 */
	private void m_txtMatriculeFocusLost(FocusEvent evt) {
		try {
			String l_matricule = m_txtMatricule.getText();
			ModuleTa l_moduleTa = (ModuleTa)m_taUI.getModule();
			if(!l_matricule.equals("")){
				Agent l_agent = null;
				Agent l_selectedAgent = null;
				List l_list = l_moduleTa.getListAgent();
				for(int i=0; i<l_list.size();i++){
					l_agent = (Agent)l_list.get(i);
					if(l_agent.getMatricule().equals(l_matricule)){
						l_selectedAgent = l_agent;
						break;
					}
				}
				if(l_selectedAgent != null){
					m_cbAgent.setSelectedItem(l_selectedAgent);
					if(l_selectedAgent.getServiceAgent()!= null){
						// After the break, l_agent and l_selectedAgent point to the same agent.
						m_txtServiceVerba.setText(l_agent.getServiceAgent().getService().getLibelle());
					}
				}
				else{
					ToolsUI.showInfo(m_taUI, "Le matricule saisie n'appartient a aucun agent.");
				}
			}
		}
		catch (TaException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récuperer l'agent.");
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récuperer l'agent.");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur pour récuperer l'agent.");
		}	
	}

	private void m_bAffecterActionPerformed(ActionEvent evt) {
		this.affecter();
	}

	/**
	 * The dialog is disposed, not only hidden, so this panel is not shown again once it is closed.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		this.m_dialog.setVisible(false);
		this.m_dialog.dispose();
	}
	
	/**
	 * Runs only when the service field has text, which means an agent with a service has been
	 * selected.
	 */
	public void affecter(){
		if(m_txtServiceVerba.getText().length() != 0){
			try {
				ModuleTa l_module = (ModuleTa)m_taUI.getModule();
				List l_etatsCarnet = l_module.getListEtatCarnet();
				Date l_dateAffecter = m_dateAffecter.getDate();
	    		// The day comes from the date picker and the hour and minute from the time picker,
	    		// with seconds and milliseconds set to zero. For example, day D with a time of
	    		// 14:37:52 gives D at 14:37:00.000.
	    		Calendar l_calDate = Calendar.getInstance();
	    		l_calDate.setTime(l_dateAffecter);
	    		Date l_heure = (Date)m_heurAffecter.getValue(); 
	    		Calendar l_calHeur = Calendar.getInstance();
	    		l_calHeur.setTime(l_heure);
	    		l_calDate.set(Calendar.HOUR_OF_DAY,l_calHeur.get(Calendar.HOUR_OF_DAY));
	    		l_calDate.set(Calendar.MINUTE,l_calHeur.get(Calendar.MINUTE) );
	    		l_calDate.set(Calendar.SECOND, 0);
	    		l_calDate.set(Calendar.MILLISECOND, 0);
	    		EtatCarnet l_etatCarnet = null;
	    		// The wait cursor is shown during the lookups and saves. The old cursor is put
	    		// back only after the dialog is closed and the list is refreshed.
	    		Cursor l_cursorActuel = getCursor();
		    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    		// first state flagged as "affecte", or null if none
	    		for (int i=0; i<l_etatsCarnet.size();i++){
	    			EtatCarnet l_etat = (EtatCarnet)l_etatsCarnet.get(i);
	    			if(l_etat.isAffecte()){
	    				l_etatCarnet = l_etat;
	    				break;
	    			}
	    		}
	    		// l_service ends as the first service whose label equals the field. If none
	    		// matches, it is the last service in the list, and it is null if the list is
	    		// empty.
	    		Service l_service = null;
	    		List l_list = l_module.getAllListServices();
	    		for(int i=0; i<l_list.size();i++){
	    			l_service = (Service)l_list.get(i);
	    			if(l_service.getLibelle().equals(m_txtServiceVerba.getText())){
	    				break;
	    			}
	    		}
				// Each carnet gets its own new history entry with the same agent, date and
				// service, then its state set, and is saved before the next one. If an exception
				// stops the loop partway, the carnets already saved stay saved.
				for(int i=0; i<m_list.size(); i++){
					TaCarnet l_carnet = (TaCarnet)m_list.get(i);
					m_affectation = l_module.createTaHistoriqueAffectation();
		    		m_affectation.setAgent((Agent)m_cbAgent.getSelectedItem());
		    		m_affectation.setDateAffectation(l_calDate);
		    		m_affectation.setService(l_service);
		    		l_carnet.addHistoriqueAffectations(m_affectation);
		    		l_carnet.setEtat(l_etatCarnet);
		    		l_carnet.save();
				}
	    		// The main panel is cast to the consultation panel so that its list can be
	    		// refreshed to show the new assignments.
	    		SwingTaConsultationCarnetMain l_mainPanel = (SwingTaConsultationCarnetMain)m_taUI.getMainPanel();
				this.m_dialog.setVisible(false);
				this.m_dialog.dispose();
	    		l_mainPanel.updateList();
	    		setCursor(l_cursorActuel);
	    		
	        
			} catch (TaException e ) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récuperer la liste des états de carnet.", e); 
	           	ToolsUI.showError(m_taUI, "Erreur pour récuperer la liste des états de carnet.");
			} catch (DataAccessException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données.", e);
	            ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
	        } catch (UnauthorizedOperationException e) {
	            m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e);
	            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
	        } 
			
		}
		else{
			ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un agent disposant d'un service.");
		}	
	}
	// Variables declaration - do not modify
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel5;
	private LogipolButton m_bAffecter;
	private LogipolButton m_bClose;
	private LogipolComboBox m_cbAgent;
	private LogipolDatePicker m_dateAffecter;
	private LogipolTimePicker m_heurAffecter;
	private LogipolTable m_listAffecter;
	private LogipolTextField m_txtMatricule;
	private LogipolTextField m_txtServiceVerba;
	// End of variables declaration

	public void onChangeTable(LogipolTable i_table) {
		String l_userConfig = i_table.getUserConfig();
		m_taUI.setParametreUser(TABLE_ID, l_userConfig);
	}
	
}
