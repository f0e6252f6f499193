/*
 * Base class for Animal objects, keeping the identity of each instance in an attached IAnimalBean.
 * After construction, setAnimalBean stores the bean and runs the initBean and initProcess steps.
 * Equality, hash code and OID come from the bean. Saving is authorized against the creation role
 * when the bean has no OID yet, and against the modification role once it has one.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.AnimalRoles;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * Classe abstraite de l'entité Animal
 */
public abstract class AbstractAnimal extends BusinessObject
{
    private IAnimalBean m_bean;

    protected AbstractAnimal(IContext context)
    {
        super(context);
        initObject();
    }

    protected final IAnimalBeanAccessor getBeanAccessor() 
    {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAnimalBeanAccessor();
    }
    
    protected final IAnimalBean getBean()
    {
        return m_bean;
    }

    /**
     * Example: a fresh bean whose getOID() is null is checked against AnimalRoles.CREATION; after
     * it receives an OID the same call checks AnimalRoles.MODIFICATION.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        if (getBean().getOID() != null)
            checkAuthorization(AnimalRoles.MODIFICATION);
        else
            checkAuthorization(AnimalRoles.CREATION);
    }

    public final void setAnimalBean(IAnimalBean bean)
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
     * Compares beans only when o is some AbstractAnimal, subclasses included; anything else goes
     * to BusinessObject.equals.
     */
    public boolean equals(Object o)
    {
        if (o instanceof AbstractAnimal)
        {
            AbstractAnimal that = (AbstractAnimal) o;
            return this.getBean().equals(that.getBean());
        }
        else
            return super.equals(o);
    }

    /**
     * Called from the constructor, before any bean is attached, so getBean() returns null inside
     * it.
     */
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
