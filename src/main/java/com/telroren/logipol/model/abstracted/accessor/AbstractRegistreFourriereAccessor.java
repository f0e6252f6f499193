/*
 * Serves RegistreFourriere business objects built from beans, after checking the
 * RegistreFourriereRoles consultation role. The bean accessor is obtained through the context's
 * IBeanAccessorFactory on each use. createRegistreFourriere is the single point where beans become
 * business objects, and it both consults and fills the inherited OID-keyed cache. The list lookup,
 * the single-OID lookup and the helper for caller-supplied lists all route through it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RegistreFourriereRoles;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistreFourriereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRegistreFourriereAccessor extends AbstractAccessor {

    public AbstractRegistreFourriereAccessor(final IContext context) {
        super(context);
    }

    /**
     * Nothing is kept in a field; each call resolves the factory from the context and requests a
     * bean accessor from it.
     */
    protected IRegistreFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRegistreFourriereBeanAccessor();
    }

    protected RegistreFourriere createRegistreFourriere(final IRegistreFourriereBean registreFourriereBean) throws DataAccessException {
        if (registreFourriereBean == null) {
            return null;
        }

        // For example, when the list is loaded twice, the first pass creates and caches one object
        // per OID. The second pass finds each in the cache and returns the same objects without
        // attaching the newly loaded beans.
        RegistreFourriere registreFourriere = (RegistreFourriere) getFromCache(registreFourriereBean.getOID());

        if (registreFourriere == null) {
            registreFourriere = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRegistreFourriere();
            registreFourriere.setRegistreFourriereBean(registreFourriereBean);

            putInCache(registreFourriereBean.getOID(), registreFourriere);
        }

        return registreFourriere;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(RegistreFourriereRoles.CONSULTATION);
    }

    /**
     * Wraps beans the caller already holds, with no role check and in input order; an empty list
     * gives an empty list.
     */
    protected List getBeanListAsBusinessList(final List registreFourriereBeans) throws DataAccessException {
        final List result = new ArrayList(registreFourriereBeans.size());

        for (final Iterator iter = registreFourriereBeans.iterator(); iter.hasNext();) {
            final IRegistreFourriereBean registreFourriereBean = (IRegistreFourriereBean) iter.next();
            result.add(createRegistreFourriere(registreFourriereBean));
        }

        return result;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization comes before any data access, so a denied call neither loads beans nor
        // touches the cache.
        checkConsultationAuthorization();
        final List registreFourriereBeans = getBeanAccessor().get();
        final List result = new ArrayList(registreFourriereBeans.size());

        for (final Iterator iter = registreFourriereBeans.iterator(); iter.hasNext();) {
            final IRegistreFourriereBean registreFourriereBean = (IRegistreFourriereBean) iter.next();
            result.add(createRegistreFourriere(registreFourriereBean));
        }

        return result;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public RegistreFourriere get(final OID registreFourriereOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        RegistreFourriere registreFourriere = (RegistreFourriere) getFromCache(registreFourriereOID);

        if (registreFourriere == null) {
            // Only reached on a cache miss. If the bean accessor returns null for this OID,
            // createRegistreFourriere passes that null back to the caller.
            IRegistreFourriereBean registreFourriereBean = getBeanAccessor().get(registreFourriereOID);
            registreFourriere = createRegistreFourriere(registreFourriereBean);
        }

        return registreFourriere;
    }

}
