/*
 * Maps ArmCategorie beans to ArmCategorie business objects and serves them read-only to callers
 * holding the ArmCategorieRoles consultation role. getBeanAccessor fetches the bean accessor
 * through an IBeanAccessorFactory stored in the context. createArmCategorie consults the inherited
 * cache by OID first and builds a new object through BusinessObjectManager only on a miss. Every
 * public read runs the role check before any cache or bean access.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArmCategorie;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArmCategorieRoles;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.accessor.IArmCategorieBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArmCategorieAccessor
    extends AbstractAccessor
{

    public AbstractArmCategorieAccessor(IContext context)
    {
        super(context);
    }

    /**
     * Fetched anew on each call through the factory found in the context; a missing class name
     * surfaces as NoClassDefFoundError from loadClass.
     */
    protected IArmCategorieBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createArmCategorieBeanAccessor();
    }

    protected ArmCategorie createArmCategorie(IArmCategorieBean bean)
        throws DataAccessException
    {
        // A null bean yields null rather than an exception, which get(OID) relies on to report an
        // absent record.
        if(bean == null)
            return null;
        ArmCategorie businessObject = (ArmCategorie)getFromCache(bean.getOID());
        if(businessObject == null)
        {
            businessObject = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createArmCategorie();
            // Attaching the bean before caching keeps every cached ArmCategorie paired with its
            // bean.
            businessObject.setArmCategorieBean(bean);
            putInCache(bean.getOID(), businessObject);
        }
        return businessObject;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        checkAuthorization(ArmCategorieRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        List businessList = new ArrayList(beanList.size());
        // Each pass of the update clause converts the next bean and appends it, so the result has
        // the same size and order as the input, nulls included.
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmCategorie((IArmCategorieBean)itBean.next()))) { }
        return businessList;
    }

    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        List businessList = new ArrayList(beanList.size());
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmCategorie((IArmCategorieBean)itBean.next()))) { }
        return businessList;
    }

    /**
     * Reports cache support; the lookups and stores in this class call the cache whatever this
     * returns.
     */
    public boolean isCacheSupported()
    {
        return true;
    }

    public ArmCategorie get(OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Role check first, so no cached ArmCategorie reaches a caller without the role.
        checkConsultationAuthorization();
        ArmCategorie businessObject = (ArmCategorie)getFromCache(oid);
        if(businessObject == null)
            businessObject = createArmCategorie(getBeanAccessor().get(oid));
        return businessObject;
    }

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            // The checked exception becomes an unchecked Error carrying it as cause, so the lazy
            // field lookups compile without throws clauses.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved class keys for context lookups
    static Class beanAccessorFactoryClass;
    /**
     * Shared by all instances and filled on the first cache miss in createArmCategorie.
     */
    static Class businessObjectManagerClass;
}
