package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoRegistrePv;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoRegistrePvRoles;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoRegistrePvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de GeoRegistrePv
 *
 */
public abstract class AbstractGeoRegistrePvAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGeoRegistrePvAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les geoRegistrePv
	 */
	protected IGeoRegistrePvBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGeoRegistrePvBeanAccessor();		
	}

	/**
	 * Crée le GeoRegistrePv correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au geoRegistrePv
	 * @return
	 * 			geoRegistrePv correspondant au bean
	 * @throws DataAccessException
	 */
	protected GeoRegistrePv createGeoRegistrePv(IGeoRegistrePvBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		GeoRegistrePv geoRegistrePv = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared GeoRegistrePv and the second bean is not applied.
			geoRegistrePv = (GeoRegistrePv)getFromCache(bean.getOID());
	    	if (geoRegistrePv==null) {
	    		geoRegistrePv = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGeoRegistrePv();
	    		// The bean is attached before caching, so a cached GeoRegistrePv always carries a
	    		// bean.
	    		geoRegistrePv.setGeoRegistrePvBean(bean);
	    		putInCache(bean.getOID(), geoRegistrePv);
	    	} 
		}
    	return geoRegistrePv;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le geoRegistrePv
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GeoRegistrePvRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de geoRegistrePvs
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de geoRegistrePvs
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry to the result.
		List geoRegistrePvs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoRegistrePvBean bean = (IGeoRegistrePvBean) iterator.next();
			geoRegistrePvs.add(createGeoRegistrePv(bean));
		}
		return geoRegistrePvs;		
	}
	
	/**
	 * Retourne la liste de tous les geoRegistrePvs
	 * 
	 * @return La liste de tous les geoRegistrePvs
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List geoRegistrePvs = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoRegistrePvBean bean = (IGeoRegistrePvBean) iterator.next();
			geoRegistrePvs.add(createGeoRegistrePv(bean));
		}
		
		return geoRegistrePvs;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le geoRegistrePv portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du geoRegistrePv à charger
	 * @return
	 * 		GeoRegistrePv chargé
	 * @throws DataAccessException
	 */
	public GeoRegistrePv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// on every call.
		GeoRegistrePv geoRegistrePv = (GeoRegistrePv)getFromCache(oid);
		if (geoRegistrePv==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			geoRegistrePv = createGeoRegistrePv(getBeanAccessor().get(oid));
		}
		
		return geoRegistrePv;
	}											

}
