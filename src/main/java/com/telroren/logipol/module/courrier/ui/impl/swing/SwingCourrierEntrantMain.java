/*
 * Builds the Swing form for entering or editing an incoming letter (Courrier) and writes the form
 * back into that letter when it is saved. The constructor creates the widgets, fills the agent
 * combo from the module's agents sorted by displayed name, and installs the table model. It then
 * copies the letter's fields and recipient list into the widgets. After that, m_courrier is shared
 * by every action: adding or removing a recipient changes it in place and reloads the table, and
 * save copies the widgets into it before handing it to ModuleCourrier. The side panel's buttons
 * call addDestinataire, replyCourrier, save and close here.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class SwingCourrierEntrantMain extends javax.swing.JPanel {
    
    private static final long serialVersionUID = 5814798069560992989L;
    
    
    /**
     * Module UI through which this panel reaches ModuleCourrier, opens other panels and dialogs,
     * shows errors and logs failures.
     */
    SwingCourrierUI m_moduleUI;
    
    /**
     * Letter shown by the form; assigned in initCourrier and then modified in place by the
     * recipient buttons and by save.
     */
    Courrier m_courrier;
    
    /**
     * True until the first successful save. It chooses between the "créée" and "mise à jour"
     * messages, and it is cleared after the first save so that later saves report an update.
     */
    boolean m_isNew;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabelObservations;
	private LogipolLabel m_agentLabel;
	private JButton m_bAddDest;
	private JButton m_bRemoveDest;
	private LogipolComboBox m_cbAgent;
	private LogipolDatePicker m_courrierDatePicker;
	private JLabel m_labelTypeCourrier;
	private LogipolDatePicker m_saisieDatePicker;
	private LogipolLabel m_saisieLabel;
	private LogipolLabel m_saisieLabel1;
	private LogipolTable m_tblDestinataires;
	private LogipolHorizontalLine m_titreHorizontalLine;
	private LogipolHorizontalLine m_titreHorizontalLine1;
	private LogipolLabel m_titreLabel;
	private LogipolLabel m_titreLabel1;
	private LogipolTextField m_txtObjet;
	private LogipolTextArea m_txtObservations;
	private LogipolTextField m_txtRef;
	
	
	
    /**
     * The order of steps matters. initComponents creates every widget used afterwards, the agents
     * must be in the combo before initCourrier selects the letter's agent, and the table model
     * must be set before initDestinataires casts it to CustomTableModel to load rows.
     */
    public SwingCourrierEntrantMain(SwingCourrierUI moduleUI, Courrier courrier, boolean isNew) throws CourrierException {
        
        m_moduleUI = moduleUI;
        m_isNew = isNew;
        initComponents();
        
        initListAgents();
        
        m_tblDestinataires.setModel( new DestinataireCourrierTableModel());
        
        // A double click opens the selected recipient's record through the module UI; single
        // clicks only change the selection.
        m_tblDestinataires.addMouseListener(new MouseAdapter(){

			public void mouseClicked(MouseEvent e) {
				
				if( e.getClickCount() == 2 ){
					
					try {
						// The row comes from the table's current selection, not from the click
						// position in the event.
						int row = m_tblDestinataires.getSelectedRow();
						
						DestinataireCourrier fiche = (DestinataireCourrier)
							((CustomTableModel)m_tblDestinataires.getModel()).getRow(row);
						
						// A null row from the model is ignored, so nothing is opened.
						if( fiche != null ){
							m_moduleUI.displayDestinataire(fiche);
						}
					} catch (CourrierException e1) {
						m_moduleUI.getLogger()
							.log(Level.SEVERE, "Erreur lors de l'édition de la fiche", e1);
						
						m_moduleUI.displayError("Erreur lors de l'édition de la fiche", e1);
					}
				}
			}
        	
        });
        
        
        
        initCourrier(courrier);
    }
    
    
    
    
    
    
    /**
     * Loads the agent combo with the module's agents, ordered by UtilToolkit.compare on the same
     * "nom prénom" label that the combo displays, so the sort order follows the visible text. For
     * example, an agent with nom "Martin" and prénom "Anne" is both sorted and shown as "Martin
     * Anne".
     */
    protected void initListAgents() throws CourrierException{
    	
    	ModuleCourrier moduleCourrier = (ModuleCourrier)m_moduleUI.getModule();
    	
    	LabelProviderAdapter labelProvider = new LabelProviderAdapter(){

			public String getLabel(Object element) {
				Agent agent = (Agent)element;
				
				return new StringBuffer()
					.append( agent.getNom() )
					.append(" ")
					.append( agent.getPrenom() ).toString();
			}
    		
    	};
    	
    	// The module's list is copied into a new Vector, so sorting leaves that list untouched and
    	// DefaultComboBoxModel can take the Vector directly.
    	Vector agentList = new Vector( moduleCourrier.getListAgent() );
    	Collections.sort( agentList, new Comparator(){

			public int compare(Object o1, Object o2) {
				// Sorting compares the built labels rather than the Agent objects, so the agents'
				// own equality or ordering plays no part.
				return UtilToolkit.compare(
						labelProvider.getLabel(o1), 
						labelProvider.getLabel(o2) );
			}
    		
    	});
    	
    	m_cbAgent.setModel( new DefaultComboBoxModel(agentList) );
    	m_cbAgent.setLabelProvider(labelProvider, true);	
    }
    
    
    
    
    /**
     * Copies the letter's objet, reference, observations, agent and two dates into the widgets,
     * then reloads the recipient table. A null agent or a null date leaves that widget unchanged.
     */
    protected void initCourrier(Courrier courrier) throws CourrierException{
    	
    	m_courrier = courrier;
    	
    	m_txtObjet.setText( m_courrier.getObjet() );
    	m_txtRef.setText( m_courrier.getReferenceOrigine() );
    	m_txtObservations.setText( m_courrier.getObservations() );
    	
    	
    	try {
			Agent agent = m_courrier.getAgent();
			if( agent != null ){
				// Selects the letter's agent among the items that initListAgents placed in the
				// combo.
				m_cbAgent.setSelectedItem( agent );
			}
		} catch (DataAccessException e1) {
			// Data-access and authorization failures are wrapped in CourrierException, so callers
			// such as the constructor need to handle only that one type.
			throw new CourrierException("Erreur à la récupération de l'agent", e1);
		} catch (UnauthorizedOperationException e1) {
			throw new CourrierException("Erreur à la récupération de l'agent", e1);
		}
    	

    	Date date = m_courrier.getDateCourrier();
    	if( date != null ){
    		m_courrierDatePicker.setDate(date);
    	}
    	
    	date = m_courrier.getDateSaisie();
    	if( date != null ){
    		m_saisieDatePicker.setDate(date);
    	}
    	
    	
    	initDestinataires();
    	
    }
    
    
    /**
     * Reloads the table from the letter. Each DestinataireDuCourrier link is unwrapped to its
     * DestinataireCourrier, and the resulting list is passed to the table model's chargeList. This
     * method runs after every add or remove, so the table follows m_courrier. An empty link list
     * passes an empty list.
     */
    protected void initDestinataires() throws CourrierException{
    	
    	try {
			List list = m_courrier.getListDestinataireCourrier();
			List dests = new ArrayList();
			
			for( int i=0; i<list.size(); i++){
				DestinataireDuCourrier destCourrier = (DestinataireDuCourrier)list.get(i);
				dests.add( destCourrier.getDestinataireCourrier() );
			}
			
			
			((CustomTableModel)m_tblDestinataires.getModel()).chargeList(dests);
			
		} catch (DataAccessException e) {
			// Both checked failures become a CourrierException, which callers such as the add and
			// remove handlers catch and display.
			throw new CourrierException("Erreur à l'affichage de la liste des destinataires", e);
		} catch (UnauthorizedOperationException e) {
			throw new CourrierException("Erreur à l'affichage de la liste des destinataires", e);
		}
    }
    
    
    
    

	/** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="expanded" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        m_titreLabel = new LogipolLabel();
        m_titreHorizontalLine = new LogipolHorizontalLine();
        m_saisieLabel = new LogipolLabel();
        m_saisieDatePicker = new LogipolDatePicker();
        m_agentLabel = new LogipolLabel();
        m_cbAgent = new LogipolComboBox();
        m_saisieLabel1 = new LogipolLabel();
        m_courrierDatePicker = new LogipolDatePicker();
        m_titreLabel1 = new LogipolLabel();
        m_titreHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtRef = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtObjet = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_tblDestinataires = new LogipolTable();
        m_bAddDest = new javax.swing.JButton();
        m_bRemoveDest = new javax.swing.JButton();
        m_txtObservations = new LogipolTextArea();
        logipolLabelObservations = new LogipolLabel();
        m_labelTypeCourrier = new javax.swing.JLabel();

        // Uses an absolute layout: every widget below sits at fixed x, y, width and height, and -1
        // keeps the widget's preferred width or height. Moving a field means editing its
        // coordinates.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_titreLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_titreLabel.setText("Enregistrement d'un courrier reçu");
        add(m_titreLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 270, -1));

        add(m_titreHorizontalLine, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 345, -1));

        m_saisieLabel.setText("Date de saisie");
        add(m_saisieLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 96, -1));

        m_saisieDatePicker.setToolTipText("Date de saisie de la fiche");
        add(m_saisieDatePicker, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));

        m_agentLabel.setText("Agent (confié à)");
        add(m_agentLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 35, -1, -1));

        m_cbAgent.setToolTipText("Agent à qui le courrier est confié");
        add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 170, -1));

        m_saisieLabel1.setText("Date du courrier");
        add(m_saisieLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 108, 96, -1));

        m_courrierDatePicker.setToolTipText("Date de réception du courrier");
        add(m_courrierDatePicker, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 124, -1, -1));

        m_titreLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_titreLabel1.setText("Analyse du document");
        add(m_titreLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 270, -1));

        add(m_titreHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, 345, -1));

        logipolLabel1.setText("Référence");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 150, 116, -1));

        m_txtRef.setToolTipText("Référence du courrier");
        add(m_txtRef, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 166, 460, -1));

        logipolLabel3.setText("Objet");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 108, 116, -1));

        m_txtObjet.setToolTipText("Objet/Raison du courrier");
        add(m_txtObjet, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 124, 460, -1));

        logipolLabel4.setText("Expéditeur(s)");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 280, 132, -1));

        m_tblDestinataires.setToolTipText("Expéditeur(s) du courrier");
        // The table is labelled "Expéditeur(s)" but holds the letter's DestinataireCourrier
        // entries, which are loaded by initDestinataires.
        add(m_tblDestinataires, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 296, 260, 100));

        m_bAddDest.setIcon(SwingConstants.ADD_ICON);
        m_bAddDest.setToolTipText("Ajoute un expéditeur au courrier");
        m_bAddDest.setMaximumSize(new java.awt.Dimension(20, 20));
        m_bAddDest.setMinimumSize(new java.awt.Dimension(20, 20));
        m_bAddDest.setOpaque(false);
        m_bAddDest.setPreferredSize(new java.awt.Dimension(20, 20));
        // The small "+" button beside the table calls the same addDestinataire as the side panel's
        // "Expéditeur" button.
        m_bAddDest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddDestActionPerformed(evt);
            }
        });

        add(m_bAddDest, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 306, -1, -1));

        m_bRemoveDest.setIcon(SwingConstants.REMOVE_ICON);
        m_bRemoveDest.setToolTipText("Supprime l'expéditeur sélectionné");
        m_bRemoveDest.setMaximumSize(new java.awt.Dimension(20, 20));
        m_bRemoveDest.setMinimumSize(new java.awt.Dimension(20, 20));
        m_bRemoveDest.setOpaque(false);
        m_bRemoveDest.setPreferredSize(new java.awt.Dimension(20, 20));
        // The "−" button beside the table removes the row currently selected in the table.
        m_bRemoveDest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bRemoveDestActionPerformed(evt);
            }
        });

        add(m_bRemoveDest, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 330, -1, -1));

        add(m_txtObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 208, 460, 66));

        logipolLabelObservations.setText("Observations");
        add(logipolLabelObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 192, 132, -1));

        m_labelTypeCourrier.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_labelTypeCourrier.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_labelTypeCourrier.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_generic48.png"))); // NOI18N
        m_labelTypeCourrier.setText("Courrier entrant");
        m_labelTypeCourrier.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        m_labelTypeCourrier.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_labelTypeCourrier.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        add(m_labelTypeCourrier, new org.netbeans.lib.awtextra.AbsoluteConstraints(506, 12, -1, -1));

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removes the selected recipient from the letter and then reloads the table. A row of -1,
     * meaning nothing is selected, does nothing. All failures are shown and logged rather than
     * thrown, because this runs inside a button listener.
     */
    private void m_bRemoveDestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bRemoveDestActionPerformed
        
        int row = m_tblDestinataires.getSelectedRow();
        if( row >= 0){
        	try {
				DestinataireCourrier dest = (DestinataireCourrier)
					((CustomTableModel)m_tblDestinataires.getModel()).getRow(row);
				
				if( dest != null ){
					m_courrier.removeDestinataire(dest);
					initDestinataires();
				}
			} catch (DataAccessException e) {
				m_moduleUI.displayError("Erreur lors de la suppresion d'un destinataire", e);
				m_moduleUI.getLogger().log(Level.SEVERE, 
						"Erreur lors de la suppresion d'un destinataire", e);
			} catch (UnauthorizedOperationException e) {
				m_moduleUI.displayError("Erreur lors de la suppresion d'un destinataire", e);
				m_moduleUI.getLogger().log(Level.SEVERE, 
						"Erreur lors de la suppresion d'un destinataire", e);
			} catch (CourrierException e) {
				m_moduleUI.displayError("Erreur lors de la suppresion d'un destinataire", e);
				m_moduleUI.getLogger().log(Level.SEVERE, 
						"Erreur lors de la suppresion d'un destinataire", e);
			}
        }

    }//GEN-LAST:event_m_bRemoveDestActionPerformed

    private void m_bAddDestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddDestActionPerformed
        addDestinataire();
    }//GEN-LAST:event_m_bAddDestActionPerformed
    
    
     /**
      * Closes the panels first, then asks the module UI to start a reply to this letter. If the
      * reply fails, the error is shown and logged, and the panels stay closed.
      */
     void replyCourrier(){
        
        try {
            close();
            m_moduleUI.replyCourrier(m_courrier);
        } catch (CourrierException e) {
        	m_moduleUI.displayError("Erreur lors de la création de la réponse", e);
        	 m_moduleUI.getLogger().log(Level.SEVERE, 
        			 "Erreur lors de la création de la réponse", e);
        }
    }
    
    
    /**
     * Asks the module UI for recipients to add; a null or empty array changes nothing. Each
     * returned recipient is added to m_courrier in array order, and the table is reloaded once
     * after the loop rather than once per recipient.
     */
    void addDestinataire(){
    	
    	try {
			DestinataireCourrier[] dests = m_moduleUI.selectDestinataires();
			
			if( dests != null && dests.length > 0 ){
				
				for( int i=0; i<dests.length; i++){
					m_courrier.addDestinataire(dests[i]);
				}
				
				initDestinataires();
			}
		} catch (CourrierException e) {
			m_moduleUI.displayError("Erreur lors de l'ajout d'un destinataire", e);
       	 	m_moduleUI.getLogger().log(Level.SEVERE, 
       			 "Erreur lors de l'ajout d'un destinataire", e);
		} catch (DataAccessException e) {
			m_moduleUI.displayError("Erreur lors de l'ajout d'un destinataire", e);
       	 	m_moduleUI.getLogger().log(Level.SEVERE, 
       			 "Erreur lors de l'ajout d'un destinataire", e);
		} catch (UnauthorizedOperationException e) {
			m_moduleUI.displayError("Erreur lors de l'ajout d'un destinataire", e);
       	 	m_moduleUI.getLogger().log(Level.SEVERE, 
       			 "Erreur lors de l'ajout d'un destinataire", e);
		}
    }
    
    
    /**
     * Shared exit used by save, replyCourrier and the side panel's cancel button; it asks the
     * module UI to close its panels.
     */
    void close(){
        m_moduleUI.closePanels();
    }

    
    
    /**
     * Only the objet field is required. Empty text records a rejection, and any rejection is shown
     * in a "Informations manquantes" dialog and makes the method return false. Only the length is
     * tested, so text made of spaces passes.
     */
    public boolean isFormValid(){

        MessagesValidationResult messages = new MessagesValidationResult("Veuillez indiquez :");
        
        if( m_txtObjet.getText().length() <= 0 ){
            messages.reject("L'objet du courrier");
        }
        
        if( messages.hasRejections() ){
            ValidationResultPane.showValidationResult(this 
            		, "Informations manquantes", messages);
            
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Validates the form, copies every widget into m_courrier, and assigns the first TypeCourrier
     * from the module whose isEntrant() is true. It then saves through ModuleCourrier, reports the
     * identifier, and asks whether to start a new entry. The method returns OK on every path,
     * including an invalid form, a failure, or no matching type being found.
     */
    int save(){

        if( isFormValid() ){
        
            try {
            	m_courrier.setDateSaisie( m_saisieDatePicker.getDate() );
            	
                m_courrier.setDateCourrier  ( m_courrierDatePicker.getDate() ); // Date de réception
                m_courrier.setAgent			( (Agent) m_cbAgent.getSelectedItem() );
                m_courrier.setObjet			( m_txtObjet.getText() );
                m_courrier.setReferenceOrigine( m_txtRef.getText() );
                m_courrier.setObservations   ( m_txtObservations.getText() );
                
                ModuleCourrier moduleCourrier = (ModuleCourrier)m_moduleUI.getModule();
                
                
                // Type de courrier
                List list = moduleCourrier.getListTypeCourrier();
                boolean typeTrouve = false;
                // Stops at the first matching type in the module's list order, so the letter gets
                // the earliest incoming type even when several exist.
                for( int i=0; i<list.size(); i++){
                	TypeCourrier type = (TypeCourrier)list.get(i);
                	if( type.isEntrant() ){
                		m_courrier.setTypeCourrier(type);
                		typeTrouve = true;
                		break;
                	}
                }
                
                // Sans type de courrier entrant, la fiche n'est pas enregistrée
                if( !typeTrouve ){
                	return OK;
                }
            
                
                // The letter is saved only after all fields and its type are set, so the saved
                // record reflects the whole form.
                moduleCourrier.saveCourrier( m_courrier );
                
                String message = "";
				// For example, a new letter with identifier 42 yields "Fiche n°42 créée", and a
				// later save of the same panel yields "Fiche n°42 mise à jour".
				if( m_isNew ){
					message = new StringBuffer().append("Fiche n°")
						.append(m_courrier.getIdentifiant())
						.append(" créée").toString();
					m_isNew = false;
				}
				else{
					message = new StringBuffer().append("Fiche n°")
						.append(m_courrier.getIdentifiant())
						.append(" mise à jour").toString();	
				}
				// The HTML wrapping makes the <br> split the dialog text into two lines; the
				// dialog title is the product name.
				int result = JOptionPane.showConfirmDialog(
						this,
						new StringBuffer()
							.append("<html>")
							.append(message)
							.append("<br>Voulez-vous saisir une nouvelle fiche ?")
							.append("<html>").toString(),
						m_moduleUI.getProduct().getName(),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE
				);

				
				// Panels are closed before the next one opens. Answering YES opens a fresh
				// incoming-letter form; otherwise the saved letter is displayed again through
				// displayCourrierEntrant.
				close();
				
				if( result == JOptionPane.YES_OPTION ){
					m_moduleUI.createCourrierEntrant();
				}
				else{
					m_moduleUI.displayCourrierEntrant(m_courrier, false);
				}

            } catch (DataAccessException e) {
            	m_moduleUI.displayError("Erreur à l'enregistrement de la fiche", e);
            	m_moduleUI.getLogger().log(Level.SEVERE, 
            			"Erreur à l'enregistrement de la fiche", e);
            } catch (UnauthorizedOperationException e) {
            	m_moduleUI.displayError("Erreur à l'enregistrement de la fiche", e);
            	m_moduleUI.getLogger().log(Level.SEVERE, 
            			"Erreur à l'enregistrement de la fiche", e);
            } catch (CourrierException e) {
            	m_moduleUI.displayError("Erreur à l'enregistrement de la fiche", e);
            	m_moduleUI.getLogger().log(Level.SEVERE, 
            			"Erreur à l'enregistrement de la fiche", e);
			}
        }
        
        return OK;
    }
    
    /**
     * Result code returned by save on each of its paths.
     */
    public static final int OK = 1;
    public static final int CANCEL = 1;
    public static final int NEW = 1;

}
