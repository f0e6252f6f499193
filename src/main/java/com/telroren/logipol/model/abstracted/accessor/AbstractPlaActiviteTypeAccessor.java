package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaActiviteTypeRoles;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteTypeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for PlaActiviteType business objects; the inherited cache holds one instance per
 * bean OID, shared by every caller that reads it.
 */
public abstract class AbstractPlaActiviteTypeAccessor extends AbstractAccessor {
    /** Constructor. */
    public AbstractPlaActiviteTypeAccessor(IContext context) {
    	super(context);
    }

    /** Retourne une instance du bean accessor pour la classe PlaActiviteType. */
	protected IPlaActiviteTypeBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createPlaActiviteTypeBeanAccessor();
	}

	/**
	 * Crée une instance de PlaActiviteType liée au bean spécifié.
	 */
	protected PlaActiviteType createPlaActiviteType(IPlaActiviteTypeBean plaActiviteTypeBean) throws DataAccessException {
		PlaActiviteType businessObject = null;
		// A null bean gives null instead of failing, which is how an unknown OID reaches the
		// caller from get(OID).
		if (plaActiviteTypeBean == null)
			return businessObject;

		// Returning the cached object when present ensures identity per OID, so all callers
		// observe the same state for a given record.
		businessObject = (PlaActiviteType)getFromCache(plaActiviteTypeBean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createPlaActiviteType();
			businessObject.setPlaActiviteTypeBean(plaActiviteTypeBean);
			// Caching after setPlaActiviteTypeBean means a cached entry always carries its bean.
			putInCache(plaActiviteTypeBean.getOID(), businessObject);
		}

		return businessObject;
	}

	/**
	 * Vérifie les autorisations permettant de consulter la classe PlaActiviteType.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(PlaActiviteTypeRoles.CONSULTATION);
	}

    /** Retourne une nouvelle liste de business object construite à partir d'une liste de beans. */
	protected List getBeanListAsBusinessList(List listOfBeans) throws DataAccessException {
		// One output entry per input bean, in the same order, with null for a null bean.
		List result = new ArrayList(listOfBeans.size());
		for (Iterator iBean = listOfBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaActiviteType((IPlaActiviteTypeBean)iBean.next()));
		}
		return result;
	}
    
    /** Retourne la liste de tous les objets PlaActiviteType. */  
    public List get() throws DataAccessException, UnauthorizedOperationException {
    	// Vérification des autorisations d'accès.
    	checkConsultationAuthorization();

		// Récupération de tous les beans
		List allBeans = getBeanAccessor().get();

		// Création de la liste des objets métier correspondants
		List result = new ArrayList(allBeans.size());
		for (Iterator iBean = allBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaActiviteType((IPlaActiviteTypeBean)iBean.next()));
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
    public PlaActiviteType get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    	PlaActiviteType result = null;

		// The consultation role is checked before any cache access, so cached objects stay behind
		// the same check as fresh ones.
		checkConsultationAuthorization();

    	result = (PlaActiviteType)getFromCache(oid);
    	if (result == null) {
    		// Reached only on a cache miss; the created object is cached for later calls, and an
    		// unknown OID gives null.
    		result = createPlaActiviteType(getBeanAccessor().get(oid));
		}
		return result;
    }
    
}
