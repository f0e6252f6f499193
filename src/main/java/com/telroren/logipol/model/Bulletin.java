/*
 * Represents a bulletin tied to a daily service, with an optional agent and equipage and two child
 * collections: BsConsigne entries and BulletinAgent links. Single related objects are fetched by
 * id through accessors from the context's BusinessObjectManager and cached in fields. Each child
 * list is loaded into a SmartList on first access and changed only in memory by the add, remove
 * and retain methods. save writes the bulletin bean, then deletes the list's removed entries,
 * saves its current entries, and resets the list's change record. delete loads both lists and
 * deletes every removed and current child before running processors and deleting the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBulletin;
import com.telroren.logipol.model.accessor.BsConsigneAccessor;
import com.telroren.logipol.model.accessor.BulletinAgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * BusinessObject Bulletin
 * 
 */
public class Bulletin extends AbstractBulletin
{
    /**
     * Cached related objects; null means not loaded yet or no valid id in the bean.
     */
    private ServiceJournalier m_serviceJournalier;
    private Agent m_agent;
    private Equipage m_equipage;
    protected Bulletin(IContext context)
    {
        super(context);
    }

    /**
     * Null until listBsConsignes or listBulletinAgent first runs. save handles only a list that
     * has been loaded.
     */
    private SmartList m_bsConsignes;
    private SmartList m_bulletinAgentList;

    protected void initObject()
    {

    }

    /**
     * Same lookup that several getters below also do inline.
     */
    private BusinessObjectManager getBusinessObjectManager()
    {
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }

