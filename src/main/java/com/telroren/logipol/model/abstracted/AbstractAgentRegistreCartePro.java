/*
 * Base for the AgentRegistreCartePro entity: holds one bean, supplied after construction through
 * setAgentRegistreCarteProBean, and answers identity and authorization questions from it. The
 * setter runs initBean and then initProcess. Equality, hash code, OID lookup and the choice
 * between the creation and modification roles all read the stored bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AgentRegistreCarteProRoles;
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.bean.accessor.IAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité AgentRegistreCartePro
 */
public abstract class AbstractAgentRegistreCartePro extends BusinessObject
{
    /**
     * Null until setAgentRegistreCarteProBean runs; every method reading getBean() needs it set
     * first.
     */
    private IAgentRegistreCarteProBean m_bean;

    protected AbstractAgentRegistreCartePro(IContext context)
    {
        super(context);
        initObject();
    }

    /**
     * Looks the factory up in the context by its class on each call and asks it for an accessor;
     * nothing is cached here.
     */
    protected final IAgentRegistreCarteProBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentRegistreCarteProBeanAccessor();
    }
    
    protected final IAgentRegistreCarteProBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AgentRegistreCarteProRoles.MODIFICATION);
        else
            checkAuthorization(AgentRegistreCarteProRoles.CREATION);
    }

    public final void setAgentRegistreCarteProBean(IAgentRegistreCarteProBean bean)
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

    /**
     * Any two instances of this class or its subclasses are equal exactly when their beans are
     * equal, matching hashCode; other objects fall back to BusinessObject.equals.
     */
    public boolean equals(Object o)
    {
        if (o instanceof AbstractAgentRegistreCartePro)
        {
            AbstractAgentRegistreCartePro that = (AbstractAgentRegistreCartePro) o;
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

    /**
     * Returns null for an unsaved bean, otherwise the result of the OID's copy() rather than the
     * bean's own instance.
     */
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
