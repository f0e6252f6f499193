/*
 * Produces ArrCatalogueArticle business objects from IArrCatalogueArticleBean records, gated by
 * ArrCatalogueArticleRoles.CONSULTATION. Public reads check the role, fetch beans from an accessor
 * made by the context's IBeanAccessorFactory, and convert each bean with
 * createArrCatalogueArticle. That method returns the cached object for the bean's OID, or else
 * asks the context's BusinessObjectManager for a new one, attaches the bean and stores it in the
 * inherited cache. getBeanListAsBusinessList offers the same conversion for bean lists obtained
 * elsewhere.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrCatalogueArticleRoles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrCatalogueArticleAccessor extends AbstractAccessor {

    /**
     * Nothing is cached here: each call resolves the factory from the context again and asks it
     * for the catalogue-article bean accessor.
     */
    protected com.telroren.logipol.model.bean.accessor.IArrCatalogueArticleBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
                .createArrCatalogueArticleBeanAccessor();
    }

    protected com.telroren.logipol.model.ArrCatalogueArticle createArrCatalogueArticle(com.telroren.logipol.model.bean.IArrCatalogueArticleBean bean) throws DataAccessException {
        // A null bean returns null, so a lookup that finds nothing stays null for the caller.
        if (bean == null) {
            return null;
        }
        // Only a cache miss attaches this bean; a hit hands back the existing object with its
        // original bean, so data from a newer bean with the same OID is not applied.
        com.telroren.logipol.model.ArrCatalogueArticle result = (com.telroren.logipol.model.ArrCatalogueArticle) getFromCache(bean.getOID());
        if (result == null) {
            result = ((com.telroren.logipol.model.BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createArrCatalogueArticle();
            result.setArrCatalogueArticleBean(bean);
            putInCache(bean.getOID(), result);
        }
        return result;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ArrCatalogueArticleRoles.CONSULTATION);
    }

    /**
     * Unlike the public get methods, this makes no consultation check. Converting a list of three
     * beans with OIDs 1, 2 and 1 returns three elements, where the first and third are the same
     * object.
     */
    protected List getBeanListAsBusinessList(List fromList) throws DataAccessException {
        List result = new ArrayList(fromList.size());

        for (Iterator i = fromList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrCatalogueArticleBean bean = (com.telroren.logipol.model.bean.IArrCatalogueArticleBean) i.next();
            result.add(createArrCatalogueArticle(bean));
        }

        return result;
    }

    public AbstractArrCatalogueArticleAccessor(IContext context) {
        super(context);
    }

    public boolean isCacheSupported() {
        // Always true, matching createArrCatalogueArticle's reliance on getFromCache and
        // putInCache.
        return true;
    }

    public java.util.List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();

        List result = new ArrayList(beanList.size());

        for (Iterator i = beanList.iterator(); i.hasNext();) {
            com.telroren.logipol.model.bean.IArrCatalogueArticleBean bean = (com.telroren.logipol.model.bean.IArrCatalogueArticleBean) i.next();
            result.add(createArrCatalogueArticle(bean));
        }

        return result;
    }

    public com.telroren.logipol.model.ArrCatalogueArticle get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The role check precedes both the cache lookup and any load.
        checkConsultationAuthorization();
        com.telroren.logipol.model.ArrCatalogueArticle result = (com.telroren.logipol.model.ArrCatalogueArticle) getFromCache(oid);
        if (result == null) {
            // Reached only on a cache miss; createArrCatalogueArticle then wraps the bean, or
            // returns null if the accessor found none.
            com.telroren.logipol.model.bean.IArrCatalogueArticleBean bean = getBeanAccessor().get(oid);

            result = createArrCatalogueArticle(bean);

        }
        return result;
    }
}
