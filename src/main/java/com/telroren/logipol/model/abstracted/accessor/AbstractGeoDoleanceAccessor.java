/*
 * Gives role-checked read access to GeoDoleance business objects backed by beans. Every public
 * read calls checkConsultationAuthorization first, then loads beans from the accessor made by the
 * factory found in the context. Each bean goes through createGeoDoleance, which returns the cached
 * object for the bean's OID or has the BusinessObjectManager make a new one, binds the bean and
 * caches it. Because the cache is consulted per OID, repeated reads of the same record return the
 * same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoDoleance;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoDoleanceRoles;
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoDoleanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGeoDoleanceAccessor extends AbstractAccessor {

  /** Construction. */
  public AbstractGeoDoleanceAccessor( IContext context ) {
    super( context );
  }

  /** @throws DataAccessException  */
  protected IGeoDoleanceBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory comes from the context each time, so its lookup cost is paid per call.
    return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createGeoDoleanceBeanAccessor();
  }


  protected GeoDoleance createGeoDoleance( IGeoDoleanceBean bean ) throws DataAccessException {
    // This guards against a null bean, for example when get(OID) finds no record.
    if (bean == null) return null;
    // A cached instance wins over the incoming bean, which is then discarded.
    GeoDoleance geoDoleance = (GeoDoleance)getFromCache( bean.getOID() );
    if (geoDoleance == null) {
      geoDoleance = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createGeoDoleance();
      geoDoleance.setGeoDoleanceBean( bean );
      // Later lookups by this OID, whether through a list or get(OID), return this instance.
      putInCache( bean.getOID(), geoDoleance );
    }
    return geoDoleance;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization( GeoDoleanceRoles.CONSULTATION );
  }

  @SuppressWarnings("unchecked")
	protected List getBeanListAsBusinessList( List beans ) throws DataAccessException {
		// The output preserves input order; three beans give three entries, even if two of them
		// share an OID.
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoDoleanceBean bean = (IGeoDoleanceBean)it.next();
			businesses.add( createGeoDoleance( bean ) );
		}
		return businesses;
	}


  public List get() throws DataAccessException, UnauthorizedOperationException {
		// The authorization check comes first, before any bean is fetched.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List businesses = new ArrayList( beans.size() );
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoDoleanceBean bean = (IGeoDoleanceBean)it.next();
			businesses.add( createGeoDoleance( bean ) );
		}
		return businesses;
	}


	public boolean isCacheSupported() {
		return true;
	}


  public GeoDoleance get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A non-null cache entry is returned without touching the bean accessor.
		GeoDoleance business = (GeoDoleance)getFromCache( oid );
		if (business == null) {
			IGeoDoleanceBean bean = getBeanAccessor().get( oid );
			business = createGeoDoleance( bean );
		}
		return business;
	}

}
