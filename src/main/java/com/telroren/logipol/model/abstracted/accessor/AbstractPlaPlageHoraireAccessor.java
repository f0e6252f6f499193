package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaPlageHoraire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PlaPlageHoraireRoles;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaPlageHoraireBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for PlaPlageHoraire business objects; instances are cached by bean OID so each
 * record maps to exactly one shared object.
 */
public abstract class AbstractPlaPlageHoraireAccessor extends AbstractAccessor {
    /** Constructor. */
    public AbstractPlaPlageHoraireAccessor(IContext context) {
    	super(context);
    }

    /** Retourne une instance du bean accessor pour la classe PlaPlageHoraire. */
	protected IPlaPlageHoraireBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createPlaPlageHoraireBeanAccessor();
	}

	/**
	 * Crée une instance de PlaPlageHoraire liée au bean spécifié.
	 */
	protected PlaPlageHoraire createPlaPlageHoraire(IPlaPlageHoraireBean plaPlageHoraireBean) throws DataAccessException {
		PlaPlageHoraire businessObject = null;
		// A null bean gives null, so a get(OID) for a missing record returns null rather than
		// throwing.
		if (plaPlageHoraireBean == null)
			return businessObject;

		// Reusing the cached instance avoids two objects for one OID, which could otherwise hold
		// conflicting state for the same record.
		businessObject = (PlaPlageHoraire)getFromCache(plaPlageHoraireBean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createPlaPlageHoraire();
			businessObject.setPlaPlageHoraireBean(plaPlageHoraireBean);
			// The object is cached only after its bean is attached, so a cache hit always returns
			// a usable PlaPlageHoraire.
			putInCache(plaPlageHoraireBean.getOID(), businessObject);
		}

		return businessObject;
	}

	/**
	 * Vérifie les autorisations permettant de consulter la classe PlaPlageHoraire.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(PlaPlageHoraireRoles.CONSULTATION);
	}

    /** Retourne une nouvelle liste de business object construite à partir d'une liste de beans. */
	protected List getBeanListAsBusinessList(List listOfBeans) throws DataAccessException {
		// The output keeps input order and size; each null bean becomes a null element.
		List result = new ArrayList(listOfBeans.size());
		for (Iterator iBean = listOfBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaPlageHoraire((IPlaPlageHoraireBean)iBean.next()));
		}
		return result;
	}
    
    /** Retourne la liste de tous les objets PlaPlageHoraire. */  
    public List get() throws DataAccessException, UnauthorizedOperationException {
    	// Vérification des autorisations d'accès.
    	checkConsultationAuthorization();

		// Récupération de tous les beans
		List allBeans = getBeanAccessor().get();

		// Création de la liste des objets métier correspondants
		List result = new ArrayList(allBeans.size());
		for (Iterator iBean = allBeans.iterator(); iBean.hasNext();) {
			result.add(createPlaPlageHoraire((IPlaPlageHoraireBean)iBean.next()));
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
    public PlaPlageHoraire get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    	PlaPlageHoraire result = null;

		// The role check precedes the cache lookup, so a cached object is not handed out without
		// consultation rights.
		checkConsultationAuthorization();

    	result = (PlaPlageHoraire)getFromCache(oid);
    	if (result == null) {
    		// Storage is read only on a miss; createPlaPlageHoraire caches the result, and an
    		// unknown OID gives null.
    		result = createPlaPlageHoraire(getBeanAccessor().get(oid));
		}
		return result;
    }
    
}
