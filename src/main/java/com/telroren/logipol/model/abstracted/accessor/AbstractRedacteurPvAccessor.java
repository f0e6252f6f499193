/*
 * Turns RedacteurPv beans into RedacteurPv business objects for callers holding the
 * RedacteurPvRoles consultation role. get() and get(OID) check that role, fetch beans through an
 * accessor created by the context's IBeanAccessorFactory, and pass each bean to createRedacteurPv,
 * which keeps one object per OID in the inherited cache. getBeanListAsBusinessList applies the
 * same wrapping to a bean list the caller already holds.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RedacteurPv;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RedacteurPvRoles;
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRedacteurPvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRedacteurPvAccessor extends AbstractAccessor {

    public AbstractRedacteurPvAccessor(final IContext context) {
        super(context);
    }

    protected IRedacteurPvBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRedacteurPvBeanAccessor();
    }

    /**
     * Returns the object cached for the bean's OID if there is one. Otherwise it asks the
     * context's BusinessObjectManager for a new RedacteurPv, attaches the bean and caches it under
     * the same OID.
     */
    protected RedacteurPv createRedacteurPv(final IRedacteurPvBean redacteurPvBean) throws DataAccessException {
        if (redacteurPvBean == null) {
            return null;
        }

        RedacteurPv redacteurPv = (RedacteurPv) getFromCache(redacteurPvBean.getOID());

        if (redacteurPv == null) {
            redacteurPv = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRedacteurPv();
            redacteurPv.setRedacteurPvBean(redacteurPvBean);

            putInCache(redacteurPvBean.getOID(), redacteurPv);
        }

        return redacteurPv;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(RedacteurPvRoles.CONSULTATION);
    }

    /**
     * Checks no role itself. Every element is wrapped, so a null bean becomes a null entry and the
     * size is kept: three beans with one null give three entries. The list itself must not be
     * null, as its size is read first.
     */
    protected List getBeanListAsBusinessList(final List redacteurPvBeans) throws DataAccessException {
        final List result = new ArrayList(redacteurPvBeans.size());

        for (final Iterator iter = redacteurPvBeans.iterator(); iter.hasNext();) {
            final IRedacteurPvBean redacteurPvBean = (IRedacteurPvBean) iter.next();
            result.add(createRedacteurPv(redacteurPvBean));
        }

        return result;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        final List redacteurPvBeans = getBeanAccessor().get();
        final List result = new ArrayList(redacteurPvBeans.size());

        for (final Iterator iter = redacteurPvBeans.iterator(); iter.hasNext();) {
            final IRedacteurPvBean redacteurPvBean = (IRedacteurPvBean) iter.next();
            result.add(createRedacteurPv(redacteurPvBean));
        }

        return result;
    }

    /**
     * Always true, reporting that this accessor takes part in the caching used by getFromCache and
     * putInCache.
     */
    public boolean isCacheSupported() {
        return true;
    }

    public RedacteurPv get(final OID redacteurPvOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The cache is read only after the role check, so a denied caller gets
        // UnauthorizedOperationException even for an OID already cached.
        RedacteurPv redacteurPv = (RedacteurPv) getFromCache(redacteurPvOID);

        if (redacteurPv == null) {
            IRedacteurPvBean redacteurPvBean = getBeanAccessor().get(redacteurPvOID);
            redacteurPv = createRedacteurPv(redacteurPvBean);
        }

        return redacteurPv;
    }

}
