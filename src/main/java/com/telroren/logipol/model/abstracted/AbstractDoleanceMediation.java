/*
 * Business object base that keeps an IDoleanceMediationBean and takes its identity, equality and
 * hash from it. The constructor calls the initObject hook. setDoleanceMediationBean assigns the
 * bean, calls initBean, and then calls initProcess. Until that assignment the bean is null, so
 * callers must set it before using the bean-backed methods.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceMediationRoles;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceMediationBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceMediation extends BusinessObject
{
    private IDoleanceMediationBean m_bean;

    protected AbstractDoleanceMediation(IContext context)
    {
        super(context);
        // This hook runs from the constructor, ahead of subclass field initialization.
        initObject();
    }

    protected final IDoleanceMediationBeanAccessor getBeanAccessor()
    {
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        // No accessor is kept; the context-registered factory supplies one on each request.
        return beanAccessorFactory.createDoleanceMediationBeanAccessor();
    }

    protected final IDoleanceMediationBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // Non-null OID means the modification role is checked, and null means the creation role.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DoleanceMediationRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DoleanceMediationRoles.CREATION);
        }
    }

    public final void setDoleanceMediationBean(IDoleanceMediationBean bean)
    {
        m_bean = bean;
        // Bean is stored first so both initBean and initProcess see it.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // Logs only WrappedException at SEVERE and continues; other exception types escape the
            // setter.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    protected void initObject()
    {
        
    }

    protected void initBean()
    {
        
    }

    public int hashCode()
    {
        // Hashes by the bean to match the bean-based equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDoleanceMediation)
        {
            AbstractDoleanceMediation inst = (AbstractDoleanceMediation) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Returns the result of oid.copy(), and null if the bean holds no OID.
            return oid.copy();
        }
        else
        {
            return null;
        }
    }

    public boolean hasOID()
    {
        return getBean().hasOID();
    }

}
