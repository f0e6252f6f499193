/*
 * Maps IQualiteAnimauxBean records to QualiteAnimaux business objects so that each OID resolves to
 * a single cached instance. The public get methods check the consultation role, fetch beans via
 * getBeanAccessor, and hand each to createQualiteAnimaux, which reads the AbstractAccessor cache
 * and stores new objects in it. Neither the bean accessor factory nor BusinessObjectManager is
 * kept in a field; both are fetched from the IContext each time they are needed.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.QualiteAnimaux;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteAnimauxRoles;
import com.telroren.logipol.model.bean.IQualiteAnimauxBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteAnimauxAccessor extends AbstractAccessor {

  public AbstractQualiteAnimauxAccessor(IContext context) {
    super(context);
  }

  /**
   * Each call asks the context for the factory and has it create a QualiteAnimaux bean accessor.
   */
  protected com.telroren.logipol.model.bean.accessor.IQualiteAnimauxBeanAccessor getBeanAccessor() throws DataAccessException {
   return (
      (com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) 
        getContext().get(
          com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
            .createQualiteAnimauxBeanAccessor();
  }
  
  /**
   * Null in, null out. A cached object under the bean's OID is reused as is, so its bean is not
   * replaced by b. A fresh object from BusinessObjectManager is bound to b and cached only when
   * none exists.
   */
  protected QualiteAnimaux createQualiteAnimaux(IQualiteAnimauxBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    QualiteAnimaux businessObject = (QualiteAnimaux) getFromCache(b.getOID());
    if (businessObject == null) {
      businessObject = (
          (BusinessObjectManager) getContext().get(BusinessObjectManager.class))
            .createQualiteAnimaux();
      businessObject.setQualiteAnimauxBean(b);
      putInCache(b.getOID(), businessObject);
    }
    return businessObject;
  }

  protected void checkConsultationAuthorization() 
  throws UnauthorizedOperationException {
    checkAuthorization(QualiteAnimauxRoles.CONSULTATION);
  }
  
  /**
   * One output entry per input bean, in the same order. Elements must be IQualiteAnimauxBean or
   * the cast fails, and no role is checked here.
   */
  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List businessObjects = new ArrayList(beans.size());
    
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteAnimauxBean b = (IQualiteAnimauxBean) iB.next();
      businessObjects.add(createQualiteAnimaux(b));
    }
    return businessObjects;
  }
  
  public List get() throws DataAccessException, UnauthorizedOperationException {
    List beans;
    // The role check comes first, so a refused caller never reaches the data layer.
    checkConsultationAuthorization();
    beans = getBeanAccessor().get();
    List businessObjects = new ArrayList(beans.size());
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IQualiteAnimauxBean bn = (IQualiteAnimauxBean) iB.next();
      businessObjects.add(createQualiteAnimaux(bn));
    }
    return businessObjects;
  }
  
  public boolean isCacheSupported() {
    return true;
  }
  
  public QualiteAnimaux get(com.telroren.logipol.model.OID oid) throws DataAccessException, UnauthorizedOperationException {
    QualiteAnimaux businessObject;
    checkConsultationAuthorization();
    // The cache is consulted before the bean accessor, so a cached OID costs no read. An OID with
    // no bean yields null.
    businessObject = (QualiteAnimaux) getFromCache(oid);
    if (businessObject == null) {
      businessObject = createQualiteAnimaux(getBeanAccessor().get(oid));
    }
    return businessObject;
  }

}
