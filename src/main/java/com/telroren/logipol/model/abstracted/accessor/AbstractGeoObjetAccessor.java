package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoObjet;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoObjetRoles;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoObjetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de GeoObjet
 *
 */
public abstract class AbstractGeoObjetAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGeoObjetAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les geoObjets
	 */
	protected IGeoObjetBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGeoObjetBeanAccessor();		
	}

	/**
	 * Crée le GeoObjet correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au geoObjet
	 * @return
	 * 			geoObjet correspondant au bean
	 * @throws DataAccessException
	 */
	protected GeoObjet createGeoObjet(IGeoObjetBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		GeoObjet geoObjet = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared GeoObjet and the second bean is not applied.
			geoObjet = (GeoObjet)getFromCache(bean.getOID());
	    	if (geoObjet==null) {
	    		geoObjet = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGeoObjet();
	    		// The bean is attached before caching, so a cached GeoObjet always carries a bean.
	    		geoObjet.setGeoObjetBean(bean);
	    		putInCache(bean.getOID(), geoObjet);
	    	} 
		}
    	return geoObjet;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le geoObjet
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GeoObjetRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de geoObjets
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de geoObjets
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry.
		List geoObjets = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoObjetBean bean = (IGeoObjetBean) iterator.next();
			geoObjets.add(createGeoObjet(bean));
		}
		return geoObjets;		
	}
	
	/**
	 * Retourne la liste de tous les geoObjets
	 * 
	 * @return La liste de tous les geoObjets
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List geoObjets = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoObjetBean bean = (IGeoObjetBean) iterator.next();
			geoObjets.add(createGeoObjet(bean));
		}
		
		return geoObjets;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le geoObjet portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du geoObjet à charger
	 * @return
	 * 		GeoObjet chargé
	 * @throws DataAccessException
	 */
	public GeoObjet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// on every call.
		GeoObjet geoObjet = (GeoObjet)getFromCache(oid);
		if (geoObjet==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			geoObjet = createGeoObjet(getBeanAccessor().get(oid));
		}
		
		return geoObjet;
	}											

}
