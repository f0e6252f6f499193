/*
 * Maps PlaTypePlageHoraire beans to PlaTypePlageHoraire business objects and shares one instance
 * per OID through the cache from AbstractAccessor. Reads go through the two public get methods,
 * which require the CONSULTATION role before fetching beans from the accessor made by the
 * context's IBeanAccessorFactory. Each fetched bean passes through createPlaTypePlageHoraire. That
 * method serves the cached object when the OID is known, and otherwise gets one from
 * BusinessObjectManager, sets its bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaTypePlageHoraire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaTypePlageHoraireRoles;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypePlageHoraireBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPlaTypePlageHoraireAccessor extends AbstractAccessor {

    public AbstractPlaTypePlageHoraireAccessor(IContext context) {
        super(context);
    }

    protected IPlaTypePlageHoraireBeanAccessor getBeanAccessor() throws DataAccessException {
        IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return factory.createPlaTypePlageHoraireBeanAccessor();
    }

    /**
     * Returns null for a null bean. A cached object wins over aBean, so for beans A then B with
     * one OID, both calls return the object wrapping A.
     */
    protected PlaTypePlageHoraire createPlaTypePlageHoraire(IPlaTypePlageHoraireBean aBean) throws DataAccessException {
        if(aBean == null) return null;
        
        PlaTypePlageHoraire r = (PlaTypePlageHoraire) getFromCache(aBean.getOID());
        if (r == null) {
            r = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createPlaTypePlageHoraire();
            // The bean is set before the object enters the cache, so nothing fetched from the
            // cache lacks its bean.
            r.setPlaTypePlageHoraireBean(aBean);
            putInCache(aBean.getOID(), r);
        }
        return r;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(PlaTypePlageHoraireRoles.CONSULTATION);
    }

    /**
     * The output is the same length as the input, in the same order. Null beans map to null, and
     * an empty list gives an empty list.
     */
    protected List getBeanListAsBusinessList(List aBeanList) throws DataAccessException {
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypePlageHoraireBean pb = (IPlaTypePlageHoraireBean) i.next();
            r.add(createPlaTypePlageHoraire(pb));
        }

        return r;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check precedes the bean fetch, so a refused caller triggers no read.
        checkConsultationAuthorization();
        List aBeanList = getBeanAccessor().get();
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypePlageHoraireBean pb = (IPlaTypePlageHoraireBean) i.next();
            r.add(createPlaTypePlageHoraire(pb));
        }

        return r;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public PlaTypePlageHoraire get(OID anOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Looked up before reaching the bean accessor, so a cached object is returned without a
        // read; an unknown OID whose bean is null yields null.
        PlaTypePlageHoraire r = (PlaTypePlageHoraire) getFromCache(anOID);
        if (r == null) {
            r = createPlaTypePlageHoraire(getBeanAccessor().get(anOID));
        }
        return r;
    }

}
