/*
 * Turns IPvVacationFuneraireBean records from the bean accessor into PvVacationFuneraire business
 * objects, keeping one shared instance per OID. Both public get methods first run
 * checkConsultationAuthorization, then read beans through getBeanAccessor, and pass each bean to
 * createPvVacationFuneraire, which reads and fills the cache inherited from AbstractAccessor. The
 * bean accessor factory and BusinessObjectManager are looked up in the IContext on every use
 * rather than held in fields, so the context must hold both before any read.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvVacationFuneraireRoles;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvVacationFuneraireAccessor extends AbstractAccessor {

  public AbstractPvVacationFuneraireAccessor(IContext context) {
    super(context);
  }

  /**
   * Looks the factory up in the context on each call, so this class keeps no bean accessor between
   * reads.
   */
  protected com.telroren.logipol.model.bean.accessor.IPvVacationFuneraireBeanAccessor getBeanAccessor() throws DataAccessException {
   return (
      (com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) 
        getContext().get(
          com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class))
            .createPvVacationFuneraireBeanAccessor();
  }
  
  /**
   * A null bean gives null. Otherwise the cached object for the bean's OID wins, so two beans with
   * the same OID map to one instance. Only on a miss is a new object built, bound to the bean and
   * cached.
   */
  protected PvVacationFuneraire createPvVacationFuneraire(IPvVacationFuneraireBean b) throws DataAccessException {
    if (b == null) {
      return null;
    }
    PvVacationFuneraire businessObject = (PvVacationFuneraire) getFromCache(b.getOID());
    if (businessObject == null) {
      businessObject = (
          (BusinessObjectManager) getContext().get(BusinessObjectManager.class))
            .createPvVacationFuneraire();
      businessObject.setPvVacationFuneraireBean(b);
      putInCache(b.getOID(), businessObject);
    }
    return businessObject;
  }

  protected void checkConsultationAuthorization() 
  throws UnauthorizedOperationException {
    checkAuthorization(PvVacationFuneraireRoles.CONSULTATION);
  }
  
  /**
   * Keeps size and order: three beans, two sharing an OID, give three entries holding the same
   * object twice. It makes no authorization check of its own.
   */
  protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
    List businessObjects = new ArrayList(beans.size());
    
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IPvVacationFuneraireBean b = (IPvVacationFuneraireBean) iB.next();
      businessObjects.add(createPvVacationFuneraire(b));
    }
    return businessObjects;
  }
  
  public List get() throws DataAccessException, UnauthorizedOperationException {
    List beans;
    // Authorization is checked before the bean accessor is touched, so a refused caller triggers
    // no read.
    checkConsultationAuthorization();
    beans = getBeanAccessor().get();
    List businessObjects = new ArrayList(beans.size());
    for (
      Iterator iB = beans.iterator();
      iB.hasNext();) {
      IPvVacationFuneraireBean bn = (IPvVacationFuneraireBean) iB.next();
      businessObjects.add(createPvVacationFuneraire(bn));
    }
    return businessObjects;
  }
  
  public boolean isCacheSupported() {
    return true;
  }
  
  public PvVacationFuneraire get(com.telroren.logipol.model.OID oid) throws DataAccessException, UnauthorizedOperationException {
    PvVacationFuneraire businessObject;
    checkConsultationAuthorization();
    // A cache hit skips the bean accessor entirely. On a miss, a null bean from get(oid) makes
    // this method return null.
    businessObject = (PvVacationFuneraire) getFromCache(oid);
    if (businessObject == null) {
      businessObject = createPvVacationFuneraire(getBeanAccessor().get(oid));
    }
    return businessObject;
  }

}
