package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoTa;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoTaRoles;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoTaBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de GeoTa
 *
 */
public abstract class AbstractGeoTaAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGeoTaAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les geoTas
	 */
	protected IGeoTaBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGeoTaBeanAccessor();		
	}

	/**
	 * Crée le GeoTa correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au geoTa
	 * @return
	 * 			geoTa correspondant au bean
	 * @throws DataAccessException
	 */
	protected GeoTa createGeoTa(IGeoTaBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		GeoTa geoTa = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared GeoTa and the second bean is not applied.
			geoTa = (GeoTa)getFromCache(bean.getOID());
	    	if (geoTa==null) {
	    		geoTa = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGeoTa();
	    		// The bean is attached before caching, so a cached GeoTa always carries a bean.
	    		geoTa.setGeoTaBean(bean);
	    		putInCache(bean.getOID(), geoTa);
	    	} 
		}
    	return geoTa;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le geoTa
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GeoTaRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de geoTas
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de geoTas
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry.
		List geoTas = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoTaBean bean = (IGeoTaBean) iterator.next();
			geoTas.add(createGeoTa(bean));
		}
		return geoTas;		
	}
	
	/**
	 * Retourne la liste de tous les geoTas
	 * 
	 * @return La liste de tous les geoTas
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List geoTas = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGeoTaBean bean = (IGeoTaBean) iterator.next();
			geoTas.add(createGeoTa(bean));
		}
		
		return geoTas;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le geoTa portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du geoTa à charger
	 * @return
	 * 		GeoTa chargé
	 * @throws DataAccessException
	 */
	public GeoTa get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// every time.
		GeoTa geoTa = (GeoTa)getFromCache(oid);
		if (geoTa==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			geoTa = createGeoTa(getBeanAccessor().get(oid));
		}
		
		return geoTa;
	}											

}
