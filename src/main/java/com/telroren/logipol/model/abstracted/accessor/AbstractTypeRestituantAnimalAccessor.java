package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeRestituantAnimal;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeRestituantAnimalRoles;
import com.telroren.logipol.model.bean.ITypeRestituantAnimalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeRestituantAnimalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Accesseur abstrait d'un type de restituant animal, offre des mécanismes pour accéder d'un point de vue business à cet objet.
 * Note de sécurité : En entrant dans chaque opération de consultation une vérification est réalisée afin de s'assurer que la personne
 * authentifiée bénéficie de l'autorisation d'exécuter cette opération.
*/

public abstract class AbstractTypeRestituantAnimalAccessor extends AbstractAccessor {
	public AbstractTypeRestituantAnimalAccessor(IContext context) {
		super(context);
	}

	/**
	 * The bean accessor comes from the context factory on every call.
	 */
	protected ITypeRestituantAnimalBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return beanAccessorFactory.createTypeRestituantAnimalBeanAccessor();
	}
	
	protected TypeRestituantAnimal createTypeRestituantAnimal(ITypeRestituantAnimalBean bean) throws DataAccessException {
		// Null in, null out: get(OID) relies on this for unknown OIDs.
		if(bean == null) return null;

		// The cache keeps one business object per OID; a hit returns it unchanged, ignoring this
		// bean's data.
		TypeRestituantAnimal typerestituantanimal = (TypeRestituantAnimal)getFromCache(bean.getOID());
		if(typerestituantanimal == null) {
			BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			typerestituantanimal = bom.createTypeRestituantAnimal();
			typerestituantanimal.setTypeRestituantAnimalBean(bean);
			// Caching only after the bean is set means a cache hit always returns a filled object.
			putInCache(bean.getOID(), typerestituantanimal);
		}
		return typerestituantanimal;
	}
	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeRestituantAnimalRoles.CONSULTATION);
	}

	/**
	 * Null beans turn into null entries, so the list keeps the input's size and order.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext(); ) {
			ITypeRestituantAnimalBean bean = (ITypeRestituantAnimalBean)iter.next();
			businessList.add(createTypeRestituantAnimal(bean));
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
		// The consultation check comes before the read, so unauthorized callers never reach the
		// data source.
		checkConsultationAuthorization();
		
		List beanList = getBeanAccessor().get();
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext();) {
			ITypeRestituantAnimalBean bean = (ITypeRestituantAnimalBean)iter.next();
			// Cached objects are reused for OIDs already seen.
			businessList.add(createTypeRestituantAnimal(bean));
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
	 * Retourne un type de restituant animal déterminé depuis le source de données
	 * @param oid OID de l'objet à retourner
	 * @return objet d'affaire
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */	
	public TypeRestituantAnimal get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// The cache is consulted before the data source.
		TypeRestituantAnimal businessObject = (TypeRestituantAnimal)getFromCache(oid);
		if(businessObject == null) {
			// A missing bean is returned as null rather than raising an error.
			businessObject = createTypeRestituantAnimal(getBeanAccessor().get(oid));
		}
		return businessObject;
	}	
	

}
