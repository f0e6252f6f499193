package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaActivite;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaActiviteRoles;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for PlaActivite business objects, cached by bean OID so one OID always maps to a
 * single shared instance.
 */
public abstract class AbstractPlaActiviteAccessor extends AbstractAccessor {
    /** Constructor. */
    public AbstractPlaActiviteAccessor(IContext context) {
    	super(context);
    }

    /** Retourne une instance du bean accessor pour la classe PlaActivite. */
	protected IPlaActiviteBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createPlaActiviteBeanAccessor();
	}

	/**
	 * Crée une instance de PlaActivite liée au bean spécifié.
	 */
	protected PlaActivite createPlaActivite(IPlaActiviteBean plaActiviteBean) throws DataAccessException {
		PlaActivite businessObject = null;
		// A null bean gives null; this is how a missing OID becomes a null result from get(OID).
		if (plaActiviteBean == null)
			return businessObject;

		// The cached instance is reused so that two beans with the same OID never produce two
		// diverging business objects.
		businessObject = (PlaActivite)getFromCache(plaActiviteBean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createPlaActivite();
			businessObject.setPlaActiviteBean(plaActiviteBean);
			// The object goes into the cache only once its bean is set, so lookups never see it
			// half built.
			putInCache(plaActiviteBean.getOID(), businessObject);
		}

		return businessObject;
	}

	/**
	 * Vérifie les autorisations permettant de consulter la classe PlaActivite.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(PlaActiviteRoles.CONSULTATION);
	}

    /** Retourne une nouvelle liste de business object construite à partir d'une liste de beans. */
	protected List getBeanListAsBusinessList(List listOfBeans) throws DataAccessException {
		// Input order is kept one-to-one, including null entries for null beans.
		List result = new ArrayList(listOfBeans.size());
		for (Iterator iBean = listOfBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaActivite((IPlaActiviteBean)iBean.next()));
		}
		return result;
	}
    
    /** Retourne la liste de tous les objets PlaActivite. */  
    public List get() throws DataAccessException, UnauthorizedOperationException {
    	// Vérification des autorisations d'accès.
    	checkConsultationAuthorization();

		// Récupération de tous les beans
		List allBeans = getBeanAccessor().get();

		// Création de la liste des objets métier correspondants
		List result = new ArrayList(allBeans.size());
		for (Iterator iBean = allBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaActivite((IPlaActiviteBean)iBean.next()));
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
    public PlaActivite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    	PlaActivite result = null;

		// Checked before the cache so a cache hit cannot skip the consultation role check.
		checkConsultationAuthorization();

    	result = (PlaActivite)getFromCache(oid);
    	if (result == null) {
    		// The bean accessor is queried only on a miss; createPlaActivite stores the new object
    		// in the cache.
    		result = createPlaActivite(getBeanAccessor().get(oid));
		}
		return result;
    }
    
}
