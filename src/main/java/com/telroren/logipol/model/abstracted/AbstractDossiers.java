/*
 * Abstract business object backed by an IDossiersBean, which supplies its equality, hash and OID.
 * The constructor calls initObject. setDossiersBean then stores the bean and calls initBean
 * followed by initProcess. The bean is null until that setter runs, so methods reading it must
 * come after it.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DossiersRoles;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDossiersBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDossiers extends BusinessObject
{
    private IDossiersBean m_bean;

    protected AbstractDossiers(IContext context)
    {
        super(context);
        // Called during construction, before subclass fields are initialized.
        initObject();
    }

    protected final IDossiersBeanAccessor getBeanAccessor()
    {
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        // A fresh request to the context-registered factory is made on each call.
        return beanAccessorFactory.createDossiersBeanAccessor();
    }

    protected final IDossiersBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // OID present selects the modification role, and OID absent selects the creation role.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DossiersRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DossiersRoles.CREATION);
        }
    }

    public final void setDossiersBean(IDossiersBean bean)
    {
        m_bean = bean;
        // Runs with the new bean already stored, ahead of initProcess.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // A WrappedException is logged at SEVERE and ignored; other exceptions propagate.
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
        // Hash is taken from the bean, matching equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDossiers)
        {
            AbstractDossiers inst = (AbstractDossiers) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Returns oid.copy(), or null when the bean has no OID.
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
