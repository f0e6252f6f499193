package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeVehiculeRoles;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeVehiculeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accessor de l'objet m?tier {@link TypeVehicule}
 */
public abstract class AbstractTypeVehiculeAccessor extends AbstractAccessor {
	/**
	 * Constructeur
	 * @param context Le contexte d'ex?cution de l'accesseur
	 */
	public AbstractTypeVehiculeAccessor(IContext context) {
		super(context) ;
	}
	
	/**
	 * Permet de r?cup?rer l'accessor du bean associ?
	 * @return L'accessor du bean li? ? l'accesseur
	 * @throws DataAccessException En cas d'erreur
	 */
	protected ITypeVehiculeBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is read from the context on each call.
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class) ;
		return beanAccessorFactory.createTypeVehiculeBeanAccessor() ;
	}

	/**
	 * Permet de r?cup?rer l'objet m?tier associ? au bean
	 * @param bean Le bean dont la connaissance m?tier permet de cr?er l'objet m?tier
	 * @return L'instance de {@link TypeVehicule} en m?moire param?tr? par le bean
	 * dans son ?tat courant. Retourne <code>null</code> si le param?tre bean vaut <code>null</code>
	 *  
	 * @throws DataAccessException En cas d'erreur
	 */
	protected TypeVehicule createTypeVehicule(ITypeVehiculeBean bean) throws DataAccessException {
		// A null bean returns null, and list conversions keep it as an entry.
		if (bean == null) {
			return null ;
		}
		// Lookup is by the bean's OID, so every bean with that OID gets the same TypeVehicule. On
		// a hit, the given bean is not applied.
		TypeVehicule typeVehicule = (TypeVehicule) getFromCache(bean.getOID()) ;
		if (typeVehicule == null) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
			typeVehicule = businessObjectManager.createTypeVehicule() ;
			typeVehicule.setTypeVehiculeBean(bean);
			// The object is cached after its bean is set, so cached instances always hold a bean.
			putInCache(bean.getOID(), typeVehicule) ;
		}
		return typeVehicule ;
	}

	/**
	 * V?rifie que l'op?ration n'est pas interdite par les r?gles d'authentification
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeVehiculeRoles.CONSULTATION);
	}
	
	/**
	 * Appel?e par les classes d?riv?es pour transformer une liste de beans
	 * en liste d'objets m?tiers
	 * @param beans La liste des beans ? transformer
	 * @return La liste d'objets m?tiers issue de la transformation
	 * @throws DataAccessException En cas d'erreur
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		// The capacity matches the bean count, since one entry is added per bean.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeVehiculeBean typeVehiculeBean = (ITypeVehiculeBean) iterator.next();
			TypeVehicule typeVehicule = createTypeVehicule(typeVehiculeBean) ;
			businessList.add(typeVehicule) ;
		}
		return businessList ;
	}
	
	/** 
	 * Retourne la liste de tous les objets métier
	 * @throws DataAccessException En cas d'erreur
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization precedes any data access.
		checkConsultationAuthorization() ;
		ITypeVehiculeBeanAccessor beanAccessor = getBeanAccessor() ;
		List beans = beanAccessor.get() ;
		// This is the same conversion as getBeanListAsBusinessList. It keeps one entry per bean in
		// order, and shared OIDs give the same instance.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeVehiculeBean typeVehiculeBean = (ITypeVehiculeBean) iterator.next();
			TypeVehicule typeVehicule = createTypeVehicule(typeVehiculeBean) ;
			businessList.add(typeVehicule) ;
		}
		return businessList ;
	}
	
	/** 
	 * @see com.telroren.logipol.model.accessor.AbstractAccessor#isCacheSupported()
	 */
	public boolean isCacheSupported() {
		// Declares that objects of this accessor may be cached by OID, which the lookups here rely
		// on.
		return true ;
	}
		
	/**
	 * Permet de r?cup?rer un objet m?tier depuis son OID
	 * @param oid L'OID de l'objet ? charger
	 * @return L'instance de {@link TypeVehicule}  en m?moire
	 * correspondant ? l'OID
	 * @throws UnauthorizedOperationException En cas d'erreur
	 * @throws DataAccessException En cas d'erreur
	 */
	public TypeVehicule get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization() ;
		// A cache hit avoids creating a bean accessor.
		TypeVehicule typeVehicule = (TypeVehicule) getFromCache(oid) ;
		if (typeVehicule == null) {
			ITypeVehiculeBeanAccessor typeVehiculeBeanAccessor = getBeanAccessor() ;
			ITypeVehiculeBean typeVehiculeBean = typeVehiculeBeanAccessor.get(oid) ;
			// If no bean exists for this OID, the result is null.
			typeVehicule = createTypeVehicule(typeVehiculeBean) ;
		}
		return typeVehicule ;
	}
}
