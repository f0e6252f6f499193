package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.McRequalification;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcRequalificationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes.
 */
public abstract class AbstractMcRequalificationAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractMcRequalificationAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets McRequalification.
   * @return Objet d'accès aux données brutes.
   */
  protected IMcRequalificationBeanAccessor getBeanAccessor() throws DataAccessException {
    // A new bean accessor is requested from the context's factory on each call. None is kept in a
    // field.
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createMcRequalificationBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet McRequalification correspondant à l'objet de données brutes passé.
   * <p>
   * @param mcRequalificationbean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected McRequalification createMcRequalification(IMcRequalificationBean mcRequalificationbean) throws DataAccessException {
    // A null bean gives null, so callers must allow null results.
    if (mcRequalificationbean == null) {
      return null;
    }
    // Get object from cache.
    McRequalification mcRequalification = (McRequalification)getFromCache(mcRequalificationbean.getOID());
    // The cached instance wins over the passed bean. A new instance is created and cached only
    // when nothing is found for the bean's OID.
    if (mcRequalification == null) {
      // Not in the platform's cache, create business instance.
      mcRequalification = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createMcRequalification();
      // The bean is set before putInCache so an instance is never cached without its data.
      mcRequalification.setMcRequalificationBean(mcRequalificationbean);
      // Put the instance in cache.
      putInCache(mcRequalificationbean.getOID(), mcRequalification);
    }
    return mcRequalification;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.McRequalificationRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de McRequalification à partir d'une liste d'objets de données brutes.
   * <p>
   * @param mcRequalificationbeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List mcRequalificationbeans) throws DataAccessException {
    // The result matches the input's order and size. Null entries map to null, and an empty input
    // gives an empty list.
    List mcRequalifications = new ArrayList(mcRequalificationbeans.size());
    for (Iterator it = mcRequalificationbeans.iterator(); it.hasNext();) {
      IMcRequalificationBean mcRequalificationbean = (IMcRequalificationBean)it.next();
      mcRequalifications.add(createMcRequalification(mcRequalificationbean));
    }
    return mcRequalifications;
  }

	/**
	 * Obtient la liste de tous les McRequalifications.
	 * <p>
	 * @return Liste de {@link McRequalification}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // The consultation check runs before any raw data is read.
    List mcRequalificationbeans = getBeanAccessor().get();
    List mcRequalifications = new ArrayList(mcRequalificationbeans.size());
    for (Iterator it = mcRequalificationbeans.iterator(); it.hasNext();) {
      IMcRequalificationBean mcRequalificationbean = (IMcRequalificationBean)it.next();
      mcRequalifications.add(createMcRequalification(mcRequalificationbean));
    }
    return mcRequalifications;
  }

  /**
   * Returns false for McRequalification. No get(OID) lookup by cache is defined in this class,
   * unlike the other accessors here.
   */
  public boolean isCacheSupported() {
    return false;
  }
}
