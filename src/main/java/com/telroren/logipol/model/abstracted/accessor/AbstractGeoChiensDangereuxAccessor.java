/*
 * Builds read-only access to GeoChiensDangereux business objects on top of their beans. A caller
 * first passes the consultation-role check, then beans come from a bean accessor made by the
 * factory held in the context, and createGeoChiensDangereux turns each bean into a business
 * object. That method looks in the inherited cache by OID and, on a miss, has the context's
 * BusinessObjectManager create the object, attaches the bean and caches it. Identity per OID
 * therefore depends on cache contents rather than on which read produced the bean.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoChiensDangereux;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoChiensDangereuxRoles;
import com.telroren.logipol.model.bean.IGeoChiensDangereuxBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoChiensDangereuxBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGeoChiensDangereuxAccessor extends AbstractAccessor {

  /** Construction. */
  public AbstractGeoChiensDangereuxAccessor( IContext context ) {
    super( context );
  }

  /** @throws DataAccessException  */
  protected IGeoChiensDangereuxBeanAccessor getBeanAccessor() throws DataAccessException {
    // Resolved through the context on each call rather than kept in a field.
    return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createGeoChiensDangereuxBeanAccessor();
  }


  protected GeoChiensDangereux createGeoChiensDangereux( IGeoChiensDangereuxBean bean ) throws DataAccessException {
    // Null in gives null out, so a missing bean surfaces to callers as a null result.
    if (bean == null) return null;
    // For example, a second bean with an OID already cached returns the earlier object and leaves
    // that object's bean unchanged.
    GeoChiensDangereux geoChiensDangereux = (GeoChiensDangereux)getFromCache( bean.getOID() );
    if (geoChiensDangereux == null) {
      geoChiensDangereux = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createGeoChiensDangereux();
      geoChiensDangereux.setGeoChiensDangereuxBean( bean );
      // The entry is added only after the bean is attached, so a cached object never lacks its
      // bean.
      putInCache( bean.getOID(), geoChiensDangereux );
    }
    return geoChiensDangereux;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization( GeoChiensDangereuxRoles.CONSULTATION );
  }

  @SuppressWarnings("unchecked")
	protected List getBeanListAsBusinessList( List beans ) throws DataAccessException {
		// The list is sized from the input, with one entry per bean in the same order, nulls
		// included.
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoChiensDangereuxBean bean = (IGeoChiensDangereuxBean)it.next();
			businesses.add( createGeoChiensDangereux( bean ) );
		}
		return businesses;
	}


  public List get() throws DataAccessException, UnauthorizedOperationException {
		// A failed role check throws before the bean accessor is created.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoChiensDangereuxBean bean = (IGeoChiensDangereuxBean)it.next();
			businesses.add( createGeoChiensDangereux( bean ) );
		}
		return businesses;
	}


	public boolean isCacheSupported() {
		// Returns true for every instance; createGeoChiensDangereux uses the cache regardless of
		// this flag.
		return true;
	}


  public GeoChiensDangereux get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		GeoChiensDangereux business = (GeoChiensDangereux)getFromCache( oid );
		// The bean store is reached only when the cache holds nothing for this OID.
		if (business == null) {
			IGeoChiensDangereuxBean bean = getBeanAccessor().get( oid );
			business = createGeoChiensDangereux( bean );
		}
		return business;
	}

}
