/*
 * Converts Poste beans into Poste business objects, one shared object per OID, held in the cache
 * inherited from AbstractAccessor. Both get methods require PosteRoles.CONSULTATION and then read
 * beans through the bean accessor the context's IBeanAccessorFactory creates. Each bean is turned
 * into a Poste by createPoste, which uses the cached object or builds one through
 * BusinessObjectManager and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PosteRoles;
import com.telroren.logipol.model.bean.IPosteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPosteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPosteAccessor extends AbstractAccessor {

    public AbstractPosteAccessor(IContext context) {
        super(context);
    }

    protected IPosteBeanAccessor getBeanAccessor() throws DataAccessException {
        IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return factory.createPosteBeanAccessor();
    }

    /**
     * A null bean returns null. On a cache hit, aBean is dropped and the already cached Poste,
     * with its first bean, is returned.
     */
    protected Poste createPoste(IPosteBean aBean) throws DataAccessException {
        if(aBean == null) return null;
        
        Poste r = (Poste) getFromCache(aBean.getOID());
        if (r == null) {
            r = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createPoste();
            // Set before caching, so every cached Poste carries a bean.
            r.setPosteBean(aBean);
            putInCache(aBean.getOID(), r);
        }
        return r;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(PosteRoles.CONSULTATION);
    }

    /**
     * Preserves order and length; null beans become null entries, and a null list fails at size().
     */
    protected List getBeanListAsBusinessList(List aBeanList) throws DataAccessException {
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPosteBean pb = (IPosteBean) i.next();
            r.add(createPoste(pb));
        }

        return r;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check runs first, so cached entries are not served to an unauthorized caller.
        checkConsultationAuthorization();
        List aBeanList = getBeanAccessor().get();
        List r = new ArrayList (aBeanList.size());

        Iterator i = aBeanList.iterator();
        while (i.hasNext()) {
            IPosteBean pb = (IPosteBean) i.next();
            r.add(createPoste(pb));
        }

        return r;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public Poste get(OID anOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A hit skips the bean accessor; otherwise a null bean from it gives null.
        Poste r = (Poste) getFromCache(anOID);
        if (r == null) {
            r = createPoste(getBeanAccessor().get(anOID));
        }
        return r;
    }

}
