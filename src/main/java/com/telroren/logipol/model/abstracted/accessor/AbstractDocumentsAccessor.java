/*
 * Maps Documents beans from a bean accessor onto cached Documents business objects, guarded by a
 * consultation-role check. get() and get(OID) check the role, take beans from an accessor that the
 * context's IBeanAccessorFactory creates, and turn each one into a business object with
 * createDocuments. The conversion reuses whatever the inherited cache holds under the bean's OID,
 * and otherwise asks the context's BusinessObjectManager for a new object, sets the bean and
 * caches it. The Class keys used for these context lookups are resolved by name once they are
 * first needed and kept in static fields.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsRoles;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDocumentsAccessor extends AbstractAccessor {

    // Lazily resolved class references used as context lookup keys
    static Class beanAccessorFactoryClass;
    /**
     * Set by createDocuments on its first cache miss; beanAccessorFactoryClass is set by
     * getBeanAccessor.
     */
    static Class businessObjectManagerClass;

    public AbstractDocumentsAccessor(IContext iContext) {
        super(iContext);
    }

    /**
     * Fetches the factory from the context under its Class key on every call and asks it for a
     * Documents bean accessor.
     */
    protected IDocumentsBeanAccessor getBeanAccessor()
            throws DataAccessException {
        Class factoryClass;
        if ((factoryClass = beanAccessorFactoryClass) == null) {
            factoryClass = (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"));
        }
        return ((IBeanAccessorFactory) getContext().get(factoryClass))
                .createDocumentsBeanAccessor();
    }

    /**
     * A null bean returns null. A bean whose OID is cached returns the cached object unchanged; a
     * new OID produces a fresh object that wraps this bean and is cached.
     */
    protected Documents createDocuments(IDocumentsBean iDocumentsBean)
            throws DataAccessException {
        if (iDocumentsBean == null)
            return null;
        Documents documents = (Documents) getFromCache(iDocumentsBean
                .getOID());
        if (documents == null) {
            Class managerClass;
            if ((managerClass = businessObjectManagerClass) == null) {
                managerClass = (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"));
            }
            documents = ((BusinessObjectManager) getContext().get(managerClass))
                    .createDocuments();
            // The bean goes in before caching so a cached Documents object is never empty.
            documents.setDocumentsBean(iDocumentsBean);
            putInCache(iDocumentsBean.getOID(), documents);
        }
        return documents;
    }

    /**
     * Uses the inherited check with the Documents consultation role, ahead of any data access in
     * the get methods.
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DocumentsRoles.CONSULTATION);
    }

    /**
     * Does not check authorization. Size and order are preserved: empty stays empty, a null
     * element yields a null entry, and beans sharing an OID yield one shared object.
     */
    protected List getBeanListAsBusinessList(List list)
            throws DataAccessException {
        ArrayList businessList;
        Iterator iterator;
        businessList = new ArrayList(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            IDocumentsBean bean = (IDocumentsBean) iterator.next();
            businessList.add(createDocuments(bean));
        }
        return businessList;
    }

    public List get() throws DataAccessException,
            UnauthorizedOperationException {
        // The role check precedes the bean accessor call, so nothing is loaded for a refused
        // caller.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        ArrayList businessList;
        businessList = new ArrayList(beanList.size());
        Iterator iterator;
        // The loop has no body; its update clause converts and appends each bean.
        for (iterator = beanList.iterator(); iterator.hasNext(); businessList
                .add(createDocuments((IDocumentsBean) iterator.next())))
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
     * A cached object is returned without a load; on a miss the bean is fetched by OID, and a null
     * bean makes the result null.
     */
    public Documents get(OID oid) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        Documents documents = (Documents) getFromCache(oid);
        if (documents == null)
            documents = createDocuments(getBeanAccessor().get(oid));
        return documents;
    }

    /**
     * Wraps a ClassNotFoundException as the cause of a NoClassDefFoundError so that callers handle
     * no checked exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
