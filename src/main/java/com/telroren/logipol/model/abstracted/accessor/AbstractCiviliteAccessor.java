package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CiviliteRoles;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICiviliteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for read-only Civilite accessors.
 */
public abstract class AbstractCiviliteAccessor extends AbstractAccessor {

  /**
   * Creates a Civilite accessor.
   * This one can be used to get a unique Civilite which OID is known or to get all Civilites.
   * @param context The context to use.
   */
  public AbstractCiviliteAccessor(IContext context) {
    super(context);
  }

  /**
   * Gets the Civilite BeanAccessor related to this Civilite accessor.
   * @return An Civilite BeanAccessor.
   */
  protected ICiviliteBeanAccessor getBeanAccessor() throws DataAccessException {
    // The class is resolved on first call and then reused as the key for the factory in the
    // context.
    return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createCiviliteBeanAccessor();
  }

  /**
   * Gets the Civilite object for a bean.
   * If the object is not in the cache, a new one is created with this bean and added into the cache.
   * If no bean is specified, null is returned.
   * @param pCiviliteBean The Civilite's Bean or null.
   * @return The Civilite object, or null.
   */
  protected Civilite createCivilite(ICiviliteBean pCiviliteBean) throws DataAccessException {
    if(pCiviliteBean == null) {
      return null;
    }

    Civilite lCivilite = (Civilite) getFromCache(pCiviliteBean.getOID());
    if(lCivilite == null) {
      // On a cache miss a new object is created through the manager found in the context.
      lCivilite = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createCivilite();
      lCivilite.setCiviliteBean(pCiviliteBean);
      // The object is keyed by the bean's OID, so repeated lookups share one instance.
      putInCache(pCiviliteBean.getOID(), lCivilite);
    }
    return lCivilite;
  }

  /**
   * Checks if the read operation is authorized on this object.
   * @throws UnauthorizedOperationException if the operation is not authorized.
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(CiviliteRoles.CONSULTATION);
  }

  /**
   * Convert a list of beans as a list of businesses.
   *
   * @param pCivilites The list of bean.
   * @return The list of business.
   */
  protected List getBeanListAsBusinessList(List pCivilites) throws DataAccessException {
    // The input order is kept, and null beans become null entries.
    List lCivilites = new ArrayList(pCivilites.size());
    for (Iterator i = pCivilites.iterator(); i.hasNext(); ) {
      ICiviliteBean lCiviliteBean = (ICiviliteBean) i.next();
      lCivilites.add(createCivilite(lCiviliteBean));
    }
    return lCivilites;
  }

  /**
   * Gets all Civilites.
   * @return A List of Civilites.
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // The authorization check comes before any read.
    checkConsultationAuthorization();
    List lCiviliteBeans = getBeanAccessor().get();
    List lCivilites = new ArrayList(lCiviliteBeans.size());
    for (Iterator i = lCiviliteBeans.iterator(); i.hasNext(); ) {
      ICiviliteBean lCiviliteBean = (ICiviliteBean) i.next();
      lCivilites.add(createCivilite(lCiviliteBean));
    }
    return lCivilites;
  }

  /**
   * @return True if Civilite accessors cache is supported.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Gets the Civilite corresponding to a specific OID.
   * @param pOID A Civilite OID.
   * @return The corresponding Civilite. May be null if no Civilite corresponds to this OID.
   */
  public Civilite get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // The cache is tried first, and only a miss reaches the bean accessor.
    Civilite lCivilite = (Civilite) getFromCache(pOID);
    if(lCivilite == null) {
      // Not in the cache.
      lCivilite = createCivilite(getBeanAccessor().get(pOID));
    }
    return lCivilite;
  }

  /*
   * Lazily loaded class references used as context keys.
   */
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * A missing class is reported as NoClassDefFoundError, with the cause attached.
   */
  static Class loadClass(String pClassName) {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
