/*
 * Wraps an agent bean in a business object. A subclass is built with a context, then given its
 * bean through setAgentBean, which runs the initBean hook and then initProcess. Identity (equals,
 * hashCode, getOID, hasOID) is read from that bean, and save authorization picks the creation or
 * modification role from whether the bean has an OID. Bean accessors come from the factory
 * registered in the context.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AgentRoles;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité {@link com.telroren.logipol.model.objects.Agent}
 */
public abstract class AbstractAgent extends BusinessObject
{
    private IAgentBean m_bean;

    /**
     * Calls the initObject hook before any subclass constructor body runs, so an override sees
     * subclass fields still unassigned.
     */
    protected AbstractAgent(IContext context)
    {
        super(context);
        initObject();
    }

    protected final IAgentBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentBeanAccessor();
    }
    
    protected final IAgentBean getBean()
    {
        return m_bean;
    }

    /**
     * A bean with a null OID has never been saved, so it needs the CREATION role; any non-null OID
     * needs MODIFICATION.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AgentRoles.MODIFICATION);
        else
            checkAuthorization(AgentRoles.CREATION);
    }

    /**
     * The bean is stored before initBean runs so the hook can read it; a WrappedException from
     * initProcess is logged at SEVERE and swallowed, so the call returns normally.
     */
    public final void setAgentBean(IAgentBean bean)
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

    public int hashCode()
    {
        return getBean().hashCode();
    }

    public boolean equals(Object o)
    {
        if (o instanceof AbstractAgent)
        {
            AbstractAgent that = (AbstractAgent) o;
            return this.getBean().equals(that.getBean());
        }
        else
            return super.equals(o);
    }

    protected void initObject()
    {
        // Ne rien faire
    }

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

    public boolean hasOID()
    {
        return getBean().hasOID();
    }
}
