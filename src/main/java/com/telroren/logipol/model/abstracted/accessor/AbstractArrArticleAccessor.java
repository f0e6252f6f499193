/*
 * Supplies ArrArticle business objects, each wrapping an IArrArticleBean, to callers who hold
 * ArrArticleRoles.CONSULTATION. Reads go through a bean accessor obtained from the context's
 * IBeanAccessorFactory. Every bean then passes through createArrArticle, which reuses the cached
 * object for the bean's OID or has the context's BusinessObjectManager create a new one, sets the
 * bean on it and caches it. Because of this cache, two loads of the same OID return one shared
 * instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrArticleRoles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrArticleAccessor extends AbstractAccessor {

    /**
     * The context is consulted for the factory every time, so the bean accessor always comes from
     * the factory the context currently holds.
     */
    protected com.telroren.logipol.model.bean.accessor.IArrArticleBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
                .createArrArticleBeanAccessor();
    }

    protected com.telroren.logipol.model.ArrArticle createArrArticle(com.telroren.logipol.model.bean.IArrArticleBean bean) throws DataAccessException {
        // A null bean, for example when a lookup finds no record, yields null instead of an empty
        // business object.
        if (bean == null) {
            return null;
        }
        // The new object is cached only after its bean is set, so any later lookup finds it
        // already populated.
        com.telroren.logipol.model.ArrArticle result = (com.telroren.logipol.model.ArrArticle) getFromCache(bean.getOID());
        if (result == null) {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createArrArticle();
            result.setArrArticleBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ArrArticleRoles.CONSULTATION);
    }

    /**
     * Converts bean lists without checking the consultation role. Each element must be an
     * IArrArticleBean, or ClassCastException is thrown mid-loop.
     */
    protected List getBeanListAsBusinessList(List fromList) throws DataAccessException {
        List result = new ArrayList(fromList.size());

        for (Iterator i = fromList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArticleBean bean = (com.telroren.logipol.model.bean.IArrArticleBean) i.next();
            result.add(createArrArticle(bean));
        }

        return result;
    }

    public AbstractArrArticleAccessor(IContext context) {
        super(context);
    }

    public boolean isCacheSupported() {
        // Returns true in every case, in line with createArrArticle's use of getFromCache and
        // putInCache.
        return true;
    }

    public java.util.List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();

        List result = new ArrayList(beanList.size());

        for (Iterator i = beanList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrArticleBean bean = (com.telroren.logipol.model.bean.IArrArticleBean) i.next();
            result.add(createArrArticle(bean));
        }

        return result;
    }

    public com.telroren.logipol.model.ArrArticle get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A hit here returns the shared instance without calling the bean accessor; a miss loads
        // the bean and wraps it through createArrArticle.
        com.telroren.logipol.model.ArrArticle result = (com.telroren.logipol.model.ArrArticle) getFromCache(oid);
        if (result == null) {
            com.telroren.logipol.model.bean.IArrArticleBean bean = getBeanAccessor().get(oid);

            result = createArrArticle(bean);

        }
        return result;
    }
}
