/*
 * Converts PvNuissanceSonore beans into PvNuissanceSonore business objects and keeps one object
 * per OID in the inherited cache. get() and get(OID) both demand the consultation role from
 * PvNuissanceSonoreRoles before reaching the cache or the beans. get() converts every bean the
 * bean accessor returns, while get(OID) looks in the cache first. Within this class,
 * createPvNuissanceSonore is the only method that builds and caches objects, using the context's
 * BusinessObjectManager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PvNuissanceSonore;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvNuissanceSonoreRoles;
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvNuissanceSonoreBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvNuissanceSonoreAccessor extends AbstractAccessor {

  public AbstractPvNuissanceSonoreAccessor(IContext context) {

    super(context);

  }

  /**
   * No accessor is kept between calls; each call resolves IBeanAccessorFactory from the context
   * and asks it again for an accessor.
   */
  protected IPvNuissanceSonoreBeanAccessor getBeanAccessor() throws DataAccessException {

    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

    return factory.createPvNuissanceSonoreBeanAccessor();
  }

  protected PvNuissanceSonore createPvNuissanceSonore(IPvNuissanceSonoreBean instanceBean) throws DataAccessException {
    // Null in, null out, so get(OID) returns null when the bean accessor returns null.
    if (instanceBean == null) {
      return null;
    }

    PvNuissanceSonore businessObject = (PvNuissanceSonore) this.getFromCache(instanceBean.getOID());

    if (businessObject == null) {

      BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      businessObject = businessObjectManager.createPvNuissanceSonore();
      // The bean is set before putInCache, so the object stored in the cache is already backed by
      // its bean.
      businessObject.setPvNuissanceSonoreBean(instanceBean);

      putInCache(instanceBean.getOID(), businessObject);
    }

    return businessObject;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(PvNuissanceSonoreRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beanCollection) throws DataAccessException {
    List businessList = new ArrayList(beanCollection.size());
    Iterator iter = beanCollection.iterator();
    while (iter.hasNext()) {
      IPvNuissanceSonoreBean bean = (IPvNuissanceSonoreBean) iter.next();
      businessList.add(createPvNuissanceSonore(bean));
    }
    return businessList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Récupère une liste d'objets métier spécifiques PvNuissanceSonore.
   *
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    // The list is sized to the bean count; an empty bean list gives an empty list.
    List businessList = new ArrayList(beans.size());
    Iterator iter = beans.iterator();
    while (iter.hasNext()) {
      IPvNuissanceSonoreBean bean = (IPvNuissanceSonoreBean) iter.next();
      businessList.add(createPvNuissanceSonore(bean));
    }
    return businessList;
  }

  /**
   * Récupère un objet métier spécifique PvNuissanceSonore.
   */
  public PvNuissanceSonore get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    PvNuissanceSonore businessObject = (PvNuissanceSonore) getFromCache(oid);
    // On a cache miss the bean is fetched and passed to createPvNuissanceSonore, which checks the
    // cache again before building a new object.
    if (businessObject == null) {
      IPvNuissanceSonoreBean bean = getBeanAccessor().get(oid);
      businessObject = createPvNuissanceSonore(bean);
    }
    return businessObject;
  }

}
