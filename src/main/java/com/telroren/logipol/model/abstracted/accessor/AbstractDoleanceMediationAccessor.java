/*
 * Reads DoleanceMediation records as business objects. It pulls beans from a bean accessor made by
 * the context's IBeanAccessorFactory and wraps each bean in an object created by the context's
 * BusinessObjectManager. Wrapped objects are kept in the inherited cache under the bean's OID.
 * Both get methods check the consultation role before anything else, then share
 * createDoleanceMediation so that list reads and single reads reuse the same cached instances.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceMediationRoles;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceMediationBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base accessor for DoleanceMediation objects. It builds the business
 * objects from their beans, keeps them in the accessor cache and checks the
 * consultation rights before reading.
 */
public abstract class AbstractDoleanceMediationAccessor extends AbstractAccessor {
  protected IDoleanceMediationBeanAccessor getBeanAccessor() throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createDoleanceMediationBeanAccessor();
  }

  /**
   * Returns null for a null bean. Otherwise it returns the cached object for the bean's OID, or
   * builds one, attaches the bean and caches it.
   */
  protected DoleanceMediation createDoleanceMediation(IDoleanceMediationBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    // On a hit the bean passed in is not set on the cached object, so fresher bean data for the
    // same OID is not picked up here.
    DoleanceMediation obj = (DoleanceMediation) getFromCache(b.getOID());
    if (obj == null) {
      obj = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createDoleanceMediation();
      obj.setDoleanceMediationBean(b);
      putInCache(b.getOID(), obj);
    }
    return obj;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(DoleanceMediationRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List<DoleanceMediation> collection = new ArrayList<DoleanceMediation>(beans.size());
    // The unchecked cast means the element type is only checked as each item is read. A null
    // element gives a null entry, and a null list throws NullPointerException at beans.size().
    for(IDoleanceMediationBean b : (List<IDoleanceMediationBean>) beans) {
      DoleanceMediation obj = createDoleanceMediation(b);
      collection.add(obj);
    }
    return collection;
  }

  public AbstractDoleanceMediationAccessor(IContext context) {
    super(context);
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Authorization runs first, so an UnauthorizedOperationException stops the call before the
    // bean accessor is created or the cache is read.
    checkConsultationAuthorization();
    List<IDoleanceMediationBean> beans = getBeanAccessor().get();
    List<DoleanceMediation> collection = new ArrayList<DoleanceMediation>(beans.size());
    for(IDoleanceMediationBean b : beans) {
      DoleanceMediation obj = createDoleanceMediation(b);
      collection.add(obj);
    }
    return collection;
  }

  public DoleanceMediation get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // Checking the cache by OID first avoids a bean fetch. On a miss, a null bean from the
    // accessor yields null, and nothing is cached for that OID.
    DoleanceMediation obj = (DoleanceMediation) getFromCache(oid);
    if (obj == null) {
      obj = createDoleanceMediation(getBeanAccessor().get(oid));
    }
    return obj;
  }

  /**
   * Constant true, telling inherited code that this accessor keeps its objects in the cache.
   */
  public boolean isCacheSupported() {
    return true;
  }
}
