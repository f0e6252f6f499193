package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CompagniesAssurances;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CompagniesAssurancesRoles;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICompagniesAssurancesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for read-only CompagniesAssurances accessors.
 */
public abstract class AbstractCompagniesAssurancesAccessor extends AbstractAccessor {

  /**
   * Creates a CompagniesAssurances accessor.
   * This one can be used to get a unique CompagniesAssurances which OID is known or to get all CompagniesAssurancess.
   * @param context The context to use.
   */
  public AbstractCompagniesAssurancesAccessor(IContext context) {
    super(context);
  }

  /**
   * Gets the CompagniesAssurances BeanAccessor related to this CompagniesAssurances accessor.
   * @return An CompagniesAssurances BeanAccessor.
   */
  protected ICompagniesAssurancesBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory interface Class is the lookup key, loaded once and then kept in the static
    // field.
    return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createCompagniesAssurancesBeanAccessor();
  }

  /**
   * Gets the CompagniesAssurances object for a bean.
   * If the object is not in the cache, a new one is created with this bean and added into the cache.
   * If no bean is specified, null is returned.
   * @param pCompagniesAssurancesBean The CompagniesAssurances's Bean or null.
   * @return The CompagniesAssurances object, or null.
   */
  protected CompagniesAssurances createCompagniesAssurances(ICompagniesAssurancesBean pCompagniesAssurancesBean) throws DataAccessException {
    if(pCompagniesAssurancesBean == null) {
      return null;
    }

    CompagniesAssurances lCompagniesAssurances = (CompagniesAssurances) getFromCache(pCompagniesAssurancesBean.getOID());
    if(lCompagniesAssurances == null) {
      // The manager from the context creates the business object only when none is cached for this
      // OID.
      lCompagniesAssurances = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createCompagniesAssurances();
      lCompagniesAssurances.setCompagniesAssurancesBean(pCompagniesAssurancesBean);
      // Caching by the bean's OID means later get(OID) calls return this same instance without a
      // data access.
      putInCache(pCompagniesAssurancesBean.getOID(), lCompagniesAssurances);
    }
    return lCompagniesAssurances;
  }

  /**
   * Checks if the read operation is authorized on this object.
   * @throws UnauthorizedOperationException if the operation is not authorized.
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(CompagniesAssurancesRoles.CONSULTATION);
  }

  /**
   * Convert a list of beans as a list of businesses.
   *
   * @param pCompagniesAssuranceses The list of bean.
   * @return The list of business.
   */
  protected List getBeanListAsBusinessList(List pCompagniesAssuranceses) throws DataAccessException {
    // One entry per input bean, in the same order, and a null bean gives a null entry.
    List lCompagniesAssuranceses = new ArrayList(pCompagniesAssuranceses.size());
    for (Iterator i = pCompagniesAssuranceses.iterator(); i.hasNext(); ) {
      ICompagniesAssurancesBean lCompagniesAssurancesBean = (ICompagniesAssurancesBean) i.next();
      lCompagniesAssuranceses.add(createCompagniesAssurances(lCompagniesAssurancesBean));
    }
    return lCompagniesAssuranceses;
  }

  /**
   * Gets all CompagniesAssuranceses.
   * @return A List of CompagniesAssuranceses.
   */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Authorization is checked before the bean list is fetched, so a refused caller triggers no
    // data access.
    checkConsultationAuthorization();
    List lCompagniesAssurancesBeans = getBeanAccessor().get();
    List lCompagniesAssuranceses = new ArrayList(lCompagniesAssurancesBeans.size());
    for (Iterator i = lCompagniesAssurancesBeans.iterator(); i.hasNext(); ) {
      ICompagniesAssurancesBean lCompagniesAssurancesBean = (ICompagniesAssurancesBean) i.next();
      lCompagniesAssuranceses.add(createCompagniesAssurances(lCompagniesAssurancesBean));
    }
    return lCompagniesAssuranceses;
  }

  /**
   * @return True if CompagniesAssurances accessors cache is supported.
   */
  public boolean isCacheSupported() {
    return true;
  }

  /**
   * Gets the CompagniesAssurances corresponding to a specific OID.
   * @param pOID A CompagniesAssurances OID.
   * @return The corresponding CompagniesAssurances. May be null if no CompagniesAssurances corresponds to this OID.
   */
  public CompagniesAssurances get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // The cache is checked first, and a hit avoids the data source entirely.
    CompagniesAssurances lCompagniesAssurances = (CompagniesAssurances) getFromCache(pOID);
    if(lCompagniesAssurances == null) {
      // Not in the cache.
      lCompagniesAssurances = createCompagniesAssurances(getBeanAccessor().get(pOID));
    }
    return lCompagniesAssurances;
  }

  /*
   * Lazily loaded class references used as context keys.
   */
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, with the original exception attached as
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
