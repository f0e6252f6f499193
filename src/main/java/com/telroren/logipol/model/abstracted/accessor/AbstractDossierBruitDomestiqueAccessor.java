/*
 * Turns DossierBruitDomestique beans into business objects for callers who pass the consultation
 * role check. Both public get methods call checkConsultationAuthorization first. They then fetch
 * beans through the accessor that the context's IBeanAccessorFactory creates, and hand each bean
 * to createDossierBruitDomestique. That method returns whatever getFromCache yields for the bean's
 * OID. Only when that is null does it build a new object through the context's
 * BusinessObjectManager and store it with putInCache. The two static Class fields are resolved
 * lazily by classForName and shared by all instances of the class.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DossierBruitDomestique;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DossierBruitDomestiqueRoles;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDossierBruitDomestiqueBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe DossierBruitDomestique.<br/>
*/
public abstract class AbstractDossierBruitDomestiqueAccessor extends AbstractAccessor {
    /**
     * Null until the first getBeanAccessor call, then reused as the key handed to
     * getContext().get.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractDossierBruitDomestiqueAccessor(IContext context) {
        super(context);
    }

    protected IDossierBruitDomestiqueBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createDossierBruitDomestiqueBeanAccessor();
    }

    protected DossierBruitDomestique createDossierBruitDomestique(IDossierBruitDomestiqueBean bean) throws DataAccessException {
        if(bean == null) return null;
        DossierBruitDomestique dossierbruitdomestique = (DossierBruitDomestique)getFromCache(bean.getOID());
        // On a miss the bean is attached before putInCache, so an object stored here always
        // carries its bean; if setDossierBruitDomestiqueBean throws, nothing is cached.
        if(dossierbruitdomestique == null) {
            dossierbruitdomestique = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createDossierBruitDomestique();
            dossierbruitdomestique.setDossierBruitDomestiqueBean(bean);
            putInCache(bean.getOID(), dossierbruitdomestique);
        }
        return dossierbruitdomestique;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(DossierBruitDomestiqueRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // The result keeps the input's order and size, and a null entry becomes a null element, so
        // three beans always give three elements.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDossierBruitDomestique((IDossierBruitDomestiqueBean)i.next())));
        return aList;
    }

    /**
     * If checkConsultationAuthorization throws, the bean accessor is never reached.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDossierBruitDomestique((IDossierBruitDomestiqueBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * A non-null getFromCache result for the requested OID skips the bean accessor; on a miss, a
     * null bean from it makes this method return null.
     */
    public DossierBruitDomestique get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        DossierBruitDomestique res = (DossierBruitDomestique)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createDossierBruitDomestique(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // initCause returns Throwable, hence the cast; the ClassNotFoundException stays
            // attached as the cause, and as an Error it needs no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
