package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChienIdentiteRoles;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for read-only ChienIdentite accessors.
 */
public abstract class AbstractChienIdentiteAccessor extends AbstractAccessor {

  /**
   * Creates a ChienIdentite accessor.
   * This one can be used to get a unique ChienIdentite which OID is known or to get all ChienIdentites.
   * @param context The context to use.
   */
  public AbstractChienIdentiteAccessor(IContext context) {
    super(context);
  }

  /**
   * Gets the ChienIdentite BeanAccessor related to this ChienIdentite accessor.
   * @return An ChienIdentite BeanAccessor.
   */
  protected IChienIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory Class is resolved on first use and kept in a static field shared by every
    // instance of this accessor.
    return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createChienIdentiteBeanAccessor();
  }

  /**
   * Gets the ChienIdentite object for a bean.
   * If the object is not in the cache, a new one is created with this bean and added into the cache.
   * If no bean is specified, null is returned.
   * @param pChienIdentiteBean The ChienIdentite's Bean or null.
   * @return The ChienIdentite object, or null.
   */
  protected ChienIdentite createChienIdentite(IChienIdentiteBean pChienIdentiteBean) throws DataAccessException {
    if(pChienIdentiteBean == null) {
      return null;
    }

    ChienIdentite lChienIdentite = (ChienIdentite) getFromCache(pChienIdentiteBean.getOID());
    if(lChienIdentite == null) {
      // The business object is created through the manager held in the context, then bound to the
      // bean before it is cached.
      lChienIdentite = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createChienIdentite();
      lChienIdentite.setChienIdentiteBean(pChienIdentiteBean);
      // Caching under the bean's OID makes later calls to get(OID) and createChienIdentite return
      // this same instance.
      putInCache(pChienIdentiteBean.getOID(), lChienIdentite);
    }
    return lChienIdentite;
  }

  /**
   * Checks if the read operation is authorized on this object.
   * @throws UnauthorizedOperationException if the operation is not authorized.
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(ChienIdentiteRoles.CONSULTATION);
  }

  /**
   * Convert a list of beans as a list of businesses.
   *
   * @param pChienIdentites The list of bean.
   * @return The list of business.
   */
  protected List getBeanListAsBusinessList(List pChienIdentites) throws DataAccessException {
    // The result is as long as the input and in the same order, and null beans map to null
    // entries.
    List lChienIdentites = new ArrayList(pChienIdentites.size());
    for (Iterator i = pChienIdentites.iterator(); i.hasNext(); ) {
      IChienIdentiteBean lChienIdentiteBean = (IChienIdentiteBean) i.next();
      lChienIdentites.add(createChienIdentite(lChienIdentiteBean));
    }
    return lChienIdentites;
  }

  /**
   * Gets all ChienIdentites.
   * @return A List of ChienIdentites.
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Authorization is checked first, so a refusal leaves the data source and the cache untouched.
    checkConsultationAuthorization();
    List lChienIdentiteBeans = getBeanAccessor().get();
    List lChienIdentites = new ArrayList(lChienIdentiteBeans.size());
    for (Iterator i = lChienIdentiteBeans.iterator(); i.hasNext(); ) {
      IChienIdentiteBean lChienIdentiteBean = (IChienIdentiteBean) i.next();
      lChienIdentites.add(createChienIdentite(lChienIdentiteBean));
    }
    return lChienIdentites;
  }

  /**
   * @return True if ChienIdentite accessors cache is supported.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Gets the ChienIdentite corresponding to a specific OID.
   * @param pOID A ChienIdentite OID.
   * @return The corresponding ChienIdentite. May be null if no ChienIdentite corresponds to this OID.
   */
  public ChienIdentite get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // A cached instance is returned without going to the bean accessor.
    ChienIdentite lChienIdentite = (ChienIdentite) getFromCache(pOID);
    if(lChienIdentite == null) {
      // Not in the cache.
      lChienIdentite = createChienIdentite(getBeanAccessor().get(pOID));
    }
    return lChienIdentite;
  }

  /*
   * Lazily loaded class references used as context keys.
   */
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * ClassNotFoundException is turned into NoClassDefFoundError, keeping the original exception as
   * its cause.
   */
  static Class loadClass(String pClassName) {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
