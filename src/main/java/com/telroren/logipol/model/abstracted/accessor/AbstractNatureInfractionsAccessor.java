package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureInfractionsBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes. Elle gère notamment le cache de la couche métier.
 */
public abstract class AbstractNatureInfractionsAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractNatureInfractionsAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets NatureInfractions.
   * @return Objet d'accès aux données brutes.
   */
  protected INatureInfractionsBeanAccessor getBeanAccessor() throws DataAccessException {
    // A new bean accessor comes from the context's factory on each call, so nothing is held
    // between calls.
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createNatureInfractionsBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet NatureInfractions correspondant à l'objet de données brutes passé.
   * <p>
   * @param natureinfractionsbean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected NatureInfractions createNatureInfractions(INatureInfractionsBean natureinfractionsbean) throws DataAccessException {
    // A null bean short-circuits to null, so unknown OIDs give null instead of an exception.
    if (natureinfractionsbean == null) {
      return null;
    }
    // Get object from cache.
    NatureInfractions natureinfractions = (NatureInfractions)getFromCache(natureinfractionsbean.getOID());
    // The cache is consulted by the bean's OID. On a hit the existing instance is returned and the
    // passed bean is dropped.
    if (natureinfractions == null) {
      // Not in the platform's cache, create business instance.
      natureinfractions = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createNatureInfractions();
      // The bean is set before caching, so an instance is never visible in the cache without its
      // data.
      natureinfractions.setNatureInfractionsBean(natureinfractionsbean);
      // Put the instance in cache.
      putInCache(natureinfractionsbean.getOID(), natureinfractions);
    }
    return natureinfractions;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.NatureInfractionsRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de NatureInfractions à partir d'une liste d'objets de données brutes.
   * <p>
   * @param natureinfractionsbeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List natureinfractionsbeans) throws DataAccessException {
    // The result keeps order and length. A null input element gives a null output element, and an
    // empty list gives an empty list.
    List natureinfractionss = new ArrayList(natureinfractionsbeans.size());
    for (Iterator it = natureinfractionsbeans.iterator(); it.hasNext();) {
      INatureInfractionsBean natureinfractionsbean = (INatureInfractionsBean)it.next();
      natureinfractionss.add(createNatureInfractions(natureinfractionsbean));
    }
    return natureinfractionss;
  }

	/**
	 * Obtient la liste de tous les NatureInfractionss.
	 * <p>
	 * @return Liste de {@link NatureInfractions}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // The consultation authorization has already been checked when this bulk read runs.
    List natureinfractionsbeans = getBeanAccessor().get();
    List natureinfractionss = new ArrayList(natureinfractionsbeans.size());
    for (Iterator it = natureinfractionsbeans.iterator(); it.hasNext();) {
      INatureInfractionsBean natureinfractionsbean = (INatureInfractionsBean)it.next();
      // Creating through the cache makes this list share instances with earlier get(OID) results
      // for the same OIDs.
      natureinfractionss.add(createNatureInfractions(natureinfractionsbean));
    }
    return natureinfractionss;
  }

  /**
   * Returns true: NatureInfractions instances are cached.
   */
  public boolean isCacheSupported() {
    return true;
  }
    
  /**
   * Obtient le NatureInfractions correspondant a l'OID.
   * @param oid l'OID de l'objet.
   * @return L'objet métier correspondant.
   * @throws DataAccessException Si une erreur se produit durant l'accès aux données.
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation d'exécuter cette opération.
   */    
  public NatureInfractions get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    
    // The cache lookup follows the authorization check, so cached entries are not served to
    // callers without the consultation role.
    NatureInfractions natureinfractions = (NatureInfractions)getFromCache(oid);
    
    // Only a miss reads the raw data, and the new instance is cached inside
    // createNatureInfractions.
    if (natureinfractions == null) {    
      INatureInfractionsBeanAccessor natureinfractionsBeanAccessor = getBeanAccessor();
      INatureInfractionsBean natureinfractionsBean = natureinfractionsBeanAccessor.get(oid);
      natureinfractions = createNatureInfractions(natureinfractionsBean);
    }
    return natureinfractions;
  }
}
