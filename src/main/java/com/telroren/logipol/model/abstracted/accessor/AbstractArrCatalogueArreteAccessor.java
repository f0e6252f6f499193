/*
 * Exposes IArrCatalogueArreteBean records as ArrCatalogueArrete business objects for callers who
 * hold ArrCatalogueArreteRoles.CONSULTATION. The flow is: role check, bean fetch from an accessor
 * that the context's IBeanAccessorFactory creates, then wrapping by createArrCatalogueArrete.
 * Wrapping uses the inherited cache keyed by the bean's OID, and a new object is made by the
 * context's BusinessObjectManager only on a miss. The same OID therefore maps to a single shared
 * object across calls.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrCatalogueArreteRoles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrCatalogueArreteAccessor extends AbstractAccessor {

    /**
     * The factory is fetched from the context on every call, and a missing or wrongly typed entry
     * fails here before any data is read.
     */
    protected com.telroren.logipol.model.bean.accessor.IArrCatalogueArreteBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
                .createArrCatalogueArreteBeanAccessor();
    }

    protected com.telroren.logipol.model.ArrCatalogueArrete createArrCatalogueArrete(com.telroren.logipol.model.bean.IArrCatalogueArreteBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        // When a bean's OID is already cached, the existing object is returned and the given bean
        // is ignored. For example, beans A and B that share OID 12 both map to the object built
        // from A.
        com.telroren.logipol.model.ArrCatalogueArrete result = (com.telroren.logipol.model.ArrCatalogueArrete) getFromCache(bean.getOID());
        if (result == null) {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createArrCatalogueArrete();
            result.setArrCatalogueArreteBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ArrCatalogueArreteRoles.CONSULTATION);
    }

    /**
     * Has no role check of its own. It returns a new list of the same size, in which a null bean
     * gives a null element.
     */
    protected List getBeanListAsBusinessList(List fromList) throws DataAccessException {
        List result = new ArrayList(fromList.size());

        for (Iterator i = fromList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrCatalogueArreteBean bean = (com.telroren.logipol.model.bean.IArrCatalogueArreteBean) i.next();
            result.add(createArrCatalogueArrete(bean));
        }

        return result;
    }

    public AbstractArrCatalogueArreteAccessor(IContext context) {
        super(context);
    }

    public boolean isCacheSupported() {
        return true;
    }

    public java.util.List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization is enforced before any bean is fetched.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();

        List result = new ArrayList(beanList.size());

        // Each bean is wrapped in list order, so the returned list lines up index for index with
        // the bean accessor's list.
        for (Iterator i = beanList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrCatalogueArreteBean bean = (com.telroren.logipol.model.bean.IArrCatalogueArreteBean) i.next();
            result.add(createArrCatalogueArrete(bean));
        }

        return result;
    }

    /**
     * The cache is tried first under the requested OID. Only on a miss is the bean accessor
     * called, and a null bean leads to a null return.
     */
    public com.telroren.logipol.model.ArrCatalogueArrete get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        com.telroren.logipol.model.ArrCatalogueArrete result = (com.telroren.logipol.model.ArrCatalogueArrete) getFromCache(oid);
        if (result == null) {
            com.telroren.logipol.model.bean.IArrCatalogueArreteBean bean = getBeanAccessor().get(oid);

            result = createArrCatalogueArrete(bean);

        }
        return result;
    }
}
