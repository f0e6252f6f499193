/*
 * Base of AppelTelephonique business objects. Each instance is created with a context, which also
 * supplies the bean accessor factory, and later bound to an IAppelTelephoniqueBean by
 * setAppelTelephoniqueBean, which calls initBean and then initProcess. All identity methods read
 * that bean, and checkSaveAuthorization uses its OID to choose between
 * AppelTelephoniqueRoles.CREATION and MODIFICATION.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AppelTelephoniqueRoles;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité AppelTelephonique
 */
public abstract class AbstractAppelTelephonique extends BusinessObject
{
    private IAppelTelephoniqueBean m_bean;

    /**
     * initObject is invoked here as an overridable hook, ahead of subclass field initializers.
     */
    protected AbstractAppelTelephonique(IContext context)
    {
        super(context);
        initObject();
    }

    protected final IAppelTelephoniqueBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAppelTelephoniqueBeanAccessor();
    }
    
    protected final IAppelTelephoniqueBean getBean()
    {
        return m_bean;
    }

    /**
     * The OID test splits first save from update: null means creation rights are checked,
     * otherwise modification rights.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AppelTelephoniqueRoles.MODIFICATION);
        else
            checkAuthorization(AppelTelephoniqueRoles.CREATION);
    }

    /**
     * Order matters: field, then initBean, then initProcess; only WrappedException is caught and
     * logged at SEVERE, other runtime exceptions still propagate.
     */
    public final void setAppelTelephoniqueBean(IAppelTelephoniqueBean bean)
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
     * Uses the bean's hash so it agrees with equals, which compares beans.
     */
    public int hashCode()
    {
        return getBean().hashCode();
    }

    public boolean equals(Object o)
    {
        if (o instanceof AbstractAppelTelephonique)
        {
            AbstractAppelTelephonique that = (AbstractAppelTelephonique) o;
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
