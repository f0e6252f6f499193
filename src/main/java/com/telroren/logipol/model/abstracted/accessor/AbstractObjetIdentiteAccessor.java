package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ObjetIdentiteRoles;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IObjetIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux données métier objet - identité. la classe
 * AbstractObjetIdentiteAccessor est utilisée pour fournir aux classes
 * spécifiques qui accèdent aux données métier des outils facilitant l'accès aux
 * données métier de type objet - identité, ainsi que la gestion des problématiques de droits
 * d'accès (habilitations).
 */
public abstract class AbstractObjetIdentiteAccessor extends AbstractAccessor {

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context contexte depuis lequel les classes d'accès métiers seront
	 *            accedees.
	 */
	public AbstractObjetIdentiteAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Permet de récupérer le BeanAccessor (le couche chargée de l'accès aux données) objet - identité.
	 * 
	 * @return Une instance d'objet implémentant l'interface
	 *         IObjetIdentiteBeanAccessor
	 * @throws DataAccessException
	 */
	protected IObjetIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createObjetIdentiteBeanAccessor();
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
	protected ObjetIdentite createObjetIdentite(IObjetIdentiteBean bean) throws DataAccessException {
        // A null bean yields null instead of an empty object, so a lookup that found nothing
        // reaches the caller as null.
        if (bean == null) return null;
        // Lookup by the bean's OID: one ObjetIdentite per OID, and a later bean with an OID
        // already cached is not applied.
        ObjetIdentite object = (ObjetIdentite) getFromCache(bean.getOID());

        if (object == null) {

        	BusinessObjectManager manager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        	object = manager.createObjetIdentite();
            object.setObjetIdentiteBean(bean);

            // Stored only after setObjetIdentiteBean, so any object read from the cache already
            // has its bean.
            putInCache(bean.getOID(), object);
        }

        return object;
    }

	/**
	 * Factorise la vérification des autorisations sur les objet - identité pour la methode
	 * de consultation.
	 * 
	 * @throws UnauthorizedOperationException
	 */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(ObjetIdentiteRoles.CONSULTATION);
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
		
		// The result has exactly one entry per input bean, in the same order; a null bean gives a
		// null entry.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createObjetIdentite((IObjetIdentiteBean) i.next()));
		}
		
		return result;
	}

	/**
	 * Permet de lister les objet - identité disponibles.
	 * 
	 * @return Une liste d'objets métier
	 *         <code>ObjetIdentite</code>.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization comes first so that no data access happens for a caller without the
		// consultation right.
		checkConsultationAuthorization();
		
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		
		// Conversion goes through the cache, so repeated listings return the same instances for
		// the same OIDs.
		for(Iterator i = beans.iterator(); i.hasNext();) {
			result.add(createObjetIdentite((IObjetIdentiteBean) i.next()));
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
	 * Permet de récupérer les données relatives une objet - identité particuliere. Recherche
	 * au préalable dans le cache si cette objet - identité a déjà été récupérée
	 * auparavant.
	 * 
	 * @param oid OID de la objet - identité
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public ObjetIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// Checked even when the entry is cached, so the cache never bypasses the right.
		checkConsultationAuthorization();
		
		ObjetIdentite object = (ObjetIdentite) getFromCache(oid);
		
		if (object == null) {
			// A miss queries the bean accessor; an OID it does not know ends as a null return.
			object = createObjetIdentite(getBeanAccessor().get(oid));
		}
		
		return object;
	}

}
