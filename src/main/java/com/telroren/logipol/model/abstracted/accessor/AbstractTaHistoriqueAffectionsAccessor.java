package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaHistoriqueAffectionsRoles;
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaHistoriqueAffectionsBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur pour l'objet métier TaHistoriqueAffections
 */
public abstract class AbstractTaHistoriqueAffectionsAccessor extends AbstractAccessor {

    public AbstractTaHistoriqueAffectionsAccessor(IContext context) {
        super(context);
    }

    /**
     * Accesseur en base des accesseurs de beans
     *
     * @return l'accesseur de beans
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected ITaHistoriqueAffectionsBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is read from the context each time, so the latest registered one is used; if
        // none is registered the next line fails.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createTaHistoriqueAffectionsBeanAccessor();
    }

    /**
     * Création de l'objet métier
     *
     * @param bean le bean
     * @return l'objet métier, ou null si le bean est null
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected TaHistoriqueAffections createTaHistoriqueAffections(ITaHistoriqueAffectionsBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        
        // The bean's OID is the cache key, so for an OID already cached the existing
        // TaHistoriqueAffections is returned and the new bean is discarded.
        TaHistoriqueAffections businessObject = (TaHistoriqueAffections) getFromCache(bean.getOID());
        
        if (businessObject == null) {
        
            // Only a cache miss builds a new object, keeping one instance per identifier until the
            // cache is cleared.
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            businessObject = businessObjectManager.createTaHistoriqueAffections();
            businessObject.setTaHistoriqueAffectionsBean(bean);
            // Cached under the OID that get(OID) searches for, so repeat lookups bypass the bean
            // accessor.
            putInCache(bean.getOID(), businessObject);
            
        }
        
        return businessObject;
    }

    /**
     * Autorisation de consultation
     *
     * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        this.checkAuthorization(TaHistoriqueAffectionsRoles.CONSULTATION);
    }

    /**
     * Conversion de la liste de bean en liste d'objet métier
     *
     * @param beans la liste des beans
     * @return la liste des objets métiers associé à la liste des bean
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        // Output has the input's order and size; null beans turn into null entries and a null list
        // throws.
        List businessList = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaHistoriqueAffectionsBean bean = (ITaHistoriqueAffectionsBean) o;
            businessList.add(createTaHistoriqueAffections(bean));
        }
        return businessList;
    }

    /**
     * Retourne la liste des objets {@link TaHistoriqueAffections}.
     *
     * @return La liste.
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Runs before loading so an unauthorized caller reaches neither the bean accessor nor the
        // cache.
        checkConsultationAuthorization();

        ITaHistoriqueAffectionsBeanAccessor beanAccessor = getBeanAccessor();
        List beans = beanAccessor.get();
        // Each bean is converted through createTaHistoriqueAffections, which shares cached
        // instances with get(OID) instead of building duplicates.
        List result = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaHistoriqueAffectionsBean bean = (ITaHistoriqueAffectionsBean) o;
            result.add(createTaHistoriqueAffections(bean));
        }
        return result;
    }

    /**
     * Indique que le cache est supporté par cet accessor
     *
     * @return vrai si le cache est actif
     */
    @Override
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Retourne l'objet {@link TaHistoriqueAffections} à partir de son identifiant.
     *
     * @param oid l'identifiant.
     *
     * @return l'objet.
     *
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public TaHistoriqueAffections get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // Required even on a cache hit; moving it after the lookup would let cached objects bypass
        // the consultation role.
        checkConsultationAuthorization();

        TaHistoriqueAffections bo = (TaHistoriqueAffections) getFromCache(oid);
        if (bo == null) {
            ITaHistoriqueAffectionsBeanAccessor beanAccessor = this.getBeanAccessor();
            ITaHistoriqueAffectionsBean bean = beanAccessor.get(oid);
            // A bean accessor that finds nothing returns null here, so the method returns null and
            // caches nothing.
            bo = createTaHistoriqueAffections(bean);
        }
        return bo;
    }
}
