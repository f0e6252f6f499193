/*
 * Builds ArrArrete business objects from IArrArreteBean records for callers who hold the
 * ArrArreteRoles.CONSULTATION role. Both public get methods check that role, then obtain beans
 * through a bean accessor that the context's IBeanAccessorFactory supplies, and pass each bean to
 * createArrArrete. createArrArrete wraps the bean in an object made by the context's
 * BusinessObjectManager and keeps it in the inherited cache, keyed by the bean's OID. As a result,
 * repeated loads of one OID return the same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrArreteRoles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrArreteAccessor extends AbstractAccessor {

    /**
     * The factory is looked up in the context on every call instead of being stored in a field, so
     * each call uses whatever factory the context holds at that moment.
     */
    protected com.telroren.logipol.model.bean.accessor.IArrArreteBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
                .createArrArreteBeanAccessor();
    }

    protected com.telroren.logipol.model.ArrArrete createArrArrete(com.telroren.logipol.model.bean.IArrArreteBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        // On a cache hit the cached object is returned unchanged and the bean passed in is not
        // attached to it. For example, two beans that both carry OID 7 yield one object, which
        // holds the first bean.
        com.telroren.logipol.model.ArrArrete result = (com.telroren.logipol.model.ArrArrete) getFromCache(bean.getOID());
        if (result == null) {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createArrArrete();
            result.setArrArreteBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ArrArreteRoles.CONSULTATION);
    }

    /**
     * Converts beans that were fetched elsewhere and makes no consultation check itself. A null
     * entry becomes a null element, and an element that is not an IArrArreteBean throws
     * ClassCastException.
     */
    protected List getBeanListAsBusinessList(List fromList) throws DataAccessException {
        List result = new ArrayList(fromList.size());

        for (Iterator i = fromList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArreteBean bean = (com.telroren.logipol.model.bean.IArrArreteBean) i.next();
            result.add(createArrArrete(bean));
        }

        return result;
    }

    public AbstractArrArreteAccessor(IContext context) {
        super(context);
    }

    public boolean isCacheSupported() {
        return true;
    }

    public java.util.List get() throws DataAccessException, UnauthorizedOperationException {
        // The role is checked before the bean accessor is touched, so a caller without it loads
        // nothing.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();

        List result = new ArrayList(beanList.size());

        for (Iterator i = beanList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArreteBean bean = (com.telroren.logipol.model.bean.IArrArreteBean) i.next();
            result.add(createArrArrete(bean));
        }

        return result;
    }

    public com.telroren.logipol.model.ArrArrete get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cache hit under the requested OID skips the bean accessor entirely.
        com.telroren.logipol.model.ArrArrete result = (com.telroren.logipol.model.ArrArrete) getFromCache(oid);
        if (result == null) {
            com.telroren.logipol.model.bean.IArrArreteBean bean = getBeanAccessor().get(oid);

            result = createArrArrete(bean);

        }
        return result;
    }
}
