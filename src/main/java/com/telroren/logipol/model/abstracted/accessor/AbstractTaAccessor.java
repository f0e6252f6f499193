package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaRoles;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur pour l'objet métier Ta
 */
public abstract class AbstractTaAccessor extends AbstractAccessor {

    public AbstractTaAccessor(IContext context) {
        super(context);
    }

    /**
     * Accesseur en base des accesseurs de beans
     *
     * @return l'accesseur de beans
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected ITaBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is looked up in the context on every call, so swapping it in the context
        // takes effect without rebuilding this accessor; a missing entry fails on the next line.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createTaBeanAccessor();
    }

    /**
     * Création de l'objet métier
     *
     * @param bean le bean
     * @return l'objet métier, ou null si le bean est null
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected Ta createTa(ITaBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        
        // The cache is keyed by the bean's OID, so one identifier maps to at most one Ta instance;
        // a later bean with the same OID is not applied to the cached object.
        Ta businessObject = (Ta) getFromCache(bean.getOID());
        
        if (businessObject == null) {
        
            // Only reached on a cache miss, so the manager is consulted once per OID until the
            // cache is cleared.
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            businessObject = businessObjectManager.createTa();
            businessObject.setTaBean(bean);
            // Caching here is what lets get(OID) skip the bean accessor on the next call for the
            // same identifier.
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
        this.checkAuthorization(TaRoles.CONSULTATION);
    }

    /**
     * Conversion de la liste de bean en liste d'objet métier
     *
     * @param beans la liste des beans
     * @return la liste des objets métiers associé à la liste des bean
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        // Output keeps the input order and size; a null bean yields a null entry rather than being
        // dropped, and a null list throws.
        List businessList = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaBean bean = (ITaBean) o;
            businessList.add(createTa(bean));
        }
        return businessList;
    }

    /**
     * Retourne la liste des objets {@link Ta}.
     *
     * @return La liste.
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check runs before any lookup, so an unauthorized caller never touches the cache
        // or the data layer.
        checkConsultationAuthorization();

        ITaBeanAccessor beanAccessor = getBeanAccessor();
        List beans = beanAccessor.get();
        // Duplicates the conversion loop of getBeanListAsBusinessList; objects already cached are
        // reused instead of rebuilt.
        List result = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaBean bean = (ITaBean) o;
            result.add(createTa(bean));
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
     * Retourne l'objet {@link Ta} à partir de son identifiant.
     *
     * @param oid l'identifiant.
     *
     * @return l'objet.
     *
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public Ta get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // Checked even on a cache hit, so cached objects are not served without the consultation
        // role.
        checkConsultationAuthorization();

        Ta bo = (Ta) getFromCache(oid);
        if (bo == null) {
            ITaBeanAccessor beanAccessor = this.getBeanAccessor();
            ITaBean bean = beanAccessor.get(oid);
            // A bean accessor returning null for an unknown OID makes this return null, and
            // nothing is cached for it.
            bo = createTa(bean);
        }
        return bo;
    }
}
