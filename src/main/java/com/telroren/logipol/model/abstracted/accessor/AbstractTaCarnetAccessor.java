package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaCarnetRoles;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaCarnetBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur pour l'objet métier TaCarnet
 */
public abstract class AbstractTaCarnetAccessor extends AbstractAccessor {

    public AbstractTaCarnetAccessor(IContext context) {
        super(context);
    }

    /**
     * Accesseur en base des accesseurs de beans
     *
     * @return l'accesseur de beans
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected ITaCarnetBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is fetched from the context on each call, so the bean accessor is never held
        // by this object and a missing factory fails on the next line.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createTaCarnetBeanAccessor();
    }

    /**
     * Création de l'objet métier
     *
     * @param bean le bean
     * @return l'objet métier, ou null si le bean est null
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected TaCarnet createTaCarnet(ITaCarnetBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        
        // One TaCarnet per OID: if the OID is already cached, that instance is returned and the
        // new bean is ignored.
        TaCarnet businessObject = (TaCarnet) getFromCache(bean.getOID());
        
        if (businessObject == null) {
        
            // Reached only on a cache miss, so the manager creates at most one object per OID
            // while the cache holds it.
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            businessObject = businessObjectManager.createTaCarnet();
            businessObject.setTaCarnetBean(bean);
            // Storing under the bean's OID is what lets get(OID) answer later calls without the
            // bean accessor.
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
        this.checkAuthorization(TaCarnetRoles.CONSULTATION);
    }

    /**
     * Conversion de la liste de bean en liste d'objet métier
     *
     * @param beans la liste des beans
     * @return la liste des objets métiers associé à la liste des bean
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        // Same order and size as the input; a null bean becomes a null element, and a null list
        // throws.
        List businessList = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCarnetBean bean = (ITaCarnetBean) o;
            businessList.add(createTaCarnet(bean));
        }
        return businessList;
    }

    /**
     * Retourne la liste des objets {@link TaCarnet}.
     *
     * @return La liste.
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization comes first so a refused caller triggers no data access and no cache
        // writes.
        checkConsultationAuthorization();

        ITaCarnetBeanAccessor beanAccessor = getBeanAccessor();
        List beans = beanAccessor.get();
        // Each bean goes through createTaCarnet, so objects already in the cache are reused rather
        // than duplicated.
        List result = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCarnetBean bean = (ITaCarnetBean) o;
            result.add(createTaCarnet(bean));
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
     * Retourne l'objet {@link TaCarnet} à partir de son identifiant.
     *
     * @param oid l'identifiant.
     *
     * @return l'objet.
     *
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public TaCarnet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The role check also guards cache hits; moving it below the lookup would expose cached
        // objects.
        checkConsultationAuthorization();

        TaCarnet bo = (TaCarnet) getFromCache(oid);
        if (bo == null) {
            ITaCarnetBeanAccessor beanAccessor = this.getBeanAccessor();
            ITaCarnetBean bean = beanAccessor.get(oid);
            // An OID the bean accessor cannot find gives a null bean, which returns null and
            // leaves the cache unchanged.
            bo = createTaCarnet(bean);
        }
        return bo;
    }
}
