/*
 * Builds PlaTypeHorairePrimaire business objects from their beans and holds them in the OID-keyed
 * cache that AbstractAccessor provides. The list get and the get by OID first require
 * PlaTypeHorairePrimaireRoles.CONSULTATION, then read beans through the bean accessor that the
 * context's IBeanAccessorFactory creates. They hand each bean to createPlaTypeHorairePrimaire,
 * which returns the cached object for the bean's OID or asks BusinessObjectManager for a fresh
 * one, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaTypeHorairePrimaire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaTypeHorairePrimaireRoles;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHorairePrimaireBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPlaTypeHorairePrimaireAccessor extends AbstractAccessor {

    public AbstractPlaTypeHorairePrimaireAccessor(IContext context) {
        super(context);
    }

    protected IPlaTypeHorairePrimaireBeanAccessor getBeanAccessor() throws DataAccessException {
        IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return factory.createPlaTypeHorairePrimaireBeanAccessor();
    }

    /**
     * Null in, null out. When the OID is already cached, the cached object keeps its earlier bean
     * and aBean is ignored.
     */
    protected PlaTypeHorairePrimaire createPlaTypeHorairePrimaire(IPlaTypeHorairePrimaireBean aBean) throws DataAccessException {
        if(aBean == null) return null;
        
        PlaTypeHorairePrimaire r = (PlaTypeHorairePrimaire) getFromCache(aBean.getOID());
        if (r == null) {
            r = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createPlaTypeHorairePrimaire();
            // Attaching before putInCache means no cached object is ever returned without its
            // bean.
            r.setPlaTypeHorairePrimaireBean(aBean);
            putInCache(aBean.getOID(), r);
        }
        return r;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(PlaTypeHorairePrimaireRoles.CONSULTATION);
    }

    /**
     * The result has one entry per input bean in the same order. A null bean yields a null entry,
     * and a non-bean element throws ClassCastException.
     */
    protected List getBeanListAsBusinessList(List aBeanList) throws DataAccessException {
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypeHorairePrimaireBean pb = (IPlaTypeHorairePrimaireBean) i.next();
            r.add(createPlaTypeHorairePrimaire(pb));
        }

        return r;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization comes first, so a caller without the role gets the exception before any
        // data is read.
        checkConsultationAuthorization();
        List aBeanList = getBeanAccessor().get();
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPlaTypeHorairePrimaireBean pb = (IPlaTypeHorairePrimaireBean) i.next();
            r.add(createPlaTypeHorairePrimaire(pb));
        }

        return r;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public PlaTypeHorairePrimaire get(OID anOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A hit skips the bean accessor entirely; a miss with no stored bean returns null rather
        // than throwing.
        PlaTypeHorairePrimaire r = (PlaTypeHorairePrimaire) getFromCache(anOID);
        if (r == null) {
            r = createPlaTypeHorairePrimaire(getBeanAccessor().get(anOID));
        }
        return r;
    }

}
