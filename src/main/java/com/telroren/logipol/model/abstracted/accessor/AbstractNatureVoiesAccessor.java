package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.NatureVoiesRoles;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureVoiesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux données métier nature de voies. la classe
 * AbstractNatureVoiesAccessor est utilisée pour fournir aux classes
 * spécifiques qui accèdent aux données métier des outils facilitant l'accès aux
 * données métier de type nature de voies, ainsi que la gestion des problématiques de droits
 * d'accès (habilitations).
 */
public abstract class AbstractNatureVoiesAccessor extends AbstractAccessor {

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context contexte depuis lequel les classes d'accès métiers seront
	 *            accedees.
	 */
	public AbstractNatureVoiesAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Permet de récupérer le BeanAccessor (le couche chargée de l'accès aux données) nature de voies.
	 * 
	 * @return Une instance d'objet implémentant l'interface
	 *         INatureVoiesBeanAccessor
	 * @throws DataAccessException
	 */
	protected INatureVoiesBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createNatureVoiesBeanAccessor();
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
	protected NatureVoies createNatureVoies(INatureVoiesBean bean) throws DataAccessException {
        // A null bean yields null instead of an empty object, so a lookup that found nothing
        // reaches the caller as null.
        if (bean == null) return null;
        // The cache is keyed by the bean's OID, so two beans with the same OID map to one shared
        // NatureVoies and the second bean is ignored.
        NatureVoies object = (NatureVoies) getFromCache(bean.getOID());

        if (object == null) {

        	BusinessObjectManager manager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        	object = manager.createNatureVoies();
            object.setNatureVoiesBean(bean);

            // Cached only after the bean is attached, so a cache hit always returns an object that
            // already holds its data.
            putInCache(bean.getOID(), object);
        }

        return object;
    }

	/**
	 * Factorise la vérification des autorisations sur les nature de voies pour la methode
	 * de consultation.
	 * 
	 * @throws UnauthorizedOperationException
	 */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(NatureVoiesRoles.CONSULTATION);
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
		
		// Order and size follow the input list; a null element gives a null entry, not a skipped
		// one.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createNatureVoies((INatureVoiesBean) i.next()));
		}
		
		return result;
	}

	/**
	 * Permet de lister les nature de voies disponibles.
	 * 
	 * @return Une liste d'objets métier
	 *         <code>NatureVoies</code>.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The right is checked before any data access, so an unauthorized caller triggers no
		// query.
		checkConsultationAuthorization();
		
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		
		// Same conversion as getBeanListAsBusinessList; each element goes through the cache, so
		// already loaded entries keep their identity.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createNatureVoies((INatureVoiesBean) i.next()));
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
	 * Permet de récupérer les données relatives une nature de voies particuliere. Recherche
	 * au préalable dans le cache si cette nature de voies a déjà été récupérée
	 * auparavant.
	 * 
	 * @param oid OID de la nature de voies
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public NatureVoies get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// Checked before the cache lookup, so even an already cached entry is refused without the
		// consultation right.
		checkConsultationAuthorization();
		
		NatureVoies object = (NatureVoies) getFromCache(oid);
		
		if (object == null) {
			// A cache miss on an unknown OID returns null, since createNatureVoies maps a null
			// bean to null.
			object = createNatureVoies(getBeanAccessor().get(oid));
		}
		
		return object;
	}

}
