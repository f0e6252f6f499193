/*
 * Editor for the links between agents and services. It shows a combo of services, the selected
 * service's ServiceAgent links, and the agents that have no service, with four arrow buttons to
 * move one agent or all agents between the two lists. Every move is made only in memory. Link
 * lists are fetched per service on first view and cached in m_serviceAgentMap, unassigned agents
 * live in m_listAgentSansService, and removed links are queued in m_listToDelete. Nothing reaches
 * storage until save(), which first deletes the queued links and then saves every cached link. The
 * two list views are rebuilt from these collections after each change.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.AgentListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAdminGestionServiceMain extends JPanel
{
    SwingAdminUI m_adminUI;
    /**
     * ServiceAgent links removed since opening; save() deletes them before saving the remaining
     * links. It is cleared once those deletions have been made.
     */
    List m_listToDelete;
    /**
     * Agents without a service, loaded once when the panel opens. The arrow buttons add to and
     * remove from this list directly, so it also holds unsaved moves.
     */
    List m_listAgentSansService;
    /**
     * Maps each Service to its mutable list of ServiceAgent links. A service appears here only
     * after it has been shown or edited; save() writes only these lists.
     */
    Map m_serviceAgentMap;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel6;

    private LogipolButton m_bTousAgent;
    private LogipolButton m_bTousService;
    private LogipolButton m_bUnAgent;
    private LogipolButton m_bUnService;
    private LogipolComboBox m_cbService;
    private LogipolList m_lstAgent;
    private LogipolList m_lstAgentParService;  
    
    public SwingAdminGestionServiceMain(SwingAdminUI parent)
    {
        m_adminUI = parent;
        m_serviceAgentMap = new HashMap();
        m_listToDelete = new ArrayList();
        initComponents();
        
        // Replaces the AgentListRenderer set in initComponents. Each link is shown as the agent's
        // nom, a space and the prénom. If the agent cannot be read, the error is logged and the
        // adapter's default label is used instead.
        m_lstAgentParService.setListCellRenderer(new LabelRenderer(new LabelProviderAdapter(){
            public String getLabel(Object element)
            {
            	ServiceAgent sa = (ServiceAgent) element;

            	if (sa != null)
            	{
	                try
	                {
	                	Agent agent = sa.getAgent();
		                return new StringBuffer()
		                .append(agent.getNom())
		                .append(" ")
		                .append(agent.getPrenom())
		                .toString();
	                }
	                catch (DataAccessException e)
	                {
                            m_adminUI.getLogger().log(Level.SEVERE,"Erreur d'accès aux données", e);
	                }
                        catch (UnauthorizedOperationException e)
                        {
                            m_adminUI.getLogger().log(Level.SEVERE,"Erreur d'accès aux données", e);
                        }
            	}

                return super.getLabel(element);
            }
        }));
        
        // Services are loaded first so the combo has a selection before the per-service list is
        // filled. If loading the services throws, the three following steps are skipped; the error
        // is logged and shown, and the panel is still built.
        try
        {
        	initListService();
        	initListAgentSansService();
        	updateListAgentParService();
        	updateListAgentSansService();
        }
        catch(AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,"Erreur à l'ouverture du panneau",e);
            m_adminUI.displayError("Erreur à l'ouverture du panneau", e);       	
        }

        // The listener is attached only after the lists are filled. On a change of service it
        // redisplays that service's links from the cache, so pending edits on other services are
        // kept.
        m_cbService.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
		    	Service service = (Service) m_cbService.getSelectedItem();
		    	if (service != null)
		        {
                    updateListAgentParService();
		    	}
			}
        });
    }

    /**
     * Méthode qui retourne la liste des ServiceAgent associée au service donnée en paramètre
     */
    private List getServiceAgentList(Service service)
    {
        // A null service gets an immutable empty list that is not cached.
        if (service == null)
        {
            return Collections.EMPTY_LIST;
        }

        // The lookup relies on Service's equals and hashCode, because the combo's items are used
        // as the keys.
        List list = (List) m_serviceAgentMap.get(service);

        // First access loads the links from the module. If that fails, the error is shown and the
        // empty list is cached, so the service is not queried again while this panel lives.
        if (list == null)
        {
            list = Collections.EMPTY_LIST;

            try
            {
                ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
                list = module.getListServiceAgentByService(service);
            }
            catch (AdminException e)
            {
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des agents par service.", e);
                m_adminUI.displayError("Erreur lors de la récupération de la liste des agents par service.", e);
            }
            // The same list object is both cached and returned. Callers that add or remove entries
            // are therefore changing the state that save() will write.
            m_serviceAgentMap.put(service, list);
        }

        return list;
    }

    /**
     * Méthode qui retourne la liste de tous les ServiceAgent
     */
    private List getAllServiceAgentList()
    {
        // Builds a fresh flat list from every cached service. For example, two visited services
        // holding 3 and 2 links give 5 entries; services never shown contribute nothing.
        List list = new ArrayList();

        for (Iterator i = m_serviceAgentMap.values().iterator(); i.hasNext();)
        {
            List l = (List) i.next();
            list.addAll(l);
        }

        return list;
    }

    /**
     * Méthode qui initialise la combo box service
     */
    private void initListService() throws AdminException
    {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

        try
        {
        	//On récupère la liste des services
            List list = new ArrayList(module.getListService());
            DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
            m_cbService.setModel(model);

            // Shows each service by its libellé, and an empty string for null.
            m_cbService.setLabelProvider(new LabelProviderAdapter(){
                public String getLabel(Object element)
                {
                    Service service = (Service) element;
    
                    if (service != null)
                    {
                        return service.getLibelle();
                    }
    
                    return ""; //$NON-NLS-1$
                }
            },true);
       }
       catch (AdminException e)
       {
           // Rethrown with a message so the constructor can log it and display it.
           throw new AdminException("Erreur lors de la récupération de la liste des services.",e);
       }
    }

    /**
     * Méthode qui relève la liste des agents sans service
     */
    private void initListAgentSansService()
    {
    	try
    	{
    		ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

            // A null service asks the module for the agents assigned to no service.
            m_listAgentSansService = module.getListAgentByService(null);
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des agents sans service.",e);
            m_adminUI.displayError("Erreur lors de la récupération de la liste des agents sans service.", e);		
            // Falls back to an empty mutable list so the later add, remove and clear calls still
            // work after a load failure.
            m_listAgentSansService = new ArrayList();
        }
    }

    /**
     * Méthode qui met à jour la liste d'agent sans service
     */
    public void updateListAgentSansService()
    {
        // The view model is rebuilt from scratch on each call, so the display always mirrors
        // m_listAgentSansService.
        DefaultListModel model = new DefaultListModel();
        List list = m_listAgentSansService;

        for (int i = 0; i < list.size(); i++)
        {
            model.addElement(list.get(i));
        }

        m_lstAgent.setListModel(model);
    }

    /**
     * Méthode qui met à jour la liste d'agent par service
     */
    private void updateListAgentParService()
    {
        DefaultListModel model = new DefaultListModel();
        // With no selected service this shows an empty list.
        List list = getServiceAgentList((Service) m_cbService.getSelectedItem());
        
        for (int i = 0; i < list.size(); i++)
        {
            model.addElement(list.get(i));
        }

        m_lstAgentParService.setListModel(model);
    }

    private void initComponents()
    {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_cbService = new LogipolComboBox();
        m_lstAgentParService = new LogipolList();
        m_lstAgent = new LogipolList();
        m_bUnService = new LogipolButton();
        m_bTousService = new LogipolButton();
        m_bUnAgent = new LogipolButton();
        m_bTousAgent = new LogipolButton();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, -1));

        m_cbService.setRenderer(new AgentCbRenderer());
        add(m_cbService, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 45, 185, -1));

        m_lstAgentParService.setListCellRenderer(new AgentListRenderer());
        add(m_lstAgentParService, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 85, 185, 175));

        m_lstAgent.setListCellRenderer(new AgentListRenderer());
        add(m_lstAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 50, 185, 210));

        // The arrow buttons sit in the gap at x 200 between the service list at x 0 and the
        // unassigned list at x 240. The backward arrows move agents into the service, and the
        // forward arrows move them out.
        m_bUnService.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/backward_nav.gif")));
        m_bUnService.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bUnServiceActionPerformed(evt);
            }
        });

        add(m_bUnService, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 120, 25, -1));

        m_bTousService.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/backward_nav2.gif")));
        m_bTousService.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bTousServiceActionPerformed(evt);
            }
        });

        add(m_bTousService, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 85, 25, -1));

        m_bUnAgent.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/forward_nav.gif")));
        m_bUnAgent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bUnAgentActionPerformed(evt);
            }
        });

        add(m_bUnAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 155, 25, -1));

        m_bTousAgent.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/forward_nav2.gif")));
        m_bTousAgent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bTousAgentActionPerformed(evt);
            }
        });

        add(m_bTousAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 190, 25, -1));

        logipolLabel2.setText("Service");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, -1, -1));

        logipolLabel3.setText("Agent du service");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 70, -1, -1));

        logipolLabel4.setText("Agent sans service");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 35, -1, -1));

        logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel6.setText("Gestion des agents dans les services");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
    }
    private void m_bTousAgentActionPerformed(ActionEvent evt)
    {
        Service service = (Service) m_cbService.getSelectedItem();

        if (service != null )
        {
	        // This is the cached list itself, so the clear below empties the service in the cache
	        // as well.
	        List list = getServiceAgentList(service);
	        
	        for (int i = 0; i < list.size(); i++)
	        {
	        	try
	        	{
	        		ServiceAgent serviceAgent = (ServiceAgent) list.get(i);
	        		// Each link is queued for deletion before its agent is read, so it stays
	        		// queued even if getAgent fails.
	        		m_listToDelete.add(serviceAgent);
	        		Agent agent = serviceAgent.getAgent();
	        		m_listAgentSansService.add(agent);
					updateListAgentSansService();
	        	}
	        	catch(DataAccessException e)
	        	{
	        		m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'agent", e);
	        		m_adminUI.displayError("Erreur lors de la récupération de l'agent.", e);
				}
                catch(UnauthorizedOperationException e)
                {
                    m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'agent", e);
                    m_adminUI.displayError("Erreur lors de la récupération de l'agent.", e);
                }
	        }
	
	        // Empties the service in place. For example, 3 links give 3 queued deletions and 3
	        // agents added to the unassigned list, and the service then shows none.
	        list.clear();     
	
	        updateListAgentParService();
	        updateListAgentSansService();
        }
        else
        {
        	JOptionPane.showMessageDialog(this,
					"Aucun service sélectionné",
					"",
					JOptionPane.WARNING_MESSAGE);
        }
    }

    private void m_bUnAgentActionPerformed(ActionEvent evt)
    {
        ServiceAgent serviceAgent = (ServiceAgent) m_lstAgentParService.getSelectedValue();
        Service service = (Service) m_cbService.getSelectedItem();

        if (serviceAgent != null)
        {
        	try
        	{
        		// Queued before reading the agent, as in the move-all case.
        		m_listToDelete.add(serviceAgent);
        		Agent agent = serviceAgent.getAgent();
        		// Removes the link from the cache of whichever service is selected now.
        		List list = getServiceAgentList(service);
                list.remove(serviceAgent);
                m_listAgentSansService.add(agent);
                updateListAgentSansService();
        		updateListAgentParService();
			}
			catch (DataAccessException e)
			{
				m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'agent.", e);
				m_adminUI.displayError("Erreur lors de la récupération de l'agent.", e);
			}
            catch (UnauthorizedOperationException e)
            {
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'agent", e);
                m_adminUI.displayError("Erreur lors de la récupération de l'agent.", e);
            }
        }
        else
        {
        	JOptionPane.showMessageDialog(this,
					"Aucun agent sélectionné",
					"",
					JOptionPane.WARNING_MESSAGE);
        }
    }

    private void m_bUnServiceActionPerformed(ActionEvent evt)
    {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        Agent agent = (Agent) m_lstAgent.getSelectedValue();
        ServiceAgent serviceAgent = null;

        if (agent != null)
        {
	        Service service = (Service) m_cbService.getSelectedItem();
	
	        // The new link exists only in memory until save() calls save on it.
	        serviceAgent = module.createServiceAgent();
	        serviceAgent.setAgent(agent);
	        serviceAgent.setService(service);
	
	        List list = getServiceAgentList(service);
	        list.add(serviceAgent);
	        updateListAgentParService();
	
	        // Removal from the unassigned list matches by Agent's equals.
	        m_listAgentSansService.remove(agent);
	        updateListAgentSansService();
        }
        else
        {
        	JOptionPane.showMessageDialog(this,
					"Aucun agent sélectionné",
					"",
					JOptionPane.WARNING_MESSAGE);
        }
    }

    private void m_bTousServiceActionPerformed(ActionEvent evt)
    {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        // An alias of the field, not a copy, so the clear below empties m_listAgentSansService
        // itself.
        final List list = m_listAgentSansService;
        ServiceAgent serviceAgent = null;
        Service service = (Service) m_cbService.getSelectedItem();

        if (service != null)
	    {
		    List listService = getServiceAgentList(service);
		
		    // Creates one new link per unassigned agent. For example, 4 agents give 4 new links in
		    // the selected service and an empty unassigned list.
		    for (int i = 0; i < list.size(); i++)
		    {
		        Agent agent = (Agent) list.get(i);
		
		        serviceAgent = module.createServiceAgent();
		        serviceAgent.setAgent(agent);
		        serviceAgent.setService(service);
		
		        listService.add(serviceAgent);
		    }
		
		    list.clear();
		    updateListAgentParService();
		    updateListAgentSansService();
	    }
	    else
	    {
	    	JOptionPane.showMessageDialog(this,
					"Aucun service sélectionné",
					"",
					JOptionPane.WARNING_MESSAGE);
	    }
    }

    public void printServiceAgent()
    {
        try
        {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
            // Passes the module's full agent list to the parent's print routine, not this panel's
            // cached links.
            List listAgent = module.getListAgents();
            m_adminUI.printListAgentService(listAgent);
        }
        catch (AdminException e)
        {
        	m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de l'impression.", e);
        	m_adminUI.displayError("Erreur lors de la récupération de l'impression.", e);
		}
    }

	public void save()
	{
		try
		{
			List list = null;
			
			list = m_listToDelete;
			
			// Deletions run before the saves. If one throws, the loop stops, the queue is not
			// cleared and no link is saved; the error is then shown.
			for (int i = 0; i < list.size(); i++)
			{
				ServiceAgent serviceAgent = (ServiceAgent) list.get(i);
				serviceAgent.delete();
			}
			// Cleared only after every deletion succeeds, so a later save does not delete the same
			// links again.
			m_listToDelete.clear();
			
			// Saves every cached link of every visited service, including links loaded unchanged
			// from the module.
			list = getAllServiceAgentList();
			
			for (int i = 0; i < list.size(); i++)
			{
				ServiceAgent serviceAgent = (ServiceAgent) list.get(i);
				serviceAgent.save();
			}
			
			// Only the unassigned view is refreshed, because saving does not change which links
			// are listed.
			updateListAgentSansService();
		}
		catch (DataAccessException e)
		{
			m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de l'enregistrement.", e);
			m_adminUI.displayError("Erreur lors de l'enregistrement", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de l'enregistrement", e);
            m_adminUI.displayError("Erreur lors de l'enregistrement", e);
        }
	}
}
