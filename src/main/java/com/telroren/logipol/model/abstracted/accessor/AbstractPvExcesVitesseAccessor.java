/*
 * Wraps PvExcesVitesse beans as PvExcesVitesse business objects and reuses an object already built
 * for the same OID through the inherited OID-keyed cache. get() and get(OID) first require the
 * consultation role from PvExcesVitesseRoles. get() converts every bean the bean accessor returns,
 * while get(OID) tries the cache before asking the accessor for one bean. createPvExcesVitesse
 * consults the cache; on a miss it gets a fresh object from the context's BusinessObjectManager,
 * attaches the bean and stores it under the bean's OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvExcesVitesseRoles;
import com.telroren.logipol.model.bean.IPvExcesVitesseBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvExcesVitesseBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvExcesVitesseAccessor extends AbstractAccessor {

  public AbstractPvExcesVitesseAccessor(IContext context) {

    super(context);

  }

  /**
   * Fetches the factory from the context on each call instead of holding it in a field. If the
   * context holds an entry of another type, the cast fails with ClassCastException.
   */
  protected IPvExcesVitesseBeanAccessor getBeanAccessor() throws DataAccessException {

    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

    return factory.createPvExcesVitesseBeanAccessor();
  }

  protected PvExcesVitesse createPvExcesVitesse(IPvExcesVitesseBean instanceBean) throws DataAccessException {
    if (instanceBean == null) {
      return null;
    }

    // A cache hit returns the existing instance, so repeated reads of one OID share it.
    PvExcesVitesse businessObject = (PvExcesVitesse) this.getFromCache(instanceBean.getOID());

    if (businessObject == null) {

      BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      businessObject = businessObjectManager.createPvExcesVitesse();
      businessObject.setPvExcesVitesseBean(instanceBean);

      putInCache(instanceBean.getOID(), businessObject);
    }

    return businessObject;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(PvExcesVitesseRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beanCollection) throws DataAccessException {
    // The list is pre-sized to the input size because each bean maps to exactly one entry; an
    // empty bean list gives an empty result.
    List businessList = new ArrayList(beanCollection.size());
    Iterator iter = beanCollection.iterator();
    while (iter.hasNext()) {
      IPvExcesVitesseBean bean = (IPvExcesVitesseBean) iter.next();
      businessList.add(createPvExcesVitesse(bean));
    }
    return businessList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Récupère une liste d'objets métier spécifiques PvExcesVitesse.
   *
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // The bean accessor is obtained only after the role check passes.
    List beans = getBeanAccessor().get();
    List businessList = new ArrayList(beans.size());
    Iterator iter = beans.iterator();
    while (iter.hasNext()) {
      IPvExcesVitesseBean bean = (IPvExcesVitesseBean) iter.next();
      businessList.add(createPvExcesVitesse(bean));
    }
    return businessList;
  }

  /**
   * Récupère un objet métier spécifique PvExcesVitesse.
   */
  public PvExcesVitesse get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    PvExcesVitesse businessObject = (PvExcesVitesse) getFromCache(oid);
    if (businessObject == null) {
      // Reached only on a cache miss. If the accessor returns a null bean, this method returns
      // null.
      IPvExcesVitesseBean bean = getBeanAccessor().get(oid);
      businessObject = createPvExcesVitesse(bean);
    }
    return businessObject;
  }

}
