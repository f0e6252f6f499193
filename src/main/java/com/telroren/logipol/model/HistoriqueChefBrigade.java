/*
 * Holds one period in which an agent heads a brigade, stored in a bean with start and end dates
 * and the agent and brigade ids. The agent and brigade are loaded lazily from those ids and
 * cached, while their setters only change the cache. save copies the ids of the cached objects
 * back into the bean before writing it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractHistoriqueChefBrigade;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.Date;
import java.util.logging.Level;

public class HistoriqueChefBrigade extends AbstractHistoriqueChefBrigade {

    protected Agent m_agent;

    protected Brigade m_brigade;


    protected HistoriqueChefBrigade(IContext context) {
        super(context);
    }


    protected void initObject() {}


    public Date getDateDebut() {
        return getBean().getDateDebut();
    }

    public Date getDateFin() {
        return getBean().getDateFin();
    }

    /**
     * Stores a copy, so later changes to the caller's Date do not reach the bean.
     */
    void setDateDebut(Date date) {
        getBean().setDateDebut((Date)date.clone());
    }

    /**
     * A null date clears the end date instead of being cloned.
     */
    void setDateFin(Date date) {
        if (date != null) {
            getBean().setDateFin((Date)date.clone());
        }
        else {
            getBean().setDateFin(null);
        }
    }

    public Date getHoroDateCreation() {
        return getBean().getHoroDateCreation();
    }

    public Date getHoroDateModification() {
        return getBean().getHoroDateModification();
    }

    /**
     * Loads the agent from the bean's id on first use and caches it; when the id gives no valid
     * OID the result is null, and the lookup is tried again on the next call.
     */
    public Agent getAgent() throws UnauthorizedOperationException, DataAccessException {
        if (m_agent == null) {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());

            if (oid.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_agent = bom.getAgentAccessor().get(oid);
            }
        }
        
        return m_agent;
    }

    /**
     * Only the cached object changes; the bean's id is updated when save runs.
     */
    public void setAgent(Agent agent) {
        m_agent = agent;
    }

    /**
     * Same lazy load and caching as getAgent, using the brigade id.
     */
    public Brigade getBrigade() throws UnauthorizedOperationException, DataAccessException {
        if (m_brigade == null) {
            BrigadeOID oid = new BrigadeOID();
            oid.setIdBrigade(getBean().getIdBrigade());

            if (oid.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_brigade = bom.getBrigadeAccessor().get(oid);
            }
        }

        return m_brigade;
    }

    public void setBrigade(Brigade brigade) {
        m_brigade = brigade;
    }


    /**
     * An agent or brigade never loaded or set leaves the bean's id as it was. A failure in the
     * save processors is only logged, and the bean is still saved.
     */
    void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();

        if (m_agent != null) {
            AgentOID oid = (AgentOID)m_agent.getOID();
            getBean().setIdAgent(oid.getIdAgent());
        }

        if (m_brigade != null) {
            BrigadeOID oid = (BrigadeOID)m_brigade.getOID();
            getBean().setIdBrigade(oid.getIdBrigade());
        }

        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }


    /**
     * As in save, a processor failure is only logged, and the bean is deleted anyway.
     */
    void delete() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();

        try {
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }
        getBeanAccessor().delete(getBean());
    }
}
