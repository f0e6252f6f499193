package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeSortieFourriere;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeSortieFourriereRoles;
import com.telroren.logipol.model.bean.ITypeSortieFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeSortieFourriereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accessor de l'objet m?tier {@link TypeSortieFourriere}
 */
public abstract class AbstractTypeSortieFourriereAccessor extends AbstractAccessor {
	/**
	 * Constructeur
	 * @param context Le contexte d'ex?cution de l'accesseur
	 */
	public AbstractTypeSortieFourriereAccessor(IContext context) {
		super(context) ;
	}
	
	/**
	 * Permet de r?cup?rer l'accessor du bean associ?
	 * @return L'accessor du bean li? ? l'accesseur
	 * @throws DataAccessException En cas d'erreur
	 */
	protected ITypeSortieFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is taken from the context on every call instead of being stored.
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class) ;
		return beanAccessorFactory.createTypeSortieFourriereBeanAccessor() ;
	}

	/**
	 * Permet de r?cup?rer l'objet m?tier associ? au bean
	 * @param bean Le bean dont la connaissance m?tier permet de cr?er l'objet m?tier
	 * @return L'instance de {@link TypeSortieFourriere} en m?moire param?tr? par le bean
	 * dans son ?tat courant. Retourne <code>null</code> si le param?tre bean vaut <code>null</code>
	 *  
	 * @throws DataAccessException En cas d'erreur
	 */
	protected TypeSortieFourriere createTypeSortieFourriere(ITypeSortieFourriereBean bean) throws DataAccessException {
		// A null bean yields null, which the list methods add as is.
		if (bean == null) {
			return null ;
		}
		// Lookup is keyed by the bean's OID, so one TypeSortieFourriere exists per OID in the
		// cache. A hit returns that object unchanged, without applying the given bean.
		TypeSortieFourriere typeSortieFourriere = (TypeSortieFourriere) getFromCache(bean.getOID()) ;
		if (typeSortieFourriere == null) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
			typeSortieFourriere = businessObjectManager.createTypeSortieFourriere() ;
			typeSortieFourriere.setTypeSortieFourriereBean(bean);
			// The object is stored only once its bean is set, so cached entries are always bound
			// to a bean.
			putInCache(bean.getOID(), typeSortieFourriere) ;
		}
		return typeSortieFourriere ;
	}

	/**
	 * V?rifie que l'op?ration n'est pas interdite par les r?gles d'authentification
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeSortieFourriereRoles.CONSULTATION);
	}
	
	/**
	 * Appel?e par les classes d?riv?es pour transformer une liste de beans
	 * en liste d'objets m?tiers
	 * @param beans La liste des beans ? transformer
	 * @return La liste d'objets m?tiers issue de la transformation
	 * @throws DataAccessException En cas d'erreur
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		// One entry is added per bean, so the initial capacity matches the final size.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeSortieFourriereBean typeSortieFourriereBean = (ITypeSortieFourriereBean) iterator.next();
			TypeSortieFourriere typeSortieFourriere = createTypeSortieFourriere(typeSortieFourriereBean) ;
			businessList.add(typeSortieFourriere) ;
		}
		return businessList ;
	}
	
	/** 
	 * Retourne la liste de tous les objets métier
	 * @throws DataAccessException En cas d'erreur
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked first, so a refused caller triggers no load.
		checkConsultationAuthorization() ;
		ITypeSortieFourriereBeanAccessor beanAccessor = getBeanAccessor() ;
		List beans = beanAccessor.get() ;
		// This is the same loop as getBeanListAsBusinessList. Size and order follow the beans, and
		// repeated OIDs give the same instance.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeSortieFourriereBean typeSortieFourriereBean = (ITypeSortieFourriereBean) iterator.next();
			TypeSortieFourriere typeSortieFourriere = createTypeSortieFourriere(typeSortieFourriereBean) ;
			businessList.add(typeSortieFourriere) ;
		}
		return businessList ;
	}
	
	/** 
	 * @see com.telroren.logipol.model.accessor.AbstractAccessor#isCacheSupported()
	 */
	public boolean isCacheSupported() {
		// Declares that objects of this accessor may be cached by OID, as the lookups in this
		// class expect.
		return true ;
	}
		
	/**
	 * Permet de r?cup?rer un objet m?tier depuis son OID
	 * @param oid L'OID de l'objet ? charger
	 * @return L'instance de {@link TypeSortieFourriere}  en m?moire
	 * correspondant ? l'OID
	 * @throws UnauthorizedOperationException En cas d'erreur
	 * @throws DataAccessException En cas d'erreur
	 */
	public TypeSortieFourriere get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization() ;
		// On a cache hit, the bean accessor is never created.
		TypeSortieFourriere typeSortieFourriere = (TypeSortieFourriere) getFromCache(oid) ;
		if (typeSortieFourriere == null) {
			ITypeSortieFourriereBeanAccessor typeSortieFourriereBeanAccessor = getBeanAccessor() ;
			ITypeSortieFourriereBean typeSortieFourriereBean = typeSortieFourriereBeanAccessor.get(oid) ;
			// A missing bean for this OID makes the method return null.
			typeSortieFourriere = createTypeSortieFourriere(typeSortieFourriereBean) ;
		}
		return typeSortieFourriere ;
	}
}
