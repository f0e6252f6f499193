package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaCouleurRoles;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaCouleurBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur pour l'objet métier TaCouleur
 */
public abstract class AbstractTaCouleurAccessor extends AbstractAccessor {

    public AbstractTaCouleurAccessor(IContext context) {
        super(context);
    }

    /**
     * Accesseur en base des accesseurs de beans
     *
     * @return l'accesseur de beans
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected ITaCouleurBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory comes from the context on every call rather than being stored, so a missing
        // entry fails on the next line.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
        return beanAccessorFactory.createTaCouleurBeanAccessor();
    }

    /**
     * Création de l'objet métier
     *
     * @param bean le bean
     * @return l'objet métier, ou null si le bean est null
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected TaCouleur createTaCouleur(ITaCouleurBean bean) throws DataAccessException {
        if (bean == null) {
            return null;
        }
        
        // Keyed on the bean's OID: an OID already cached returns the existing TaCouleur and the
        // passed bean is not applied.
        TaCouleur businessObject = (TaCouleur) getFromCache(bean.getOID());
        
        if (businessObject == null) {
        
            // Only reached on a miss, so each OID produces a single object while it stays cached.
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            businessObject = businessObjectManager.createTaCouleur();
            businessObject.setTaCouleurBean(bean);
            // This entry is what get(OID) finds later, sparing a call to the bean accessor.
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
        this.checkAuthorization(TaCouleurRoles.CONSULTATION);
    }

    /**
     * Conversion de la liste de bean en liste d'objet métier
     *
     * @param beans la liste des beans
     * @return la liste des objets métiers associé à la liste des bean
     * @throws com.telroren.logipol.model.DataAccessException
     */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        // Order and size follow the input; a null bean becomes a null element and a null list
        // throws.
        List businessList = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCouleurBean bean = (ITaCouleurBean) o;
            businessList.add(createTaCouleur(bean));
        }
        return businessList;
    }

    /**
     * Retourne la liste des objets {@link TaCouleur}.
     *
     * @return La liste.
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization precedes the read so a refused caller causes no data access or cache
        // writes.
        checkConsultationAuthorization();

        ITaCouleurBeanAccessor beanAccessor = getBeanAccessor();
        List beans = beanAccessor.get();
        // Going through createTaCouleur reuses cached objects instead of creating second copies of
        // the same OID.
        List result = new ArrayList(beans.size());
        for (Object o : beans) {
            ITaCouleurBean bean = (ITaCouleurBean) o;
            result.add(createTaCouleur(bean));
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
     * Retourne l'objet {@link TaCouleur} à partir de son identifiant.
     *
     * @param oid l'identifiant.
     *
     * @return l'objet.
     *
     * @throws com.telroren.logipol.model.DataAccessException
     */
    public TaCouleur get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The check also covers cache hits, so cached objects still require the consultation role.
        checkConsultationAuthorization();

        TaCouleur bo = (TaCouleur) getFromCache(oid);
        if (bo == null) {
            ITaCouleurBeanAccessor beanAccessor = this.getBeanAccessor();
            ITaCouleurBean bean = beanAccessor.get(oid);
            // If the OID is unknown the bean is null, so this returns null without caching
            // anything.
            bo = createTaCouleur(bean);
        }
        return bo;
    }
}
