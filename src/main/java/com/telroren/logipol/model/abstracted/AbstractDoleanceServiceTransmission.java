/*
 * Abstract business object wrapping an IDoleanceServiceTransmissionBean, from which its OID,
 * equality and hash are derived. The constructor runs the initObject hook.
 * setDoleanceServiceTransmissionBean stores the bean and then calls initBean and initProcess in
 * that order. The bean is null until the setter is called, so the bean-reading methods need it
 * first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceServiceTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceServiceTransmissionBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceServiceTransmission extends BusinessObject
{
    private IDoleanceServiceTransmissionBean m_bean;

    protected AbstractDoleanceServiceTransmission(IContext context)
    {
        super(context);
        // Invoked from the constructor, so overrides cannot depend on subclass fields being
        // initialized yet.
        initObject();
    }

    protected final IDoleanceServiceTransmissionBeanAccessor getBeanAccessor()
    {
        // Fetches the factory from the context each time, so no accessor is retained by this
        // object.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createDoleanceServiceTransmissionBeanAccessor();
    }

    protected final IDoleanceServiceTransmissionBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // Role choice depends on whether the bean has an OID: modification if present, creation if
        // null.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DoleanceServiceTransmissionRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DoleanceServiceTransmissionRoles.CREATION);
        }
    }

    public final void setDoleanceServiceTransmissionBean(IDoleanceServiceTransmissionBean bean)
    {
        m_bean = bean;
        // Ordering matters: initBean sees the new bean and completes before initProcess starts.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // Catches WrappedException only, logs it at SEVERE, and returns normally with the bean
            // kept.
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
        // Hash follows the bean, consistent with equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDoleanceServiceTransmission)
        {
            AbstractDoleanceServiceTransmission inst = (AbstractDoleanceServiceTransmission) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Copies the OID via oid.copy() on the way out; yields null when the bean has none.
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
