/*
 * Wraps Profil beans in Profil business objects and caches one instance per OID in the cache from
 * AbstractAccessor. Each read first checks ProfilRoles.CONSULTATION, then obtains beans from the
 * bean accessor that the context's IBeanAccessorFactory creates. createProfil turns each bean into
 * a Profil, reusing the cached one for its OID or obtaining a new one from BusinessObjectManager
 * and caching it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ProfilRoles;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IProfilBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractProfilAccessor extends AbstractAccessor {

    public AbstractProfilAccessor(IContext context) {
        super(context);
    }

    protected IProfilBeanAccessor getBeanAccessor() throws DataAccessException {
        IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return factory.createProfilBeanAccessor();
    }

    /**
     * Null gives null. If the OID is cached, the earlier Profil and its bean are returned and
     * aBean is ignored, so duplicate OIDs share one object.
     */
    protected Profil createProfil(IProfilBean aBean) throws DataAccessException {
        if(aBean == null) return null;
        
        Profil r = (Profil) getFromCache(aBean.getOID());
        if (r == null) {
            r = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createProfil();
            // The bean is attached before caching, so a Profil taken from the cache always has its
            // bean.
            r.setProfilBean(aBean);
            putInCache(aBean.getOID(), r);
        }
        return r;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ProfilRoles.CONSULTATION);
    }

    /**
     * One output entry per input bean, in order; null beans map to null.
     */
    protected List getBeanListAsBusinessList(List aBeanList) throws DataAccessException {
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IProfilBean pb = (IProfilBean) i.next();
            r.add(createProfil(pb));
        }

        return r;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization precedes the fetch, so no read happens for a caller without the role.
        checkConsultationAuthorization();
        List aBeanList = getBeanAccessor().get();
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IProfilBean pb = (IProfilBean) i.next();
            r.add(createProfil(pb));
        }

        return r;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public Profil get(OID anOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cached Profil is returned without a read; if no bean exists for the OID, the result is
        // null.
        Profil r = (Profil) getFromCache(anOID);
        if (r == null) {
            r = createProfil(getBeanAccessor().get(anOID));
        }
        return r;
    }

}
