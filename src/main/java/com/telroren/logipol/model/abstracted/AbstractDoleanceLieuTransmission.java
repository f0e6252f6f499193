/*
 * Abstract business object whose state lives in an IDoleanceLieuTransmissionBean; hashCode,
 * equals, getOID and hasOID all read that bean. Construction runs initObject.
 * setDoleanceLieuTransmissionBean then stores the bean and runs initBean followed by initProcess.
 * Because the field starts null, the setter must come before any bean-reading method.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceLieuTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuTransmissionBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceLieuTransmission extends BusinessObject
{
    private IDoleanceLieuTransmissionBean m_bean;

    protected AbstractDoleanceLieuTransmission(IContext context)
    {
        super(context);
        // Called during superclass construction, so subclass overrides see their own fields still
        // at default values.
        initObject();
    }

    protected final IDoleanceLieuTransmissionBeanAccessor getBeanAccessor()
    {
        // Each call fetches the factory from the context by class key and asks it for an accessor.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createDoleanceLieuTransmissionBeanAccessor();
    }

    protected final IDoleanceLieuTransmissionBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // Picks the role from OID presence: modification when set, creation when null.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DoleanceLieuTransmissionRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DoleanceLieuTransmissionRoles.CREATION);
        }
    }

    public final void setDoleanceLieuTransmissionBean(IDoleanceLieuTransmissionBean bean)
    {
        m_bean = bean;
        // Placed after the assignment so the hook can read getBean(), and before initProcess.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // A WrappedException from initProcess is logged and swallowed, so the setter still
            // returns normally.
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
        // Must stay consistent with equals, which also compares beans.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDoleanceLieuTransmission)
        {
            AbstractDoleanceLieuTransmission inst = (AbstractDoleanceLieuTransmission) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // A null OID is returned as null; otherwise the caller receives oid.copy().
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
