/*
 * Gives callers with EtablissementRoles.CONSULTATION access to Etablissement business objects
 * derived from IEtablissementBean beans. Both public get methods call
 * checkConsultationAuthorization before fetching beans from the accessor that the context's
 * IBeanAccessorFactory creates. Each bean is passed to createEtablissement. That method returns
 * the object getFromCache yields for the bean's OID when there is one. Otherwise it obtains a new
 * Etablissement from the context's BusinessObjectManager, sets the bean and stores it through
 * putInCache. The two static Class fields are resolved lazily by classForName.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.EtablissementRoles;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe Etablissement.<br/>
*/
public abstract class AbstractEtablissementAccessor extends AbstractAccessor {
    /**
     * Null until getBeanAccessor first runs; afterwards the same Class is reused as the context
     * lookup key.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractEtablissementAccessor(IContext context) {
        super(context);
    }

    protected IEtablissementBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createEtablissementBeanAccessor();
    }

    protected Etablissement createEtablissement(IEtablissementBean bean) throws DataAccessException {
        // A null bean returns null before getFromCache is called, so bean.getOID() is never
        // invoked on null.
        if(bean == null) return null;
        Etablissement etablissement = (Etablissement)getFromCache(bean.getOID());
        if(etablissement == null) {
            // Reached only on a cache miss; setting the bean before putInCache means a stored
            // Etablissement always holds its bean.
            etablissement = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createEtablissement();
            etablissement.setEtablissementBean(bean);
            putInCache(bean.getOID(), etablissement);
        }
        return etablissement;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(EtablissementRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // Same size and order as the input list; null entries stay null.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEtablissement((IEtablissementBean)i.next())));
        return aList;
    }

    /**
     * If checkConsultationAuthorization throws, no bean accessor is created and nothing is read.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEtablissement((IEtablissementBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * A non-null cache result for this OID skips the bean accessor entirely; on a miss a null bean
     * from it is returned as null.
     */
    public Etablissement get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        Etablissement res = (Etablissement)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createEtablissement(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // Rethrows as an unchecked Error carrying the ClassNotFoundException as its cause; the
            // cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
