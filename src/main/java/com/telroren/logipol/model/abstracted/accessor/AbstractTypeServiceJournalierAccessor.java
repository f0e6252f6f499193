package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeServiceJournalier;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeServiceJournalierRoles;
import com.telroren.logipol.model.bean.ITypeServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeServiceJournalierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accessor de l'objet m?tier {@link TypeServiceJournalier}
 */
public abstract class AbstractTypeServiceJournalierAccessor extends AbstractAccessor {
	/**
	 * Constructeur
	 * @param context Le contexte d'ex?cution de l'accesseur
	 */
	public AbstractTypeServiceJournalierAccessor(IContext context) {
		super(context) ;
	}
	
	/**
	 * Permet de r?cup?rer l'accessor du bean associ?
	 * @return L'accessor du bean li? ? l'accesseur
	 * @throws DataAccessException En cas d'erreur
	 */
	protected ITypeServiceJournalierBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is fetched from the context at each call, so it reflects the current
		// context.
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class) ;
		return beanAccessorFactory.createTypeServiceJournalierBeanAccessor() ;
	}

	/**
	 * Permet de r?cup?rer l'objet m?tier associ? au bean
	 * @param bean Le bean dont la connaissance m?tier permet de cr?er l'objet m?tier
	 * @return L'instance de {@link TypeServiceJournalier} en m?moire param?tr? par le bean
	 * dans son ?tat courant. Retourne <code>null</code> si le param?tre bean vaut <code>null</code>
	 *  
	 * @throws DataAccessException En cas d'erreur
	 */
	protected TypeServiceJournalier createTypeServiceJournalier(ITypeServiceJournalierBean bean) throws DataAccessException {
		// A null bean returns null, and the list conversions keep that null as an entry.
		if (bean == null) {
			return null ;
		}
		// Lookup is keyed by the bean's OID, so beans sharing an OID share one
		// TypeServiceJournalier. On a hit, the bean passed in is ignored and the cached object
		// keeps its own bean.
		TypeServiceJournalier typeServiceJournalier = (TypeServiceJournalier) getFromCache(bean.getOID()) ;
		if (typeServiceJournalier == null) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
			typeServiceJournalier = businessObjectManager.createTypeServiceJournalier() ;
			typeServiceJournalier.setTypeServiceJournalierBean(bean);
			// The object is cached only after its bean is set, so no cached instance lacks a bean.
			putInCache(bean.getOID(), typeServiceJournalier) ;
		}
		return typeServiceJournalier ;
	}

	/**
	 * V?rifie que l'op?ration n'est pas interdite par les r?gles d'authentification
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeServiceJournalierRoles.CONSULTATION);
	}
	
	/**
	 * Appel?e par les classes d?riv?es pour transformer une liste de beans
	 * en liste d'objets m?tiers
	 * @param beans La liste des beans ? transformer
	 * @return La liste d'objets m?tiers issue de la transformation
	 * @throws DataAccessException En cas d'erreur
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		// The capacity equals the bean count because exactly one entry is added per bean.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeServiceJournalierBean typeServiceJournalierBean = (ITypeServiceJournalierBean) iterator.next();
			TypeServiceJournalier typeServiceJournalier = createTypeServiceJournalier(typeServiceJournalierBean) ;
			businessList.add(typeServiceJournalier) ;
		}
		return businessList ;
	}
	
	/** 
	 * Retourne la liste de tous les objets métier
	 * @throws DataAccessException En cas d'erreur
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization comes before getBeanAccessor, so a refused caller reaches no data.
		checkConsultationAuthorization() ;
		ITypeServiceJournalierBeanAccessor beanAccessor = getBeanAccessor() ;
		List beans = beanAccessor.get() ;
		// This mirrors getBeanListAsBusinessList. The result has one entry per bean, in the bean
		// list's order, with duplicate OIDs giving the same instance.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeServiceJournalierBean typeServiceJournalierBean = (ITypeServiceJournalierBean) iterator.next();
			TypeServiceJournalier typeServiceJournalier = createTypeServiceJournalier(typeServiceJournalierBean) ;
			businessList.add(typeServiceJournalier) ;
		}
		return businessList ;
	}
	
	/** 
	 * @see com.telroren.logipol.model.accessor.AbstractAccessor#isCacheSupported()
	 */
	public boolean isCacheSupported() {
		// Declares that objects of this accessor may be cached by OID, which the lookups in this
		// class use.
		return true ;
	}
		
	/**
	 * Permet de r?cup?rer un objet m?tier depuis son OID
	 * @param oid L'OID de l'objet ? charger
	 * @return L'instance de {@link TypeServiceJournalier}  en m?moire
	 * correspondant ? l'OID
	 * @throws UnauthorizedOperationException En cas d'erreur
	 * @throws DataAccessException En cas d'erreur
	 */
	public TypeServiceJournalier get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization() ;
		// A cache hit returns without creating a bean accessor.
		TypeServiceJournalier typeServiceJournalier = (TypeServiceJournalier) getFromCache(oid) ;
		if (typeServiceJournalier == null) {
			ITypeServiceJournalierBeanAccessor typeServiceJournalierBeanAccessor = getBeanAccessor() ;
			ITypeServiceJournalierBean typeServiceJournalierBean = typeServiceJournalierBeanAccessor.get(oid) ;
			// When no bean exists for this OID, the result is null.
			typeServiceJournalier = createTypeServiceJournalier(typeServiceJournalierBean) ;
		}
		return typeServiceJournalier ;
	}
}
