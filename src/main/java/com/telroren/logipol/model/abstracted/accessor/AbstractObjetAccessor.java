package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ObjetRoles;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IObjetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux données métier objet. la classe
 * AbstractObjetAccessor est utilisée pour fournir aux classes
 * spécifiques qui accèdent aux données métier des outils facilitant l'accès aux
 * données métier de type objet, ainsi que la gestion des problématiques de droits
 * d'accès (habilitations).
 */
public abstract class AbstractObjetAccessor extends AbstractAccessor {

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context contexte depuis lequel les classes d'accès métiers seront
	 *            accedees.
	 */
	public AbstractObjetAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Permet de récupérer le BeanAccessor (le couche chargée de l'accès aux données) objet.
	 * 
	 * @return Une instance d'objet implémentant l'interface
	 *         IObjetBeanAccessor
	 * @throws DataAccessException
	 */
	protected IObjetBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createObjetBeanAccessor();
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
	protected Objet createObjet(IObjetBean bean) throws DataAccessException {
        // A null bean yields null instead of an empty object, so a lookup that found nothing
        // reaches the caller as null.
        if (bean == null) return null;
        // Keyed by the bean's OID: a second bean with the same OID gets the cached Objet and its
        // own data is dropped.
        Objet object = (Objet) getFromCache(bean.getOID());

        if (object == null) {

        	BusinessObjectManager manager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        	object = manager.createObjet();
            object.setObjetBean(bean);

            // Cached only once the bean is set, so a cache hit always carries its data.
            putInCache(bean.getOID(), object);
        }

        return object;
    }

	/**
	 * Factorise la vérification des autorisations sur les objet pour la methode
	 * de consultation.
	 * 
	 * @throws UnauthorizedOperationException
	 */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(ObjetRoles.CONSULTATION);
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
		
		// One entry per input bean, same order; a null element becomes a null entry.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createObjet((IObjetBean) i.next()));
		}
		
		return result;
	}

	/**
	 * Permet de lister les objet disponibles.
	 * 
	 * @return Une liste d'objets métier
	 *         <code>Objet</code>.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The right is checked before the bean accessor is queried, so a refused call reads no
		// data.
		checkConsultationAuthorization();
		
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		
		// Each bean goes through createObjet, so objects already cached are reused rather than
		// rebuilt.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createObjet((IObjetBean) i.next()));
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
	 * Permet de récupérer les données relatives une objet particuliere. Recherche
	 * au préalable dans le cache si cette objet a déjà été récupérée
	 * auparavant.
	 * 
	 * @param oid OID de la objet
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Objet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// Checked before reading the cache, so cached entries are also refused without the
		// consultation right.
		checkConsultationAuthorization();
		
		Objet object = (Objet) getFromCache(oid);
		
		if (object == null) {
			// An unknown OID gives a null bean and so a null result.
			object = createObjet(getBeanAccessor().get(oid));
		}
		
		return object;
	}

}
