/*
 * Builds QualiteDoleance business objects from IQualiteDoleanceBean records and shares one object
 * per OID through the cache inherited from AbstractAccessor. Each public read first checks the
 * consultation role, then obtains beans from getBeanAccessor and converts them with
 * createQualiteDoleance, which looks up and fills that cache. The bean accessor factory and
 * BusinessObjectManager both come from the IContext at the moment of use, so the context must
 * supply them before any read.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteDoleanceRoles;
import com.telroren.logipol.model.bean.IQualiteDoleanceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteDoleanceAccessor extends AbstractAccessor {

  public AbstractQualiteDoleanceAccessor(IContext context) {
    super(context);
  }

  /**
   * The factory is fetched from the context on every call rather than stored.
   */
  protected com.telroren.logipol.model.bean.accessor.IQualiteDoleanceBeanAccessor getBeanAccessor() throws DataAccessException {
   return (
      (com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) 
        getContext().get(
          com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
            .createQualiteDoleanceBeanAccessor();
  }
  
  /**
   * Returns null for a null bean. A hit on the bean's OID returns the existing object unchanged. A
   * miss creates one through BusinessObjectManager, attaches the bean and caches it under that
   * OID.
   */
  protected QualiteDoleance createQualiteDoleance(IQualiteDoleanceBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    QualiteDoleance businessObject = (QualiteDoleance) getFromCache(b.getOID());
    if (businessObject == null) {
      businessObject = (
          (BusinessObjectManager) getContext().get(BusinessObjectManager.class))
            .createQualiteDoleance();
      businessObject.setQualiteDoleanceBean(b);
      putInCache(b.getOID(), businessObject);
    }
    return businessObject;
  }

  protected void checkConsultationAuthorization() 
  throws UnauthorizedOperationException {
    checkAuthorization(QualiteDoleanceRoles.CONSULTATION);
  }
  
  /**
   * The result has the same length and order as beans. Duplicated OIDs repeat one object, and a
   * null element becomes a null entry. Authorization is left to the caller.
   */
  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List businessObjects = new ArrayList(beans.size());
    
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteDoleanceBean b = (IQualiteDoleanceBean) iB.next();
      businessObjects.add(createQualiteDoleance(b));
    }
    return businessObjects;
  }
  
  public List get() throws DataAccessException, UnauthorizedOperationException {
    List beans;
    // Checked before any bean read, so refusal leaves the data layer untouched.
    checkConsultationAuthorization();
    beans = getBeanAccessor().get();
    List businessObjects = new ArrayList(beans.size());
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteDoleanceBean bn = (IQualiteDoleanceBean) iB.next();
      businessObjects.add(createQualiteDoleance(bn));
    }
    return businessObjects;
  }
  
  public boolean isCacheSupported() {
    return true;
  }
  
  public QualiteDoleance get(com.telroren.logipol.model.OID oid) throws DataAccessException, UnauthorizedOperationException {
    QualiteDoleance businessObject;
    checkConsultationAuthorization();
    // On a cache miss the bean is read by OID; if the bean accessor returns null, so does this
    // method.
    businessObject = (QualiteDoleance) getFromCache(oid);
    if (businessObject == null) {
      businessObject = createQualiteDoleance(getBeanAccessor().get(oid));
    }
    return businessObject;
  }

}
