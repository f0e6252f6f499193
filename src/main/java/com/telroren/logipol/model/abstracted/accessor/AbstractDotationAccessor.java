/*
 * Provides read access to Dotation business objects for callers holding
 * DotationRoles.CONSULTATION. Each public get runs the consultation check, asks the bean accessor
 * from the context's IBeanAccessorFactory for IDotationBean beans, and wraps them with
 * createDotation. createDotation returns the object getFromCache gives for the bean's OID when
 * there is one. Otherwise it creates a Dotation through the context's BusinessObjectManager, sets
 * its bean and calls putInCache. Both Class fields are static and filled lazily through
 * classForName.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DotationRoles;
import com.telroren.logipol.model.bean.IDotationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDotationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe Dotation.<br/>
*/
public abstract class AbstractDotationAccessor extends AbstractAccessor {
    /**
     * Resolved once through classForName, then used by getBeanAccessor as the key for
     * getContext().get.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractDotationAccessor(IContext context) {
        super(context);
    }

    protected IDotationBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createDotationBeanAccessor();
    }

    protected Dotation createDotation(IDotationBean bean) throws DataAccessException {
        if(bean == null) return null;
        Dotation dotation = (Dotation)getFromCache(bean.getOID());
        // The bean is set before putInCache, so a Dotation stored here always holds its bean.
        if(dotation == null) {
            dotation = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createDotation();
            dotation.setDotationBean(bean);
            putInCache(bean.getOID(), dotation);
        }
        return dotation;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(DotationRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // An empty input gives an empty list; a null entry yields null from createDotation and is
        // added as is.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDotation((IDotationBean)i.next())));
        return aList;
    }

    /**
     * Authorization comes first: if checkConsultationAuthorization throws, getBeanAccessor is
     * never called.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createDotation((IDotationBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * Returns the getFromCache result when non-null; otherwise the bean fetched for this OID is
     * wrapped, and a null bean gives null.
     */
    public Dotation get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        Dotation res = (Dotation)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createDotation(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // The cause is preserved through initCause, whose Throwable return type forces the
            // cast.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