    public ServiceJournalier getServiceJournalier()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Loads once, and only when the bean's service id forms a valid OID; otherwise returns
        // null and retries on a later call.
        if (m_serviceJournalier == null)
        {
            ServiceJournalierOID oid = new ServiceJournalierOID();
            oid.setIdServiceJournalier(getBean().getIdServiceJournalier());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                m_serviceJournalier = bom.getServiceJournalierAccessor().get(oid);
            }
        }
        return m_serviceJournalier;
    }
    
    /**
     * Leaves the bean untouched. save copies this object's id into the bean before checking that
     * it is present.
     */
    void setServiceJournalier(ServiceJournalier serviceJournalier)
    {
        m_serviceJournalier = serviceJournalier;
    }

    public Agent getAgent()
        throws DataAccessException, UnauthorizedOperationException
    {
        if(m_agent == null)
        {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_agent = bom.getAgentAccessor().get(oid);
            }
        }
        return m_agent;
    }
    /**
     * Builds the OID from the bean alone without loading the Agent, and returns null instead of an
     * invalid OID.
     */
    public AgentOID getAgentOID()
    {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getIdAgent());
        if(oid.isValid())
            return oid;
        else
            return null;
    }    
    /**
     * Unlike the service setter, this writes the bean's agent id at once; passing null clears both
     * the cache and the id.
     */
    public void setAgent(Agent agent)
        throws DataAccessException, UnauthorizedOperationException
    {
        m_agent = agent;
        if(m_agent != null)
        {
            AgentOID oid = (AgentOID) m_agent.getOID();
            getBean().setIdAgent(oid.getIdAgent());
        }else
            getBean().setIdAgent(null);
    }
    public String getIdentifiant()
    {
        return getBean().getIdentifiant();
    }    
    
    
    public void setEquipage(Equipage equipage)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Keeps the cache and the bean's equipage id in step; null clears both.
        m_equipage = equipage;
        if(m_equipage != null)
        {
            EquipageOID oid = (EquipageOID) m_equipage.getOID();
            getBean().setIdEquipage(oid.getIdEquipage());
        }else
            getBean().setIdEquipage(null);
    }    
    public Equipage getEquipage()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Lazy load by the bean's equipage id, skipped while that id does not form a valid OID.
        if(m_equipage == null)
        {
            EquipageOID oid = new EquipageOID();
            oid.setIdEquipage(getBean().getIdEquipage());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_equipage = bom.getEquipageAccessor().get(oid);
            }
        }
        return m_equipage;
    }
    /**
     * Returns null when the bean holds no valid equipage id, without fetching the Equipage.
     */
    public EquipageOID getEquipageOID()
    {
        EquipageOID oid = new EquipageOID();
        oid.setIdEquipage(getBean().getIdEquipage());
        if(oid.isValid())
            return oid;
        else
            return null;
    }    
    
    public Date getHeureDebut()
    {
        return getBean().getHeureDebut();
    }
    public Date getHeureFin()
    {
        return getBean().getHeureFin();
    }    
    public void setHeureDebut(Date date)
    {
        getBean().setHeureDebut(date);
    }
    public void setHeureFin(Date date)
    {
        getBean().setHeureFin(date);
    }    
    
    /**
     * Read-only view; changes must go through addBsConsigne and removeBsConsigne so they reach the
     * backing SmartList that save reads.
     */
    public List getListBsConsigne()
        throws DataAccessException, UnauthorizedOperationException
    {
        return Collections.unmodifiableList(listBsConsignes());
    }

    protected List listBsConsignes()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_bsConsignes == null)
        {
            BulletinOID oid = (BulletinOID) getBean().getOID();
            // A bulletin without a valid OID has no stored children, so it starts with an empty
            // list instead of querying.
            if (oid != null && oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                BsConsigneAccessor accessor = bom.getBsConsigneAccessor();

                List list = accessor.getByBulletin(oid);
                m_bsConsignes = new SmartList(list);
            } else
            {
                m_bsConsignes = new SmartList();
            }
        }
        return m_bsConsignes;
    }

    public void addBsConsigne(BsConsigne consigne)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Affects only the in-memory list; nothing is written until save.
        listBsConsignes().add(consigne);
    }

    public void removeBsConsigne(BsConsigne consigne)
        throws DataAccessException, UnauthorizedOperationException
    {
        listBsConsignes().remove(consigne);
    }    

    /**
     * Read-only view of the agent links; use the add, remove and retain methods to change them.
     */
    public List getListBulletinAgent()
        throws DataAccessException, UnauthorizedOperationException
    {
        return Collections.unmodifiableList(listBulletinAgent());
    }
    
    protected List listBulletinAgent()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_bulletinAgentList == null)
        {
            BulletinOID oid = (BulletinOID) getBean().getOID();
            // As with consignes, an unsaved bulletin gets an empty list without a query.
            if (oid != null && oid.isValid())
            {
                BulletinAgentAccessor accessor = getBusinessObjectManager()
                        .getBulletinAgentAccessor();

                List list = accessor.getByBulletin(oid);
                m_bulletinAgentList = new SmartList(list);
            }else
            {
                m_bulletinAgentList = new SmartList();
            }
        }
        return m_bulletinAgentList;
    }    
    
    /**
     * Returns the existing link when one already refers to the same agent OID, so an agent is
     * linked at most once through this path. Example: links for A and B, adding B returns B's
     * link; adding C creates a third link.
     */
    public BulletinAgent addBulletinAgent(Agent agent)
        throws DataAccessException, UnauthorizedOperationException
    {
        AgentOID oid = (AgentOID) agent.getOID();
        
        List bltnAgentList = listBulletinAgent();
        int i = 0;
        while( i < bltnAgentList.size())
        {
            BulletinAgent bulletinAgent = (BulletinAgent) bltnAgentList.get(i);
            if(UtilToolkit.equals(bulletinAgent.getAgentOID(), oid))
                return bulletinAgent;
            i++;
        }

        return noCheckAddBulletinAgent(agent);
    }

    private BulletinAgent noCheckAddBulletinAgent(Agent agent)
        throws DataAccessException, UnauthorizedOperationException
    {
        // The new link points to the agent and to this bulletin and is appended to the list, to be
        // saved with the bulletin.
        BulletinAgent agentRegleurs = getBusinessObjectManager().createBulletinAgent();
        agentRegleurs.setAgent(agent);
        agentRegleurs.setBulletin(this);
        listBulletinAgent().add(agentRegleurs);
        return agentRegleurs;
    }
    
    public void removeBulletinAgent(Agent agent)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Compares each link's agent OID with the given agent's using UtilToolkit.equals and
        // removes a matching entry from the in-memory list.
        AgentOID oid = (AgentOID) agent.getOID();
        List bltnAgentList = listBulletinAgent();
        int i = 0;
        while( i < bltnAgentList.size())
        {
            BulletinAgent bulletinAgent = (BulletinAgent) bltnAgentList.get(i);
            if(UtilToolkit.equals(bulletinAgent.getAgentOID(), oid))
                bltnAgentList.remove(i);
            i++;
        }
    }    
    
    /**
     * Makes the links match the given agents. Links whose agent is absent are removed, and agents
     * with no link get a new one. Example: links A and B, agents [B, C]: A is removed, B kept, C
     * added.
     */
    public void retainBulletinAgents(Agent[] agents)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Keyed by agent OID, so matching depends on the OID's equals and hashCode. Agents sharing
        // an OID collapse to the last one in the array.
        Map map = new HashMap();
        for (int i = 0; i < agents.length; i++)
        {
            Agent agent = agents[i];
            map.put(agent.getOID(), agent);
        }
        
        Iterator itr = listBulletinAgent().iterator();
        while(itr.hasNext())
        {
            BulletinAgent bltnAgent = (BulletinAgent) itr.next();
            // Removing the key marks this agent as already linked. A missing key means the link's
            // agent was not requested, so the link is dropped.
            Object obj = map.remove(bltnAgent.getAgentOID());
            if(obj == null)
                itr.remove();
        }
        
        // Agents still in the map had no existing link, so they are added without the duplicate
        // scan.
        Collection remainingRegs = map.values();
        Iterator itrRegleur = remainingRegs.iterator();
        while(itrRegleur.hasNext())
        {
            Agent agent = (Agent) itrRegleur.next();
            noCheckAddBulletinAgent(agent);
        }
        map.clear();
    }    

    void save()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();

        // A loaded or assigned service overrides the bean's service id before the required-id
        // check.
        if (m_serviceJournalier != null)
        {
            ServiceJournalierOID oid = (ServiceJournalierOID) m_serviceJournalier.getOID();
            getBean().setIdServiceJournalier(oid.getIdServiceJournalier());
        }

        // A bulletin cannot be stored without its daily service; this throws before processors run
        // or anything is written.
        if (getBean().getIdServiceJournalier() == null)
            throw new DataAccessException(
                    "Service journalier OID manquant");

        try
        {
            // A processor failure is logged at SEVERE and saving continues.
            saveProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }        
        
        // The bulletin bean is written before its children, and each child is then handed this
        // bulletin before its own save.
        getBeanAccessor().save(getBean());
        
        if (m_bsConsignes != null)
        {
            List list;
            // Entries reported by getRemoved are deleted first; then each entry from getContents
            // is saved, and resetChange is called last.
            list = m_bsConsignes.getRemoved();
            for (int i = 0; i < list.size(); i++)
            {
                BsConsigne consigne = (BsConsigne) list.get(i);
                consigne.delete();
            }
            list = m_bsConsignes.getContents();
            for (int i = 0; i < list.size(); i++)
            {
                BsConsigne consigne = (BsConsigne) list.get(i);
                consigne.setBulletin(this);
                consigne.save();
            }
            m_bsConsignes.resetChange();
        }

        if (m_bulletinAgentList != null)
        {
           // Same removed-then-contents order for the agent links.
           List agents = m_bulletinAgentList.getRemoved();
           for (int i = 0; i < agents.size(); i++)
           {
               BulletinAgent agent = (BulletinAgent) agents.get(i);
               agent.delete();
           }
           agents = m_bulletinAgentList.getContents();
           for (int i = 0; i < agents.size(); i++)
           {
               BulletinAgent agent = (BulletinAgent) agents.get(i);
               agent.setBulletin (this);
               agent.save();
           }
           m_bulletinAgentList.resetChange();
        }
        
    }

    void delete()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Children are deleted before the bulletin itself. Loading the lists here means children
        // never touched in memory are deleted too.
        checkSaveAuthorization();

        SmartList bsConsignes = (SmartList) listBsConsignes();
        List consignes;
        consignes = bsConsignes.getRemoved();
        for (int i = 0; i < consignes.size(); i++)
        {
            BsConsigne consigne = (BsConsigne) consignes.get(i);
            consigne.delete();
        }
        // Current entries are deleted as well as removed ones, so no consigne of this bulletin is
        // left.
        consignes = bsConsignes.getContents();
        for (int i = 0; i < consignes.size(); i++)
        {
            BsConsigne consigne = (BsConsigne) consignes.get(i);
            consigne.delete();
        }

        
        SmartList bscAgents = (SmartList) listBulletinAgent();
        List agents;
        agents = bscAgents.getRemoved();
        for (int i = 0; i < agents.size(); i++)
        {
            BulletinAgent agent = (BulletinAgent) agents.get(i);
            agent.delete();
        }
        // Every current agent link is deleted too.
        agents = bscAgents.getContents();
        for (int i = 0; i < agents.size(); i++)
        {
            BulletinAgent agent = (BulletinAgent) agents.get(i);
            agent.delete();
        }        
        
        
        try
        {
            // Processors run after the children are gone and before the bean is deleted; their
            // failures are logged, not rethrown.
            deleteProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }
        
        getBeanAccessor().delete(getBean());
    }

}
