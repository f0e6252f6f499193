package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaCodeEtatRoles;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaCodeEtatBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur pour l'objet métier TaCodeEtat
 */
public abstract class AbstractTaCodeEtatAccessor extends AbstractAccessor {

    public AbstractTaCodeEtatAccessor(IContext context) {
        super(context);
    }

    /**
     * Accesseur en base des accesseurs de beans
     *
     * @return l'accesseur de beans
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected ITaCodeEtatBeanAccessor getBeanAccessor() throws DataAccessException {
        // Looking the factory up on each call means the current context entry is always used;
        // without one the next line fails.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createTaCodeEtatBeanAccessor();
    }

    /**
     * Création de l'objet métier
     *
     * @param bean le bean
     * @return l'objet métier, ou null si le bean est null
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected TaCodeEtat createTaCodeEtat(ITaCodeEtatBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        
        // The cache key is the bean's OID, so a second bean with an OID already cached does not
        // replace the existing TaCodeEtat or its data.
        TaCodeEtat businessObject = (TaCodeEtat) getFromCache(bean.getOID());
        
        if (businessObject == null) {
        
            // Only on a miss is a new object built, keeping a single instance per identifier while
            // the cache holds it.
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            businessObject = businessObjectManager.createTaCodeEtat();
            businessObject.setTaCodeEtatBean(bean);
            // Cached under the same OID that get(OID) looks up, so later reads skip the bean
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
        this.checkAuthorization(TaCodeEtatRoles.CONSULTATION);
    }

    /**
     * Conversion de la liste de bean en liste d'objet métier
     *
     * @param beans la liste des beans
     * @return la liste des objets métiers associé à la liste des bean
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        // The result mirrors the input order and size; a null bean yields null, and a null list
        // throws.
        List businessList = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCodeEtatBean bean = (ITaCodeEtatBean) o;
            businessList.add(createTaCodeEtat(bean));
        }
        return businessList;
    }

    /**
     * Retourne la liste des objets {@link TaCodeEtat}.
     *
     * @return La liste.
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Checked before any bean is read, so a refused call leaves both data layer and cache
        // untouched.
        checkConsultationAuthorization();

        ITaCodeEtatBeanAccessor beanAccessor = getBeanAccessor();
        List beans = beanAccessor.get();
        // Conversion goes through createTaCodeEtat so cached instances are shared with get(OID).
        List result = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCodeEtatBean bean = (ITaCodeEtatBean) o;
            result.add(createTaCodeEtat(bean));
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
     * Retourne l'objet {@link TaCodeEtat} à partir de son identifiant.
     *
     * @param oid l'identifiant.
     *
     * @return l'objet.
     *
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public TaCodeEtat get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // Applied even when the object is cached, so the consultation role is required on every
        // read.
        checkConsultationAuthorization();

        TaCodeEtat bo = (TaCodeEtat) getFromCache(oid);
        if (bo == null) {
            ITaCodeEtatBeanAccessor beanAccessor = this.getBeanAccessor();
            ITaCodeEtatBean bean = beanAccessor.get(oid);
            // A null bean for an unknown OID gives a null result and nothing is cached.
            bo = createTaCodeEtat(bean);
        }
        return bo;
    }
}
