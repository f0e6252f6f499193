package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoOtv;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoOtvRoles;
import com.telroren.logipol.model.bean.IGeoOtvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoOtvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de GeoOtv
 *
 */
public abstract class AbstractGeoOtvAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGeoOtvAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les geoOtvs
	 */
	protected IGeoOtvBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGeoOtvBeanAccessor();		
	}

	/**
	 * Crée le GeoOtv correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au geoOtv
	 * @return
	 * 			geoOtv correspondant au bean
	 * @throws DataAccessException
	 */
	protected GeoOtv createGeoOtv(IGeoOtvBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		GeoOtv geoOtv = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared GeoOtv and the second bean is not applied.
			geoOtv = (GeoOtv)getFromCache(bean.getOID());
	    	if (geoOtv==null) {
	    		geoOtv = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGeoOtv();
	    		// The bean is attached before caching, so a cached GeoOtv always carries a bean.
	    		geoOtv.setGeoOtvBean(bean);
	    		putInCache(bean.getOID(), geoOtv);
	    	} 
		}
    	return geoOtv;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le geoOtv
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GeoOtvRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de geoOtvs
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de geoOtvs
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry.
		List geoOtvs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoOtvBean bean = (IGeoOtvBean) iterator.next();
			geoOtvs.add(createGeoOtv(bean));
		}
		return geoOtvs;		
	}
	
	/**
	 * Retourne la liste de tous les geoOtvs
	 * 
	 * @return La liste de tous les geoOtvs
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List geoOtvs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoOtvBean bean = (IGeoOtvBean) iterator.next();
			geoOtvs.add(createGeoOtv(bean));
		}
		
		return geoOtvs;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le geoOtv portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du geoOtv à charger
	 * @return
	 * 		GeoOtv chargé
	 * @throws DataAccessException
	 */
	public GeoOtv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// every time.
		GeoOtv geoOtv = (GeoOtv)getFromCache(oid);
		if (geoOtv==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			geoOtv = createGeoOtv(getBeanAccessor().get(oid));
		}
		
		return geoOtv;
	}											

}
