/*
 * Base business object backed by an IDoleanceLieuMediationBean, which supplies its identity,
 * equality and hash. The constructor runs the initObject hook. setDoleanceLieuMediationBean later
 * stores the bean, runs initBean, then initProcess. The bean is null until that setter runs, so
 * every method that reads it needs the setter called first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceLieuMediationRoles;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuMediationBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceLieuMediation extends BusinessObject
{
    private IDoleanceLieuMediationBean m_bean;

    protected AbstractDoleanceLieuMediation(IContext context)
    {
        super(context);
        // Runs before any subclass field initializers, so an override must not rely on subclass
        // fields.
        initObject();
    }

    protected final IDoleanceLieuMediationBeanAccessor getBeanAccessor()
    {
        // The factory is looked up from the context on every call, and no accessor is cached here.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createDoleanceLieuMediationBeanAccessor();
    }

    protected final IDoleanceLieuMediationBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // A bean with an OID needs the modification role; a bean without one needs the creation
        // role.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DoleanceLieuMediationRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DoleanceLieuMediationRoles.CREATION);
        }
    }

    public final void setDoleanceLieuMediationBean(IDoleanceLieuMediationBean bean)
    {
        m_bean = bean;
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // Only WrappedException is caught and logged at SEVERE; the bean stays set, and other
            // exceptions propagate.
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
        // Delegates to the bean, so wrappers over equal beans hash alike.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDoleanceLieuMediation)
        {
            AbstractDoleanceLieuMediation inst = (AbstractDoleanceLieuMediation) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Returns oid.copy() rather than the bean's own instance, and null when the bean has
            // no OID.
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
