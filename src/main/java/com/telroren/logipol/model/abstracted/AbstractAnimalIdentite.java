/*
 * Gives AnimalIdentite objects their common plumbing: a context-built instance receives its
 * IAnimalIdentiteBean via setAnimalIdentiteBean, which then runs initBean and initProcess. The
 * bean is the single source for equality, hash code and OID. It also decides whether saving
 * requires the creation role (no OID) or the modification role.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AnimalIdentiteRoles;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité AnimalIdentite
 */
public abstract class AbstractAnimalIdentite extends BusinessObject
{
    /**
     * Only assigned by setAnimalIdentiteBean; it can be replaced later, and equality and hash code
     * follow whichever bean is current.
     */
    private IAnimalIdentiteBean m_bean;

    protected AbstractAnimalIdentite(IContext context)
    {
        super(context);
        initObject();
    }

    /**
     * Resolves IBeanAccessorFactory from the context by class and calls
     * createAnimalIdentiteBeanAccessor on it at each invocation.
     */
    protected final IAnimalIdentiteBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAnimalIdentiteBeanAccessor();
    }
    
    protected final IAnimalIdentiteBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AnimalIdentiteRoles.MODIFICATION);
        else
            checkAuthorization(AnimalIdentiteRoles.CREATION);
    }

    /**
     * Assigns first so initBean can use getBean(); initProcess errors wrapped in WrappedException
     * are logged, not propagated, so callers cannot detect them here.
     */
    public final void setAnimalIdentiteBean(IAnimalIdentiteBean bean)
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
        if (o instanceof AbstractAnimalIdentite)
        {
            AbstractAnimalIdentite that = (AbstractAnimalIdentite) o;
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
     * A null OID stays null; a present one is handed out through copy(), not as the bean's
     * instance.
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
