/*
 * Converts AppelTelephonique beans from the bean layer into AppelTelephonique business objects for
 * read access, gated by the consultation role. getBeanAccessor obtains the bean accessor through
 * an IBeanAccessorFactory held in the context. createAppelTelephonique wraps each bean in an
 * object from BusinessObjectManager and caches it under the bean's OID. Both get methods check the
 * role before reading the cache or the bean layer.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AppelTelephoniqueRoles;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAppelTelephoniqueAccessor
    extends AbstractAccessor
{

    public AbstractAppelTelephoniqueAccessor(IContext context)
    {
        super(context);
    }

    /**
     * Looks the factory up in the context by its Class key and asks it for a bean accessor on
     * every call; a context entry of another type fails with ClassCastException.
     */
    protected IAppelTelephoniqueBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createAppelTelephoniqueBeanAccessor();
    }

    protected AppelTelephonique createAppelTelephonique(IAppelTelephoniqueBean bean)
        throws DataAccessException
    {
        // A null bean maps to null, so get(OID) hands a null through to its caller instead of
        // failing.
        if(bean == null)
            return null;
        AppelTelephonique businessObject = (AppelTelephonique)getFromCache(bean.getOID());
        if(businessObject == null)
        {
            // Only on a cache miss: the bean is attached before the object is cached, so nothing
            // enters the cache without its bean.
            businessObject = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createAppelTelephonique();
            businessObject.setAppelTelephoniqueBean(bean);
            putInCache(bean.getOID(), businessObject);
        }
        return businessObject;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        checkAuthorization(AppelTelephoniqueRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        List businessList = new ArrayList(beanList.size());
        // The loop body is empty on purpose: the update clause converts and appends one bean per
        // pass, keeping input order. Beans with OIDs 1, 2, 1 give three entries, the first and
        // third the same object when the cache returns what was stored.
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createAppelTelephonique((IAppelTelephoniqueBean)itBean.next()))) { }
        return businessList;
    }

    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        List businessList = new ArrayList(beanList.size());
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createAppelTelephonique((IAppelTelephoniqueBean)itBean.next()))) { }
        return businessList;
    }

    public boolean isCacheSupported()
    {
        return true;
    }

    /**
     * The role check runs before the cache lookup, so even an already cached object is refused to
     * an unauthorized caller.
     */
    public AppelTelephonique get(OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        AppelTelephonique businessObject = (AppelTelephonique)getFromCache(oid);
        if(businessObject == null)
            businessObject = createAppelTelephonique(getBeanAccessor().get(oid));
        return businessObject;
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError with the
     * original as cause, so the lazy lookups need no throws clause.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved class keys for context lookups
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
