/*
 * Turns department beans from the bean accessor into Departement business objects, after a check
 * for the consultation role. Both get methods go through createDepartement. It reuses an object
 * found in the cache under the bean's OID, or else builds one with the BusinessObjectManager and
 * stores it there. As a result, lookups by list and by OID share cached instances.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DepartementRoles;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDepartementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDepartementAccessor extends AbstractAccessor {
    public AbstractDepartementAccessor(final IContext context) {
        super(context);
    }

    /**
     * Obtenir une accessor de bean
     */
    protected IDepartementBeanAccessor getBeanAccessor()
            throws DataAccessException {
        // The factory is looked up from the context on each call, and no bean accessor is kept in
        // a field.
        return (
                (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).
                createDepartementBeanAccessor();
    }

    /**
     * Créer une instance de l'objet métier à partir d'un bean.
     * Toutes les références d'objets métiers sont mises à jour par le Manager.
     */
    protected Departement createDepartement(final IDepartementBean bean)
            throws DataAccessException {
        // A null bean, such as get(OID) finding nothing, gives a null result rather than an error.
        if (null == bean) {
            return null;
        }
        Departement departement = (Departement) getFromCache(bean.getOID());
        if (null == departement) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().
                    get(
                    BusinessObjectManager.class);
            departement = businessObjectManager.createDepartement();
            // The bean is attached before caching, so an object put in the cache already carries
            // its data.
            departement.setDepartementBean(bean);
            // The object is keyed by the bean's OID, which is the same key get(OID) looks up, so a
            // later get(oid) for this bean can skip the bean accessor.
            putInCache(bean.getOID(), departement);
        }
        return departement;
    }

    /**
     * Vérifier que l'utilisateur a accès à la fonction de consultation des instances
     * de cette classe
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DepartementRoles.CONSULTATION);
    }

    /**
     * Convertir une liste de beans en une liste d'objet métiers
     */
    protected List getBeanListAsBusinessList(final List l)
            throws DataAccessException {
        // Sized from the input list, which must be non-null; a null element becomes a null entry
        // at the same position.
        List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            rc.add(createDepartement((IDepartementBean) i.next()));
        }
        return rc;
    }

    /**
     * Accesseur  pour "get"
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        final List l = getBeanAccessor().get();
        // Same bean-to-object walk as getBeanListAsBusinessList; the result order follows the bean
        // accessor's list, and an empty list gives an empty result.
        final List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            final IDepartementBean departementBean = (IDepartementBean) i.next();
            final Departement objectBO = createDepartement(departementBean);
            rc.add(objectBO);
        }

        return rc;
    }

    /**
     * Gestion du cache
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Accesseur  pour "get(OID)"
     */
    public Departement get(final OID oid) throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        // The authorization check runs before this lookup, so a cache hit is still refused to
        // callers without the consultation role.
        Departement bo = (Departement) getFromCache(oid);
        if (null == bo) {
            final IDepartementBean bean = getBeanAccessor().get(oid);
            bo = createDepartement(bean);
        }
        return bo;
    }
}
