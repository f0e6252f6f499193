/*
 * Base business object storing an IDossierBruitDomestiqueBean that drives its identity, equality
 * and hash. Construction runs the initObject hook. setDossierBruitDomestiqueBean assigns the bean,
 * invokes initBean, and then invokes initProcess. The bean starts null, so the setter must be
 * called before hashCode, equals, getOID, hasOID or checkSaveAuthorization.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DossierBruitDomestiqueRoles;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDossierBruitDomestiqueBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDossierBruitDomestique extends BusinessObject
{
    private IDossierBruitDomestiqueBean m_bean;

    protected AbstractDossierBruitDomestique(IContext context)
    {
        super(context);
        // Overrides of this hook execute before subclass field initializers, from within
        // construction.
        initObject();
    }

    protected final IDossierBruitDomestiqueBeanAccessor getBeanAccessor()
    {
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        // The accessor comes from the factory found in the context on every call; nothing is
        // cached.
        return beanAccessorFactory.createDossierBruitDomestiqueBeanAccessor();
    }

    protected final IDossierBruitDomestiqueBean getBean()
    {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // A bean that has an OID requires the modification role; a bean without one requires the
        // creation role.
        if (getBean().getOID() != null)
        {
            checkAuthorization(DossierBruitDomestiqueRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(DossierBruitDomestiqueRoles.CREATION);
        }
    }

    public final void setDossierBruitDomestiqueBean(IDossierBruitDomestiqueBean bean)
    {
        m_bean = bean;
        // The hook runs after assignment, so it can use getBean(), and before initProcess.
        initBean();
        try
        {
            initProcess();
        }
        catch (WrappedException e)
        {
            // Only WrappedException is logged and swallowed here; other exceptions leave the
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
        // Uses the bean's hash to agree with the bean-based equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDossierBruitDomestique)
        {
            AbstractDossierBruitDomestique inst = (AbstractDossierBruitDomestique) obj;
            return getBean().equals(inst.getBean());
        }
        return super.equals(obj);
    }

    public OID getOID()
    {
        OID oid = getBean().getOID();
        if (oid != null)
        {
            // Returns oid.copy() rather than the bean's instance, or null if unset.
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
