/*
 * Builds FunTransApresMiseEnBiere business objects from beans and reuses one object per OID
 * through the cache inherited from AbstractAccessor. Both public get methods first run the
 * CONSULTATION check. They then fetch beans through a bean accessor supplied by the context's
 * IBeanAccessorFactory and pass each bean to createFunTransApresMiseEnBiere. That method returns
 * the cached object, or has the context's BusinessObjectManager build one, fills it with the bean
 * and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunTransApresMiseEnBiereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunTransApresMiseEnBiereAccessor
    extends AbstractAccessor
{
    public AbstractFunTransApresMiseEnBiereAccessor(IContext ctx)
    {
        super(ctx);
    }

    /**
     * Resolved by name on first use and then reused; because the field is static, one value serves
     * every instance.
     */
    static Class beanAccessorFactoryClass = null;
    static Class businessObjectManagerClass = null;

    protected IFunTransApresMiseEnBiereBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        // The bean accessor is not kept in a field, so each call looks the factory up in the
        // context again.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createFunTransApresMiseEnBiereBeanAccessor();
    }

    protected FunTransApresMiseEnBiere createFunTransApresMiseEnBiere(IFunTransApresMiseEnBiereBean bean)
        throws DataAccessException
    {
        // A null bean yields null, so get(OID) returns null when the bean accessor finds nothing
        // for that OID.
        if(bean == null)
            return null;
        FunTransApresMiseEnBiere result = (FunTransApresMiseEnBiere) getFromCache(bean.getOID());
        if(result == null)
        {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createFunTransApresMiseEnBiere();
            // The bean is attached before caching, so a later cache hit returns an object that
            // already holds its data.
            result.setFunTransApresMiseEnBiereBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        // Both get methods call this before any cache or bean access, so a denied caller reads
        // nothing.
        checkAuthorization(com.telroren.logipol.model.auth.FunTransApresMiseEnBiereRoles.CONSULTATION);
    }

    /**
     * Create business object from a list of beans.
     */
    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        // An empty bean list gives an empty result, and two beans sharing an OID give the same
        // cached instance twice.
        List result = new ArrayList(beanList.size());
        for(Iterator it = beanList.iterator(); it.hasNext(); )
            result.add(createFunTransApresMiseEnBiere((IFunTransApresMiseEnBiereBean) it.next()));
        return result;
    }

    /**
     * Retourne toutes les instances de type FunTransApresMiseEnBiere
     */
    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        // For an OID that is already cached, the existing object is returned and the freshly read
        // bean is not attached to it.
        List beanList = getBeanAccessor().get();
        List result = new ArrayList(beanList.size());
        for(Iterator it = beanList.iterator(); it.hasNext(); )
            result.add(createFunTransApresMiseEnBiere((IFunTransApresMiseEnBiereBean) it.next()));
        return result;
    }

    public boolean isCacheSupported()
    {
        return true;
    }

    /**
     * Retourne une instance de FunTransApresMiseEnBiere
     */
    public FunTransApresMiseEnBiere get(com.telroren.logipol.model.OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();

        // A cache hit skips the bean accessor entirely; on a miss, createFunTransApresMiseEnBiere
        // checks the cache again by the bean's own OID.
        com.telroren.logipol.model.FunTransApresMiseEnBiere result = (com.telroren.logipol.model.FunTransApresMiseEnBiere) getFromCache(oid);
        if(result == null)
            result = createFunTransApresMiseEnBiere(getBeanAccessor().get(oid));
        return result;
    }

    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            // NoClassDefFoundError is unchecked, so callers need no throws clause; initCause keeps
            // the original ClassNotFoundException, and the cast is needed because initCause
            // returns Throwable.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
}
