/*
 * Supplies the shared behaviour of AgentServiceJournalier objects on top of BusinessObject.
 * Construction with a context triggers initObject, and setAgentServiceJournalierBean attaches the
 * bean, then runs initBean and initProcess in that order. From then on equality, hashing and OID
 * access go through the bean, and checkSaveAuthorization checks creation rights for an OID-less
 * bean and modification rights otherwise.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AgentServiceJournalierRoles;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.IAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité AgentServiceJournalier
 */
public abstract class AbstractAgentServiceJournalier extends BusinessObject
{
    private IAgentServiceJournalierBean m_bean;

    protected AbstractAgentServiceJournalier(IContext context)
    {
        super(context);
        initObject();
    }

    protected final IAgentServiceJournalierBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentServiceJournalierBeanAccessor();
    }
    
    protected final IAgentServiceJournalierBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AgentServiceJournalierRoles.MODIFICATION);
        else
            checkAuthorization(AgentServiceJournalierRoles.CREATION);
    }

    /**
     * initBean must run after the assignment and before initProcess; a WrappedException raised by
     * initProcess is only logged, leaving the bean attached.
     */
    public final void setAgentServiceJournalierBean(IAgentServiceJournalierBean bean)
    {
        this.m_bean = bean;
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Delegates to the bean's hashCode, consistent with equals; needs a bean attached first.
     */
    public int hashCode()
    {
        return getBean().hashCode();
    }

    public boolean equals(Object o)
    {
        if (o instanceof AbstractAgentServiceJournalier)
        {
            AbstractAgentServiceJournalier that = (AbstractAgentServiceJournalier) o;
            return this.getBean().equals(that.getBean());
        }
        else
            return super.equals(o);
    }

    protected void initObject()
    {
        // Ne rien faire
    }

    /**
     * Hook run on every bean change after the field is assigned, so overrides can read the new
     * bean through getBean().
     */
    protected void initBean()
    {
        // Ne rien faire
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
            return oid.copy();
        else
            return null;
    }

    /**
     * Defers to the bean's own hasOID rather than testing getOID() for null.
     */
    public boolean hasOID()
    {
        return getBean().hasOID();
    }

}
