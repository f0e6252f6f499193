package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.OrigineDesPv;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OrigineDesPvRoles;
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineDesPvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux données métier origine des pv. la classe
 * AbstractOrigineDesPvAccessor est utilisée pour fournir aux classes
 * spécifiques qui accèdent aux données métier des outils facilitant l'accès aux
 * données métier de type origine des pv, ainsi que la gestion des problématiques de droits
 * d'accès (habilitations).
 */
public abstract class AbstractOrigineDesPvAccessor extends AbstractAccessor {

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context contexte depuis lequel les classes d'accès métiers seront
	 *            accedees.
	 */
	public AbstractOrigineDesPvAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Permet de récupérer le BeanAccessor (le couche chargée de l'accès aux données) origine des pv.
	 * 
	 * @return Une instance d'objet implémentant l'interface
	 *         IOrigineDesPvBeanAccessor
	 * @throws DataAccessException
	 */
	protected IOrigineDesPvBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOrigineDesPvBeanAccessor();
	}

	/**
	 * Factorisation des couches JavaBean afin de manipuler des objets métier. Met en cache les
	 * objets métier récements charges afin d'éviter au max de requêter la couche
	 * d'accès aux données.
	 * 
	 * @param bean
	 * @return
	 * @throws DataAccessException
	 */
	protected OrigineDesPv createOrigineDesPv(IOrigineDesPvBean bean) throws DataAccessException {
        // A null bean yields null instead of an empty object, so a lookup that found nothing
        // reaches the caller as null.
        if (bean == null) return null;
        // Cached by the bean's OID, so every bean with a given OID maps to the same OrigineDesPv
        // and only the first bean is kept.
        OrigineDesPv object = (OrigineDesPv) getFromCache(bean.getOID());

        if (object == null) {

        	BusinessObjectManager manager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        	object = manager.createOrigineDesPv();
            object.setOrigineDesPvBean(bean);

            // Cached only after setOrigineDesPvBean, so no cache hit returns an object without its
            // data.
            putInCache(bean.getOID(), object);
        }

        return object;
    }

	/**
	 * Factorise la vérification des autorisations sur les origine des pv pour la methode
	 * de consultation.
	 * 
	 * @throws UnauthorizedOperationException
	 */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OrigineDesPvRoles.CONSULTATION);
	}

	/**
	 * Factorisation des couches JavaBean afin de manipuler des objets métier
	 * en masse.
	 * 
	 * @param beans
	 * @return
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		List result = new ArrayList(beans.size());
		
		// Keeps the size and order of the input; a null bean produces a null entry.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createOrigineDesPv((IOrigineDesPvBean) i.next()));
		}
		
		return result;
	}

	/**
	 * Permet de lister les origine des pv disponibles.
	 * 
	 * @return Une liste d'objets métier
	 *         <code>OrigineDesPv</code>.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked first, so a refused caller causes no data access.
		checkConsultationAuthorization();
		
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		
		// Each bean goes through createOrigineDesPv, so instances already in the cache are
		// returned unchanged.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createOrigineDesPv((IOrigineDesPvBean) i.next()));
		}
		
		return result;
	}
	
    /**
     * Returning true lets the cache calls in this class take effect.
     */
    public boolean isCacheSupported() {
		return true;
	}
    
	/**
	 * Permet de récupérer les données relatives une origine des pv particuliere. Recherche
	 * au préalable dans le cache si cette origine des pv a déjà été récupérée
	 * auparavant.
	 * 
	 * @param oid OID de la origine des pv
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public OrigineDesPv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// Checked before the cache, so the consultation right applies to cached entries too.
		checkConsultationAuthorization();
		
		OrigineDesPv object = (OrigineDesPv) getFromCache(oid);
		
		if (object == null) {
			// A miss queries the data layer; an OID unknown there gives a null result.
			object = createOrigineDesPv(getBeanAccessor().get(oid));
		}
		
		return object;
	}

}
