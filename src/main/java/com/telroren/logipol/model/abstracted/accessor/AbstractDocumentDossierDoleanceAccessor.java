/*
 * Reads DocumentDossierDoleance data through a bean accessor and hands callers cached business
 * objects, but only after a consultation-role check. get() and get(OID) check the role, load beans
 * through an accessor made by the context's IBeanAccessorFactory, and convert each one with
 * createDocumentDossierDoleance. The conversion keys the inherited cache by the bean's OID: a hit
 * returns the stored object, and a miss creates one through the context's BusinessObjectManager,
 * attaches the bean and stores it. The Class keys for both context lookups live in static fields,
 * so the lookup by name happens on first need and its result is reused across instances.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentDossierDoleance;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentDossierDoleanceRoles;
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentDossierDoleanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDocumentDossierDoleanceAccessor extends
        AbstractAccessor {

    // Lazily resolved class references used as context lookup keys
    static Class beanAccessorFactoryClass;
    /**
     * Set by createDocumentDossierDoleance on its first cache miss; beanAccessorFactoryClass is
     * set by getBeanAccessor.
     */
    static Class businessObjectManagerClass;

    public AbstractDocumentDossierDoleanceAccessor(IContext iContext) {
        super(iContext);
    }

    /**
     * Each call fetches the factory from the context under its Class key and asks it for a
     * DocumentDossierDoleance bean accessor; the key is resolved by name only while the static
     * field is null.
     */
    protected IDocumentDossierDoleanceBeanAccessor getBeanAccessor()
            throws DataAccessException {
        Class factoryClass;
        if ((factoryClass = beanAccessorFactoryClass) == null) {
            factoryClass = (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"));
        }
        return ((IBeanAccessorFactory) getContext().get(factoryClass))
                .createDocumentDossierDoleanceBeanAccessor();
    }

    /**
     * Returns null for a null bean. For beans with OIDs X, then X again, the first call creates
     * and caches an object wrapping the first bean, and the second returns that same object; its
     * bean is not replaced.
     */
    protected DocumentDossierDoleance createDocumentDossierDoleance(
            IDocumentDossierDoleanceBean iDocumentDossierDoleanceBean)
            throws DataAccessException {
        if (iDocumentDossierDoleanceBean == null)
            return null;
        DocumentDossierDoleance documentDossierDoleance = (DocumentDossierDoleance) getFromCache(iDocumentDossierDoleanceBean
                .getOID());
        if (documentDossierDoleance == null) {
            Class managerClass;
            if ((managerClass = businessObjectManagerClass) == null) {
                managerClass = (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"));
            }
            documentDossierDoleance = ((BusinessObjectManager) getContext()
                    .get(managerClass)).createDocumentDossierDoleance();
            // The bean is set before the object enters the cache, so no cached object lacks its
            // data.
            documentDossierDoleance
                    .setDocumentDossierDoleanceBean(iDocumentDossierDoleanceBean);
            // Caching under the bean's OID is what lets get(OID) later return this object without
            // reloading.
            putInCache(iDocumentDossierDoleanceBean.getOID(),
                    documentDossierDoleance);
        }
        return documentDossierDoleance;
    }

    /**
     * Uses the inherited check with the DocumentDossierDoleance consultation role; both get
     * methods run it before touching the bean accessor.
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DocumentDossierDoleanceRoles.CONSULTATION);
    }

    /**
     * No role check happens here, so callers are responsible for it. Input order and size are
     * kept: empty in gives empty out, a null element becomes a null entry, and duplicate OIDs map
     * to one shared object.
     */
    protected List getBeanListAsBusinessList(List list)
            throws DataAccessException {
        ArrayList businessList;
        Iterator iterator;
        businessList = new ArrayList(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            IDocumentDossierDoleanceBean bean = (IDocumentDossierDoleanceBean) iterator
                    .next();
            businessList.add(createDocumentDossierDoleance(bean));
        }
        return businessList;
    }

    public List get() throws DataAccessException,
            UnauthorizedOperationException {
        // The role is checked before the bean accessor is created or queried.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        ArrayList businessList;
        businessList = new ArrayList(beanList.size());
        Iterator iterator;
        // Intentionally empty loop body; the update clause fetches each bean and appends its
        // converted object in order.
        for (iterator = beanList.iterator(); iterator.hasNext(); businessList
                .add(createDocumentDossierDoleance((IDocumentDossierDoleanceBean) iterator
                        .next())))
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
     * A cache hit on the given OID skips the bean accessor entirely. On a miss the bean is loaded;
     * if the accessor returns null, createDocumentDossierDoleance returns null and so does this
     * method.
     */
    public DocumentDossierDoleance get(OID oid) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        DocumentDossierDoleance documentDossierDoleance = (DocumentDossierDoleance) getFromCache(oid);
        if (documentDossierDoleance == null)
            documentDossierDoleance = createDocumentDossierDoleance(getBeanAccessor()
                    .get(oid));
        return documentDossierDoleance;
    }

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError with it as cause, so
     * callers declare nothing for a missing class.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
