package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PaysRoles;
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPaysBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for Pays business objects; each instance is kept in the inherited cache under its
 * bean's OID, so repeated reads of one OID return the same object.
 */
public abstract class AbstractPaysAccessor extends AbstractAccessor {
    /** Constructor. */
    public AbstractPaysAccessor(IContext context) {
    	super(context);
    }

    /** Retourne une instance du bean accessor pour la classe Pays. */
	protected IPaysBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createPaysBeanAccessor();
	}

	/**
	 * Crée une instance de Pays liée au bean spécifié.
	 */
	protected Pays createPays(IPaysBean paysBean) throws DataAccessException {
		Pays businessObject = null;
		// A null bean yields null rather than an exception, so a lookup that finds nothing passes
		// null through.
		if (paysBean == null)
			return businessObject;

		// Reusing the cached instance keeps one business object per OID; a second object for the
		// same bean would not see changes made through the first.
		businessObject = (Pays)getFromCache(paysBean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createPays();
			businessObject.setPaysBean(paysBean);
			// The object is cached only after its bean is set, so a cache hit never yields an
			// unbound Pays.
			putInCache(paysBean.getOID(), businessObject);
		}

		return businessObject;
	}

	/**
	 * Vérifie les autorisations permettant de consulter la classe Pays.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(PaysRoles.CONSULTATION);
	}

    /** Retourne une nouvelle liste de business object construite à partir d'une liste de beans. */
	protected List getBeanListAsBusinessList(List listOfBeans) throws DataAccessException {
		// Bean order is kept, and a null bean in the list becomes a null entry.
		List result = new ArrayList(listOfBeans.size());
		for (Iterator iBean = listOfBeans.iterator(); iBean.hasNext();) {
			result.add(createPays((IPaysBean)iBean.next()));
		}
		return result;
	}
    
    /** Retourne la liste de tous les objets Pays. */  
    public List get() throws DataAccessException, UnauthorizedOperationException {
    	// Vérification des autorisations d'accès.
    	checkConsultationAuthorization();

		// Récupération de tous les beans
		List allBeans = getBeanAccessor().get();

		// Création de la liste des objets métier correspondants
		List result = new ArrayList(allBeans.size());
		for (Iterator iBean = allBeans.iterator(); iBean.hasNext();) {
			result.add(createPays((IPaysBean)iBean.next()));
		}
		return result;
    }

	/**
	 * Retourne "true" si le participe au mécanisme de cache.
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/** Retourne l'instance correspondant à l'OID spécifié. */
    public Pays get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    	Pays result = null;

		// Authorization is checked before the cache, so a cached object is never returned to a
		// caller without the consultation role.
		checkConsultationAuthorization();

    	result = (Pays)getFromCache(oid);
    	if (result == null) {
    		// Reached only on a cache miss; createPays caches the result, and an unknown OID gives
    		// null.
    		result = createPays(getBeanAccessor().get(oid));
		}
		return result;
    }
    
}
