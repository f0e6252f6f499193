package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienComportement;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChienComportementRoles;
import com.telroren.logipol.model.bean.IChienComportementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienComportementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for read-only ChienComportement accessors.
 */
public abstract class AbstractChienComportementAccessor extends AbstractAccessor {

  /**
   * Creates a ChienComportement accessor.
   * This one can be used to get a unique ChienComportement which OID is known or to get all ChienComportements.
   * @param context The context to use.
   */
  public AbstractChienComportementAccessor(IContext context) {
    super(context);
  }

  /**
   * Gets the ChienComportement BeanAccessor related to this ChienComportement accessor.
   * @return An ChienComportement BeanAccessor.
   */
  protected IChienComportementBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory is looked up in the context by its interface Class object, so the class is
    // resolved once and then reused from the static field.
    return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createChienComportementBeanAccessor();
  }

  /**
   * Gets the ChienComportement object for a bean.
   * If the object is not in the cache, a new one is created with this bean and added into the cache.
   * If no bean is specified, null is returned.
   * @param pChienComportementBean The ChienComportement's Bean or null.
   * @return The ChienComportement object, or null.
   */
  protected ChienComportement createChienComportement(IChienComportementBean pChienComportementBean) throws DataAccessException {
    if(pChienComportementBean == null) {
      return null;
    }

    ChienComportement lChienComportement = (ChienComportement) getFromCache(pChienComportementBean.getOID());
    if(lChienComportement == null) {
      // Only on a cache miss is a new business object built, so every lookup of the same OID
      // returns the same instance.
      lChienComportement = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createChienComportement();
      lChienComportement.setChienComportementBean(pChienComportementBean);
      // The object is cached under the bean's OID, the same key that get(OID) probes, so a later
      // get(OID) skips the bean accessor.
      putInCache(pChienComportementBean.getOID(), lChienComportement);
    }
    return lChienComportement;
  }

  /**
   * Checks if the read operation is authorized on this object.
   * @throws UnauthorizedOperationException if the operation is not authorized.
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(ChienComportementRoles.CONSULTATION);
  }

  /**
   * Convert a list of beans as a list of businesses.
   *
   * @param pChienComportements The list of bean.
   * @return The list of business.
   */
  protected List getBeanListAsBusinessList(List pChienComportements) throws DataAccessException {
    // Entries stay in the same order as the input beans, and a null bean becomes a null entry
    // because createChienComportement returns null for it.
    List lChienComportements = new ArrayList(pChienComportements.size());
    for (Iterator i = pChienComportements.iterator(); i.hasNext(); ) {
      IChienComportementBean lChienComportementBean = (IChienComportementBean) i.next();
      lChienComportements.add(createChienComportement(lChienComportementBean));
    }
    return lChienComportements;
  }

  /**
   * Gets all ChienComportements.
   * @return A List of ChienComportements.
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // The authorization check runs before any data is read, so an unauthorized caller reaches
    // neither the bean accessor nor the cache.
    checkConsultationAuthorization();
    List lChienComportementBeans = getBeanAccessor().get();
    List lChienComportements = new ArrayList(lChienComportementBeans.size());
    for (Iterator i = lChienComportementBeans.iterator(); i.hasNext(); ) {
      IChienComportementBean lChienComportementBean = (IChienComportementBean) i.next();
      lChienComportements.add(createChienComportement(lChienComportementBean));
    }
    return lChienComportements;
  }

  /**
   * @return True if ChienComportement accessors cache is supported.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Gets the ChienComportement corresponding to a specific OID.
   * @param pOID A ChienComportement OID.
   * @return The corresponding ChienComportement. May be null if no ChienComportement corresponds to this OID.
   */
  public ChienComportement get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // A cache hit returns without a data access, but the authorization check above has already
    // run.
    ChienComportement lChienComportement = (ChienComportement) getFromCache(pOID);
    if(lChienComportement == null) {
      // Not in the cache.
      lChienComportement = createChienComportement(getBeanAccessor().get(pOID));
    }
    return lChienComportement;
  }

  /*
   * Lazily loaded class references used as context keys.
   */
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * A missing class is a deployment problem, so the checked exception is rethrown as an Error with
   * the original as its cause.
   */
  static Class loadClass(String pClassName) {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
