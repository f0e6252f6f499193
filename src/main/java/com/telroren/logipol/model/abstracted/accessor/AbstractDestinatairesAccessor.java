/*
 * Turns Destinataires beans into cached Destinataires business objects, behind a consultation-role
 * check. The public get methods check authorization first, then fetch beans through the bean
 * accessor made by the context's IBeanAccessorFactory, and pass each bean to createDestinataires.
 * That method reuses the object cached under the bean's OID, or builds a new one through the
 * context's BusinessObjectManager and caches it, so while it is cached an OID maps to one
 * instance. Both context lookups use Class keys that are resolved by name on first use and kept in
 * static fields.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DestinatairesRoles;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinatairesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDestinatairesAccessor extends AbstractAccessor {

    // Lazily resolved class references used as context lookup keys
    static Class beanAccessorFactoryClass;
    /**
     * Set by createDestinataires on its first cache miss; beanAccessorFactoryClass is set by
     * getBeanAccessor.
     */
    static Class businessObjectManagerClass;

    public AbstractDestinatairesAccessor(IContext iContext) {
        super(iContext);
    }

    /**
     * Resolves the factory key if needed, fetches the factory from the context and asks it for a
     * Destinataires bean accessor on every call, so the context must hold an IBeanAccessorFactory
     * under that key.
     */
    protected IDestinatairesBeanAccessor getBeanAccessor()
            throws DataAccessException {
        Class factoryClass;
        if ((factoryClass = beanAccessorFactoryClass) == null) {
            factoryClass = (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"));
        }
        return ((IBeanAccessorFactory) getContext().get(factoryClass))
                .createDestinatairesBeanAccessor();
    }

    /**
     * A null bean gives null, and a cached object is returned as it is; otherwise a new object is
     * made, given the bean and cached. Two calls with beans sharing an OID return the same
     * instance, which still wraps the first bean.
     */
    protected Destinataires createDestinataires(IDestinatairesBean iDestinatairesBean)
            throws DataAccessException {
        if (iDestinatairesBean == null)
            return null;
        Destinataires destinataires = (Destinataires) getFromCache(iDestinatairesBean
                .getOID());
        if (destinataires == null) {
            Class managerClass;
            if ((managerClass = businessObjectManagerClass) == null) {
                managerClass = (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"));
            }
            destinataires = ((BusinessObjectManager) getContext().get(
                    managerClass)).createDestinataires();
            // The bean is attached before the object is cached, so an object read later from the
            // cache already has its data.
            destinataires.setDestinatairesBean(iDestinatairesBean);
            putInCache(iDestinatairesBean.getOID(), destinataires);
        }
        return destinataires;
    }

    /**
     * Uses the inherited check with the Destinataires consultation role; both public get methods
     * call it before any data access.
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DestinatairesRoles.CONSULTATION);
    }

    /**
     * Converts in list order and does no authorization check itself. The result is the same size
     * as the input: empty gives empty, a null element gives a null entry, and for beans with OIDs
     * A, B, A the first and third entries are one object.
     */
    protected List getBeanListAsBusinessList(List list)
            throws DataAccessException {
        ArrayList businessList;
        Iterator iterator;
        businessList = new ArrayList(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            IDestinatairesBean bean = (IDestinatairesBean) iterator
                    .next();
            businessList.add(createDestinataires(bean));
        }
        return businessList;
    }

    public List get() throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        ArrayList businessList;
        businessList = new ArrayList(beanList.size());
        Iterator iterator;
        // The loop body is empty because the update clause reads the next bean and adds its
        // converted object.
        for (iterator = beanList.iterator(); iterator.hasNext(); businessList
                .add(createDestinataires((IDestinatairesBean) iterator.next())))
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
     * After the role check, a cache hit returns without calling the bean accessor; on a miss the
     * bean is loaded by OID, and a null bean from the accessor gives a null result.
     */
    public Destinataires get(OID oid) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        Destinataires destinataires = (Destinataires) getFromCache(oid);
        if (destinataires == null)
            destinataires = createDestinataires(getBeanAccessor().get(oid));
        return destinataires;
    }

    /**
     * Wraps the checked ClassNotFoundException as the cause of a NoClassDefFoundError, so callers
     * need no throws clause for it.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
