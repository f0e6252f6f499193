package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DefuntIdentiteRoles;
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDefuntIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Identité du défunt associé au courrier mortuaire
 */
public abstract class AbstractDefuntIdentiteAccessor extends AbstractAccessor {
    public AbstractDefuntIdentiteAccessor(final IContext context) {
        super(context);
    }

    /**
     * Obtenir une accessor de bean
     */
    protected IDefuntIdentiteBeanAccessor getBeanAccessor()
            throws DataAccessException {
        return (
                (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).
                createDefuntIdentiteBeanAccessor();
    }

    /**
     * Créer une instance de l'objet métier à partir d'un bean.
     * Toutes les références d'objets métiers sont mises à jour par le Manager.
     */
    protected DefuntIdentite createDefuntIdentite(final IDefuntIdentiteBean bean)
            throws DataAccessException {
        // A null bean returns null, so get(OID) yields null when nothing is found and list
        // conversion keeps a null slot at the same index.
        if (null == bean) {
            return null;
        }
        // Looking up by the bean's OID first keeps one DefuntIdentite instance per OID in the
        // cache, even when the same bean appears twice.
        DefuntIdentite defuntIdentite = (DefuntIdentite) getFromCache(bean.
                getOID());
        if (null == defuntIdentite) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().
                    get(
                    BusinessObjectManager.class);
            // Created through the BusinessObjectManager from the context rather than directly, so
            // the manager decides the concrete instance.
            defuntIdentite = businessObjectManager.createDefuntIdentite();
            defuntIdentite.setDefuntIdentiteBean(bean);
            // Put in the cache only once the bean is set, so a later cache hit always carries its
            // data.
            putInCache(bean.getOID(), defuntIdentite);
        }
        return defuntIdentite;
    }

    /**
     * Vérifier que l'utilisateur a accès à la fonction de consultation des instances
     * de cette classe
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(DefuntIdentiteRoles.CONSULTATION);
    }

    /**
     * Convertir une liste de beans en une liste d'objet métiers
     */
    protected List getBeanListAsBusinessList(final List l)
            throws DataAccessException {
        // The result keeps the input order and length; a null input list throws.
        List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            rc.add(createDefuntIdentite((IDefuntIdentiteBean) i.next()));
        }
        return rc;
    }

    /**
     * Accesseur  pour "get"
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        // The consultation check above runs first, so no bean is read for an unauthorized user.
        final List l = getBeanAccessor().get();
        final List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            final IDefuntIdentiteBean defuntIdentiteBean = (IDefuntIdentiteBean) i.next();
            final DefuntIdentite objectBO = createDefuntIdentite(defuntIdentiteBean);
            rc.add(objectBO);
        }

        return rc;
    }

    /**
     * Gestion du cache
     */
    public boolean isCacheSupported() {
        // Always true, so this accessor relies on the cache in createDefuntIdentite and get(OID).
        return true;
    }

    /**
     * Accesseur  pour "get(OID)"
     */
    public DefuntIdentite get(final OID oid) throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        // Served from the cache when present; the bean accessor is queried only on a miss, while
        // the authorization check is never skipped.
        DefuntIdentite bo = (DefuntIdentite) getFromCache(oid);
        if (null == bo) {
            final IDefuntIdentiteBean bean = getBeanAccessor().get(oid);
            bo = createDefuntIdentite(bean);
        }
        return bo;
    }
}
