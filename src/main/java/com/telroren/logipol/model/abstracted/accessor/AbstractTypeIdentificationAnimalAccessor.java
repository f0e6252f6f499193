package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeIdentificationAnimal;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeIdentificationAnimalRoles;
import com.telroren.logipol.model.bean.ITypeIdentificationAnimalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeIdentificationAnimalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Accesseur abstrait d'un type d'identification animal, offre des mécanismes pour accéder d'un point de vue business à cet objet.
 * Note de sécurité : En entrant dans chaque opération de consultation une vérification est réalisée afin de s'assurer que la personne
 * authentifiée bénéficie de l'autorisation d'exécuter cette opération.
*/

public abstract class AbstractTypeIdentificationAnimalAccessor extends AbstractAccessor {
	public AbstractTypeIdentificationAnimalAccessor(IContext context) {
		super(context);
	}

	/**
	 * The bean accessor is fetched from the context factory on every call, so each read uses
	 * whatever factory the context holds at that moment.
	 */
	protected ITypeIdentificationAnimalBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return beanAccessorFactory.createTypeIdentificationAnimalBeanAccessor();
	}
	
	protected TypeIdentificationAnimal createTypeIdentificationAnimal(ITypeIdentificationAnimalBean bean) throws DataAccessException {
		// A null bean gives null, which lets get(OID) return null for an unknown OID without extra
		// checks.
		if(bean == null) return null;

		// Looks up the cache by the bean's OID first, so the same OID always maps to a single
		// business object instance within this cache.
		TypeIdentificationAnimal typeidentificationanimal = (TypeIdentificationAnimal)getFromCache(bean.getOID());
		if(typeidentificationanimal == null) {
			BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			typeidentificationanimal = bom.createTypeIdentificationAnimal();
			typeidentificationanimal.setTypeIdentificationAnimalBean(bean);
			// The wrapper is cached only after its bean is set, so a cache hit never returns an
			// object without data.
			putInCache(bean.getOID(), typeidentificationanimal);
		}
		return typeidentificationanimal;
	}
	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeIdentificationAnimalRoles.CONSULTATION);
	}

	/**
	 * Same conversion as get(); null beans become null entries, so the result keeps the size and
	 * order of the input list.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext(); ) {
			ITypeIdentificationAnimalBean bean = (ITypeIdentificationAnimalBean)iter.next();
			businessList.add(createTypeIdentificationAnimal(bean));
		}
		return businessList;
	}

	/**
	 * Retourne la liste des objets d'affaire depuis le source de données
	 * @return liste d'objets d'affaires
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The authorization check runs before any data access, so a refused caller triggers no
		// read from the data source.
		checkConsultationAuthorization();
		
		List beanList = getBeanAccessor().get();
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext();) {
			ITypeIdentificationAnimalBean bean = (ITypeIdentificationAnimalBean)iter.next();
			// Beans whose OID is already cached are not rewrapped: the cached object is returned
			// and this new bean is not applied to it.
			businessList.add(createTypeIdentificationAnimal(bean));
		}
		return businessList;
	}	

		
	/**
	 * Indique si l'objet d'affaire gère un cache par objet
	 * @return retourne toujours true
	 */
	public boolean isCacheSupported() {
		return true;
	}
	

	/**
	 * Retourne un type d'identification animal déterminé depuis le source de données
	 * @param oid OID de l'objet à retourner
	 * @return objet d'affaire
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */	
	public TypeIdentificationAnimal get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// The cache is checked before the bean accessor, so a cached object is returned without
		// touching the data source.
		TypeIdentificationAnimal businessObject = (TypeIdentificationAnimal)getFromCache(oid);
		if(businessObject == null) {
			// A null bean from the data source passes through createTypeIdentificationAnimal and
			// comes back as null.
			businessObject = createTypeIdentificationAnimal(getBeanAccessor().get(oid));
		}
		return businessObject;
	}	
	

}
