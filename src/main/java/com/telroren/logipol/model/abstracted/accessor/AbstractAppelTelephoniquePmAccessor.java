/*
 * Reads AppelTelephoniquePm beans and hands them out as AppelTelephoniquePm business objects,
 * after checking the AppelTelephoniquePmRoles consultation role. The bean accessor comes from an
 * IBeanAccessorFactory found in the context. createAppelTelephoniquePm reuses a cached object for
 * a bean's OID or builds one through BusinessObjectManager and caches it. Both get methods share
 * that conversion, and the two static Class keys are loaded once and reused.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.AppelTelephoniquePm;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AppelTelephoniquePmRoles;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniquePmBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAppelTelephoniquePmAccessor
    extends AbstractAccessor
{

    public AbstractAppelTelephoniquePmAccessor(IContext context)
    {
        super(context);
    }

    /**
     * Resolves the factory from the context on each call rather than keeping the accessor in a
     * field; the Class key is loaded once and then reused.
     */
    protected IAppelTelephoniquePmBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createAppelTelephoniquePmBeanAccessor();
    }

    protected AppelTelephoniquePm createAppelTelephoniquePm(IAppelTelephoniquePmBean bean)
        throws DataAccessException
    {
        // Null in, null out; this is how a missing bean from get(OID) reaches the caller as null.
        if(bean == null)
            return null;
        AppelTelephoniquePm businessObject = (AppelTelephoniquePm)getFromCache(bean.getOID());
        if(businessObject == null)
        {
            // The object is built empty, given its bean, then cached under that bean's OID, in
            // that order, so any cached entry already carries its bean.
            businessObject = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createAppelTelephoniquePm();
            businessObject.setAppelTelephoniquePmBean(bean);
            putInCache(bean.getOID(), businessObject);
        }
        return businessObject;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        checkAuthorization(AppelTelephoniquePmRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        List businessList = new ArrayList(beanList.size());
        // Conversion happens in the for update clause, one element per hasNext; an empty bean list
        // gives an empty result, a null list throws NullPointerException.
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createAppelTelephoniquePm((IAppelTelephoniquePmBean)itBean.next()))) { }
        return businessList;
    }

    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        // The role check precedes the bean query, so an unauthorized caller triggers no data
        // access at all.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        List businessList = new ArrayList(beanList.size());
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createAppelTelephoniquePm((IAppelTelephoniquePmBean)itBean.next()))) { }
        return businessList;
    }

    public boolean isCacheSupported()
    {
        return true;
    }

    public AppelTelephoniquePm get(OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        // Checked before the cache too, so cached objects are no shortcut around the role.
        checkConsultationAuthorization();
        AppelTelephoniquePm businessObject = (AppelTelephoniquePm)getFromCache(oid);
        if(businessObject == null)
            businessObject = createAppelTelephoniquePm(getBeanAccessor().get(oid));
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
            // Turns the checked exception into an Error with the original as cause, letting the
            // lazy field initialisers run inside plain expressions.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved class keys for context lookups
    static Class beanAccessorFactoryClass;
    /**
     * Static, so one value is shared by every instance; it stays null until the first cache miss
     * in createAppelTelephoniquePm.
     */
    static Class businessObjectManagerClass;
}
