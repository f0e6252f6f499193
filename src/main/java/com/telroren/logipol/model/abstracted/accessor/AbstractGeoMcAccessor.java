package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoMc;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoMcRoles;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoMcBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de GeoMc
 *
 */
public abstract class AbstractGeoMcAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGeoMcAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les geoMc
	 */
	protected IGeoMcBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGeoMcBeanAccessor();		
	}

	/**
	 * Crée le GeoMc correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au geoMc
	 * @return
	 * 			geoMc correspondant au bean
	 * @throws DataAccessException
	 */
	protected GeoMc createGeoMc(IGeoMcBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		GeoMc geoMc = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared GeoMc and the second bean is not applied.
			geoMc = (GeoMc)getFromCache(bean.getOID());
	    	if (geoMc==null) {
	    		geoMc = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGeoMc();
	    		// The bean is attached before caching, so a cached GeoMc always carries a bean.
	    		geoMc.setGeoMcBean(bean);
	    		putInCache(bean.getOID(), geoMc);
	    	} 
		}
    	return geoMc;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le geoMc
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GeoMcRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de geoMcs
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de geoMcs
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry.
		List geoMcs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoMcBean bean = (IGeoMcBean) iterator.next();
			geoMcs.add(createGeoMc(bean));
		}
		return geoMcs;		
	}
	
	/**
	 * Retourne la liste de tous les geoMcs
	 * 
	 * @return La liste de tous les geoMcs
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List geoMcs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoMcBean bean = (IGeoMcBean) iterator.next();
			geoMcs.add(createGeoMc(bean));
		}
		
		return geoMcs;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le geoMc portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du geoMc à charger
	 * @return
	 * 		GeoMc chargé
	 * @throws DataAccessException
	 */
	public GeoMc get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// every time.
		GeoMc geoMc = (GeoMc)getFromCache(oid);
		if (geoMc==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			geoMc = createGeoMc(getBeanAccessor().get(oid));
		}
		
		return geoMc;
	}											

}
