/*
 * Records that one agent works one daily service, with start and end times kept in the bean.
 * Related objects are looked up lazily from the ids in the bean through the BusinessObjectManager
 * accessors and cached in fields. The public setters write the matching bean id at once. The daily
 * service is set only from package code, and its id reaches the bean only when save runs. save and
 * delete check authorization, run the processors (logging any WrappedException instead of passing
 * it on), then persist through the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAgentServiceJournalier;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
import com.telroren.logipol.model.oid.TypeServiceJournalierOID;

public class AgentServiceJournalier extends AbstractAgentServiceJournalier
{
    protected AgentServiceJournalier(IContext context)
    {
        super(context);
    }
    
    @Override
    protected void initObject()
    {
    }

    /**
     * Cached type; null means either not loaded yet or the bean id gave no valid OID, so the
     * getter looks again on the next call.
     */
    protected TypeServiceJournalier m_typeServiceJournalier;
    public TypeServiceJournalier getTypeServiceJournalier() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_typeServiceJournalier == null)
        {
            TypeServiceJournalierOID oid = new TypeServiceJournalierOID();
            oid.setIdTypeServiceJournalier(this.getBean().getIdTypeServiceJournalier());
            // The accessor is only queried when the OID reports valid; otherwise null is returned
            // and the cache stays empty.
            if (oid.isValid()) this.m_typeServiceJournalier = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getTypeServiceJournalierAccessor().get(oid);
        }
        return this.m_typeServiceJournalier;
    }
    public void setTypeServiceJournalier(TypeServiceJournalier p_m_typeServiceJournalier) throws DataAccessException, UnauthorizedOperationException
    {
        this.m_typeServiceJournalier = p_m_typeServiceJournalier;
        // A null argument clears the bean id; otherwise the id comes from the object's OID, which
        // must be a TypeServiceJournalierOID or the cast throws ClassCastException.
        if (this.m_typeServiceJournalier == null) this.getBean().setIdTypeServiceJournalier(null);
        else
        {
            TypeServiceJournalierOID oid = (TypeServiceJournalierOID) p_m_typeServiceJournalier.getOID();
            this.getBean().setIdTypeServiceJournalier(oid.getIdTypeServiceJournalier());
        }
    }

    protected Agent m_agent;
    public Agent getAgent() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_agent == null)
        {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(this.getBean().getIdAgent());
            if (oid.isValid()) this.m_agent = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
        }
        return this.m_agent;
    }
    /**
     * Keeps the bean id in step with the cached agent, the same way as setTypeServiceJournalier.
     */
    public void setAgent(Agent p_m_agent) throws DataAccessException, UnauthorizedOperationException
    {
        this.m_agent = p_m_agent;
        if (this.m_agent != null)
        {
            AgentOID oid = (AgentOID) this.m_agent.getOID();
            this.getBean().setIdAgent(oid.getIdAgent());
        }
        else this.getBean().setIdAgent(null);
    }

    /**
     * Unlike the other links, this one has only a package-level setter, and its bean id is written
     * in save rather than in the setter.
     */
    protected ServiceJournalier m_serviceJournalier;
    public ServiceJournalier getServiceJournalier() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_serviceJournalier == null)
        {
            ServiceJournalierOID oid = new ServiceJournalierOID();
            oid.setIdServiceJournalier(this.getBean().getIdServiceJournalier());
            if (oid.isValid()) this.m_serviceJournalier = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getServiceJournalierAccessor().get(oid);
        }
        return this.m_serviceJournalier;
    }

    
    public java.util.Date getHeureDebut() { return this.getBean().getHeureDebut(); }
    public java.util.Date getHeureFin() { return this.getBean().getHeureFin(); }

    public void setHeureDebut(java.util.Date p_heureDebut) { this.getBean().setHeureDebut(p_heureDebut); }
    public void setHeureFin(java.util.Date p_heureFin) { this.getBean().setHeureFin(p_heureFin); }

    /**
     * package visibility
     */
    void setServiceJournalier(ServiceJournalier p_serviceJournalier)
    {
        // Only the cache changes here; the foreign key is copied into the bean by save.
        m_serviceJournalier = p_serviceJournalier;
    }

    /**
     * package visibility
     */
    void save() throws DataAccessException, UnauthorizedOperationException
    {
        // Authorization is checked before any bean field is touched, so a refused save changes
        // nothing.
        this.checkSaveAuthorization();
        //Set FK
        if (this.m_serviceJournalier != null)
        {
            ServiceJournalierOID oid = (ServiceJournalierOID) m_serviceJournalier.getOID();
            this.getBean().setIdServiceJournalier(oid.getIdServiceJournalier());
        }
        
        // Both ids are required. For example, setAgent(null) clears the agent id, so save then
        // throws "Agent OID manquant" before processors or persistence run.
        if (this.getBean().getIdServiceJournalier() == null)
        {
            throw new DataAccessException("Service journalier OID manquant");
        }
        
        if (this.getBean().getIdAgent() == null)
        {
            throw new DataAccessException("Agent OID manquant");
        }
        
        // Processor failures are logged at SEVERE and the save goes on.
        try { this.saveProcess(); } catch(WrappedException e) {
            this.defaultLogger().log(java.util.logging.Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }

        this.getBeanAccessor().save(this.getBean());
    }

    /**
     * package visibility
     */
    void delete() throws DataAccessException, UnauthorizedOperationException
    {
        this.checkSaveAuthorization();

        // No foreign-key checks are made on delete; processor errors are only logged, as in save.
        try { this.deleteProcess(); } catch(WrappedException e) {
            this.defaultLogger().log(java.util.logging.Level.SEVERE, "Erreur de processeurs à la supression", e);
        }

        this.getBeanAccessor().delete(this.getBean());
    }
}
