package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes. Elle gère notamment le cache de la couche métier.
 */
public abstract class AbstractMcIdentiteAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractMcIdentiteAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets McIdentite.
   * @return Objet d'accès aux données brutes.
   */
  protected IMcIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createMcIdentiteBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet McIdentite correspondant à l'objet de données brutes passé.
   * <p>
   * @param mcIdentitebean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected McIdentite createMcIdentite(IMcIdentiteBean mcIdentitebean) throws DataAccessException {
    // A null bean yields null rather than an exception, so a lookup that finds nothing comes back
    // as null from get(OID).
    if (mcIdentitebean == null) {
      return null;
    }
    // Get object from cache.
    McIdentite mcIdentite = (McIdentite)getFromCache(mcIdentitebean.getOID());
    // On a cache miss a new business object is built and wrapped around the bean. On a hit the
    // cached instance is returned as is and the passed bean is not attached to it.
    if (mcIdentite == null) {
      // Not in the platform's cache, create business instance.
      mcIdentite = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createMcIdentite();
      // The bean is attached before the instance is cached, so other callers never get an instance
      // from the cache without its data.
      mcIdentite.setMcIdentiteBean(mcIdentitebean);
      // Put the instance in cache.
      putInCache(mcIdentitebean.getOID(), mcIdentite);
    }
    return mcIdentite;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.McIdentiteRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de McIdentite à partir d'une liste d'objets de données brutes.
   * <p>
   * @param mcIdentitebeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List mcIdentitebeans) throws DataAccessException {
    // The output keeps the input order and size, and a null entry in the input stays null in the
    // output. An empty input gives an empty list.
    List mcIdentites = new ArrayList(mcIdentitebeans.size());
    for (Iterator it = mcIdentitebeans.iterator(); it.hasNext();) {
      IMcIdentiteBean mcIdentitebean = (IMcIdentiteBean)it.next();
      mcIdentites.add(createMcIdentite(mcIdentitebean));
    }
    return mcIdentites;
  }

	/**
	 * Obtient la liste de tous les McIdentites.
	 * <p>
	 * @return Liste de {@link McIdentite}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // Every bean goes through createMcIdentite, so objects already cached are reused and their
    // identity is kept across calls.
    List mcIdentitebeans = getBeanAccessor().get();
    List mcIdentites = new ArrayList(mcIdentitebeans.size());
    for (Iterator it = mcIdentitebeans.iterator(); it.hasNext();) {
      IMcIdentiteBean mcIdentitebean = (IMcIdentiteBean)it.next();
      mcIdentites.add(createMcIdentite(mcIdentitebean));
    }
    return mcIdentites;
  }

  /**
   * Returns true: McIdentite instances are kept in the business-layer cache.
   */
  public boolean isCacheSupported() {
    return true;
  }
    
  /**
   * Obtient le McIdentite correspondant a l'OID.
   * @param oid l'OID de l'objet.
   * @return L'objet métier correspondant.
   * @throws DataAccessException Si une erreur se produit durant l'accès aux données.
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation d'exécuter cette opération.
   */    
  public McIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    
    // The consultation check above runs first, so a cache hit does not bypass authorization.
    McIdentite mcIdentite = (McIdentite)getFromCache(oid);
    
    // Only a cache miss reads the raw data. An unknown OID ends as null through createMcIdentite.
    if (mcIdentite == null) {    
      IMcIdentiteBeanAccessor mcIdentiteBeanAccessor = getBeanAccessor();
      IMcIdentiteBean mcIdentiteBean = mcIdentiteBeanAccessor.get(oid);
      mcIdentite = createMcIdentite(mcIdentiteBean);
    }
    return mcIdentite;
  }
}
