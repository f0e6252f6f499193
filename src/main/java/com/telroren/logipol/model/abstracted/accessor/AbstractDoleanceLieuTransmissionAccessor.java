/*
 * Maps DoleanceLieuTransmission beans to business objects, keeping one instance per OID in the
 * cache inherited from AbstractAccessor. Public reads call checkConsultationAuthorization first.
 * They then take beans from the accessor produced by the context's IBeanAccessorFactory and hand
 * each bean to createDoleanceLieuTransmission. That method either reuses the cached object for the
 * bean's OID or asks the context's BusinessObjectManager for a new one and attaches the bean.
 * getBeanListAsBusinessList applies the same mapping to a list of beans obtained elsewhere,
 * without any authorization check.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceLieuTransmissionRoles;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuTransmissionBeanAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base accessor for DoleanceLieuTransmission objects. It builds the business
 * objects from their beans, keeps them in the accessor cache and checks the
 * consultation rights before reading.
 */
public abstract class AbstractDoleanceLieuTransmissionAccessor extends AbstractAccessor {
  protected IDoleanceLieuTransmissionBeanAccessor getBeanAccessor() throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createDoleanceLieuTransmissionBeanAccessor();
  }

  /**
   * A null bean yields null rather than an exception, which is how a missing OID in get(OID)
   * becomes a null result.
   */
  protected DoleanceLieuTransmission createDoleanceLieuTransmission(IDoleanceLieuTransmissionBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    // Cache lookup uses the bean's OID. When it finds an object, that object is returned and bean
    // b is ignored, so the cached object keeps the bean it was first built from.
    DoleanceLieuTransmission obj = (DoleanceLieuTransmission) getFromCache(b.getOID());
    if (obj == null) {
      obj = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createDoleanceLieuTransmission();
      obj.setDoleanceLieuTransmissionBean(b);
      // Stored only after the bean is set, so a cached object always carries a bean.
      putInCache(b.getOID(), obj);
    }
    return obj;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(DoleanceLieuTransmissionRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List<DoleanceLieuTransmission> collection = new ArrayList<DoleanceLieuTransmission>(beans.size());
    // The cast is unchecked: a wrong element type throws ClassCastException while iterating, a
    // null element adds a null entry, and the output keeps input order and size.
    for(IDoleanceLieuTransmissionBean b : (List<IDoleanceLieuTransmissionBean>) beans) {
      DoleanceLieuTransmission obj = createDoleanceLieuTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public AbstractDoleanceLieuTransmissionAccessor(IContext context) {
    super(context);
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // Example: three beans, two sharing one OID, give a three-element list whose first and third
    // entries may be the same object, built from whichever of the two beans came first.
    List<IDoleanceLieuTransmissionBean> beans = getBeanAccessor().get();
    List<DoleanceLieuTransmission> collection = new ArrayList<DoleanceLieuTransmission>(beans.size());
    for(IDoleanceLieuTransmissionBean b : beans) {
      DoleanceLieuTransmission obj = createDoleanceLieuTransmission(b);
      collection.add(obj);
    }
    return collection;
  }

  public DoleanceLieuTransmission get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // A cache hit returns without calling the bean accessor at all.
    DoleanceLieuTransmission obj = (DoleanceLieuTransmission) getFromCache(oid);
    if (obj == null) {
      obj = createDoleanceLieuTransmission(getBeanAccessor().get(oid));
    }
    return obj;
  }

  public boolean isCacheSupported() {
    // Always returns true, reporting to the inherited accessor code that this type's objects use
    // the cache.
    return true;
  }
}
