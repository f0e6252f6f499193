package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeProcedureRoles;
import com.telroren.logipol.model.bean.ITypeProcedureBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeProcedureBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Accesseur abstrait d'un type procedure, offre des mécanismes pour accéder d'un point de vue business à cet objet.
 * Note de sécurité : En entrant dans chaque opération de consultation une vérification est réalisée afin de s'assurer que la personne
 * authentifiée bénéficie de l'autorisation d'exécuter cette opération.
*/

public abstract class AbstractTypeProcedureAccessor extends AbstractAccessor {
	public AbstractTypeProcedureAccessor(IContext context) {
		super(context);
	}

	/**
	 * The bean accessor is taken from the context factory each time it is needed.
	 */
	protected ITypeProcedureBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return beanAccessorFactory.createTypeProcedureBeanAccessor();
	}
	
	protected TypeProcedure createTypeProcedure(ITypeProcedureBean bean) throws DataAccessException {
		// A null bean gives null, so get(OID) returns null for an unknown OID.
		if(bean == null) return null;

		// The cache is keyed by the bean's OID; a hit is returned without applying this bean to
		// it.
		TypeProcedure typeprocedure = (TypeProcedure)getFromCache(bean.getOID());
		if(typeprocedure == null) {
			BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			typeprocedure = bom.createTypeProcedure();
			typeprocedure.setTypeProcedureBean(bean);
			// Caching happens after the bean is set, so cached objects always hold data.
			putInCache(bean.getOID(), typeprocedure);
		}
		return typeprocedure;
	}
	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeProcedureRoles.CONSULTATION);
	}

	/**
	 * Null beans are kept as null entries, preserving size and order.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext(); ) {
			ITypeProcedureBean bean = (ITypeProcedureBean)iter.next();
			businessList.add(createTypeProcedure(bean));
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
		// Consultation rights are checked before any read from the data source.
		checkConsultationAuthorization();
		
		List beanList = getBeanAccessor().get();
		List businessList = new ArrayList(beanList.size());
		for(Iterator iter = beanList.iterator(); iter.hasNext();) {
			ITypeProcedureBean bean = (ITypeProcedureBean)iter.next();
			// Beans whose OID is already cached resolve to the existing object.
			businessList.add(createTypeProcedure(bean));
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
	 * Retourne un type de procedure déterminé depuis le source de données
	 * @param oid OID de l'objet à retourner
	 * @return objet d'affaire
	 * @throws DataAccessException en cas de souci lors de la récupération depuis le source de données
	 * @throws UnauthorizedOperationException en cas de refus du contrôle d'autorisation
	 */	
	public TypeProcedure get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// The cache is checked first; the data source is read only on a miss.
		TypeProcedure businessObject = (TypeProcedure)getFromCache(oid);
		if(businessObject == null) {
			// A null bean from the data source becomes a null result.
			businessObject = createTypeProcedure(getBeanAccessor().get(oid));
		}
		return businessObject;
	}	
	

}
