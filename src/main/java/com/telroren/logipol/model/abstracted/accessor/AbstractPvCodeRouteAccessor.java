/*
 * Maps PvCodeRoute beans to PvCodeRoute business objects and keeps one object per OID in the
 * inherited cache. Both public reads check the consultation role first. They then load beans
 * through an accessor obtained from the context's IBeanAccessorFactory and wrap each one with
 * createPvCodeRoute. That method builds a new object through the context's BusinessObjectManager
 * only on a cache miss. The list read and the single read share that cache, so they return the
 * same instance for an OID while it stays cached.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvCodeRouteRoles;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvCodeRouteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvCodeRouteAccessor extends AbstractAccessor {

  public AbstractPvCodeRouteAccessor(IContext context) {

    super(context);

  }

  protected IPvCodeRouteBeanAccessor getBeanAccessor() throws DataAccessException {

    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

    return factory.createPvCodeRouteBeanAccessor();
  }

  /**
   * A null bean yields null; otherwise an object already cached under the bean's OID is returned
   * instead of building a new one.
   */
  protected PvCodeRoute createPvCodeRoute(IPvCodeRouteBean instanceBean) throws DataAccessException {
    if (instanceBean == null) {
      return null;
    }

    PvCodeRoute businessObject = (PvCodeRoute) this.getFromCache(instanceBean.getOID());

    if (businessObject == null) {

      BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      businessObject = businessObjectManager.createPvCodeRoute();
      // The bean is attached before the object is cached, so a later cache hit gets an object that
      // is already backed by its bean.
      businessObject.setPvCodeRouteBean(instanceBean);

      putInCache(instanceBean.getOID(), businessObject);
    }

    return businessObject;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(PvCodeRouteRoles.CONSULTATION);
  }

  /**
   * Runs no role check of its own, unlike get(). The output keeps the input's size and order:
   * three beans with one OID already cached give the cached object plus two newly built ones.
   */
  protected List getBeanListAsBusinessList(List beanCollection) throws DataAccessException {
    List businessList = new ArrayList(beanCollection.size());
    Iterator iter = beanCollection.iterator();
    while (iter.hasNext()) {
      IPvCodeRouteBean bean = (IPvCodeRouteBean) iter.next();
      businessList.add(createPvCodeRoute(bean));
    }
    return businessList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Récupère une liste d'objets métier spécifiques PvCodeRoute.
   *
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    List businessList = new ArrayList(beans.size());
    Iterator iter = beans.iterator();
    while (iter.hasNext()) {
      IPvCodeRouteBean bean = (IPvCodeRouteBean) iter.next();
      businessList.add(createPvCodeRoute(bean));
    }
    return businessList;
  }

  /**
   * Récupère un objet métier spécifique PvCodeRoute.
   */
  public PvCodeRoute get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // The role is checked before the cache lookup, so a caller without the consultation role is
    // refused even for an object that is already cached.
    checkConsultationAuthorization();

    PvCodeRoute businessObject = (PvCodeRoute) getFromCache(oid);
    if (businessObject == null) {
      IPvCodeRouteBean bean = getBeanAccessor().get(oid);
      businessObject = createPvCodeRoute(bean);
    }
    return businessObject;
  }

}
