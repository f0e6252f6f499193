package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CourrierType;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CourrierTypeRoles;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierTypeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Référence d'un type de courrier
 */
public abstract class AbstractCourrierTypeAccessor extends AbstractAccessor {
    public AbstractCourrierTypeAccessor(final IContext context) {
        super(context);
    }

    /**
     * Obtenir une accessor de bean
     */
    protected ICourrierTypeBeanAccessor getBeanAccessor()
            throws DataAccessException {
        return (
                (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCourrierTypeBeanAccessor();
    }

    /**
     * Créer une instance de l'objet métier à partir d'un bean.
     * Toutes les références d'objets métiers sont mises à jour par le Manager.
     */
    protected CourrierType createCourrierType(final ICourrierTypeBean bean)
            throws DataAccessException {
        // A null bean yields null rather than an exception, so get(OID) returns null for an
        // unknown OID and list conversion keeps a null entry in place.
        if (null == bean) {
            return null;
        }
        // The cache is checked first so one OID always maps to one CourrierType instance within
        // this accessor's cache.
        CourrierType courrierType = (CourrierType) getFromCache(bean.getOID());
        if (null == courrierType) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(
                    BusinessObjectManager.class);
            // The instance comes from the BusinessObjectManager held in the context, not from a
            // constructor, so subclasses of CourrierType supplied by the manager are honoured.
            courrierType = businessObjectManager.createCourrierType();
            courrierType.setCourrierTypeBean(bean);
            // Cached only after the bean is attached, so a cached object is never seen without its
            // bean.
            putInCache(bean.getOID(), courrierType);
        }
        return courrierType;
    }

    /**
     * Vérifier que l'utilisateur a accès à la fonction de consultation des instances
     * de cette classe
     */
    protected void checkConsultationAuthorization()
            throws UnauthorizedOperationException {
        checkAuthorization(CourrierTypeRoles.CONSULTATION);
    }

    /**
     * Convertir une liste de beans en une liste d'objet métiers
     */
    protected List getBeanListAsBusinessList(final List l)
            throws DataAccessException {
        // Order and size follow the input list; every bean, cached or not, gives one entry. A null
        // list throws.
        List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            rc.add(createCourrierType((ICourrierTypeBean) i.next()));
        }
        return rc;
    }

    /**
     * Accesseur  pour "get"
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        // Authorization is checked before any data access, so a refused user triggers no bean
        // query.
        final List l = getBeanAccessor().get();
        final List rc = new ArrayList(l.size());
        for (final Iterator i = l.iterator(); i.hasNext();) {
            final ICourrierTypeBean courrierTypeBean = (ICourrierTypeBean) i.next();
            final CourrierType objectBO = createCourrierType(courrierTypeBean);
            rc.add(objectBO);
        }

        return rc;
    }

    /**
     * Gestion du cache
     */
    public boolean isCacheSupported() {
        // Always true here, so getFromCache and putInCache are in use for this type.
        return true;
    }

    /**
     * Accesseur  pour "get(OID)"
     */
    public CourrierType get(final OID oid) throws DataAccessException, UnauthorizedOperationException {
        //	Vérifier les autorisations requises
        checkConsultationAuthorization();
        // A cache hit returns without querying the bean accessor; the authorization check above
        // still runs on every call.
        CourrierType bo = (CourrierType) getFromCache(oid);
        if (null == bo) {
            final ICourrierTypeBean bean = getBeanAccessor().get(oid);
            // Passing a null bean from the accessor gives a null result, not an error.
            bo = createCourrierType(bean);
        }
        return bo;
    }
}
