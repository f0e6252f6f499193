/*
 * Turns DoleanceLieuMediation beans into business objects made by the context's
 * BusinessObjectManager, with one object per OID. The beans come from a bean accessor supplied by
 * the context's IBeanAccessorFactory. Both public reads call checkConsultationAuthorization first
 * and then go through createDoleanceLieuMediation. That method looks in the inherited cache by the
 * bean's OID before building anything, so repeated reads of one OID give back the same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuMediation;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceLieuMediationRoles;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuMediationBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base accessor for DoleanceLieuMediation objects. It builds the business
 * objects from their beans, keeps them in the accessor cache and checks the
 * consultation rights before reading.
 */
public abstract class AbstractDoleanceLieuMediationAccessor extends AbstractAccessor {
  /**
   * Fetches the IBeanAccessorFactory from the context on every call, so each read asks the factory
   * again rather than holding an accessor in a field.
   */
  protected IDoleanceLieuMediationBeanAccessor getBeanAccessor() throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createDoleanceLieuMediationBeanAccessor();
  }

  protected DoleanceLieuMediation createDoleanceLieuMediation(IDoleanceLieuMediationBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    // On a cache hit the cached object is returned unchanged and bean b is not attached to it, so
    // a second bean with the same OID does not replace the first one's data.
    DoleanceLieuMediation obj = (DoleanceLieuMediation) getFromCache(b.getOID());
    if (obj == null) {
      obj = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createDoleanceLieuMediation();
      obj.setDoleanceLieuMediationBean(b);
      // Caching under the bean's OID is what lets get(OID) later find this object without calling
      // the bean accessor.
      putInCache(b.getOID(), obj);
    }
    return obj;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(DoleanceLieuMediationRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List<DoleanceLieuMediation> collection = new ArrayList<DoleanceLieuMediation>(beans.size());
    // The raw list is cast unchecked. An element that is not an IDoleanceLieuMediationBean throws
    // ClassCastException here, a null element becomes a null entry, and a null list fails earlier
    // at beans.size().
    for(IDoleanceLieuMediationBean b : (List<IDoleanceLieuMediationBean>) beans) {
      DoleanceLieuMediation obj = createDoleanceLieuMediation(b);
      collection.add(obj);
    }
    return collection;
  }

  public AbstractDoleanceLieuMediationAccessor(IContext context) {
    super(context);
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    // The check runs before any cache or data lookup, so a caller without the consultation role is
    // refused even for objects already cached.
    checkConsultationAuthorization();
    List<IDoleanceLieuMediationBean> beans = getBeanAccessor().get();
    List<DoleanceLieuMediation> collection = new ArrayList<DoleanceLieuMediation>(beans.size());
    for(IDoleanceLieuMediationBean b : beans) {
      DoleanceLieuMediation obj = createDoleanceLieuMediation(b);
      collection.add(obj);
    }
    return collection;
  }

  public DoleanceLieuMediation get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // Example: the first call for an OID misses, loads the bean and caches the object; a second
    // call returns the same object straight from the cache. A null bean from the accessor makes
    // the result null.
    DoleanceLieuMediation obj = (DoleanceLieuMediation) getFromCache(oid);
    if (obj == null) {
      obj = createDoleanceLieuMediation(getBeanAccessor().get(oid));
    }
    return obj;
  }

  public boolean isCacheSupported() {
    return true;
  }
}
