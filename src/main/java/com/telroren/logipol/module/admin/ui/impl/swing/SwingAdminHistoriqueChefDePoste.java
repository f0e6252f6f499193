/*
 * A Swing panel shown inside a dialog lets an administrator view and edit the list of agents who
 * have headed one Poste, each from a start date. The constructor builds the widgets, fills the
 * agent combo from the admin module, shows the Poste label and its history sorted by start date,
 * and only then attaches a ModifyChecker to the table. The add and delete handlers change the
 * Poste's history, reload the table from the Poste, and flag the checker as changed. save() hands
 * the same Poste object to the module's savePoste, and closing the panel offers to save if the
 * checker reports changes.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.HistoriqueChefDePosteTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueChefDePoste;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

/**
 * Panel whose state is the Poste passed in at construction; every edit is applied to that object
 * in place, so the caller's Poste reflects the edits even if they are never saved.
 */
public class SwingAdminHistoriqueChefDePoste extends javax.swing.JPanel
{
    /**
     * Dialog hosting the panel; the Fermer handler disposes it.
     */
    private javax.swing.JDialog m_dialog;
    private AdminUI m_adminUI;
    /**
     * Poste whose history is displayed and edited in place; the same reference is what save()
     * passes to savePoste.
     */
    private Poste m_poste;
    /**
     * Created at the end of the constructor, so it is still null while init and displayPoste run;
     * handlers may use it only once construction has finished.
     */
    private ModifyChecker m_modifyChecker;
    
    /**
     * Order matters: initComponents must create the widgets before init and displayPoste fill
     * them, and any AdminException from those steps propagates, so no panel is built.
     */
    public SwingAdminHistoriqueChefDePoste(javax.swing.JDialog dialog, AdminUI adminUI, Poste poste) throws AdminException
    {
        m_dialog = dialog;
        m_adminUI = adminUI;
        m_poste = poste;
        initComponents();
        init();
        displayPoste();
        registerOn();
    }

