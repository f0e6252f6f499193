/*
 * Base business object holding an IDoleancePersonneTransmissionBean, which decides its equality,
 * hash and OID. Construction triggers the initObject hook. setDoleancePersonneTransmissionBean
 * installs the bean, runs initBean, and then runs initProcess. The field stays null until that
 * call, so hashCode, equals, getOID, hasOID and checkSaveAuthorization need the setter to have
 * run.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleancePersonneTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleancePersonneTransmissionBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleancePersonneTransmission extends BusinessObject
{
    private IDoleancePersonneTransmissionBean m_bean;

    protected AbstractDoleancePersonneTransmission(IContext context)
    {
        super(context);
        // An overriding subclass runs here before its own field initializers and constructor body.
        initObject();
    }

    protected final IDoleancePersonneTransmissionBeanAccessor getBeanAccessor()
    {
        // Resolves the factory from the context by class on each call rather than holding an
        // accessor.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createDoleancePersonneTransmissionBeanAccessor();
    }

    protected final IDoleancePersonneTransmissionBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // With an OID the save counts as a modification, and without one as a creation, each
        // checked against its own role.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DoleancePersonneTransmissionRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DoleancePersonneTransmissionRoles.CREATION);
        }
    }

    public final void setDoleancePersonneTransmissionBean(IDoleancePersonneTransmissionBean bean)
    {
        m_bean = bean;
        // Runs the subclass hook with the new bean already in place, ahead of initProcess.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // WrappedException is only logged, leaving the bean assigned; other exceptions
            // propagate.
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
        // Delegates to the bean so that objects equal by bean share a hash.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDoleancePersonneTransmission)
        {
            AbstractDoleancePersonneTransmission inst = (AbstractDoleancePersonneTransmission) obj;
            return getBean().equals(inst.getBean());
        }
        // Non-matching types use the inherited equality test.
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Gives out oid.copy() instead of the stored OID, and null if none.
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
