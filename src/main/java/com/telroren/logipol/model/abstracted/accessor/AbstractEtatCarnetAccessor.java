/*
 * Returns EtatCarnet business objects to callers that pass the EtatCarnetRoles.CONSULTATION check.
 * Each public get authorizes first, then fetches IEtatCarnetBean beans through the accessor
 * created by the context's IBeanAccessorFactory. The beans are converted with createEtatCarnet,
 * which returns the getFromCache result for the bean's OID when non-null. Otherwise it creates an
 * EtatCarnet via the context's BusinessObjectManager, sets its bean and stores it with putInCache.
 * Both static Class fields are resolved once by classForName and then shared by all instances.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.EtatCarnetRoles;
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IEtatCarnetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe EtatCarnet.<br/>
*/
public abstract class AbstractEtatCarnetAccessor extends AbstractAccessor {
    /**
     * Filled on the first getBeanAccessor call and reused afterwards as the key for
     * getContext().get.
     */
    static Class beanAccessorFactoryClass;
    /**
     * Same lazy pattern, filled on the first cache miss in createEtatCarnet.
     */
    static Class businessObjectManagerClass;

    public AbstractEtatCarnetAccessor(IContext context) {
        super(context);
    }

    protected IEtatCarnetBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createEtatCarnetBeanAccessor();
    }

    protected EtatCarnet createEtatCarnet(IEtatCarnetBean bean) throws DataAccessException {
        if(bean == null) return null;
        EtatCarnet etatcarnet = (EtatCarnet)getFromCache(bean.getOID());
        if(etatcarnet == null) {
            // The bean is set before putInCache, so an EtatCarnet cached here always carries its
            // bean.
            etatcarnet = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createEtatCarnet();
            etatcarnet.setEtatCarnetBean(bean);
            putInCache(bean.getOID(), etatcarnet);
        }
        return etatcarnet;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(EtatCarnetRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // Output mirrors the input's size and order; a null bean gives a null element instead of
        // being dropped.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEtatCarnet((IEtatCarnetBean)i.next())));
        return aList;
    }

    /**
     * The consultation check runs before any bean access; an exception from it stops the call
     * there.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEtatCarnet((IEtatCarnetBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * A cache hit on this OID is returned without touching the bean accessor; a null bean from it
     * gives null.
     */
    public EtatCarnet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        EtatCarnet res = (EtatCarnet)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createEtatCarnet(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // Converts the checked exception into an Error with the original as cause; initCause's
            // Throwable return type forces the cast.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
