package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienPermis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChienPermisRoles;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienPermisBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for read-only ChienPermis accessors.
 */
public abstract class AbstractChienPermisAccessor extends AbstractAccessor {

  /**
   * Creates a ChienPermis accessor.
   * This one can be used to get a unique ChienPermis which OID is known or to get all ChienPermiss.
   * @param context The context to use.
   */
  public AbstractChienPermisAccessor(IContext context) {
    super(context);
  }

  /**
   * Gets the ChienPermis BeanAccessor related to this ChienPermis accessor.
   * @return An ChienPermis BeanAccessor.
   */
  protected IChienPermisBeanAccessor getBeanAccessor() throws DataAccessException {
    // The IBeanAccessorFactory Class serves as the context key and is loaded lazily into a static
    // field.
    return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createChienPermisBeanAccessor();
  }

  /**
   * Gets the ChienPermis object for a bean.
   * If the object is not in the cache, a new one is created with this bean and added into the cache.
   * If no bean is specified, null is returned.
   * @param pChienPermisBean The ChienPermis's Bean or null.
   * @return The ChienPermis object, or null.
   */
  protected ChienPermis createChienPermis(IChienPermisBean pChienPermisBean) throws DataAccessException {
    if(pChienPermisBean == null) {
      return null;
    }

    ChienPermis lChienPermis = (ChienPermis) getFromCache(pChienPermisBean.getOID());
    if(lChienPermis == null) {
      // A new business object is built only on a cache miss and is wrapped around the given bean.
      lChienPermis = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createChienPermis();
      lChienPermis.setChienPermisBean(pChienPermisBean);
      // The bean's OID is the cache key, so one OID always maps to one shared instance.
      putInCache(pChienPermisBean.getOID(), lChienPermis);
    }
    return lChienPermis;
  }

  /**
   * Checks if the read operation is authorized on this object.
   * @throws UnauthorizedOperationException if the operation is not authorized.
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(ChienPermisRoles.CONSULTATION);
  }

  /**
   * Convert a list of beans as a list of businesses.
   *
   * @param pChienPermiss The list of bean.
   * @return The list of business.
   */
  protected List getBeanListAsBusinessList(List pChienPermiss) throws DataAccessException {
    // A null bean yields a null element, and the order of the input list is kept.
    List lChienPermiss = new ArrayList(pChienPermiss.size());
    for (Iterator i = pChienPermiss.iterator(); i.hasNext(); ) {
      IChienPermisBean lChienPermisBean = (IChienPermisBean) i.next();
      lChienPermiss.add(createChienPermis(lChienPermisBean));
    }
    return lChienPermiss;
  }

  /**
   * Gets all ChienPermiss.
   * @return A List of ChienPermiss.
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Consultation rights are checked before the bean accessor is called.
    checkConsultationAuthorization();
    List lChienPermisBeans = getBeanAccessor().get();
    List lChienPermiss = new ArrayList(lChienPermisBeans.size());
    for (Iterator i = lChienPermisBeans.iterator(); i.hasNext(); ) {
      IChienPermisBean lChienPermisBean = (IChienPermisBean) i.next();
      lChienPermiss.add(createChienPermis(lChienPermisBean));
    }
    return lChienPermiss;
  }

  /**
   * @return True if ChienPermis accessors cache is supported.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Gets the ChienPermis corresponding to a specific OID.
   * @param pOID A ChienPermis OID.
   * @return The corresponding ChienPermis. May be null if no ChienPermis corresponds to this OID.
   */
  public ChienPermis get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // On a cache hit the bean accessor is not queried.
    ChienPermis lChienPermis = (ChienPermis) getFromCache(pOID);
    if(lChienPermis == null) {
      // Not in the cache.
      lChienPermis = createChienPermis(getBeanAccessor().get(pOID));
    }
    return lChienPermis;
  }

  /*
   * Lazily loaded class references used as context keys.
   */
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * A failed class lookup becomes an unchecked Error that wraps the original exception.
   */
  static Class loadClass(String pClassName) {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
