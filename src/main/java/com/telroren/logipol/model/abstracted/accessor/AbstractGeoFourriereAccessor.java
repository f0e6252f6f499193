/*
 * Provides role-checked reads of GeoFourriere business objects, each wrapping a bean. get() and
 * get(OID) check the consultation role, then obtain beans through a bean accessor from the
 * context's factory and convert them with createGeoFourriere. That method reuses any object
 * already cached for the bean's OID, or otherwise gets a new one from the BusinessObjectManager in
 * the context, sets its bean and caches it. The cache and context belong to the base class and are
 * shared by all these calls.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoFourriere;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoFourriereRoles;
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoFourriereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGeoFourriereAccessor extends AbstractAccessor {

  /** Construction. */
  public AbstractGeoFourriereAccessor( IContext context ) {
    super( context );
  }

  /** @throws DataAccessException  */
  protected IGeoFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
    // No accessor is kept between calls; the factory is asked again each time.
    return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createGeoFourriereBeanAccessor();
  }


  protected GeoFourriere createGeoFourriere( IGeoFourriereBean bean ) throws DataAccessException {
    // A null bean means there is nothing to wrap, so null is returned.
    if (bean == null) return null;
    // Reusing the cached object gives callers the same GeoFourriere instance for the same OID
    // across calls.
    GeoFourriere geoFourriere = (GeoFourriere)getFromCache( bean.getOID() );
    if (geoFourriere == null) {
      geoFourriere = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createGeoFourriere();
      geoFourriere.setGeoFourriereBean( bean );
      // The object is cached only after its bean is set, so a cached object always carries its
      // bean.
      putInCache( bean.getOID(), geoFourriere );
    }
    return geoFourriere;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization( GeoFourriereRoles.CONSULTATION );
  }

  @SuppressWarnings("unchecked")
	protected List getBeanListAsBusinessList( List beans ) throws DataAccessException {
		// Capacity comes from the bean count, one output entry per bean.
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoFourriereBean bean = (IGeoFourriereBean)it.next();
			businesses.add( createGeoFourriere( bean ) );
		}
		return businesses;
	}


  public List get() throws DataAccessException, UnauthorizedOperationException {
		// The consultation check precedes the bean fetch, so an unauthorized call never queries
		// beans.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoFourriereBean bean = (IGeoFourriereBean)it.next();
			businesses.add( createGeoFourriere( bean ) );
		}
		return businesses;
	}


	public boolean isCacheSupported() {
		return true;
	}


  public GeoFourriere get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A cached object is returned directly; otherwise the bean accessor is asked for this OID.
		GeoFourriere business = (GeoFourriere)getFromCache( oid );
		if (business == null) {
			IGeoFourriereBean bean = getBeanAccessor().get( oid );
			business = createGeoFourriere( bean );
		}
		return business;
	}

}
