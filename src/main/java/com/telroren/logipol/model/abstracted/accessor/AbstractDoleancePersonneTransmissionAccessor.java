/*
 * Supplies DoleancePersonneTransmission business objects to subclasses and callers, building each
 * one from its bean only once per OID. Beans come from a bean accessor obtained on each call
 * through the IBeanAccessorFactory in the context, and new objects come from the context's
 * BusinessObjectManager. createDoleancePersonneTransmission is the single point where beans become
 * objects: it checks the inherited cache by OID and stores each newly built object there. The
 * public get methods add the consultation role check ahead of that path, while
 * getBeanListAsBusinessList offers the same conversion with no check.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleancePersonneTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleancePersonneTransmissionBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base accessor for DoleancePersonneTransmission objects. It builds the
 * business objects from their beans, keeps them in the accessor cache and
 * checks the consultation rights before reading.
 */
public abstract class AbstractDoleancePersonneTransmissionAccessor extends AbstractAccessor {
  /**
   * A new call to the factory each time, so a change in the context's factory is seen by the next
   * read.
   */
  protected IDoleancePersonneTransmissionBeanAccessor getBeanAccessor() throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createDoleancePersonneTransmissionBeanAccessor();
  }

  protected DoleancePersonneTransmission createDoleancePersonneTransmission(IDoleancePersonneTransmissionBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    // If an object for this OID is already cached it is returned as is, and the bean b passed in
    // is not applied to it.
    DoleancePersonneTransmission obj = (DoleancePersonneTransmission) getFromCache(b.getOID());
    if (obj == null) {
      obj = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createDoleancePersonneTransmission();
      obj.setDoleancePersonneTransmissionBean(b);
      // Putting the object in the cache after the bean is set keeps cached objects fully
      // initialised for later lookups from get(OID).
      putInCache(b.getOID(), obj);
    }
    return obj;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(DoleancePersonneTransmissionRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List<DoleancePersonneTransmission> collection = new ArrayList<DoleancePersonneTransmission>(beans.size());
    // Elements are cast one by one: a non-bean element throws ClassCastException, and a null
    // element is kept as a null entry. The result has the same size and order as the input.
    for(IDoleancePersonneTransmissionBean b : (List<IDoleancePersonneTransmissionBean>) beans) {
      DoleancePersonneTransmission obj = createDoleancePersonneTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public AbstractDoleancePersonneTransmissionAccessor(IContext context) {
    super(context);
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Called first so that refused callers never reach the bean accessor or the cache.
    checkConsultationAuthorization();
    List<IDoleancePersonneTransmissionBean> beans = getBeanAccessor().get();
    List<DoleancePersonneTransmission> collection = new ArrayList<DoleancePersonneTransmission>(beans.size());
    // Example: an empty bean list gives an empty list. Two beans with one OID give two entries
    // that may be the same object, built from the first bean.
    for(IDoleancePersonneTransmissionBean b : beans) {
      DoleancePersonneTransmission obj = createDoleancePersonneTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public DoleancePersonneTransmission get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // A cache hit skips the bean accessor entirely. On a miss, a null bean from the accessor makes
    // this method return null without caching anything.
    DoleancePersonneTransmission obj = (DoleancePersonneTransmission) getFromCache(oid);
    if (obj == null) {
      obj = createDoleancePersonneTransmission(getBeanAccessor().get(oid));
    }
    return obj;
  }

  public boolean isCacheSupported() {
    // Returns true with no condition, telling inherited code that objects of this type are kept in
    // the cache.
    return true;
  }
}
