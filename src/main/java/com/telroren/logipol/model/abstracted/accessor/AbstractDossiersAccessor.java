/*
 * Serves Dossiers business objects, built from IDossiersBean beans, to callers passing the
 * DossiersRoles.CONSULTATION check. get() and get(OID) each check authorization first. They then
 * obtain beans from the bean accessor that the context's IBeanAccessorFactory creates, and convert
 * them with createDossiers. createDossiers looks up the bean's OID through getFromCache. Only when
 * that yields null does it build a Dossiers through the context's BusinessObjectManager, attach
 * the bean and store it with putInCache.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Dossiers;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DossiersRoles;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDossiersBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe Dossiers.<br/>
*/
public abstract class AbstractDossiersAccessor extends AbstractAccessor {
    static Class beanAccessorFactoryClass;
    /**
     * Set on the first cache miss in createDossiers, then shared by every instance of this class.
     */
    static Class businessObjectManagerClass;

    public AbstractDossiersAccessor(IContext context) {
        super(context);
    }

    protected IDossiersBeanAccessor getBeanAccessor() throws DataAccessException {
        // Calls the factory's create method on every call; this class keeps no reference to the
        // bean accessor.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createDossiersBeanAccessor();
    }

    protected Dossiers createDossiers(IDossiersBean bean) throws DataAccessException {
        // Null in, null out; get(OID) passes this null straight back to its caller.
        if(bean == null) return null;
        Dossiers dossiers = (Dossiers)getFromCache(bean.getOID());
        if(dossiers == null) {
            dossiers = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createDossiers();
            dossiers.setDossiersBean(bean);
            putInCache(bean.getOID(), dossiers);
        }
        return dossiers;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(DossiersRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // One result per input element, in the same order; a null bean gives a null slot rather
        // than being skipped.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDossiers((IDossiersBean)i.next())));
        return aList;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDossiers((IDossiersBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * The cache is tried with the caller's OID; on a miss createDossiers checks again, keyed on
     * bean.getOID(), before building anything.
     */
    public Dossiers get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        Dossiers res = (Dossiers)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createDossiers(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // Turns the checked exception into an unchecked Error and keeps it as the cause; the
            // cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
