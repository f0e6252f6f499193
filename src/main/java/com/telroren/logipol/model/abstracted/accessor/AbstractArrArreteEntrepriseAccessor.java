/*
 * Turns IArrArreteEntrepriseBean records into cached ArrArreteEntreprise business objects for
 * callers who hold ArrArreteEntrepriseRoles.CONSULTATION. A public get first checks that role,
 * then reads beans from a bean accessor made by the context's IBeanAccessorFactory. It hands each
 * bean to createArrArreteEntreprise, which returns the cached object for that bean's OID or builds
 * one through the context's BusinessObjectManager and caches it. getBeanListAsBusinessList applies
 * the same wrapping to bean lists that callers already hold.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrArreteEntrepriseRoles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrArreteEntrepriseAccessor extends AbstractAccessor {

    /**
     * Resolves IBeanAccessorFactory from the context on each call and asks it for the entreprise
     * bean accessor, so nothing is kept between calls.
     */
    protected com.telroren.logipol.model.bean.accessor.IArrArreteEntrepriseBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
                .createArrArreteEntrepriseBeanAccessor();
    }

    protected com.telroren.logipol.model.ArrArreteEntreprise createArrArreteEntreprise(com.telroren.logipol.model.bean.IArrArreteEntrepriseBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        // Only a cache miss builds a new object and attaches this bean; on a hit the existing
        // object keeps the bean it was built with.
        com.telroren.logipol.model.ArrArreteEntreprise result = (com.telroren.logipol.model.ArrArreteEntreprise) getFromCache(bean.getOID());
        if (result == null) {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createArrArreteEntreprise();
            result.setArrArreteEntrepriseBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ArrArreteEntrepriseRoles.CONSULTATION);
    }

    /**
     * Skips the consultation check. A null fromList throws NullPointerException, and null beans
     * produce null entries at the same positions.
     */
    protected List getBeanListAsBusinessList(List fromList) throws DataAccessException {
        List result = new ArrayList(fromList.size());

        for (Iterator i = fromList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArreteEntrepriseBean bean = (com.telroren.logipol.model.bean.IArrArreteEntrepriseBean) i.next();
            result.add(createArrArreteEntreprise(bean));
        }

        return result;
    }

    public AbstractArrArreteEntrepriseAccessor(IContext context) {
        super(context);
    }

    public boolean isCacheSupported() {
        return true;
    }

    public java.util.List get() throws DataAccessException, UnauthorizedOperationException {
        // The authorization check comes first, so an unauthorized caller fails before any data is
        // read.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();

        List result = new ArrayList(beanList.size());

        // The result follows the bean accessor's order, and an empty bean list gives an empty
        // result.
        for (Iterator i = beanList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArreteEntrepriseBean bean = (com.telroren.logipol.model.bean.IArrArreteEntrepriseBean) i.next();
            result.add(createArrArreteEntreprise(bean));
        }

        return result;
    }

    public com.telroren.logipol.model.ArrArreteEntreprise get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // If the cache already holds the OID, no bean is loaded. On a miss, a null bean from the
        // accessor becomes a null result through createArrArreteEntreprise.
        com.telroren.logipol.model.ArrArreteEntreprise result = (com.telroren.logipol.model.ArrArreteEntreprise) getFromCache(oid);
        if (result == null) {
            com.telroren.logipol.model.bean.IArrArreteEntrepriseBean bean = getBeanAccessor().get(oid);

            result = createArrArreteEntreprise(bean);

        }
        return result;
    }
}
