/*
 * Supplies read access to ArmArme business objects built from IArmArmeBean records, after the
 * ArmArmeRoles consultation check. The bean accessor comes from the context's
 * IBeanAccessorFactory. createArmArme either returns the object cached under a bean's OID or
 * builds one through BusinessObjectManager, attaches the bean and caches it. The single and list
 * reads both go through that method.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArmArmeRoles;
import com.telroren.logipol.model.bean.IArmArmeBean;
import com.telroren.logipol.model.bean.accessor.IArmArmeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArmArmeAccessor
    extends AbstractAccessor
{

    public AbstractArmArmeAccessor(IContext context)
    {
        super(context);
    }

    protected IArmArmeBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        // The context is keyed by Class objects; the factory's key is loaded on first use and the
        // factory is asked for a fresh accessor on every call.
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createArmArmeBeanAccessor();
    }

    protected ArmArme createArmArme(IArmArmeBean bean)
        throws DataAccessException
    {
        // Returns null for a null bean, so the list and single reads pass nulls through unchanged.
        if(bean == null)
            return null;
        ArmArme businessObject = (ArmArme)getFromCache(bean.getOID());
        if(businessObject == null)
        {
            // Reached only when the cache has nothing for this OID; the bean is set before caching
            // so a cached ArmArme always has its data.
            businessObject = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createArmArme();
            businessObject.setArmArmeBean(bean);
            putInCache(bean.getOID(), businessObject);
        }
        return businessObject;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        checkAuthorization(ArmArmeRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        List businessList = new ArrayList(beanList.size());
        // All the work sits in the update clause of an empty-bodied loop: one bean is converted
        // and appended per iteration, in iteration order.
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmArme((IArmArmeBean)itBean.next()))) { }
        return businessList;
    }

    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        // Authorization has already passed here; a failing role check throws before the bean
        // accessor is requested.
        List beanList = getBeanAccessor().get();
        List businessList = new ArrayList(beanList.size());
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmArme((IArmArmeBean)itBean.next()))) { }
        return businessList;
    }

    public boolean isCacheSupported()
    {
        return true;
    }

    public ArmArme get(OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        // The check comes before the cache lookup, so cached ArmArme objects are still guarded by
        // the role.
        checkConsultationAuthorization();
        ArmArme businessObject = (ArmArme)getFromCache(oid);
        if(businessObject == null)
            businessObject = createArmArme(getBeanAccessor().get(oid));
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
            // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
            // keeping the original as its cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved class keys for context lookups
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
