/*
 * Turns GeoEtablissement beans into GeoEtablissement business objects for reading, while keeping
 * one object per OID in the cache inherited from AbstractAccessor. Public reads run the
 * consultation-role check, obtain a bean accessor from the factory registered in the context, and
 * map the beans through createGeoEtablissement. New business objects are made by the context's
 * BusinessObjectManager and receive their bean before they are cached. Both the context and the
 * cache are shared with the base class, so objects returned by one read can reappear in another.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoEtablissement;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoEtablissementRoles;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoEtablissementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGeoEtablissementAccessor extends AbstractAccessor {

  /** Construction. */
  public AbstractGeoEtablissementAccessor( IContext context ) {
    super( context );
  }

  /** @throws DataAccessException  */
  protected IGeoEtablissementBeanAccessor getBeanAccessor() throws DataAccessException {
    // The context must hold an IBeanAccessorFactory entry; the cast assumes that type.
    return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createGeoEtablissementBeanAccessor();
  }


  protected GeoEtablissement createGeoEtablissement( IGeoEtablissementBean bean ) throws DataAccessException {
    // A null bean short-circuits with no cache or manager access.
    if (bean == null) return null;
    // The cache key is the bean's own OID, so bean identity decides object identity.
    GeoEtablissement geoEtablissement = (GeoEtablissement)getFromCache( bean.getOID() );
    if (geoEtablissement == null) {
      // The manager is only asked for a new object on a cache miss.
      geoEtablissement = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createGeoEtablissement();
      geoEtablissement.setGeoEtablissementBean( bean );
      putInCache( bean.getOID(), geoEtablissement );
    }
    return geoEtablissement;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization( GeoEtablissementRoles.CONSULTATION );
  }

  @SuppressWarnings("unchecked")
	protected List getBeanListAsBusinessList( List beans ) throws DataAccessException {
		// Each bean maps to one entry, in the same order; a null bean maps to a null entry.
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoEtablissementBean bean = (IGeoEtablissementBean)it.next();
			businesses.add( createGeoEtablissement( bean ) );
		}
		return businesses;
	}


  public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is verified before the bean list is loaded, so a refusal reads nothing.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoEtablissementBean bean = (IGeoEtablissementBean)it.next();
			businesses.add( createGeoEtablissement( bean ) );
		}
		return businesses;
	}


	public boolean isCacheSupported() {
		return true;
	}


  public GeoEtablissement get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// This cache check avoids a bean read when the object is already held; a miss falls
		// through to the accessor and then createGeoEtablissement.
		GeoEtablissement business = (GeoEtablissement)getFromCache( oid );
		if (business == null) {
			IGeoEtablissementBean bean = getBeanAccessor().get( oid );
			business = createGeoEtablissement( bean );
		}
		return business;
	}

}
