/*
 * Provides RegistreMcAcces business objects on top of their beans, gated by the
 * RegistreMcAccesRoles consultation role. Each public lookup checks that role and takes beans from
 * an accessor built by the context's IBeanAccessorFactory. It wraps them in createRegistreMcAcces,
 * which creates objects through BusinessObjectManager and keeps one per OID in the inherited
 * cache.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RegistreMcAcces;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RegistreMcAccesRoles;
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistreMcAccesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRegistreMcAccesAccessor extends AbstractAccessor {

    public AbstractRegistreMcAccesAccessor(final IContext context) {
        super(context);
    }

    /**
     * Resolved through the context on each call, so this class depends only on the
     * IRegistreMcAccesBeanAccessor interface, not on a concrete bean accessor.
     */
    protected IRegistreMcAccesBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRegistreMcAccesBeanAccessor();
    }

    protected RegistreMcAcces createRegistreMcAcces(final IRegistreMcAccesBean registreMcAccesBean) throws DataAccessException {
        if (registreMcAccesBean == null) {
            return null;
        }

        // Reusing the cached object keeps one RegistreMcAcces per OID: if get(OID) already cached
        // it, wrapping a bean with that OID from a list returns that same object.
        RegistreMcAcces registreMcAcces = (RegistreMcAcces) getFromCache(registreMcAccesBean.getOID());

        if (registreMcAcces == null) {
            registreMcAcces = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRegistreMcAcces();
            // The bean is attached before caching, so this method never puts an object without its
            // bean in the cache.
            registreMcAcces.setRegistreMcAccesBean(registreMcAccesBean);

            putInCache(registreMcAccesBean.getOID(), registreMcAcces);
        }

        return registreMcAcces;
    }

    /**
     * Each public lookup calls this before reading the cache or the bean accessor. It passes the
     * role to the inherited checkAuthorization, whose UnauthorizedOperationException propagates to
     * the caller.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(RegistreMcAccesRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(final List registreMcAccesBeans) throws DataAccessException {
        final List result = new ArrayList(registreMcAccesBeans.size());

        for (final Iterator iter = registreMcAccesBeans.iterator(); iter.hasNext();) {
            final IRegistreMcAccesBean registreMcAccesBean = (IRegistreMcAccesBean) iter.next();
            result.add(createRegistreMcAcces(registreMcAccesBean));
        }

        return result;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Loads every bean the bean accessor returns and wraps each in order, giving a list the
        // same size as the bean list.
        final List registreMcAccesBeans = getBeanAccessor().get();
        final List result = new ArrayList(registreMcAccesBeans.size());

        for (final Iterator iter = registreMcAccesBeans.iterator(); iter.hasNext();) {
            final IRegistreMcAccesBean registreMcAccesBean = (IRegistreMcAccesBean) iter.next();
            result.add(createRegistreMcAcces(registreMcAccesBean));
        }

        return result;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public RegistreMcAcces get(final OID registreMcAccesOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        RegistreMcAcces registreMcAcces = (RegistreMcAcces) getFromCache(registreMcAccesOID);

        if (registreMcAcces == null) {
            IRegistreMcAccesBean registreMcAccesBean = getBeanAccessor().get(registreMcAccesOID);
            registreMcAcces = createRegistreMcAcces(registreMcAccesBean);
        }

        return registreMcAcces;
    }

}
