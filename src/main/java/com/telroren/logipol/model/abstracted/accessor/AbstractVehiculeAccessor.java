package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Vehicule;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.VehiculeRoles;
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVehiculeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accessor de l'objet m?tier {@link Vehicule}
 */
public abstract class AbstractVehiculeAccessor extends AbstractAccessor {
	/**
	 * Constructeur
	 * @param context Le contexte d'ex?cution de l'accesseur
	 */
	public AbstractVehiculeAccessor(IContext context) {
		super(context) ;
	}
	
	/**
	 * Permet de r?cup?rer l'accessor du bean associ?
	 * @return L'accessor du bean li? ? l'accesseur
	 * @throws DataAccessException En cas d'erreur
	 */
	protected IVehiculeBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is fetched from the context on every call.
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class) ;
		return beanAccessorFactory.createVehiculeBeanAccessor() ;
	}

	/**
	 * Permet de r?cup?rer l'objet m?tier associ? au bean
	 * @param bean Le bean dont la connaissance m?tier permet de cr?er l'objet m?tier
	 * @return L'instance de {@link Vehicule} en m?moire param?tr? par le bean
	 * dans son ?tat courant. Retourne <code>null</code> si le param?tre bean vaut <code>null</code>
	 *  
	 * @throws DataAccessException En cas d'erreur
	 */
	protected Vehicule createVehicule(IVehiculeBean bean) throws DataAccessException {
		// A null bean returns null, which list conversions keep as an entry.
		if (bean == null) {
			return null ;
		}
		// Lookup is by the bean's OID, so one Vehicule is shared per OID. A hit returns it without
		// applying the given bean.
		Vehicule vehicule = (Vehicule) getFromCache(bean.getOID()) ;
		if (vehicule == null) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
			vehicule = businessObjectManager.createVehicule() ;
			vehicule.setVehiculeBean(bean);
			// The object is cached only after setVehiculeBean, so no cached Vehicule lacks a bean.
			putInCache(bean.getOID(), vehicule) ;
		}
		return vehicule ;
	}

	/**
	 * V?rifie que l'op?ration n'est pas interdite par les r?gles d'authentification
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(VehiculeRoles.CONSULTATION);
	}
	
	/**
	 * Appel?e par les classes d?riv?es pour transformer une liste de beans
	 * en liste d'objets m?tiers
	 * @param beans La liste des beans ? transformer
	 * @return La liste d'objets m?tiers issue de la transformation
	 * @throws DataAccessException En cas d'erreur
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			IVehiculeBean vehiculeBean = (IVehiculeBean) iterator.next();
			Vehicule vehicule = createVehicule(vehiculeBean) ;
			businessList.add(vehicule) ;
		}
		return businessList ;
	}
	
	/** 
	 * Retourne la liste de tous les objets métier
	 * @throws DataAccessException En cas d'erreur
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked before any data is loaded.
		checkConsultationAuthorization() ;
		IVehiculeBeanAccessor beanAccessor = getBeanAccessor() ;
		List beans = beanAccessor.get() ;
		// This is the same loop as getBeanListAsBusinessList. It keeps one entry per bean in
		// order, and shared OIDs give one instance.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			IVehiculeBean vehiculeBean = (IVehiculeBean) iterator.next();
			Vehicule vehicule = createVehicule(vehiculeBean) ;
			businessList.add(vehicule) ;
		}
		return businessList ;
	}
	
	/** 
	 * @see com.telroren.logipol.model.accessor.AbstractAccessor#isCacheSupported()
	 */
	public boolean isCacheSupported() {
		// Declares that objects of this accessor may be cached by OID, as the lookups above
		// assume.
		return true ;
	}
		
	/**
	 * Permet de r?cup?rer un objet m?tier depuis son OID
	 * @param oid L'OID de l'objet ? charger
	 * @return L'instance de {@link Vehicule}  en m?moire
	 * correspondant ? l'OID
	 * @throws UnauthorizedOperationException En cas d'erreur
	 * @throws DataAccessException En cas d'erreur
	 */
	public Vehicule get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization() ;
		// A cache hit skips the bean accessor.
		Vehicule vehicule = (Vehicule) getFromCache(oid) ;
		if (vehicule == null) {
			IVehiculeBeanAccessor vehiculeBeanAccessor = getBeanAccessor() ;
			IVehiculeBean vehiculeBean = vehiculeBeanAccessor.get(oid) ;
			// When no bean exists for this OID, null is returned.
			vehicule = createVehicule(vehiculeBean) ;
		}
		return vehicule ;
	}
}
