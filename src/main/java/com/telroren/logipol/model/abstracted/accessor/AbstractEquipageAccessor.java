/*
 * Builds Equipage business objects from IEquipageBean beans for callers that pass the
 * EquipageRoles.CONSULTATION check. get() and get(OID) authorize first, then read beans through
 * the accessor produced by the context's IBeanAccessorFactory. createEquipage turns each bean into
 * an Equipage. It returns the getFromCache result for the bean's OID when non-null. Otherwise it
 * has the context's BusinessObjectManager create one, attaches the bean and registers it with
 * putInCache. The static Class fields are filled on first use by classForName.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.EquipageRoles;
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IEquipageBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* Contrôleur d'accès aux données pour la classe Equipage.<br/>
*/
public abstract class AbstractEquipageAccessor extends AbstractAccessor {
    /**
     * Static, so one lazily resolved value serves every instance; it is the key passed to
     * getContext().get.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractEquipageAccessor(IContext context) {
        super(context);
    }

    protected IEquipageBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory's create method runs on each call; nothing is held between calls here.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass != null?beanAccessorFactoryClass:(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")))).createEquipageBeanAccessor();
    }

    protected Equipage createEquipage(IEquipageBean bean) throws DataAccessException {
        if(bean == null) return null;
        Equipage equipage = (Equipage)getFromCache(bean.getOID());
        // Only a null cache result leads to creation; the bean is attached before putInCache, so a
        // cached Equipage always has its bean.
        if(equipage == null) {
            equipage = ((BusinessObjectManager) getContext().get(businessObjectManagerClass != null?businessObjectManagerClass:(businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).createEquipage();
            equipage.setEquipageBean(bean);
            putInCache(bean.getOID(), equipage);
        }
        return equipage;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(EquipageRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
        List aList = new ArrayList(list.size());
        // The list is sized to the input and filled in order; a null bean gives a null element.
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEquipage((IEquipageBean)i.next())));
        return aList;
    }

    /**
     * The authorization check precedes any bean access, so a thrown UnauthorizedOperationException
     * leaves the bean accessor untouched.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* délègue la demande à l'accesseur bean*/
        List list = getBeanAccessor().get();
        List aList = new ArrayList(list.size());
        for(Iterator i = list.iterator(); i.hasNext(); aList.add(createEquipage((IEquipageBean)i.next())));
        return aList;
    }

    public boolean isCacheSupported() {
        return true;
    }


    /**
     * A cached object for this OID is returned directly; otherwise the fetched bean goes through
     * createEquipage, and a null bean gives null.
     */
    public Equipage get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        /* vérifie si l'accès à l'opération est autorisé*/
        checkConsultationAuthorization();
        /* recherche l'instance dans le cache*/
        Equipage res = (Equipage)getFromCache(oid);
        if(res == null) {
            /* délègue la demande à l'accesseur bean*/
            res = createEquipage(getBeanAccessor().get(oid));
        }
        return res;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x) {
            // Wraps the checked exception in an unchecked Error with the original as cause;
            // initCause returns Throwable, so the cast is required.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
