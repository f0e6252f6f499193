/*
 * Turns PlaTypeHoraire beans into PlaTypeHoraire business objects and keeps them in the OID-keyed
 * cache inherited from AbstractAccessor. Both public get methods check the CONSULTATION role and
 * then fetch beans through the accessor returned by getBeanAccessor. Each bean then goes through
 * createPlaTypeHoraire, which reuses the cached object for that OID or builds a new one through
 * the context's BusinessObjectManager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaTypeHoraire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaTypeHoraireRoles;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHoraireBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPlaTypeHoraireAccessor extends AbstractAccessor {

    public AbstractPlaTypeHoraireAccessor(IContext context) {
        super(context);
    }

    protected IPlaTypeHoraireBeanAccessor getBeanAccessor() throws DataAccessException {
        IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return factory.createPlaTypeHoraireBeanAccessor();
    }

    /**
     * A null bean gives null. On a cache hit, aBean is not attached, so the first bean cached for
     * an OID stays in use: two beans sharing an OID give the same object twice.
     */
    protected PlaTypeHoraire createPlaTypeHoraire(IPlaTypeHoraireBean aBean) throws DataAccessException {
        if(aBean == null) return null;
        
        PlaTypeHoraire r = (PlaTypeHoraire) getFromCache(aBean.getOID());
        if (r == null) {
            r = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createPlaTypeHoraire();
            // The bean is attached before caching, so an object read back from the cache already
            // carries its bean.
            r.setPlaTypeHoraireBean(aBean);
            putInCache(aBean.getOID(), r);
        }
        return r;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(PlaTypeHoraireRoles.CONSULTATION);
    }

    /**
     * Keeps input order and size, and null entries stay null; a null list throws
     * NullPointerException at size().
     */
    protected List getBeanListAsBusinessList(List aBeanList) throws DataAccessException {
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypeHoraireBean pb = (IPlaTypeHoraireBean) i.next();
            r.add(createPlaTypeHoraire(pb));
        }

        return r;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role is checked before any fetch, so even objects already in the cache are refused
        // without it.
        checkConsultationAuthorization();
        List aBeanList = getBeanAccessor().get();
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypeHoraireBean pb = (IPlaTypeHoraireBean) i.next();
            r.add(createPlaTypeHoraire(pb));
        }

        return r;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public PlaTypeHoraire get(OID anOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        PlaTypeHoraire r = (PlaTypeHoraire) getFromCache(anOID);
        // Only a cache miss reaches the bean accessor; a null bean from it makes this return null.
        if (r == null) {
            r = createPlaTypeHoraire(getBeanAccessor().get(anOID));
        }
        return r;
    }

}
