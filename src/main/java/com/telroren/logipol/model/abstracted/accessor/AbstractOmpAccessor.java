package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OmpRoles;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOmpBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux données métier omp. la classe
 * AbstractOmpAccessor est utilisée pour fournir aux classes
 * spécifiques qui accèdent aux données métier des outils facilitant l'accès aux
 * données métier de type omp, ainsi que la gestion des problématiques de droits
 * d'accès (habilitations).
 */
public abstract class AbstractOmpAccessor extends AbstractAccessor {

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context contexte depuis lequel les classes d'accès métiers seront
	 *            accedees.
	 */
	public AbstractOmpAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Permet de récupérer le BeanAccessor (le couche chargée de l'accès aux données) omp.
	 * 
	 * @return Une instance d'objet implémentant l'interface
	 *         IOmpBeanAccessor
	 * @throws DataAccessException
	 */
	protected IOmpBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOmpBeanAccessor();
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
	protected Omp createOmp(IOmpBean bean) throws DataAccessException {
        // A null bean yields null instead of an empty object, so a lookup that found nothing
        // reaches the caller as null.
        if (bean == null) return null;
        // The OID is the cache key; a bean whose OID is already cached is ignored in favour of the
        // existing Omp.
        Omp object = (Omp) getFromCache(bean.getOID());

        if (object == null) {

        	BusinessObjectManager manager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        	object = manager.createOmp();
            object.setOmpBean(bean);

            // Cached after the bean is set, so cache hits always return a populated object.
            putInCache(bean.getOID(), object);
        }

        return object;
    }

	/**
	 * Factorise la vérification des autorisations sur les omp pour la methode
	 * de consultation.
	 * 
	 * @throws UnauthorizedOperationException
	 */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OmpRoles.CONSULTATION);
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
		
		// One output entry per input bean, same order; null beans become null entries.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createOmp((IOmpBean) i.next()));
		}
		
		return result;
	}

	/**
	 * Permet de lister les omp disponibles.
	 * 
	 * @return Une liste d'objets métier
	 *         <code>Omp</code>.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The consultation right is checked before any query to the data layer.
		checkConsultationAuthorization();
		
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		
		// Beans pass through the cache, so existing Omp instances are reused.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createOmp((IOmpBean) i.next()));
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
	 * Permet de récupérer les données relatives une omp particuliere. Recherche
	 * au préalable dans le cache si cette omp a déjà été récupérée
	 * auparavant.
	 * 
	 * @param oid OID de la omp
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Omp get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The check precedes the cache lookup, so a cached Omp is also refused without the right.
		checkConsultationAuthorization();
		
		Omp object = (Omp) getFromCache(oid);
		
		if (object == null) {
			// On a miss the data layer is queried; an unknown OID yields null.
			object = createOmp(getBeanAccessor().get(oid));
		}
		
		return object;
	}

}
