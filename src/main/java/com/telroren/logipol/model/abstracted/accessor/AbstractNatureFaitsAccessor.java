package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes. Elle gère notamment le cache de la couche métier.
 */
public abstract class AbstractNatureFaitsAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractNatureFaitsAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets NatureFaits.
   * @return Objet d'accès aux données brutes.
   */
  protected INatureFaitsBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory is taken from the context on every call. The accessor is not stored.
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createNatureFaitsBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet NatureFaits correspondant à l'objet de données brutes passé.
   * <p>
   * @param naturefaitsbean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected NatureFaits createNatureFaits(INatureFaitsBean naturefaitsbean) throws DataAccessException {
    // A null bean gives null, so get(OID) returns null when nothing is found.
    if (naturefaitsbean == null) {
      return null;
    }
    // Get object from cache.
    NatureFaits naturefaits = (NatureFaits)getFromCache(naturefaitsbean.getOID());
    // A hit returns the already cached instance even if the passed bean is a newer object, which
    // keeps one instance per OID.
    if (naturefaits == null) {
      // Not in the platform's cache, create business instance.
      naturefaits = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createNatureFaits();
      // The bean is attached before putInCache so a cached instance always carries its data.
      naturefaits.setNatureFaitsBean(naturefaitsbean);
      // Put the instance in cache.
      putInCache(naturefaitsbean.getOID(), naturefaits);
    }
    return naturefaits;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.NatureFaitsRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de NatureFaits à partir d'une liste d'objets de données brutes.
   * <p>
   * @param naturefaitsbeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List naturefaitsbeans) throws DataAccessException {
    // The output mirrors the input: same order and size, with null entries kept as null. An empty
    // input gives an empty list.
    List naturefaitss = new ArrayList(naturefaitsbeans.size());
    for (Iterator it = naturefaitsbeans.iterator(); it.hasNext();) {
      INatureFaitsBean naturefaitsbean = (INatureFaitsBean)it.next();
      naturefaitss.add(createNatureFaits(naturefaitsbean));
    }
    return naturefaitss;
  }

	/**
	 * Obtient la liste de tous les NatureFaitss.
	 * <p>
	 * @return Liste de {@link NatureFaits}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // The read happens only after the consultation check has passed.
    List naturefaitsbeans = getBeanAccessor().get();
    List naturefaitss = new ArrayList(naturefaitsbeans.size());
    for (Iterator it = naturefaitsbeans.iterator(); it.hasNext();) {
      INatureFaitsBean naturefaitsbean = (INatureFaitsBean)it.next();
      // Each bean is resolved through the cache, so repeated calls return the same instances for
      // the same OIDs.
      naturefaitss.add(createNatureFaits(naturefaitsbean));
    }
    return naturefaitss;
  }

  /**
   * Returns true: NatureFaits objects are cached by OID.
   */
  public boolean isCacheSupported() {
    return true;
  }
    
  /**
   * Obtient le NatureFaits correspondant a l'OID.
   * @param oid l'OID de l'objet.
   * @return L'objet métier correspondant.
   * @throws DataAccessException Si une erreur se produit durant l'accès aux données.
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation d'exécuter cette opération.
   */    
  public NatureFaits get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    
    // Checked after authorization, so a cache hit still requires the consultation role.
    NatureFaits naturefaits = (NatureFaits)getFromCache(oid);
    
    // The data source is queried only on a miss. createNatureFaits caches the result or returns
    // null when no bean exists.
    if (naturefaits == null) {    
      INatureFaitsBeanAccessor naturefaitsBeanAccessor = getBeanAccessor();
      INatureFaitsBean naturefaitsBean = naturefaitsBeanAccessor.get(oid);
      naturefaits = createNatureFaits(naturefaitsBean);
    }
    return naturefaits;
  }
}
