package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypePatrouille;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypePatrouilleRoles;
import com.telroren.logipol.model.bean.ITypePatrouilleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypePatrouilleBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Accesseur abstrait d'un type de patrouille, offre des mécanismes pour accéder d'un point de vue business à cet objet.
 * Note de sécurité : En entrant dans chaque opération de consultation une vérification est réalisée afin de s'assurer que la personne
 * authentifiée bénéficie de l'autorisation d'exécuter cette opération.
*/

public abstract class AbstractTypePatrouilleAccessor extends AbstractAccessor {
	public AbstractTypePatrouilleAccessor(IContext context) {
		super(context);
	}

	/**
	 * A new bean accessor is obtained from the context factory on each call.
	 */
	protected ITypePatrouilleBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return beanAccessorFactory.createTypePatrouilleBeanAccessor();
	}
	
	protected TypePatrouille createTypePatrouille(ITypePatrouilleBean bean) throws DataAccessException {
		// A null bean yields null, which is how get(OID) reports an unknown OID.
		if(bean == null) return null;

		// One business object per OID: a cache hit is returned as is, and the given bean is not
		// applied to it.
		TypePatrouille typepatrouille = (TypePatrouille)getFromCache(bean.getOID());
		if(typepatrouille == null) {
			BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			typepatrouille = bom.createTypePatrouille();
			typepatrouille.setTypePatrouilleBean(bean);
			// The object is cached only once its bean is attached.
			putInCache(bean.getOID(), typepatrouille);
		}
		return typepatrouille;
	}
	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypePatrouilleRoles.CONSULTATION);
	}

	/**
	 * Null beans become null entries; size and order follow the input list.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext(); ) {
			ITypePatrouilleBean bean = (ITypePatrouilleBean)iter.next();
			businessList.add(createTypePatrouille(bean));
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
		// Authorization is checked before the data source is read.
		checkConsultationAuthorization();
		
		List beanList = getBeanAccessor().get();
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext();) {
			ITypePatrouilleBean bean = (ITypePatrouilleBean)iter.next();
			// Cached objects take priority over the freshly read beans with the same OID.
			businessList.add(createTypePatrouille(bean));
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
	 * Retourne un type de patrouille déterminé depuis le source de données
	 * @param oid OID de l'objet à retourner
	 * @return objet d'affaire
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */	
	public TypePatrouille get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// A cache hit avoids any call to the data source.
		TypePatrouille businessObject = (TypePatrouille)getFromCache(oid);
		if(businessObject == null) {
			// A missing bean is returned as null.
			businessObject = createTypePatrouille(getBeanAccessor().get(oid));
		}
		return businessObject;
	}	
	

}
