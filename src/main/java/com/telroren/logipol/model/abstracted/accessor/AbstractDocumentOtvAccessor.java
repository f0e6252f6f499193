/*
 * Gives callers DocumentOtv business objects built from a DocumentOtv bean accessor's beans and
 * cached by OID, after a consultation-role check. The public get methods check the role, get beans
 * through an accessor created by the context's IBeanAccessorFactory, and map each one through
 * createDocumentOtv. That method returns a cached object when one exists under the bean's OID, and
 * otherwise has the context's BusinessObjectManager create one, gives it the bean and caches it.
 * Class keys for both context lookups are found by name on first use and stored statically.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentOtv;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentOtvRoles;
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentOtvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDocumentOtvAccessor extends AbstractAccessor {

    // Lazily resolved class references used as context lookup keys
    static Class beanAccessorFactoryClass;
    /**
     * Set by createDocumentOtv on its first cache miss; beanAccessorFactoryClass is set by
     * getBeanAccessor.
     */
    static Class businessObjectManagerClass;

    public AbstractDocumentOtvAccessor(IContext iContext) {
        super(iContext);
    }

    /**
     * Looks the factory up in the context under its Class key on every call and asks it for a
     * DocumentOtv bean accessor.
     */
    protected IDocumentOtvBeanAccessor getBeanAccessor()
            throws DataAccessException {
        Class factoryClass;
        if ((factoryClass = beanAccessorFactoryClass) == null) {
            factoryClass = (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"));
        }
        return ((IBeanAccessorFactory) getContext().get(factoryClass))
                .createDocumentOtvBeanAccessor();
    }

    /**
     * Null maps to null. Otherwise the bean's OID is the cache key, so a second bean with the same
     * OID yields the instance made for the first one and its own data is not attached.
     */
    protected DocumentOtv createDocumentOtv(IDocumentOtvBean iDocumentOtvBean)
            throws DataAccessException {
        if (iDocumentOtvBean == null)
            return null;
        DocumentOtv documentOtv = (DocumentOtv) getFromCache(iDocumentOtvBean
                .getOID());
        if (documentOtv == null) {
            Class managerClass;
            if ((managerClass = businessObjectManagerClass) == null) {
                managerClass = (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"));
            }
            documentOtv = ((BusinessObjectManager) getContext().get(managerClass))
                    .createDocumentOtv();
            // Attaching the bean before caching means every cached DocumentOtv already has its
            // data.
            documentOtv.setDocumentOtvBean(iDocumentOtvBean);
            putInCache(iDocumentOtvBean.getOID(), documentOtv);
        }
        return documentOtv;
    }

    /**
     * Uses the inherited check with the DocumentOtv consultation role, before either get method
     * reads data.
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DocumentOtvRoles.CONSULTATION);
    }

    /**
     * Performs no authorization check itself. Output matches input in order and size: nulls stay
     * null, duplicate OIDs share one object, and an empty list gives an empty list.
     */
    protected List getBeanListAsBusinessList(List list)
            throws DataAccessException {
        ArrayList businessList;
        Iterator iterator;
        businessList = new ArrayList(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            IDocumentOtvBean bean = (IDocumentOtvBean) iterator.next();
            businessList.add(createDocumentOtv(bean));
        }
        return businessList;
    }

    public List get() throws DataAccessException,
            UnauthorizedOperationException {
        // Runs before any bean is loaded, so a refused caller causes no data access.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        ArrayList businessList;
        businessList = new ArrayList(beanList.size());
        Iterator iterator;
        // Empty body on purpose; the update clause does the read, convert and add for each bean.
        for (iterator = beanList.iterator(); iterator.hasNext(); businessList
                .add(createDocumentOtv((IDocumentOtvBean) iterator.next())))
            ;
        return businessList;
    }

    /**
     * Returns true here; the method is not final, so a subclass may override it.
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Checks the cache first and loads through the bean accessor only on a miss; a null bean from
     * the accessor gives a null result.
     */
    public DocumentOtv get(OID oid) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        DocumentOtv documentOtv = (DocumentOtv) getFromCache(oid);
        if (documentOtv == null)
            documentOtv = createDocumentOtv(getBeanAccessor().get(oid));
        return documentOtv;
    }

    /**
     * Rethrows a missing class as a NoClassDefFoundError that has the ClassNotFoundException as
     * cause, which keeps checked exceptions out of callers.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
