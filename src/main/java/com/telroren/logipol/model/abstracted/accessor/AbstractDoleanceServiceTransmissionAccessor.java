/*
 * Builds DoleanceServiceTransmission business objects from beans and keeps each one in the
 * inherited cache under its OID, so all reads share one instance per OID. Beans come from the bean
 * accessor created by the context's IBeanAccessorFactory, and new objects come from the context's
 * BusinessObjectManager. The public get methods first check the consultation role, then either
 * return the cached object or convert beans through createDoleanceServiceTransmission.
 * getBeanListAsBusinessList exposes that conversion for a bean list already fetched, with no role
 * check.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceServiceTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceServiceTransmissionBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base accessor for DoleanceServiceTransmission objects. It builds the
 * business objects from their beans, keeps them in the accessor cache and
 * checks the consultation rights before reading.
 */
public abstract class AbstractDoleanceServiceTransmissionAccessor extends AbstractAccessor {
  /**
   * Resolves the factory from the context on each call, so a missing or wrong-typed entry fails at
   * the first read that needs beans.
   */
  protected IDoleanceServiceTransmissionBeanAccessor getBeanAccessor() throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createDoleanceServiceTransmissionBeanAccessor();
  }

  /**
   * A null bean maps to null, so get(OID) returns null when the accessor finds nothing for that
   * OID.
   */
  protected DoleanceServiceTransmission createDoleanceServiceTransmission(IDoleanceServiceTransmissionBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    // A cache hit returns the existing object without setting bean b on it, so the object keeps
    // its first bean even if a later bean for that OID differs.
    DoleanceServiceTransmission obj = (DoleanceServiceTransmission) getFromCache(b.getOID());
    if (obj == null) {
      obj = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createDoleanceServiceTransmission();
      obj.setDoleanceServiceTransmissionBean(b);
      // The OID key must match what get(OID) looks up, or single reads would miss objects that
      // list reads have already built.
      putInCache(b.getOID(), obj);
    }
    return obj;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(DoleanceServiceTransmissionRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List<DoleanceServiceTransmission> collection = new ArrayList<DoleanceServiceTransmission>(beans.size());
    // Unchecked cast of a raw list: an element of another type throws ClassCastException during
    // the loop, a null element adds a null entry, and a null list throws at beans.size().
    for(IDoleanceServiceTransmissionBean b : (List<IDoleanceServiceTransmissionBean>) beans) {
      DoleanceServiceTransmission obj = createDoleanceServiceTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public AbstractDoleanceServiceTransmissionAccessor(IContext context) {
    super(context);
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Authorization is checked before the bean accessor is created, so a refused caller causes no
    // data access.
    checkConsultationAuthorization();
    List<IDoleanceServiceTransmissionBean> beans = getBeanAccessor().get();
    List<DoleanceServiceTransmission> collection = new ArrayList<DoleanceServiceTransmission>(beans.size());
    // Example: two beans with distinct OIDs, one of them already cached, give a two-element list
    // holding the cached object and one newly built object, in bean order.
    for(IDoleanceServiceTransmissionBean b : beans) {
      DoleanceServiceTransmission obj = createDoleanceServiceTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public DoleanceServiceTransmission get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // Looks in the cache before fetching, so a cached OID costs no bean access.
    DoleanceServiceTransmission obj = (DoleanceServiceTransmission) getFromCache(oid);
    if (obj == null) {
      obj = createDoleanceServiceTransmission(getBeanAccessor().get(oid));
    }
    return obj;
  }

  public boolean isCacheSupported() {
    // Always true, reporting to inherited code that this accessor caches its objects.
    return true;
  }
}
