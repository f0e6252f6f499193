/*
 * Converts IQualiteFourriereBean records into QualiteFourriere business objects, with at most one
 * cached instance per OID. The public get methods call checkConsultationAuthorization first, read
 * beans from getBeanAccessor, and pass each through createQualiteFourriere, which reads and writes
 * the AbstractAccessor cache. The bean accessor factory and BusinessObjectManager are taken from
 * the IContext each time, so both must be registered there before reading.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.QualiteFourriere;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteFourriereRoles;
import com.telroren.logipol.model.bean.IQualiteFourriereBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteFourriereAccessor extends AbstractAccessor {

  public AbstractQualiteFourriereAccessor(IContext context) {
    super(context);
  }

  /**
   * Resolves the factory from the context on each call and creates the QualiteFourriere bean
   * accessor from it.
   */
  protected com.telroren.logipol.model.bean.accessor.IQualiteFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
   return (
      (com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) 
        getContext().get(
          com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
            .createQualiteFourriereBeanAccessor();
  }
  
  /**
   * Null bean gives null. An object already cached under the bean's OID is returned without
   * rebinding. Otherwise a new object is created, given the bean, and cached so later beans with
   * that OID reuse it.
   */
  protected QualiteFourriere createQualiteFourriere(IQualiteFourriereBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    QualiteFourriere businessObject = (QualiteFourriere) getFromCache(b.getOID());
    if (businessObject == null) {
      businessObject = (
          (BusinessObjectManager) getContext().get(BusinessObjectManager.class))
            .createQualiteFourriere();
      businessObject.setQualiteFourriereBean(b);
      putInCache(b.getOID(), businessObject);
    }
    return businessObject;
  }

  protected void checkConsultationAuthorization() 
  throws UnauthorizedOperationException {
    checkAuthorization(QualiteFourriereRoles.CONSULTATION);
  }
  
  /**
   * Preserves count and order, so a list of two beans with one shared OID yields two references to
   * one object. No role check is made here.
   */
  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List businessObjects = new ArrayList(beans.size());
    
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteFourriereBean b = (IQualiteFourriereBean) iB.next();
      businessObjects.add(createQualiteFourriere(b));
    }
    return businessObjects;
  }
  
  public List get() throws DataAccessException, UnauthorizedOperationException {
    List beans;
    // Runs before getBeanAccessor, so an unauthorized call fails without touching data.
    checkConsultationAuthorization();
    beans = getBeanAccessor().get();
    List businessObjects = new ArrayList(beans.size());
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteFourriereBean bn = (IQualiteFourriereBean) iB.next();
      businessObjects.add(createQualiteFourriere(bn));
    }
    return businessObjects;
  }
  
  public boolean isCacheSupported() {
    return true;
  }
  
  public QualiteFourriere get(com.telroren.logipol.model.OID oid) throws DataAccessException, UnauthorizedOperationException {
    QualiteFourriere businessObject;
    checkConsultationAuthorization();
    // A cached object is returned without reading the bean. Otherwise the bean is fetched by OID,
    // and a null bean gives a null result.
    businessObject = (QualiteFourriere) getFromCache(oid);
    if (businessObject == null) {
      businessObject = createQualiteFourriere(getBeanAccessor().get(oid));
    }
    return businessObject;
  }

}
