package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeReglement;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeReglementRoles;
import com.telroren.logipol.model.bean.ITypeReglementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeReglementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Accesseur abstrait d'un type de réglement, offre des mécanismes pour accéder d'un point de vue business à cet objet.
 * Note de sécurité : En entrant dans chaque opération de consultation une vérification est réalisée afin de s'assurer que la personne
 * authentifiée bénéficie de l'autorisation d'exécuter cette opération.
*/

public abstract class AbstractTypeReglementAccessor extends AbstractAccessor {
	public AbstractTypeReglementAccessor(IContext context) {
		super(context);
	}

	/**
	 * Each call asks the context factory for a bean accessor.
	 */
	protected ITypeReglementBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return beanAccessorFactory.createTypeReglementBeanAccessor();
	}
	
	protected TypeReglement createTypeReglement(ITypeReglementBean bean) throws DataAccessException {
		// A null bean returns null, so an unknown OID reaches the caller as null.
		if(bean == null) return null;

		// Lookup by OID: an already cached object is returned and the new bean is not applied to
		// it.
		TypeReglement typereglement = (TypeReglement)getFromCache(bean.getOID());
		if(typereglement == null) {
			BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			typereglement = bom.createTypeReglement();
			typereglement.setTypeReglementBean(bean);
			// The object is cached only after its bean is attached.
			putInCache(bean.getOID(), typereglement);
		}
		return typereglement;
	}
	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeReglementRoles.CONSULTATION);
	}

	/**
	 * Null beans map to null entries; size and order match the input.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext(); ) {
			ITypeReglementBean bean = (ITypeReglementBean)iter.next();
			businessList.add(createTypeReglement(bean));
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
		// Authorization is checked first, so a refused call reads nothing.
		checkConsultationAuthorization();
		
		List beanList = getBeanAccessor().get();
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext();) {
			ITypeReglementBean bean = (ITypeReglementBean)iter.next();
			// Objects already cached for an OID are reused instead of rewrapped.
			businessList.add(createTypeReglement(bean));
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
	 * Retourne un type de réglement déterminé depuis le source de données
	 * @param oid OID de l'objet à retourner
	 * @return objet d'affaire
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */	
	public TypeReglement get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// A cache hit skips the data source entirely.
		TypeReglement businessObject = (TypeReglement)getFromCache(oid);
		if(businessObject == null) {
			// A bean not found in the data source gives a null result.
			businessObject = createTypeReglement(getBeanAccessor().get(oid));
		}
		return businessObject;
	}	
	

}
