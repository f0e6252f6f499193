/*
 * Holds the common logic of AppelTelephoniquePm objects around a single IAppelTelephoniquePmBean.
 * The bean arrives after construction through setAppelTelephoniquePmBean, which then runs the
 * initBean hook and initProcess. Equality, hash code, getOID and hasOID all delegate to it, and
 * checkSaveAuthorization requires the creation role for a bean with a null OID and the
 * modification role otherwise. Accessors are obtained from the factory registered in the context.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AppelTelephoniquePmRoles;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniquePmBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité AppelTelephoniquePm
 */
public abstract class AbstractAppelTelephoniquePm extends BusinessObject
{
    /**
     * Stays null between construction and the first setAppelTelephoniquePmBean call.
     */
    private IAppelTelephoniquePmBean m_bean;

    protected AbstractAppelTelephoniquePm(IContext context)
    {
        super(context);
        initObject();
    }

    protected final IAppelTelephoniquePmBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAppelTelephoniquePmBeanAccessor();
    }
    
    protected final IAppelTelephoniquePmBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AppelTelephoniquePmRoles.MODIFICATION);
        else
            checkAuthorization(AppelTelephoniquePmRoles.CREATION);
    }

    public final void setAppelTelephoniquePmBean(IAppelTelephoniquePmBean bean)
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
     * Two objects of this type with equal beans are equal even if their concrete subclasses
     * differ.
     */
    public boolean equals(Object o)
    {
        if (o instanceof AbstractAppelTelephoniquePm)
        {
            AbstractAppelTelephoniquePm that = (AbstractAppelTelephoniquePm) o;
            return this.getBean().equals(that.getBean());
        }
        else
            return super.equals(o);
    }

    protected void initObject()
    {
        // Ne rien faire
    }

    /**
     * Runs on each bean assignment, after the field is set and before initProcess.
     */
    protected void initBean()
    {
        // Ne rien faire
    }

    public OID getOID()
    {
        // Copied only when present, so an unsaved bean yields null.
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