    /**
     * Tracks the table so the Fermer and Enregistrer handlers can tell whether the history was
     * edited; handlers also call change() explicitly after each edit.
     */
    private void registerOn()
    {
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_tableHisto);
    }

    
    /**
     * Fills the agent combo in the order the module returns its agents and leaves it with no
     * selection.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void init() throws AdminException
    {
        List listAgents = ((ModuleAdmin) m_adminUI.getModule()).getListAgents();
        
        DefaultComboBoxModel agentsModel = new DefaultComboBoxModel(listAgents.toArray()); 
        m_cbAgent.setModel(agentsModel);
        // Index -1 clears the selection, so isFormValid rejects an add until the user picks an
        // agent.
        m_cbAgent.setSelectedIndex(-1);
        
        // Single selection lets the delete handler act on the one row given by getSelectedRow.
        m_tableHisto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    	
    }
    
    /**
     * Shows the Poste label and loads its sorted history into the table, turning data-access and
     * authorization errors into AdminException with a fixed message.
     */
    private void displayPoste() throws AdminException
    {
        try 
        {
        	m_lbPoste.setText(m_poste.getLibelle());
        	// Copying into a new ArrayList lets Collections.sort reorder the copy rather than the
        	// Poste's own list.
        	List listUnsorted= new ArrayList(m_poste.getListHistoriqueChefDePoste());
			((HistoriqueChefDePosteTableModel)m_tableHisto.getModel()).chargeList(sortListHistorique(listUnsorted));
		} 
        catch (DataAccessException e) 
        {
			throw new AdminException("Erreur lors de la lecture de l'historique du chef de poste");
		}
		catch (UnauthorizedOperationException e) 
		{
			throw new AdminException("Accès réfusé.");
		}
    }
    
    /**
     * Only checks that an agent is selected; the date picker is not checked here. On failure the
     * message is shown once and false stops the add handler.
     */
    private boolean isFormValid()
    {
    	boolean bRetVal= true;
    	String sMessage= "" ;
    	
    	if (m_cbAgent.getSelectedItem() == null)
    	{
    		sMessage += "Le chef de poste n'est pas défini.";
    		bRetVal= false;
    	}
    	
    	if (bRetVal == false)
    		showError(sMessage);
    	
    	return bRetVal;
    }
    
    /**
     * Sorts the given list in place by ascending getDateDebut using UtilToolkit.compare, and
     * returns the same list so it can go straight into chargeList. Example: entries with start
     * dates d2 then d1, where d1 is earlier, come out as d1, d2. Collections.sort is stable, so
     * entries with equal dates keep their prior order.
     */
    private List sortListHistorique(List list)
    {
    	Collections.sort(list, new Comparator()
    	{
			public int compare(Object o1, Object o2) 
			{
				return UtilToolkit.compare(((HistoriqueChefDePoste) o1).getDateDebut(),
					       ((HistoriqueChefDePoste) o2).getDateDebut());
			}
    	});
    	
    	return list;
    }
    
    /**
     * If savePoste throws, the AdminException propagates before the confirmation is shown. The
     * checker is not reset here; the Enregistrer handler does that after a successful call.
     */
    private void save() throws AdminException
    {
        ((ModuleAdmin) m_adminUI.getModule()).savePoste(m_poste);
        showInfo("Le poste " + m_poste.getLibelle() + " est modifié.");
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()//GEN-BEGIN:initComponents
    {
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lbPoste = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtDate = new com.telroren.logipol.component.swing.LogipolDatePicker();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbAgent = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_tableHisto = new com.telroren.logipol.component.swing.LogipolTable();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btEnregistrer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btAddCDP = new com.telroren.logipol.component.swing.LogipolButton();
        m_btDeleteCDP = new com.telroren.logipol.component.swing.LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setText("Chef de poste");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, 20));

        m_lbPoste.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        m_lbPoste.setText("nom du poste");
        add(m_lbPoste, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 0, -1, 20));

        add(m_dtDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(295, 40, -1, 20));

        logipolLabel2.setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel2.setText("Poste");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        // Renders the Agent objects held by the combo; the add handler casts the selected item to
        // Agent.
        m_cbAgent.setRenderer(new AgentCbRenderer());
        add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 285, 20));

        logipolLabel3.setText("à compter du");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(295, 20, -1, 20));

        // displayPoste and the handlers cast getModel() to HistoriqueChefDePosteTableModel, so
        // this model type must stay in place.
        m_tableHisto.setModel(new HistoriqueChefDePosteTableModel());
        add(m_tableHisto, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 430, 167));

        logipolLabel4.setText("Historique");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, 20));

        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 250, -1, -1));

        m_btEnregistrer.setText("Enregistrer");
        m_btEnregistrer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btEnregistrerActionPerformed(evt);
            }
        });

        add(m_btEnregistrer, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 250, -1, -1));

        m_btAddCDP.setToolTipText("Prendre en compte le chef de poste");
        m_btAddCDP.setIcon(SwingConstants.ADD_ICON);
        m_btAddCDP.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btAddCDPActionPerformed(evt);
            }
        });

        add(m_btAddCDP, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 40, 20, 20));

        m_btDeleteCDP.setToolTipText("Supprime un chef de poste dans l\'historique");
        m_btDeleteCDP.setIcon(SwingConstants.REMOVE_ICON);
        m_btDeleteCDP.setText("Supprimer");
        m_btDeleteCDP.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btDeleteCDPActionPerformed(evt);
            }
        });

        add(m_btDeleteCDP, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 250, 125, 25));

    }
    // </editor-fold>//GEN-END:initComponents

    private void btDeleteCDPActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btDeleteCDPActionPerformed
    {//GEN-HEADEREND:event_btDeleteCDPActionPerformed
        try
        {
        	// getSelectedRow returns -1 when no row is selected, which leads to the hint message
        	// below instead of a deletion.
        	int iRow= m_tableHisto.getSelectedRow();
        	if (iRow >= 0)
        	{
        		if (showYesNo("Voulez vous supprimer le chef de poste sélectionné?"))
            	{
        			HistoriqueChefDePosteTableModel model=(HistoriqueChefDePosteTableModel) m_tableHisto.getModel();
        			// The null check guards against getRow returning no entry for the selected
        			// index.
        			HistoriqueChefDePoste histo= (HistoriqueChefDePoste) model.getRow(iRow);
        			if (histo != null)
            		{
        				m_poste.removeHistoriqueChefDePoste(histo);
        				// The table is rebuilt from the Poste's list after the removal instead of
        				// removing one row, so the display always mirrors the Poste and stays
        				// sorted.
        				model.chargeList(sortListHistorique(new ArrayList(m_poste.getListHistoriqueChefDePoste())));
        				// Marks the panel dirty so Fermer asks to save and Enregistrer calls
        				// savePoste.
        				m_modifyChecker.change();
            		}
            	}
        	}
        	else
        		showInfo("Sélectionner un chef de poste dans le tableau pour le supprimer.");
        	
		} 
        catch (DataAccessException e) 
        {
			showError("Erreur dans la suppression de l'historique du chef de poste.", e);
		} 
        catch (UnauthorizedOperationException e) 
        {
        	showError("Erreur dans la suppression de l'historique du chef de poste.", e);
		}
    }//GEN-LAST:event_btDeleteCDPActionPerformed

    private void btFermerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btFermerActionPerformed
    {//GEN-HEADEREND:event_btFermerActionPerformed
        
    	// Pending changes trigger a save prompt. Answering no skips savePoste, but the edits
    	// remain on the in-memory Poste.
    	if (m_modifyChecker.hasChanged())
        {
        	try {
    			if (showYesNo("Voulez vous sauvegarder les modifications effectuées?"))
    				save();
    			
    		} catch (AdminException e) 
    		{
    			showError("Erreur dans la sauvegarde du poste.", e); 
    		}
        }
        
    	// The dialog is disposed in every case, including after a failed save that has only shown
    	// an error.
    	m_dialog.dispose();
    }//GEN-LAST:event_btFermerActionPerformed

    private void btEnregistrerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btEnregistrerActionPerformed
    {//GEN-HEADEREND:event_btEnregistrerActionPerformed
        try 
        {
            // Saves only when something changed. reset() runs only if save() returns normally, so
            // after a failure the changes stay pending and Fermer will prompt again.
            if (m_modifyChecker.hasChanged())
            {
                save();
                m_modifyChecker.reset();
            }
            
        } catch (AdminException e) 
            {
                showError("Erreur dans la sauvegarde du poste",e);
            }
        
    }//GEN-LAST:event_btEnregistrerActionPerformed

    private void btAddCDPActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btAddCDPActionPerformed
    {//GEN-HEADEREND:event_btAddCDPActionPerformed
        try
        {
        	// Proceeds only when an agent is selected; otherwise isFormValid has already shown the
        	// error.
        	if (isFormValid())
        	{
        		ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        		
                Agent agent = (Agent) m_cbAgent.getSelectedItem();
                
                // The module builds the entry from the Poste, the chosen agent and the picker
                // date. The table is then reloaded from the Poste's own list, so the new entry
                // appears only if it was added there.
                module.createHistoriqueChefDePoste(m_poste, agent, m_dtDate.getDate());
                ((HistoriqueChefDePosteTableModel)m_tableHisto.getModel()).chargeList(sortListHistorique(new ArrayList(m_poste.getListHistoriqueChefDePoste())));
                // Flags the edit so the save prompt and the Enregistrer handler take it into
                // account.
                m_modifyChecker.change();
        	}
		} 
        catch (AdminException e) 
        {
        	showError("Erreur dans la création d'un historique.", e);
		} 
        catch (DataAccessException e) 
        {
        	showError("Erreur dans la création d'un historique.", e);
		} 
        catch (UnauthorizedOperationException e) 
        {
        	showError("Erreur dans la création d'un historique. Accés refusé.", e);
		}
    
    }//GEN-LAST:event_btAddCDPActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_btAddCDP;
    private com.telroren.logipol.component.swing.LogipolButton m_btDeleteCDP;
    private com.telroren.logipol.component.swing.LogipolButton m_btEnregistrer;
    private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
    /**
     * Holds the Agent objects supplied by the module list in init.
     */
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbAgent;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtDate;
    private com.telroren.logipol.component.swing.LogipolLabel m_lbPoste;
    /**
     * Shows the sorted history; it is the only component registered with the ModifyChecker.
     */
    private com.telroren.logipol.component.swing.LogipolTable m_tableHisto;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    // End of variables declaration//GEN-END:variables

      /**
     * affiche un message de type confirmation (oui ou non)
     * @param sMessage message à afficher
     * @return  true= oui, false= non
     */
    public boolean showYesNo(String sMessage)
    {
    	// Returns true only for YES_OPTION; answering no or closing the dialog without choosing
    	// both give false. The dialog is modal over the admin frame, with the product name as its
    	// title.
    	if (JOptionPane.YES_OPTION == javax.swing.JOptionPane.showConfirmDialog(   m_adminUI.getFrame(), 
                																	sMessage, 
                																	m_adminUI.getProduct().getName(), 
                																	javax.swing.JOptionPane.YES_NO_OPTION))
    		return true;
    	
    	return false;
    }
  
    /**
     * Affiche un message d'information
     * @param sMessage message à afficher
     */
    public void showInfo(String sMessage)
    {
    	 // Modal information box over the admin frame; it blocks the handler until the user
    	 // dismisses it.
    	 javax.swing.JOptionPane.showMessageDialog (m_adminUI.getFrame(), 
    			 									sMessage, 
    			 									m_adminUI.getProduct().getName(),
    			 									javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Affiche un message d'erreur
     * @param sMessage message à afficher
     */
    public void showError(String sMessage)
    {
    	// Shows the error box without logging; the two-argument overload also logs the exception.
    	javax.swing.JOptionPane.showMessageDialog(  m_adminUI.getFrame(), 
				 									sMessage, 
				 									m_adminUI.getProduct().getName(),
				 									javax.swing.JOptionPane.ERROR_MESSAGE);
    }
    
    /** 
     * Affiche un message d'erreur et Log l'erreur
     * @param sMessage message à afficher
     * @param e exception à journaliser
     */
    public void showError(String sMessage, Exception e)
    {
    	// Logs the exception at SEVERE, then lets AdminUI.displayError show the caller's message
    	// with the product name as title and the exception attached.
    	m_adminUI.getLogger().log(Level.SEVERE, "Accès refusé.", e);
    	m_adminUI.displayError(sMessage, m_adminUI.getProduct().getName(), e);
    }

}
