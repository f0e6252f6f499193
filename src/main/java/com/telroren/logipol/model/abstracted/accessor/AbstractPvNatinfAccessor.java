/*
 * Provides PvNatinf business objects backed by PvNatinf beans and reuses instances through the
 * inherited OID-keyed cache. A read first passes the PvNatinfRoles consultation check. It then
 * fetches one bean or all beans from a bean accessor created by the context's IBeanAccessorFactory
 * and converts them with createPvNatinf. That method returns the cached object for the bean's OID
 * when one is present; otherwise it builds one from the context's BusinessObjectManager, attaches
 * the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvNatinfRoles;
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvNatinfBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvNatinfAccessor extends AbstractAccessor {

  public AbstractPvNatinfAccessor(IContext context) {

    super(context);

  }

  protected IPvNatinfBeanAccessor getBeanAccessor() throws DataAccessException {

    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

    return factory.createPvNatinfBeanAccessor();
  }

  protected PvNatinf createPvNatinf(IPvNatinfBean instanceBean) throws DataAccessException {
    if (instanceBean == null) {
      return null;
    }

    // A cached object is returned even if it holds a different bean instance from the one passed
    // in; in that case the passed bean is not attached.
    PvNatinf businessObject = (PvNatinf) this.getFromCache(instanceBean.getOID());

    if (businessObject == null) {

      BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      businessObject = businessObjectManager.createPvNatinf();
      businessObject.setPvNatinfBean(instanceBean);

      putInCache(instanceBean.getOID(), businessObject);
    }

    return businessObject;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(PvNatinfRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List beanCollection) throws DataAccessException {
    // Conversion is one-to-one and keeps input order: beans for OIDs A, B, A give the same object
    // at positions 0 and 2, because the second A hits the cache.
    List businessList = new ArrayList(beanCollection.size());
    Iterator iter = beanCollection.iterator();
    while (iter.hasNext()) {
      IPvNatinfBean bean = (IPvNatinfBean) iter.next();
      businessList.add(createPvNatinf(bean));
    }
    return businessList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Récupère une liste d'objets métier spécifiques PvNatinf.
   *
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // The role check comes first, so no bean is read for an unauthorized caller.
    checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    List businessList = new ArrayList(beans.size());
    Iterator iter = beans.iterator();
    while (iter.hasNext()) {
      IPvNatinfBean bean = (IPvNatinfBean) iter.next();
      businessList.add(createPvNatinf(bean));
    }
    return businessList;
  }

  /**
   * Récupère un objet métier spécifique PvNatinf.
   */
  public PvNatinf get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    // A cache hit skips creating a bean accessor.
    PvNatinf businessObject = (PvNatinf) getFromCache(oid);
    if (businessObject == null) {
      IPvNatinfBean bean = getBeanAccessor().get(oid);
      businessObject = createPvNatinf(bean);
    }
    return businessObject;
  }

}
