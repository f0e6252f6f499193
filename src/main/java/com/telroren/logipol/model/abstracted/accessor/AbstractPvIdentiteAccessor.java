/*
 * Supplies cached PvIdentite business objects built from PvIdentite beans, with every read guarded
 * by the consultation role of PvIdentiteRoles. Beans come from a bean accessor made by the
 * context's IBeanAccessorFactory. createPvIdentite turns each bean into a business object: it
 * reuses the object cached under the bean's OID, or else creates one through the context's
 * BusinessObjectManager and caches it. get(OID) looks in the same cache before touching the bean
 * accessor, so a cache hit costs no bean fetch.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.PvIdentiteRoles;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPvIdentiteAccessor extends AbstractAccessor {

  public AbstractPvIdentiteAccessor(IContext context) {

    super(context);

  }

  protected IPvIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {

    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

    return factory.createPvIdentiteBeanAccessor();
  }

  /**
   * Null input returns null before getOID is called on the bean.
   */
  protected PvIdentite createPvIdentite(IPvIdentiteBean instanceBean) throws DataAccessException {
    if (instanceBean == null) {
      return null;
    }

    PvIdentite businessObject = (PvIdentite) this.getFromCache(instanceBean.getOID());

    if (businessObject == null) {

      BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      businessObject = businessObjectManager.createPvIdentite();
      businessObject.setPvIdentiteBean(instanceBean);

      // Caching under the bean's OID lets get(OID) find this object later without fetching the
      // bean.
      putInCache(instanceBean.getOID(), businessObject);
    }

    return businessObject;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(PvIdentiteRoles.CONSULTATION);
  }

  /**
   * Unlike get(), no role check runs here. A null element in the input becomes a null entry in the
   * result.
   */
  protected List getBeanListAsBusinessList(List beanCollection) throws DataAccessException {
    List businessList = new ArrayList(beanCollection.size());
    Iterator iter = beanCollection.iterator();
    while (iter.hasNext()) {
      IPvIdentiteBean bean = (IPvIdentiteBean) iter.next();
      businessList.add(createPvIdentite(bean));
    }
    return businessList;
  }

  /**
   * Returns true unconditionally, marking this accessor as cache-capable.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Récupère une liste d'objets métier spécifiques PvIdentite.
   *
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    List businessList = new ArrayList(beans.size());
    Iterator iter = beans.iterator();
    while (iter.hasNext()) {
      IPvIdentiteBean bean = (IPvIdentiteBean) iter.next();
      businessList.add(createPvIdentite(bean));
    }
    return businessList;
  }

  /**
   * Récupère un objet métier spécifique PvIdentite.
   */
  public PvIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // A refused caller gets UnauthorizedOperationException before any cache or bean access.
    checkConsultationAuthorization();

    PvIdentite businessObject = (PvIdentite) getFromCache(oid);
    if (businessObject == null) {
      IPvIdentiteBean bean = getBeanAccessor().get(oid);
      businessObject = createPvIdentite(bean);
    }
    return businessObject;
  }

}
