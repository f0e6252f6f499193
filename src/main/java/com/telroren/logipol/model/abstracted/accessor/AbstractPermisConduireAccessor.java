package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PermisConduireRoles;
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPermisConduireBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for PermisConduire business objects; instances are cached by bean OID, so every
 * read of one OID shares a single object.
 */
public abstract class AbstractPermisConduireAccessor extends AbstractAccessor {
    /** Constructor. */
    public AbstractPermisConduireAccessor(IContext context) {
    	super(context);
    }

    /** Retourne une instance du bean accessor pour la classe PermisConduire. */
	protected IPermisConduireBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createPermisConduireBeanAccessor();
	}

	/**
	 * Crée une instance de PermisConduire liée au bean spécifié.
	 */
	protected PermisConduire createPermisConduire(IPermisConduireBean permisConduireBean) throws DataAccessException {
		PermisConduire businessObject = null;
		// A null bean gives null, which lets get(OID) return null for an OID the bean accessor
		// does not find.
		if (permisConduireBean == null)
			return businessObject;

		// Looking in the cache first keeps one PermisConduire per OID, so edits made through one
		// reference are seen by all holders.
		businessObject = (PermisConduire)getFromCache(permisConduireBean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createPermisConduire();
			businessObject.setPermisConduireBean(permisConduireBean);
			// The cache entry is added only after the bean is attached, so no cached object lacks
			// its bean.
			putInCache(permisConduireBean.getOID(), businessObject);
		}

		return businessObject;
	}

	/**
	 * Vérifie les autorisations permettant de consulter la classe PermisConduire.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(PermisConduireRoles.CONSULTATION);
	}

    /** Retourne une nouvelle liste de business object construite à partir d'une liste de beans. */
	protected List getBeanListAsBusinessList(List listOfBeans) throws DataAccessException {
		// The result has the same size and order as the input; null beans map to null entries.
		List result = new ArrayList(listOfBeans.size());
		for (Iterator iBean = listOfBeans.iterator(); iBean.hasNext();) {
			result.add(createPermisConduire((IPermisConduireBean)iBean.next()));
		}
		return result;
	}
    
    /** Retourne la liste de tous les objets PermisConduire. */  
    public List get() throws DataAccessException, UnauthorizedOperationException {
    	// Vérification des autorisations d'accès.
    	checkConsultationAuthorization();

		// Récupération de tous les beans
		List allBeans = getBeanAccessor().get();

		// Création de la liste des objets métier correspondants
		List result = new ArrayList(allBeans.size());
		for (Iterator iBean = allBeans.iterator(); iBean.hasNext();) {
			result.add(createPermisConduire((IPermisConduireBean)iBean.next()));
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
    public PermisConduire get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    	PermisConduire result = null;

		// The role check comes before the cache lookup, so cached instances are not returned
		// without consultation rights.
		checkConsultationAuthorization();

    	result = (PermisConduire)getFromCache(oid);
    	if (result == null) {
    		// Only on a cache miss is the storage layer queried; the new object is cached inside
    		// createPermisConduire.
    		result = createPermisConduire(getBeanAccessor().get(oid));
		}
		return result;
    }
    
}
