/*
 * Builds cached DocumentCourrier business objects from the beans of a DocumentCourrier bean
 * accessor, and lets callers read them only after a consultation-role check. Both public get
 * methods check the role, obtain beans through an accessor from the context's
 * IBeanAccessorFactory, and turn each bean into a business object with createDocumentCourrier.
 * That conversion looks in the inherited cache by the bean's OID first, and only on a miss asks
 * the context's BusinessObjectManager for a new object. The two Class keys for those context
 * lookups are resolved by name on first need and then reused by every instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentCourrier;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentCourrierRoles;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentCourrierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDocumentCourrierAccessor extends AbstractAccessor {

    // Lazily resolved class references used as context lookup keys
    static Class beanAccessorFactoryClass;
    /**
     * Set by createDocumentCourrier on its first cache miss; beanAccessorFactoryClass is set by
     * getBeanAccessor.
     */
    static Class businessObjectManagerClass;

    public AbstractDocumentCourrierAccessor(IContext iContext) {
        super(iContext);
    }

    /**
     * Each call looks up the factory in the context under its Class key and asks it for a
     * DocumentCourrier bean accessor; the key is resolved only while the static field is still
     * null.
     */
    protected IDocumentCourrierBeanAccessor getBeanAccessor()
            throws DataAccessException {
        Class factoryClass;
        if ((factoryClass = beanAccessorFactoryClass) == null) {
            factoryClass = (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"));
        }
        return ((IBeanAccessorFactory) getContext().get(factoryClass))
                .createDocumentCourrierBeanAccessor();
    }

    /**
     * Null in gives null out. A bean whose OID is already cached yields the cached object, not one
     * built around this bean; a new bean yields a new object that wraps it and is cached under its
     * OID.
     */
    protected DocumentCourrier createDocumentCourrier(
            IDocumentCourrierBean iDocumentCourrierBean)
            throws DataAccessException {
        if (iDocumentCourrierBean == null)
            return null;
        DocumentCourrier documentCourrier = (DocumentCourrier) getFromCache(iDocumentCourrierBean
                .getOID());
        if (documentCourrier == null) {
            Class managerClass;
            if ((managerClass = businessObjectManagerClass) == null) {
                managerClass = (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"));
            }
            documentCourrier = ((BusinessObjectManager) getContext().get(
                    managerClass)).createDocumentCourrier();
            // Setting the bean before caching keeps a cached DocumentCourrier from ever being seen
            // without its bean.
            documentCourrier.setDocumentCourrierBean(iDocumentCourrierBean);
            putInCache(iDocumentCourrierBean.getOID(), documentCourrier);
        }
        return documentCourrier;
    }

    /**
     * Uses the inherited check with the DocumentCourrier consultation role, so both get methods
     * stop before any data access when it is refused.
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DocumentCourrierRoles.CONSULTATION);
    }

    /**
     * Performs no role check, unlike get(). The output keeps the input's order and size: a null
     * bean becomes a null entry, and beans sharing an OID become the same object. A null list
     * fails at list.size().
     */
    protected List getBeanListAsBusinessList(List list)
            throws DataAccessException {
        ArrayList businessList;
        Iterator iterator;
        businessList = new ArrayList(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            IDocumentCourrierBean bean = (IDocumentCourrierBean) iterator
                    .next();
            businessList.add(createDocumentCourrier(bean));
        }
        return businessList;
    }

    public List get() throws DataAccessException,
            UnauthorizedOperationException {
        // Checked first so an unauthorized caller triggers no bean loading.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        ArrayList businessList;
        businessList = new ArrayList(beanList.size());
        Iterator iterator;
        // The empty loop body is intended: the update clause both advances the iterator and adds
        // the converted object.
        for (iterator = beanList.iterator(); iterator.hasNext(); businessList
                .add(createDocumentCourrier((IDocumentCourrierBean) iterator.next())))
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
     * The cache is consulted with the given OID before the bean accessor, so a hit costs no load.
     * On a miss, a null bean from the accessor makes the method return null.
     */
    public DocumentCourrier get(OID oid) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        DocumentCourrier documentCourrier = (DocumentCourrier) getFromCache(oid);
        if (documentCourrier == null)
            documentCourrier = createDocumentCourrier(getBeanAccessor().get(
                    oid));
        return documentCourrier;
    }

    /**
     * Turns a missing class into a NoClassDefFoundError that carries the ClassNotFoundException as
     * its cause, so no checked exception reaches callers.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
